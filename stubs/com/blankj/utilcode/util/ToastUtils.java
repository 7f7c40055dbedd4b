// Stand-in for utilcode's ToastUtils.
package com.blankj.utilcode.util;

import android.os.*;
import android.widget.Toast;

import com.ixritor.tankup.base.App;

public class ToastUtils {
    public static void showLong(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getApplication(), text, Toast.LENGTH_LONG).show());
    }
}
