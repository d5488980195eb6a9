/*
 * Connects HomeFragment to its inflated layout. The constructor assigns the header, status,
 * address, time, battery, model image and both map views to the fragment's fields, and attaches
 * click listeners that forward to onViewClicked. Some clickable views, such as the add-device
 * image, the model row and the fence, history, map-switch and navigate texts, get only a listener
 * and no fragment field. Every clickable view is also kept here, so unbind can remove its listener
 * after the fragment's fields are nulled.
 */
package com.welneren.tangyuan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.amap.api.maps.TextureMapView;
import com.welneren.tangyuan.R;
import com.google.android.gms.maps.MapView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View headerImgView;
  private View refreshBtnView;
  private View addDeviceImageView;
  private View modelLinearView;
  private View geoFenceTextView;
  private View historyTextView;
  private View mapSwitchTextView;
  private View navigateTextView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.bottomConstraintLayout = Utils.findRequiredViewAsType(source, R.id.bottomConstraintLayout, "field 'bottomConstraintLayout'", ConstraintLayout.class);
    // The header image is both a field and a click source, so it is found once, cast for the
    // field, and kept in headerImgView for unbind.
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
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.refreshBtn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refreshBtn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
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
    // Both map views are required, so the layout must contain both a googleMapView and a mapView
    // id even when only one is shown.
    target.googleMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'googleMapView'", MapView.class);
    target.aMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'aMapView'", TextureMapView.class);
    // This view is bound only for its click, so it is never cast or assigned to the fragment. Its
    // reference lives only in addDeviceImageView, which unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.addDeviceImage, "method 'onViewClicked'");
    addDeviceImageView = view;
    // All of the click listeners in this binding are debounced, so a second tap that arrives
    // before clicks are re-enabled on the main thread is dropped.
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
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first means a repeated unbind throws instead of working on released
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the views, including both map views, once the
    // fragment's layout is gone.
    target.bottomConstraintLayout = null;
    target.headerImg = null;
    target.status_iv = null;
    target.nameTv = null;
    target.refreshBtn = null;
    target.addressText = null;
    target.timeText = null;
    target.electricity_iv = null;
    target.modelImage = null;
    target.electricity_tv = null;
    target.googleMapView = null;
    target.aMapView = null;

    // Each stored view has its listener removed before its reference is dropped, because the
    // listener captures target and would otherwise keep the fragment reachable from a view that
    // outlives it.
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
