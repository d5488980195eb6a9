// Stand-in for ProgressActivity (com.xiaochao.lcrapiddeveloplibrary.viewtype), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.viewtype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * State container: its XML children are the content. showEmpty/showError hide the content and
 * show a centred panel (image, title, description and, for errors, a button with the given click
 * listener); showContent shows the content again.
 */
public class ProgressActivity extends FrameLayout {
    private LinearLayout statePanel;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisible(true);
        if (statePanel != null) {
            statePanel.setVisibility(GONE);
        }
    }

    public void showEmpty(Drawable emptyImageDrawable, String emptyTextTitle, String emptyTextContent) {
        showState(emptyImageDrawable, emptyTextTitle, emptyTextContent, null, null);
    }

    public void showError(Drawable errorImageDrawable, String errorTextTitle, String errorTextContent,
                          String errorButtonText, View.OnClickListener onClickListener) {
        showState(errorImageDrawable, errorTextTitle, errorTextContent, errorButtonText, onClickListener);
    }

    private void showState(Drawable image, String title, String description, String buttonText, View.OnClickListener click) {
        if (statePanel == null) {
            Context ctx = getContext();
            statePanel = new LinearLayout(ctx);
            statePanel.setOrientation(LinearLayout.VERTICAL);
            statePanel.setGravity(Gravity.CENTER);
            stateImage = new ImageView(ctx);
            stateTitle = new TextView(ctx);
            stateTitle.setGravity(Gravity.CENTER);
            stateTitle.setTextSize(16);
            stateDescription = new TextView(ctx);
            stateDescription.setGravity(Gravity.CENTER);
            stateButton = new Button(ctx);
            statePanel.addView(stateImage);
            statePanel.addView(stateTitle);
            statePanel.addView(stateDescription);
            statePanel.addView(stateButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(statePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setContentVisible(false);
        stateImage.setImageDrawable(image);
        stateTitle.setText(title);
        stateDescription.setText(description);
        stateDescription.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        stateButton.setText(buttonText);
        stateButton.setOnClickListener(click);
        stateButton.setVisibility(TextUtils.isEmpty(buttonText) ? GONE : VISIBLE);
        statePanel.setVisibility(VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statePanel) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
