// Stand-in for the class-timetable library (com.mnnyang.gzuclassschedule), not published: only the members this app calls.
package com.mnnyang.gzuclassschedule.utils;

import android.content.DialogInterface;

/** Button callbacks of DialogHelper dialogs; both close the dialog. */
public class DialogListener {
    public void onPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
