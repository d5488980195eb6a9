// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.utils;

/**
 * Receives permission results forwarded by activities. In this app nothing asks for permissions
 * through it, so there is no one waiting: results are only logged.
 */
public class RequestPermission {
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d("RequestPermission", "result " + requestCode + " for " + permissions.length + " permission(s)");
    }
}
