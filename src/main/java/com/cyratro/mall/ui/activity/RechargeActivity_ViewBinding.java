/*
 * Butter Knife binding for RechargeActivity: the constructor finds every annotated view in source,
 * assigns it to the activity's fields, and attaches click listeners that forward to the activity's
 * two onClick methods. findRequiredView and its variants throw if an id is missing or a view has
 * the wrong type, so the layout must contain all of these ids. unbind reverses this work once: it
 * nulls the activity fields, detaches each listener and drops its own references, and a second
 * call throws.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.mall.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private RechargeActivity target;

  /**
   * Each view that has a click listener is kept here so that unbind can remove the listener even
   * after the activity's own field has been cleared.
   */
  private View viewRb100;

  private View viewRb200;

  private View viewRb20;

  private View viewRb30;

  private View viewRb50;

  private View viewRb500;

  private View viewLlAlipayPay;

  private View viewLlWexinPay;

  private View viewLlUnionPay;

  private View viewBtnRecharge;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are looked up and cast in a single call.
    target.rgMoney = Utils.findRequiredViewAsType(source, R.id.rg_money, "field 'rgMoney'", NestRadioGroup.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", NestRadioGroup.class);
    // Views that are both fields and click targets are found once, then cast and wired; the
    // description string appears in the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.rb_20, "field 'rb20' and method 'onClick'");
    target.rb20 = Utils.castView(view, R.id.rb_20, "field 'rb20'", RadioButton.class);
    viewRb20 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the click to
    // onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_30, "field 'rb30' and method 'onClick'");
    target.rb30 = Utils.castView(view, R.id.rb_30, "field 'rb30'", RadioButton.class);
    viewRb30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_50, "field 'rb50' and method 'onClick'");
    target.rb50 = Utils.castView(view, R.id.rb_50, "field 'rb50'", RadioButton.class);
    viewRb50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_100, "field 'rb100' and method 'onClick'");
    target.rb100 = Utils.castView(view, R.id.rb_100, "field 'rb100'", RadioButton.class);
    viewRb100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_200, "field 'rb200' and method 'onClick'");
    target.rb200 = Utils.castView(view, R.id.rb_200, "field 'rb200'", RadioButton.class);
    viewRb200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_500, "field 'rb500' and method 'onClick'");
    target.rb500 = Utils.castView(view, R.id.rb_500, "field 'rb500'", RadioButton.class);
    viewRb500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pay-type radio buttons are bound without listeners; their clicks are handled through the
    // enclosing ll_* rows bound below.
    target.rbAlipayPay = Utils.findRequiredViewAsType(source, R.id.rb_alipay_pay, "field 'rbAlipayPay'", RadioButton.class);
    target.rbWexinPay = Utils.findRequiredViewAsType(source, R.id.rb_wexin_pay, "field 'rbWexinPay'", RadioButton.class);
    target.rbUnionPay = Utils.findRequiredViewAsType(source, R.id.rb_union_pay, "field 'rbUnionPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_wexin_pay, "field 'llWexinPay' and method 'onClick'");
    target.llWexinPay = Utils.castView(view, R.id.ll_wexin_pay, "field 'llWexinPay'", LinearLayout.class);
    viewLlWexinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_pay, "field 'llAlipayPay' and method 'onClick'");
    target.llAlipayPay = Utils.castView(view, R.id.ll_alipay_pay, "field 'llAlipayPay'", LinearLayout.class);
    viewLlAlipayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_union_pay, "field 'llUnionPay' and method 'onClick'");
    target.llUnionPay = Utils.castView(view, R.id.ll_union_pay, "field 'llUnionPay'", LinearLayout.class);
    viewLlUnionPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    viewBtnRecharge = view;
    // The recharge button forwards to the no-argument onClick, not to the View overload used by
    // the presets and pay rows.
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
    RechargeActivity target = this.target;
    // A second unbind fails here rather than calling setOnClickListener on the view references
    // nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up before any field is touched.
    this.target = null;

    // Nulling the activity's fields lets the released views be garbage-collected; any code that
    // uses them after unbind sees null.
    target.rgMoney = null;
    target.edtMoney = null;
    target.rgPayType = null;
    target.rb20 = null;
    target.rb30 = null;
    target.rb50 = null;
    target.rb100 = null;
    target.rb200 = null;
    target.rb500 = null;
    target.rbAlipayPay = null;
    target.rbWexinPay = null;
    target.rbUnionPay = null;
    target.llWexinPay = null;
    target.llAlipayPay = null;
    target.llUnionPay = null;
    target.btnRecharge = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    viewRb20.setOnClickListener(null);
    viewRb20 = null;
    viewRb30.setOnClickListener(null);
    viewRb30 = null;
    viewRb50.setOnClickListener(null);
    viewRb50 = null;
    viewRb100.setOnClickListener(null);
    viewRb100 = null;
    viewRb200.setOnClickListener(null);
    viewRb200 = null;
    viewRb500.setOnClickListener(null);
    viewRb500 = null;
    viewLlWexinPay.setOnClickListener(null);
    viewLlWexinPay = null;
    viewLlAlipayPay.setOnClickListener(null);
    viewLlAlipayPay = null;
    viewLlUnionPay.setOnClickListener(null);
    viewLlUnionPay = null;
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
  }
}
