/*
 * Fetches health data for HealthActivity with the user's token. The HeartrateAndBloodModel reply
 * goes to showDate and a NetError goes to showError. The request model becomes a UTF-8 JSON body
 * through the shared Gson instance, and the reply passes the API transformer, the scheduler
 * transformer and the view's lifecycle binding before the subscriber sees it.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HealthActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthHearRatePresent extends XPresent<HealthActivity> {

    public void getHealthByType(String token, HeartrateAndBloodRequestModel userRequestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(userRequestModel));
        // HealthHearRatePresentH18 calls this same getHealthByType endpoint. Only the view and its
        // display method differ, so the request model alone decides what data comes back.
        Api.getGankService().getHealthByType(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HeartrateAndBloodModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HeartrateAndBloodModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HeartrateAndBloodModel heartrateAndBloodModel) {
                        getV().showDate(heartrateAndBloodModel);
                    }
                });
    }

}
