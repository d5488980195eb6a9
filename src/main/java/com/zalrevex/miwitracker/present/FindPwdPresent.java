/*
 * Sends a forgot-password request built from the SMS-code model and shows the StateModel reply
 * through FindPwdActivity's showData. The model becomes a UTF-8 JSON body through the shared Gson
 * instance, and errors are routed to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.ChangePasswordNeedSMSCodeModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.FindPwdActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe 找回密码短信发送
 */

public class FindPwdPresent  extends XPresent<FindPwdActivity> {

    /**
     * Unlike the other requests in these presenters, this service call takes only the body and no
     * token.
     */
    public void forgotPwd(ChangePasswordNeedSMSCodeModel userRequestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(userRequestModel));
        Api.getGankService().forgotPwd(body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // getV() is read when the callback runs, not when the request starts, so
                        // the error reaches the view that is attached at that moment.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showData(stateModel);
                    }
                });
    }

}
