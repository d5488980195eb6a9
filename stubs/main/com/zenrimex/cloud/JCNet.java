// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Network state read from ConnectivityManager (types as ConnectivityManager's, TYPE_NONE when
 * offline). A connectivity broadcast, or notifyNetChange(), tells the callbacks about a change.
 * The app adds a new helper object at every use, so a callback replaces any earlier one of the
 * same class.
 */
public class JCNet {
    public static final int TYPE_NONE = -1;
    private static final JCNet INSTANCE = new JCNet();
    final List<JCNetCallback> callbacks = new ArrayList<>();
    private Context context;
    private int lastType = TYPE_NONE;

    public static JCNet getInstance() {
        return INSTANCE;
    }

    /** Watches connectivity through the (application) context the client was created with. */
    void attach(Context c) {
        Context app = c == null || c.getApplicationContext() == null ? c : c.getApplicationContext();
        if (app == null || app == context) return;
        context = app;
        lastType = getNetType();
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                notifyNetChange();
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void addCallback(JCNetCallback callback) {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).getClass() == callback.getClass()) callbacks.remove(i);
        }
        callbacks.add(callback);
    }

    public int getNetType() {
        if (context == null) return TYPE_NONE;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : TYPE_NONE;
    }

    public boolean hasNet() {
        return getNetType() != TYPE_NONE;
    }

    /** Re-reads the network; if the type changed, tells every callback (main thread). */
    public void notifyNetChange() {
        final int now = getNetType(), old = lastType;
        if (now == old) return;
        lastType = now;
        for (final JCNetCallback cb : new ArrayList<>(callbacks)) {
            JCClient.post(new Runnable() {
                public void run() {
                    cb.onNetChange(now, old);
                }
            });
        }
    }
}
