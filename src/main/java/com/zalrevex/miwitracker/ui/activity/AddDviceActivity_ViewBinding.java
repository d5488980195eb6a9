/*
 * Finds the four views AddDviceActivity uses by resource id and stores them in its fields, failing
 * with the quoted field name if a view is missing or has the wrong type; unbind sets those fields
 * back to null.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class AddDviceActivity_ViewBinding implements Unbinder {
  private AddDviceActivity target;

  public AddDviceActivity_ViewBinding(AddDviceActivity target) {
    // With no view given, lookups start from the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddDviceActivity_ViewBinding(AddDviceActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ViewGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AddDviceActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.back_iv = null;
    target.tab = null;
    target.viewpager = null;
  }
}
