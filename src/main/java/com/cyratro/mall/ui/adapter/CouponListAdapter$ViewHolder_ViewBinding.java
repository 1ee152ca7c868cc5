/*
 * Binds each view of one coupon list row to its field on the holder, and later releases those
 * views. The constructor looks up every view by id inside the row's root view and stores it on the
 * holder. unbind clears the same fields and may run only once for each binding.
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

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the expected
    // class, and the quoted field name appears in the error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvTypeRight = Utils.findRequiredViewAsType(source, R.id.tv_type_right, "field 'tvTypeRight'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tvUseMoney'", TextView.class);
    target.ivUsed = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'ivUsed'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call takes the exception
    // path above.
    this.target = null;

    target.tvMoney = null;
    target.tvType = null;
    target.tvUseType = null;
    target.tvTypeRight = null;
    target.llType = null;
    target.tvUseMoney = null;
    target.ivUsed = null;
    target.tvTime = null;
    target.tvRule = null;
  }
}
