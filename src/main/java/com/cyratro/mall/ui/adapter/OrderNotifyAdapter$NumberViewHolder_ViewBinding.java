/*
 * Binds the time, title, order number and container views of an order notice row to a
 * NumberViewHolder's fields, and clears them on unbind. Unbinding twice throws
 * IllegalStateException, because target is already null.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class OrderNotifyAdapter$NumberViewHolder_ViewBinding<T extends OrderNotifyAdapter.NumberViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderNotifyAdapter$NumberViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoticeOrderid = Utils.findRequiredViewAsType(source, R.id.tv_notice_orderid, "field 'tvNoticeOrderid'", TextView.class);
    // The row layout must contain ll_into as a LinearLayout, or construction throws with a message
    // naming llInto.
    target.llInto = Utils.findRequiredViewAsType(source, R.id.ll_into, "field 'llInto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.tvTitle = null;
    target.tvNoticeOrderid = null;
    target.llInto = null;

    this.target = null;
  }
}
