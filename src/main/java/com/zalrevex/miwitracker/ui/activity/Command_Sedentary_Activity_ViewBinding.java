/*
 * Binds the eight views of Command_Sedentary_Activity: the constructor looks up each view by id
 * under a root view and stores it in the activity's matching field, and unbind later sets those
 * same fields back to null. The one-argument constructor uses the activity window's decor view as
 * the root, so the activity's content view must already be set when it runs. Each lookup throws an
 * exception that names the field if the id is missing or the view has another type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_Sedentary_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; unbind uses null here to mean the bindings
   * are gone.
   */
  private Command_Sedentary_Activity target;

  public Command_Sedentary_Activity_ViewBinding(Command_Sedentary_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_Sedentary_Activity_ViewBinding(Command_Sedentary_Activity target, View source) {
    this.target = target;

    target.intervalEdit = Utils.findRequiredViewAsType(source, R.id.intervalEdit, "field 'intervalEdit'", EditText.class);
    target.allSwitch = Utils.findRequiredViewAsType(source, R.id.allSwitch, "field 'allSwitch'", Switch.class);
    target.noonSwitch = Utils.findRequiredViewAsType(source, R.id.noonSwitch, "field 'noonSwitch'", Switch.class);
    target.noonStartTime = Utils.findRequiredViewAsType(source, R.id.noonStartTime, "field 'noonStartTime'", TextView.class);
    target.noonEndTimeText = Utils.findRequiredViewAsType(source, R.id.noonEndTimeText, "field 'noonEndTimeText'", TextView.class);
    target.nightSwitch = Utils.findRequiredViewAsType(source, R.id.nightSwitch, "field 'nightSwitch'", Switch.class);
    target.nightStartTime = Utils.findRequiredViewAsType(source, R.id.nightStartTime, "field 'nightStartTime'", TextView.class);
    target.nightEndTimeText = Utils.findRequiredViewAsType(source, R.id.nightEndTimeText, "field 'nightEndTimeText'", TextView.class);
  }

  @Override
  public void unbind() {
    Command_Sedentary_Activity target = this.target;
    // Reading the field into a local and then nulling it makes unbind work once; a second call
    // finds null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intervalEdit = null;
    target.allSwitch = null;
    target.noonSwitch = null;
    target.noonStartTime = null;
    target.noonEndTimeText = null;
    target.nightSwitch = null;
    target.nightStartTime = null;
    target.nightEndTimeText = null;
  }
}
