/*
 * Binds four views of Command_ClassTimeEdit_Activity to its fields through Butterknife: two
 * LinearLayouts, an EditText and a TextView. unbind releases them again.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_ClassTimeEdit_Activity_ViewBinding implements Unbinder {
    private Command_ClassTimeEdit_Activity target;

    public Command_ClassTimeEdit_Activity_ViewBinding(Command_ClassTimeEdit_Activity target) {
        // With no explicit root, views are looked up under the window's decor view, so the
        // activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public Command_ClassTimeEdit_Activity_ViewBinding(Command_ClassTimeEdit_Activity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type, so all four ids must exist.
        target.interValLinear = Utils.findRequiredViewAsType(source, R.id.interValLinear, "field 'interValLinear'", LinearLayout.class);
        target.Interval_EditText = Utils.findRequiredViewAsType(source, R.id.Interval_EditText, "field 'Interval_EditText'", EditText.class);
        target.interSelectLinear = Utils.findRequiredViewAsType(source, R.id.interSelectLinear, "field 'interSelectLinear'", LinearLayout.class);
        target.intervalText = Utils.findRequiredViewAsType(source, R.id.intervalText, "field 'intervalText'", TextView.class);
    }

    @Override
    public void unbind() {
        Command_ClassTimeEdit_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a second unbind finds it null and throws
        // instead of running again.
        this.target = null;

        target.interValLinear = null;
        target.Interval_EditText = null;
        target.interSelectLinear = null;
        target.intervalText = null;
    }
}
