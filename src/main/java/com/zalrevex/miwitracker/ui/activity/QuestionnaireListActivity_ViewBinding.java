/*
 * Assigns QuestionnaireListActivity's five view fields by id, from a given root view or from the
 * activity's decor view, and sets them back to null on unbind. A missing view or a wrong type
 * fails while binding, not later when a field is used. unbind may run only once; a second call
 * throws IllegalStateException because target has already been cleared.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class QuestionnaireListActivity_ViewBinding implements Unbinder {
  private QuestionnaireListActivity target;

  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.percentText, "field 'percentText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nextSbt = Utils.findRequiredViewAsType(source, R.id.nextSbt, "field 'nextSbt'", SuperButton.class);
  }

  @Override
  public void unbind() {
    QuestionnaireListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes a repeated unbind hit the guard above.
    this.target = null;

    target.progressBar = null;
    target.percentText = null;
    target.titleText = null;
    target.recyclerView = null;
    target.nextSbt = null;
  }
}
