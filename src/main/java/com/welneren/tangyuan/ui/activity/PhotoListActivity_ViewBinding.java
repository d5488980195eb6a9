/*
 * Connects PhotoListActivity's layout views to its fields and routes clicks on five of them to
 * target.onViewClicked, then reverses all of it in unbind. The constructor searches under a root
 * view, casts each view found to the field's type, and keeps every clickable view in a field of
 * its own so its listener can be removed later. unbind may run only once, and after it the
 * activity's view fields are null.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;

public class PhotoListActivity_ViewBinding implements Unbinder {
  private PhotoListActivity target;

  /**
   * The five view7f… fields hold backImage, deleteText, AllSelect, CancelSelect and the delete
   * view, in the order they are bound below.
   */
  private View view7f090131;

  private View view7f0901f0;

  private View view7f090016;

  private View view7f090026;

  private View view7f0901ef;

  @UiThread
  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    // Searching from the window's decor view covers everything the activity has placed in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoListActivity_ViewBinding(final PhotoListActivity target, View source) {
    this.target = target;

    View view;
    // backImage also gets a listener in PhotoListActivity.initListener; setOnClickListener keeps
    // only one listener per view, so whichever is set later replaces the other.
    view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
    view7f090131 = view;
    // Every clickable view forwards to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleText, PhotoListBottom and expandableList are looked up without a listener, so they need
    // no field here for unbind.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.AllSelect, "field 'AllSelect' and method 'onViewClicked'");
    target.AllSelect = Utils.castView(view, R.id.AllSelect, "field 'AllSelect'", TextView.class);
    view7f090016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CancelSelect, "field 'CancelSelect' and method 'onViewClicked'");
    target.CancelSelect = Utils.castView(view, R.id.CancelSelect, "field 'CancelSelect'", TextView.class);
    view7f090026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id delete is stored in the activity field named Cancel; onViewClicked matches
    // it by R.id.delete.
    view = Utils.findRequiredView(source, R.id.delete, "field 'Cancel' and method 'onViewClicked'");
    target.Cancel = Utils.castView(view, R.id.delete, "field 'Cancel'", TextView.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.PhotoListBottom = Utils.findRequiredViewAsType(source, R.id.PhotoList_Bottom, "field 'PhotoListBottom'", LinearLayout.class);
    target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandableList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListActivity target = this.target;
    // Because target is nulled right after this check, a repeated unbind throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.deleteText = null;
    target.titleText = null;
    target.AllSelect = null;
    target.CancelSelect = null;
    target.Cancel = null;
    target.PhotoListBottom = null;
    target.expandableList = null;

    // Listeners are removed through the views this object kept, since the activity's own fields
    // were already cleared above.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f090016.setOnClickListener(null);
    view7f090016 = null;
    view7f090026.setOnClickListener(null);
    view7f090026 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
  }
}
