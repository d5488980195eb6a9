/*
 * Presenter for NotifyCenterActivity that saves and reads push notification settings. Both methods
 * turn their model into a UTF-8 JSON body with the shared Gson and send it with the token through
 * the Api service. They apply the library's API and scheduler transformers and the activity's
 * lifecycle binding. Each passes its response to showSaveData or showGetData, or the NetError to
 * showError. Saving and reading are independent requests, so a read started before showSaveData
 * arrives may run alongside the save.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.GetPushSettingModel;
import com.zalrevex.miwitracker.model.ReturnSavePushSettingModel;
import com.zalrevex.miwitracker.model.SavePushSettingModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.NotifyCenterActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NotifyCenterPresent extends XPresent<NotifyCenterActivity> {
    /**
     * Saving answers with a plain StateModel rather than the stored settings, so showSaveData
     * learns only the outcome.
     */
    public void savePushSetting(String token,SavePushSettingModel model){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().savePushSetting(token,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        // The StateModel is forwarded unchecked, and the activity decides from it
                        // whether the save succeeded.
                        getV().showSaveData(model);
                    }
                });
    }
    /**
     * The settings to read are selected by whatever the GetPushSettingModel holds, and the token
     * is passed alongside it.
     */
    public void getPushSetting(String token,GetPushSettingModel model){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().getPushSetting(token,body)
                .compose(XApi.<ReturnSavePushSettingModel>getApiTransformer())
                .compose(XApi.<ReturnSavePushSettingModel>getScheduler())
                .compose(getV().<ReturnSavePushSettingModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<ReturnSavePushSettingModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ReturnSavePushSettingModel model) {
                        // The settings arrive as ReturnSavePushSettingModel and are handed to
                        // showGetData unchanged.
                        getV().showGetData(model);
                    }
                });
    }
}
