// Stand-in for AliFooter (com.xiaochao.lcrapiddeveloplibrary.container), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;

/**
 * SpringView Footer with a progress row (see BaseHeader); the second argument is not used.
 */
public class AliFooter extends BaseHeader {
    public AliFooter(Context context, boolean showText) {
    }
}
