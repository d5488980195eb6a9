// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.utils;

import android.util.Log;

/** Logs with a tag: a String is the tag itself, any other object gives its class name. */
public class LogUtil {
    private static String tag(Object o) {
        return o instanceof String ? (String) o : o == null ? "LogUtil" : o.getClass().getSimpleName();
    }

    public static void i(Object tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }
}
