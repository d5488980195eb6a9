/*
 * Connects the views of a HomeFragmentH12 layout to the fragment's fields, sends clicks from seven
 * views to its single onViewClicked method, and later undoes both. The constructor looks up each
 * view by resource id under the given source root, casts it to the field's declared type, and
 * keeps its own reference to every clickable view so the listeners can be removed later. It must
 * run after the layout has been inflated under source. unbind may be called only once, because it
 * sets the stored target to null and a second call then throws IllegalStateException.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.CircleProgress;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.youth.banner.Banner;

public class HomeFragmentH12_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private HomeFragmentH12 target;

  /**
   * The clickable views are held here, apart from the fragment's fields, so unbind can detach
   * their listeners even for addDeviceImage and weatherImage, which have no field on the fragment.
   */
  private View headerImgView;

  private View addressTextView;

  private View sleepConstraintView;

  private View sportConstraintView;

  private View stepConstraintView;

  private View addDeviceImageView;

  private View weatherImageView;

  /**
   * Every lookup is required: if an id is missing under source, or the view found is not of the
   * requested class, Utils throws with the quoted description that names the field or method. The
   * layout and the field types must therefore stay in step.
   */
  public HomeFragmentH12_ViewBinding(final HomeFragmentH12 target, View source) {
    this.target = target;

    View view;
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progress_activity, "field 'progressActivity'", ProgressActivity.class);
    target.topConstraintLayout = Utils.findRequiredViewAsType(source, R.id.topConstraintLayout, "field 'topConstraintLayout'", ConstraintLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the
    // fragment's headerImg and headerImgView hold the same instance.
    view = Utils.findRequiredView(source, R.id.header_img, "field 'headerImg' and method 'onViewClicked'");
    target.headerImg = Utils.castView(view, R.id.header_img, "field 'headerImg'", CircleImageView.class);
    headerImgView = view;
    // Each listener forwards to the same onViewClicked, which has to tell the sources apart from
    // the clicked view passed in. DebouncingOnClickListener drops clicks that follow one another
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the final constructor parameter, not the field, so it still reaches
        // the fragment after unbind clears this.target; that is why unbind also removes every
        // listener.
        target.onViewClicked(p0);
      }
    });
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.addressText, "field 'addressText' and method 'onViewClicked'");
    target.addressText = Utils.castView(view, R.id.addressText, "field 'addressText'", TextView.class);
    addressTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationTime = Utils.findRequiredViewAsType(source, R.id.locationTime, "field 'locationTime'", TextView.class);
    target.electricity_iv = Utils.findRequiredViewAsType(source, R.id.electricity_iv, "field 'electricity_iv'", ImageView.class);
    target.electricity_tv = Utils.findRequiredViewAsType(source, R.id.electricity_tv, "field 'electricity_tv'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.healthActivateRelativeLayout = Utils.findRequiredViewAsType(source, R.id.healthActivateRelativeLayout, "field 'healthActivateRelativeLayout'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.healthConstraintLayout = Utils.findRequiredViewAsType(source, R.id.healthConstraintLayout, "field 'healthConstraintLayout'", ConstraintLayout.class);
    target.healthGridView = Utils.findRequiredViewAsType(source, R.id.healthGridView, "field 'healthGridView'", GridView.class);
    // sleepConstraint, sportConstraint and stepConstraint follow the same find, cast, store and
    // listen pattern as headerImg. Each one also becomes a fragment field.
    view = Utils.findRequiredView(source, R.id.sleepConstraint, "field 'sleepConstraint' and method 'onViewClicked'");
    target.sleepConstraint = Utils.castView(view, R.id.sleepConstraint, "field 'sleepConstraint'", ConstraintLayout.class);
    sleepConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sleepText = Utils.findRequiredViewAsType(source, R.id.sleepText, "field 'sleepText'", TextView.class);
    target.sleepTimeText = Utils.findRequiredViewAsType(source, R.id.sleepTimeText, "field 'sleepTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sportConstraint, "field 'sportConstraint' and method 'onViewClicked'");
    target.sportConstraint = Utils.castView(view, R.id.sportConstraint, "field 'sportConstraint'", ConstraintLayout.class);
    sportConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sportDateText = Utils.findRequiredViewAsType(source, R.id.sportDateText, "field 'sportDateText'", TextView.class);
    target.sportTypeText = Utils.findRequiredViewAsType(source, R.id.sportTypeText, "field 'sportTypeText'", TextView.class);
    target.sportDistanceText = Utils.findRequiredViewAsType(source, R.id.sportDistanceText, "field 'sportDistanceText'", TextView.class);
    target.sportCalorieText = Utils.findRequiredViewAsType(source, R.id.sportCalorieText, "field 'sportCalorieText'", TextView.class);
    target.sportTimeText = Utils.findRequiredViewAsType(source, R.id.sportTimeText, "field 'sportTimeText'", TextView.class);
    target.sportTypeImage = Utils.findRequiredViewAsType(source, R.id.sportTypeImage, "field 'sportTypeImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stepConstraint, "field 'stepConstraint' and method 'onViewClicked'");
    target.stepConstraint = Utils.castView(view, R.id.stepConstraint, "field 'stepConstraint'", ConstraintLayout.class);
    stepConstraintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stepText = Utils.findRequiredViewAsType(source, R.id.stepText, "field 'stepText'", TextView.class);
    target.stepCircleProgress = Utils.findRequiredViewAsType(source, R.id.stepCircleProgress, "field 'stepCircleProgress'", CircleProgress.class);
    target.calorieText = Utils.findRequiredViewAsType(source, R.id.calorieText, "field 'calorieText'", TextView.class);
    target.calorieCircleProgress = Utils.findRequiredViewAsType(source, R.id.calorieCircleProgress, "field 'calorieCircleProgress'", CircleProgress.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'distanceText'", TextView.class);
    target.distanceCircleProgress = Utils.findRequiredViewAsType(source, R.id.distanceCircleProgress, "field 'distanceCircleProgress'", CircleProgress.class);
    // addDeviceImage only gets a click handler and has no field on the fragment. The view found
    // here is kept only in addDeviceImageView.
    view = Utils.findRequiredView(source, R.id.addDeviceImage, "method 'onViewClicked'");
    addDeviceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // weatherImage is the last click-only view, bound the same way as addDeviceImage. It is also
    // released last in unbind.
    view = Utils.findRequiredView(source, R.id.weatherImage, "method 'onViewClicked'");
    weatherImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second unbind sees
    // null and throws instead of running the teardown again.
    HomeFragmentH12 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy, so that
    // hierarchy can be released while the fragment object lives on.
    target.progressActivity = null;
    target.topConstraintLayout = null;
    target.headerImg = null;
    target.status_iv = null;
    target.nameTv = null;
    target.addressText = null;
    target.locationTime = null;
    target.electricity_iv = null;
    target.electricity_tv = null;
    target.status_tv = null;
    target.healthActivateRelativeLayout = null;
    target.banner = null;
    target.healthConstraintLayout = null;
    target.healthGridView = null;
    target.sleepConstraint = null;
    target.sleepText = null;
    target.sleepTimeText = null;
    target.sportConstraint = null;
    target.sportDateText = null;
    target.sportTypeText = null;
    target.sportDistanceText = null;
    target.sportCalorieText = null;
    target.sportTimeText = null;
    target.sportTypeImage = null;
    target.stepConstraint = null;
    target.stepText = null;
    target.stepCircleProgress = null;
    target.calorieText = null;
    target.calorieCircleProgress = null;
    target.distanceText = null;
    target.distanceCircleProgress = null;

    // Each listener holds the fragment. Clearing the listener breaks that link from the view back
    // to the fragment, and then this binding's own view reference is dropped as well.
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    addressTextView.setOnClickListener(null);
    addressTextView = null;
    sleepConstraintView.setOnClickListener(null);
    sleepConstraintView = null;
    sportConstraintView.setOnClickListener(null);
    sportConstraintView = null;
    stepConstraintView.setOnClickListener(null);
    stepConstraintView = null;
    addDeviceImageView.setOnClickListener(null);
    addDeviceImageView = null;
    weatherImageView.setOnClickListener(null);
    weatherImageView = null;
  }
}
