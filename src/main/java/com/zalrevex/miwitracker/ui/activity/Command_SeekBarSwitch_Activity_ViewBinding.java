/*
 * Binds the switch, radius label and radius slider of Command_SeekBarSwitch_Activity by id under a
 * root view, and unbind clears the three fields again. The one-argument form takes its root from
 * the activity window's decor view.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_SeekBarSwitch_Activity_ViewBinding implements Unbinder {
  private Command_SeekBarSwitch_Activity target;

  public Command_SeekBarSwitch_Activity_ViewBinding(Command_SeekBarSwitch_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_SeekBarSwitch_Activity_ViewBinding(Command_SeekBarSwitch_Activity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.Switch_Switch = Utils.findRequiredViewAsType(source, R.id.Switch_Switch, "field 'Switch_Switch'", Switch.class);
    target.radiusText = Utils.findRequiredViewAsType(source, R.id.radiusText, "field 'radiusText'", TextView.class);
    target.radiusSeekBar = Utils.findRequiredViewAsType(source, R.id.radiusSeekBar, "field 'radiusSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    Command_SeekBarSwitch_Activity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Switch_Switch = null;
    target.radiusText = null;
    target.radiusSeekBar = null;
  }
}
