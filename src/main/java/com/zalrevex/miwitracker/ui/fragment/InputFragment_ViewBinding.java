/*
 * Binds InputFragment's code field and bind button by id in the constructor and nulls them on
 * unbind. unbind may run only once, and calling it again throws.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class InputFragment_ViewBinding implements Unbinder {
  private InputFragment target;

  @UiThread
  public InputFragment_ViewBinding(InputFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing from the layout or the view has
    // another type.
    target.cordEdt = Utils.findRequiredViewAsType(source, R.id.cord_edt, "field 'cordEdt'", EditText.class);
    target.bindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'bindBtn'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cordEdt = null;
    target.bindBtn = null;
  }
}
