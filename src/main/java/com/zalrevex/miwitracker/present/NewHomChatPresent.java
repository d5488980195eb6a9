/*
 * Presenter for NewChatFragment covering three chat requests: deleting files by id, loading the
 * chat list and uploading a recorded voice message. Each serializes its model to a UTF-8 JSON body
 * with the shared Gson and calls the Api service with the token. It applies the library's API and
 * scheduler transformers and the fragment's lifecycle binding, then forwards the response model or
 * NetError to a matching view method. The service calls and view method names are the same as in
 * HomeChatPresent, but this class has no clear-log request.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.fragment.NewChatFragment;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewHomChatPresent extends XPresent<NewChatFragment> {

    /**
     * The StateModel result goes unchanged to showdeleteFileByIdsData, and the fragment interprets
     * it.
     */
    public void deleteFileByIds(String token, DeleteFileByIdsModel model){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
        Api.getGankService().deleteFileByIds(token,body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .compose(getV().<StateModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // All three requests share this showError, so only the NetError itself
                        // distinguishes which one failed.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(StateModel model) {
                        getV().showdeleteFileByIdsData(model);
                    }
                });
    }

    /**
     * Chat list results go to showChatListData, and each call is a separate request with its own
     * subscription.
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
     * The voice data is sent inside the JSON built from VoiceUploadModel, not as a file part.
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
