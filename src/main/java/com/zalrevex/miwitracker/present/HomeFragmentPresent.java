/*
 * Presenter for HomeFragment that looks up an address. It serializes the AddressRequestModel to a
 * UTF-8 JSON body with the shared Gson and sends it with the token through the service's address
 * call. The call passes through the library's API and scheduler transformers, and a successful
 * AddressModel goes to the view's showAddressData.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.AddressModel;
import com.zalrevex.miwitracker.model.AddressRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.fragment.HomeFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragmentPresent extends XPresent<HomeFragment> {
    /**
     * The view is fetched with getV() only when the response arrives, not when the request starts.
     */
    public void address(String token,AddressRequestModel addressRequestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(addressRequestModel));
        Api.getGankService().address(token,body)
                .compose(XApi.<AddressModel>getApiTransformer())
                .compose(XApi.<AddressModel>getScheduler())
                .subscribe(new ApiSubcriber<AddressModel>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(AddressModel model) {
                        getV().showAddressData(model);
                    }
                });
    }
}
