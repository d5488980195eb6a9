/*
 * Binds the HealthFragment's views into its fields and makes each of the seven reading rows call
 * the fragment's onViewClicked when tapped. The constructor finds every view in source, stores the
 * clickable ones both in the fragment and in this object's own fields, and sets a click listener
 * on each; unbind nulls the fragment fields, removes those listeners and may run only once.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  /**
   * Kept here only so unbind can remove the click listener from the same view instance it was set
   * on.
   */
  private View stepStvView;
  private View heartrateStvView;
  private View bloodpressureStvView;
  private View sleepStvView;
  private View sleepNewStvView;
  private View temperatureStvView;
  private View bloodO2View;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    // These two are only stored in the fragment; they get no listener, so this object keeps no
    // field for them.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.FenceSpringView = Utils.findRequiredViewAsType(source, R.id.Fence_SpringView, "field 'FenceSpringView'", SpringView.class);
    View view;
    // The view is looked up untyped first because it is needed both as the field value and as the
    // listener owner; castView then checks that it is a SuperTextView and throws if not.
    view = Utils.findRequiredView(source, R.id.step_stv, "field 'stepStv' and method 'onViewClicked'");
    target.stepStv = Utils.castView(view, R.id.step_stv, "field 'stepStv'", SuperTextView.class);
    stepStvView = view;
    // Butterknife's debouncing listener ignores further clicks on any bound view until the main
    // thread has handled the current one, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row passes the clicked view itself, and onViewClicked picks the screen from its
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartrate_stv, "field 'heartrateStv' and method 'onViewClicked'");
    target.heartrateStv = Utils.castView(view, R.id.heartrate_stv, "field 'heartrateStv'", SuperTextView.class);
    heartrateStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodpressure_stv, "field 'bloodpressureStv' and method 'onViewClicked'");
    target.bloodpressureStv = Utils.castView(view, R.id.bloodpressure_stv, "field 'bloodpressureStv'", SuperTextView.class);
    bloodpressureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_stv, "field 'sleepStv' and method 'onViewClicked'");
    target.sleepStv = Utils.castView(view, R.id.sleep_stv, "field 'sleepStv'", SuperTextView.class);
    sleepStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepNew_stv, "field 'sleepNew_stv' and method 'onViewClicked'");
    target.sleepNew_stv = Utils.castView(view, R.id.sleepNew_stv, "field 'sleepNew_stv'", SuperTextView.class);
    sleepNewStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_stv, "field 'temperatureStv' and method 'onViewClicked'");
    target.temperatureStv = Utils.castView(view, R.id.temperature_stv, "field 'temperatureStv'", SuperTextView.class);
    temperatureStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bloodoO2_stv, "field 'bloodO2' and method 'onViewClicked'");
    target.bloodO2 = Utils.castView(view, R.id.bloodoO2_stv, "field 'bloodO2'", SuperTextView.class);
    bloodO2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // A second unbind finds target already null and throws here, before it could call
    // setOnClickListener on the views that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.FenceSpringView = null;
    target.stepStv = null;
    target.heartrateStv = null;
    target.bloodpressureStv = null;
    target.sleepStv = null;
    target.sleepNew_stv = null;
    target.temperatureStv = null;
    target.bloodO2 = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it once these fields are nulled.
    stepStvView.setOnClickListener(null);
    stepStvView = null;
    heartrateStvView.setOnClickListener(null);
    heartrateStvView = null;
    bloodpressureStvView.setOnClickListener(null);
    bloodpressureStvView = null;
    sleepStvView.setOnClickListener(null);
    sleepStvView = null;
    sleepNewStvView.setOnClickListener(null);
    sleepNewStvView = null;
    temperatureStvView.setOnClickListener(null);
    temperatureStvView = null;
    bloodO2View.setOnClickListener(null);
    bloodO2View = null;
  }
}
