/*
 * Lets this pager keep horizontal drags and hands them to its parent only at the edges. On
 * ACTION_DOWN it records the start point and blocks parent interception. On each ACTION_MOVE it
 * compares horizontal and vertical travel from that start point. Only a mainly horizontal drag
 * right on the first page, or left on the last, unblocks the parent. Every event still goes on to
 * the normal ViewPager dispatch.
 */
package com.zalrevex.miwitracker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 重写viewpager,处理与父容器的滑动冲突
 */

public class ChildViewPager extends ViewPager {

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildViewPager(Context context) {
        super(context);
    }

    private float startX;
    private float startY;
    private int x1;

    private static final String TAG = "ChildViewPager";

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录初始位置
                startY = ev.getY();
                startX = ev.getX();
                Log.i(TAG, "按下位置=" + startX);
                //告诉父结点不要干预我的touch事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //滑动中
                //1.手指滑动的方向，判断是否需要自己处理
                int curItem = getCurrentItem();//当前滑动页面索引
                // An adapter must be set before touches arrive, or this call fails.
                int itemCount = getAdapter().getCount(); //总共显示页面个数

                float endY = ev.getY();
                float endX = ev.getX();

                Log.i(TAG, "移动位置=" + endX);
                //x位置偏移量和y位置偏移量
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                Log.i(TAG, "X位置偏移量=" + distanceX);

                // From a start of (100,50) to (160,60), the horizontal travel is 60 and the
                // vertical is 10. On page 0, that rightward drag lets the parent intercept.
                if (distanceX > distanceY) {//拖动的横向距离大于竖向的距离
                    if (curItem == 0 && startX < endX) {//处于第一页，并且是右划
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (curItem == itemCount - 1 && startX > endX) {//处于最后一页，并且左滑
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (distanceX < distanceY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
