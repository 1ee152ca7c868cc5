/*
 * Binds ColumnActivity's product list and floating button fields to their views and forwards taps
 * on the floating button to onClick; unbind clears the fields, detaches the listener, and may run
 * only once.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class ColumnActivity_ViewBinding implements Unbinder {
  private ColumnActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field has been set to null.
   */
  private View viewFloatButton;

  @UiThread
  public ColumnActivity_ViewBinding(final ColumnActivity target, View source) {
    this.target = target;

    View view;
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
    // One lookup serves both the field and the click binding; a missing id throws.
    view = Utils.findRequiredView(source, R.id.ll_floatbutton, "field 'llFloatbutton' and method 'onClick'");
    target.llFloatbutton = Utils.castView(view, R.id.ll_floatbutton, "field 'llFloatbutton'", LinearLayout.class);
    viewFloatButton = view;
    // Debounced so quick repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductList = null;
    target.llFloatbutton = null;

    viewFloatButton.setOnClickListener(null);
    viewFloatButton = null;
  }
}
