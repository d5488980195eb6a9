// Stand-in for NetEase IM (com.netease.nimlib.sdk), not served by Maven: only the members this app calls.
// IM service: plain stand-in that lets the code run; nothing logs in to it.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

/** Hands out the one service the app asks for, AuthService. */
public class NIMClient {
    private static final AuthService AUTH_SERVICE = new AuthService();

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(AUTH_SERVICE);
    }
}
