/*
 * Binds PromotWebActivity's views the ButterKnife way: the constructor looks up each required view
 * by id, casts it and assigns it to the activity's package-private fields, and attaches debouncing
 * click listeners that forward rl_back and rl_share to onClick and rl_shopcart to onViewClicked.
 * The clickable views are kept so unbind can detach their listeners. unbind works once; a second
 * call throws IllegalStateException because the target has already been cleared.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class PromotWebActivity_ViewBinding implements Unbinder {
  private PromotWebActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View rlBackView;

  private View rlShopcartView;

  private View rlShareView;

  @UiThread
  public PromotWebActivity_ViewBinding(final PromotWebActivity target, View source) {
    this.target = target;

    View view;
    target.wvPromot = Utils.findRequiredViewAsType(source, R.id.wv_promot, "field 'wvPromot'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The description names both the field and the click method, so an error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener collapses rapid repeated clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shopcart, "field 'rlShopcart' and method 'onViewClicked'");
    target.rlShopcart = Utils.castView(view, R.id.rl_shopcart, "field 'rlShopcart'", RelativeLayout.class);
    rlShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivShopcart = Utils.findRequiredViewAsType(source, R.id.iv_shopcart, "field 'ivShopcart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  /**
   * Clears every bound field on the activity and removes all three listeners, so neither side
   * keeps the other's views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PromotWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPromot = null;
    target.ivBack = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.rlShopcart = null;
    target.ivShopcart = null;
    target.rlShare = null;
    target.ivShare = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlShopcartView.setOnClickListener(null);
    rlShopcartView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
