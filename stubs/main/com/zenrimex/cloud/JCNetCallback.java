// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

public interface JCNetCallback {
    void onNetChange(int newNetType, int oldNetType);
}
