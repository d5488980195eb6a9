/*
 * Wires DeviceInfoActivity's views to its fields and routes their clicks. The constructor looks up
 * 24 views by id in a root view and stores each one in the matching field of the activity. It
 * gives 20 of them a debouncing listener that calls the activity's single onViewClicked(View), so
 * that method must tell the clicks apart by the view passed in. unbind reverses this: it nulls the
 * same 24 fields, then detaches the 20 listeners through references this class keeps for itself.
 * The binding is one-shot, and a second unbind throws.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.PullScrollView;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DeviceInfoActivity target;

  /**
   * Each ...ClickView field keeps the clickable view apart from the activity's field, because
   * unbind nulls the activity's fields before it removes the listeners and still needs these views
   * to do so.
   */
  private View headerImgClickView;

  private View codeIvClickView;

  private View backIvClickView;

  private View nickNameStvClickView;

  private View sexStvClickView;

  private View phoneNumberStvClickView;

  private View birthDayStvClickView;

  private View cellPhoneStvClickView;

  private View professionStvClickView;

  private View regularityStvClickView;

  private View chronicDiseaseStvClickView;

  private View changeShiftsStvClickView;

  private View pregnancyStvClickView;

  private View heightStvClickView;

  private View weightStvClickView;

  private View bloodStvClickView;

  private View gradeStvClickView;

  private View schoolStvClickView;

  private View addressStvClickView;

  private View saveSbtClickView;

  /**
   * Uses the activity's decor view as the search root, so every id below must exist somewhere in
   * the inflated window; the content view has to be set before this runs.
   */
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and stop at the first failure. findRequiredView throws if an id is absent
   * from source, and castView throws if the view is not of the stated class; fields assigned
   * before the failing id keep their values.
   */
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, holding it just long enough to cast it, remember it and
    // attach its listener.
    View view;
    // The quoted text only feeds the exception message when the lookup fails; it has no effect on
    // binding.
    target.pullScrollview = Utils.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'pullScrollview'", PullScrollView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    // castView checks the view already found against CircleImageView and stores it, so the id is
    // not searched a second time.
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    headerImgClickView = view;
    // DebouncingOnClickListener passes a click to doClick only while clicks are enabled, then
    // disables them until a posted reset runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures target directly, so the view keeps the activity reachable until
        // unbind clears the listener.
        target.onViewClicked(clicked);
      }
    });
    // nameTv and sexIv, like pullScrollview and headerRl, are only bound: they get no listener and
    // have no ...ClickView field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sexIv'", AppCompatImageView.class);
    // codeIv and backIv are AppCompatImageButtons that share onViewClicked with every other
    // clickable view.
    view = Utils.findRequiredView(source, R.id.code_iv, "field 'codeIv' and method 'onViewClicked'");
    target.codeIv = Utils.castView(view, R.id.code_iv, "field 'codeIv'", AppCompatImageButton.class);
    codeIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", AppCompatImageButton.class);
    backIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here through address_stv, each profile row is a SuperTextView bound with the same find,
    // cast, remember and listen steps; adding a row means touching the field list, this block and
    // both halves of unbind.
    view = Utils.findRequiredView(source, R.id.nickName_stv, "field 'nickName_stv' and method 'onViewClicked'");
    target.nickName_stv = Utils.castView(view, R.id.nickName_stv, "field 'nickName_stv'", SuperTextView.class);
    nickNameStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_stv, "field 'sex_stv' and method 'onViewClicked'");
    target.sex_stv = Utils.castView(view, R.id.sex_stv, "field 'sex_stv'", SuperTextView.class);
    sexStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_number_stv, "field 'phoneNumberStv' and method 'onViewClicked'");
    target.phoneNumberStv = Utils.castView(view, R.id.phone_number_stv, "field 'phoneNumberStv'", SuperTextView.class);
    phoneNumberStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_day_stv, "field 'birthDayStv' and method 'onViewClicked'");
    target.birthDayStv = Utils.castView(view, R.id.birth_day_stv, "field 'birthDayStv'", SuperTextView.class);
    birthDayStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cellPhone_stv, "field 'cellPhone_stv' and method 'onViewClicked'");
    target.cellPhone_stv = Utils.castView(view, R.id.cellPhone_stv, "field 'cellPhone_stv'", SuperTextView.class);
    cellPhoneStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.profession_stv, "field 'profession_stv' and method 'onViewClicked'");
    target.profession_stv = Utils.castView(view, R.id.profession_stv, "field 'profession_stv'", SuperTextView.class);
    professionStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.regularity_stv, "field 'regularity_stv' and method 'onViewClicked'");
    target.regularity_stv = Utils.castView(view, R.id.regularity_stv, "field 'regularity_stv'", SuperTextView.class);
    regularityStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chronicDisease_stv, "field 'chronicDisease_stv' and method 'onViewClicked'");
    target.chronicDisease_stv = Utils.castView(view, R.id.chronicDisease_stv, "field 'chronicDisease_stv'", SuperTextView.class);
    chronicDiseaseStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeShifts_stv, "field 'changeShifts_stv' and method 'onViewClicked'");
    target.changeShifts_stv = Utils.castView(view, R.id.changeShifts_stv, "field 'changeShifts_stv'", SuperTextView.class);
    changeShiftsStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pregnancy_stv, "field 'pregnancy_stv' and method 'onViewClicked'");
    target.pregnancy_stv = Utils.castView(view, R.id.pregnancy_stv, "field 'pregnancy_stv'", SuperTextView.class);
    pregnancyStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_stv, "field 'heightStv' and method 'onViewClicked'");
    target.heightStv = Utils.castView(view, R.id.height_stv, "field 'heightStv'", SuperTextView.class);
    heightStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_stv, "field 'weightStv' and method 'onViewClicked'");
    target.weightStv = Utils.castView(view, R.id.weight_stv, "field 'weightStv'", SuperTextView.class);
    weightStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.blood_stv, "field 'bloodStv' and method 'onViewClicked'");
    target.bloodStv = Utils.castView(view, R.id.blood_stv, "field 'bloodStv'", SuperTextView.class);
    bloodStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_stv, "field 'gradeStv' and method 'onViewClicked'");
    target.gradeStv = Utils.castView(view, R.id.grade_stv, "field 'gradeStv'", SuperTextView.class);
    gradeStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_stv, "field 'schoolStv' and method 'onViewClicked'");
    target.schoolStv = Utils.castView(view, R.id.school_stv, "field 'schoolStv'", SuperTextView.class);
    schoolStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_stv, "field 'addressStv' and method 'onViewClicked'");
    target.addressStv = Utils.castView(view, R.id.address_stv, "field 'addressStv'", SuperTextView.class);
    addressStvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // saveSbt is the last of the 20 clickable views and uses the same onViewClicked, so a save is
    // told apart from a row tap only by the clicked view.
    view = Utils.findRequiredView(source, R.id.saveSbt, "field 'saveSbt' and method 'onViewClicked'");
    target.saveSbt = Utils.castView(view, R.id.saveSbt, "field 'saveSbt'", SuperButton.class);
    saveSbtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Order matters: target is cleared first, then the 24 activity fields, then the 20 listeners
   * through the saved views.
   */
  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException without touching
    // any view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullScrollview = null;
    target.headerRl = null;
    // headerImg and the other clickable fields are nulled here, but their listeners stay attached
    // until the second half below.
    target.headerImg = null;
    target.nameTv = null;
    target.sexIv = null;
    target.codeIv = null;
    target.backIv = null;
    target.nickName_stv = null;
    target.sex_stv = null;
    target.phoneNumberStv = null;
    target.birthDayStv = null;
    target.cellPhone_stv = null;
    target.profession_stv = null;
    target.regularity_stv = null;
    target.chronicDisease_stv = null;
    target.changeShifts_stv = null;
    target.pregnancy_stv = null;
    target.heightStv = null;
    target.weightStv = null;
    target.bloodStv = null;
    target.gradeStv = null;
    target.schoolStv = null;
    target.addressStv = null;
    target.saveSbt = null;

    // Setting the listener to null drops the anonymous listener and with it the captured activity;
    // the saved view reference is then cleared too.
    headerImgClickView.setOnClickListener(null);
    headerImgClickView = null;
    codeIvClickView.setOnClickListener(null);
    codeIvClickView = null;
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;
    nickNameStvClickView.setOnClickListener(null);
    nickNameStvClickView = null;
    sexStvClickView.setOnClickListener(null);
    sexStvClickView = null;
    phoneNumberStvClickView.setOnClickListener(null);
    phoneNumberStvClickView = null;
    birthDayStvClickView.setOnClickListener(null);
    birthDayStvClickView = null;
    cellPhoneStvClickView.setOnClickListener(null);
    cellPhoneStvClickView = null;
    professionStvClickView.setOnClickListener(null);
    professionStvClickView = null;
    regularityStvClickView.setOnClickListener(null);
    regularityStvClickView = null;
    chronicDiseaseStvClickView.setOnClickListener(null);
    chronicDiseaseStvClickView = null;
    changeShiftsStvClickView.setOnClickListener(null);
    changeShiftsStvClickView = null;
    pregnancyStvClickView.setOnClickListener(null);
    pregnancyStvClickView = null;
    heightStvClickView.setOnClickListener(null);
    heightStvClickView = null;
    weightStvClickView.setOnClickListener(null);
    weightStvClickView = null;
    bloodStvClickView.setOnClickListener(null);
    bloodStvClickView = null;
    gradeStvClickView.setOnClickListener(null);
    gradeStvClickView = null;
    schoolStvClickView.setOnClickListener(null);
    schoolStvClickView = null;
    addressStvClickView.setOnClickListener(null);
    addressStvClickView = null;
    // saveSbt is detached last; once this returns, none of the 20 listeners remains to reach the
    // activity.
    saveSbtClickView.setOnClickListener(null);
    saveSbtClickView = null;
  }
}
