/*
 * Connects AddCartDialogFragment to its inflated layout. The constructor looks up each annotated
 * view by id, assigns it to the fragment's field, and wires the two dialog buttons to the
 * fragment's onClick. unbind reverses this by clearing the fields and the button listeners, and it
 * may run only once.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.CornerLabelView;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.AnimShopButton;

public class AddCartDialogFragment_ViewBinding implements Unbinder {
  private AddCartDialogFragment target;

  /**
   * Kept so that unbind can detach the click listener from this button.
   */
  private View negativeView;

  private View positiveView;

  @UiThread
  public AddCartDialogFragment_ViewBinding(final AddCartDialogFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from the layout or the view has
    // another type, using the description string to name the field in the message.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.labelActive = Utils.findRequiredViewAsType(source, R.id.label_active, "field 'labelActive'", CornerLabelView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnitPrompt = Utils.findRequiredViewAsType(source, R.id.tv_unit_prompt, "field 'tvUnitPrompt'", TextView.class);
    target.layoutTagUnit = Utils.findRequiredViewAsType(source, R.id.layout_tag_unit, "field 'layoutTagUnit'", TagFlowLayout.class);
    target.btnShopCart = Utils.findRequiredViewAsType(source, R.id.btn_shop_cart, "field 'btnShopCart'", AnimShopButton.class);
    target.rvInputNumber = Utils.findRequiredViewAsType(source, R.id.rv_input_number, "field 'rvInputNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onClick'");
    negativeView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a double tap
    // on either button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onClick'");
    positiveView = view;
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
    AddCartDialogFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProduct = null;
    target.labelActive = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.tvPrice = null;
    target.tvUnitPrompt = null;
    target.layoutTagUnit = null;
    target.btnShopCart = null;
    target.rvInputNumber = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
