// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android;

import android.content.Context;

/** Keeps what init is handed; init succeeds at once. */
public class YFAdsManager {
    private static final YFAdsManager INSTANCE = new YFAdsManager();
    public Context context;
    public String appId;
    public String userId;
    private boolean initSuc;

    public static YFAdsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String userId) {
        this.context = context;
        this.appId = appId;
        this.userId = userId;
        initSuc = true;
    }

    public boolean isInitSuc() {
        return initSuc;
    }
}
