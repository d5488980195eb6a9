// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.data.beanv2;

/** A timetable (group of courses). */
public class CourseGroup {
    private Long cgId;
    private String cgName;
    private String cgSchool;

    public CourseGroup(Long cgId, String cgName, String cgSchool) {
        this.cgId = cgId;
        this.cgName = cgName;
        this.cgSchool = cgSchool;
    }

    public Long getCgId() {
        return cgId;
    }

    public void setCgId(Long cgId) {
        this.cgId = cgId;
    }

    public String getCgName() {
        return cgName;
    }

    public String getCgSchool() {
        return cgSchool;
    }
}
