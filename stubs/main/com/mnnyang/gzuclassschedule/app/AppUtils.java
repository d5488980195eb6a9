// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.app;

import java.util.UUID;

public class AppUtils {
    public static String createUUID() {
        return UUID.randomUUID().toString();
    }
}
