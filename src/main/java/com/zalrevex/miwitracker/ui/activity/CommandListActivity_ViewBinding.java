/*
 * Binds the activity's recyclerView and springview fields to views looked up by id, either in the
 * window's decor view or in a given root, and sets them back to null on unbind.
 * findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class CommandListActivity_ViewBinding implements Unbinder {
  private CommandListActivity target;

  public CommandListActivity_ViewBinding(CommandListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommandListActivity_ViewBinding(CommandListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    CommandListActivity target = this.target;
    // target is set to null on the first unbind, so any later call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springview = null;
  }
}
