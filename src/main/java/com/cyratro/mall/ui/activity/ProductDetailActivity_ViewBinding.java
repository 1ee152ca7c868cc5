/*
 * Connects ProductDetailActivity's toolbar, tab bar, detail list, prompt and bottom purchase bar
 * views to its fields. Every lookup is required, so a missing id or a view of the wrong class
 * fails while binding. Five views get debounced click listeners, and the constructor keeps a
 * separate reference to each so unbind can detach it. iv_share and iv_follow are bound only as
 * fields, because the click targets are their ll_share and ll_follow containers. unbind clears
 * every field and every listener once; a second call throws.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.tablayout.CommonTabLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.AnimShopButton;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses that null state to reject a second call.
   */
  private ProductDetailActivity target;

  /**
   * These five views are the ones that carry click listeners, kept here only so unbind can remove
   * the listeners later.
   */
  private View viewBack;

  private View viewJumpShopcart;

  private View viewJoinShopcart;

  private View viewShare;

  private View viewFollow;

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    // When a view is both a field and a click target, the constructor looks it up once, casts it
    // into the field and then attaches the listener to that same view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.rvDetailContainer = Utils.findRequiredViewAsType(source, R.id.rv_detail_container, "field 'rvDetailContainer'", RecyclerView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    // Plain View lookups with no cast, because these fields are declared as View.
    target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    target.viewToolbarLine = Utils.findRequiredView(source, R.id.view_toolbar_line, "field 'viewToolbarLine'");
    target.llJumpShopcart = Utils.findRequiredViewAsType(source, R.id.ll_jump_shopcart, "field 'llJumpShopcart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jump_shopcart, "field 'tvJumpShopcart' and method 'onClick'");
    target.tvJumpShopcart = Utils.castView(view, R.id.tv_jump_shopcart, "field 'tvJumpShopcart'", TextView.class);
    viewJumpShopcart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other four listeners, this one calls the target's no-argument onClick and
        // does not pass the clicked view.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_shopcart, "field 'llJoinShopcart' and method 'onClick'");
    target.llJoinShopcart = Utils.castView(view, R.id.ll_join_shopcart, "field 'llJoinShopcart'", LinearLayout.class);
    viewJoinShopcart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomPrice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_price, "field 'llBottomPrice'", LinearLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    // The cast checks the view against the AnimShopButton class, so a layout that uses a different
    // widget for btn_shop_cart fails at bind time.
    target.btnShopCart = Utils.findRequiredViewAsType(source, R.id.btn_shop_cart, "field 'btnShopCart'", AnimShopButton.class);
    target.tvProductLack = Utils.findRequiredViewAsType(source, R.id.tv_product_lack, "field 'tvProductLack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBtnBuy = Utils.findRequiredViewAsType(source, R.id.rl_btn_buy, "field 'rlBtnBuy'", RelativeLayout.class);
    target.viewBgInput = Utils.findRequiredView(source, R.id.view_bg_input, "field 'viewBgInput'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set back to null so the activity no longer refers to views after it unbinds.
    target.rlToolbar = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivFollow = null;
    target.tabLayout = null;
    target.rvDetailContainer = null;
    target.tvPrompt = null;
    target.llPrompt = null;
    target.viewBottomLine = null;
    target.viewToolbarLine = null;
    target.llJumpShopcart = null;
    target.tvJumpShopcart = null;
    target.llJoinShopcart = null;
    target.llBottomPrice = null;
    target.tvBottomPrice = null;
    target.btnShopCart = null;
    target.tvProductLack = null;
    target.llShare = null;
    target.llFollow = null;
    target.rlBtnBuy = null;
    target.viewBgInput = null;

    // Each listener is removed through the kept view reference before that reference is cleared.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJumpShopcart.setOnClickListener(null);
    viewJumpShopcart = null;
    viewJoinShopcart.setOnClickListener(null);
    viewJoinShopcart = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
  }
}
