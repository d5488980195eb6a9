/*
 * Binds the three required views of a DeviceListActivity by id. Each view is found under the
 * source view, cast to its declared type and stored in the activity's field. unbind nulls those
 * fields and marks the binding as cleared, so it can run only once. No click listeners are
 * installed here, so there is nothing to detach.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class DeviceListActivity_ViewBinding implements Unbinder {
  private DeviceListActivity target;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // Uses the window's decor view as the root to search, so any id in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // A missing id or a view of another type throws during binding, and the quoted name appears in
    // the error.
    target.addDeviceLl = Utils.findRequiredViewAsType(source, R.id.add_device_ll, "field 'addDeviceLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind throws here, because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
    target.addDeviceLl = null;
  }
}
