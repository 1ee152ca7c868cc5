/*
 * Finds the required WebView by id in source and stores it in the target's webview field; unbind
 * clears that field and the target.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
	protected T target;

	@UiThread
	public WebViewActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Calling unbind a second time throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.webview = null;

		this.target = null;
	}
}
