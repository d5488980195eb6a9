/*
 * Binds three views of a fragment's layout into its fields and later releases them. The
 * constructor looks each view up by resource id in the given root view and casts it to the field's
 * type. unbind then nulls those fields and the stored target, so it succeeds once per binding and
 * any later call throws.
 */
package com.welneren.tangyuan.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class VCallListFragment_ViewBinding implements Unbinder {
    private VCallListFragment target;

    @UiThread
    public VCallListFragment_ViewBinding(VCallListFragment target, View source) {
        this.target = target;

        // A required lookup: if the id is missing from the source view, construction fails here
        // instead of leaving a null field behind.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VCallListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.springView = null;
        target.progressActivity = null;
    }
}
