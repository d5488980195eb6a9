// Stand-in for RongCloud IMLib (io.rong.imlib), not served by Maven: only the members this app calls.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No IM server: connect keeps the token and succeeds (on the main thread) with the user id taken
 * from the token (the part before '@', or the whole token); an empty token fails. Tests read the
 * public fields.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    public String appKey;
    public String token;
    public String currentUserId;
    public boolean connected;
    public boolean sdkHeartBeatCancelled;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        INSTANCE.appKey = appKey;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        INSTANCE.token = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (token == null || token.isEmpty()) {
                    INSTANCE.connected = false;
                    if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                INSTANCE.currentUserId = token.indexOf('@') > 0 ? token.substring(0, token.indexOf('@')) : token;
                INSTANCE.connected = true;
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(INSTANCE.currentUserId);
                }
            }
        });
    }

    public void logout() {
        connected = false;
        currentUserId = null;
    }

    public void cancelSDKHeartBeat() {
        sdkHeartBeatCancelled = true;
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);
        public abstract void onError(ConnectionErrorCode errorCode);
        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT, RC_CONN_TOKEN_EXPIRE, RC_CONNECTION_EXIST }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }
}
