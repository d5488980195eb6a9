/*
 * Requests live tracking data and address lookups for RealTimeTrackingGoogleActivity. Both methods
 * turn their request model into a UTF-8 JSON body and send it with the token through the API
 * service. Each reply goes through the API transformer and scheduler before the view is called.
 * Only personTracking binds the call to the activity's lifecycle; address results reach the view
 * without that binding.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.model.PersonTrackingModel;
import com.zalrevex.miwitracker.model.PersonTrackingRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.RealTimeTrackingGoogleActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * RealTimeTrackingGooglePresent
 */

public class RealTimeTrackingGooglePresent extends XPresent<RealTimeTrackingGoogleActivity> {
    /**
     * Sends a tracking request; a result goes to showData and a failure, as NetError, goes to
     * showError.
     */
    public void personTracking(String token ,PersonTrackingRequestModel model){
        RequestBody body =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().
                personTriking(token,body).
                compose(XApi.<PersonTrackingModel>getApiTransformer())
                .compose(XApi.<PersonTrackingModel>getScheduler())
                .compose(((RealTimeTrackingGoogleActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubcriber<PersonTrackingModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(PersonTrackingModel personTrackingModel) {
                        getV().showData(personTrackingModel);
                    }
                });
    }

    /**
     * Sends an address request; a result goes to showAddressData and a failure goes to showError.
     * No lifecycle binding is applied to this chain.
     */
    public void address(String token ,AddressRequestModel model){
        RequestBody body =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().
                address(token,body).
                compose(XApi.<AddressModel>getApiTransformer())
                .compose(XApi.<AddressModel>getScheduler())
                .subscribe(new ApiSubcriber<AddressModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(AddressModel model) {
                        getV().showAddressData(model);
                    }
                });
    }
}
