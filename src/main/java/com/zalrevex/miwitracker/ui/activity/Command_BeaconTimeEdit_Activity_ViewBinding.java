/*
 * Connects the beacon time edit screen's layout to its activity. It looks up an on/off switch, a
 * prefix edit field and four start/end pairs of time text views, and stores them in the activity's
 * fields. It then makes eight clickable rows forward each click to the activity's onViewClicked
 * with the clicked view. The row views are kept only so unbind can detach their listeners. Create
 * the binding once, after the layout is in place, and call unbind once when done.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_BeaconTimeEdit_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it, so a second unbind can detect that and
   * throw.
   */
  private Command_BeaconTimeEdit_Activity target;

  /**
   * Each of these eight fields holds one clickable row, so unbind can remove that row's listener
   * and drop the reference.
   */
  private View view7f090bdd;

  private View view7f09030c;

  private View view7f090bde;

  private View view7f09030d;

  private View view7f090bdf;

  private View view7f09030e;

  private View view7f090be0;

  private View view7f09030f;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public Command_BeaconTimeEdit_Activity_ViewBinding(Command_BeaconTimeEdit_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_BeaconTimeEdit_Activity_ViewBinding(
          final Command_BeaconTimeEdit_Activity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable row in turn.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only labels that error.
    target.onOffSwitch = Utils.findRequiredViewAsType(source, R.id.onOffSwitch, "field 'onOffSwitch'", Switch.class);
    target.prefixEdit = Utils.findRequiredViewAsType(source, R.id.prefixEdit, "field 'prefixEdit'", EditText.class);
    target.startTimeText1 = Utils.findRequiredViewAsType(source, R.id.startTimeText1, "field 'startTimeText1'", TextView.class);
    target.endTimeText1 = Utils.findRequiredViewAsType(source, R.id.endTimeText1, "field 'endTimeText1'", TextView.class);
    target.startTimeText2 = Utils.findRequiredViewAsType(source, R.id.startTimeText2, "field 'startTimeText2'", TextView.class);
    target.endTimeText2 = Utils.findRequiredViewAsType(source, R.id.endTimeText2, "field 'endTimeText2'", TextView.class);
    target.startTimeText3 = Utils.findRequiredViewAsType(source, R.id.startTimeText3, "field 'startTimeText3'", TextView.class);
    target.endTimeText3 = Utils.findRequiredViewAsType(source, R.id.endTimeText3, "field 'endTimeText3'", TextView.class);
    target.startTimeText4 = Utils.findRequiredViewAsType(source, R.id.startTimeText4, "field 'startTimeText4'", TextView.class);
    target.endTimeText4 = Utils.findRequiredViewAsType(source, R.id.endTimeText4, "field 'endTimeText4'", TextView.class);
    // All eight rows call the same onViewClicked, so the activity must tell them apart by the
    // clicked view's id. DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.startTimeRelative1, "method 'onViewClicked'");
    view7f090bdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeRelative1, "method 'onViewClicked'");
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.startTimeRelative2, "method 'onViewClicked'");
    view7f090bde = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeRelative2, "method 'onViewClicked'");
    view7f09030d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.startTimeRelative3, "method 'onViewClicked'");
    view7f090bdf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeRelative3, "method 'onViewClicked'");
    view7f09030e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.startTimeRelative4, "method 'onViewClicked'");
    view7f090be0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeRelative4, "method 'onViewClicked'");
    view7f09030f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared, so a
    // repeated unbind fails at the check instead of clearing twice.
    Command_BeaconTimeEdit_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping the views alive after unbinding.
    target.onOffSwitch = null;
    target.prefixEdit = null;
    target.startTimeText1 = null;
    target.endTimeText1 = null;
    target.startTimeText2 = null;
    target.endTimeText2 = null;
    target.startTimeText3 = null;
    target.endTimeText3 = null;
    target.startTimeText4 = null;
    target.endTimeText4 = null;

    // Each listener captures the target, so removing it breaks the link from the view back to the
    // activity.
    view7f090bdd.setOnClickListener(null);
    view7f090bdd = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f090bde.setOnClickListener(null);
    view7f090bde = null;
    view7f09030d.setOnClickListener(null);
    view7f09030d = null;
    view7f090bdf.setOnClickListener(null);
    view7f090bdf = null;
    view7f09030e.setOnClickListener(null);
    view7f09030e = null;
    view7f090be0.setOnClickListener(null);
    view7f090be0 = null;
    view7f09030f.setOnClickListener(null);
    view7f09030f = null;
  }
}
