/*
 * Wires an OrderConfirmActivity to its layout with ButterKnife. The constructor looks up each
 * required view under the given root and stores it in the activity's fields. It also attaches
 * debouncing click listeners to five views, and all of them forward to the activity's single
 * onClick method. Those five views are also kept here so that unbind can detach their listeners.
 * unbind works once per instance and leaves every bound field of the activity null.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets this to null, which also marks the binding as
   * already cleared.
   */
  private OrderConfirmActivity target;

  /**
   * This field and the four below hold the clickable views so their listeners can be removed in
   * unbind; confirmView and chooseAddressView have no activity field, so these are the only
   * references kept to them.
   */
  private View couponChoiceView;

  private View rebateChoiceView;

  private View sendTimeView;

  private View confirmView;

  private View chooseAddressView;

  /**
   * Each required lookup throws if the id is missing from source or the view has a different type,
   * naming the field or method in its description string. A layout change that drops or retypes
   * one of these ids therefore fails here, rather than later as a null field in the activity.
   */
  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw View is looked up once, cast for the activity field
    // where there is one, remembered for unbind, then given its listener.
    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.slvProductList = Utils.findRequiredViewAsType(source, R.id.slv_product_list, "field 'slvProductList'", ScrollListView.class);
    target.tvCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_hint, "field 'tvCouponHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon_choice, "field 'llCouponChoice' and method 'onClick'");
    target.llCouponChoice = Utils.castView(view, R.id.ll_coupon_choice, "field 'llCouponChoice'", LinearLayout.class);
    couponChoiceView = view;
    // The debouncing listener suppresses a second click that arrives in quick succession, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method, so the activity has to tell the five views apart
        // by the id of v.
        target.onClick(v);
      }
    });
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvRebateHint = Utils.findRequiredViewAsType(source, R.id.tv_rebate_hint, "field 'tvRebateHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rebate_choice, "field 'llRebateChoice' and method 'onClick'");
    target.llRebateChoice = Utils.castView(view, R.id.ll_rebate_choice, "field 'llRebateChoice'", LinearLayout.class);
    rebateChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", StrengEditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvRealBottomMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_bottom_money, "field 'tvRealBottomMoney'", TextView.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.linearGoods = Utils.findRequiredViewAsType(source, R.id.linear_goods, "field 'linearGoods'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_send_time, "field 'llSendTime' and method 'onClick'");
    target.llSendTime = Utils.castView(view, R.id.ll_send_time, "field 'llSendTime'", LinearLayout.class);
    sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSendTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_send_time_hint, "field 'tvSendTimeHint'", TextView.class);
    // Bound only for its click and not stored in the activity, which the description text reflects
    // in any lookup error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "method 'onClick'");
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this to clear extra bindings must call through to it, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second call fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as spent, while the local copy is still used
    // for the steps below.
    this.target = null;

    target.tvUsername = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.slvProductList = null;
    target.tvCouponHint = null;
    target.llCouponChoice = null;
    target.tvCouponMoney = null;
    target.tvRebateHint = null;
    target.llRebateChoice = null;
    target.tvRebateMoney = null;
    target.edtNote = null;
    target.tvTotalPrice = null;
    target.tvDiscount = null;
    target.llDiscount = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.tvRealMoney = null;
    target.tvRealBottomMoney = null;
    target.llPrompt = null;
    target.tvPrompt = null;
    target.linearGoods = null;
    target.tvNote = null;
    target.llSendTime = null;
    target.tvSendTimeHint = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it as well as this object's.
    couponChoiceView.setOnClickListener(null);
    couponChoiceView = null;
    rebateChoiceView.setOnClickListener(null);
    rebateChoiceView = null;
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
  }
}
