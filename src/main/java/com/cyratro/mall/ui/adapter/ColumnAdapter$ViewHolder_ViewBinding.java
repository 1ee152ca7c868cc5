/*
 * Connects each view field of a ColumnAdapter.ViewHolder to its view inside the inflated product
 * card, and later releases those references. The constructor looks up every id under the given
 * source view and assigns it to the holder's matching field. unbind clears the same fields and
 * forgets the holder, so it can succeed only once per binding.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.CornerLabelView;
import com.cyratro.mall.R;

public class ColumnAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ColumnAdapter.ViewHolder target;

  @UiThread
  public ColumnAdapter$ViewHolder_ViewBinding(ColumnAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with a message built from the field text, if the id is absent under
    // source or the view is not of the given class. The card layout must therefore contain all
    // fourteen views.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.labelActive = Utils.findRequiredViewAsType(source, R.id.label_active, "field 'labelActive'", CornerLabelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.llRulerTag = Utils.findRequiredViewAsType(source, R.id.ll_ruler_tag, "field 'llRulerTag'", LinearLayout.class);
    target.tvActiveRuler = Utils.findRequiredViewAsType(source, R.id.tv_active_ruler, "field 'tvActiveRuler'", TextView.class);
    target.tvActiveGift = Utils.findRequiredViewAsType(source, R.id.tv_active_gift, "field 'tvActiveGift'", TextView.class);
    target.tvActiveReduce = Utils.findRequiredViewAsType(source, R.id.tv_active_reduce, "field 'tvActiveReduce'", TextView.class);
    target.tvActiveDiscount = Utils.findRequiredViewAsType(source, R.id.tv_active_discount, "field 'tvActiveDiscount'", TextView.class);
    target.tvActiveTag = Utils.findRequiredViewAsType(source, R.id.tv_active_tag, "field 'tvActiveTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrigPrice = Utils.findRequiredViewAsType(source, R.id.tv_orig_price, "field 'tvOrigPrice'", TextView.class);
    target.ivShopcart = Utils.findRequiredViewAsType(source, R.id.iv_shopcart, "field 'ivShopcart'", ImageView.class);
    target.tvProductLack = Utils.findRequiredViewAsType(source, R.id.tv_product_lack, "field 'tvProductLack'", TextView.class);
  }

  /**
   * Because of CallSuper, subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ColumnAdapter.ViewHolder target = this.target;
    // A second call finds null here and throws instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so the holder is detached even though its
    // views are nulled afterwards.
    this.target = null;

    target.ivProduct = null;
    target.labelActive = null;
    target.tvTitle = null;
    target.tvUnit = null;
    target.llRulerTag = null;
    target.tvActiveRuler = null;
    target.tvActiveGift = null;
    target.tvActiveReduce = null;
    target.tvActiveDiscount = null;
    target.tvActiveTag = null;
    target.tvPrice = null;
    target.tvOrigPrice = null;
    target.ivShopcart = null;
    target.tvProductLack = null;
  }
}
