package com.zalrevex.miwitracker.view;

import android.content.Context;

import com.bigkoo.pickerview.MyOptionsPickerView;

/**
 * Picker of a time range (start and end wheel) for the class timetable; the same bottom dialog as
 * MyPickerView, reporting through the picker library's listener type.
 */
public class TimeOptionsPickerView extends MyPickerView<String> {

    public TimeOptionsPickerView(Context context) {
        super(context);
    }

    public void setOnoptionsSelectListener(final MyOptionsPickerView.OnOptionsSelectListener listener) {
        setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                listener.onOptionsSelect(options1, option2, options3);
            }
        });
    }
}
