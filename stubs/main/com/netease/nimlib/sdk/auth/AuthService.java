// Stand-in for NetEase IM (com.netease.nimlib.sdk), not served by Maven: only the members this app calls.
// IM service: plain stand-in that lets the code run; nothing logs in to it.
package com.netease.nimlib.sdk.auth;

/** No login is ever made here, so logout has nothing to end. */
public class AuthService {
    public void logout() {
    }
}
