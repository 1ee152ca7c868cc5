/*
 * Binds an OrderBuyFragment to its layout. The constructor fills the fragment's five view fields
 * by id and sends taps on the clear-keyword icon and the message icon to the fragment's onClick,
 * and unbind undoes both; it may run only once. The message icon has no field, so the binding
 * keeps its own reference to it for detaching the listener.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class OrderBuyFragment_ViewBinding implements Unbinder {
  private OrderBuyFragment target;

  private View viewCancelKeyword;

  private View viewMessage;

  @UiThread
  public OrderBuyFragment_ViewBinding(final OrderBuyFragment target, View source) {
    this.target = target;

    View view;
    target.explvOrderBuy = Utils.findRequiredViewAsType(source, R.id.explv_order_buy, "field 'explvOrderBuy'", ExpandableListView.class);
    target.refreshOrderBuy = Utils.findRequiredViewAsType(source, R.id.refresh_order_buy, "field 'refreshOrderBuy'", RefreshLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    // Looked up once, then cast to ImageView for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_cancel_keyword, "field 'ivCancelKeyword' and method 'onClick'");
    target.ivCancelKeyword = Utils.castView(view, R.id.iv_cancel_keyword, "field 'ivCancelKeyword'", ImageView.class);
    viewCancelKeyword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    viewMessage = view;
    // Debounced like the other listener, so a rapid double tap opens FollowActivity once.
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
    OrderBuyFragment target = this.target;
    // A second call throws, because target is cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explvOrderBuy = null;
    target.refreshOrderBuy = null;
    target.edtSearch = null;
    target.ivCancelKeyword = null;
    target.rlToolbar = null;

    // Detaching the listeners drops their references to the fragment.
    viewCancelKeyword.setOnClickListener(null);
    viewCancelKeyword = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
