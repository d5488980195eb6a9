/*
 * Wires LoginNewActivity's views and clicks. The constructor looks up the two edit fields, the
 * code button and the login button by id and stores them in the activity's fields, and it routes
 * clicks on those two buttons and on oneClickLogin to the activity's onClick. Every lookup is
 * required, so a layout missing any of these ids fails right here instead of later. unbind
 * reverses the wiring and may run only once.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welneren.tangyuan.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  private View loginGetyanView;

  private View loginBtnView;

  private View oneClickLoginView;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_getyan, "field 'loginGetyan' and method 'onClick'");
    target.loginGetyan = Utils.castView(view, R.id.login_getyan, "field 'loginGetyan'", TextView.class);
    loginGetyanView = view;
    // The debouncing listener drops quick repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", SuperButton.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // oneClickLogin has no field in the activity; the view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.oneClickLogin, "method 'onClick'");
    oneClickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdit = null;
    target.codeEdit = null;
    target.loginGetyan = null;
    target.loginBtn = null;

    // Clearing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    loginGetyanView.setOnClickListener(null);
    loginGetyanView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    oneClickLoginView.setOnClickListener(null);
    oneClickLoginView = null;
  }
}
