/*
 * Attaches eighteen of RegisterTwoActivity's view fields to views in its layout and sends clicks
 * on six of them to onViewClicked: the phone and email tabs, the email code text and image, the
 * password visibility icon and the register button. Each clickable view is also kept in a private
 * field so unbind can remove its listener later. Lookups run against the given root in a fixed
 * order, and a missing id or wrong view type stops construction with an exception at that lookup.
 * unbind clears all eighteen fields and six listeners, and it throws if called again.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.CountDownButton;

public class RegisterTwoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind.
   */
  private RegisterTwoActivity target;

  /**
   * Each listener holder here is the same object as the matching activity field. They are kept so
   * unbind can remove listeners without reading the activity's fields.
   */
  private View Phone_TabView;

  private View Email_TabView;

  /**
   * Holds the same view as target.getEmailCodeText.
   */
  private View getEmailCodeView;

  private View emailCodeImageView;

  private View pwd_visible_ivView;

  private View register_sbtView;

  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    // Searches from the window's decor view, so every id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
    this.target = target;

    View view;
    target.tab_linear = Utils.findRequiredViewAsType(source, R.id.tab_linear, "field 'tab_linear'", LinearLayout.class);
    // Both tabs call the same onViewClicked, so the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.Phone_Tab, "field 'Phone_Tab' and method 'onViewClicked'");
    target.Phone_Tab = Utils.castView(view, R.id.Phone_Tab, "field 'Phone_Tab'", RelativeLayout.class);
    Phone_TabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Phone_View, Email_View and view_line1 are bound as plain View, so no type check applies;
    // only their presence is required.
    target.Phone_View = Utils.findRequiredView(source, R.id.Phone_View, "field 'Phone_View'");
    view = Utils.findRequiredView(source, R.id.Email_Tab, "field 'Email_Tab' and method 'onViewClicked'");
    target.Email_Tab = Utils.castView(view, R.id.Email_Tab, "field 'Email_Tab'", RelativeLayout.class);
    Email_TabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Email_View = Utils.findRequiredView(source, R.id.Email_View, "field 'Email_View'");
    target.Acount_ImageView = Utils.findRequiredViewAsType(source, R.id.Acount_ImageView, "field 'Acount_ImageView'", ImageView.class);
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number_edt, "field 'phoneNumberEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    // SendBtn is bound as a field only and gets no listener here.
    target.SendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'SendBtn'", CountDownButton.class);
    view = Utils.findRequiredView(source, R.id.getEmailCodeText, "field 'getEmailCodeText' and method 'onViewClicked'");
    target.getEmailCodeText = Utils.castView(view, R.id.getEmailCodeText, "field 'getEmailCodeText'", TextView.class);
    getEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email code image is clickable as well and goes to the same onViewClicked as the email
    // code text.
    view = Utils.findRequiredView(source, R.id.emailCodeImage, "field 'emailCodeImage' and method 'onViewClicked'");
    target.emailCodeImage = Utils.castView(view, R.id.emailCodeImage, "field 'emailCodeImage'", ImageView.class);
    emailCodeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_visible_iv, "field 'pwd_visible_iv' and method 'onViewClicked'");
    target.pwd_visible_iv = Utils.castView(view, R.id.pwd_visible_iv, "field 'pwd_visible_iv'", ImageView.class);
    pwd_visible_ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.AreaCode = Utils.findRequiredViewAsType(source, R.id.AreaCode, "field 'AreaCode'", TextView.class);
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    // register_sbt must be a SuperButton. castView checks that type before the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.register_sbt, "field 'register_sbt' and method 'onViewClicked'");
    target.register_sbt = Utils.castView(view, R.id.register_sbt, "field 'register_sbt'", SuperButton.class);
    register_sbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkBox and textView are bound as fields only, with no listener attached here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterTwoActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound.
    target.tab_linear = null;
    target.Phone_Tab = null;
    target.Phone_View = null;
    target.Email_Tab = null;
    target.Email_View = null;
    target.Acount_ImageView = null;
    target.phoneNumberEdt = null;
    target.codeEdt = null;
    target.SendBtn = null;
    target.getEmailCodeText = null;
    target.emailCodeImage = null;
    target.pwdEdt = null;
    target.pwd_visible_iv = null;
    target.AreaCode = null;
    target.view_line1 = null;
    target.register_sbt = null;
    target.checkBox = null;
    target.textView = null;

    // Removing the listeners drops the reference to target that each anonymous listener holds.
    Phone_TabView.setOnClickListener(null);
    Phone_TabView = null;
    Email_TabView.setOnClickListener(null);
    Email_TabView = null;
    getEmailCodeView.setOnClickListener(null);
    getEmailCodeView = null;
    emailCodeImageView.setOnClickListener(null);
    emailCodeImageView = null;
    pwd_visible_ivView.setOnClickListener(null);
    pwd_visible_ivView = null;
    register_sbtView.setOnClickListener(null);
    register_sbtView = null;
  }
}
