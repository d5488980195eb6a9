/*
 * Binds the five views of the Wi-Fi screen into the activity's fields, and clears them again. The
 * one-argument constructor searches under the window's decor view, and the other takes any root
 * view. Each lookup fails with the field's name in the message if the id is missing or has the
 * wrong type.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class Command_WIFI_Activity_ViewBinding implements Unbinder {
  private Command_WIFI_Activity target;

  public Command_WIFI_Activity_ViewBinding(Command_WIFI_Activity target) {
    // Searches the whole window, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public Command_WIFI_Activity_ViewBinding(Command_WIFI_Activity target, View source) {
    this.target = target;

    target.wifi_name_et = Utils.findRequiredViewAsType(source, R.id.wifi_name_et, "field 'wifi_name_et'", EditText.class);
    target.wifi_password_et = Utils.findRequiredViewAsType(source, R.id.wifi_password_et, "field 'wifi_password_et'", EditText.class);
    target.wifi_search_Iv = Utils.findRequiredViewAsType(source, R.id.wifi_search_Iv, "field 'wifi_search_Iv'", ImageView.class);
    target.wifi_hide_Iv = Utils.findRequiredViewAsType(source, R.id.wifi_hide_Iv, "field 'wifi_hide_Iv'", ImageView.class);
    target.wifiListLv = Utils.findRequiredViewAsType(source, R.id.wifi_list_lv, "field 'wifiListLv'", ListView.class);
  }

  @Override
  public void unbind() {
    Command_WIFI_Activity target = this.target;
    // Only one unbind is allowed; after the first, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views while the activity object itself may live longer.
    target.wifi_name_et = null;
    target.wifi_password_et = null;
    target.wifi_search_Iv = null;
    target.wifi_hide_Iv = null;
    target.wifiListLv = null;
  }
}
