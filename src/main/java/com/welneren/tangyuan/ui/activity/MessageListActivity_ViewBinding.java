/*
 * Binds the recycler view and the spring view of MessageListActivity's layout into its fields, and
 * clears them on unbind. The constructor searches the decor view, or a given root, by ID and fails
 * on a missing or mistyped view. unbind nulls the same two fields and throws if it is called a
 * second time.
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

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // The content view must already be set, because the lookup starts from the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.FenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.Fence_RecyclerView, "field 'FenceRecyclerView'", RecyclerView.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.FenceRecyclerView = null;
    target.FenceSpringView = null;
  }
}
