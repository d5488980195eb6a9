/*
 * Binds the views of a DeviceInfoActivity. Each required view is looked up by id under a source
 * view, cast to its declared type and stored in the activity's field. Thirteen of them also get a
 * debouncing click listener that forwards to the activity's onViewClicked. Those clickable views
 * are also kept in this object's own fields, so unbind can detach their listeners after the
 * activity's fields are cleared. unbind works only once, and a second call throws.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperTextView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.view.PullScrollView;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so a null value marks bindings that are already
   * cleared.
   */
  private DeviceInfoActivity target;

  /**
   * Each listener view is held here as well as in the activity, because unbind nulls the activity
   * fields first and then still needs the same View instances to remove their listeners.
   */
  private View headerImgListenerView;

  private View codeIvListenerView;

  private View backIvListenerView;

  private View nickNameStvListenerView;

  private View sexStvListenerView;

  private View phoneNumberStvListenerView;

  private View birthDayStvListenerView;

  private View heightStvListenerView;

  private View weightStvListenerView;

  private View bloodStvListenerView;

  private View gradeStvListenerView;

  private View schoolStvListenerView;

  private View addressStvListenerView;

  @UiThread
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // The window's decor view is the root of the whole activity hierarchy, so every id in the
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted string names the field in that error. A layout missing any of these ids fails here,
    // at bind time.
    target.pullScrollview = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'pullScrollview'", PullScrollView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    // The view is looked up once and then cast, so the same object fills the field and receives
    // the listener; the description also names the click method for the error message.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    headerImgListenerView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the activity gets only the clicked view
        // and must tell the thirteen sources apart itself.
        target.onViewClicked(p0);
      }
    });
    // nameTv and sexIv are only displayed, so they get no listener and no stored listener view.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.code_iv, "field 'codeIv' and method 'onViewClicked'");
    target.codeIv = Utils.castView(view, R.id.code_iv, "field 'codeIv'", AppCompatImageButton.class);
    codeIvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", AppCompatImageButton.class);
    backIvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickName_stv, "field 'nickName_stv' and method 'onViewClicked'");
    target.nickName_stv = Utils.castView(view, R.id.nickName_stv, "field 'nickName_stv'", SuperTextView.class);
    nickNameStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_stv, "field 'sex_stv' and method 'onViewClicked'");
    target.sex_stv = Utils.castView(view, R.id.sex_stv, "field 'sex_stv'", SuperTextView.class);
    sexStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_stv, "field 'phoneNumberStv' and method 'onViewClicked'");
    target.phoneNumberStv = Utils.castView(view, R.id.phone_number_stv, "field 'phoneNumberStv'", SuperTextView.class);
    phoneNumberStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_day_stv, "field 'birthDayStv' and method 'onViewClicked'");
    target.birthDayStv = Utils.castView(view, R.id.birth_day_stv, "field 'birthDayStv'", SuperTextView.class);
    birthDayStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_stv, "field 'heightStv' and method 'onViewClicked'");
    target.heightStv = Utils.castView(view, R.id.height_stv, "field 'heightStv'", SuperTextView.class);
    heightStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_stv, "field 'weightStv' and method 'onViewClicked'");
    target.weightStv = Utils.castView(view, R.id.weight_stv, "field 'weightStv'", SuperTextView.class);
    weightStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_stv, "field 'bloodStv' and method 'onViewClicked'");
    target.bloodStv = Utils.castView(view, R.id.blood_stv, "field 'bloodStv'", SuperTextView.class);
    bloodStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_stv, "field 'gradeStv' and method 'onViewClicked'");
    target.gradeStv = Utils.castView(view, R.id.grade_stv, "field 'gradeStv'", SuperTextView.class);
    gradeStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_stv, "field 'schoolStv' and method 'onViewClicked'");
    target.schoolStv = Utils.castView(view, R.id.school_stv, "field 'schoolStv'", SuperTextView.class);
    schoolStvListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the thirteen clickable views; each one repeats the same find, cast, store and
    // listen steps.
    view = Utils.findRequiredView(source, R.id.address_stv, "field 'addressStv' and method 'onViewClicked'");
    target.addressStv = Utils.castView(view, R.id.address_stv, "field 'addressStv'", SuperTextView.class);
    addressStvListenerView = view;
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
    DeviceInfoActivity target = this.target;
    // A second unbind throws here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a failure later in this method still leaves the binding
    // marked as cleared.
    this.target = null;

    target.pullScrollview = null;
    target.headerRl = null;
    target.headerImg = null;
    target.nameTv = null;
    target.sexIv = null;
    target.codeIv = null;
    target.backIv = null;
    target.nickName_stv = null;
    target.sex_stv = null;
    target.phoneNumberStv = null;
    target.birthDayStv = null;
    target.heightStv = null;
    target.weightStv = null;
    target.bloodStv = null;
    target.gradeStv = null;
    target.schoolStv = null;
    target.addressStv = null;

    // Removing each listener matters because the anonymous listeners capture the activity, and a
    // view that outlives it would otherwise keep it reachable.
    headerImgListenerView.setOnClickListener(null);
    headerImgListenerView = null;
    codeIvListenerView.setOnClickListener(null);
    codeIvListenerView = null;
    backIvListenerView.setOnClickListener(null);
    backIvListenerView = null;
    nickNameStvListenerView.setOnClickListener(null);
    nickNameStvListenerView = null;
    sexStvListenerView.setOnClickListener(null);
    sexStvListenerView = null;
    phoneNumberStvListenerView.setOnClickListener(null);
    phoneNumberStvListenerView = null;
    birthDayStvListenerView.setOnClickListener(null);
    birthDayStvListenerView = null;
    heightStvListenerView.setOnClickListener(null);
    heightStvListenerView = null;
    weightStvListenerView.setOnClickListener(null);
    weightStvListenerView = null;
    bloodStvListenerView.setOnClickListener(null);
    bloodStvListenerView = null;
    gradeStvListenerView.setOnClickListener(null);
    gradeStvListenerView = null;
    schoolStvListenerView.setOnClickListener(null);
    schoolStvListenerView = null;
    addressStvListenerView.setOnClickListener(null);
    addressStvListenerView = null;
  }
}
