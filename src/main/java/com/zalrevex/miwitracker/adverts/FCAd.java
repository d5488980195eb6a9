/*
 * Entry to the ad SDK: initialises it with the app, the ad app id and the user id.
 */
package com.zalrevex.miwitracker.adverts;

import android.app.Application;

import com.pribefen.android.YFAdsManager;

public class FCAd {

    public static void initSDK(Application application, String appId, String userId) {
        YFAdsManager.getInstance().init(application, appId, userId);
    }
}
