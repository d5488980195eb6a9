/*
 * Sends single ad-event reports to a batch-upload endpoint through one shared instance. report
 * checks an on/off flag, then either uploads at once or, if YFAdsManager is not yet initialised,
 * posts the upload to the main handler to run 800 ms later. uploadData wraps the event in a map of
 * device and app fields and serialises it with Gson, and reqReport encrypts the JSON and posts it,
 * only logging the outcome.
 */
package com.pribefen.android.report;

import android.content.Context;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.libs.net.NetCallBack;
import com.pribefen.android.libs.net.UrlConst;
import com.pribefen.android.libs.net.UrlHttpUtil;
import com.pribefen.android.libs.thirdpart.gson.Gson;
import com.pribefen.android.libs.utils.DeviceUtils;
import com.pribefen.android.libs.utils.Util;
import com.pribefen.android.model.EventData;
import com.pribefen.android.utils.YFLog;
import com.pribefen.android.utils.YFUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class YFReportManager {

    private static final String TAG = "YFReportManager";
    private static final String URL = "http://trackpoint.example/api/v2/ads/batchUpload";

    /**
     * Starts true; once closeUpd clears it, later report calls return early, and nothing in this
     * class sets it back.
     */
    private boolean isUpd = true;

    public void closeUpd() {
        this.isUpd = false;
    }

    public void report(Context context, EType type, String appId, String adId) {
        if (!isUpd) {
            return;
        }
        // The delayed upload checks neither initialisation nor the flag again, so it runs after
        // 800 ms either way.
        if (YFAdsManager.getInstance().isInitSuc()) {
            uploadData(context, type, appId, adId);
        } else {
            // SDK not initialised yet: defer the upload
            YFUtil.MAIN_HANDLER.postDelayed(() -> uploadData(context, type, appId, adId), 800);
        }
    }

    private void uploadData(Context context, EType e, String appId, String adId) {
        // Always holds exactly one event per request.
        List<EventData> events = new ArrayList<>();
        EventData data = new EventData();
        // For example, AD_REQ puts 20001 here.
        data.eType = e.eType;
        data.adId = adId;
        events.add(data);
        String deviceId = DeviceUtils.getDeviceId(context);
        Map<String, Object> map = new HashMap<>();
        map.put("devID", deviceId);
        map.put("appID", appId);
        map.put("devtype", 0);
        map.put("sdkVer", "");
        map.put("at", 0L);
        map.put("db", "");
        map.put("dm", "");
        map.put("dt", 1);
        map.put("IDFA", 1);
        map.put("events", events);
        map.put("appVer", "");
        map.put("buldle", "");
        Gson gson = new Gson();
        reqReport(gson.toJson(map));
    }

    private void reqReport(String json) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Connection", "close");
        // The JSON is encrypted with the key from UrlConst before posting; a failure is only
        // logged with its code and is not retried.
        UrlHttpUtil.postJson(URL, Util.encryptAES7(json, UrlConst.getKey()), headers, new NetCallBack.NetCallBackString(true, UrlHttpUtil.IS_AES) {
            @Override
            public void onFailure(int i, String errorMsg) {
                YFLog.warn(TAG + " onFailure " + i);
            }

            @Override
            public void onResponse(String response) {
                YFLog.info(TAG + " onResponse ");
            }
        });
    }

    public enum EType {
        INIT_HAS_READ(20000),
        AD_REQ(20001),
        AD_NO_REQ(20002),
        AD_CUSTOM_200003(20003),
        AD_CUSTOM_200004(20004),
        AD_CUSTOM_200005(20005),
        AD_CUSTOM_200006(20006),
        AD_CUSTOM_200007(20007),
        AD_CUSTOM_200008(20008),
        AD_CUSTOM_200009(20009),

        ;

        /**
         * Numeric code sent as the event's eType.
         */
        public final int eType;

        EType(int i) {
            eType = i;
        }
    }

    /**
     * The instance is created once, when the holder class is first loaded on the first call here.
     */
    public static YFReportManager getInstance() {
        return YFReportManagerHolder.INSTANCE;
    }

    public static final class YFReportManagerHolder {
        private static final YFReportManager INSTANCE = new YFReportManager();

        private YFReportManagerHolder() {}
    }

}
