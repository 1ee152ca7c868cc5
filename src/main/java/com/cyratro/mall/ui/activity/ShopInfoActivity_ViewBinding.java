/*
 * Connects ShopInfoActivity to its layout. The constructor looks up the four TextViews and stores
 * them in the activity's fields, then gives each of the seven rows a click listener that forwards
 * to the activity's onClick. Each row view is kept in a field so that unbind can later detach its
 * listener. Every lookup is required, so binding must happen after the layout is set, and a
 * missing id stops it with an exception.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ShopInfoActivity target;

  /**
   * These row views are kept only so that unbind can remove their listeners.
   */
  private View headerView;

  private View shopNameView;

  private View mobileView;

  private View shopAuthenticationView;

  private View cateringTypeView;

  private View addressView;

  private View passwordView;

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception message if the view is missing or has another
    // type.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvShopAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_shop_authentication, "field 'tvShopAuthentication'", TextView.class);
    target.tvCateringType = Utils.findRequiredViewAsType(source, R.id.tv_catering_type, "field 'tvCateringType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'onClick'");
    headerView = view;
    // DebouncingOnClickListener drops further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven rows share the activity's onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_name, "method 'onClick'");
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile, "method 'onClick'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_authentication, "method 'onClick'");
    shopAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_catering_type, "method 'onClick'");
    cateringTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'onClick'");
    passwordView = view;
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
    ShopInfoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners lets the views and the activity be released
    // independently of each other.
    target.tvShopName = null;
    target.tvMobile = null;
    target.tvShopAuthentication = null;
    target.tvCateringType = null;

    headerView.setOnClickListener(null);
    headerView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    shopAuthenticationView.setOnClickListener(null);
    shopAuthenticationView = null;
    cateringTypeView.setOnClickListener(null);
    cateringTypeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
