/*
 * Fills CouponActivity's four view fields from the layout and attaches a debounced click listener
 * to the expired-coupon row, which calls onViewClicked. unbind nulls the fields, removes the
 * listener and may run only once.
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

import com.cyratro.library.widget.scrollview.ScrollRecyclerView;
import com.cyratro.mall.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  private View expireCouponView;

  @UiThread
  public CouponActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", ScrollRecyclerView.class);
    View view;
    // The row is fetched as a plain View first, so the same reference can be cast into the field
    // and also kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.ll_expire_coupon, "field 'llExpireCoupon' and method 'onViewClicked'");
    target.llExpireCoupon = Utils.castView(view, R.id.ll_expire_coupon, "field 'llExpireCoupon'", LinearLayout.class);
    // Kept in this binding because unbind nulls the activity's field before it removes the
    // listener.
    expireCouponView = view;
    // DebouncingOnClickListener filters out a repeated click that arrives before the previous one
    // has been handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvExpireCoupon = Utils.findRequiredViewAsType(source, R.id.tv_expire_coupon, "field 'tvExpireCoupon'", TextView.class);
    target.tvMoreCoupon = Utils.findRequiredViewAsType(source, R.id.tv_more_coupon, "field 'tvMoreCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCoupon = null;
    target.llExpireCoupon = null;
    target.tvExpireCoupon = null;
    target.tvMoreCoupon = null;

    // Removing the listener drops the reference to the activity that it captured through target.
    expireCouponView.setOnClickListener(null);
    expireCouponView = null;

    this.target = null;
  }
}
