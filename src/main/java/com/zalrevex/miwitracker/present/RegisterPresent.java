/*
 * Posts a RegisterRequestModel as JSON to Api.getGankService().register with no Token header. The
 * RegisterReturnModel reply goes to showData, or a NetError goes to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.RegisterRequestModel;
import com.zalrevex.miwitracker.model.RegisterReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.RegisterActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for RegisterActivity; sends the phone registration and passes the reply to the view.
 */
public class RegisterPresent extends XPresent<RegisterActivity> {

    /**
     * Uses the same endpoint and reply type as RegisterTwoPresent.registerPhone; only the view it
     * reports to differs.
     */
    public void register(RegisterRequestModel model) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().register(body)
                .compose(XApi.<RegisterReturnModel>getApiTransformer())
                .compose(XApi.<RegisterReturnModel>getScheduler())
                .subscribe(new ApiSubcriber<RegisterReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RegisterReturnModel model) {
                        // The reply is passed on as is, and the view reads whether registration
                        // succeeded.
                        getV().showData(model);
                    }
                });
    }
}
