// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), not served by Maven: only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            ILineDataSet set = mData.getDataSetByIndex(d);
            LineDataSet lds = set instanceof LineDataSet ? (LineDataSet) set : null;
            mPaint.setColor(set.getColor());
            // The stroke is twice the set's line width, a fixed factor; the library converts the
            // width from dp using the screen density.
            mPaint.setStrokeWidth(lds == null ? 2f : lds.getLineWidth() * 2f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    canvas.drawLine(px(p.getX()), py(p.getY()), px(e.getX()), py(e.getY()), mPaint);
                }
                // Circles are drawn solid, without the inner hole the library draws by default.
                if (lds != null && lds.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(lds.getCircleColor());
                    canvas.drawCircle(px(e.getX()), py(e.getY()), lds.getCircleRadius() * 2f, mPaint);
                    mPaint.setColor(set.getColor());
                }
            }
            drawValues(canvas, d);
        }
    }
}
