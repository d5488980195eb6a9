/*
 * Butter Knife binding for the upgrade settings screen. It looks up the five annotated views under
 * a root view, assigns them to the activity's fields, and clears those fields when unbind runs.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.welneren.tangyuan.R;

public class CommandUpgradeSettingActivity_ViewBinding implements Unbinder {
  private CommandUpgradeSettingActivity target;

  @UiThread
  public CommandUpgradeSettingActivity_ViewBinding(CommandUpgradeSettingActivity target) {
    // When no root is given, the activity window's decor view is used, so the lookup searches the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommandUpgradeSettingActivity_ViewBinding(CommandUpgradeSettingActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", CircleImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.currentVersion = Utils.findRequiredViewAsType(source, R.id.currentVersion, "field 'currentVersion'", TextView.class);
    target.downSwitch = Utils.findRequiredViewAsType(source, R.id.downSwitch, "field 'downSwitch'", Switch.class);
    target.downCheckBox = Utils.findRequiredViewAsType(source, R.id.downCheckBox, "field 'downCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommandUpgradeSettingActivity target = this.target;
    // Because target is set to null here, a second call to unbind fails instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views after unbinding.
    target.header_img = null;
    target.name_tv = null;
    target.currentVersion = null;
    target.downSwitch = null;
    target.downCheckBox = null;
  }
}
