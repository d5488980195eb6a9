// Stand-in for OkHttpUtils (com.zhy.http.okhttp), not served by Maven: only the members this app calls.
package com.zhy.http.okhttp;

import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.OkHttpClient;

/**
 * Holds the one shared OkHttpClient, built on first use from the NetProvider registered with
 * XApi.registerProvider (interceptors, timeouts, cookies), like the clients of XApi.
 */
public class OkHttpUtils {
    private static OkHttpUtils instance;
    private OkHttpClient client;

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = XApi.newClient();
        }
        return client;
    }
}
