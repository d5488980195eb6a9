/*
 * Assigns QuestionnaireActivity's six view fields by id, from a given root view or from the
 * activity's decor view, and sets them back to null on unbind. Utils.findRequiredViewAsType fails
 * when a view is missing or has another type, so a layout mismatch shows up at bind time. unbind
 * clears target first, so a second call throws instead of clearing again.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  private QuestionnaireActivity target;

  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
    // Without an explicit root, views are searched in the window's decor view, which contains the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target, View source) {
    this.target = target;

    target.step1ProgressText = Utils.findRequiredViewAsType(source, R.id.step1ProgressText, "field 'step1ProgressText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.step2ProgressText = Utils.findRequiredViewAsType(source, R.id.step2ProgressText, "field 'step2ProgressText'", TextView.class);
    target.tips1Constraint = Utils.findRequiredViewAsType(source, R.id.tips1Constraint, "field 'tips1Constraint'", ConstraintLayout.class);
    target.tips2Constraint = Utils.findRequiredViewAsType(source, R.id.tips2Constraint, "field 'tips2Constraint'", ConstraintLayout.class);
    target.toCompleteSbt = Utils.findRequiredViewAsType(source, R.id.toCompleteSbt, "field 'toCompleteSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    // Guards against a second unbind after target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step1ProgressText = null;
    target.progressBar = null;
    target.step2ProgressText = null;
    target.tips1Constraint = null;
    target.tips2Constraint = null;
    target.toCompleteSbt = null;
  }
}
