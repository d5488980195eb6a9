/*
 * Finds three SuperTextView views under a root view and stores them in the activity's fields, then
 * clears those fields on unbind. The one-argument constructor uses the window's decor view as that
 * root. unbind works only once: it nulls the target first, so a second call throws.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;

/**
 * 心率预警页面，，这个是ButterKnife的插件自动生成的
 */
public class Command_HeartRateWarningActivity_ViewBinding implements Unbinder {

  private Command_HeartRateWarningActivity target;

  public Command_HeartRateWarningActivity_ViewBinding(Command_HeartRateWarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Command_HeartRateWarningActivity_ViewBinding(Command_HeartRateWarningActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a SuperTextView, so
    // the layout must already be set.
    target.stv4271 = Utils.findRequiredViewAsType(source, R.id.stv4271, "field 'stv4271'",
        SuperTextView.class);
    target.stv4272 = Utils.findRequiredViewAsType(source, R.id.stv4272, "field 'stv4272'",
        SuperTextView.class);
    target.stv4273 = Utils.findRequiredViewAsType(source, R.id.stv4273, "field 'stv4273'",
        SuperTextView.class);
  }

  @Override
  public void unbind() {
    Command_HeartRateWarningActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.stv4271 = null;
    target.stv4272 = null;
    target.stv4273 = null;
  }
}
