/*
 * Connects PaySuccessActivity's layout views to its fields and sends clicks on three buttons to
 * its onClick(View). Each lookup is required, so a missing id or a wrong view class fails at bind
 * time. unbind reverses all of this, and it may be called only once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are active; unbind sets it to null and later uses it to
   * detect a second call.
   */
  private PaySuccessActivity target;

  /**
   * These references are kept only so that unbind can remove the click listeners. For back-home
   * this is the only reference, because that button has no field.
   */
  private View viewBackOrder;

  private View viewFollow;

  private View viewBackHome;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.ivPayTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_icon, "field 'ivPayTypeIcon'", ImageView.class);
    target.tvPayTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'tvPayTypeName'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back_order, "field 'btnBackOrder' and method 'onClick'");
    target.btnBackOrder = Utils.castView(view, R.id.btn_back_order, "field 'btnBackOrder'", Button.class);
    viewBackOrder = view;
    // The debounced listener keeps a burst of rapid taps from starting the same navigation more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back-home gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back_home, "method 'onClick'");
    viewBackHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after it unbinds.
    target.ivPayTypeIcon = null;
    target.tvPayTypeName = null;
    target.tvPayPrice = null;
    target.btnBackOrder = null;
    target.btnFollow = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which holds
    // the target.
    viewBackOrder.setOnClickListener(null);
    viewBackOrder = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewBackHome.setOnClickListener(null);
    viewBackHome = null;
  }
}
