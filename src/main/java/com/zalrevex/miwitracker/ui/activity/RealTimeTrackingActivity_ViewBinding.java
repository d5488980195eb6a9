/*
 * Binds the real-time tracking screen's views to fields of a RealTimeTrackingActivity and routes
 * six click targets to its single onViewClicked method. The constructor looks up every view under
 * a root view, stores twelve on the activity, and attaches debounced click listeners; unbind later
 * reverses both. The six clickable views are also kept here, because unbind needs them to detach
 * listeners even when the activity has no field for them. Construction must happen once the layout
 * is set, and unbind must be called at most once afterwards.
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
import com.amap.api.maps.MapView;
import com.zalrevex.miwitracker.R;

public class RealTimeTrackingActivity_ViewBinding implements Unbinder {
  private RealTimeTrackingActivity target;

  /**
   * Held only so unbind can clear this view's listener; the other five view fields below serve the
   * same purpose.
   */
  private View viewRefreshBtn;

  private View viewHistoryText;

  private View viewGeoFenceText;

  private View viewMapSwitchText;

  private View viewNavigateText;

  private View viewModelLinear;

  public RealTimeTrackingActivity_ViewBinding(RealTimeTrackingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; calling this before the content view is set makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RealTimeTrackingActivity_ViewBinding(final RealTimeTrackingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different class; the
    // quoted text names the field in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.topConstraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // A single lookup serves two uses here, the field on the activity and the click binding, so it
    // is fetched untyped and then cast.
    view = Utils.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refreshBtn, "field 'refreshBtn'", TextView.class);
    viewRefreshBtn = view;
    // The debouncing listener drops repeated clicks that arrive before the pending click has been
    // handled, so a fast double tap triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same method with the clicked view, leaving the activity to
        // tell the buttons apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.electricity_iv = Utils.findRequiredViewAsType(source, R.id.electricity_iv, "field 'electricity_iv'", ImageView.class);
    target.modelImage = Utils.findRequiredViewAsType(source, R.id.modelImage, "field 'modelImage'", ImageView.class);
    target.electricity_tv = Utils.findRequiredViewAsType(source, R.id.electricity_tv, "field 'electricity_tv'", TextView.class);
    // This view and the four below only receive clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.historyText, "method 'onViewClicked'");
    viewHistoryText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.geoFenceText, "method 'onViewClicked'");
    viewGeoFenceText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapSwitchText, "method 'onViewClicked'");
    viewMapSwitchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigateText, "method 'onViewClicked'");
    viewNavigateText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.modelLinear, "method 'onViewClicked'");
    viewModelLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeTrackingActivity target = this.target;
    // A second call to unbind ends here, because the line below cleared target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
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

    // Removing each listener drops the anonymous listener's reference to the activity, so detached
    // views cannot keep it alive or deliver clicks to it after unbinding.
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
    viewHistoryText.setOnClickListener(null);
    viewHistoryText = null;
    viewGeoFenceText.setOnClickListener(null);
    viewGeoFenceText = null;
    viewMapSwitchText.setOnClickListener(null);
    viewMapSwitchText = null;
    viewNavigateText.setOnClickListener(null);
    viewNavigateText = null;
    viewModelLinear.setOnClickListener(null);
    viewModelLinear = null;
  }
}
