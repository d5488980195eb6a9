// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.utils.spec;

import android.app.Dialog;
import android.content.Context;

/** The library's course-detail popup (the app only dismisses it). */
public class ShowDetailDialog extends Dialog {
    public ShowDetailDialog(Context context) {
        super(context);
    }
}
