/*
 * Sends a LoginModel as JSON with the caller's token to Api.getGankService().login. The
 * LoginUserInfoModel reply goes to showData, or a NetError goes to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.ShowActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for ShowActivity: the automatic login with the stored name and password.
 */
public class ShowPresent extends XPresent<ShowActivity> {

    /**
     * Both the token and the credentials come from the caller; nothing here reads SharedPref or
     * keeps the reply.
     */
    public void loadData(String token, LoginModel model) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().login(token, body)
                .compose(XApi.<LoginUserInfoModel>getApiTransformer())
                .compose(XApi.<LoginUserInfoModel>getScheduler())
                .subscribe(new ApiSubcriber<LoginUserInfoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(LoginUserInfoModel model) {
                        // Every reply that parses reaches showData unchecked; the view decides
                        // whether the login succeeded.
                        getV().showData(model);
                    }
                });
    }
}
