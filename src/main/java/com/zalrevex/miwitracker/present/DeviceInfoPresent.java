/*
 * Reads and writes device information for DeviceInfoActivity through two service calls that follow
 * one pattern. Each serialises a model with the shared Gson instance, wraps it as a UTF-8 JSON
 * body and sends it with the user token, then passes the reply through the transformer and
 * scheduler from XApi and binds it to the activity's lifecycle. getPersonProfile returns a
 * DeviceInformationReturnModel that is shown by showData. savePersonProfile posts that same model
 * type back and reports its StateModel through showSaveData, so the view can tell a load from a
 * save. Both calls report failures through showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.DeviceInformationRequestModel;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceInfoPresent extends XPresent<DeviceInfoActivity> {


    /**
     * 获取设备信息
     *
     * @param token               用户令牌
     * @param deviceInformationRequestModel 请求对象
     */
    public void getPersonProfile(String token, DeviceInformationRequestModel deviceInformationRequestModel) {
        // Fetching sends a DeviceInformationRequestModel. Saving, further down, sends the
        // DeviceInformationReturnModel itself.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(deviceInformationRequestModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .getPersonProfile(token, body)
                .compose(XApi.<DeviceInformationReturnModel>getApiTransformer())
                .compose(XApi.<DeviceInformationReturnModel>getScheduler())
                .compose(getV().<DeviceInformationReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<DeviceInformationReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(DeviceInformationReturnModel deviceInformationReturnModel) {
                        // The fetched model goes to showData, while the save path below uses its
                        // own callback.
                        getV().showData(deviceInformationReturnModel);
                    }
                });
    }

    /**
     * 保存设备信息设置请求
     *
     * @param token               用户令牌
     * @param deviceInformationReturnModel 请求对象
     */
    public void savePersonProfile(String token, DeviceInformationReturnModel deviceInformationReturnModel) {
        // The two calls are independent: nothing here makes a save wait for a load, so the view
        // chooses which model it sends back.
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
                        // showSaveData keeps the save result apart from the load result, which
                        // arrives through showData.
                        getV().showSaveData(stateModel);
                    }
                });
    }
}
