/*
 * Loads the command list for the grid-style CommandGridViewActivity. The request model is
 * converted to JSON by the shared Gson instance and posted with the token to the same endpoint
 * that CommandListPresent uses. The reply is bound to the activity's lifecycle. On success
 * showData receives the CommandListReturnModel, and on failure showError receives the NetError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.CommandGridViewActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CommandPresent extends XPresent<CommandGridViewActivity> {

    /**
     * 获取命令
     * @param token 用户令牌
     * @param commandListRequestModel 请求参数
     */
    public void getCommandList(String token, CommandListRequestModel commandListRequestModel) {
        // Each call builds a new body from the JSON string, so changes made to the model after
        // this line do not affect the request.
        String jsonStr = GsonProvider.getInstance().getGson().toJson(commandListRequestModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .getCommandList(token, body)
                .compose(XApi.<CommandListReturnModel>getApiTransformer())
                .compose(XApi.<CommandListReturnModel>getScheduler())
                .compose(getV().<CommandListReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CommandListReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only onFail and onNext are overridden, so the view hears about the call
                        // only through showError or showData.
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CommandListReturnModel commandListReturnModel) {
                        getV().showData(commandListReturnModel);
                    }
                });
    }
}
