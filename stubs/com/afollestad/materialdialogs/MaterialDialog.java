// Stand-in for Material Dialogs.
package com.afollestad.materialdialogs;

import android.app.ProgressDialog;
import android.content.Context;

public class MaterialDialog extends ProgressDialog {
    MaterialDialog(Context context) { super(context); }

    public static class Builder {
        private final MaterialDialog dialog;

        public Builder(Context context) { dialog = new MaterialDialog(context); }

        public Builder title(CharSequence title) { dialog.setTitle(title); return this; }

        public Builder content(CharSequence content) { dialog.setMessage(content); return this; }

        /**
         * Ignores indeterminate and showMinMax and always uses a horizontal bar, unlike Material
         * Dialogs.
         */
        public Builder progress(boolean indeterminate, int max, boolean showMinMax) {
            dialog.setProgressStyle(STYLE_HORIZONTAL);
            dialog.setMax(max);
            return this;
        }

        public MaterialDialog show() { dialog.show(); return dialog; }
    }
}
