/*
 * Loads a track history for HistoryGoogleActivity. The HistoryRequestModel is serialized with the
 * shared Gson instance into a UTF-8 JSON body and sent with the token to getHistory. The
 * HistoryListModel reply goes to showData, and failures go to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HistoryListModel;
import com.zalrevex.miwitracker.model.HistoryRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HistoryGoogleActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe 历史轨迹
 */

public class HistoryGooglePresent extends XPresent<HistoryGoogleActivity> {
    /**
     * Same endpoint and payload as HistoryPresent.getHistory. Only the receiving activity differs,
     * so a change to the request shape affects both.
     */
    public void getHistory(String token,HistoryRequestModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().getHistory(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HistoryListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HistoryListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HistoryListModel listModel) {
                        getV().showData(listModel);
                    }
                });
    }



}
