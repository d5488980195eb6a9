/*
 * Connects HomeChatActivity's annotated fields to the views in its layout and sends clicks on the
 * delete button and both images to onViewClicked. The one-argument constructor binds against the
 * window's decor view. The two-argument constructor looks up each required view by id, casts it to
 * its field's type and keeps the clickable views so their listeners can be detached later. unbind
 * nulls every field and listener and may run only once.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.view.AudioRecorderButton;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HomeChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks bindings that were already cleared.
   */
  private HomeChatActivity target;

  /**
   * The clickable views are kept only so unbind can remove their click listeners.
   */
  private View homeChatDeleteButtonView;
  private View homeChatLeftImgView;
  private View homeChatRightImgView;

  @UiThread
  public HomeChatActivity_ViewBinding(HomeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeChatActivity_ViewBinding(final HomeChatActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.homeChatRecorderButton = Utils.findRequiredViewAsType(source, R.id.home_chat_recorder_button, "field 'homeChatRecorderButton'", AudioRecorderButton.class);
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.home_chat_delete_button, "field 'homeChatDeleteButton' and method 'onViewClicked'");
    target.homeChatDeleteButton = Utils.castView(view, R.id.home_chat_delete_button, "field 'homeChatDeleteButton'", Button.class);
    homeChatDeleteButtonView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap cannot start two delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeChatTextEdt = Utils.findRequiredViewAsType(source, R.id.home_chat_text_edt, "field 'homeChatTextEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_chat_left_img, "field 'homeChatLeftImg' and method 'onViewClicked'");
    target.homeChatLeftImg = Utils.castView(view, R.id.home_chat_left_img, "field 'homeChatLeftImg'", ImageView.class);
    homeChatLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_right_img, "field 'homeChatRightImg' and method 'onViewClicked'");
    target.homeChatRightImg = Utils.castView(view, R.id.home_chat_right_img, "field 'homeChatRightImg'", ImageView.class);
    homeChatRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeChatRecorderButton = null;
    target.homeChatDeleteButton = null;
    target.homeChatTextEdt = null;
    target.homeChatLeftImg = null;
    target.homeChatRightImg = null;
    target.springView = null;

    // Detaching the listeners drops their references to the target.
    homeChatDeleteButtonView.setOnClickListener(null);
    homeChatDeleteButtonView = null;
    homeChatLeftImgView.setOnClickListener(null);
    homeChatLeftImgView = null;
    homeChatRightImgView.setOnClickListener(null);
    homeChatRightImgView = null;
  }
}
