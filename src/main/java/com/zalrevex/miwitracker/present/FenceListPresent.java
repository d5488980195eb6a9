/*
 * Serves FenceListActivity: it loads the geofence list, deletes a fence and switches a fence on or
 * off. Each call turns its model into a UTF-8 JSON body with the shared Gson instance, posts it
 * with the user token, runs the reply through the transformer and scheduler from XApi, and binds
 * it to the activity's lifecycle. The list arrives at showData, a delete result at showSaveData
 * and a switch result at showFenceStatusResult. Every failure goes to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.FenceStatusChangeModel;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.model.GeofenceListModel;
import com.zalrevex.miwitracker.model.GeofenceListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.FenceListActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FenceListPresent extends XPresent<FenceListActivity> {
    /**
     * 获取围栏列表
     * @param token 用户令牌
     * @param model 请求对象
     */
    public void getGeofenceList(String token, GeofenceListRequestModel model) {
        // Each call is independent. After a delete or a switch nothing here reloads the list, so
        // refreshing it is left to the activity.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .getGeofenceList(token, body)
                .compose(XApi.<GeofenceListModel>getApiTransformer())
                .compose(XApi.<GeofenceListModel>getScheduler())
                .compose(getV().<GeofenceListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<GeofenceListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(GeofenceListModel model) {
                        getV().showData(model);
                    }
                });
    }

    /**
     * 删除围栏
     * @param token 用户令牌
     * @param model 删除的围栏对象
     */
    public void deleteGeofence(String token, GeoFenceModel model) {
        // This is the same request and endpoint as deleteGeofence in FenceGooglePresent, but here
        // the reply goes to showSaveData instead of showResult.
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
                        // All three calls share showError, so the error alone does not say which
                        // request failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        getV().showSaveData(model);
                    }
                });
    }

    /**
     * 围栏开关
     * @param token 用户令牌
     * @param model 围栏对象
     */
    public void geofenceSwitch(String token, FenceStatusChangeModel model) {
        // The switch sends a FenceStatusChangeModel, and the state the fence is set to is whatever
        // that model carries.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(model);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .geofenceSwitch(token, body)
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
                        // A separate callback keeps switch results apart from delete results,
                        // which are delivered through showSaveData.
                        getV().showFenceStatusResult(model);
                    }
                });
    }
}
