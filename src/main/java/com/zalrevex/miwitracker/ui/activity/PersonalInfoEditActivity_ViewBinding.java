/*
 * Connects PersonalInfoEditActivity to its layout by finding the EditText with id edt and storing
 * it in the activity's edt field, then clears that field on unbind. The one-argument constructor
 * searches the window's decor view.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class PersonalInfoEditActivity_ViewBinding implements Unbinder {
    private PersonalInfoEditActivity target;

    public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity target, View source) {
        this.target = target;

        target.edt = Utils.findRequiredViewAsType(source, R.id.edt, "field 'edt'", EditText.class);
    }

    @Override
    public void unbind() {
        PersonalInfoEditActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt = null;
    }
}
