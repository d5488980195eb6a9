// Stand-in for SpringView (com.xiaochao.lcrapiddeveloplibrary.widget), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.xiaochao.lcrapiddeveloplibrary.container.BaseHeader;

/**
 * Pull-to-refresh container around one content view (its first child from XML). Pulling down
 * while the content is at its top, past the header height, shows the header and calls
 * onRefresh(); pulling up at the bottom with a footer set calls onLoadmore(). The content follows
 * the finger (half the distance). onFinishFreshAndLoad() hides header/footer again.
 */
public class SpringView extends FrameLayout {
    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private BaseHeader header;
    private BaseHeader footer;
    private View headerView;
    private View footerView;
    private float downY;
    private int dragging; // 0 none, 1 down (refresh), -1 up (load more)
    private boolean busy;
    private final int touchSlop;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
        headerView = replace(headerView, header, Gravity.TOP);
    }

    public void setFooter(BaseHeader footer) {
        this.footer = footer;
        footerView = replace(footerView, footer, Gravity.BOTTOM);
    }

    private View replace(View old, BaseHeader h, int gravity) {
        if (old != null) {
            removeView(old);
        }
        View v = h.getView(getContext());
        v.setVisibility(GONE);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, h.getHeight(getContext()), gravity));
        return v;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
                    dragging = -1;
                }
                return dragging != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || dragging == 0) {
            return super.onTouchEvent(ev);
        }
        float offset = (ev.getY() - downY) / 2;
        offset = dragging > 0 ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (type == Type.FOLLOW) {
                    content.setTranslationY(offset);
                }
                (dragging > 0 ? headerView : footerView).setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
                boolean refresh = dragging > 0;
                dragging = 0;
                if (Math.abs(offset) >= (refresh ? header : footer).getHeight(getContext())) {
                    start(refresh);
                } else {
                    onFinishFreshAndLoad();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                onFinishFreshAndLoad();
                return true;
        }
        return true;
    }

    private void start(boolean refresh) {
        busy = true;
        View content = content();
        View shown = refresh ? headerView : footerView;
        shown.setVisibility(VISIBLE);
        if (type == Type.FOLLOW && content != null) {
            content.setTranslationY(refresh ? shown.getLayoutParams().height : -shown.getLayoutParams().height);
        }
        if (listener != null) {
            if (refresh) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        }
    }

    /** Ends a refresh/load more: content back in place, header and footer hidden. */
    public void onFinishFreshAndLoad() {
        busy = false;
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        if (footerView != null) {
            footerView.setVisibility(GONE);
        }
    }
}
