/*
 * Wires a MineFragment to its inflated layout. The constructor looks up each view by id, stores
 * typed references in the fragment's fields, and sends taps on seven views to the fragment's
 * single onClick(View) handler. unbind undoes this by nulling the fragment's fields and detaching
 * the listeners, and it may run only once per binding. The binding keeps its own references to the
 * clickable views, because five of them have no field on the fragment and would otherwise leave
 * nothing to detach listeners from.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.scrollview.ScrollGridView;
import com.cyratro.mall.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released and makes a second
   * unbind throw.
   */
  private MineFragment target;

  /**
   * Each view* field holds a view that was given a click listener, kept only so that unbind can
   * remove that listener again.
   */
  private View viewFollowImages;

  private View viewMyFollow;

  private View viewMessage;

  private View viewBalance;

  private View viewCoupon;

  private View viewMyOrder;

  private View viewSetting;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBusinessType = Utils.findRequiredViewAsType(source, R.id.iv_business_type, "field 'ivBusinessType'", ImageView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.llNopay = Utils.findRequiredViewAsType(source, R.id.ll_nopay, "field 'llNopay'", LinearLayout.class);
    target.llNosend = Utils.findRequiredViewAsType(source, R.id.ll_nosend, "field 'llNosend'", LinearLayout.class);
    target.llSending = Utils.findRequiredViewAsType(source, R.id.ll_sending, "field 'llSending'", LinearLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    // This view is both a fragment field and a click target, so one lookup is followed by a
    // checked cast to LinearLayout rather than a second lookup.
    view = Utils.findRequiredView(source, R.id.ll_follow_images, "field 'llFollowImages' and method 'onClick'");
    target.llFollowImages = Utils.castView(view, R.id.ll_follow_images, "field 'llFollowImages'", LinearLayout.class);
    viewFollowImages = view;
    // The debouncing listener drops further taps that arrive before it re-enables, so a quick
    // double tap calls onClick once. Every listener passes on the tapped view, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "field 'llMyFollow' and method 'onClick'");
    target.llMyFollow = Utils.castView(view, R.id.ll_my_follow, "field 'llMyFollow'", LinearLayout.class);
    viewMyFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View, so no type check is made.
    target.lineFollow = Utils.findRequiredView(source, R.id.line_follow, "field 'lineFollow'");
    target.sgv = Utils.findRequiredViewAsType(source, R.id.sgv, "field 'sgv'", ScrollGridView.class);
    target.hsFollow = Utils.findRequiredViewAsType(source, R.id.hs_follow, "field 'hsFollow'", HorizontalScrollView.class);
    // From here on the views are click targets only; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    viewCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "method 'onClick'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewSetting = view;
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
    MineFragment target = this.target;
    // The target is read into a local and cleared before any field is nulled, so a repeated call
    // fails at once instead of working on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessage = null;
    target.rlToolbar = null;
    target.tvName = null;
    target.ivBusinessType = null;
    target.tvBusinessType = null;
    target.tvCouponCount = null;
    target.tvBalance = null;
    target.llNopay = null;
    target.llNosend = null;
    target.llSending = null;
    target.llFinish = null;
    target.llFollowImages = null;
    target.llMyFollow = null;
    target.lineFollow = null;
    target.sgv = null;
    target.hsFollow = null;

    // Removing the listeners means these views no longer hold the anonymous listeners, each of
    // which references the fragment.
    viewFollowImages.setOnClickListener(null);
    viewFollowImages = null;
    viewMyFollow.setOnClickListener(null);
    viewMyFollow = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewCoupon.setOnClickListener(null);
    viewCoupon = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
