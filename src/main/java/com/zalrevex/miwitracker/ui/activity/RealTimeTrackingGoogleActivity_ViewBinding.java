/*
 * Connects RealTimeTrackingGoogleActivity's view fields to views in its layout and sends clicks on
 * six views to its onViewClicked method, using ButterKnife's Utils lookups. The constructor finds
 * each view under the given root and stores it on the activity. For each clickable view it also
 * keeps a private reference, so unbind can later detach that view's listener. unbind undoes both
 * steps and may run only once per binding. Every lookup is required, so the activity's views must
 * already be in place when the binding is built.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;

public class RealTimeTrackingGoogleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private RealTimeTrackingGoogleActivity target;

  /**
   * These views are held only so unbind can remove their listeners. refreshBtnView is the same
   * object as target.refreshBtn.
   */
  private View refreshBtnView;

  private View historyTextView;

  private View geoFenceTextView;

  private View mapSwitchTextView;

  private View navigateTextView;

  private View modelLinearView;

  public RealTimeTrackingGoogleActivity_ViewBinding(RealTimeTrackingGoogleActivity target) {
    // Searches from the window's decor view, so every bound id must be somewhere in the activity's
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeTrackingGoogleActivity_ViewBinding(final RealTimeTrackingGoogleActivity target,
                                                    View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, when the
    // id is missing or the view has another type. This field is filled from the view whose id is
    // topConstraintLayout.
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.topConstraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // refreshBtn is both a field and a click source. The view is fetched once untyped, cast for
    // the field, and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refreshBtn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap reaches onViewClicked once. The activity tells the six
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.electricity_iv = Utils.findRequiredViewAsType(source, R.id.electricity_iv, "field 'electricity_iv'", ImageView.class);
    target.modelImage = Utils.findRequiredViewAsType(source, R.id.modelImage, "field 'modelImage'", ImageView.class);
    target.electricity_tv = Utils.findRequiredViewAsType(source, R.id.electricity_tv, "field 'electricity_tv'", TextView.class);
    // The activity has no field for this view or the four after it; they are click sources only.
    // The private reference here is the only handle unbind has on each of them.
    view = Utils.findRequiredView(source, R.id.historyText, "method 'onViewClicked'");
    historyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geoFenceText, "method 'onViewClicked'");
    geoFenceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapSwitchText, "method 'onViewClicked'");
    mapSwitchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigateText, "method 'onViewClicked'");
    navigateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelLinear, "method 'onViewClicked'");
    modelLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeTrackingGoogleActivity target = this.target;
    // target is cleared before the fields are reset, so any later unbind call fails here instead
    // of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomConstraintLayout = null;
    target.headerImg = null;
    target.status_iv = null;
    target.status_tv = null;
    target.nameTv = null;
    target.refreshBtn = null;
    target.addressText = null;
    target.timeText = null;
    target.electricity_iv = null;
    target.modelImage = null;
    target.electricity_tv = null;

    // Removing the listeners drops each anonymous listener's captured reference to target, so the
    // views no longer keep the activity reachable.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    historyTextView.setOnClickListener(null);
    historyTextView = null;
    geoFenceTextView.setOnClickListener(null);
    geoFenceTextView = null;
    mapSwitchTextView.setOnClickListener(null);
    mapSwitchTextView = null;
    navigateTextView.setOnClickListener(null);
    navigateTextView = null;
    modelLinearView.setOnClickListener(null);
    modelLinearView = null;
  }
}
