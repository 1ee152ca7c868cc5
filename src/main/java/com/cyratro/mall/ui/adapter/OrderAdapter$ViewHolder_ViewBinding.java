/*
 * Binds an order row's views to an OrderAdapter.ViewHolder and sends their taps to its onClick,
 * implementing ButterKnife's Unbinder. The constructor finds each view by id in the inflated row
 * and stores it straight into the holder's fields. For the image container and each button, it
 * also keeps the view in a private field and attaches a debouncing listener. unbind reverses this:
 * it clears the holder's fields, detaches every listener it attached and drops its own references,
 * and it may run only once.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private OrderAdapter.ViewHolder target;

  /**
   * These are the views that got a click listener. They are kept so unbind can remove the listener
   * from the same instances after the holder's fields are cleared.
   */
  private View llOrderImagesView;
  private View btnOrderDeleteView;
  private View btnOrderLogisticsView;
  private View btnConfirmReceiptView;
  private View btnConfirmOrderView;
  private View btnOrderPayView;
  private View btnOrderRebuyView;
  private View btnOrderInvoiceView;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(final OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // One variable is reused for every clickable view, so each result must be copied into its
    // matching field before the next lookup overwrites it.
    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // The view is looked up untyped first because the same instance both fills llOrderImages and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_order_images, "field 'llOrderImages' and method 'onClick'");
    target.llOrderImages = Utils.castView(view, R.id.ll_order_images, "field 'llOrderImages'", LinearLayout.class);
    llOrderImagesView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the next main-loop pass. A quick double tap therefore reaches onClick once,
    // and onClick dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain text views get no listener, so no field is kept for them here.
    target.tvProUinitCount = Utils.findRequiredViewAsType(source, R.id.tv_pro_uinit_count, "field 'tvProUinitCount'", TextView.class);
    target.tvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'tvProPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_delete, "field 'btnOrderDelete' and method 'onClick'");
    target.btnOrderDelete = Utils.castView(view, R.id.btn_order_delete, "field 'btnOrderDelete'", Button.class);
    btnOrderDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_logistics, "field 'btnOrderLogistics' and method 'onClick'");
    target.btnOrderLogistics = Utils.castView(view, R.id.btn_order_logistics, "field 'btnOrderLogistics'", Button.class);
    btnOrderLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onClick'");
    target.btnConfirmReceipt = Utils.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'", Button.class);
    btnConfirmReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_order, "field 'btnConfirmOrder' and method 'onClick'");
    target.btnConfirmOrder = Utils.castView(view, R.id.btn_confirm_order, "field 'btnConfirmOrder'", Button.class);
    btnConfirmOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_pay, "field 'btnOrderPay' and method 'onClick'");
    target.btnOrderPay = Utils.castView(view, R.id.btn_order_pay, "field 'btnOrderPay'", Button.class);
    btnOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_rebuy, "field 'btnOrderRebuy' and method 'onClick'");
    target.btnOrderRebuy = Utils.castView(view, R.id.btn_order_rebuy, "field 'btnOrderRebuy'", Button.class);
    btnOrderRebuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_invoice, "field 'btnOrderInvoice' and method 'onClick'");
    target.btnOrderInvoice = Utils.castView(view, R.id.btn_order_invoice, "field 'btnOrderInvoice'", Button.class);
    btnOrderInvoiceView = view;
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
    // target is copied to a local before this.target is cleared, so the holder's fields can still
    // be nulled afterwards.
    OrderAdapter.ViewHolder target = this.target;
    // A second call fails here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.llOrderImages = null;
    target.tvProUinitCount = null;
    target.tvProPrice = null;
    target.btnOrderDelete = null;
    target.btnOrderLogistics = null;
    target.btnConfirmReceipt = null;
    target.btnConfirmOrder = null;
    target.btnOrderPay = null;
    target.btnOrderRebuy = null;
    target.btnOrderInvoice = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // holder reachable.
    llOrderImagesView.setOnClickListener(null);
    llOrderImagesView = null;
    btnOrderDeleteView.setOnClickListener(null);
    btnOrderDeleteView = null;
    btnOrderLogisticsView.setOnClickListener(null);
    btnOrderLogisticsView = null;
    btnConfirmReceiptView.setOnClickListener(null);
    btnConfirmReceiptView = null;
    btnConfirmOrderView.setOnClickListener(null);
    btnConfirmOrderView = null;
    btnOrderPayView.setOnClickListener(null);
    btnOrderPayView = null;
    btnOrderRebuyView.setOnClickListener(null);
    btnOrderRebuyView = null;
    btnOrderInvoiceView.setOnClickListener(null);
    btnOrderInvoiceView = null;
  }
}
