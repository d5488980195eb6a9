/*
 * Binds the views of AddFenceActivity by id. The constructor looks up each view in a source view
 * and stores it in the matching activity field, and unbind sets those fields back to null. The
 * one-argument constructor uses the activity window's decor view as the source.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welneren.tangyuan.R;

public class AddFenceActivity_ViewBinding implements Unbinder {
  private AddFenceActivity target;

  @UiThread
  public AddFenceActivity_ViewBinding(AddFenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFenceActivity_ViewBinding(AddFenceActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.AddFenceFenceAddress = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceAddress, "field 'AddFenceFenceAddress'", TextView.class);
    target.AddFenceFenceNameRelativeLayout = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceName_RelativeLayout, "field 'AddFenceFenceNameRelativeLayout'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.AddFenceLest = Utils.findRequiredViewAsType(source, R.id.AddFence_Lest, "field 'AddFenceLest'", TextView.class);
    target.AddFenceBig = Utils.findRequiredViewAsType(source, R.id.AddFence_Big, "field 'AddFenceBig'", TextView.class);
    target.CircleGreyImageView = Utils.findRequiredViewAsType(source, R.id.CircleGrey_ImageView, "field 'CircleGreyImageView'", ImageView.class);
    target.locationImage = Utils.findRequiredViewAsType(source, R.id.location_image, "field 'locationImage'", ImageView.class);
    target.AddFenceSeekBar = Utils.findRequiredViewAsType(source, R.id.AddFence_SeekBar, "field 'AddFenceSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFenceActivity target = this.target;
    // Unbinding is allowed only once: the target reference is cleared first, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AddFenceFenceAddress = null;
    target.AddFenceFenceNameRelativeLayout = null;
    target.mapView = null;
    target.AddFenceLest = null;
    target.AddFenceBig = null;
    target.CircleGreyImageView = null;
    target.locationImage = null;
    target.AddFenceSeekBar = null;
  }
}
