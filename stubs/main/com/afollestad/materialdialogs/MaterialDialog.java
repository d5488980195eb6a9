// Stand-in for MaterialDialog (com.afollestad.materialdialogs), not served by Maven: only the members this app calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A Dialog built in code: title, content text, optional custom view, optional input field and a
 * row with the negative and positive buttons (real Buttons, see getActionButton). A click on a
 * button calls its callback (the positive one first calls the InputCallback, when input() was
 * set) and then dismisses the dialog.
 */
public class MaterialDialog extends Dialog {
    private final Builder builder;
    private final TextView contentView;
    private final EditText inputEditText;
    private final Button positiveButton;
    private final Button negativeButton;

    protected MaterialDialog(final Builder b) {
        super(b.context);
        builder = b;
        Context ctx = b.context;
        int pad = (int) (20 * ctx.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        // The white background and the black-based text colors are fixed here; the library takes
        // these colors from its light or dark theme.
        root.setBackgroundColor(0xFFFFFFFF);

        TextView titleView = new TextView(ctx);
        titleView.setTextSize(18);
        titleView.setTextColor(0xDE000000);
        titleView.setText(b.title);
        titleView.setVisibility(TextUtils.isEmpty(b.title) ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        contentView = new TextView(ctx);
        contentView.setTextSize(15);
        contentView.setTextColor(b.contentColor != null ? b.contentColor : 0x8A000000);
        contentView.setText(b.content);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        contentView.setVisibility(TextUtils.isEmpty(b.content) ? View.GONE : View.VISIBLE);
        root.addView(contentView);

        if (b.customView != null) {
            if (b.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) b.customView.getParent()).removeView(b.customView);
            }
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(ctx);
                scroll.addView(b.customView);
                root.addView(scroll);
            } else {
                root.addView(b.customView);
            }
        }

        if (b.inputCallback != null) {
            inputEditText = new EditText(ctx);
            inputEditText.setHint(b.inputHint);
            inputEditText.setText(b.inputPrefill);
            root.addView(inputEditText);
        } else {
            inputEditText = null;
        }

        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        negativeButton = makeButton(ctx, b.negativeText, b.negativeColor, DialogAction.NEGATIVE);
        positiveButton = makeButton(ctx, b.positiveText, b.positiveColor, DialogAction.POSITIVE);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);

        setContentView(root);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    private Button makeButton(Context ctx, CharSequence text, Integer color, final DialogAction action) {
        Button button = new Button(ctx);
        button.setText(text);
        button.setBackgroundColor(0);
        if (color != null) {
            button.setTextColor(color);
        }
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction(action);
            }
        });
        return button;
    }

    private void onAction(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            if (builder.inputCallback != null) {
                builder.inputCallback.onInput(this, inputEditText.getText());
            }
            if (builder.onPositive != null) {
                builder.onPositive.onClick(this, action);
            }
        } else if (builder.onNegative != null) {
            builder.onNegative.onClick(this, action);
        }
        // Every button click dismisses the dialog here. The library dismisses only while
        // autoDismiss is on (its default), and this stub has no setter for it.
        dismiss();
    }

    /** The button of the action (a View in this dialog, GONE when it has no text). */
    public Button getActionButton(DialogAction action) {
        // Returns a plain Button; the library's getActionButton returns its own MDButton type.
        return action == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /** The content text view. */
    public TextView getContentView() {
        return contentView;
    }

    public View getCustomView() {
        return builder.customView;
    }

    /** The input field, or null when input() was not set. */
    public EditText getInputEditText() {
        return inputEditText;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected Integer positiveColor;
        protected Integer negativeColor;
        protected Integer contentColor;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        protected View customView;
        protected boolean wrapInScrollView;
        protected CharSequence inputHint;
        protected CharSequence inputPrefill;
        protected InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /**
         * This is accepted even when content is set, and then both are shown. The library refuses
         * to combine customView with content and throws IllegalStateException.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        /**
         * An input field; the callback gets its text when the positive button is clicked
         * (allowEmptyInput is not enforced: the one caller passes true).
         */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
