// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/** Range, label count, granularity and label formatter of an axis. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int axisLineColor = Color.GRAY;
    private int labelCount = 6;
    private float granularity = 1f;
    private boolean granularityEnabled;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;

    public void setValueFormatter(ValueFormatter f) {
        valueFormatter = f;
    }

    /** The formatter the app set, or a default one (up to one decimal). */
    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            // This default always shows up to one decimal; the library's default axis formatter
            // chooses its number of decimals from the axis range.
            valueFormatter = new ValueFormatter() {
                private final DecimalFormat df = new DecimalFormat("###,###,##0.#");

                @Override
                public String getFormattedValue(float value) {
                    return df.format(value);
                }
            };
        }
        return valueFormatter;
    }

    /** Label shown for the value, as the chart would draw it. */
    public String getFormattedLabel(float value) {
        return getValueFormatter().getAxisLabel(value, this);
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /**
     * Stored only; the charts here never draw an axis line, while the library does when this is
     * on.
     */
    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    /** Sets the range from the data unless the app fixed it. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        // An empty or inverted range is widened by 1 upward only (min 5, max 5 gives 5 to 6); the
        // library widens an empty range by 1 on each side and also adds spacing to y axes.
        if (max <= min) {
            if (!mCustomAxisMax) max = min + 1f;
            else if (!mCustomAxisMin) min = max - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }
}
