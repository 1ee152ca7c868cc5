/*
 * Binds the invoice ListView to InvoiceListActivity with ButterKnife. The constructor looks up
 * lv_invoice in source and fails if it is missing or is not a ListView. unbind clears the field,
 * and a second unbind throws IllegalStateException.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
    this.target = target;

    target.lvInvoice = Utils.findRequiredViewAsType(source, R.id.lv_invoice, "field 'lvInvoice'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInvoice = null;
  }
}
