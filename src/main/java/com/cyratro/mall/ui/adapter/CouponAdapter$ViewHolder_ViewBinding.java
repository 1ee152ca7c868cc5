/*
 * Looks up each view of a coupon list row by its id and stores it in the matching field of a
 * CouponAdapter.ViewHolder, then clears those fields on unbind. The constructor fills every field
 * at once. Call unbind at most once afterwards: it drops the holder reference, so a second call
 * throws IllegalStateException.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class CouponAdapter$ViewHolder_ViewBinding<T extends CouponAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another class. The row layout therefore has to contain all ten ids with exactly
    // these widget types.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvTypeRight = Utils.findRequiredViewAsType(source, R.id.tv_type_right, "field 'tvTypeRight'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tvUseMoney'", TextView.class);
    target.ivUsed = Utils.findRequiredViewAsType(source, R.id.iv_used, "field 'ivUsed'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.flCoupon = Utils.findRequiredViewAsType(source, R.id.fl_coupon, "field 'flCoupon'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoney = null;
    target.tvType = null;
    target.tvUseType = null;
    target.tvTypeRight = null;
    target.llType = null;
    target.tvUseMoney = null;
    target.ivUsed = null;
    target.tvTime = null;
    target.tvRule = null;
    target.flCoupon = null;

    // Nulling the reference last means a failure while clearing fields leaves target set, so
    // unbind can be retried.
    this.target = null;
  }
}
