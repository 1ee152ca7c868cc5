/*
 * Connects a PromoteAdapter.ViewHolder to its row view by finding the product image and the
 * current and original price labels by id and storing them in the holder. unbind clears the three
 * fields and the held reference.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class PromoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromoteAdapter.ViewHolder target;

  @UiThread
  public PromoteAdapter$ViewHolder_ViewBinding(PromoteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvCurrPrice = Utils.findRequiredViewAsType(source, R.id.tv_curr_price, "field 'tvCurrPrice'", TextView.class);
    target.tvOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_origi_price, "field 'tvOrigPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoteAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvCurrPrice = null;
    target.tvOrigPrice = null;
  }
}
