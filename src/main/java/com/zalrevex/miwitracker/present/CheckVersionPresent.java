/*
 * Asks the server about the app version on behalf of MainActivity. checkVersion turns the request
 * model into a JSON body with the shared Gson instance and posts it with the user token. The reply
 * passes through the transformer and scheduler from XApi and is then bound to the activity's
 * lifecycle. A CheckVersionReturnModel goes to showData and a NetError to showError.
 */
package com.zalrevex.miwitracker.present;

import com.zalrevex.miwitracker.model.CheckVersionRequestModel;
import com.zalrevex.miwitracker.model.CheckVersionReturnModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XPresent;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CheckVersionPresent extends XPresent<MainActivity> {


    /**
     * 检查版本号
     *
     * @param token                     用户令牌
     * @param checkVersionRequestModel 请求对象
     */
    public void checkVersion(String token, CheckVersionRequestModel checkVersionRequestModel) {
        String jsonStr = GsonProvider.getInstance().getGson().toJson(checkVersionRequestModel);
        // The media type string declares both JSON content and the UTF-8 charset for the Gson
        // output that is sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Api.getGankService()
                .checkVersion(token, body)
                .compose(XApi.<CheckVersionReturnModel>getApiTransformer())
                .compose(XApi.<CheckVersionReturnModel>getScheduler())
                .compose(getV().<CheckVersionReturnModel>bindToLifecycle())
                .subscribe(new ApiSubcriber<CheckVersionReturnModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(CheckVersionReturnModel checkVersionReturnModel) {
                        getV().showData(checkVersionReturnModel);
                    }
                });
    }

}
