/*
 * Finds nine views of a HomeChatExpressionActivity by resource id, stores them in the activity's
 * fields, and clears those fields on unbind. Binding happens once, at construction; unbind may
 * then run only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HomeChatExpressionActivity_ViewBinding implements Unbinder {
  private HomeChatExpressionActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the lookups find nothing.
   */
  public HomeChatExpressionActivity_ViewBinding(HomeChatExpressionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeChatExpressionActivity_ViewBinding(HomeChatExpressionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class. A layout missing any of these nine ids cannot be bound.
    target.RightText = Utils.findRequiredViewAsType(source, R.id.RightText, "field 'RightText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_bq = Utils.findRequiredViewAsType(source, R.id.ll_bq, "field 'll_bq'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.chat_radio_group = Utils.findRequiredViewAsType(source, R.id.chat_radio_group, "field 'chat_radio_group'", RadioGroup.class);
    target.group_chat_radio_btn = Utils.findRequiredViewAsType(source, R.id.group_chat_radio_btn, "field 'group_chat_radio_btn'", RadioButton.class);
    target.single_chat_radio_btn = Utils.findRequiredViewAsType(source, R.id.single_chat_radio_btn, "field 'single_chat_radio_btn'", RadioButton.class);
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeChatExpressionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind hit the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.RightText = null;
    target.recyclerView = null;
    target.ll_bq = null;
    target.springView = null;
    target.chat_radio_group = null;
    target.group_chat_radio_btn = null;
    target.single_chat_radio_btn = null;
    target.left_iv = null;
    target.right_iv = null;
  }
}
