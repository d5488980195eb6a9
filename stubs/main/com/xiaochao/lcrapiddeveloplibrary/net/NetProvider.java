// Stand-in for NetProvider (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Configuration of the OkHttp clients XApi builds, and the app-wide error hook of ApiSubcriber.
 */
public interface NetProvider {
    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /** Returns true when the error was handled, so ApiSubcriber does not call onFail. */
    boolean handleError(NetError error);
}
