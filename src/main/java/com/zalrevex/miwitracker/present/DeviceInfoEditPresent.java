/*
 * Saves edited device information for DeviceInfoEditActivity. savePersonProfile sends a whole
 * DeviceInformationReturnModel, which is the same type the device-info fetch returns, as a UTF-8
 * JSON body with the token. The StateModel reply goes to showData, and a NetError goes to
 * showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoEditActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceInfoEditPresent extends XPresent<DeviceInfoEditActivity> {


    /**
     * 保存设备信息设置请求
     *
     * @param token               用户令牌
     * @param deviceInformationReturnModel 请求对象
     */
    public void savePersonProfile(String token, DeviceInformationReturnModel deviceInformationReturnModel) {
        // The whole model is serialised, so every field Gson includes is sent, not only the ones
        // that were edited.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(deviceInformationReturnModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .savePersonProfile(token, body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // Here the save result goes to showData. DeviceInfoPresent sends the same
                        // kind of reply to showSaveData instead.
                        getV().showData(stateModel);
                    }
                });
    }
}
