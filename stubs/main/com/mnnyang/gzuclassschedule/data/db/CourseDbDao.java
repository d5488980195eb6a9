// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.data.db;

import java.util.ArrayList;
import java.util.List;

/**
 * The 1.x course database, read only to detect an upgrade from 1.x. This app never had a 1.x
 * database, so there are no 1.x timetable names.
 */
public class CourseDbDao {
    private static final CourseDbDao INSTANCE = new CourseDbDao();

    public static CourseDbDao instance() {
        return INSTANCE;
    }

    public List<String> loadCsNameList() {
        return new ArrayList<>();
    }
}
