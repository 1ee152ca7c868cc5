/*
 * Looks up the order-detail layout's views inside a given root view and stores them in the
 * matching fields of an OrderDetailActivity. It also attaches a click listener to nine of them,
 * and each listener forwards to the activity's single onClick. The constructor does all the
 * binding at once. unbind later nulls those fields, removes the listeners and drops the activity
 * reference. The private View fields are kept only so that unbind can reach the clickable views
 * once the activity's fields are cleared.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private OrderDetailActivity target;

  /**
   * Each of the nine private View fields holds the same object as the matching activity field, so
   * unbind can still remove its listener after the activity's fields are nulled.
   */
  private View imgBackView;

  private View imgCustomServiceView;

  private View btnDelOrderView;

  private View btnToPayView;

  private View btnConfirmOrderView;

  private View btnOrderInvoiceView;

  private View btnOrderAgainView;

  private View btnOrderConfirmView;

  private View btnOrderQualityView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing from source, so a layout
    // without img_back fails here and not later in the activity; the text argument names the field
    // and method in that message.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    // castView checks the view's type and throws if it is not an ImageView, naming the field in
    // the error.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Kept for unbind, which cannot use target.imgBack after setting it to null.
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after an earlier one, so fast
    // repeated taps do not call onClick many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call this same method, so the activity has to tell the sources apart
        // by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_custom_service, "field 'imgCustomService' and method 'onClick'");
    target.imgCustomService = Utils.castView(view, R.id.img_custom_service, "field 'imgCustomService'", ImageView.class);
    imgCustomServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that have no click handler are fetched and cast in one step, and no private reference
    // is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del_order, "field 'btnDelOrder' and method 'onClick'");
    target.btnDelOrder = Utils.castView(view, R.id.btn_del_order, "field 'btnDelOrder'", Button.class);
    btnDelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay, confirm, invoice, order-again and quality buttons below follow the same four steps:
    // find, cast, keep and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    btnToPayView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_order_invoice, "field 'btnOrderInvoice' and method 'onClick'");
    target.btnOrderInvoice = Utils.castView(view, R.id.btn_order_invoice, "field 'btnOrderInvoice'", Button.class);
    btnOrderInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_again, "field 'btnOrderAgain' and method 'onClick'");
    target.btnOrderAgain = Utils.castView(view, R.id.btn_order_again, "field 'btnOrderAgain'", Button.class);
    btnOrderAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_confirm, "field 'btnOrderConfirm' and method 'onClick'");
    target.btnOrderConfirm = Utils.castView(view, R.id.btn_order_confirm, "field 'btnOrderConfirm'", Button.class);
    btnOrderConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_quality, "field 'btnOrderQuality' and method 'onClick'");
    target.btnOrderQuality = Utils.castView(view, R.id.btn_order_quality, "field 'btnOrderQuality'", Button.class);
    btnOrderQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on every view only displays data, so no listener is set and unbind only has to
    // null the activity field.
    target.tvOrderStatue = Utils.findRequiredViewAsType(source, R.id.tv_order_statue, "field 'tvOrderStatue'", TextView.class);
    target.tvOrderStateExplain = Utils.findRequiredViewAsType(source, R.id.tv_order_state_explain, "field 'tvOrderStateExplain'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    // The product list must be a ScrollListView from the shared widget library; any other view
    // class at that id makes the cast throw.
    target.slvProductList = Utils.findRequiredViewAsType(source, R.id.slv_product_list, "field 'slvProductList'", ScrollListView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvModifyPrice = Utils.findRequiredViewAsType(source, R.id.tv_modify_price, "field 'tvModifyPrice'", TextView.class);
    target.llModifyPrice = Utils.findRequiredViewAsType(source, R.id.ll_modify_price, "field 'llModifyPrice'", LinearLayout.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderSendTime = Utils.findRequiredViewAsType(source, R.id.tv_order_send_time, "field 'tvOrderSendTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call fails at the null check and not
    // partway through.
    this.target = null;

    // Nulling every bound field releases the view hierarchy, so the activity cannot reach its old
    // views after this point.
    target.imgBack = null;
    target.imgCustomService = null;
    target.tvTitle = null;
    target.btnDelOrder = null;
    target.btnToPay = null;
    target.btnConfirmOrder = null;
    target.btnOrderInvoice = null;
    target.btnOrderAgain = null;
    target.btnOrderConfirm = null;
    target.btnOrderQuality = null;
    target.tvOrderStatue = null;
    target.tvOrderStateExplain = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivOrderState = null;
    target.slvProductList = null;
    target.tvTotalPrice = null;
    target.tvRebate = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.tvModifyPrice = null;
    target.llModifyPrice = null;
    target.tvRealMoney = null;
    target.tvOrderId = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
    target.tvOrderSendTime = null;
    target.tvNote = null;

    // Each listener's anonymous class refers to the activity, so removing it stops the views from
    // holding the activity alive.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCustomServiceView.setOnClickListener(null);
    imgCustomServiceView = null;
    btnDelOrderView.setOnClickListener(null);
    btnDelOrderView = null;
    btnToPayView.setOnClickListener(null);
    btnToPayView = null;
    btnConfirmOrderView.setOnClickListener(null);
    btnConfirmOrderView = null;
    btnOrderInvoiceView.setOnClickListener(null);
    btnOrderInvoiceView = null;
    btnOrderAgainView.setOnClickListener(null);
    btnOrderAgainView = null;
    btnOrderConfirmView.setOnClickListener(null);
    btnOrderConfirmView = null;
    btnOrderQualityView.setOnClickListener(null);
    btnOrderQualityView = null;
  }
}
