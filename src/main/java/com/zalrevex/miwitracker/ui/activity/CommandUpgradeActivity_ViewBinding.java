/*
 * Binds the four views of CommandUpgradeActivity by id and clears them on unbind. It searches the
 * window decor view unless a source view is given, and a missing or mistyped view fails at
 * construction. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class CommandUpgradeActivity_ViewBinding implements Unbinder {
  private CommandUpgradeActivity target;

  public CommandUpgradeActivity_ViewBinding(CommandUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommandUpgradeActivity_ViewBinding(CommandUpgradeActivity target, View source) {
    this.target = target;

    target.upgrade_btn = Utils.findRequiredViewAsType(source, R.id.upgrade_btn, "field 'upgrade_btn'", SuperButton.class);
    target.later_btn = Utils.findRequiredViewAsType(source, R.id.later_btn, "field 'later_btn'", SuperButton.class);
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", TextView.class);
    target.latestVersion = Utils.findRequiredViewAsType(source, R.id.latestVersion, "field 'latestVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    CommandUpgradeActivity target = this.target;
    // A null target is the only record that unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgrade_btn = null;
    target.later_btn = null;
    target.currentVersion = null;
    target.latestVersion = null;
  }
}
