// Stand-in for JCore (cn.jiguang.api.utils), not served by Maven: only the members this app calls.
package cn.jiguang.api.utils;

import android.content.Context;

/** Keeps the data-collection consent; JPushInterface.init registers only while it is true. */
public class JCollectionAuth {
    public static boolean auth = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }
}
