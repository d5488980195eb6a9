// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.utils;

import android.util.Log;

public class YFLog {
    public static void warn(String msg) {
        Log.w("YFLog", msg);
    }

    public static void info(String msg) {
        Log.i("YFLog", msg);
    }
}
