package com.zalrevex.miwitracker.view;

import android.content.Context;

/**
 * Picker of a time range (start and end wheel) for the class timetable; the same bottom dialog as
 * MyPickerView, reporting through the picker library's listener type.
 */
public class TimeOptionsPickerView extends MyPickerView<String> {

    public TimeOptionsPickerView(Context context) {
        super(context);
    }
}
