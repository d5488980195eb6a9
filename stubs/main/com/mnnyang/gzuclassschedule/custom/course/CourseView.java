// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.custom.course;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mnnyang.gzuclassschedule.custom.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The timetable grid: 7 day columns (a course's row) by colCount period rows (its col, 55 dp
 * each). Each course is a coloured block; a click or long click on it reports the courses at that
 * cell, and a tap on an empty cell reports onAdd with a blank CourseAncestor for that cell.
 */
public class CourseView extends ViewGroup {
    public interface OnItemClickListener {
        void onClick(List<CourseAncestor> src, View v);

        void onLongClick(List<CourseAncestor> src, View v);

        void onAdd(CourseAncestor src, View v);
    }

    private static final int DAYS = 7;
    private final List<CourseAncestor> courses = new ArrayList<>();
    private int colCount = 12;
    private final int cellHeight;
    private int radius;
    private int textTop;
    private int textBottom;
    private OnItemClickListener listener;

    public CourseView(Context context) {
        this(context, null);
    }

    public CourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellHeight = Utils.dip2px(context, 55);
    }

    public CourseView setCourseItemRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public CourseView setTextTBMargin(int top, int bottom) {
        textTop = top;
        textBottom = bottom;
        return this;
    }

    /** Number of period rows. */
    public CourseView setColCount(int colCount) {
        this.colCount = colCount;
        requestLayout();
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    /** The courses added since the last clear (a test reads what the grid shows). */
    public List<CourseAncestor> getCourses() {
        return courses;
    }

    public void addCourse(final CourseAncestor course) {
        courses.add(course);
        TextView tv = new TextView(getContext());
        tv.setTag(course);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setPadding(2, textTop, 2, textBottom);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(course.getColor() == 0 ? Color.GRAY : course.getColor());
        bg.setCornerRadius(Utils.dip2px(getContext(), radius));
        tv.setBackground(bg);
        tv.setText(course.getText());
        tv.setVisibility(course.isDisplayable() ? VISIBLE : GONE);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(coursesAt(course.getRow(), course.getCol()), v);
            }
        });
        tv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onLongClick(coursesAt(course.getRow(), course.getCol()), v);
                return true;
            }
        });
        addView(tv);
    }

    /** Displayable courses that cover period col of day row. */
    private List<CourseAncestor> coursesAt(int row, int col) {
        List<CourseAncestor> out = new ArrayList<>();
        for (CourseAncestor c : courses) {
            if (c.isDisplayable() && c.getRow() == row && col >= c.getCol() && col < c.getCol() + c.getRowNum()) out.add(c);
        }
        return out;
    }

    public void clear() {
        courses.clear();
        removeAllViews();
    }

    /** Shows or hides each block after displayable flags changed. */
    public void resetView() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setVisibility(((CourseAncestor) v.getTag()).isDisplayable() ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / DAYS;
        for (int i = 0; i < getChildCount(); i++) {
            CourseAncestor c = (CourseAncestor) getChildAt(i).getTag();
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth - 2, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * c.getRowNum() - 2, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, cellHeight * colCount);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / DAYS;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            CourseAncestor c = (CourseAncestor) v.getTag();
            int left = (c.getRow() - 1) * cellWidth + 1;
            int top = (c.getCol() - 1) * cellHeight + 1;
            v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
    }

    /** A tap on a cell without a course asks to add one there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int row = (int) (event.getX() / (getWidth() / DAYS)) + 1;
            int col = (int) (event.getY() / cellHeight) + 1;
            if (row <= DAYS && col <= colCount && coursesAt(row, col).isEmpty() && listener != null) {
                listener.onAdd(new CourseAncestor(row, col), this);
            }
        }
        return true;
    }
}
