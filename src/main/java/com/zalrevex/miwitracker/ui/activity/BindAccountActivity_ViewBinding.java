/*
 * Connects the BindAccountActivity fields to views in its layout and routes clicks on the eye
 * icon, login button and register link to onViewClicked. The constructor must run after the layout
 * is set, because it looks up each ID and throws if one is missing. unbind later detaches the
 * listeners and nulls the fields, and it may run only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field and uses the null value to reject a second call.
     */
    private BindAccountActivity target;

    /**
     * These view references are kept only so unbind can remove the click listeners.
     */
    private View viewPwdRightIcon;
    private View viewLoginBtn;
    private View viewRegisterTv;

    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        // Uses the window's decor view as the search root, so every ID in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the view is absent
        // or has another type.
        target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phoneNumberEdt'", EditText.class);
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pwd_right_icon, "field 'pwd_right_icon' and method 'onViewClicked'");
        target.pwd_right_icon = Utils.castView(view, R.id.pwd_right_icon, "field 'pwd_right_icon'", ImageView.class);
        viewPwdRightIcon = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
        // which switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.login_btn, "field 'mBtnLogin'", SuperButton.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv, "field 'register_tv' and method 'onViewClicked'");
        target.register_tv = Utils.castView(view, R.id.register_tv, "field 'register_tv'", TextView.class);
        viewRegisterTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind fail at the check above.
        this.target = null;

        target.phoneNumberEdt = null;
        target.passwordEdt = null;
        target.pwd_right_icon = null;
        target.mBtnLogin = null;
        target.register_tv = null;

        // Removing the listeners drops their references to the activity, which they hold through
        // target.
        viewPwdRightIcon.setOnClickListener(null);
        viewPwdRightIcon = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewRegisterTv.setOnClickListener(null);
        viewRegisterTv = null;
    }
}
