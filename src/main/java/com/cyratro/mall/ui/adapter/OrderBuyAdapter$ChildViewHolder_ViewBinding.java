/*
 * Fills the view fields of an order child row holder from its inflated row, and clears them again
 * on unbind. The constructor looks up each of the fifteen views by resource id, casts it to the
 * declared widget type and stores it on the holder. ButterKnife.bind in
 * OrderBuyAdapter.ChildViewHolder reaches this class through that call. unbind drops the holder
 * reference first and then nulls every field, so a second call finds no target and fails.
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

import com.cyratro.mall.R;

public class OrderBuyAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private OrderBuyAdapter.ChildViewHolder target;

  /**
   * Every lookup is required: if the row layout lacks an id, or the view there has another type,
   * the call throws and names the field from its description string. The layout and the holder
   * fields must therefore stay in step.
   */
  @UiThread
  public OrderBuyAdapter$ChildViewHolder_ViewBinding(OrderBuyAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPcount = Utils.findRequiredViewAsType(source, R.id.tv_pcount, "field 'tvPcount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llActivePrice = Utils.findRequiredViewAsType(source, R.id.ll_active_price, "field 'llActivePrice'", LinearLayout.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'tvBuyPrice'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.ivShopButton = Utils.findRequiredViewAsType(source, R.id.iv_shop_button, "field 'ivShopButton'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvOrderBuyTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_totalPrice, "field 'tvOrderBuyTotalPrice'", TextView.class);
    target.tvOrderBuyTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_totalNum, "field 'tvOrderBuyTotalNum'", TextView.class);
    target.tvShopcarAllIn = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_allIn, "field 'tvShopcarAllIn'", TextView.class);
    target.tvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'tvActive'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
  }

  /**
   * Copies the target to a local before nulling the field so the field clears can still run on it;
   * clearing releases the widgets so the holder no longer refers to the row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderBuyAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.tvPcount = null;
    target.tvPrice = null;
    target.llActivePrice = null;
    target.tvBuyPrice = null;
    target.tvNowPrice = null;
    target.ivShopButton = null;
    target.llBottom = null;
    target.tvOrderBuyTotalPrice = null;
    target.tvOrderBuyTotalNum = null;
    target.tvShopcarAllIn = null;
    target.tvActive = null;
    target.tvGift = null;
  }
}
