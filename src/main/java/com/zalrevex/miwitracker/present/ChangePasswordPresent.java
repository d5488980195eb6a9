/*
 * Sends a password-change request for a ChangePasswordActivity and routes the outcome back to it.
 * changePassword serialises the request model to JSON with the shared Gson instance, wraps it as a
 * UTF-8 JSON body, and calls the service with the token. A StateModel reply goes to the view's
 * showData, and a NetError goes to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.ChangePasswordRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.ChangePasswordActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePasswordPresent extends XPresent<ChangePasswordActivity> {


    /**
     * 修改密码
     *
     * @param token                     用户令牌
     * @param changePasswordRequestModel 请求对象
     */
    public void changePassword(String token, ChangePasswordRequestModel changePasswordRequestModel) {
        // The body is built from whatever fields Gson emits for the model, and no checks are made
        // on them here.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(changePasswordRequestModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .changePassword(token, body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The NetError reaches the view as an object, and showError decides how to
                        // present it.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showData(stateModel);
                    }
                });
    }

}
