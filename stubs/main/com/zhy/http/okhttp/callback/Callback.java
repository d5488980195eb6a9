// Stand-in for Callback (com.zhy.http.okhttp.callback), not served by Maven: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result handler of a request: parse the response, then onResponse with the result, or onError.
 */
public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Download progress (0..1) of the body being read; does nothing unless overridden. */
    public void inProgress(float progress, long total, int id) {
    }
}
