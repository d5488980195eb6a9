/*
 * Looks up four views of a WebViewActivity in a view tree, stores them in the activity's fields,
 * and clears them again on unbind. Each lookup throws when the id is missing or the view has
 * another type, so the layout must contain all four.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.web_View, "field 'webview'", WebView.class);
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottomLinear, "field 'bottomLinear'", LinearLayout.class);
    target.unAgreeSbt = Utils.findRequiredViewAsType(source, R.id.unAgreeSbt, "field 'unAgreeSbt'", SuperButton.class);
    target.agreeSbt = Utils.findRequiredViewAsType(source, R.id.agreeSbt, "field 'agreeSbt'", SuperButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.bottomLinear = null;
    target.unAgreeSbt = null;
    target.agreeSbt = null;
  }
}
