// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private float holeRadius = 50f;
    /**
     * The transparent ring, the centre text and touch rotation are stored only; this stub never
     * draws or handles them, unlike the library.
     */
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** When true, slice texts show each slice's share of the total in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    @Override
    public String getValueText(int dataSetIndex, int entryIndex) {
        IPieDataSet set = mData.getDataSetByIndex(dataSetIndex);
        PieEntry e = set.getEntryForIndex(entryIndex);
        float sum = mData.getYValueSum();
        float value = usePercentValues ? (sum == 0f ? 0f : e.getY() / sum * 100f) : e.getY();
        ValueFormatter f = set.getValueFormatter();
        return f == null ? String.valueOf(value) : f.getPieLabel(value, e);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float r = Math.min(getWidth(), getHeight()) / 2f - 10f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float angle = rotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(26f);
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f;
            mPaint.setColor(set.getColors().get(i % set.getColors().size()));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            // Only value texts are drawn on the slices; the library also draws each entry's label
            // by default.
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                mPaint.setColor(Color.WHITE);
                canvas.drawText(getValueText(0, i), cx + (float) Math.cos(mid) * r * 0.6f, cy + (float) Math.sin(mid) * r * 0.6f, mPaint);
            }
            angle += sweep;
        }
        if (drawHole && holeRadius > 0f) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, mPaint);
        }
    }
}
