/*
 * Binds the views of CouponActiveActivity's layout to its annotated fields and sends clicks on the
 * "unused" row to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.scrollview.ScrollRecyclerView;
import com.cyratro.mall.R;

public class CouponActiveActivity_ViewBinding implements Unbinder {
    private CouponActiveActivity activity;
    /**
     * Kept so that unbind can detach the click listener from the row.
     */
    private View llUnusedCoupon;

    @UiThread
    public CouponActiveActivity_ViewBinding(CouponActiveActivity activity, View viewSource) {
        this.activity = activity;
        // findRequiredViewAsType throws an IllegalStateException if the id is missing or the view
        // has a different type, so the layout must contain all three views.
        activity.rvActive = Utils.findRequiredViewAsType(viewSource, R.id.rv_active, "field 'rvActive'", ScrollRecyclerView.class);
        activity.cbxUnusedCheck = Utils.findRequiredViewAsType(viewSource, R.id.cbx_unused_check, "field 'cbxUnusedCheck'", CheckBox.class);
        activity.tvUnusedActive = Utils.findRequiredViewAsType(viewSource, R.id.tv_unused_active, "field 'tvUnusedActive'", TextView.class);
        View llUnusedCoupon = Utils.findRequiredView(viewSource, R.id.ll_unused_coupon, "method 'onViewClicked'");
        this.llUnusedCoupon = llUnusedCoupon;
        // A DebouncingOnClickListener ignores a second click that arrives before the first has
        // been handled, so a double tap cannot call setResult and finish twice.
        llUnusedCoupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponActiveActivity activity = this.activity;
        // A second unbind finds the activity already cleared and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.rvActive = null;
        activity.cbxUnusedCheck = null;
        activity.tvUnusedActive = null;
        // Removes the listener so the row no longer holds a reference to the activity.
        this.llUnusedCoupon.setOnClickListener(null);
        this.llUnusedCoupon = null;
    }
}
