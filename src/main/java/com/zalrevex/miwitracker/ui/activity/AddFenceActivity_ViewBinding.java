/*
 * Binds the views of an AddFenceActivity layout to the activity's fields, and later clears them.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each id with Utils.findRequiredViewAsType, which throws if a required view is absent.
 * unbind() drops the stored target before it nulls the fields, so the bindings can be cleared only
 * once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalrevex.miwitracker.R;

public class AddFenceActivity_ViewBinding implements Unbinder {
  private AddFenceActivity target;

  /**
   * Delegates with the whole window as the search root, so this works only after the activity's
   * content view has been set.
   */
  public AddFenceActivity_ViewBinding(AddFenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFenceActivity_ViewBinding(AddFenceActivity target, View source) {
    this.target = target;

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
  public void unbind() {
    AddFenceActivity target = this.target;
    // A second unbind() finds target already null and throws here instead of nulling the fields
    // again.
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
