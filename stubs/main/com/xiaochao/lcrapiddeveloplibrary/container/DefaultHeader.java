// Stand-in for DefaultHeader (com.xiaochao.lcrapiddeveloplibrary.container), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

/**
 * SpringView Header with a progress row (see BaseHeader).
 */
public class DefaultHeader extends BaseHeader {
    public DefaultHeader(Context context) {
    }
}
