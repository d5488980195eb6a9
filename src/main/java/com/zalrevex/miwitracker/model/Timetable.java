package com.zalrevex.miwitracker.model;

/**
 * One period of the class timetable: its time range, e.g. "08:00-08:40".
 */
public class Timetable {
    private String mTime;

    public String getmTime() {
        return mTime;
    }

    public void setmTime(String mTime) {
        this.mTime = mTime;
    }
}
