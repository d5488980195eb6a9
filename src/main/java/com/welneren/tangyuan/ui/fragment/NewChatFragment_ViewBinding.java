/*
 * Wires the chat fragment's views to its fields and sends clicks on the delete button and on both
 * side images to one shared handler. The constructor looks up each view under the given root. A
 * missing id or a view of the wrong type makes the lookup throw. The three clickable views are
 * kept here so that unbind can detach their listeners after it has nulled the fragment's fields.
 * Calling unbind a second time throws.
 */
package com.welneren.tangyuan.ui.fragment;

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
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class NewChatFragment_ViewBinding implements Unbinder {
  private NewChatFragment target;

  /**
   * Holds the delete button separately from the fragment's field, so its listener can still be
   * removed after unbind has cleared that field.
   */
  private View deleteButtonView;

  private View leftImgView;

  private View rightImgView;

  @UiThread
  public NewChatFragment_ViewBinding(final NewChatFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.homeChatRecorderButton = Utils.findRequiredViewAsType(source, R.id.home_chat_recorder_button, "field 'homeChatRecorderButton'", AudioRecorderButton.class);
    // One lookup feeds both the typed field and the click listener, and castView throws unless the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.home_chat_delete_button, "field 'homeChatDeleteButton' and method 'onViewClicked'");
    target.homeChatDeleteButton = Utils.castView(view, R.id.home_chat_delete_button, "field 'homeChatDeleteButton'", Button.class);
    deleteButtonView = view;
    // ButterKnife's debouncing listener ignores a burst of rapid taps, so a quick double tap
    // reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, so the fragment has to branch on the id
        // of the view it is given.
        target.onViewClicked(p0);
      }
    });
    target.homeChatTextEdt = Utils.findRequiredViewAsType(source, R.id.home_chat_text_edt, "field 'homeChatTextEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.home_chat_left_img, "field 'homeChatLeftImg' and method 'onViewClicked'");
    target.homeChatLeftImg = Utils.castView(view, R.id.home_chat_left_img, "field 'homeChatLeftImg'", ImageView.class);
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_right_img, "field 'homeChatRightImg' and method 'onViewClicked'");
    target.homeChatRightImg = Utils.castView(view, R.id.home_chat_right_img, "field 'homeChatRightImg'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChatFragment target = this.target;
    // The target is copied to a local before this.target is cleared, so a repeated unbind fails
    // here and the fields below are still cleared on the right object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.homeChatRecorderButton = null;
    target.homeChatDeleteButton = null;
    target.homeChatTextEdt = null;
    target.homeChatLeftImg = null;
    target.homeChatRightImg = null;
    target.springView = null;
    target.progressActivity = null;

    // The listeners reference the fragment, so they are removed from the views; otherwise the
    // views would keep the fragment reachable after unbind.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
