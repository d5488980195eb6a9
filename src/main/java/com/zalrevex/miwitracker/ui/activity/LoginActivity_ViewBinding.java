/*
 * Wires a LoginActivity's view fields and click handling to views found under a root view, and
 * later undoes that wiring. The constructor looks up each required view by id and stores it into
 * the activity's fields. Six of those views also get a debouncing click listener that forwards to
 * the activity's onViewClicked, and this object keeps them in its own fields so unbind can detach
 * the listeners. unbind works once: it clears the activity's fields and the kept views, and a
 * second call throws.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats that null as the sign that the bindings are already
   * gone.
   */
  private LoginActivity target;

  /**
   * Each of these viewNNNN fields holds a view that was given a click listener, so unbind can
   * remove that listener later.
   */
  private View view2131296691;

  private View view2131296507;

  private View view2131296715;

  private View view2131296853;

  private View view2131296375;

  private View view2131296365;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure message.
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phoneNumberEdt'", EditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.pwd_right_icon, "field 'pwd_right_icon' and method 'onViewClicked'");
    target.pwd_right_icon = Utils.castView(view, R.id.pwd_right_icon, "field 'pwd_right_icon'", ImageView.class);
    view2131296691 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that follow another too closely, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.login_btn, "field 'mBtnLogin'", SuperButton.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectApiStv, "field 'selectApiStv' and method 'onViewClicked'");
    target.selectApiStv = Utils.castView(view, R.id.selectApiStv, "field 'selectApiStv'", SuperTextView.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thirdPartyLogin = Utils.findRequiredViewAsType(source, R.id.thirdPartyLogin, "field 'thirdPartyLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginWechat, "field 'loginWechat' and method 'onViewClicked'");
    target.loginWechat = Utils.castView(view, R.id.loginWechat, "field 'loginWechat'", ImageView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // register_tv and forget_pwd_tv get only a listener and no field on the activity, so this
    // object is the only holder of them.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'onViewClicked'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind fails here, because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEdt = null;
    target.passwordEdt = null;
    target.pwd_right_icon = null;
    target.checkBox = null;
    target.textView = null;
    target.mBtnLogin = null;
    target.selectApiStv = null;
    target.thirdPartyLogin = null;
    target.loginWechat = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
