// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.custom.course;

import java.io.Serializable;

/**
 * A cell block of the timetable view: row = day of the week (1..7), col = first period,
 * rowNum = number of periods, text = what the block shows (empty for a blank cell).
 */
public class CourseAncestor implements Serializable {
    private int row;
    private int col;
    private int rowNum = 1;
    private String text;
    private int color;
    private boolean displayable = true;

    public CourseAncestor() {
    }

    public CourseAncestor(int row, int col) {
        this.row = row;
        this.col = col;
    }

    /** Fills the view fields from the subclass's data; returns itself. */
    public CourseAncestor init() {
        return this;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }
}
