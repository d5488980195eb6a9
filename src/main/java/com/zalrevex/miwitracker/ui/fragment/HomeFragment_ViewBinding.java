/*
 * Connects the views of a HomeFragment layout to the fragment's fields, including both a Google
 * MapView and an AMap TextureMapView, and sends clicks from eight views to its onViewClicked
 * method. The constructor resolves each id under source and keeps every clickable view in a
 * private field. unbind clears the fragment's fields, detaches those listeners, and may run only
 * once.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.amap.api.maps.TextureMapView;
import com.google.android.gms.maps.MapView;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null so that a second call can
   * be detected.
   */
  private HomeFragment target;

  private View headerImgView;

  private View refreshBtnView;

  private View addDeviceImageView;

  private View modelLinearView;

  private View geoFenceTextView;

  private View historyTextView;

  private View mapSwitchTextView;

  private View navigateTextView;

  /**
   * Every lookup throws if its id is missing under source or the view has the wrong type. Because
   * both map views are looked up, the layout must contain both googleMapView and mapView.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    // The field bottomConstraintLayout is filled from the view with id topConstraintLayout.
    // Renaming either side must keep that pairing.
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.topConstraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    // refreshBtn is both a field and a click target, so one lookup serves both and the same
    // instance is kept in refreshBtnView.
    view = Utils.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refreshBtn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here addressText is bound only as a field and gets no click listener.
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.electricity_iv = Utils.findRequiredViewAsType(source, R.id.electricity_iv, "field 'electricity_iv'", ImageView.class);
    target.modelImage = Utils.findRequiredViewAsType(source, R.id.modelImage, "field 'modelImage'", ImageView.class);
    target.electricity_tv = Utils.findRequiredViewAsType(source, R.id.electricity_tv, "field 'electricity_tv'", TextView.class);
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'googleMapView'", MapView.class);
    target.aMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'aMapView'", TextureMapView.class);
    // addDeviceImage, modelLinear, geoFenceText, historyText, mapSwitchText and navigateText have
    // no field on the fragment. The references kept in this binding are the only ones it holds,
    // and unbind uses them.
    view = Utils.findRequiredView(source, R.id.addDeviceImage, "method 'onViewClicked'");
    addDeviceImageView = view;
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
    view = Utils.findRequiredView(source, R.id.geoFenceText, "method 'onViewClicked'");
    geoFenceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.historyText, "method 'onViewClicked'");
    historyTextView = view;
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
        // The listener calls the captured constructor parameter, so it would keep reaching the
        // fragment after unbind unless it is removed.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared first, so a repeated unbind throws instead of
    // running twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields, including both map views, lets the old hierarchy be
    // released while the fragment object remains.
    target.progressActivity = null;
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
    target.googleMapView = null;
    target.aMapView = null;

    // Removing each listener breaks the view's reference back to the fragment before the stored
    // view is dropped.
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
    addDeviceImageView.setOnClickListener(null);
    addDeviceImageView = null;
    modelLinearView.setOnClickListener(null);
    modelLinearView = null;
    geoFenceTextView.setOnClickListener(null);
    geoFenceTextView = null;
    historyTextView.setOnClickListener(null);
    historyTextView = null;
    mapSwitchTextView.setOnClickListener(null);
    mapSwitchTextView = null;
    navigateTextView.setOnClickListener(null);
    navigateTextView = null;
  }
}
