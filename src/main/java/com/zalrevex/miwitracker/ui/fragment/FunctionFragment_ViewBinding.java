/*
 * Binds a FunctionFragment's progress container, list and spring-refresh view from an inflated
 * layout, and clears them on unbind.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has the wrong class, so the
    // layout must contain all three ids.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ListViewSpringView = Utils.findRequiredViewAsType(source, R.id.ListViewSpringView, "field 'ListViewSpringView'", SpringView.class);
  }

  @Override
  public void unbind() {
    FunctionFragment target = this.target;
    // Clearing target before the fields means a repeated unbind reaches this check and throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.recyclerView = null;
    target.ListViewSpringView = null;
  }
}
