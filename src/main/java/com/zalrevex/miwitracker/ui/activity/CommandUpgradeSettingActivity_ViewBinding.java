/*
 * Connects the five views of the upgrade settings screen to the activity's fields by resource id,
 * and sets them back to null on unbind.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;

public class CommandUpgradeSettingActivity_ViewBinding implements Unbinder {
  private CommandUpgradeSettingActivity target;

  public CommandUpgradeSettingActivity_ViewBinding(CommandUpgradeSettingActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public CommandUpgradeSettingActivity_ViewBinding(CommandUpgradeSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and puts the
    // quoted field name in the error message.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", TextView.class);
    target.downSwitch = Utils.findRequiredViewAsType(source, R.id.downSwitch, "field 'downSwitch'", Switch.class);
    target.downCheckBox = Utils.findRequiredViewAsType(source, R.id.downCheckBox, "field 'downCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CommandUpgradeSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_img = null;
    target.name_tv = null;
    target.currentVersion = null;
    target.downSwitch = null;
    target.downCheckBox = null;
  }
}
