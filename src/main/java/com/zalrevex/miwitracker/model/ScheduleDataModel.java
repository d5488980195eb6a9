/*
 * Schedule entry pairing an int Week with a Subject string.
 */
package com.zalrevex.miwitracker.model;

public class ScheduleDataModel {

    /**
     * Week : 6
     * Subject : 数学
     */

    private int Week;
    private String Subject;

    public int getWeek() {
        return Week;
    }

    public void setWeek(int Week) {
        this.Week = Week;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    /**
     * Builds fixed-format text; for Week 6 and a null Subject, it yields ScheduleDataModel{Week=6,
     * Subject='null'}.
     */
    @Override
    public String toString() {
        return "ScheduleDataModel{" +
                "Week=" + Week +
                ", Subject='" + Subject + '\'' +
                '}';
    }
}
