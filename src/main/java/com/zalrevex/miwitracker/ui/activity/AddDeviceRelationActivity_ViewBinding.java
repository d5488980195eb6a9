/*
 * Wires AddDeviceRelationActivity to its layout. It assigns the eight icon fields and eight label
 * fields by id, and attaches to each of nine relation views a click listener that forwards to
 * onViewClicked. On unbind it nulls the fields and detaches those listeners. The nine views are
 * kept in private fields so that unbind can reach them again. ButterKnife's required lookups throw
 * when an id is missing or has the wrong view type, so the layout must contain every id used here.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class AddDeviceRelationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is non-null the bindings are live.
   */
  private AddDeviceRelationActivity target;

  /**
   * Each of these View fields holds one click target so unbind can remove its listener.
   */
  private View relationDadTvView;

  private View relationMomTvView;

  private View relationSisterTvView;

  private View relationGrandpaTvView;

  private View relationGrandmaTvView;

  private View relationBrotherTvView;

  private View relationGrandfatherTvView;

  private View relationGrandmotherTvView;

  private View relationDefaultTvView;

  public AddDeviceRelationActivity_ViewBinding(AddDeviceRelationActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceRelationActivity_ViewBinding(final AddDeviceRelationActivity target,
      View source) {
    this.target = target;

    // Reused for each click target in turn, then copied into that target's own field.
    View view;
    // Typed lookups: a view of another class under one of these ids fails here with a message
    // naming the field, instead of failing later at a cast.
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
    // The description names the method, so a missing view reports which binding needed it.
    view = Utils.findRequiredView(source, R.id.relation_dad_tv, "method 'onViewClicked'");
    relationDadTvView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap is less likely to set the result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views share one handler, which branches on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_mom_tv, "method 'onViewClicked'");
    relationMomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_sister_tv, "method 'onViewClicked'");
    relationSisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandpa_tv, "method 'onViewClicked'");
    relationGrandpaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandma_tv, "method 'onViewClicked'");
    relationGrandmaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_brother_tv, "method 'onViewClicked'");
    relationBrotherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandfather_tv, "method 'onViewClicked'");
    relationGrandfatherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_grandmother_tv, "method 'onViewClicked'");
    relationGrandmotherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom relation view uses the same handler; for this id, onViewClicked opens a dialog
    // instead of finishing.
    view = Utils.findRequiredView(source, R.id.relation_default_tv, "method 'onViewClicked'");
    relationDefaultTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceRelationActivity target = this.target;
    // Guards against a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views.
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

    // Each listener is removed before its reference is dropped, so these views stop calling back
    // into the activity.
    relationDadTvView.setOnClickListener(null);
    relationDadTvView = null;
    relationMomTvView.setOnClickListener(null);
    relationMomTvView = null;
    relationSisterTvView.setOnClickListener(null);
    relationSisterTvView = null;
    relationGrandpaTvView.setOnClickListener(null);
    relationGrandpaTvView = null;
    relationGrandmaTvView.setOnClickListener(null);
    relationGrandmaTvView = null;
    relationBrotherTvView.setOnClickListener(null);
    relationBrotherTvView = null;
    relationGrandfatherTvView.setOnClickListener(null);
    relationGrandfatherTvView = null;
    relationGrandmotherTvView.setOnClickListener(null);
    relationGrandmotherTvView = null;
    relationDefaultTvView.setOnClickListener(null);
    relationDefaultTvView = null;
  }
}
