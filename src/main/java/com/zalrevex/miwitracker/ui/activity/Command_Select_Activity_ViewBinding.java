/*
 * Binds Command_Select_Activity's select row and Setting button by id, and routes clicks on the
 * row to onViewClicked through a DebouncingOnClickListener. The row's view is kept in
 * selectStvView so that unbind can detach that listener after it clears the activity's fields.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

public class Command_Select_Activity_ViewBinding implements Unbinder {
  private Command_Select_Activity target;

  /**
   * Kept only so that unbind can remove the click listener from the row.
   */
  private View selectStvView;

  public Command_Select_Activity_ViewBinding(Command_Select_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_Select_Activity_ViewBinding(final Command_Select_Activity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because one view serves as both the field and the click
    // source; castView then checks that it is a SuperTextView.
    view = Utils.findRequiredView(source, R.id.select_stv, "field 'select_stv' and method 'onViewClicked'");
    target.select_stv = Utils.castView(view, R.id.select_stv, "field 'select_stv'", SuperTextView.class);
    selectStvView = view;
    // Drops further clicks until the reset posted by the first click has run on the main thread,
    // so a fast double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Setting_Button = Utils.findRequiredViewAsType(source, R.id.Setting_Button, "field 'Setting_Button'", SuperButton.class);
  }

  @Override
  public void unbind() {
    Command_Select_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_stv = null;
    target.Setting_Button = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    selectStvView.setOnClickListener(null);
    selectStvView = null;
  }
}
