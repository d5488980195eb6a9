/*
 * Two independent calls share one pattern: body() turns the model into a JSON body, which goes to
 * Api.getGankService() with the caller's token, and the reply or NetError is routed to the
 * activity. getPicture also stores the reply's FileUrl before the view sees the photos, while
 * deleteFileByIds only reports the StateModel.
 */
package com.zalrevex.miwitracker.present;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.GetPictureModel;
import com.zalrevex.miwitracker.model.PhotoGroupListModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for PhotoListActivity: the watch's photos and their deletion. The reply's FileUrl is
 * kept in SharedPref "FileUrl", the prefix PhotoGridViewAdapter puts before each FileName.
 */
public class PhotoListPresent extends XPresent<PhotoListActivity> {

    public void getPicture(String token, GetPictureModel model) {
        Api.getGankService().getPicture(token, body(model))
                .compose(XApi.<PhotoGroupListModel>getApiTransformer())
                .compose(XApi.<PhotoGroupListModel>getScheduler())
                .subscribe(new ApiSubcriber<PhotoGroupListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(PhotoGroupListModel model) {
                        // A reply without FileUrl leaves the previously stored prefix in place
                        // rather than clearing it.
                        if (model.FileUrl != null) {
                            // Written before showPictureData, so an adapter built from this reply
                            // reads the new prefix; the activity serves as the Context.
                            SharedPref.getInstance(getV()).putString("FileUrl", model.FileUrl);
                        }
                        getV().showPictureData(model);
                    }
                });
    }

    public void deleteFileByIds(String token, DeleteFileByIdsModel model) {
        Api.getGankService().deleteFileByIds(token, body(model))
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        // The delete result is only handed over; nothing here reloads the photo
                        // list afterwards.
                        getV().showdeleteFileByIdsData(model);
                    }
                });
    }

    /**
     * Turns any model into Gson's JSON as a UTF-8 application/json body, shared by both calls.
     */
    private RequestBody body(Object model) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }
}
