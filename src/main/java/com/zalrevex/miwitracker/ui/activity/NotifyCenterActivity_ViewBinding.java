/*
 * Binds the activity's annotated view fields to views in its layout and wires the start and end
 * time rows to onViewClicked. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches the given view. Utils fails when a required id is missing or a
 * view has the wrong type. unbind clears the fields and click listeners, and a binding can be
 * unbound only once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class NotifyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private NotifyCenterActivity target;

  /**
   * Kept so unbind can remove the click listener from the start time row; view3 does the same for
   * the end row.
   */
  private View view2;

  private View view3;

  public NotifyCenterActivity_ViewBinding(NotifyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyCenterActivity_ViewBinding(NotifyCenterActivity target, View source) {
    this.target = target;

    View view;
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.newMessageStv = Utils.findRequiredViewAsType(source, R.id.new_message_stv, "field 'newMessageStv'", SuperTextView.class);
    target.soundStv = Utils.findRequiredViewAsType(source, R.id.sound_stv, "field 'soundStv'", SuperTextView.class);
    target.soundDisturbStv = Utils.findRequiredViewAsType(source, R.id.sound_disturb_stv, "field 'soundDisturbStv'", SuperTextView.class);
    // This view backs both a field and a click method, so it is found once and then cast, rather
    // than found with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.start_time_stv, "field 'startTimeStv' and method 'onViewClicked'");
    target.startTimeStv = Utils.castView(view, R.id.start_time_stv, "field 'startTimeStv'", SuperTextView.class);
    view2 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_stv, "field 'endTimeStv' and method 'onViewClicked'");
    target.endTimeStv = Utils.castView(view, R.id.end_time_stv, "field 'endTimeStv'", SuperTextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.soundDisturbLl = Utils.findRequiredViewAsType(source, R.id.sound_disturb_ll, "field 'soundDisturbLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NotifyCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.springView = null;
    target.newMessageStv = null;
    target.soundStv = null;
    target.soundDisturbStv = null;
    target.startTimeStv = null;
    target.endTimeStv = null;
    target.soundDisturbLl = null;

    // The listeners capture the activity, so they are removed here together with the fields.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
