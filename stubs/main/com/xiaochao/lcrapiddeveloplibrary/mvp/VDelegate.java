// Stand-in for VDelegate (com.xiaochao.lcrapiddeveloplibrary.mvp), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.content.Context;
import android.widget.Toast;

/**
 * View helper of an XActivity (getvDelegate()).
 */
public class VDelegate {
    private final Context context;

    VDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
