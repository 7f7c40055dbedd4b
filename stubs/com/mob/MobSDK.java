// Stand-in for MobSDK: nothing to start here.
package com.mob;

import android.content.Context;

public class MobSDK {
    /**
     * Does nothing here.
     */
    public static void init(Context context) { }
}
