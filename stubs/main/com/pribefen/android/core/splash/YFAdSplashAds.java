// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.core.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.YFUtil;

/**
 * Keeps the slot it is asked to load and the container it is asked to show in; a load always
 * answers, on the main thread after the call returns, onAdFailed ("no ad").
 */
public class YFAdSplashAds {
    public static String lastSlotId;
    public final Activity activity;
    public final YFSplashListener listener;
    public ViewGroup container;
    public boolean destroyed;

    public YFAdSplashAds(Activity activity, YFSplashListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadOnly(String slotId) {
        lastSlotId = slotId;
        YFUtil.MAIN_HANDLER.post(() -> listener.onAdFailed(new YFAdError(204, "no ad")));
    }

    public void showAds(Activity activity, ViewGroup container) {
        this.container = container;
    }

    public void destroy() {
        destroyed = true;
    }
}
