/*
 * Connects MessagePhoneListActivity's two list views to their layout ids. The single-argument
 * constructor looks them up in the window's decor view, and each lookup requires the view to exist
 * and to match the expected type. unbind clears both fields and this object's target.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class MessagePhoneListActivity_ViewBinding implements Unbinder {
  private MessagePhoneListActivity target;

  public MessagePhoneListActivity_ViewBinding(MessagePhoneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessagePhoneListActivity_ViewBinding(MessagePhoneListActivity target, View source) {
    this.target = target;

    target.FenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.Fence_RecyclerView, "field 'FenceRecyclerView'", RecyclerView.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
  }

  @Override
  public void unbind() {
    MessagePhoneListActivity target = this.target;
    // A second unbind call throws, because the first one nulls target; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FenceRecyclerView = null;
    target.FenceSpringView = null;
  }
}
