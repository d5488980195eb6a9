/*
 * Starts car navigation to a point in the AMap app or in Google Maps. When that app is not
 * installed, the same target opens as a web URL.
 */
package com.zalrevex.miwitracker.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Turn-by-turn navigation to the watch in the AMap or Google Maps app; without the app, the same
 * route in the browser.
 */
public class NavigationUtil {

    public static void goToGaode(Context context, double lat, double lng) {
        // The app URI takes lat then lon. The web URL's "to" takes longitude first.
        start(context, "androidamap://navi?sourceApplication=" + context.getPackageName() + "&lat=" + lat + "&lon=" + lng + "&dev=0",
                "com.autonavi.minimap",
                "http://uri.amap.com/navigation?to=" + lng + "," + lat + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
    }

    public static void startNaviGoogle(Context context, double lat, double lng) {
        start(context, "google.navigation:q=" + lat + "," + lng, "com.google.android.apps.maps",
                "https://www.google.com/maps/dir/?api=1&destination=" + lat + "," + lng);
    }

    /**
     * The intent is pinned to appPackage, so it can only open that app.
     */
    private static void start(Context context, String appUri, String appPackage, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri)).setPackage(appPackage);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package and swapping in the web URL lets any app that handles it open
            // the route. The new-task flag is kept.
            context.startActivity(intent.setPackage(null).setData(Uri.parse(webUrl)));
        }
    }
}
