/*
 * Connects to the RongIM messaging service when started with ACTION_CONNECT_RONG_IM and a
 * non-empty token extra, and then prepares the app's call module. On a successful connection it
 * sets a 360x640, 15 fps video profile. It then calls the call module's onConnected, onCreate and
 * onViewCreated in that order, passing the token and this service. onBind returns null, so the
 * service offers no bound interface.
 */
package com.welneren.tangyuan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import timber.log.Timber;

public class VideoCallService extends Service {

    public static final String ACTION_CONNECT_RONG_IM = "com.welneren.tangyuan.ACTION_CONNECT_RONG_IM";

    public static final String EXTRA_TOKEN = "token";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action skips the connection and only falls through to the
        // superclass result.
        if (intent != null && ACTION_CONNECT_RONG_IM.equals(intent.getAction())) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            // Logs only whether a token arrived, as a boolean, never the token text.
            Timber.i("-------rong token received: %s", !TextUtils.isEmpty(token));
            if (!TextUtils.isEmpty(token)) {
                connectRongIM(token);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void connectRongIM(final String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Timber.w("-----onTokenIncorrect-----");
            }

            @Override
            public void onSuccess(String s) {
                Timber.w("-----onSuccess-----");
                RongCallClient.getInstance().setVideoProfile(RongCallCommon.CallVideoProfile.VD_360x640_15f);
                App.getInstance().getCallModule().onConnected(token);
                App.getInstance().getCallModule().onCreate(VideoCallService.this);
                App.getInstance().getCallModule().onViewCreated();
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                Timber.e("-----onTokenIncorrect-----code: %d, message: %s", code.getValue(), code.getMessage());
            }
        });
    }
}
