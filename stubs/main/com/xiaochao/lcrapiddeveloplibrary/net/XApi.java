// Stand-in for XApi (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.net;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Builds one Retrofit (Gson converter, RxJava 1 adapter when asked) and one OkHttpClient per base
 * URL, configured from the NetProvider given to registerProvider (defaults: 10 s timeouts).
 */
public class XApi {
    private static final long DEFAULT_TIMEOUT = 10000L;
    private static NetProvider sProvider;
    private static XApi instance;

    private final Map<String, Retrofit> retrofitMap = new HashMap<>();
    private final Map<String, OkHttpClient> clientMap = new HashMap<>();

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    public static void registerProvider(NetProvider provider) {
        sProvider = provider;
    }

    static NetProvider getProvider() {
        return sProvider;
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String key = baseUrl + "#" + useRx;
        Retrofit retrofit = retrofitMap.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofitMap.put(key, retrofit);
        }
        return retrofit;
    }

    /** The OkHttp clients built so far, by base URL. */
    public Map<String, OkHttpClient> getClientMap() {
        return clientMap;
    }

    private OkHttpClient getClient(String baseUrl) {
        OkHttpClient client = clientMap.get(baseUrl);
        if (client == null) {
            client = newClient();
            clientMap.put(baseUrl, client);
        }
        return client;
    }

    /**
     * A new OkHttpClient configured from the registered NetProvider (also used by the OkHttpUtils
     * stand-in for its shared client).
     */
    public static OkHttpClient newClient() {
        NetProvider provider = sProvider;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long connect = provider != null && provider.configConnectTimeoutMills() > 0 ? provider.configConnectTimeoutMills() : DEFAULT_TIMEOUT;
        long read = provider != null && provider.configReadTimeoutMills() > 0 ? provider.configReadTimeoutMills() : DEFAULT_TIMEOUT;
        builder.connectTimeout(connect, TimeUnit.MILLISECONDS);
        builder.readTimeout(read, TimeUnit.MILLISECONDS);
        if (provider != null) {
            CookieJar cookieJar = provider.configCookie();
            if (cookieJar != null) {
                builder.cookieJar(cookieJar);
            }
            provider.configHttps(builder);
            final RequestHandler handler = provider.configHandler();
            if (handler != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = handler.onBeforeRequest(chain.request(), chain);
                        Response response = chain.proceed(request != null ? request : chain.request());
                        Response after = handler.onAfterRequest(response, chain);
                        return after != null ? after : response;
                    }
                });
            }
            Interceptor[] interceptors = provider.configInterceptors();
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (provider.configLogEnable()) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                builder.addInterceptor(logging);
            }
        }
        return builder.build();
    }

    /**
     * Turns IModel replies that report a failure into NetError: null/isNull() -> NoDataError,
     * isAuthError() -> AuthError, isBizError() -> BusinessError; others pass through.
     */
    public static <T> Observable.Transformer<T, T> getApiTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream.flatMap(new Func1<T, Observable<T>>() {
                    @Override
                    public Observable<T> call(T model) {
                        if (model == null) {
                            return Observable.error(new NetError("no data", NetError.NoDataError));
                        }
                        if (model instanceof IModel) {
                            IModel m = (IModel) model;
                            if (m.isNull()) {
                                return Observable.error(new NetError(m.getErrorMsg(), NetError.NoDataError));
                            } else if (m.isAuthError()) {
                                return Observable.error(new NetError(m.getErrorMsg(), NetError.AuthError));
                            } else if (m.isBizError()) {
                                return Observable.error(new NetError(m.getErrorMsg(), NetError.BusinessError));
                            }
                        }
                        return Observable.just(model);
                    }
                });
            }
        };
    }

    /** Subscribes on the io scheduler and delivers on the Android main thread. */
    public static <T> Observable.Transformer<T, T> getScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
