/*
 * Binds the layout views of a FunctionFragmentH12 into its fields and releases them again. The
 * constructor looks up six views by id in source and stores them in the target; unbind nulls those
 * same fields and drops its own reference, so the two must run in that order and unbind only once.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

public class FunctionFragmentH12_ViewBinding implements Unbinder {
  private FunctionFragmentH12 target;

  public FunctionFragmentH12_ViewBinding(FunctionFragmentH12 target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is of another
    // class, so a layout without any of these six ids fails here, not later.
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.healthTitle = Utils.findRequiredViewAsType(source, R.id.healthTitle, "field 'healthTitle'", TextView.class);
    target.recyclerViewHealth = Utils.findRequiredViewAsType(source, R.id.recyclerViewHealth, "field 'recyclerViewHealth'", RecyclerView.class);
    target.settingText = Utils.findRequiredViewAsType(source, R.id.settingText, "field 'settingText'", TextView.class);
    target.recyclerViewSetting = Utils.findRequiredViewAsType(source, R.id.recyclerViewSetting, "field 'recyclerViewSetting'", RecyclerView.class);
    target.recyclerViewOther = Utils.findRequiredViewAsType(source, R.id.recyclerViewOther, "field 'recyclerViewOther'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FunctionFragmentH12 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressActivity = null;
    target.healthTitle = null;
    target.recyclerViewHealth = null;
    target.settingText = null;
    target.recyclerViewSetting = null;
    target.recyclerViewOther = null;
  }
}
