// Stand-in for RongCloud IMKit (io.rong.imkit), not served by Maven: only the members this app calls.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

/** Thin front of RongIMClient, as in the kit: init keeps the app key, connect/logout go to the client. */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    public static boolean enablePush;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, boolean enablePush) {
        RongIM.enablePush = enablePush;
        RongIMClient.init(context, appKey);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
