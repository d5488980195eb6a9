/*
 * Presenter for MessageListActivity that loads the message list. The MessageListRequestModel is
 * serialized with the shared Gson into a UTF-8 JSON body and sent with the token through
 * getMessageList. The call passes through the library's API and scheduler transformers and the
 * activity's lifecycle binding. The MessageListModel or NetError is then delivered to showData or
 * showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.MessageListModel;
import com.zalrevex.miwitracker.model.MessageListRequestModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.MessageListActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageListPresent extends XPresent<MessageListActivity> {

    /**
     * Everything the server filters on travels inside the request model, and the method itself
     * adds only the token.
     */
    public void getMessageList(String token, MessageListRequestModel exceptionMessageListModel){
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(exceptionMessageListModel));
        Api.getGankService().getMessageList(token,body)
                .compose(XApi.<MessageListModel>getApiTransformer())
                .compose(XApi.<MessageListModel>getScheduler())
                .compose(getV().<MessageListModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<MessageListModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MessageListModel model) {
                        getV().showData(model);
                    }
                });
    }

}
