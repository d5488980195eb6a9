/*
 * Binds the list view and send button of Command_AlarmWatchListH18_Activity to its fields through
 * Butterknife, and clears them again on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class Command_AlarmWatchListH18_Activity_ViewBinding implements Unbinder {
    private Command_AlarmWatchListH18_Activity target;

    public Command_AlarmWatchListH18_Activity_ViewBinding(Command_AlarmWatchListH18_Activity target) {
        // With no explicit root, views are looked up under the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Command_AlarmWatchListH18_Activity_ViewBinding(Command_AlarmWatchListH18_Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.sendSbt = Utils.findRequiredViewAsType(source, R.id.sendSbt, "field 'sendSbt'", SuperButton.class);
    }

    @Override
    public void unbind() {
        Command_AlarmWatchListH18_Activity target = this.target;
        // unbind may run only once: the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.sendSbt = null;
    }
}
