/*
 * Binds DeviceInfoEditActivity's edt EditText from a root view, the window's decor view by
 * default, and fails at bind time if the id is missing or is not an EditText; unbind nulls the
 * field once and throws IllegalStateException on a second call.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class DeviceInfoEditActivity_ViewBinding implements Unbinder {
  private DeviceInfoEditActivity target;

  public DeviceInfoEditActivity_ViewBinding(DeviceInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoEditActivity_ViewBinding(DeviceInfoEditActivity target, View source) {
    this.target = target;

    target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
  }

  @Override
  public void unbind() {
    DeviceInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt = null;
  }
}
