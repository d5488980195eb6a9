/*
 * Connects AddDeviceRelationActivity to its layout. The constructor looks up the sixteen icon and
 * label views and stores them in the activity's fields. It then gives each of the nine relation
 * options a debounced click listener, and every listener forwards to onViewClicked. A reference to
 * each clickable view is kept so that unbind can later clear the activity's fields, remove those
 * listeners and drop the target. unbind can succeed only once.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;

public class AddDeviceRelationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind nulls it first, and that is how a second call
   * is detected.
   */
  private AddDeviceRelationActivity target;

  /**
   * These nine fields hold the option views whose listeners unbind must remove. Each is assigned
   * once in the constructor.
   */
  private View view7f0904fc;

  private View view7f090502;

  private View view7f090503;

  private View view7f090501;

  private View view7f0904ff;

  private View view7f0904fa;

  private View view7f0904fe;

  private View view7f090500;

  private View view7f0904fd;

  @UiThread
  public AddDeviceRelationActivity_ViewBinding(AddDeviceRelationActivity target) {
    // With no root given, views are searched under the activity window's decor view, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceRelationActivity_ViewBinding(final AddDeviceRelationActivity target,
      View source) {
    this.target = target;

    View view;
    // If an id is missing or its view has another type, findRequiredViewAsType throws an exception
    // naming the field. A layout change that drops one of these ids therefore fails at bind time
    // instead of leaving a null field.
    target.relationiv1 = Utils.findRequiredViewAsType(source, R.id.relationiv1, "field 'relationiv1'", ImageView.class);
    target.relationtv1 = Utils.findRequiredViewAsType(source, R.id.relationtv1, "field 'relationtv1'", TextView.class);
    target.relationiv2 = Utils.findRequiredViewAsType(source, R.id.relationiv2, "field 'relationiv2'", ImageView.class);
    target.relationtv2 = Utils.findRequiredViewAsType(source, R.id.relationtv2, "field 'relationtv2'", TextView.class);
    target.relationiv3 = Utils.findRequiredViewAsType(source, R.id.relationiv3, "field 'relationiv3'", ImageView.class);
    target.relationtv3 = Utils.findRequiredViewAsType(source, R.id.relationtv3, "field 'relationtv3'", TextView.class);
    target.relationiv4 = Utils.findRequiredViewAsType(source, R.id.relationiv4, "field 'relationiv4'", ImageView.class);
    target.relationtv4 = Utils.findRequiredViewAsType(source, R.id.relationtv4, "field 'relationtv4'", TextView.class);
    target.relationiv5 = Utils.findRequiredViewAsType(source, R.id.relationiv5, "field 'relationiv5'", ImageView.class);
    target.relationtv5 = Utils.findRequiredViewAsType(source, R.id.relationtv5, "field 'relationtv5'", TextView.class);
    target.relationiv6 = Utils.findRequiredViewAsType(source, R.id.relationiv6, "field 'relationiv6'", ImageView.class);
    target.relationtv6 = Utils.findRequiredViewAsType(source, R.id.relationtv6, "field 'relationtv6'", TextView.class);
    target.relationiv7 = Utils.findRequiredViewAsType(source, R.id.relationiv7, "field 'relationiv7'", ImageView.class);
    target.relationtv7 = Utils.findRequiredViewAsType(source, R.id.relationtv7, "field 'relationtv7'", TextView.class);
    target.relationiv8 = Utils.findRequiredViewAsType(source, R.id.relationiv8, "field 'relationiv8'", ImageView.class);
    target.relationtv8 = Utils.findRequiredViewAsType(source, R.id.relationtv8, "field 'relationtv8'", TextView.class);
    // The description string names the handler method and appears in the error if this view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.relation_dad_tv, "method 'onViewClicked'");
    view7f0904fc = view;
    // The debouncing listener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs. A quick double tap therefore cannot call onViewClicked twice
    // and return two results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_mom_tv, "method 'onViewClicked'");
    view7f090502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_sister_tv, "method 'onViewClicked'");
    view7f090503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandpa_tv, "method 'onViewClicked'");
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandma_tv, "method 'onViewClicked'");
    view7f0904ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_brother_tv, "method 'onViewClicked'");
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandfather_tv, "method 'onViewClicked'");
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandmother_tv, "method 'onViewClicked'");
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom option shares the same handler, and onViewClicked tells it apart only by its id.
    view = Utils.findRequiredView(source, R.id.relation_default_tv, "method 'onViewClicked'");
    view7f0904fd = view;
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
    AddDeviceRelationActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so any code that uses them after
    // unbind gets a NullPointerException.
    target.relationiv1 = null;
    target.relationtv1 = null;
    target.relationiv2 = null;
    target.relationtv2 = null;
    target.relationiv3 = null;
    target.relationtv3 = null;
    target.relationiv4 = null;
    target.relationtv4 = null;
    target.relationiv5 = null;
    target.relationtv5 = null;
    target.relationiv6 = null;
    target.relationtv6 = null;
    target.relationiv7 = null;
    target.relationtv7 = null;
    target.relationiv8 = null;
    target.relationtv8 = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable after unbind.
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f090502.setOnClickListener(null);
    view7f090502 = null;
    view7f090503.setOnClickListener(null);
    view7f090503 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f0904ff.setOnClickListener(null);
    view7f0904ff = null;
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    view7f0904fd.setOnClickListener(null);
    view7f0904fd = null;
  }
}
