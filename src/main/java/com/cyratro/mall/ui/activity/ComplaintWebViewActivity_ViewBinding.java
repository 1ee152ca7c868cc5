/*
 * Binds ComplaintWebViewActivity's WebView field to its layout view and releases it on unbind.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class ComplaintWebViewActivity_ViewBinding implements Unbinder {
  private ComplaintWebViewActivity target;

  @UiThread
  public ComplaintWebViewActivity_ViewBinding(ComplaintWebViewActivity target, View source) {
    this.target = target;

    // Throws when the layout lacks the webview id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintWebViewActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
