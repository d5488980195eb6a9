// Stand-in for Utils (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.utils;

import android.content.Context;

/**
 * Holds the application context given to init(Context).
 */
public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The context given to init(); throws if init() was not called. */
    public static Context getApp() {
        if (context == null) {
            throw new IllegalStateException("Utils.init(Context) was not called");
        }
        return context;
    }
}
