/*
 * Sends one UserInfoModel as a JSON body, with the token the caller passes, through
 * Api.getGankService().saveUserInfo. A StateModel reply goes to the activity's showSaveData, and
 * any NetError goes to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoEditActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for PersonalInfoEditActivity: saves one edited profile field.
 */
public class PersonalInfoEditPresent extends XPresent<PersonalInfoEditActivity> {

    /**
     * The token is whatever the caller passes; this presenter reads nothing from SharedPref.
     */
    public void saveUserInfo(UserInfoModel model, String token) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().saveUserInfo(token, body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        // The reply is passed on unchecked; reading its State is left to
                        // showSaveData.
                        getV().showSaveData(model);
                    }
                });
    }
}
