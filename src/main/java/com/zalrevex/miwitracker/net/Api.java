package com.zalrevex.miwitracker.net;

import com.zalrevex.miwitracker.Constant;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

/**
 * GankService管理
 */
public class Api {
    /**
     * Holds the last built service. It is reset on every call, so it is never reused between
     * calls.
     */
    private static GankService gankService;

    public static final String API_TEST_URL = "https://api4.device-cloud.example/api/";
    public static final String API_BASE_URL = "https://api3.device-cloud.example/api/";
    /**
     * The server setting: a system property with the base URL of another server (a run or test
     * points it at the server stand-in on 127.0.0.1). Unset, the URLs above are used. NetApi
     * reads it too.
     */
    public static final String SERVER_PROPERTY = "miwitracker.server";


    //获取GankService实例，每次都重新创建
    //先去Constant中切换测试和正式环境
    public static synchronized GankService getGankService() {
        // Cleared first, so both null checks always pass and every call builds a new Retrofit
        // service against the currently selected base URL.
        gankService = null;
        if (gankService == null) {
            synchronized (Api.class) {
                if (gankService == null) {
                    // The environment is picked per call, so changing Constant.IS_TEST_API takes
                    // effect on the next call.
                    String server = System.getProperty(SERVER_PROPERTY);
                    if (server != null) {
                        gankService = XApi.getInstance().getRetrofit(server, true).create(GankService.class);
                    } else if (Constant.IS_TEST_API) {
                        gankService = XApi.getInstance().getRetrofit(API_TEST_URL, true).create(GankService.class);
                    } else {
                        gankService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(GankService.class);
                    }
                }
            }
        }
        return gankService;
    }
}
