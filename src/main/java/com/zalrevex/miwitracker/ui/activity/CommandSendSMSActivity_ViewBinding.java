/*
 * Connects each view field of CommandSendSMSActivity to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity's whole window
 * decor view. The two-argument form searches the given source and fails if any id is missing or
 * has the wrong type. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class CommandSendSMSActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by the first unbind; that null is what marks the bindings as
   * cleared.
   */
  private CommandSendSMSActivity target;

  public CommandSendSMSActivity_ViewBinding(CommandSendSMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommandSendSMSActivity_ViewBinding(CommandSendSMSActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a failure points to the field that could
    // not be bound. The activity's fields must not be private for these direct assignments to
    // compile.
    target.linear10086 = Utils.findRequiredViewAsType(source, R.id.linear10086, "field 'linear10086'", LinearLayout.class);
    target.ydText = Utils.findRequiredViewAsType(source, R.id.ydText, "field 'ydText'", TextView.class);
    target.ydTextView = Utils.findRequiredViewAsType(source, R.id.ydTextView, "field 'ydTextView'", TextView.class);
    target.dxText = Utils.findRequiredViewAsType(source, R.id.dxText, "field 'dxText'", TextView.class);
    target.dxTextView = Utils.findRequiredViewAsType(source, R.id.dxTextView, "field 'dxTextView'", TextView.class);
    target.ltText = Utils.findRequiredViewAsType(source, R.id.ltText, "field 'ltText'", TextView.class);
    target.ltTextView = Utils.findRequiredViewAsType(source, R.id.ltTextView, "field 'ltTextView'", TextView.class);
    target.linear10001 = Utils.findRequiredViewAsType(source, R.id.linear10001, "field 'linear10001'", LinearLayout.class);
    target.linear10010 = Utils.findRequiredViewAsType(source, R.id.linear10010, "field 'linear10010'", LinearLayout.class);
    target.billContentEdit = Utils.findRequiredViewAsType(source, R.id.billContentEdit, "field 'billContentEdit'", EditText.class);
    target.billPhoneEdit = Utils.findRequiredViewAsType(source, R.id.billPhoneEdit, "field 'billPhoneEdit'", EditText.class);
    target.phoneBillBtn = Utils.findRequiredViewAsType(source, R.id.phoneBillBtn, "field 'phoneBillBtn'", SuperButton.class);
    target.flowContentEdit = Utils.findRequiredViewAsType(source, R.id.flowContentEdit, "field 'flowContentEdit'", EditText.class);
    target.flowPhoneEdit = Utils.findRequiredViewAsType(source, R.id.flowPhoneEdit, "field 'flowPhoneEdit'", EditText.class);
    target.flowBtn = Utils.findRequiredViewAsType(source, R.id.flowBtn, "field 'flowBtn'", SuperButton.class);
    target.recordBtn = Utils.findRequiredViewAsType(source, R.id.recordBtn, "field 'recordBtn'", SuperButton.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the shared reference can be cleared before the fields are nulled
    // through the copy.
    CommandSendSMSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any listener in the activity that still runs and touches these fields,
    // such as a panel tap calling initView, would meet null.
    target.linear10086 = null;
    target.ydText = null;
    target.ydTextView = null;
    target.dxText = null;
    target.dxTextView = null;
    target.ltText = null;
    target.ltTextView = null;
    target.linear10001 = null;
    target.linear10010 = null;
    target.billContentEdit = null;
    target.billPhoneEdit = null;
    target.phoneBillBtn = null;
    target.flowContentEdit = null;
    target.flowPhoneEdit = null;
    target.flowBtn = null;
    target.recordBtn = null;
  }
}
