/*
 * Looks up six views in a layout by resource ID, stores each one into a field of a
 * MessageActivity, and clears those fields again on unbind. Every lookup is required, so a missing
 * ID or a view of the wrong type fails in the constructor and never leaves a null field.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.ChildViewPager;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.edit_tv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.backImage, "field 'backImage'", ImageView.class);
    target.messageRadioBtn = Utils.findRequiredViewAsType(source, R.id.message_radio_btn, "field 'messageRadioBtn'", RadioButton.class);
    target.notificationRadioBtn = Utils.findRequiredViewAsType(source, R.id.notification_radio_btn, "field 'notificationRadioBtn'", RadioButton.class);
    target.messageRadioGroup = Utils.findRequiredViewAsType(source, R.id.message_radio_group, "field 'messageRadioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ChildViewPager.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind call ends here, because the reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.edit_tv = null;
    target.backImage = null;
    target.messageRadioBtn = null;
    target.notificationRadioBtn = null;
    target.messageRadioGroup = null;
    target.viewPager = null;
  }
}
