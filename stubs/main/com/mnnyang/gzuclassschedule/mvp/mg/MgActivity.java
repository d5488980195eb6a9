// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.mvp.mg;

import com.mnnyang.gzuclassschedule.BaseActivity;

/** The library's timetable-management screen; the app only names it (from code it never runs). */
public class MgActivity extends BaseActivity {
}
