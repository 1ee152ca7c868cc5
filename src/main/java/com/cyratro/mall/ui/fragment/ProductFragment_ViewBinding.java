/*
 * Connects ProductFragment's annotated view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each id under the given root, checks the view's type and
 * assigns it to the matching field; a missing or wrongly typed view throws, with the field name in
 * the message. unbind sets every one of those fields and its own target to null, so calling it a
 * second time throws IllegalStateException.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NewPullLayout;
import com.cyratro.library.widget.StickyScrollView;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.library.widget.scrollview.ScrollWebView;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.ScrollViewContainer;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  /**
   * Null after unbind; that null is the marker unbind checks to refuse a second call.
   */
  protected T target;

  @UiThread
  public ProductFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a layout without tv_service_tag fails
    // naming tvServiceTag rather than failing later with a null pointer.
    target.tvServiceTag = Utils.findRequiredViewAsType(source, R.id.tv_service_tag, "field 'tvServiceTag'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'bannerView'", BannerView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
    target.llTagName = Utils.findRequiredViewAsType(source, R.id.ll_tag_name, "field 'llTagName'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.layoutTagUnit = Utils.findRequiredViewAsType(source, R.id.layout_tag_unit, "field 'layoutTagUnit'", TagFlowLayout.class);
    target.layoutTagPnos = Utils.findRequiredViewAsType(source, R.id.layout_tag_pnos, "field 'layoutTagPnos'", TagFlowLayout.class);
    target.scvProduct = Utils.findRequiredViewAsType(source, R.id.scv_product, "field 'scvProduct'", StickyScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
    target.layoutNewPull = Utils.findRequiredViewAsType(source, R.id.layout_new_pull, "field 'layoutNewPull'", NewPullLayout.class);
    target.scvContainer = Utils.findRequiredViewAsType(source, R.id.scv_container, "field 'scvContainer'", ScrollViewContainer.class);
  }

  /**
   * Subclasses that override this must call super, or these fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvServiceTag = null;
    target.llTag = null;
    target.bannerView = null;
    target.bannerLayout = null;
    target.tvTag = null;
    target.tvTitles = null;
    target.llTagName = null;
    target.tvDescription = null;
    target.tvPrice = null;
    target.tvSaleCount = null;
    target.layoutTagUnit = null;
    target.layoutTagPnos = null;
    target.scvProduct = null;
    target.webView = null;
    target.layoutNewPull = null;
    target.scvContainer = null;

    // Cleared last, after every field has been reset through the local copy.
    this.target = null;
  }
}
