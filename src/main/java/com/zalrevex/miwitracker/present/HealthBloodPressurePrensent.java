/*
 * Loads health detail data for HealthBloodPressureActivity. The request model is sent as a JSON
 * body together with the token. The reply passes through the API transformer, the scheduler and
 * the activity's lifecycle binding, and then reaches the view through showDate or showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HealthBloodPressureActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * HealthBloodPressurePrensent
 * 健康详情界面
 */

public class HealthBloodPressurePrensent extends XPresent<HealthBloodPressureActivity> {

    public void getHealthByType(String token ,HeartrateAndBloodRequestModel model){
       // Gson serializes the model, and the body is sent as UTF-8 JSON.
       RequestBody body =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().getHealthByType(token,body).
                compose(XApi.<HeartrateAndBloodModel>getApiTransformer())
                .compose(XApi.<HeartrateAndBloodModel>getScheduler())
                .compose(((HealthBloodPressureActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubcriber<HeartrateAndBloodModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Network or API failures arrive here as NetError and go to the view.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HeartrateAndBloodModel heartrateAndBloodModel) {
                        getV().showDate(heartrateAndBloodModel);
                    }
                });
    }
}
