/*
 * Binds the two header text views of an order group row onto OrderBuyAdapter.GroupViewHolder and
 * releases them on unbind. It follows the same rules as the child row binding: a missing view
 * fails at lookup and a second unbind throws.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class OrderBuyAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private OrderBuyAdapter.GroupViewHolder target;

  @UiThread
  public OrderBuyAdapter$GroupViewHolder_ViewBinding(OrderBuyAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvOrderBuyTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_title, "field 'tvOrderBuyTitle'", TextView.class);
    target.tvOrderBuyDate = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_date, "field 'tvOrderBuyDate'", TextView.class);
  }

  /**
   * Throws if already unbound; otherwise it clears the stored holder and then both of its fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderBuyAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderBuyTitle = null;
    target.tvOrderBuyDate = null;
  }
}
