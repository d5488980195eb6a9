/*
 * Connects PersonalInfoActivity to its layout. The constructor looks up each view by id, stores
 * the typed views in the activity's fields, and attaches debounced click listeners that all
 * forward to onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners and drop every reference; unbind may run only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * These are kept only so unbind can remove the listeners; switching_user_stv and head_rl have no
   * activity field, so these fields are their only references here.
   */
  private View nickNameClickView;
  private View emailClickView;
  private View phoneNumberClickView;
  private View wechatUnbindClickView;
  private View wechatImageClickView;
  private View unregisterSupTextClickView;
  private View switchingUserClickView;
  private View headRlClickView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from source, and the description string names
    // the field or method in that error.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.nickName_stv, "field 'nickNameStv' and method 'onViewClicked'");
    target.nickNameStv = Utils.castView(view, R.id.nickName_stv, "field 'nickNameStv'", SuperTextView.class);
    nickNameClickView = view;
    // The debouncing listener drops a second click that arrives right after the first, so a double
    // tap cannot open two dialogs or launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_stv, "field 'emailStv' and method 'onViewClicked'");
    target.emailStv = Utils.castView(view, R.id.email_stv, "field 'emailStv'", SuperTextView.class);
    emailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_stv, "field 'phoneNumberStv' and method 'onViewClicked'");
    target.phoneNumberStv = Utils.castView(view, R.id.phone_number_stv, "field 'phoneNumberStv'", SuperTextView.class);
    phoneNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatUnbind_stv, "field 'wechatUnbind_stv' and method 'onViewClicked'");
    target.wechatUnbind_stv = Utils.castView(view, R.id.wechatUnbind_stv, "field 'wechatUnbind_stv'", SuperTextView.class);
    wechatUnbindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatImage, "field 'wechatImage' and method 'onViewClicked'");
    target.wechatImage = Utils.castView(view, R.id.wechatImage, "field 'wechatImage'", ImageView.class);
    wechatImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregisterSupText, "field 'unregisterSupText' and method 'onViewClicked'");
    target.unregisterSupText = Utils.castView(view, R.id.unregisterSupText, "field 'unregisterSupText'", SuperTextView.class);
    unregisterSupTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // switching_user_stv and head_rl only get a listener; no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.switching_user_stv, "method 'onViewClicked'");
    switchingUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onViewClicked'");
    headRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the layout.
    target.headerImg = null;
    target.nickNameStv = null;
    target.emailStv = null;
    target.phoneNumberStv = null;
    target.wechatUnbind_stv = null;
    target.wechatImage = null;
    target.unregisterSupText = null;

    // Each listener is removed before its view reference is dropped, because the listener keeps a
    // reference to the activity.
    nickNameClickView.setOnClickListener(null);
    nickNameClickView = null;
    emailClickView.setOnClickListener(null);
    emailClickView = null;
    phoneNumberClickView.setOnClickListener(null);
    phoneNumberClickView = null;
    wechatUnbindClickView.setOnClickListener(null);
    wechatUnbindClickView = null;
    wechatImageClickView.setOnClickListener(null);
    wechatImageClickView = null;
    unregisterSupTextClickView.setOnClickListener(null);
    unregisterSupTextClickView = null;
    switchingUserClickView.setOnClickListener(null);
    switchingUserClickView = null;
    headRlClickView.setOnClickListener(null);
    headRlClickView = null;
  }
}
