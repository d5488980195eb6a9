package com.zalrevex.miwitracker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;

/**
 * Where WeChat returns the result of LoginActivity.wechatLogin (SendAuth). The result is stored in
 * SharedPref "RespType" (errCode, 0 = authorised) and "WechatCode" (the auth code), and
 * MessageUnreadEvent(99) tells LoginActivity to continue the login; then this screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            // The SDK refuses intents it cannot verify (no WeChat app installed). A SendAuth
            // response in the SDK's own bundle form is still taken while a login is pending
            // (LoginActivity.wechatLogin resets RespType to -1).
            Bundle extras = intent.getExtras();
            if (extras != null && extras.getInt("_wxapi_command_type", -1) == new SendAuth.Resp().getType()
                    && SharedPref.getInstance(this).getInt("RespType", -1) == -1) {
                onResp(new SendAuth.Resp(extras));
            }
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SharedPref sp = SharedPref.getInstance(this);
            sp.putInt("RespType", resp.errCode);
            sp.putString("WechatCode", resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "");
            BusProvider.getBus().post(new MessageUnreadEvent(MessageUnreadEvent.WECHATRESPONE));
        }
    }
}
