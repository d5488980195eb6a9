/*
 * Connects AddFenceGoogleActivity's @BindView fields to its layout. The constructor finds each
 * view by id and casts it, failing if a view is missing or has the wrong type. unbind sets the
 * same seven fields back to null.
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

import com.welneren.tangyuan.R;

public class AddFenceGoogleActivity_ViewBinding implements Unbinder {
  private AddFenceGoogleActivity target;

  @UiThread
  public AddFenceGoogleActivity_ViewBinding(AddFenceGoogleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFenceGoogleActivity_ViewBinding(AddFenceGoogleActivity target, View source) {
    this.target = target;

    target.AddFenceFenceAddress = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceAddress, "field 'AddFenceFenceAddress'", TextView.class);
    target.AddFenceFenceNameRelativeLayout = Utils.findRequiredViewAsType(source, R.id.AddFence_FenceName_RelativeLayout, "field 'AddFenceFenceNameRelativeLayout'", RelativeLayout.class);
    target.AddFenceLest = Utils.findRequiredViewAsType(source, R.id.AddFence_Lest, "field 'AddFenceLest'", TextView.class);
    target.AddFenceBig = Utils.findRequiredViewAsType(source, R.id.AddFence_Big, "field 'AddFenceBig'", TextView.class);
    target.CircleGreyImageView = Utils.findRequiredViewAsType(source, R.id.CircleGrey_ImageView, "field 'CircleGreyImageView'", ImageView.class);
    target.locationImage = Utils.findRequiredViewAsType(source, R.id.location_image, "field 'locationImage'", ImageView.class);
    target.AddFenceSeekBar = Utils.findRequiredViewAsType(source, R.id.AddFence_SeekBar, "field 'AddFenceSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFenceGoogleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AddFenceFenceAddress = null;
    target.AddFenceFenceNameRelativeLayout = null;
    target.AddFenceLest = null;
    target.AddFenceBig = null;
    target.CircleGreyImageView = null;
    target.locationImage = null;
    target.AddFenceSeekBar = null;
  }
}
