/*
 * Finds the image, name, unit and price views of a product row by id and assigns them to a
 * NewProductAdapter.ViewHolder. unbind nulls those fields and then the holder reference, so a
 * second unbind throws IllegalStateException.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.imageview.TouchImageView;
import com.cyratro.mall.R;

public class NewProductAdapter$ViewHolder_ViewBinding<T extends NewProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image view must be a TouchImageView. A plain ImageView with this id fails the type check
    // with an exception naming ivProduct.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", TouchImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.tvProductName = null;
    target.tvUnit = null;
    target.tvPrice = null;

    // Clearing target last is what lets the null check above detect a repeated unbind.
    this.target = null;
  }
}
