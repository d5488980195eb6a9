package com.zalrevex.miwitracker.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.R;

/**
 * Small dialogs: a layout with choice rows (dialog_item1..3, cancel = set) whose clicks go to one
 * listener, optionally at the bottom of the screen; and a confirm/cancel question.
 */
public class DialogUtil {
    private static final int[] CLICKABLE = {R.id.dialog_item1, R.id.dialog_item2, R.id.dialog_item3, R.id.set};
    private Dialog dialog;
    private boolean inBottom;
    private OnClickListener onClickListener;

    public void showInBottom(boolean inBottom) {
        this.inBottom = inBottom;
    }

    /**
     * Shows layoutId with title in R.id.dialog_title. Clicks on the rows go to the listener set
     * afterwards; the cancel row (R.id.set) also closes the dialog. onDismiss may be null.
     */
    public DialogUtil showDialog(Context context, int layoutId, DialogInterface.OnDismissListener onDismiss, String title) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView titleView = view.findViewById(R.id.dialog_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        for (int id : CLICKABLE) {
            View item = view.findViewById(id);
            if (item != null) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickListener != null) {
                            onClickListener.onClick(v);
                        }
                        if (v.getId() == R.id.set) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(onDismiss);
        if (inBottom) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return this;
    }

    /** Asks content (under title, if any) with confirm/cancel; onPositive runs on confirm. */
    public void showDialog(Context context, String content, String title, MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(onPositive);
        if (title != null) {
            builder.title(title);
        }
        builder.show();
    }

    public DialogUtil setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
