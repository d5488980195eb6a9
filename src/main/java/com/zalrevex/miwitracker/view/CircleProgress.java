/*
 * Draws a ring-shaped progress indicator: a full background circle with a clockwise arc over it
 * for current/max, starting at the top. Each setter stores a colour or value and calls invalidate.
 * onDraw recomputes the oval from the current size on every pass, so the ring follows any resize
 * and its stroke stays inside the view.
 */
package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Ring progress: a full ring in the background colour and, over it from the top clockwise, an arc
 * of current/max in the front colour. Colours are given as colour resource ids.
 */
public class CircleProgress extends View {

    /**
     * Both paints get the same stroke setup in the constructor; only their colours differ, and
     * those come from the setters.
     */
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * With max 100 and current 0 by default, a new view draws only the background ring.
     */
    private int max = 100;
    private int current;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 6 dp stroke converted to pixels; on a screen of density 2.0 the ring is 12 px thick.
        float width = 6 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{backPaint, frontPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    public void setProgressBackgroundColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setFrontColor(int colorRes) {
        frontPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void SetMax(int max) {
        this.max = max;
        invalidate();
    }

    public void SetCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the oval is inset by half the stroke width; without
        // this, half of the ring would be clipped at the edges. With a 12 px stroke the oval runs
        // from 6 px to width minus 6 px.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // current is capped at max, and a max of 0 or less gives no arc instead of dividing by
        // zero. For example, 30 of 120 sweeps 90 degrees, and 150 of 100 sweeps the full 360.
        float sweep = max > 0 ? 360f * Math.min(current, max) / max : 0;
        // In Canvas, angle 0 points to three o'clock, so -90 starts the arc at twelve o'clock; a
        // positive sweep runs clockwise.
        canvas.drawArc(oval, -90, sweep, false, frontPaint);
    }
}
