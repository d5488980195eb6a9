// Stand-in for the emotion keyboard (com.zejian.emotionkeyboard), not published: only the members this app calls.
package com.zejian.emotionkeyboard.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "emotionkeyboard";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
