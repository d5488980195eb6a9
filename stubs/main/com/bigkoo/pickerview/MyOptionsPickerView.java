// Stand-in for PickerView's MyOptionsPickerView (com.bigkoo.pickerview), not served by Maven: only the members this app calls.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * An options picker shown as a bottom dialog: a title between Cancel and OK, and one to three
 * wheels (NumberPicker) filled by setPicker. OK tells the listener the selected indexes (0 for
 * unused wheels) and closes. A test can pick with {@link #pick(int...)} on the picker that
 * {@link #getLastShown()} returns, or click the OK button.
 */
public class MyOptionsPickerView<T> {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private static MyOptionsPickerView<?> lastShown;
    protected final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];
    private final ArrayList<ArrayList<T>> items = new ArrayList<>();
    private OnOptionsSelectListener listener;

    public MyOptionsPickerView(Context context) {
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setVisibility(View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            items.add(new ArrayList<T>());
        }
        root.addView(row);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setPicker(ArrayList<T> options1) {
        setPicker(options1, null, null, false);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<T> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    /** Fills the wheels with independent lists (null leaves a wheel out); linkage is not used. */
    public void setPicker(ArrayList<T> options1, ArrayList<T> options2, ArrayList<T> options3, boolean linkage) {
        fill(0, options1);
        fill(1, options2);
        fill(2, options3);
    }

    private void fill(int i, ArrayList<T> list) {
        items.set(i, list == null ? new ArrayList<T>() : list);
        NumberPicker w = wheels[i];
        w.setDisplayedValues(null);
        if (list == null || list.isEmpty()) {
            w.setVisibility(View.GONE);
            return;
        }
        String[] shown = new String[list.size()];
        for (int k = 0; k < shown.length; k++) shown[k] = String.valueOf(list.get(k));
        w.setMinValue(0);
        w.setMaxValue(shown.length - 1);
        w.setDisplayedValues(shown);
        w.setWrapSelectorWheel(cyclic[i]);
        w.setVisibility(View.VISIBLE);
    }

    /** The items of wheel 0, 1 or 2. */
    public ArrayList<T> getItems(int wheel) {
        return items.get(wheel);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        for (int i = 0; i < 3; i++) wheels[i].setWrapSelectorWheel(cyclic[i]);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /** Out-of-range indexes (e.g. -1 from indexOf) select the nearest item. */
    public void setSelectOptions(int option1, int option2, int option3) {
        int[] o = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            int max = Math.max(0, items.get(i).size() - 1);
            wheels[i].setValue(Math.max(0, Math.min(max, o[i])));
        }
    }

    /** Selected indexes of the three wheels. */
    public int[] getCurrentItems() {
        return new int[]{wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue()};
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        lastShown = this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** What OK does: tells the listener the selected indexes and closes. */
    protected void confirm() {
        int[] c = getCurrentItems();
        dismiss();
        if (listener != null) listener.onOptionsSelect(c[0], c[1], c[2]);
    }

    /** Test hook: selects the given indexes (wheel 1, 2, 3) and presses OK. */
    public void pick(int... options) {
        setSelectOptions(options.length > 0 ? options[0] : 0, options.length > 1 ? options[1] : 0,
                options.length > 2 ? options[2] : 0);
        confirm();
    }

    /** The picker shown last (null before any). */
    public static MyOptionsPickerView<?> getLastShown() {
        return lastShown;
    }
}
