/*
 * Fetches health data for HealthH18Activity through the same getHealthByType endpoint that
 * HealthHearRatePresent uses. The model is sent as a UTF-8 JSON body with the token, and the
 * parsed HeartrateAndBloodModel goes to showDayDate rather than showDate.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HealthH18Activity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe Health18  天的心率血压
 */

public class HealthHearRatePresentH18  extends XPresent<HealthH18Activity> {

    /**
     * The request model decides what the server returns, since the endpoint and serialization are
     * identical to the other health presenter.
     */
    public void getHealthByType(String token, HeartrateAndBloodRequestModel userRequestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(userRequestModel));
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
                        // The reply goes to showDayDate, so this activity's day view is the only
                        // consumer of the result.
                        getV().showDayDate(heartrateAndBloodModel);
                    }
                });
    }

}
