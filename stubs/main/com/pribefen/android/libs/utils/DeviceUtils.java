// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.libs.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {
    /** The device's ANDROID_ID. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
