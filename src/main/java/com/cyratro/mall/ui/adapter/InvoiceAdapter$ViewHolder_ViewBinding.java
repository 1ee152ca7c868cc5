/*
 * Looks up the five TextViews of an invoice row for InvoiceAdapter.ViewHolder by id: sequence
 * number, invoice number, price, status and action button. It nulls them all on unbind. Each
 * lookup is required and checked against TextView, so a missing or mistyped view stops binding
 * with an error that names the field. unbind clears the target first and therefore succeeds only
 * once.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class InvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceAdapter.ViewHolder target;

  @UiThread
  public InvoiceAdapter$ViewHolder_ViewBinding(InvoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups run in declaration order, and the first missing id aborts the rest.
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_operate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tv_operate'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InvoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no = null;
    target.tv_number = null;
    target.tv_price = null;
    target.tv_status = null;
    target.tv_operate = null;
  }
}
