package com.zalrevex.miwitracker.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs one line per request and one per response under the given tag when log is true; the
 * request and response pass unchanged.
 */
public class BhInterceptor implements Interceptor {
    private final String tag;
    private final boolean log;

    public BhInterceptor(String tag, boolean log) {
        this.tag = tag;
        this.log = log;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        if (log) {
            Log.d(tag, "--> " + request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        if (log) {
            Log.d(tag, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        }
        return response;
    }
}
