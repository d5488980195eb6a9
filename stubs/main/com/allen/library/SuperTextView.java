// Stand-in for SuperTextView / SuperButton / CircleImageView (com.allen.library), not served by Maven: only the members this app calls.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A settings row: [left icon][left-top / left / left-bottom texts][right text][check box][switch]
 * [right icon]. Being a View, a click on the row goes to its OnClickListener. Texts, icons and
 * the switch/check box kind may come from layout attributes in the res-auto namespace
 * (sLeftTextString, sRightTextString, sLeftTopTextString, sLeftBottomTextString, sLeftIconRes,
 * sRightIconRes, sRightViewType = "switchBtn" | "checkbox", sSwitchIsChecked, sIsChecked) when
 * the resources declare them; otherwise the code sets them. The switch and check box stay hidden
 * until used.
 */
public class SuperTextView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final TextView leftTop;
    private final TextView left;
    private final TextView leftBottom;
    private final TextView right;
    private final Switch switchView;
    private final CheckBox checkBox;
    private OnSwitchCheckedChangeListener switchListener;
    private OnCheckBoxCheckedChangeListener checkBoxListener;

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public interface OnCheckBoxCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, dp(8), pad, dp(8));
        leftIcon = new ImageView(context);
        addView(leftIcon, new LayoutParams(dp(40), dp(40)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.leftMargin = dp(10);
        addView(texts, lp);
        leftTop = text(texts, 15);
        left = text(texts, 15);
        leftBottom = text(texts, 12);
        right = text(this, 14);
        checkBox = new CheckBox(context);
        addView(checkBox);
        switchView = new Switch(context);
        addView(switchView);
        rightIcon = new ImageView(context);
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchListener != null) switchListener.onCheckedChanged(buttonView, isChecked);
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBoxListener != null) checkBoxListener.onCheckedChanged(buttonView, isChecked);
            }
        });
        leftIcon.setVisibility(GONE);
        checkBox.setVisibility(GONE);
        switchView.setVisibility(GONE);
        readAttributes(attrs);
    }

    /**
     * Only the string, icon and right-view attributes listed on the class are read. The library's
     * color, size and margin attributes are ignored, so rows keep plain TextView styling here.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) return;
        setLeftTopString(str(attrs, "sLeftTopTextString"));
        setLeftString(str(attrs, "sLeftTextString"));
        setLeftBottomString(str(attrs, "sLeftBottomTextString"));
        setRightString(str(attrs, "sRightTextString"));
        int icon = attrs.getAttributeResourceValue(NS, "sLeftIconRes", 0);
        if (icon != 0) setLeftIcon(icon);
        icon = attrs.getAttributeResourceValue(NS, "sRightIconRes", 0);
        if (icon != 0) setRightIcon(icon);
        String type = attrs.getAttributeValue(NS, "sRightViewType");
        if ("switchBtn".equals(type)) setSwitchIsChecked(attrs.getAttributeBooleanValue(NS, "sSwitchIsChecked", false));
        if ("checkbox".equals(type)) setCbChecked(attrs.getAttributeBooleanValue(NS, "sIsChecked", false));
    }

    private CharSequence str(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        return id != 0 ? getContext().getText(id) : attrs.getAttributeValue(NS, name);
    }

    private TextView text(LinearLayout parent, int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setVisibility(GONE);
        parent.addView(tv);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void show(TextView tv, CharSequence s) {
        tv.setText(s);
        tv.setVisibility(s == null || s.length() == 0 ? GONE : VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence s) {
        show(left, s);
        return this;
    }

    public String getLeftString() {
        return left.getText().toString();
    }

    public SuperTextView setLeftTopString(CharSequence s) {
        show(leftTop, s);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence s) {
        show(leftBottom, s);
        return this;
    }

    public SuperTextView setRightString(CharSequence s) {
        show(right, s);
        return this;
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public SuperTextView setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(VISIBLE);
        return this;
    }

    public ImageView getLeftIconIV() {
        leftIcon.setVisibility(VISIBLE);
        return leftIcon;
    }

    public ImageView getRightIconIV() {
        return rightIcon;
    }

    /** Sets the switch (showing it); the switch listener is told, as for a toggle. */
    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return switchView.isChecked();
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener l) {
        // Setting a listener also shows the switch here. In the library, only sRightViewType
        // decides whether a switch exists.
        switchView.setVisibility(VISIBLE);
        switchListener = l;
        return this;
    }

    /** The switch widget (a test toggles it as a user would with setPressed(true) + performClick()). */
    public Switch getSwitch() {
        return switchView;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox.setVisibility(VISIBLE);
        checkBox.setChecked(checked);
        return this;
    }

    public boolean getCbisChecked() {
        return checkBox.isChecked();
    }

    public SuperTextView setCheckBoxCheckedChangeListener(OnCheckBoxCheckedChangeListener l) {
        // As with the switch, this listener setter shows the check box. In the library, only
        // sRightViewType decides whether a check box exists.
        checkBox.setVisibility(VISIBLE);
        checkBoxListener = l;
        return this;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
