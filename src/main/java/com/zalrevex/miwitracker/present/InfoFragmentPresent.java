/*
 * Presenter for InfoFragment that lists alert and exception messages and deletes them. Both
 * methods build a JSON body from their request model with the shared Gson and call the Api service
 * with the token. They apply the library's API and scheduler transformers and the view's lifecycle
 * binding. Each reports a NetError to showError or the parsed model to a view method of its own.
 * No state is kept between calls, and this class does not refresh the list after a delete.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.DelMessageModel;
import com.zalrevex.miwitracker.model.ExceptionMessageListModel;
import com.zalrevex.miwitracker.model.ExceptionMessageListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.fragment.InfoFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InfoFragmentPresent extends XPresent<InfoFragment> {

    /**
     * The fetched ExceptionMessageListModel is delivered whole to showData, and any paging or
     * filtering values travel only inside the request model.
     */
    public void getAlertExceptionList(String token,ExceptionMessageListRequestModel exceptionMessageListModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(exceptionMessageListModel));
        Api.getGankService().getAlertExceptionList(token,body)
                .compose(XApi.<ExceptionMessageListModel>getApiTransformer())
                .compose(XApi.<ExceptionMessageListModel>getScheduler())
                .compose(getV().<ExceptionMessageListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<ExceptionMessageListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ExceptionMessageListModel model) {
                        getV().showData(model);
                    }
                });
    }

    /**
     * Uses the service's delAlertException call and sends one JSON body per call with whatever the
     * DelMessageModel holds.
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
                        // showDelResult gets the raw StateModel, so the view decides from it
                        // whether the delete worked.
                        getV().showDelResult(model);
                    }
                });
    }
}
