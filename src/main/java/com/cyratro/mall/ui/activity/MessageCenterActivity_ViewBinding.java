/*
 * Binds the views of MessageCenterActivity's layout to its fields and routes clicks on six views
 * to its onClick(View) method, under ButterKnife's Unbinder contract. The constructor finds each
 * required view in source by id and casts it to the field's type. It fails at once if an id is
 * absent or the view has another type. Each view that takes clicks is also kept in a private
 * field, so that unbind, which may run only once, can detach its listener after nulling the
 * activity's view fields.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it back to null, and that null is what
   * guards against a second unbind.
   */
  private MessageCenterActivity target;

  /**
   * Each of these holds a view that was given a click listener and is kept so unbind can remove
   * it; only the ll_toset_notify view is also stored on the activity.
   */
  private View llTosetNotifyView;
  private View llSystemNotifyView;
  private View llDiscountPromotionView;
  private View llOrderNotifyView;
  private View llCustomServiceView;
  private View btnFollowView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    View view;
    // This view is both a field and a click source, so it is fetched untyped and then cast
    // separately. The description names both uses, so an error for a missing id reports each of
    // them.
    view = Utils.findRequiredView(source, R.id.ll_toset_notify, "field 'llTosetNotify' and method 'onClick'");
    target.llTosetNotify = Utils.castView(view, R.id.ll_toset_notify, "field 'llTosetNotify'", LinearLayout.class);
    llTosetNotifyView = view;
    // Every listener here passes the clicked view to the activity's onClick(View), so onClick has
    // to tell the sources apart by view id. The debouncing base drops repeated clicks that arrive
    // before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings: each throws if its id is missing or the view is not the requested
    // type, so the layout must contain every one of these ids.
    target.rlSystemNotify = Utils.findRequiredViewAsType(source, R.id.rl_system_notify, "field 'rlSystemNotify'", RelativeLayout.class);
    target.tvSystemNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_system_notify_time, "field 'tvSystemNotifyTime'", TextView.class);
    target.tvSystemNotifyContent = Utils.findRequiredViewAsType(source, R.id.tv_system_notify_content, "field 'tvSystemNotifyContent'", TextView.class);
    target.rlDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.rl_discount_promotion, "field 'rlDiscountPromotion'", RelativeLayout.class);
    target.tvDiscountPromotionTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_promotion_time, "field 'tvDiscountPromotionTime'", TextView.class);
    target.tvDiscountPromotionContent = Utils.findRequiredViewAsType(source, R.id.tv_discount_promotion_content, "field 'tvDiscountPromotionContent'", TextView.class);
    target.rlOrderNotify = Utils.findRequiredViewAsType(source, R.id.rl_order_notify, "field 'rlOrderNotify'", RelativeLayout.class);
    target.tvOrderNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_order_notify_time, "field 'tvOrderNotifyTime'", TextView.class);
    target.tvOrderNotifyContent = Utils.findRequiredViewAsType(source, R.id.tv_order_notify_content, "field 'tvOrderNotifyContent'", TextView.class);
    target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);
    View view2;
    // From here on the views only take clicks and are not stored on the activity, so these private
    // fields are the only references unbind has to them.
    view2 = Utils.findRequiredView(source, R.id.ll_system_notify, "method 'onClick'");
    llSystemNotifyView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.ll_discount_promotion, "method 'onClick'");
    llDiscountPromotionView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.ll_order_notify, "method 'onClick'");
    llOrderNotifyView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.ll_custom_service, "method 'onClick'");
    llCustomServiceView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.btn_follow, "method 'onClick'");
    btnFollowView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second call finds null and
    // throws instead of clearing again.
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so the unbound layout is no longer reachable
    // through the activity.
    target.ivRight = null;
    target.llTosetNotify = null;
    target.rlSystemNotify = null;
    target.tvSystemNotifyTime = null;
    target.tvSystemNotifyContent = null;
    target.rlDiscountPromotion = null;
    target.tvDiscountPromotionTime = null;
    target.tvDiscountPromotionContent = null;
    target.rlOrderNotify = null;
    target.tvOrderNotifyTime = null;
    target.tvOrderNotifyContent = null;
    target.rlCustomService = null;
    target.tvServiceTime = null;
    target.tvServiceContent = null;

    // Each anonymous listener captured target, so removing it keeps a surviving view from holding
    // the activity reachable.
    llTosetNotifyView.setOnClickListener(null);
    llTosetNotifyView = null;
    llSystemNotifyView.setOnClickListener(null);
    llSystemNotifyView = null;
    llDiscountPromotionView.setOnClickListener(null);
    llDiscountPromotionView = null;
    llOrderNotifyView.setOnClickListener(null);
    llOrderNotifyView = null;
    llCustomServiceView.setOnClickListener(null);
    llCustomServiceView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
  }
}
