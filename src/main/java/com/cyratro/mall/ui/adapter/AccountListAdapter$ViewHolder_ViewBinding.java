/*
 * Looks up the five views of an account row in a given root view and stores them on an
 * AccountListAdapter.ViewHolder, then clears them again on unbind. The constructor must run first,
 * and unbind may run only once, because a second call finds target null and throws.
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

public class AccountListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountListAdapter.ViewHolder target;

  @UiThread
  public AccountListAdapter$ViewHolder_ViewBinding(AccountListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, and the
    // quoted field name goes into that error message.
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountNum = null;
    target.llCopy = null;
    target.tvAccountName = null;
    target.tvBankName = null;
    target.tvAccount = null;
  }
}
