/*
 * Connects MyFragment to its layout: it finds views by id, stores five of them in the fragment's
 * fields and routes clicks from twelve views to the fragment's onViewClicked. The constructor does
 * all the lookups, and a missing or wrongly typed view fails there with the description string in
 * the error. The click-source views are kept in this object's fields so unbind can detach their
 * listeners. unbind then clears the target's fields and the stored views, and a second call
 * throws.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. unbind uses null to detect that the bindings were already cleared.
   */
  private MyFragment target;

  /**
   * These view references exist only so unbind can remove the click listeners set on them.
   */
  private View switchMapStvView;
  private View helpFeedbackStvView;
  private View switchLanguageView;
  private View headerRelativeLayoutView;
  private View changePwdStvView;
  private View aboutStvView;
  private View familyStvView;
  private View deviceInformationStvView;
  private View notificationStvView;
  private View messageStvView;
  private View switchingUserSbtView;
  private View deviceListStvView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The header image and the name text get no click listener; they are only stored on the
    // target.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_map_stv, "field 'switch_map_stv' and method 'onViewClicked'");
    // castView checks that the view found is a SuperTextView before it is stored in the target's
    // field.
    target.switch_map_stv = Utils.castView(view, R.id.switch_map_stv, "field 'switch_map_stv'", com.allen.library.SuperTextView.class);
    switchMapStvView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap calls onViewClicked once. Every listener calls the same method,
    // which must tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_feedback_stv, "field 'help_feedback_stv' and method 'onViewClicked'");
    target.help_feedback_stv = Utils.castView(view, R.id.help_feedback_stv, "field 'help_feedback_stv'", com.allen.library.SuperTextView.class);
    helpFeedbackStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is switch_language, while the target field is switch_language_stv.
    view = Utils.findRequiredView(source, R.id.switch_language, "field 'switch_language_stv' and method 'onViewClicked'");
    target.switch_language_stv = Utils.castView(view, R.id.switch_language, "field 'switch_language_stv'", com.allen.library.SuperTextView.class);
    switchLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click sources only: none is stored on the target, just kept
    // locally for unbind.
    view = Utils.findRequiredView(source, R.id.headerRelativeLayout, "method 'onViewClicked'");
    headerRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd_stv, "method 'onViewClicked'");
    changePwdStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_stv, "method 'onViewClicked'");
    aboutStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_stv, "method 'onViewClicked'");
    familyStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceinformation_stv, "method 'onViewClicked'");
    deviceInformationStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_stv, "method 'onViewClicked'");
    notificationStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_stv, "method 'onViewClicked'");
    messageStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switching_user_sbt, "method 'onViewClicked'");
    switchingUserSbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_list_stv, "method 'onViewClicked'");
    deviceListStvView = view;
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
    MyFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the fragment drop the views once its layout is destroyed.
    target.headerImg = null;
    target.name_tv = null;
    target.switch_map_stv = null;
    target.help_feedback_stv = null;
    target.switch_language_stv = null;

    // Removing each listener releases the anonymous classes that hold the target, so the views no
    // longer keep the fragment alive.
    switchMapStvView.setOnClickListener(null);
    switchMapStvView = null;
    helpFeedbackStvView.setOnClickListener(null);
    helpFeedbackStvView = null;
    switchLanguageView.setOnClickListener(null);
    switchLanguageView = null;
    headerRelativeLayoutView.setOnClickListener(null);
    headerRelativeLayoutView = null;
    changePwdStvView.setOnClickListener(null);
    changePwdStvView = null;
    aboutStvView.setOnClickListener(null);
    aboutStvView = null;
    familyStvView.setOnClickListener(null);
    familyStvView = null;
    deviceInformationStvView.setOnClickListener(null);
    deviceInformationStvView = null;
    notificationStvView.setOnClickListener(null);
    notificationStvView = null;
    messageStvView.setOnClickListener(null);
    messageStvView = null;
    switchingUserSbtView.setOnClickListener(null);
    switchingUserSbtView = null;
    deviceListStvView.setOnClickListener(null);
    deviceListStvView = null;
  }
}
