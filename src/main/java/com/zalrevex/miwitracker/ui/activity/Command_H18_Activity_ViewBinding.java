/*
 * Binds the views of Command_H18_Activity into that activity's fields and routes their clicks to
 * its onViewClicked method, using ButterKnife's Unbinder and Utils helpers. The constructor looks
 * up every view by id in the given source view and fails if one is missing or has the wrong type.
 * It puts a debouncing click listener on the send button and on the time and type entries of three
 * rows. Each clickable view is also kept in a field of its own, so that unbind can detach its
 * listener after clearing the activity's fields. A binding is made once and can be unbound only
 * once.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

/**
 * Holds the activity only until unbind; a null target marks a binding that is already cleared.
 */
public class Command_H18_Activity_ViewBinding implements Unbinder {
  private Command_H18_Activity target;

  /**
   * Kept only so unbind can remove their listeners; switches, row containers and tip views get no
   * listener and are not stored.
   */
  private View sendSbtClickView;
  private View linear1Time1ClickView;
  private View linear1Time2ClickView;
  private View linear1Type1ClickView;
  private View linear1Type2ClickView;
  private View linear2Type1ClickView;
  private View linear2Time1ClickView;
  private View linear2Time2ClickView;
  private View linear3Type1ClickView;
  private View linear3Time1ClickView;
  private View linear3Time2ClickView;

