/*
 * Loads step counts for HealthStepActivity at two granularities through two independent requests.
 * Each one serializes its own request model into a UTF-8 JSON body, sends it with the token, and
 * passes the reply through the API transformer, the scheduler transformer and the lifecycle
 * binding. Neither call depends on the other, so they may run in either order or at the same time,
 * each filling its own part of the view.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HealthDayStepModel;
import com.zalrevex.miwitracker.model.HealthDayStepRequestModel;
import com.zalrevex.miwitracker.model.HealthStepModel;
import com.zalrevex.miwitracker.model.HealthStepRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HealthStepActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe  步数
 */

public class HealthStepPresent extends XPresent<HealthStepActivity> {

    /**
     * Requests per-hour steps. The HealthDayStepModel reply is shown through showDayDate, so a day
     * chart is built from hourly buckets.
     */
    public void getStepsForHour(String token,HealthDayStepRequestModel healthDayStepRequestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(healthDayStepRequestModel));
        Api.getGankService().getStepsForHour(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HealthDayStepModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthDayStepModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HealthDayStepModel dayStepModel) {
                        getV().showDayDate(dayStepModel);
                    }
                });
    }



    /**
     * Requests per-day steps with a HealthStepRequestModel. The HealthStepModel reply goes to
     * showMonthDate, so a month view is built from daily totals.
     */
    public void getStepsForDay(String token,HealthStepRequestModel healthStepRequestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(healthStepRequestModel));
        Api.getGankService().getStepsForDay(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HealthStepModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HealthStepModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Both step requests report failures to the same showError, so the view
                        // cannot tell which of the two failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HealthStepModel healthStepModel) {
                        getV().showMonthDate(healthStepModel);
                    }
                });
    }



}
