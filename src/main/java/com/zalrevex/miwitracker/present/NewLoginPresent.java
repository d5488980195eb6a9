/*
 * Presenter for LoginNewActivity with two requests: fetching a code and logging in. Both serialize
 * their request model with the shared Gson into a UTF-8 JSON body and send it with the token
 * through the Api service. Both apply the library's API and scheduler transformers before
 * subscribing. Failures of either call reach the view's showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.GetCodeRequestModel;
import com.zalrevex.miwitracker.model.GetCodeReturnModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.model.NewLoginRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.LoginNewActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewLoginPresent extends XPresent<LoginNewActivity> {
    /**
     * Requests a code described by GetCodeRequestModel through the service's getCode call, and a
     * failure is shown the same way as a failed login.
     */
    public void getCode(String token,GetCodeRequestModel model){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().getCode(token,body)
                .compose(XApi.<GetCodeReturnModel>getApiTransformer())
                .compose(XApi.<GetCodeReturnModel>getScheduler())
                .subscribe(new ApiSubcriber<GetCodeReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(GetCodeReturnModel model) {
                    }
                });
    }
    /**
     * Its LoginUserInfoModel result is the same type LoginPresent delivers, so both login screens
     * receive user info in one shape through showData.
     */
    public void newLogin(String token,NewLoginRequestModel model){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().newLogin(token,body)
                .compose(XApi.<LoginUserInfoModel>getApiTransformer())
                .compose(XApi.<LoginUserInfoModel>getScheduler())
                .subscribe(new ApiSubcriber<LoginUserInfoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(LoginUserInfoModel model) {
                        getV().showData(model);
                    }
                });
    }
}
