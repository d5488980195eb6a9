/*
 * Presenter for NotificationFragment that loads a request list and deletes entries. Each method
 * serializes its model with the shared Gson into a UTF-8 JSON body and sends it with the token
 * through the Api service. It applies the library's API and scheduler transformers plus the
 * fragment's lifecycle binding. The result goes to a view method of its own, or the NetError goes
 * to showError. The delete uses the same delAlertException call and DelMessageModel as
 * InfoFragmentPresent.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.DelMessageModel;
import com.zalrevex.miwitracker.model.RequestListRequestModel;
import com.zalrevex.miwitracker.model.RequestListReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.fragment.NotificationFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NotificationPresent extends XPresent<NotificationFragment> {

    /**
     * The RequestListReturnModel is handed to showData as received, and the presenter keeps no
     * copy of it.
     */
    public void requestList(String token,RequestListRequestModel model){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().requestList(token,body)
                .compose(XApi.<RequestListReturnModel>getApiTransformer())
                .compose(XApi.<RequestListReturnModel>getScheduler())
                .compose(getV().<RequestListReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<RequestListReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(RequestListReturnModel model) {
                        getV().showData(model);
                    }
                });
    }
    /**
     * Deletion does not call requestList itself, so refreshing after showDelResult is left to
     * whoever drives this presenter.
     */
    public void delAlertExceptionList(String token,DelMessageModel delMessageModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(delMessageModel));
        Api.getGankService().delAlertException(token,body)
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
                        // The view gets only the raw StateModel and must read the outcome from it.
                        getV().showDelResult(model);
                    }
                });
    }

}
