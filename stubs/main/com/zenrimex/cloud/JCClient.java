// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The account of the call service. There is one client per process (the app builds a new helper,
 * hence calls create, at every use): create keeps the latest callback. No server: login succeeds
 * for a non-empty user id while there is a network (state LOGINED = 3), logout returns to IDLE.
 * Callbacks come on the main thread after the call returns, as with the real SDK.
 */
public class JCClient {
    public static final int STATE_NOT_INIT = 0, STATE_IDLE = 1, STATE_LOGINING = 2, STATE_LOGINED = 3, STATE_LOGOUTING = 4;
    public static final int REASON_NONE = 0, REASON_AUTH = 1, REASON_NETWORK = 2;

    public static class CreateParam {
    }

    public static class LoginParam {
    }

    static JCClient instance;
    public Context context;
    public String appKey;
    public JCClientCallback callback;
    public String userId, password, displayName;
    private int state = STATE_IDLE;

    public static JCClient create(Context context, String appKey, JCClientCallback callback, CreateParam param) {
        if (instance == null) instance = new JCClient();
        instance.context = context;
        instance.appKey = appKey;
        instance.callback = callback;
        JCNet.getInstance().attach(context);
        return instance;
    }

    /** Test hook: forget the client, call and media device (and net callbacks) between tests. */
    public static void reset() {
        instance = null;
        JCCall.instance = null;
        JCMediaDevice.instance = null;
        JCNet.getInstance().callbacks.clear();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public int getState() {
        return state;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean login(String userId, String password, LoginParam param) {
        if (state != STATE_IDLE) return false;
        this.userId = userId;
        this.password = password;
        setState(STATE_LOGINING);
        final boolean ok = userId != null && !userId.isEmpty() && JCNet.getInstance().hasNet();
        post(new Runnable() {
            public void run() {
                setState(ok ? STATE_LOGINED : STATE_IDLE);
                if (callback != null) callback.onLogin(ok, ok ? REASON_NONE : REASON_AUTH);
            }
        });
        return true;
    }

    public boolean logout() {
        if (state == STATE_IDLE || state == STATE_LOGOUTING) return false;
        setState(STATE_LOGOUTING);
        post(new Runnable() {
            public void run() {
                setState(STATE_IDLE);
                if (callback != null) callback.onLogout(REASON_NONE);
            }
        });
        return true;
    }

    private void setState(final int newState) {
        final int prev = state;
        state = newState;
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onClientStateChange(newState, prev);
            }
        });
    }
}
