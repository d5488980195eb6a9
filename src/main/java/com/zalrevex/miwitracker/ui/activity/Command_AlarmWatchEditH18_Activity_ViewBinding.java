/*
 * Binds six views of the activity's layout into its fields by id and clears them again. The
 * constructor looks each view up under the source view and casts it to SuperTextView or
 * SuperButton, failing if one is missing or of another type, so it must run after the layout is
 * set. unbind nulls the same fields and may be called only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

public class Command_AlarmWatchEditH18_Activity_ViewBinding implements Unbinder {
    private Command_AlarmWatchEditH18_Activity target;

    public Command_AlarmWatchEditH18_Activity_ViewBinding(Command_AlarmWatchEditH18_Activity target) {
        // Without an explicit root, views are searched from the window's decor view, which covers
        // the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public Command_AlarmWatchEditH18_Activity_ViewBinding(Command_AlarmWatchEditH18_Activity target, View source) {
        this.target = target;

        target.switchStv = Utils.findRequiredViewAsType(source, R.id.switchStv, "field 'switchStv'", SuperTextView.class);
        target.repeatStv = Utils.findRequiredViewAsType(source, R.id.repeatStv, "field 'repeatStv'", SuperTextView.class);
        target.timeStv = Utils.findRequiredViewAsType(source, R.id.timeStv, "field 'timeStv'", SuperTextView.class);
        target.nameStv = Utils.findRequiredViewAsType(source, R.id.nameStv, "field 'nameStv'", SuperTextView.class);
        target.typeStv = Utils.findRequiredViewAsType(source, R.id.typeStv, "field 'typeStv'", SuperTextView.class);
        target.deleteSbt = Utils.findRequiredViewAsType(source, R.id.deleteSbt, "field 'deleteSbt'", SuperButton.class);
    }

    @Override
    public void unbind() {
        Command_AlarmWatchEditH18_Activity target = this.target;
        // A second unbind throws here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchStv = null;
        target.repeatStv = null;
        target.timeStv = null;
        target.nameStv = null;
        target.typeStv = null;
        target.deleteSbt = null;
    }
}
