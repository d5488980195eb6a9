/*
 * Butter Knife binding for HealthActivity: the constructor copies eighteen views from the layout
 * into the activity's fields and sets debounced click listeners on four views, the test button,
 * the back and next arrows and the calendar icon, each forwarding to onViewClicked. The calendar
 * icon is kept only in this class, with no field on the activity. unbind nulls every field and
 * removes every listener once; calling it again throws.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.github.mikephil.charting.charts.LineChart;

public class HealthActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind call fail.
   */
  private HealthActivity target;

  /**
   * The four clickable views are held here only so unbind can detach their listeners.
   */
  private View testSuperButtonView;
  private View backImageView;
  private View nextImageView;
  private View calendarImageView;

  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target) {
    // Uses the window decor view as the search root, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthActivity_ViewBinding(final HealthActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails when binding, not on later use.
    target.typeCircleImage = Utils.findRequiredViewAsType(source, R.id.typeCircleImage, "field 'typeCircleImage'", CircleImageView.class);
    target.healthValue = Utils.findRequiredViewAsType(source, R.id.healthValue, "field 'healthValue'", TextView.class);
    target.healthTime = Utils.findRequiredViewAsType(source, R.id.healthTime, "field 'healthTime'", TextView.class);
    // This view is both stored in a field and given a click listener, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.testSuperButton, "field 'testSuperButton' and method 'onViewClicked'");
    target.testSuperButton = Utils.castView(view, R.id.testSuperButton, "field 'testSuperButton'", SuperButton.class);
    testSuperButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pointLoading = Utils.findRequiredViewAsType(source, R.id.pointLoading, "field 'pointLoading'", ImageView.class);
    // The layout ids differ from the field names here, e.g. Date_TextView fills date_textView; a
    // renamed id must be changed in this lookup.
    target.date_textView = Utils.findRequiredViewAsType(source, R.id.Date_TextView, "field 'date_textView'", TextView.class);
    target.week_TextView = Utils.findRequiredViewAsType(source, R.id.Week_TextView, "field 'week_TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Back_Image, "field 'Back_Image' and method 'onViewClicked'");
    target.Back_Image = Utils.castView(view, R.id.Back_Image, "field 'Back_Image'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Next_Image, "field 'Next_Image' and method 'onViewClicked'");
    target.Next_Image = Utils.castView(view, R.id.Next_Image, "field 'Next_Image'", ImageView.class);
    nextImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The view with id mBarChart must be a LineChart or the cast fails when binding.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mLineChart'", LineChart.class);
    target.referenceText = Utils.findRequiredViewAsType(source, R.id.referenceText, "field 'referenceText'", TextView.class);
    target.maxValueText = Utils.findRequiredViewAsType(source, R.id.maxValueText, "field 'maxValueText'", TextView.class);
    target.maxText = Utils.findRequiredViewAsType(source, R.id.maxText, "field 'maxText'", TextView.class);
    target.averageLinearLayout = Utils.findRequiredViewAsType(source, R.id.averageLinearLayout, "field 'averageLinearLayout'", LinearLayout.class);
    target.averageValueText = Utils.findRequiredViewAsType(source, R.id.averageValueText, "field 'averageValueText'", TextView.class);
    target.averageText = Utils.findRequiredViewAsType(source, R.id.averageText, "field 'averageText'", TextView.class);
    target.minValueText = Utils.findRequiredViewAsType(source, R.id.minValueText, "field 'minValueText'", TextView.class);
    target.minText = Utils.findRequiredViewAsType(source, R.id.minText, "field 'minText'", TextView.class);
    // The calendar icon only gets a listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.calendarImage, "method 'onViewClicked'");
    calendarImageView = view;
    // Every listener forwards the clicked view itself, so onViewClicked tells the four sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthActivity target = this.target;
    // A second unbind call stops here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.typeCircleImage = null;
    target.healthValue = null;
    target.healthTime = null;
    target.testSuperButton = null;
    target.pointLoading = null;
    target.date_textView = null;
    target.week_TextView = null;
    target.Back_Image = null;
    target.Next_Image = null;
    target.mLineChart = null;
    target.referenceText = null;
    target.maxValueText = null;
    target.maxText = null;
    target.averageLinearLayout = null;
    target.averageValueText = null;
    target.averageText = null;
    target.minValueText = null;
    target.minText = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    testSuperButtonView.setOnClickListener(null);
    testSuperButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    nextImageView.setOnClickListener(null);
    nextImageView = null;
    calendarImageView.setOnClickListener(null);
    calendarImageView = null;
  }
}
