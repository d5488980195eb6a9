/*
 * Connects the activity's FenceRecyclerView and FenceSpringView fields to the views with the
 * Fence_ IDs. The one-argument constructor looks them up from the window's decor view, and unbind
 * sets them back to null.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class FenceListActivity_ViewBinding implements Unbinder {
    private FenceListActivity target;

    @UiThread
    public FenceListActivity_ViewBinding(FenceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FenceListActivity_ViewBinding(FenceListActivity target, View source) {
        this.target = target;

        // Throws if either ID is missing from the layout or has another view type, so the layout
        // must provide both.
        target.FenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.Fence_RecyclerView, "field 'FenceRecyclerView'", RecyclerView.class);
        target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FenceListActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.FenceRecyclerView = null;
        target.FenceSpringView = null;
    }
}
