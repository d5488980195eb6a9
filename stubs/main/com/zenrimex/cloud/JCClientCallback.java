// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

public interface JCClientCallback {
    void onClientStateChange(int state, int prevState);

    void onLogin(boolean success, int reason);

    void onLogout(int reason);
}
