/*
 * Looks up the activity's views in the given source view, stores them in the target's fields, and
 * sends clicks on eight of them to the target's single onViewClicked method through debouncing
 * listeners. The constructor does all lookup and wiring in one pass. unbind undoes it by clearing
 * the target's fields, detaching each listener and dropping the held view references. unbind can
 * succeed only once per instance, because it nulls target and a second call then throws.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.view.MapWrapperLayout;

public class RealTimeTrackingGoogleActivity_ViewBinding<T extends RealTimeTrackingGoogleActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one clicked view so unbind can remove its listener. For fence_ll
   * and history_ll these fields are the only references, since the target has no field for them.
   */
  private View view2131296663;

  private View view2131296760;

  private View view2131296785;

  private View view2131296794;

  private View view2131296535;

  private View view2131296700;

  private View view2131296685;

  private View view2131296748;

  public RealTimeTrackingGoogleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is of another type; the quoted text names the
    // field in that error.
    target.map_relative_layout = Utils.findRequiredViewAsType(source, R.id.map_relative_layout, "field 'map_relative_layout'", MapWrapperLayout.class);
    // One lookup serves both the field and the click listener, so the message names both.
    view = Utils.findRequiredView(source, R.id.electricity_iv, "field 'electricityIv' and method 'onViewClicked'");
    target.electricityIv = Utils.castView(view, R.id.electricity_iv, "field 'electricityIv'", ImageView.class);
    view2131296663 = view;
    // The debouncing listener filters rapid repeated taps before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so onViewClicked must tell the clicked view apart
        // by the view it is passed, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signal_iv, "field 'signalIv' and method 'onViewClicked'");
    target.signalIv = Utils.castView(view, R.id.signal_iv, "field 'signalIv'", ImageView.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener.
    target.satellite_iv = Utils.findRequiredViewAsType(source, R.id.satellite_iv, "field 'satellite_iv'", ImageView.class);
    target.maptypeSatelliteIv = Utils.findRequiredViewAsType(source, R.id.maptype_satellite_iv, "field 'maptypeSatelliteIv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.navigation_iv, "field 'navigationIv' and method 'onViewClicked'");
    target.navigationIv = Utils.castView(view, R.id.navigation_iv, "field 'navigationIv'", ImageView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onViewClicked'");
    target.locationIv = Utils.castView(view, R.id.location_iv, "field 'locationIv'", ImageView.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationTypeIv = Utils.findRequiredViewAsType(source, R.id.location_type_iv, "field 'locationTypeIv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fab_fence_btn = Utils.findRequiredViewAsType(source, R.id.fab_fence_btn, "field 'fab_fence_btn'", ImageView.class);
    target.fab_history_btn = Utils.findRequiredViewAsType(source, R.id.fab_history_btn, "field 'fab_history_btn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pop_rl, "field 'pop_rl' and method 'onViewClicked'");
    target.pop_rl = Utils.castView(view, R.id.pop_rl, "field 'pop_rl'", RelativeLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only; nothing is stored on the target.
    view = Utils.findRequiredView(source, R.id.fence_ll, "method 'onViewClicked'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_ll, "method 'onViewClicked'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.map_relative_layout = null;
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

    // Removing the listener matters because it captures target; without this, a view outliving the
    // activity could still call into it.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
