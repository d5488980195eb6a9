/*
 * Binds the seven views of Command_HeartRateSetting_Activity for Butter Knife and releases them
 * again. The one-argument constructor searches the activity's decor view. The two-argument one
 * looks up each id under the given root and casts it to EditText or Button through
 * Utils.findRequiredViewAsType, which fails when a view is missing or of the wrong type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_HeartRateSetting_Activity_ViewBinding implements Unbinder {
  private Command_HeartRateSetting_Activity target;

  public Command_HeartRateSetting_Activity_ViewBinding(Command_HeartRateSetting_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_HeartRateSetting_Activity_ViewBinding(Command_HeartRateSetting_Activity target,
      View source) {
    this.target = target;

    target.HeartRate_MAX = Utils.findRequiredViewAsType(source, R.id.HeartRate_MAX, "field 'HeartRate_MAX'", EditText.class);
    target.HeartRate_MIN = Utils.findRequiredViewAsType(source, R.id.HeartRate_MIN, "field 'HeartRate_MIN'", EditText.class);
    target.SystolicHeart_MAX = Utils.findRequiredViewAsType(source, R.id.SystolicHeart_MAX, "field 'SystolicHeart_MAX'", EditText.class);
    target.SystolicHeart_MIN = Utils.findRequiredViewAsType(source, R.id.SystolicHeart_MIN, "field 'SystolicHeart_MIN'", EditText.class);
    target.Diastolic_MAX = Utils.findRequiredViewAsType(source, R.id.Diastolic_MAX, "field 'Diastolic_MAX'", EditText.class);
    target.Diastolic_MIN = Utils.findRequiredViewAsType(source, R.id.Diastolic_MIN, "field 'Diastolic_MIN'", EditText.class);
    target.Setting_Button = Utils.findRequiredViewAsType(source, R.id.Setting_Button, "field 'Setting_Button'", Button.class);
  }

  @Override
  public void unbind() {
    Command_HeartRateSetting_Activity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity no longer holds those views after
    // unbinding.
    target.HeartRate_MAX = null;
    target.HeartRate_MIN = null;
    target.SystolicHeart_MAX = null;
    target.SystolicHeart_MIN = null;
    target.Diastolic_MAX = null;
    target.Diastolic_MIN = null;
    target.Setting_Button = null;
  }
}
