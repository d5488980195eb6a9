/*
 * Stretches a header view while the content is dragged down from the top by rewriting the header's
 * layout height, then animates it back on release. downY holds the Y where the pull began and
 * headerHeight holds the header's resting height at that moment. Both are captured on the first
 * move seen at scroll 0, and downY is cleared on up or cancel. Until setHeader is called, touches
 * behave as in a plain ScrollView.
 */
package com.zalrevex.miwitracker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header stretches when the content is pulled down at the top (by half the drag,
 * at most its own height once more) and springs back on release.
 */
public class PullScrollView extends ScrollView {

    private View header;
    private int headerHeight;
    /**
     * -1 means no pull is in progress.
     */
    private float downY = -1;

    public PullScrollView(Context context) {
        super(context);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeader(View header) {
        this.header = header;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // The start point is taken on a move rather than on down. A drag that begins
                    // scrolled down therefore starts pulling once it reaches the top.
                    if (getScrollY() == 0 && downY < 0) {
                        downY = ev.getY();
                        headerHeight = header.getHeight();
                    }
                    // The header grows by half the finger travel: an 80 px drag adds 40 px.
                    float pull = (ev.getY() - downY) / 2;
                    if (downY >= 0 && headerHeight > 0) {
                        // The added height is clamped between 0 and the resting height. With a 200
                        // px header, a 500 px drag (pull 250) gives 400 px, and moving above the
                        // start point gives 200 px.
                        setHeaderHeight(headerHeight + (int) Math.max(0, Math.min(pull, headerHeight)));
                        if (pull > 0) {
                            // Consuming a positive pull stops ScrollView from also scrolling the
                            // content. A pull of zero or less falls through, so normal upward
                            // scrolling still works.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The spring-back runs only when the header is actually taller than its
                    // resting height.
                    if (downY >= 0 && header.getHeight() > headerHeight && headerHeight > 0) {
                        ValueAnimator back = ValueAnimator.ofInt(header.getHeight(), headerHeight);
                        back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                setHeaderHeight((Integer) animation.getAnimatedValue());
                            }
                        });
                        back.setDuration(200).start();
                    }
                    // Clearing the start point lets the next gesture capture a fresh start point
                    // and resting height.
                    downY = -1;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Equal heights are skipped, so a move that changes nothing does not set the layout params
        // again.
        if (lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }
}
