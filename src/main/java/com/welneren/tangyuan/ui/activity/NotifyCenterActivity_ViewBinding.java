/*
 * Binds NotifyCenterActivity's annotated fields to views in its layout and sends clicks on the
 * start and end time rows to onViewClicked. The constructor looks up each view by id and writes it
 * into the activity. unbind may run at most once, and it clears those fields and the two click
 * listeners.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class NotifyCenterActivity_ViewBinding implements Unbinder {
  private NotifyCenterActivity target;

  /**
   * Both fields keep the clickable rows so unbind can detach their listeners.
   */
  private View view7f090582;

  private View view7f090232;

  @UiThread
  public NotifyCenterActivity_ViewBinding(NotifyCenterActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyCenterActivity_ViewBinding(final NotifyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.newMessageStv = Utils.findRequiredViewAsType(source, R.id.new_message_stv, "field 'newMessageStv'", SuperTextView.class);
    target.soundStv = Utils.findRequiredViewAsType(source, R.id.sound_stv, "field 'soundStv'", SuperTextView.class);
    target.soundDisturbStv = Utils.findRequiredViewAsType(source, R.id.sound_disturb_stv, "field 'soundDisturbStv'", SuperTextView.class);
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.start_time_stv, "field 'startTimeStv' and method 'onViewClicked'");
    target.startTimeStv = Utils.castView(view, R.id.start_time_stv, "field 'startTimeStv'", SuperTextView.class);
    view7f090582 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_stv, "field 'endTimeStv' and method 'onViewClicked'");
    target.endTimeStv = Utils.castView(view, R.id.end_time_stv, "field 'endTimeStv'", SuperTextView.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.soundDisturbLl = Utils.findRequiredViewAsType(source, R.id.sound_disturb_ll, "field 'soundDisturbLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyCenterActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.newMessageStv = null;
    target.soundStv = null;
    target.soundDisturbStv = null;
    target.startTimeStv = null;
    target.endTimeStv = null;
    target.soundDisturbLl = null;

    // Removing the listeners drops their references to the activity.
    view7f090582.setOnClickListener(null);
    view7f090582 = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
  }
}
