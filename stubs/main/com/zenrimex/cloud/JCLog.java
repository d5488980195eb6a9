// Stand-in for the ZenriMex call SDK's log (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

import android.util.Log;

public class JCLog {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
