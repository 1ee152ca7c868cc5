/*
 * Binds the views of CouponListActivity's layout to its fields and sends clicks on the
 * expired-coupon row to onViewClicked. unbind clears the fields and the listener, and a second
 * call throws.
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

public class CouponListActivity_ViewBinding implements Unbinder {
    private CouponListActivity activity;
    /**
     * The expired-coupon row, kept so that unbind can remove its click listener.
     */
    private View expireView;

    @UiThread
    public CouponListActivity_ViewBinding(CouponListActivity activity, View viewSource) {
        this.activity = activity;
        activity.rvCoupon = Utils.findRequiredViewAsType(viewSource, R.id.rv_coupon, "field 'rvCoupon'", ScrollRecyclerView.class);
        // One lookup serves both the llExpireCoupon field and the click handler, so the
        // description names both.
        View expireView = Utils.findRequiredView(viewSource, R.id.ll_expire_coupon, "field 'llExpireCoupon' and method 'onViewClicked'");
        // castView checks that the found view is a LinearLayout and throws otherwise.
        activity.llExpireCoupon = Utils.castView(expireView, R.id.ll_expire_coupon, "field 'llExpireCoupon'", LinearLayout.class);
        this.expireView = expireView;
        // Debounced, so rapid taps do not each start a new expired-coupon screen.
        expireView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
        activity.tvExpireCoupon = Utils.findRequiredViewAsType(viewSource, R.id.tv_expire_coupon, "field 'tvExpireCoupon'", TextView.class);
        activity.tvMoreCoupon = Utils.findRequiredViewAsType(viewSource, R.id.tv_more_coupon, "field 'tvMoreCoupon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListActivity couponListActivity = this.activity;
        if (couponListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is cleared first, so any later unbind fails at the null check
        // above.
        this.activity = null;
        couponListActivity.rvCoupon = null;
        couponListActivity.llExpireCoupon = null;
        couponListActivity.tvExpireCoupon = null;
        couponListActivity.tvMoreCoupon = null;
        this.expireView.setOnClickListener(null);
        this.expireView = null;
    }
}
