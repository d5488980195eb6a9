// Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), not served by Maven:
// a material BottomNavigationView with only the members this app calls.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Item animation: this view has none to switch. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** Shifting mode off shows every item's label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    public int getItemCount() {
        return getMenu().size();
    }

    /** Selects the item at this index, as a tap on it does. */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
