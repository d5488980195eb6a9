/*
 * Sends geofence create, edit and delete requests and an address lookup to the backend, and hands
 * each reply to the AddFenceActivity view. Every method follows one path: the shared Gson instance
 * turns the request model into JSON, that JSON becomes a UTF-8 request body, and the body goes out
 * with the caller's token through Api.getGankService(). The library's API and scheduler
 * transformers run before the subscriber, which sends failures to showError and successes to a
 * view method chosen per call. No state is kept between calls, so they may run in any order.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.model.GeofenceRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.AddFenceActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe 围栏设置
 */

public class FencePresent extends XPresent<AddFenceActivity> {


    /**
     * Creates a geofence. The StateModel reply reaches showResult, the same view method that edit
     * and delete use, so the callback alone does not tell the view which action finished.
     */
    public void createGeofence(String token,GeofenceRequestModel requestModel) {
        // A null model is still sent, because Gson writes it as the JSON literal null. The charset
        // in the media type makes OkHttp encode the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().createGeofence(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showResult(stateModel);
                    }
                });
    }


    public void editGeofence(String token,GeofenceRequestModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().editGeofence(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showResult(stateModel);
                    }
                });
    }

    /**
     * Unlike create and edit, delete serializes a GeoFenceModel rather than a
     * GeofenceRequestModel, so the body carries that model's fields.
     */
    public void deleteGeofence(String token,GeoFenceModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().deleteGeofence(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        getV().showResult(stateModel);
                    }
                });
    }




    /**
     * Looks up address data and passes it to showAddressData. This chain has no bindToLifecycle
     * step, so unlike the three geofence calls it is not tied to the view's lifecycle.
     */
    public void address(String token,AddressRequestModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().address(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubcriber<AddressModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(AddressModel addressModel) {
                        getV().showAddressData(addressModel);
                    }
                });
    }

}
