/*
 * Binds AdvertActivity's WebView field from the inflated layout and clears it again on unbind,
 * which may run only once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class AdvertActivity_ViewBinding<T extends AdvertActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AdvertActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
