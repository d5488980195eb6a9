/*
 * Fills the five view fields of HealthSleepNewActivity by looking up their ids under a root view,
 * and sets them back to null on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HealthSleepNewActivity_ViewBinding implements Unbinder {
    private HealthSleepNewActivity target;

    public HealthSleepNewActivity_ViewBinding(HealthSleepNewActivity target) {
        // With no root given, the window's decor view is the root, so every id is searched across
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public HealthSleepNewActivity_ViewBinding(HealthSleepNewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
        target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", SpringView.class);
        target.rollStv = Utils.findRequiredViewAsType(source, R.id.rollStv, "field 'rollStv'", SuperTextView.class);
        target.qualityStv = Utils.findRequiredViewAsType(source, R.id.qualityStv, "field 'qualityStv'", SuperTextView.class);
        target.sleepTimeStv = Utils.findRequiredViewAsType(source, R.id.sleepTimeStv, "field 'sleepTimeStv'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        HealthSleepNewActivity target = this.target;
        // target is nulled just after this check, so a second unbind call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBarChart = null;
        target.mySwipeRefreshLayout = null;
        target.rollStv = null;
        target.qualityStv = null;
        target.sleepTimeStv = null;
    }
}
