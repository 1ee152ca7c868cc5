/*
 * Connects the payment screen's layout to OrderPaymentActivity: it assigns each view field and
 * routes the clicks of seven views to the activity's single onClick. The constructor finds every
 * view and attaches debounced click listeners. unbind reverses this, clearing the activity's
 * fields and detaching each listener, and it may run only once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.mall.R;

public class OrderPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. The null value is what makes a second
   * unbind fail.
   */
  private OrderPaymentActivity target;

  /**
   * These seven click views are kept so that unbind can remove their listeners. Views that only
   * fill fields need no entry here.
   */
  private View alipayPayView;
  private View wexinPayView;
  private View orderPaymentView;
  private View unionPayView;
  private View offlinePayView;
  private View orderGoodsView;
  private View followView;

  @UiThread
  public OrderPaymentActivity_ViewBinding(final OrderPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or the view has another type, so layout changes surface at bind time.
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.rbAlipayPay = Utils.findRequiredViewAsType(source, R.id.rb_alipay_pay, "field 'rbAlipayPay'", RadioButton.class);
    target.rbWexinPay = Utils.findRequiredViewAsType(source, R.id.rb_wexin_pay, "field 'rbWexinPay'", RadioButton.class);
    target.rbUnionPay = Utils.findRequiredViewAsType(source, R.id.rb_union_pay, "field 'rbUnionPay'", RadioButton.class);
    // The Alipay row is both a field and a click source. It is found once and then cast, and the
    // description string names both in any error.
    view = Utils.findRequiredView(source, R.id.ll_alipay_pay, "field 'llAlipayPay' and method 'onClick'");
    target.llAlipayPay = Utils.castView(view, R.id.ll_alipay_pay, "field 'llAlipayPay'", LinearLayout.class);
    alipayPayView = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wexin_pay, "field 'llWexinPay' and method 'onClick'");
    target.llWexinPay = Utils.castView(view, R.id.ll_wexin_pay, "field 'llWexinPay'", LinearLayout.class);
    wexinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", NestRadioGroup.class);
    // The pay button also goes through debouncing, which keeps a double tap from starting the
    // payment flow twice.
    view = Utils.findRequiredView(source, R.id.btn_order_payment, "field 'btnOrderPayment' and method 'onClick'");
    target.btnOrderPayment = Utils.castView(view, R.id.btn_order_payment, "field 'btnOrderPayment'", Button.class);
    orderPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBalancePay = Utils.findRequiredViewAsType(source, R.id.rl_balance_pay, "field 'rlBalancePay'", RelativeLayout.class);
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    target.tvEarnestPrice = Utils.findRequiredViewAsType(source, R.id.tv_earnest_price, "field 'tvEarnestPrice'", TextView.class);
    // The union row is bound only for clicks, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_union_pay, "method 'onClick'");
    unionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_offline_pay, "method 'onClick'");
    offlinePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_goods, "method 'onClick'");
    orderGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "method 'onClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountdown = null;
    target.tvOrderState = null;
    target.rbAlipayPay = null;
    target.rbWexinPay = null;
    target.rbUnionPay = null;
    target.llAlipayPay = null;
    target.llWexinPay = null;
    target.rgPayType = null;
    target.btnOrderPayment = null;
    target.rlBalancePay = null;
    target.tvBalancePrice = null;
    target.tvEarnestPrice = null;

    // Listeners are detached before the references are dropped, so the views no longer reach the
    // activity through their click handlers.
    alipayPayView.setOnClickListener(null);
    alipayPayView = null;
    wexinPayView.setOnClickListener(null);
    wexinPayView = null;
    orderPaymentView.setOnClickListener(null);
    orderPaymentView = null;
    unionPayView.setOnClickListener(null);
    unionPayView = null;
    offlinePayView.setOnClickListener(null);
    offlinePayView = null;
    orderGoodsView.setOnClickListener(null);
    orderGoodsView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
