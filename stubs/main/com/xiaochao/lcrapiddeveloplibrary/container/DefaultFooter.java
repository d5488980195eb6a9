// Stand-in for DefaultFooter (com.xiaochao.lcrapiddeveloplibrary.container), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

/**
 * SpringView Footer with a progress row (see BaseHeader).
 */
public class DefaultFooter extends BaseHeader {
    public DefaultFooter(Context context) {
    }
}
