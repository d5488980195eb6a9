// Stand-in for AliHeader (com.xiaochao.lcrapiddeveloplibrary.container), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

/**
 * SpringView Header with a progress row (see BaseHeader); the second argument is not used.
 */
public class AliHeader extends BaseHeader {
    public AliHeader(Context context, boolean showText) {
    }
}
