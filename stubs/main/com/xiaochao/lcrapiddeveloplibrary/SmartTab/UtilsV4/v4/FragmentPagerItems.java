// Stand-in for FragmentPagerItems (com.xiaochao.lcrapiddeveloplibrary.SmartTab), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a FragmentPagerItemAdapter, in tab order.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    public FragmentPagerItems(Context context) {
    }
}
