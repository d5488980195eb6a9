/*
 * Connects the RongIM client with the given token and logs the outcome. On success it turns off
 * the SDK heartbeat, then cancels the push heartbeat and stops the push service and push client
 * using the application context. A connection error is only logged, and the database-open callback
 * does nothing.
 */
package com.zalrevex.miwitracker.utils;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.App;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;

public class VideoCallUtils {
    public static void connnect(String token) {
        //连接融云
        LogUtils.e("connnect=" + token);
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            /**
             * 连接融云成功
             *
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                // Any exception from cancelling the SDK heartbeat is swallowed, so the three push
                // shutdown calls below still run.
                try {
                    RongIMClient.getInstance().cancelSDKHeartBeat();
                } catch (Exception e) {
                }
                RongPushClient.cancelPushHeartBeat(App.getContext());
                RongPushClient.stopService(App.getContext());
                RongPushClient.stopRongPush(App.getContext());
                LogUtils.e("onSuccess=" + userid);
            }

            /**
             * 连接融云失败
             *
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                LogUtils.e("ConnectionErrorCode=" + errorCode.toString());
            }

            // The database open status is received but ignored.
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
    }
}
