package com.zalrevex.miwitracker.view;

import android.content.Context;

import com.bigkoo.pickerview.MyOptionsPickerView;

/**
 * The app's options picker: the picker library's bottom dialog with up to three wheels, a title,
 * cancel and confirm. Confirm hands the selected positions to the OnOptionsSelectListener (0 for a
 * column that is not shown) and closes the dialog.
 */
public class MyPickerView<T> extends MyOptionsPickerView<T> {

    public interface OnOptionsSelectListener extends MyOptionsPickerView.OnOptionsSelectListener {
    }

    public MyPickerView(Context context) {
        super(context);
    }
}
