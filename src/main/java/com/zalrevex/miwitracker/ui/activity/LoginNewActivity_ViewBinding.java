/*
 * Wires LoginNewActivity's four view fields and sends clicks on login_getyan, loginBtn and
 * oneClickLogin to its onClick. It keeps those three views so unbind can detach their listeners
 * and clear the activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  private View view2131296610;

  private View view2131296715;

  private View view2131296712;

  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Searches from the window's decor view, so any id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    // login_getyan and loginBtn are stored on the activity and given listeners; oneClickLogin gets
    // only a listener, so this class is its only holder.
    view = Utils.findRequiredView(source, R.id.login_getyan, "field 'loginGetyan' and method 'onClick'");
    target.loginGetyan = Utils.castView(view, R.id.login_getyan, "field 'loginGetyan'", TextView.class);
    // Kept so unbind can remove this listener later.
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", SuperButton.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneClickLogin, "method 'onClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // target is set to null right after this check, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.loginGetyan = null;
    target.loginBtn = null;

    // Listeners are detached before the references are cleared, so these views stop forwarding
    // clicks to the released activity.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
