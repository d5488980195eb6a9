/*
 * Connects ChangeMasterUserActivity's recycler view, refresh view and progress container to the
 * views with the matching ids, and clears those fields again on unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one accepts any
 * root view. Each lookup is required and fails with the quoted field name when the id is missing
 * or the view has another type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class ChangeMasterUserActivity_ViewBinding implements Unbinder {
    private ChangeMasterUserActivity target;

    @UiThread
    public ChangeMasterUserActivity_ViewBinding(ChangeMasterUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeMasterUserActivity_ViewBinding(ChangeMasterUserActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
        target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeMasterUserActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views once bindings are
        // released.
        target.recyclerView = null;
        target.springView = null;
        target.progressActivity = null;
    }
}
