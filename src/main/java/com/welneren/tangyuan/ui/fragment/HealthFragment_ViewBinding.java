/*
 * Connects HealthFragment to its inflated layout. The constructor looks up the progress view, the
 * SpringView and the six health tiles in source, assigns them to the fragment's fields, and gives
 * each tile a click listener that forwards to onViewClicked. The tile views are also kept in this
 * object's own fields, so unbind can detach those listeners and then null every reference this
 * binding set.
 */
package com.welneren.tangyuan.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  private View stepStvView;
  private View heartrateStvView;
  private View bloodpressureStvView;
  private View sleepStvView;
  private View temperatureStvView;
  private View bloodO2View;

  @UiThread
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
    // The view is found once and then cast, because the same view both fills the field and
    // receives the click listener. It is also kept in stepStvView for unbind.
    view = Utils.findRequiredView(source, R.id.step_stv, "field 'stepStv' and method 'onViewClicked'");
    target.stepStv = Utils.castView(view, R.id.step_stv, "field 'stepStv'", SuperTextView.class);
    stepStvView = view;
    // The debouncing listener ignores further clicks on any debounced view until a post to the
    // main thread re-enables clicks, so a quick double tap launches only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate_stv, "field 'heartrateStv' and method 'onViewClicked'");
    target.heartrateStv = Utils.castView(view, R.id.heartrate_stv, "field 'heartrateStv'", SuperTextView.class);
    heartrateStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodpressure_stv, "field 'bloodpressureStv' and method 'onViewClicked'");
    target.bloodpressureStv = Utils.castView(view, R.id.bloodpressure_stv, "field 'bloodpressureStv'", SuperTextView.class);
    bloodpressureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_stv, "field 'sleepStv' and method 'onViewClicked'");
    target.sleepStv = Utils.castView(view, R.id.sleep_stv, "field 'sleepStv'", SuperTextView.class);
    sleepStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_stv, "field 'temperatureStv' and method 'onViewClicked'");
    target.temperatureStv = Utils.castView(view, R.id.temperature_stv, "field 'temperatureStv'", SuperTextView.class);
    temperatureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodoO2_stv, "field 'bloodO2' and method 'onViewClicked'");
    target.bloodO2 = Utils.castView(view, R.id.bloodoO2_stv, "field 'bloodO2'", SuperTextView.class);
    bloodO2View = view;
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
    HealthFragment target = this.target;
    // The target is cleared before anything else, so a second unbind fails with this exception
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its layout is gone.
    target.progressActivity = null;
    target.FenceSpringView = null;
    target.stepStv = null;
    target.heartrateStv = null;
    target.bloodpressureStv = null;
    target.sleepStv = null;
    target.temperatureStv = null;
    target.bloodO2 = null;

    // The listeners capture target, so each is removed from its view; otherwise a view that
    // outlives the binding would keep the fragment reachable.
    stepStvView.setOnClickListener(null);
    stepStvView = null;
    heartrateStvView.setOnClickListener(null);
    heartrateStvView = null;
    bloodpressureStvView.setOnClickListener(null);
    bloodpressureStvView = null;
    sleepStvView.setOnClickListener(null);
    sleepStvView = null;
    temperatureStvView.setOnClickListener(null);
    temperatureStvView = null;
    bloodO2View.setOnClickListener(null);
    bloodO2View = null;
  }
}
