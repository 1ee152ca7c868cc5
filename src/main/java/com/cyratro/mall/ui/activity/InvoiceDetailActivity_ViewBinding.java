/*
 * Binds the invoice reader view to its field and wires the send button to onViewClicked through
 * ButterKnife's debouncing listener, which ignores a repeat tap that arrives before the first is
 * handled. unbind clears the field and removes the button's listener.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.TbsReaderFileView;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  private InvoiceDetailActivity target;

  /**
   * The button is kept only so that unbind can remove its click listener.
   */
  private View sendInvoiceView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tbsInvoiceFile = Utils.findRequiredViewAsType(source, R.id.tbs_invoice_file, "field 'tbsInvoiceFile'", TbsReaderFileView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_invoice, "method 'onViewClicked'");
    sendInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbsInvoiceFile = null;

    // Removing the listener also drops the listener's reference to the activity, along with the
    // view reference cleared next.
    sendInvoiceView.setOnClickListener(null);
    sendInvoiceView = null;
  }
}
