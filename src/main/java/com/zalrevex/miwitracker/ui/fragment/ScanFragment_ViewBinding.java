/*
 * Attaches a debouncing click listener to the scan button that forwards clicks to
 * ScanFragment.onViewClicked, and removes it on unbind.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View view7f0905fc;

  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onViewClicked'");
    view7f0905fc = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap does
    // not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0905fc.setOnClickListener(null);
    view7f0905fc = null;
  }
}
