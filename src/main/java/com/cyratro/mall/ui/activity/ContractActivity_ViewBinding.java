/*
 * Binds ContractActivity's annotated fields to views found in the source layout. Taps on iv_more
 * reach the activity's no-argument onViewClicked through a debounced listener. iv_more is the only
 * view given a click listener, so it alone is kept in the field view for unbind to detach. unbind
 * is meant to run once after the constructor: it clears the target, nulls every bound field on the
 * activity and removes that listener.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.CircleProgress;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.library.widget.WaveProgress;
import com.cyratro.mall.R;

public class ContractActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are gone, and another
   * unbind throws.
   */
  private ContractActivity target;

  private View view;

  @UiThread
  public ContractActivity_ViewBinding(final ContractActivity target, View source) {
    this.target = target;

    // This local shadows the field, so the found view reaches the field only through the explicit
    // this.view assignment below. Without that assignment, unbind would call setOnClickListener on
    // null.
    View view;
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.tvRebateNode = Utils.findRequiredViewAsType(source, R.id.tv_rebate_node, "field 'tvRebateNode'", TextView.class);
    target.tvRebateDate = Utils.findRequiredViewAsType(source, R.id.tv_rebate_date, "field 'tvRebateDate'", TextView.class);
    // When iv_more is missing from source, findRequiredView fails with an exception naming both
    // the field and the method, so the layout must contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    this.view = view;
    // The debounced listener ignores further taps until the main thread has moved past the first
    // one, so a quick double tap does not toggle the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.wpContractProgress = Utils.findRequiredViewAsType(source, R.id.wp_contract_progress, "field 'wpContractProgress'", WaveProgress.class);
    target.tvQuarterlyTarget = Utils.findRequiredViewAsType(source, R.id.tv_quarterly_target, "field 'tvQuarterlyTarget'", TextView.class);
    target.viewUnfinishPoint = Utils.findRequiredView(source, R.id.view_unfinish_point, "field 'viewUnfinishPoint'");
    target.tvUnfinishTarget = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_target, "field 'tvUnfinishTarget'", TextView.class);
    target.viewFinishedPoint = Utils.findRequiredView(source, R.id.view_finished_point, "field 'viewFinishedPoint'");
    target.tvFinishedTarget = Utils.findRequiredViewAsType(source, R.id.tv_finished_target, "field 'tvFinishedTarget'", TextView.class);
    target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvRebateNodeYear = Utils.findRequiredViewAsType(source, R.id.tv_rebate_node_year, "field 'tvRebateNodeYear'", TextView.class);
    target.tvRebateDateYear = Utils.findRequiredViewAsType(source, R.id.tv_rebate_date_year, "field 'tvRebateDateYear'", TextView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
    target.tvFinishedProgress = Utils.findRequiredViewAsType(source, R.id.tv_finished_progress, "field 'tvFinishedProgress'", TextView.class);
    target.rlCircleProgress = Utils.findRequiredViewAsType(source, R.id.rl_circle_progress, "field 'rlCircleProgress'", RelativeLayout.class);
    target.tvYearTarget = Utils.findRequiredViewAsType(source, R.id.tv_year_target, "field 'tvYearTarget'", TextView.class);
    target.viewUnfinishPointYear = Utils.findRequiredView(source, R.id.view_unfinish_point_year, "field 'viewUnfinishPointYear'");
    target.tvUnfinishTargetYear = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_target_year, "field 'tvUnfinishTargetYear'", TextView.class);
    target.viewFinishedPointYear = Utils.findRequiredView(source, R.id.view_finished_point_year, "field 'viewFinishedPointYear'");
    target.tvFinishedTargetYear = Utils.findRequiredViewAsType(source, R.id.tv_finished_target_year, "field 'tvFinishedTargetYear'", TextView.class);
    target.viewPointYear = Utils.findRequiredView(source, R.id.view_point_year, "field 'viewPointYear'");
    target.tvDiscountMoneyYear = Utils.findRequiredViewAsType(source, R.id.tv_discount_money_year, "field 'tvDiscountMoneyYear'", TextView.class);
    target.tvQuarterlyFinishedProgress = Utils.findRequiredViewAsType(source, R.id.tv_quarterly_finished_progress, "field 'tvQuarterlyFinishedProgress'", TextView.class);
    // viewPopup is the anchor the activity passes to showAsDropDown, so it must be bound before
    // the popup can open.
    target.viewPopup = Utils.findRequiredView(source, R.id.view_popup, "field 'viewPopup'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // The target is cleared before anything else, so the check above catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they can be collected along with the layout.
    target.switchButton = null;
    target.tvRebateNode = null;
    target.tvRebateDate = null;
    target.ivMore = null;
    target.wpContractProgress = null;
    target.tvQuarterlyTarget = null;
    target.viewUnfinishPoint = null;
    target.tvUnfinishTarget = null;
    target.viewFinishedPoint = null;
    target.tvFinishedTarget = null;
    target.viewPoint = null;
    target.tvDiscountMoney = null;
    target.tvRebateNodeYear = null;
    target.tvRebateDateYear = null;
    target.circleProgress = null;
    target.tvFinishedProgress = null;
    target.rlCircleProgress = null;
    target.tvYearTarget = null;
    target.viewUnfinishPointYear = null;
    target.tvUnfinishTargetYear = null;
    target.viewFinishedPointYear = null;
    target.tvFinishedTargetYear = null;
    target.viewPointYear = null;
    target.tvDiscountMoneyYear = null;
    target.tvQuarterlyFinishedProgress = null;
    target.viewPopup = null;

    // Removing the listener breaks the link from iv_more to the anonymous class that holds the
    // activity.
    view.setOnClickListener(null);
    view = null;
  }
}
