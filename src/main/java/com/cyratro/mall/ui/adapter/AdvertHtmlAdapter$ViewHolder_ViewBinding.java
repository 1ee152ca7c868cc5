/*
 * Attaches the container layout and WebView of an AdvertHtmlAdapter.ViewHolder to the views found
 * in a row, and drops both references on unbind. Calling unbind a second time throws, since target
 * is already null.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class AdvertHtmlAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdvertHtmlAdapter.ViewHolder target;

  @UiThread
  public AdvertHtmlAdapter$ViewHolder_ViewBinding(AdvertHtmlAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view type fails here with an exception naming the field.
    target.llItemHtml = Utils.findRequiredViewAsType(source, R.id.ll_item_html, "field 'llItemHtml'", LinearLayout.class);
    target.wvAdvert = Utils.findRequiredViewAsType(source, R.id.wv_advert, "field 'wvAdvert'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertHtmlAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItemHtml = null;
    target.wvAdvert = null;
  }
}
