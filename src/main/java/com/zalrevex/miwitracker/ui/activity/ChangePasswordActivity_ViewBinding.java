/*
 * Finds the three password fields and the submit button in ChangePasswordActivity's layout, sends
 * submit clicks to onViewClicked, and undoes both on unbind. Clicks pass through a debouncing
 * listener, which drops repeated taps that arrive back to back. The button is kept in view7f09019d
 * so unbind can detach its listener later.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View view7f09019d;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // By default the views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.pwdOldEdt = Utils.findRequiredViewAsType(source, R.id.old_pwd_edt, "field 'pwdOldEdt'", EditText.class);
        target.pwdNewEdt = Utils.findRequiredViewAsType(source, R.id.new_pwd_edt, "field 'pwdNewEdt'", EditText.class);
        target.pwdNewAgainEdt = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_edt, "field 'pwdNewAgainEdt'", EditText.class);
        // A missing id throws with the quoted method name, just as a missing field does.
        view = Utils.findRequiredView(source, R.id.change_pwd_sbt, "method 'onViewClicked'");
        view7f09019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pwdOldEdt = null;
        target.pwdNewEdt = null;
        target.pwdNewAgainEdt = null;

        // Clearing the listener drops the anonymous listener's reference to the activity, in
        // addition to the field references cleared above.
        view7f09019d.setOnClickListener(null);
        view7f09019d = null;
    }
}
