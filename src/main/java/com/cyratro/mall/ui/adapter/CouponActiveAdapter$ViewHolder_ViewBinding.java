/*
 * Binds the eleven views of a coupon list row to the fields of a CouponActiveAdapter.ViewHolder,
 * and later clears them. The constructor looks up each view by id inside the source view and casts
 * it to the field's type. It fails at once if a view is missing. unbind nulls every field, and it
 * may run only once per binding.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class CouponActiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This holder is kept so that unbind can reach it. It is set to null on unbind, and that null
   * also marks the binding as already cleared.
   */
  private CouponActiveAdapter.ViewHolder target;

  @UiThread
  public CouponActiveAdapter$ViewHolder_ViewBinding(CouponActiveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or if the view has the
    // wrong class. The quoted text names the field in that error.
    target.cbxCheck = Utils.findRequiredViewAsType(source, R.id.cbx_check, "field 'cbxCheck'", CheckBox.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.tvUseCause = Utils.findRequiredViewAsType(source, R.id.tv_use_cause, "field 'tvUseCause'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUseType = Utils.findRequiredViewAsType(source, R.id.tv_use_type, "field 'tvUseType'", TextView.class);
    target.tvTypeRight = Utils.findRequiredViewAsType(source, R.id.tv_type_right, "field 'tvTypeRight'", TextView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tvUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_use_money, "field 'tvUseMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActiveAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.cbxCheck = null;
    target.tvMoney = null;
    target.tvRebateMoney = null;
    target.tvUseCause = null;
    target.tvType = null;
    target.tvUseType = null;
    target.tvTypeRight = null;
    target.llType = null;
    target.tvUseMoney = null;
    target.tvTime = null;
    target.tvRule = null;
  }
}
