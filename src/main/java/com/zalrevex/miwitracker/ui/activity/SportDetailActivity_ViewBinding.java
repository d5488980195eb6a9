/*
 * Binds the ten views of SportDetailActivity to their fields by resource id and nulls them again
 * on unbind. The one-argument constructor uses the activity window's decor view as the search
 * root. findRequiredViewAsType throws when an id is missing from the layout or has a different
 * view type, so the layout has to contain all ten views. A second unbind throws
 * IllegalStateException because the target reference is nulled first.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;

public class SportDetailActivity_ViewBinding implements Unbinder {
  private SportDetailActivity target;

  public SportDetailActivity_ViewBinding(SportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportDetailActivity_ViewBinding(SportDetailActivity target, View source) {
    this.target = target;

    target.deviceHead = Utils.findRequiredViewAsType(source, R.id.deviceHead, "field 'deviceHead'", CircleImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.deviceName, "field 'deviceName'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'distanceText'", TextView.class);
    target.kcalValue = Utils.findRequiredViewAsType(source, R.id.kcalValue, "field 'kcalValue'", TextView.class);
    target.paceValue = Utils.findRequiredViewAsType(source, R.id.paceValue, "field 'paceValue'", TextView.class);
    target.avHRValue = Utils.findRequiredViewAsType(source, R.id.avHRValue, "field 'avHRValue'", TextView.class);
    target.maxHRValue = Utils.findRequiredViewAsType(source, R.id.maxHRValue, "field 'maxHRValue'", TextView.class);
    target.minHRValue = Utils.findRequiredViewAsType(source, R.id.minHRValue, "field 'minHRValue'", TextView.class);
    target.sportTimeValue = Utils.findRequiredViewAsType(source, R.id.sportTimeValue, "field 'sportTimeValue'", TextView.class);
  }

  /**
   * Dropping the view references lets the activity stop holding them after unbinding.
   */
  @Override
  public void unbind() {
    SportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceHead = null;
    target.deviceName = null;
    target.timeText = null;
    target.distanceText = null;
    target.kcalValue = null;
    target.paceValue = null;
    target.avHRValue = null;
    target.maxHRValue = null;
    target.minHRValue = null;
    target.sportTimeValue = null;
  }
}
