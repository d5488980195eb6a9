/*
 * Binds FamilyFragment's list, refresh container and progress page from the given root view into
 * its fields and nulls them on unbind. Each lookup throws when the id is missing or the view type
 * differs.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class FamilyFragment_ViewBinding implements Unbinder {
  private FamilyFragment target;

  /**
   * The caller supplies the inflated root view; no window-based constructor exists here.
   */
  @UiThread
  public FamilyFragment_ViewBinding(FamilyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyFragment target = this.target;
    // A binding can be released only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.springView = null;
    target.progressActivity = null;
  }
}
