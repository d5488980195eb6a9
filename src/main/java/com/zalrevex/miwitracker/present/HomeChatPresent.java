/*
 * Presenter for HomeChatActivity that sends four chat requests: deleting files by id, clearing the
 * chat log, loading the chat list and uploading a recorded voice message. Each method takes the
 * same path. The request model becomes a UTF-8 JSON body through the shared Gson from GsonProvider
 * and is sent with the caller's token through the Api service. The call passes through the
 * library's API and scheduler transformers and the view's lifecycle binding. The response model or
 * NetError then goes to a matching method on the view. The presenter keeps no state, and each
 * callback reads the view through getV() only when the response arrives.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.DelChatLogModel;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeChatPresent extends XPresent<HomeChatActivity> {

    public void deleteFileByIds(String token,DeleteFileByIdsModel model){
        // The model is serialized with the app-wide Gson instance, so that instance's settings
        // decide the JSON field names the server receives.
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        // The token goes to the service call as its own argument, not inside the JSON body.
        Api.getGankService().deleteFileByIds(token,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Every request in this presenter reports failures through this one
                        // showError, so only the NetError itself tells them apart.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        // The raw StateModel is passed on as received, and the view decides from
                        // it whether the delete worked.
                        getV().showdeleteFileByIdsData(model);
                    }
                });
    }

    /**
     * Shares the StateModel response type with the delete and upload calls but reports through its
     * own view method, so the view can tell which of them finished.
     */
    public void clearChatLog(String token,DelChatLogModel model){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().clearChatLog(token,body)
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
                        getV().showclearChatLogData(model);
                    }
                });
    }

    /**
     * Each call starts its own request and subscription, and nothing here cancels an earlier load
     * still in flight.
     */
    public void getHomeChat(String token,HomeChatRequestModel requestModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().getHomeChat(token,body)
                .compose(XApi.<HomeChatModel>getApiTransformer())
                .compose(XApi.<HomeChatModel>getScheduler())
                .compose(getV().<HomeChatModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HomeChatModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HomeChatModel model) {
                        getV().showChatListData(model);
                    }
                });
    }

    /**
     * The voice data is carried inside the JSON built from VoiceUploadModel rather than as a
     * multipart part, so the server receives only what the model holds.
     */
    public void upLoadRecordVoice(String token, VoiceUploadModel voiceUploadModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(voiceUploadModel));
        Api.getGankService().upLoadRecordVoice(token,body)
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
                        getV().showupLoadRecordVoicetData(model);
                    }
                });
    }

}
