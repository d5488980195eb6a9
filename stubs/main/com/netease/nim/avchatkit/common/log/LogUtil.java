// Stand-in for NetEase IM's AVChatKit (com.netease.nim.avchatkit), not served by Maven: only the members this app calls.
package com.netease.nim.avchatkit.common.log;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
