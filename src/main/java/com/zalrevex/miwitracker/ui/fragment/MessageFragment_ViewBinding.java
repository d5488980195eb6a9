/*
 * Finds six views of the message fragment in the source view and assigns them to its fields, and
 * unbind clears them again. No click listeners are wired here; the fragment sets up its own in
 * initListener. A second unbind throws, because the first one nulls target.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.ChildViewPager;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // must contain all six views.
    target.edit_tv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    target.messageRadioBtn = Utils.findRequiredViewAsType(source, R.id.message_radio_btn, "field 'messageRadioBtn'", RadioButton.class);
    target.notificationRadioBtn = Utils.findRequiredViewAsType(source, R.id.notification_radio_btn, "field 'notificationRadioBtn'", RadioButton.class);
    target.messageRadioGroup = Utils.findRequiredViewAsType(source, R.id.message_radio_group, "field 'messageRadioGroup'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ChildViewPager.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edit_tv = null;
    target.messageRadioBtn = null;
    target.notificationRadioBtn = null;
    target.messageRadioGroup = null;
    target.viewPager = null;
    target.progressActivity = null;

    this.target = null;
  }
}
