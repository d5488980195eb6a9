/*
 * Loads a track history for HistoryActivity. It serializes the HistoryRequestModel into a UTF-8
 * JSON body, sends it with the token to getHistory, and delivers the HistoryListModel to showData
 * or the NetError to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.HistoryListModel;
import com.zalrevex.miwitracker.model.HistoryRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HistoryActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe 历史轨迹
 */

public class HistoryPresent extends XPresent<HistoryActivity> {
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
