// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Base of the charts: keeps the data, axes, legend, description, marker and selection listener
 * the app sets, so a test can read what the chart shows. Drawing is kept simple.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected XAxis mXAxis = new XAxis();
    /**
     * The legend and description are kept so they can be read, but this stub never draws them; the
     * library draws both when they are enabled.
     */
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected String mNoDataText = "No chart data available.";
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    /**
     * The extra offsets are stored and never read here; the library adds them to the content
     * margins.
     */
    protected final float[] mExtraOffsets = new float[4];
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes axis ranges from the data. */
    public void notifyDataSetChanged() {
        calcMinMax();
        invalidate();
    }

    protected void calcMinMax() {
        if (mData != null) mXAxis.calculate(mData.getXMin(), mData.getXMax());
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() <= 0;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * This stub stores the coefficient without a check; the library keeps it in the range 0 to
     * 0.999.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public boolean isDrawMarkersEnabled() {
        return mDrawMarkers;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public OnChartValueSelectedListener getOnChartValueSelectedListener() {
        return mSelectionListener;
    }

    /** Draws nothing animated; just redraws. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    /** Selects the first entry at x in the given data set and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = null;
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                e = set.getEntryForIndex(i);
                break;
            }
        }
        highlightValue(e == null ? null : new Highlight(x, e.getY(), dataSetIndex), true);
    }

    /** Selects h (null clears) and, if asked, calls the selection listener like a tap does. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : getEntryForHighlight(h);
        // A data set with highlighting turned off clears the selection here, even when it is
        // chosen in code; the library checks that flag only when it handles taps.
        if (e == null || !mData.getDataSetByIndex(h.getDataSetIndex()).isHighlightEnabled()) {
            h = null;
            e = null;
        }
        mIndicesToHighlight = h == null ? null : new Highlight[]{h};
        // The marker's content is refreshed once, at selection time; the library refreshes it on
        // each draw, just before it draws the marker.
        if (e != null && mMarker != null && mDrawMarkers) mMarker.refreshContent(e, h);
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    public Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && (Float.isNaN(h.getY()) || e.getY() == h.getY())) return e;
        }
        return null;
    }

    /** The text drawn over an entry, from its data set's formatter ("" when values are hidden). */
    public String getValueText(int dataSetIndex, int entryIndex) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
        Entry e = set.getEntryForIndex(entryIndex);
        ValueFormatter f = set.getValueFormatter();
        // With no formatter this gives Java's float text, such as 12.0 for 12; the library falls
        // back to a default formatter instead.
        if (f == null) return String.valueOf(e.getY());
        return f.getPointLabel(e);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, r, b);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mPaint.setColor(Color.rgb(247, 189, 51));
                mPaint.setTextAlign(Paint.Align.CENTER);
                mPaint.setTextSize(30f);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mMarker != null && mDrawMarkers && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                float[] p = getMarkerPosition(h);
                if (p != null) mMarker.draw(canvas, p[0], p[1]);
            }
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** Pixel position of a highlighted entry, or null. */
    protected float[] getMarkerPosition(Highlight h) {
        return null;
    }
}
