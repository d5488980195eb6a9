// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Charts with x/y axes: range, grid, axis labels and tap selection; subclasses draw the series. */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDrawGridBackground;
    /**
     * Drag and pinch scaling are stored but never acted on: a touch here only selects on tap,
     * while the library pans and zooms when these are on.
     */
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /**
     * The plot margins are fixed pixel values here; the library works out its offsets from label
     * sizes, the legend and setExtraOffsets.
     */
    protected float left() {
        return 70f;
    }

    protected float right() {
        return getWidth() - 20f;
    }

    protected float top() {
        return 20f;
    }

    protected float bottom() {
        return getHeight() - 40f;
    }

    protected float px(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return left() + (x - mXAxis.getAxisMinimum()) / (range == 0 ? 1 : range) * (right() - left());
    }

    protected float py(float y) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        return bottom() - (y - mAxisLeft.getAxisMinimum()) / (range == 0 ? 1 : range) * (bottom() - top());
    }

    /**
     * Only the left axis and the x labels are drawn. The right axis, the axis lines and the x grid
     * lines are skipped, while the library draws each of them when it is enabled.
     */
    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(22f);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left(), top(), right(), bottom(), mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            float min = mAxisLeft.getAxisMinimum(), max = mAxisLeft.getAxisMaximum();
            int n = mAxisLeft.getLabelCount();
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < n; i++) {
                float v = min + (max - min) * i / (n - 1);
                mPaint.setColor(Color.LTGRAY);
                if (mAxisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left(), py(v), right(), py(v), mPaint);
                mPaint.setColor(mAxisLeft.getTextColor());
                if (mAxisLeft.isDrawLabelsEnabled()) canvas.drawText(mAxisLeft.getFormattedLabel(v), left() - 6f, py(v), mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float min = mXAxis.getAxisMinimum(), max = mXAxis.getAxisMaximum();
            float step = Math.max(mXAxis.isGranularityEnabled() ? mXAxis.getGranularity() : 0f, (max - min) / mXAxis.getLabelCount());
            if (step <= 0) step = 1f;
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(mXAxis.getTextColor());
            float first = (float) Math.ceil(min / step);
            for (int k = 0; (first + k) * step <= max + 1e-4f; k++) {
                float v = (first + k) * step;
                canvas.drawText(mXAxis.getFormattedLabel(v), px(v), getHeight() - 10f, mPaint);
            }
        }
        drawSeries(canvas);
    }

    /** Draws the data sets. */
    protected abstract void drawSeries(Canvas canvas);

    /** Draws the value texts of a data set above its points. */
    protected void drawValues(Canvas canvas, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
        if (!set.isDrawValuesEnabled()) return;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(set.getColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            canvas.drawText(getValueText(dataSetIndex, i), px(e.getX()), py(e.getY()) - 6f, mPaint);
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        Entry e = getEntryForHighlight(h);
        return e == null ? null : new float[]{px(e.getX()), py(e.getY())};
    }

    /** A tap selects the nearest entry (or clears the selection when it is tapped again). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && mHighlightPerTapEnabled) {
            Highlight best = null;
            float bestDist = Float.MAX_VALUE;
            for (int d = 0; d < mData.getDataSetCount(); d++) {
                IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
                if (!set.isHighlightEnabled()) continue;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float dist = Math.abs(px(e.getX()) - event.getX()) * 1000f + Math.abs(py(e.getY()) - event.getY());
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = new Highlight(e.getX(), e.getY(), d);
                    }
                }
            }
            Highlight[] cur = getHighlighted();
            if (best != null && cur != null && cur.length > 0 && cur[0].getX() == best.getX()
                    && cur[0].getDataSetIndex() == best.getDataSetIndex()) {
                best = null;
            }
            highlightValue(best, true);
            performClick();
        }
        return true;
    }
}
