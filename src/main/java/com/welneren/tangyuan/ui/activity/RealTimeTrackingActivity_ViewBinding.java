/*
 * Finds the tracking screen's views in a source view hierarchy, stores them in the activity's
 * fields, and sends clicks on eight of them to the activity's single onViewClicked method. The
 * constructor does every lookup and listener setup in one pass, so the layout holding these ids
 * must already be in place when it runs. Calling unbind undoes this: it nulls the activity fields,
 * removes each click listener and drops the target. The view fields kept here exist only so that
 * unbind can reach the clicked views again.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welneren.tangyuan.R;

/**
 * Because the fields are assigned through T, the same binding works for RealTimeTrackingActivity
 * or any subclass of it.
 */
public class RealTimeTrackingActivity_ViewBinding<T extends RealTimeTrackingActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; unbind reads null here as a sign it
   * has already run.
   */
  protected T target;

  /**
   * Each ...ClickView field holds the view that received a listener, so unbind can detach it
   * later.
   */
  private View electricityIvClickView;

  private View signalIvClickView;

  private View navigationIvClickView;

  private View locationIvClickView;

  private View fabClickView;

  private View popRlClickView;

  private View fenceLlClickView;

  private View historyLlClickView;

  public RealTimeTrackingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    View view;
    // The view is fetched once as a plain View, so the same instance is cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.electricity_iv, "field 'electricityIv' and method 'onViewClicked'");
    target.electricityIv = Utils.castView(view, R.id.electricity_iv, "field 'electricityIv'", ImageView.class);
    electricityIvClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. Every listener calls the same
    // onViewClicked, so the activity must tell the clicked views apart, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.signal_iv, "field 'signalIv' and method 'onViewClicked'");
    target.signalIv = Utils.castView(view, R.id.signal_iv, "field 'signalIv'", ImageView.class);
    signalIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two views, and locationTypeIv below, are bound with no listener here; any click
    // handling for them happens elsewhere.
    target.satellite_iv = Utils.findRequiredViewAsType(source, R.id.satellite_iv, "field 'satellite_iv'", ImageView.class);
    target.maptypeSatelliteIv = Utils.findRequiredViewAsType(source, R.id.maptype_satellite_iv, "field 'maptypeSatelliteIv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.navigation_iv, "field 'navigationIv' and method 'onViewClicked'");
    target.navigationIv = Utils.castView(view, R.id.navigation_iv, "field 'navigationIv'", ImageView.class);
    navigationIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onViewClicked'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    locationIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.locationTypeIv = Utils.findRequiredViewAsType(source, R.id.location_type_iv, "field 'locationTypeIv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fab_fence_btn = Utils.findRequiredViewAsType(source, R.id.fab_fence_btn, "field 'fab_fence_btn'", ImageView.class);
    target.fab_history_btn = Utils.findRequiredViewAsType(source, R.id.fab_history_btn, "field 'fab_history_btn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_rl, "field 'pop_rl' and method 'onViewClicked'");
    target.pop_rl = Utils.castView(view, R.id.pop_rl, "field 'pop_rl'", RelativeLayout.class);
    popRlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // fence_ll and history_ll get no activity field. The only reference to each is its click-view
    // field.
    view = Utils.findRequiredView(source, R.id.fence_ll, "method 'onViewClicked'");
    fenceLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_ll, "method 'onViewClicked'");
    historyLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.electricityIv = null;
    target.signalIv = null;
    target.satellite_iv = null;
    target.maptypeSatelliteIv = null;
    target.navigationIv = null;
    target.locationIv = null;
    target.locationTypeIv = null;
    target.fab = null;
    target.fab_fence_btn = null;
    target.fab_history_btn = null;
    target.pop_rl = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    electricityIvClickView.setOnClickListener(null);
    electricityIvClickView = null;
    signalIvClickView.setOnClickListener(null);
    signalIvClickView = null;
    navigationIvClickView.setOnClickListener(null);
    navigationIvClickView = null;
    locationIvClickView.setOnClickListener(null);
    locationIvClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;
    popRlClickView.setOnClickListener(null);
    popRlClickView = null;
    fenceLlClickView.setOnClickListener(null);
    fenceLlClickView = null;
    historyLlClickView.setOnClickListener(null);
    historyLlClickView = null;

    // This runs last, so the guard above only trips after a full unbind.
    this.target = null;
  }
}
