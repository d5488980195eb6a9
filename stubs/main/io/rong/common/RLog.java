// Stand-in for RongCloud (io.rong.common), not served by Maven: only the members this app calls.
package io.rong.common;

import android.util.Log;

/** SDK log, written to android.util.Log. */
public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
