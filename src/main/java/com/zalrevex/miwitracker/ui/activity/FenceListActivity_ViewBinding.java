/*
 * Fills FenceListActivity's two annotated view fields with the views carrying the matching ids and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * each lookup fails if its view is missing or of another type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class FenceListActivity_ViewBinding implements Unbinder {
  private FenceListActivity target;

  public FenceListActivity_ViewBinding(FenceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenceListActivity_ViewBinding(FenceListActivity target, View source) {
    this.target = target;

    target.FenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.Fence_RecyclerView, "field 'FenceRecyclerView'", RecyclerView.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
  }

  @Override
  public void unbind() {
    FenceListActivity target = this.target;
    // target is nulled before the fields are cleared, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FenceRecyclerView = null;
    target.FenceSpringView = null;
  }
}
