// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

/** Turns a value into the text a chart shows; the app overrides getFormattedValue(float). */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Label of an axis value. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Text drawn over a point or bar. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }

    /** Text drawn on a slice; value is the percentage when the chart uses percent values. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
