/*
 * Butter Knife binding for the interval screen. The constructor looks up the four views by id in
 * the given root view, or in the window's decor view, and assigns them to the activity's
 * package-private fields; unbind clears them. findRequiredViewAsType throws with the field's name
 * when a view is missing or has the wrong type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_TimeInterval_Activity_ViewBinding implements Unbinder {
  private Command_TimeInterval_Activity target;

  public Command_TimeInterval_Activity_ViewBinding(Command_TimeInterval_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_TimeInterval_Activity_ViewBinding(Command_TimeInterval_Activity target, View source) {
    this.target = target;

    target.Interval_EditText = Utils.findRequiredViewAsType(source, R.id.Interval_EditText, "field 'Interval_EditText'", EditText.class);
    target.Tips_TextView = Utils.findRequiredViewAsType(source, R.id.Tips_TextView, "field 'Tips_TextView'", TextView.class);
    target.Interval_Clear = Utils.findRequiredViewAsType(source, R.id.Interval_Clear, "field 'Interval_Clear'", ImageView.class);
    target.Setting_Button = Utils.findRequiredViewAsType(source, R.id.Setting_Button, "field 'Setting_Button'", Button.class);
  }

  @Override
  public void unbind() {
    Command_TimeInterval_Activity target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Interval_EditText = null;
    target.Tips_TextView = null;
    target.Interval_Clear = null;
    target.Setting_Button = null;
  }
}
