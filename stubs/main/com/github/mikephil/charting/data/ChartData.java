// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets a chart shows. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getEntryCount() {
        int n = 0;
        for (T d : mDataSets) n += d.getEntryCount();
        return n;
    }

    public void setValueFormatter(ValueFormatter f) {
        for (T d : mDataSets) d.setValueFormatter(f);
    }

    public void setValueTextColor(int color) {
        for (T d : mDataSets) d.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T d : mDataSets) d.setValueTextSize(size);
    }

    /**
     * Recomputed per call and 0 when no set has entries; the library returns values cached at the
     * last data change.
     */
    public float getYMin() {
        float m = Float.MAX_VALUE;
        for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.min(m, d.getYMin());
        return m == Float.MAX_VALUE ? 0f : m;
    }

    public float getYMax() {
        float m = -Float.MAX_VALUE;
        for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.max(m, d.getYMax());
        return m == -Float.MAX_VALUE ? 0f : m;
    }

    public float getXMin() {
        float m = Float.MAX_VALUE;
        for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.min(m, d.getXMin());
        return m == Float.MAX_VALUE ? 0f : m;
    }

    public float getXMax() {
        float m = -Float.MAX_VALUE;
        for (T d : mDataSets) if (d.getEntryCount() > 0) m = Math.max(m, d.getXMax());
        return m == -Float.MAX_VALUE ? 0f : m;
    }
}
