/*
 * Binds the eight help-screen views to HelpActivity's fields by id when it is constructed, and
 * nulls the same eight fields in unbind. Every lookup is required and typed, so the layout must
 * contain each id with a matching view class. This includes views that initView never changes.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    // The target is kept so that unbind can later clear the fields of this same activity.
    this.target = target;

    target.llRechargeHelp = Utils.findRequiredViewAsType(source, R.id.ll_recharge_help, "field 'llRechargeHelp'", LinearLayout.class);
    target.llShellHelp = Utils.findRequiredViewAsType(source, R.id.ll_shell_help, "field 'llShellHelp'", LinearLayout.class);
    target.tvA1 = Utils.findRequiredViewAsType(source, R.id.tv_a1, "field 'tvA1'", TextView.class);
    target.tvA2 = Utils.findRequiredViewAsType(source, R.id.tv_a2, "field 'tvA2'", TextView.class);
    target.tvA3 = Utils.findRequiredViewAsType(source, R.id.tv_a3, "field 'tvA3'", TextView.class);
    target.tvA4 = Utils.findRequiredViewAsType(source, R.id.tv_a4, "field 'tvA4'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.wbShell = Utils.findRequiredViewAsType(source, R.id.wb_shell, "field 'wbShell'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared so the activity no longer holds views from a layout that is being torn
    // down.
    target.llRechargeHelp = null;
    target.llShellHelp = null;
    target.tvA1 = null;
    target.tvA2 = null;
    target.tvA3 = null;
    target.tvA4 = null;
    target.tvCustomerService = null;
    target.wbShell = null;
  }
}
