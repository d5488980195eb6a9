/*
 * Handles chat traffic for HomeChatExpressionActivity: loading the chat list, clearing the log,
 * deleting files by id, uploading a voice recording and sending text. Each method serializes its
 * own request model with the shared Gson instance into a UTF-8 JSON body and sends it with the
 * token through Api.getGankService(). The reply passes the API transformer, the scheduler
 * transformer and the lifecycle binding. Every failure goes to the single showError, while each
 * success has its own view method, so the view tells results apart by callback. No state is shared
 * between calls, so they may run in any order.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.ChatTextModel;
import com.zalrevex.miwitracker.model.DelChatLogModel;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @describe 聊天相关
 */

public class HomeChatExpPresent extends XPresent<HomeChatExpressionActivity> {



    /**
     * Loads the chat list. The HomeChatModel reply is the only non-StateModel result in this
     * presenter and is rendered by showChatListData.
     */
    public void getHomeChat(String token, HomeChatRequestModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().getHomeChat(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<HomeChatModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<HomeChatModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(HomeChatModel chatModel) {
                        getV().showChatListData(chatModel);
                    }
                });
    }


    /**
     * Clears the chat log described by the DelChatLogModel. The StateModel reply goes to
     * showclearChatLogData, so the view can react to a clear separately from a delete or send.
     */
    public void clearChatLog(String token, DelChatLogModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().clearChatLog(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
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
     * Deletes the files whose ids the DeleteFileByIdsModel carries. The outcome arrives as a
     * StateModel through showdeleteFileByIdsData.
     */
    public void deleteFileByIds(String token, DeleteFileByIdsModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().deleteFileByIds(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        getV().showdeleteFileByIdsData(model);
                    }
                });
    }

    /**
     * Uploads a voice recording as a JSON body, not as a multipart file part, so any recording
     * data in VoiceUploadModel travels as serialized fields.
     */
    public void upLoadRecordVoice(String token, VoiceUploadModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().upLoadRecordVoice(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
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

    /**
     * Sends a chat text message. The StateModel reply goes to showUpLoadTextData, separate from
     * the voice-upload callback, so the view can tell which send finished.
     */
    public void sendText(String token, ChatTextModel requestModel) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(requestModel));
        Api.getGankService().sendText(token, body)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // All five chat calls share this one error method, so showError receives
                        // no sign of which request failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        getV().showUpLoadTextData(model);
                    }
                });
    }
}
