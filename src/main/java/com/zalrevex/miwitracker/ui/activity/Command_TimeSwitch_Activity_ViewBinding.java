/*
 * Binds the five views of the time-switch screen into the activity's package-visible fields, and
 * clears them again. The one-argument constructor looks views up under the window's decor view,
 * and the other takes any root view. Each lookup fails with the field's name in the message if the
 * id is missing or has the wrong type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_TimeSwitch_Activity_ViewBinding implements Unbinder {
  private Command_TimeSwitch_Activity target;

  public Command_TimeSwitch_Activity_ViewBinding(Command_TimeSwitch_Activity target) {
    // Uses the whole window as the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Command_TimeSwitch_Activity_ViewBinding(Command_TimeSwitch_Activity target, View source) {
    this.target = target;

    target.OpenTime_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.OpenTime_RelativeLayout, "field 'OpenTime_RelativeLayout'", RelativeLayout.class);
    target.OpenTime_TextView = Utils.findRequiredViewAsType(source, R.id.OpenTime_TextView, "field 'OpenTime_TextView'", TextView.class);
    target.CloseTime_RelativeLayout = Utils.findRequiredViewAsType(source, R.id.CloseTime_RelativeLayout, "field 'CloseTime_RelativeLayout'", RelativeLayout.class);
    target.CloseTime_TextView = Utils.findRequiredViewAsType(source, R.id.CloseTime_TextView, "field 'CloseTime_TextView'", TextView.class);
    target.Switch_Switch = Utils.findRequiredViewAsType(source, R.id.Switch_Switch, "field 'Switch_Switch'", Switch.class);
  }

  @Override
  public void unbind() {
    Command_TimeSwitch_Activity target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what marks these bindings as released for any later unbind call.
    this.target = null;

    target.OpenTime_RelativeLayout = null;
    target.OpenTime_TextView = null;
    target.CloseTime_RelativeLayout = null;
    target.CloseTime_TextView = null;
    target.Switch_Switch = null;
  }
}
