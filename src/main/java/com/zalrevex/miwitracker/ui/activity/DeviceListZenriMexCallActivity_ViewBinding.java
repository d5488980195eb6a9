/*
 * Finds the activity's views by id under a root view and assigns them into its package-private
 * fields. The root is either the window's decor view or one passed in. findRequiredViewAsType
 * fails when an id is absent or its view has another type. unbind clears both fields and drops the
 * target, so a repeated unbind throws IllegalStateException.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

/**
 * Binds DeviceListZenriMexCallActivity's recyclerView and springView.
 */
public class DeviceListZenriMexCallActivity_ViewBinding implements Unbinder {
  private DeviceListZenriMexCallActivity target;

  public DeviceListZenriMexCallActivity_ViewBinding(DeviceListZenriMexCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListZenriMexCallActivity_ViewBinding(DeviceListZenriMexCallActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    DeviceListZenriMexCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
  }
}
