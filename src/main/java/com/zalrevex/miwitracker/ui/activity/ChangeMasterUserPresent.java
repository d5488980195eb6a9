/*
 * Sends the two requests for ChangeMasterUserActivity and hands each outcome back to it. Each
 * method serialises its request model to a UTF-8 JSON body with the shared Gson instance and
 * passes it with the access token to the API service. The stream then goes through the API
 * transformer, the scheduler and the activity's lifecycle binding before subscribing. Failures go
 * to showError, and successful replies go to showData or showChangeMasterUserData, which check
 * State themselves.
 */
package com.zalrevex.miwitracker.ui.activity;

import com.zalrevex.miwitracker.model.ChangeMasterUserModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.ShareListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

class ChangeMasterUserPresent extends XPresent<ChangeMasterUserActivity> {

    public void getShareList(String token, ShareListRequestModel shareListRequestModel) {

        // The request model's fields become the JSON body; only DeviceId is set by the activity
        // before this call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , GsonProvider.getInstance().getGson().toJson(shareListRequestModel));
        Api.getGankService()
                .getShareList(token, requestBody)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<ShareListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Network or API failure reaches the activity's shared error handler,
                        // which also ends the refresh animation.
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(ShareListModel result) {
                        // The whole reply is passed on, and showData decides success from its
                        // State field.
                        getV().showData(result);
                    }
                });
    }

    public void changeMasterUser(String token, ChangeMasterUserModel changeMasterUserModel) {

        // Same body building as getShareList, here carrying UserId, DeviceId, ChangeType and
        // NewUserId.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , GsonProvider.getInstance().getGson().toJson(changeMasterUserModel));
        Api.getGankService()
                .changeMasterUser(token, requestBody)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Reuses the list error handler, so a failed change shows the generic
                        // network failure message.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel result) {
                        // A reply with a non-zero State still arrives here, and the activity shows
                        // its message.
                        getV().showChangeMasterUserData(result);
                    }
                });
    }
}
