// Stand-in for RequestHandler (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.net;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Optional hook of a NetProvider: sees each request before it is sent and each response after.
 */
public interface RequestHandler {
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    Response onAfterRequest(Response response, Interceptor.Chain chain);
}
