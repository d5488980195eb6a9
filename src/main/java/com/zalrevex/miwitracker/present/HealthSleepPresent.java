/*
 * Fetches sleep data for HealthSleepActivity. The HealthSleepRequestModel is serialized by the
 * shared Gson instance into a UTF-8 JSON body and sent with the token. The HealthSleepModel reply
 * is passed to showDate, and any NetError is passed to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HealthSleepModel;
import com.zalrevex.miwitracker.model.HealthSleepRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HealthSleepActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthSleepPresent extends XPresent<HealthSleepActivity> {

    public void getHealthSleep(String token,HealthSleepRequestModel sleepRequestModel){
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(sleepRequestModel));
        Api.getGankService().getHealthSleep(token,body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HealthSleepModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthSleepModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HealthSleepModel sleepModel) {
                        getV().showDate(sleepModel);
                    }
                });
    }
}
