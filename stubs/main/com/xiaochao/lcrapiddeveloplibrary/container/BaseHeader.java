// Stand-in for the SpringView header/footer base (com.xiaochao.lcrapiddeveloplibrary.container), not served by Maven: only what this app's calls need.
package com.xiaochao.lcrapiddeveloplibrary.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Header or footer of a SpringView: a 60 dp row with a spinning progress bar, shown while
 * refreshing or loading more.
 */
public abstract class BaseHeader {
    public View getView(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        row.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        return row;
    }

    /** Height of the row in pixels; also the pull distance that triggers it. */
    public int getHeight(Context context) {
        return (int) (60 * context.getResources().getDisplayMetrics().density);
    }
}
