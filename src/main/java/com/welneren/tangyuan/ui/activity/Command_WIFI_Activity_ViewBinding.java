/*
 * Looks up the five views of Command_WIFI_Activity by id, stores them in its fields, and sets
 * those fields back to null on unbind. The one-argument constructor uses the activity's decor view
 * as the root to search. Each lookup is required, so a missing view or a view of the wrong type
 * makes construction fail.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;

public class Command_WIFI_Activity_ViewBinding implements Unbinder {
  private Command_WIFI_Activity target;

  @UiThread
  public Command_WIFI_Activity_ViewBinding(Command_WIFI_Activity target) {
    // Delegates with the window's decor view, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Command_WIFI_Activity_ViewBinding(Command_WIFI_Activity target, View source) {
    this.target = target;

    // The quoted field description is only used in the error thrown when the view is absent or has
    // a different type.
    target.wifi_name_et = Utils.findRequiredViewAsType(source, R.id.wifi_name_et, "field 'wifi_name_et'", EditText.class);
    target.wifi_password_et = Utils.findRequiredViewAsType(source, R.id.wifi_password_et, "field 'wifi_password_et'", EditText.class);
    target.wifi_search_Iv = Utils.findRequiredViewAsType(source, R.id.wifi_search_Iv, "field 'wifi_search_Iv'", ImageView.class);
    target.wifi_hide_Iv = Utils.findRequiredViewAsType(source, R.id.wifi_hide_Iv, "field 'wifi_hide_Iv'", ImageView.class);
    target.wifiListLv = Utils.findRequiredViewAsType(source, R.id.wifi_list_lv, "field 'wifiListLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Command_WIFI_Activity target = this.target;
    // Clearing target before the views makes unbind single-use. A second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi_name_et = null;
    target.wifi_password_et = null;
    target.wifi_search_Iv = null;
    target.wifi_hide_Iv = null;
    target.wifiListLv = null;
  }
}
