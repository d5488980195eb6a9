/*
 * Connects the chat activity's eight view fields to the views with matching ids under a root view,
 * and later clears them. The one-argument constructor uses the activity window's decor view as
 * that root. unbind sets every field to null and drops the target, so a second call throws.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HomeChatExpressionActivity_ViewBinding implements Unbinder {
  private HomeChatExpressionActivity target;

  @UiThread
  public HomeChatExpressionActivity_ViewBinding(HomeChatExpressionActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeChatExpressionActivity_ViewBinding(HomeChatExpressionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view with this id is missing or is not of the stated type,
    // so layout and fields must stay in step.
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
  @CallSuper
  public void unbind() {
    HomeChatExpressionActivity target = this.target;
    // The target is set to null on the first unbind, which makes any repeated unbind detectable
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds references to its views after
    // unbinding.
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
