/*
 * Each public method pairs one service endpoint with one view method. It turns its model into a
 * JSON body with body(), then hands the service's Observable and an Action1 for the reply to
 * call(), which applies XApi's transformer and scheduler and subscribes. Adding an operation means
 * one more such pair; the error path stays in call().
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.ChangePasswordNeedSMSCodeModel;
import com.zalrevex.miwitracker.model.RegisterEmailRequestModel;
import com.zalrevex.miwitracker.model.RegisterRequestModel;
import com.zalrevex.miwitracker.model.RegisterReturnModel;
import com.zalrevex.miwitracker.model.SendCodeForEmailRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.RegisterTwoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * Presenter for RegisterTwoActivity: registration and password reset by phone or e-mail, and the
 * e-mail code. These calls carry no Token header. Every failure goes to showError.
 */
public class RegisterTwoPresent extends XPresent<RegisterTwoActivity> {

    /**
     * Hits the same register endpoint as RegisterPresent but reports to this activity's showData.
     */
    public void registerPhone(RegisterRequestModel model) {
        call(Api.getGankService().register(body(model)), new Action1<RegisterReturnModel>() {
            @Override
            public void call(RegisterReturnModel data) {
                getV().showData(data);
            }
        });
    }

    public void registerEmail(RegisterEmailRequestModel model) {
        call(Api.getGankService().registerEmail(body(model)), new Action1<StateModel>() {
            @Override
            public void call(StateModel data) {
                getV().showRegisterEmailData(data);
            }
        });
    }

    /**
     * Phone reset uses forgotPwd with a ChangePasswordNeedSMSCodeModel. E-mail reset in
     * forgotPwdEmail uses changePasswordNeedEmailCode with a RegisterEmailRequestModel, the same
     * model type as registerEmail.
     */
    public void forgotPwdPhone(ChangePasswordNeedSMSCodeModel model) {
        call(Api.getGankService().forgotPwd(body(model)), new Action1<StateModel>() {
            @Override
            public void call(StateModel data) {
                getV().showForgotPwdData(data);
            }
        });
    }

    public void forgotPwdEmail(RegisterEmailRequestModel model) {
        call(Api.getGankService().changePasswordNeedEmailCode(body(model)), new Action1<StateModel>() {
            @Override
            public void call(StateModel data) {
                getV().showForgotPwdEmailData(data);
            }
        });
    }

    /**
     * Requests the e-mail code, and its StateModel reply goes to showCodeData.
     */
    public void sendCodeForEmail(SendCodeForEmailRequestModel model) {
        call(Api.getGankService().sendCodeForEmail(body(model)), new Action1<StateModel>() {
            @Override
            public void call(StateModel data) {
                getV().showCodeData(data);
            }
        });
    }

    /**
     * Generic over the reply type T, so the compiler ties each endpoint's reply to its Action1.
     * onNext is final so the anonymous subscriber can capture it.
     */
    private <T> void call(Observable<T> observable, final Action1<T> onNext) {
        observable.compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .subscribe(new ApiSubcriber<T>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(T data) {
                        // Only this step varies per operation; the Action1 runs wherever
                        // ApiSubcriber delivers onNext.
                        onNext.call(data);
                    }
                });
    }

    /**
     * Uses the same Gson instance as NetApi and the other presenters, so field names are written
     * the same way across all request bodies.
     */
    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }
}
