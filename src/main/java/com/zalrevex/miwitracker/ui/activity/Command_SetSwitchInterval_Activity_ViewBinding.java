/*
 * Connects the fields of Command_SetSwitchInterval_Activity to the views of its layout and
 * releases them again. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set when it runs; the two-argument one searches any given root.
 * unbind clears each field and the stored target.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_SetSwitchInterval_Activity_ViewBinding implements Unbinder {
  private Command_SetSwitchInterval_Activity target;

  @UiThread
  public Command_SetSwitchInterval_Activity_ViewBinding(Command_SetSwitchInterval_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Command_SetSwitchInterval_Activity_ViewBinding(Command_SetSwitchInterval_Activity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's declared type; the
    // quoted text names the field when a required view is missing.
    target.Switch_TextView = Utils.findRequiredViewAsType(source, R.id.Switch_TextView, "field 'Switch_TextView'", TextView.class);
    target.Switch_Switch = Utils.findRequiredViewAsType(source, R.id.Switch_Switch, "field 'Switch_Switch'", SwitchCompat.class);
    target.Interval_Relative = Utils.findRequiredViewAsType(source, R.id.Interval_Relative, "field 'Interval_Relative'", RelativeLayout.class);
    target.Interval_TextView = Utils.findRequiredViewAsType(source, R.id.Interval_TextView, "field 'Interval_TextView'", TextView.class);
    target.Tips_TextView = Utils.findRequiredViewAsType(source, R.id.Tips_TextView, "field 'Tips_TextView'", TextView.class);
    target.Setting_Button = Utils.findRequiredViewAsType(source, R.id.Setting_Button, "field 'Setting_Button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Command_SetSwitchInterval_Activity target = this.target;
    // Because target is cleared first, a second unbind call fails here rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Switch_TextView = null;
    target.Switch_Switch = null;
    target.Interval_Relative = null;
    target.Interval_TextView = null;
    target.Tips_TextView = null;
    target.Setting_Button = null;
  }
}
