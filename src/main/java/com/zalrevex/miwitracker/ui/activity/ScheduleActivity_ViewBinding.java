/*
 * Binds ScheduleActivity's commit_Sbt field to the SuperButton with id commit_Sbt, and clears it
 * again on unbind. The one-argument constructor searches the activity window's decor view. A
 * second call to unbind throws IllegalStateException because the target reference is nulled on the
 * first call.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleActivity_ViewBinding(ScheduleActivity target, View source) {
    this.target = target;

    target.commit_Sbt = Utils.findRequiredViewAsType(source, R.id.commit_Sbt, "field 'commit_Sbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit_Sbt = null;
  }
}
