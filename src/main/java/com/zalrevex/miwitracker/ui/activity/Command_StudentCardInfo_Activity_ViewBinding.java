/*
 * Binds the student card screen's four edit fields and its setting button into the activity's
 * fields, and clears them on unbind. It wires no click handlers, because the activity attaches its
 * own listeners. Every lookup is required and typed, so a missing or mistyped view fails at once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class Command_StudentCardInfo_Activity_ViewBinding implements Unbinder {
  private Command_StudentCardInfo_Activity target;

  public Command_StudentCardInfo_Activity_ViewBinding(Command_StudentCardInfo_Activity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public Command_StudentCardInfo_Activity_ViewBinding(Command_StudentCardInfo_Activity target,
          View source) {
    this.target = target;

    target.schoolEdit = Utils.findRequiredViewAsType(source, R.id.schoolEdit, "field 'schoolEdit'", EditText.class);
    target.gradeEdit = Utils.findRequiredViewAsType(source, R.id.gradeEdit, "field 'gradeEdit'", EditText.class);
    target.classEdit = Utils.findRequiredViewAsType(source, R.id.classEdit, "field 'classEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.settingSbt = Utils.findRequiredViewAsType(source, R.id.settingSbt, "field 'settingSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    Command_StudentCardInfo_Activity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolEdit = null;
    target.gradeEdit = null;
    target.classEdit = null;
    target.nameEdit = null;
    target.settingSbt = null;
  }
}
