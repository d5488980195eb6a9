/*
 * Connects the fields of Command_SetSwitch_Activity to the views of its layout, including the
 * 9203-only row and its centre-number switch, and releases them on unbind. The one-argument
 * constructor looks up views under the activity's decor view, so the content view must already be
 * set.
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

public class Command_SetSwitch_Activity_ViewBinding implements Unbinder {
  private Command_SetSwitch_Activity target;

  @UiThread
  public Command_SetSwitch_Activity_ViewBinding(Command_SetSwitch_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Command_SetSwitch_Activity_ViewBinding(Command_SetSwitch_Activity target, View source) {
    this.target = target;

    // Each field is looked up by id under source and cast to its declared type; the quoted text
    // names the field when a required view is missing.
    target.Switch_TextView = Utils.findRequiredViewAsType(source, R.id.Switch_TextView, "field 'Switch_TextView'", TextView.class);
    target.Switch_Switch = Utils.findRequiredViewAsType(source, R.id.Switch_Switch, "field 'Switch_Switch'", SwitchCompat.class);
    target.radio_Relative = Utils.findRequiredViewAsType(source, R.id.radio_Relative, "field 'radio_Relative'", RelativeLayout.class);
    target.centerNumber_Switch = Utils.findRequiredViewAsType(source, R.id.centerNumber_Switch, "field 'centerNumber_Switch'", SwitchCompat.class);
    target.Tips_TextView = Utils.findRequiredViewAsType(source, R.id.Tips_TextView, "field 'Tips_TextView'", TextView.class);
    target.Setting_Button = Utils.findRequiredViewAsType(source, R.id.Setting_Button, "field 'Setting_Button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Command_SetSwitch_Activity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Switch_TextView = null;
    target.Switch_Switch = null;
    target.radio_Relative = null;
    target.centerNumber_Switch = null;
    target.Tips_TextView = null;
    target.Setting_Button = null;
  }
}
