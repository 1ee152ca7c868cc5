/*
 * Binds OffLinePayActivity's views: it looks up the account list, the order-goods text and the
 * confirm button inside the given root. Clicks on the latter two are routed to onViewClicked
 * through Butterknife's DebouncingOnClickListener, which ignores repeat clicks that arrive in
 * quick succession. unbind nulls the fields, removes both click listeners and may be called only
 * once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;

public class OffLinePayActivity_ViewBinding implements Unbinder {
  private OffLinePayActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View orderGoodsView;

  private View sureView;

  @UiThread
  public OffLinePayActivity_ViewBinding(final OffLinePayActivity target, View source) {
    this.target = target;

    View view;
    target.accountList = Utils.findRequiredViewAsType(source, R.id.account_list, "field 'accountList'", ScrollListView.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_order_goods, "field 'tvOrderGoods' and method 'onViewClicked'");
    target.tvOrderGoods = Utils.castView(view, R.id.tv_order_goods, "field 'tvOrderGoods'", TextView.class);
    orderGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLinePayActivity target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountList = null;
    target.tvOrderGoods = null;
    target.btnSure = null;

    // The listeners hold the activity, so removing them lets it be released after unbinding.
    orderGoodsView.setOnClickListener(null);
    orderGoodsView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
