/*
 * Binds fourteen views of the step-health screen to fields of the activity and clears them again.
 * The constructor looks each view up by id under the given root and casts it to the field's
 * declared type. It then stores the view straight into the matching field of the target activity.
 * unbind nulls the same fields in the same order and may run only once per binding.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.CircleProgress;

public class HealthStepH18Activity_ViewBinding implements Unbinder {
  private HealthStepH18Activity target;

  public HealthStepH18Activity_ViewBinding(HealthStepH18Activity target) {
    // With no root given, the activity window's decor view is used, so ids anywhere in the
    // activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HealthStepH18Activity_ViewBinding(HealthStepH18Activity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent from the layout or the view is of
    // another class, so a layout change shows up when the binding is created, not later as a null
    // field.
    target.timeLinear = Utils.findRequiredViewAsType(source, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
    target.timeValueText = Utils.findRequiredViewAsType(source, R.id.timeValueText, "field 'timeValueText'", TextView.class);
    target.timeRadioGroup = Utils.findRequiredViewAsType(source, R.id.timeRadioGroup, "field 'timeRadioGroup'", RadioGroup.class);
    target.dayRadioButton = Utils.findRequiredViewAsType(source, R.id.dayRadioButton, "field 'dayRadioButton'", RadioButton.class);
    target.stepCircleProgress = Utils.findRequiredViewAsType(source, R.id.stepCircleProgress, "field 'stepCircleProgress'", CircleProgress.class);
    target.stepValueText = Utils.findRequiredViewAsType(source, R.id.stepValueText, "field 'stepValueText'", TextView.class);
    target.stepTargetText = Utils.findRequiredViewAsType(source, R.id.stepTargetText, "field 'stepTargetText'", TextView.class);
    target.calorieCircleProgress = Utils.findRequiredViewAsType(source, R.id.calorieCircleProgress, "field 'calorieCircleProgress'", CircleProgress.class);
    target.caloriesValueText = Utils.findRequiredViewAsType(source, R.id.caloriesValueText, "field 'caloriesValueText'", TextView.class);
    target.caloriesTargetText = Utils.findRequiredViewAsType(source, R.id.caloriesTargetText, "field 'caloriesTargetText'", TextView.class);
    target.distanceCircleProgress = Utils.findRequiredViewAsType(source, R.id.distanceCircleProgress, "field 'distanceCircleProgress'", CircleProgress.class);
    target.distanceValueText = Utils.findRequiredViewAsType(source, R.id.distanceValueText, "field 'distanceValueText'", TextView.class);
    target.distanceTargetText = Utils.findRequiredViewAsType(source, R.id.distanceTargetText, "field 'distanceTargetText'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before the views are released, so a second unbind
    // call finds null and throws instead of running twice.
    HealthStepH18Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLinear = null;
    target.timeValueText = null;
    target.timeRadioGroup = null;
    target.dayRadioButton = null;
    target.stepCircleProgress = null;
    target.stepValueText = null;
    target.stepTargetText = null;
    target.calorieCircleProgress = null;
    target.caloriesValueText = null;
    target.caloriesTargetText = null;
    target.distanceCircleProgress = null;
    target.distanceValueText = null;
    target.distanceTargetText = null;
    target.mBarChart = null;
  }
}
