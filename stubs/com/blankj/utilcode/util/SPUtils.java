// Stand-in for utilcode's SPUtils.
package com.blankj.utilcode.util;

import android.content.SharedPreferences;

import com.ixritor.tankup.base.App;

public class SPUtils {
    private final SharedPreferences sp = App.getApplication().getSharedPreferences("spUtils", 0);

    /**
     * Returns a new object on every call, whereas utilcode caches one per name.
     */
    public static SPUtils getInstance() { return new SPUtils(); }

    public String getString(String key) { return sp.getString(key, ""); }

    public void put(String key, String value) { sp.edit().putString(key, value).apply(); }
}
