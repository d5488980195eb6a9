/*
 * Sends clicks on the scan button to ScanFragment.onViewClicked and removes that listener in
 * unbind. No fields of the fragment are bound.
 */
package com.welneren.tangyuan.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View scanBtnView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onViewClicked'");
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
  }
}
