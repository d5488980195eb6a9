// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.data.beanv2;

import com.mnnyang.gzuclassschedule.custom.course.CourseAncestor;

/** A stored course: day (couWeek 1..7), first period, period count, weeks, colour and group. */
public class CourseV2 extends CourseAncestor {
    private Long couId;
    private String couName;
    private String couLocation;
    private String couTeacher;
    private Integer couWeek;
    private Integer couStartNode;
    private Integer couNodeCount;
    private String couAllWeek;
    private Integer couColor;
    private Long couCgId;
    private String couOnlyId;

    /** Copies the course into the view fields (row, col, rowNum, text, colour). */
    @Override
    public CourseAncestor init() {
        setRow(couWeek == null ? 0 : couWeek);
        setCol(couStartNode == null ? 0 : couStartNode);
        setRowNum(couNodeCount == null ? 1 : couNodeCount);
        String text = couName == null ? "" : couName;
        if (couLocation != null && couLocation.length() > 0) text = text + "@" + couLocation;
        setText(text);
        if (couColor != null) setColor(couColor);
        return this;
    }

    public Long getCouId() {
        return couId;
    }

    public void setCouId(Long couId) {
        this.couId = couId;
    }

    public String getCouName() {
        return couName;
    }

    public CourseV2 setCouName(String couName) {
        this.couName = couName;
        return this;
    }

    public String getCouLocation() {
        return couLocation;
    }

    public CourseV2 setCouLocation(String couLocation) {
        this.couLocation = couLocation;
        return this;
    }

    public String getCouTeacher() {
        return couTeacher;
    }

    public CourseV2 setCouTeacher(String couTeacher) {
        this.couTeacher = couTeacher;
        return this;
    }

    public Integer getCouWeek() {
        return couWeek;
    }

    public CourseV2 setCouWeek(Integer couWeek) {
        this.couWeek = couWeek;
        return this;
    }

    public Integer getCouStartNode() {
        return couStartNode;
    }

    public CourseV2 setCouStartNode(Integer couStartNode) {
        this.couStartNode = couStartNode;
        return this;
    }

    public Integer getCouNodeCount() {
        return couNodeCount;
    }

    public CourseV2 setCouNodeCount(Integer couNodeCount) {
        this.couNodeCount = couNodeCount;
        return this;
    }

    public String getCouAllWeek() {
        return couAllWeek;
    }

    public CourseV2 setCouAllWeek(String couAllWeek) {
        this.couAllWeek = couAllWeek;
        return this;
    }

    public Integer getCouColor() {
        return couColor;
    }

    public CourseV2 setCouColor(Integer couColor) {
        this.couColor = couColor;
        return this;
    }

    public Long getCouCgId() {
        return couCgId;
    }

    public CourseV2 setCouCgId(Long couCgId) {
        this.couCgId = couCgId;
        return this;
    }

    public String getCouOnlyId() {
        return couOnlyId;
    }

    public CourseV2 setCouOnlyId(String couOnlyId) {
        this.couOnlyId = couOnlyId;
        return this;
    }

    @Override
    public String toString() {
        return "CourseV2{couId=" + couId + ", couName='" + couName + "', couWeek=" + couWeek + ", couStartNode="
                + couStartNode + ", couNodeCount=" + couNodeCount + ", couAllWeek='" + couAllWeek + "', couColor="
                + couColor + ", couCgId=" + couCgId + ", couOnlyId='" + couOnlyId + "'}";
    }
}
