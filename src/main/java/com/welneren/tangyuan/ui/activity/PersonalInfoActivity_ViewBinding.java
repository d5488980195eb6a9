/*
 * Connects PersonalInfoActivity's layout views to its fields and click handler, and undoes that
 * wiring in unbind. The constructor looks up each id under a root view and casts the view into the
 * activity's field where the activity has one. Each of the six clickable views gets a listener
 * that passes the clicked view to target.onViewClicked, and is also kept in a field of this
 * object. unbind may run only once: it drops the target, nulls the activity's view fields and
 * detaches every listener set here.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.welneren.tangyuan.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each view7f… field keeps one clickable view so that unbind can remove its listener; the
   * two-argument constructor fills them and unbind sets them back to null.
   */
  private View view7f09036f;

  private View view7f090223;

  private View view7f090399;

  private View view7f09059c;

  private View view7f090286;

  private View view7f090626;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing or the type does
    // not match, so a layout without one of these views fails here at bind time.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.nickName_stv, "field 'nickNameStv' and method 'onViewClicked'");
    target.nickNameStv = Utils.castView(view, R.id.nickName_stv, "field 'nickNameStv'", SuperTextView.class);
    view7f09036f = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_stv, "field 'emailStv' and method 'onViewClicked'");
    target.emailStv = Utils.castView(view, R.id.email_stv, "field 'emailStv'", SuperTextView.class);
    view7f090223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_stv, "field 'phoneNumberStv' and method 'onViewClicked'");
    target.phoneNumberStv = Utils.castView(view, R.id.phone_number_stv, "field 'phoneNumberStv'", SuperTextView.class);
    view7f090399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Switching user, the header row and unregister are click-only: no activity field receives
    // them, only the listener and the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.switching_user_stv, "method 'onViewClicked'");
    view7f09059c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_rl, "method 'onViewClicked'");
    view7f090286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unregister, "method 'onViewClicked'");
    view7f090626 = view;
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
    PersonalInfoActivity target = this.target;
    // Because target is nulled right after this check, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.nickNameStv = null;
    target.emailStv = null;
    target.phoneNumberStv = null;

    view7f09036f.setOnClickListener(null);
    view7f09036f = null;
    view7f090223.setOnClickListener(null);
    view7f090223 = null;
    view7f090399.setOnClickListener(null);
    view7f090399 = null;
    view7f09059c.setOnClickListener(null);
    view7f09059c = null;
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
    view7f090626.setOnClickListener(null);
    view7f090626 = null;
  }
}
