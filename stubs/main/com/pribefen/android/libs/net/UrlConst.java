// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.libs.net;

public class UrlConst {
    /** The SDK's own key is not known here: a stand-in AES-128 key. */
    public static String getKey() {
        return "0123456789abcdef";
    }
}
