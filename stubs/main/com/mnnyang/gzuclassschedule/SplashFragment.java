// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule;

import androidx.fragment.app.DialogFragment;

/** The library's one-time promotion dialog; the app only names it (from code it never runs). */
public class SplashFragment extends DialogFragment {
}
