// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.utils;

import android.os.Handler;
import android.os.Looper;

public class YFUtil {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
