// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.libs.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Keeps each post (url, body, headers) instead of sending it; the callback gets no answer. */
public class UrlHttpUtil {
    public static final boolean IS_AES = true;
    public static final List<Object[]> posts = new ArrayList<>();

    public static void postJson(String url, String body, Map<String, String> headers, NetCallBack.NetCallBackString callBack) {
        posts.add(new Object[]{url, body, headers});
    }
}
