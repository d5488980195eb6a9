/*
 * Loads the profile with the caller's token and a UserInfoModel body through
 * Api.getGankService().getUserInfo. A UserInfoReturnModel goes to the activity's showData, and a
 * NetError goes to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.model.UserInfoReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for PersonalInfoActivity: loads the user's profile.
 */
public class PersonalInfoPresent extends XPresent<PersonalInfoActivity> {

    /**
     * The UserInfoModel is serialised whole by the shared Gson, so any field the caller set
     * travels in the body; the token goes as a separate argument.
     */
    public void getUserInfo(UserInfoModel model, String token) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().getUserInfo(token, body)
                .compose(XApi.<UserInfoReturnModel>getApiTransformer())
                .compose(XApi.<UserInfoReturnModel>getScheduler())
                .subscribe(new ApiSubcriber<UserInfoReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(UserInfoReturnModel model) {
                        // The reply goes to showData unchecked, and the view reads its State.
                        getV().showData(model);
                    }
                });
    }
}
