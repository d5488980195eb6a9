/*
 * Adapts both the okhttputils Callback contract and OkHttp's own Callback, turning a JSON response
 * into T. parseNetworkResponse reads the body as a string, logs it, and, when expireTime is above
 * -1, stores it in DiskCache under a key built from the URL and any text body. It then returns the
 * raw string when T is String and otherwise parses it with Gson. In the OkHttp path, onResponse
 * parses on the network thread and posts the result through the Handler, and failures are posted
 * as message 1 with an error code for onFail. onError substitutes cached JSON when the host cannot
 * be resolved.
 */
package com.zalrevex.miwitracker.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.App;
import com.xiaochao.lcrapiddeveloplibrary.cache.DiskCache;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Json回调抽象类
 *
 * @param <T> 需要解析的类
 */
public abstract class JsonCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> implements okhttp3.Callback {
    /**
     * These fields carry values from the network thread to the Handler, which reads them when the
     * posted message is handled.
     */
    private Call call;
    private Response response;
    private T data;
    /**
     * -1 turns caching off; any value of 0 or more enables caching and is passed through to
     * DiskCache.put as the expiry.
     */
    private long expireTime = -1L;
    private IOException e;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so instances
     * must be created on a thread that has one; delivery of onFail and onResponse happens on that
     * thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    onFail(call, e, message.arg1);
                    break;
                case 2:
                    onResponse(data, 0);
                    break;
            }
            return false;
        }
    });
    private Class<T> entityClass;

    /**
     * The type argument is read from the subclass's generic superclass, so the subclass must be
     * declared with a concrete class, e.g. new JsonCallback<UserInfoReturnModel>(){} gives
     * UserInfoReturnModel.class. A parameterized argument such as List<X> fails the cast to Class.
     */
    public JsonCallback(long expireTime) {
        this.expireTime = expireTime;
        Type type = this.getClass().getGenericSuperclass();
        this.entityClass = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    public JsonCallback() {
        this(-1L);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        ResponseBody responseBody = response.body();
        // string() reads the whole body into memory and closes it. An empty body is not cached,
        // and Gson returns null for it.
        String jsonResult = responseBody.string();
        LogUtils.e("okHttp", entityClass.getSimpleName() + ", resultJson=" + jsonResult);//数据回调打印
        //缓存数据,以请求的URL和请求体作为key
        if (expireTime > -1L && !TextUtils.isEmpty(jsonResult)) {
            String cacheKey = getCacheKey(response.request());
            try {
                DiskCache.getInstance(App.getContext()).put(cacheKey, jsonResult, expireTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.entityClass == String.class) {
            return (T) jsonResult;
        } else {
            return GsonProvider.getInstance().getGson().fromJson(jsonResult, this.entityClass);
        }
    }

    private String getCacheKey(Request request) {
        String url = request.url().toString();
        RequestBody body = request.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            if (mediaType != null && isText(mediaType)) {
                String bodyString = bodyToString(request);
                return new StringBuilder(url).append(bodyString).toString();
            }
        }

        return url;
    }

    private boolean isText(MediaType mediaType) {
        return mediaType.type() != null && mediaType.type().equals("text") ? true : (mediaType.subtype() != null ? (mediaType.subtype().equals("json") || mediaType.subtype().equals("xml") || mediaType.subtype().equals("html") || mediaType.subtype().equals("webviewhtml")) : false);
    }

    private String bodyToString(Request request) {
        try {
            // The copied request shares the same body object, which is written a second time into
            // an in-memory buffer; on IOException the fixed message becomes part of the cache key.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException ioException) {
            return "something error when show requestBody.";
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        LogUtils.e("okHttp", "onError=" + e);//数据回调打印
        //无网络时尝试使用缓存数据
        if (e != null && e instanceof UnknownHostException && expireTime > -1L) {
            String cacheKey = getCacheKey(call.request());
            String cacheJson = DiskCache.getInstance(App.getContext()).get(cacheKey);
            if (!TextUtils.isEmpty(cacheJson)) {
                try {
                    if (this.entityClass == String.class) {
                        onResponse((T) cacheJson, id);
                    } else {
                        onResponse(GsonProvider.getInstance().getGson().fromJson(cacheJson, entityClass), id);
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        onFail(call, e, id);
    }

    /**
     * 在UI线程
     *
     * @param errorType 3.网络错误(未取消)
     *                  0.主动取消
     *                  5.超时(主动取消)
     */
    public abstract void onFail(Call call, Exception e, int errorType);

    /**
     * 请求失败，通过handler回调onFail
     */
    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e("onFailure.call:" + "isCanceled=" + call.isCanceled() + ",isExecuted=" + call.isExecuted() + ",e.getMessage=" + e.getMessage());
        this.call = call;
        this.e = e;
        Message msg = handler.obtainMessage();
        msg.what = 1;
        // The order of checks matters: any call that was not canceled maps to 3, even on timeout.
        // Only a canceled call or a null call reaches the message checks, where "Canceled" gives
        // 0, "timeout" gives 5, and anything else gives 0.
        if (call != null && !call.isCanceled()) {
            msg.arg1 = 3; //网络错误
        } else if (e != null && e.getMessage() != null && e.getMessage().equals("Canceled")) {
            msg.arg1 = 0; //主动取消
        } else if (e != null && e.getMessage() != null && e.getMessage().equals("timeout")) {
            msg.arg1 = 5; //超时(主动取消)
        } else {
            msg.arg1 = 0;
        }
        handler.sendMessage(msg);
    }

    @Override
    public void onResponse(Call call, final Response response) {
        // The status code is only logged; error statuses are parsed like successes, and only a
        // parse failure is treated as an error.
        LogUtils.e("okHttp", "onResponse.code=" + response.code());//数据回调打印
        this.call = call;
        this.response = response;
        try {
            // Parsing runs on the calling thread, and only the result is posted. If parsing
            // throws, the exception is printed and delivered through onFailure.
            data = this.parseNetworkResponse(response, 0);
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            onFailure(call, e);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions that are not IOExceptions, such as Gson parse errors, are wrapped so they
            // can go through onFailure's signature.
            onFailure(call, new IOException(e));
        }
    }
}
