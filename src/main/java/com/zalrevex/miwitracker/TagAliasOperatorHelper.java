/*
 * Turns each JPush result callback into one info line under the "JPushTagAlias" tag. The four
 * public callbacks differ only in the label they pass to log(), and nothing is stored between
 * calls, so they may arrive in any order.
 */
package com.zalrevex.miwitracker;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives JPush's tag/alias/mobile-number operation results from MyJPushMessageReceiver and logs
 * them (error code 0 = success). Retrying is left to the receiver.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JPushTagAlias";
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tag", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        // Calls getErrorCode() directly, so a null message throws NullPointerException here. The
        // message's own toString() supplies the rest of the line.
        Log.i(TAG, operation + " operation result: errorCode=" + jPushMessage.getErrorCode() + ", " + jPushMessage);
    }
}