  /**
   * Looks views up in the window's decor view, so the activity's content must be in place before
   * this runs or the required lookups throw.
   */
  public Command_H18_Activity_ViewBinding(Command_H18_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_H18_Activity_ViewBinding(final Command_H18_Activity target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.linear9018 = Utils.findRequiredViewAsType(source, R.id.linear9018, "field 'linear9018'", LinearLayout.class);
    // One local is reused for each clickable view: found, cast into the field, remembered for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.sendSbt, "field 'sendSbt' and method 'onViewClicked'");
    target.sendSbt = Utils.castView(view, R.id.sendSbt, "field 'sendSbt'", SuperButton.class);
    sendSbtClickView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the views apart by id.
        target.onViewClicked(v);
      }
    });
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    // Each row's switch is bound with no click listener here, unlike the row's time and type
    // entries.
    target.linear1Switch1 = Utils.findRequiredViewAsType(source, R.id.linear1Switch1, "field 'linear1Switch1'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.linear1Time1, "field 'linear1Time1' and method 'onViewClicked'");
    target.linear1Time1 = Utils.castView(view, R.id.linear1Time1, "field 'linear1Time1'", SuperTextView.class);
    linear1Time1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear1Time2, "field 'linear1Time2' and method 'onViewClicked'");
    target.linear1Time2 = Utils.castView(view, R.id.linear1Time2, "field 'linear1Time2'", SuperTextView.class);
    linear1Time2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear1Type1, "field 'linear1Type1' and method 'onViewClicked'");
    target.linear1Type1 = Utils.castView(view, R.id.linear1Type1, "field 'linear1Type1'", SuperTextView.class);
    linear1Type1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear1Type2, "field 'linear1Type2' and method 'onViewClicked'");
    target.linear1Type2 = Utils.castView(view, R.id.linear1Type2, "field 'linear1Type2'", SuperTextView.class);
    linear1Type2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Row two binds one type entry where row one binds two, and its type entry is wired before its
    // time entries; row three follows the same pattern.
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.linear2Switch1 = Utils.findRequiredViewAsType(source, R.id.linear2Switch1, "field 'linear2Switch1'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.linear2Type1, "field 'linear2Type1' and method 'onViewClicked'");
    target.linear2Type1 = Utils.castView(view, R.id.linear2Type1, "field 'linear2Type1'", SuperTextView.class);
    linear2Type1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2Time1, "field 'linear2Time1' and method 'onViewClicked'");
    target.linear2Time1 = Utils.castView(view, R.id.linear2Time1, "field 'linear2Time1'", SuperTextView.class);
    linear2Time1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear2Time2, "field 'linear2Time2' and method 'onViewClicked'");
    target.linear2Time2 = Utils.castView(view, R.id.linear2Time2, "field 'linear2Time2'", SuperTextView.class);
    linear2Time2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linear3 = Utils.findRequiredViewAsType(source, R.id.linear3, "field 'linear3'", LinearLayout.class);
    target.linear3Switch1 = Utils.findRequiredViewAsType(source, R.id.linear3Switch1, "field 'linear3Switch1'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.linear3Type1, "field 'linear3Type1' and method 'onViewClicked'");
    target.linear3Type1 = Utils.castView(view, R.id.linear3Type1, "field 'linear3Type1'", SuperTextView.class);
    linear3Type1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3Time1, "field 'linear3Time1' and method 'onViewClicked'");
    target.linear3Time1 = Utils.castView(view, R.id.linear3Time1, "field 'linear3Time1'", SuperTextView.class);
    linear3Time1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear3Time2, "field 'linear3Time2' and method 'onViewClicked'");
    target.linear3Time2 = Utils.castView(view, R.id.linear3Time2, "field 'linear3Time2'", SuperTextView.class);
    linear3Time2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two tip panels and their title and detail texts are bound as plain fields with no
    // listeners.
    target.tipsTopConstraint = Utils.findRequiredViewAsType(source, R.id.tipsTopConstraint, "field 'tipsTopConstraint'", ConstraintLayout.class);
    target.tipsTopTitle = Utils.findRequiredViewAsType(source, R.id.tipsTopTitle, "field 'tipsTopTitle'", TextView.class);
    target.tipsTopDetail = Utils.findRequiredViewAsType(source, R.id.tipsTopDetail, "field 'tipsTopDetail'", TextView.class);
    target.tipsConstraint = Utils.findRequiredViewAsType(source, R.id.tipsConstraint, "field 'tipsConstraint'", ConstraintLayout.class);
    target.tipsTitle = Utils.findRequiredViewAsType(source, R.id.tipsTitle, "field 'tipsTitle'", TextView.class);
    target.tipsDetail = Utils.findRequiredViewAsType(source, R.id.tipsDetail, "field 'tipsDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    Command_H18_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulls every field set by the constructor, so the activity must not use these views after
    // unbind.
    target.linear9018 = null;
    target.sendSbt = null;
    target.linear1 = null;
    target.linear1Switch1 = null;
    target.linear1Time1 = null;
    target.linear1Time2 = null;
    target.linear1Type1 = null;
    target.linear1Type2 = null;
    target.linear2 = null;
    target.linear2Switch1 = null;
    target.linear2Type1 = null;
    target.linear2Time1 = null;
    target.linear2Time2 = null;
    target.linear3 = null;
    target.linear3Switch1 = null;
    target.linear3Type1 = null;
    target.linear3Time1 = null;
    target.linear3Time2 = null;
    target.tipsTopConstraint = null;
    target.tipsTopTitle = null;
    target.tipsTopDetail = null;
    target.tipsConstraint = null;
    target.tipsTitle = null;
    target.tipsDetail = null;

    // Each stored view has its listener removed, which drops the listener's hold on the activity,
    // and then the stored reference itself is cleared.
    sendSbtClickView.setOnClickListener(null);
    sendSbtClickView = null;
    linear1Time1ClickView.setOnClickListener(null);
    linear1Time1ClickView = null;
    linear1Time2ClickView.setOnClickListener(null);
    linear1Time2ClickView = null;
    linear1Type1ClickView.setOnClickListener(null);
    linear1Type1ClickView = null;
    linear1Type2ClickView.setOnClickListener(null);
    linear1Type2ClickView = null;
    linear2Type1ClickView.setOnClickListener(null);
    linear2Type1ClickView = null;
    linear2Time1ClickView.setOnClickListener(null);
    linear2Time1ClickView = null;
    linear2Time2ClickView.setOnClickListener(null);
    linear2Time2ClickView = null;
    linear3Type1ClickView.setOnClickListener(null);
    linear3Type1ClickView = null;
    linear3Time1ClickView.setOnClickListener(null);
    linear3Time1ClickView = null;
    linear3Time2ClickView.setOnClickListener(null);
    linear3Time2ClickView = null;
  }
}
