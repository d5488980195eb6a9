/*
 * Binds the seven views of an AddFenceGoogleActivity layout to the activity's fields, and later
 * clears them. No map view is bound here, because that activity looks up its map fragment through
 * the fragment manager. The one-argument constructor searches the window's decor view. The
 * two-argument constructor resolves each id with Utils.findRequiredViewAsType, which throws when a
 * required view is absent.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class AddFenceGoogleActivity_ViewBinding implements Unbinder {
  private AddFenceGoogleActivity target;

  public AddFenceGoogleActivity_ViewBinding(AddFenceGoogleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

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

  /**
   * Clears the target first, so any later call fails at the null check instead of touching fields
   * that were already released.
   */
  @Override
  public void unbind() {
    AddFenceGoogleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these view fields from the activity sees null.
    target.AddFenceFenceAddress = null;
    target.AddFenceFenceNameRelativeLayout = null;
    target.AddFenceLest = null;
    target.AddFenceBig = null;
    target.CircleGreyImageView = null;
    target.locationImage = null;
    target.AddFenceSeekBar = null;
  }
}
