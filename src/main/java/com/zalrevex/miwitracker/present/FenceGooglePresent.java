/*
 * Backs AddFenceGoogleActivity with the geofence calls it needs: create, edit and delete a fence,
 * plus an address lookup. Each call serialises its model with the shared Gson instance into a
 * UTF-8 JSON body and posts it with the user token. The three fence calls share one result path,
 * passing the StateModel to showResult, and errors go to showError. The address lookup differs: it
 * returns an AddressModel to showAddressData and is not bound to the activity's lifecycle.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.model.GeofenceRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.AddFenceGoogleActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FenceGooglePresent extends XPresent<AddFenceGoogleActivity> {

    /**
     * 创建围栏
     * @param token 用户令牌
     * @param model 围栏对象
     */
    public void createGeofence(String token, GeofenceRequestModel model) {
        // Create and edit both send a GeofenceRequestModel, so only the endpoint tells them apart.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .createGeofence(token, body)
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
                        // Create, edit and delete all land in showResult, so the callback alone
                        // does not show which of them finished.
                        getV().showResult(model);
                    }
                });
    }

    /**
     * 编辑围栏
     * @param token 用户令牌
     * @param model 编辑的围栏对象
     */
    public void editGeofence(String token, GeofenceRequestModel model) {
        String jsonStr = GsonProvider.getInstance().getGson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .editGeofence(token, body)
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
                        getV().showResult(model);
                    }
                });
    }

    /**
     * 删除围栏
     * @param token 用户令牌
     * @param model 删除的围栏对象
     */
    public void deleteGeofence(String token, GeoFenceModel model) {
        // Delete sends a GeoFenceModel rather than the request model used for create and edit.
        // FenceListPresent makes the same call with the same type.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .deleteGeofence(token, body)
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
                        getV().showResult(model);
                    }
                });
    }

    /**
     * 查询地址
     * @param token 用户令牌
     * @param model 查询地址对象
     */
    public void address(String token, AddressRequestModel model) {
        String jsonStr = GsonProvider.getInstance().getGson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // This chain has no bindToLifecycle step, so the subscription is not tied to the activity,
        // and its callbacks can run after the activity has gone.
        Api.getGankService()
                .address(token, body)
                .compose(XApi.<AddressModel>getApiTransformer())
                .compose(XApi.<AddressModel>getScheduler())
                .subscribe(new ApiSubcriber<AddressModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The try/catch stops an exception thrown by showError from leaving the
                        // subscriber and prints its stack trace instead.
                        try {
                            getV().showError(error);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(AddressModel model) {
                        // The looked-up address goes to showAddressData, separate from the fence
                        // result callback.
                        getV().showAddressData(model);
                    }
                });
    }

}
