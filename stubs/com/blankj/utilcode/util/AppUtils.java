// Stand-in for utilcode's AppUtils.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

import com.ixritor.tankup.base.App;

import java.io.File;

public class AppUtils {
    public static void installApp(File file) {
        App.getApplication().startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
