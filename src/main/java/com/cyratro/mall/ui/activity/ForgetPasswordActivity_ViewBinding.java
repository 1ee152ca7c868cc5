/*
 * Connects the activity's annotated fields and click handler to its layout: the constructor finds
 * each view by id in source, casts it to the field's type and stores it on the target, and gives
 * the three clickable views debouncing listeners that all call the same onClick. The clickable
 * views are also kept here so that unbind can remove their listeners after nulling the target's
 * fields. Unbind works only once, because it clears target and throws on a second call.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.mall.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to tell whether it has already
   * run.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept so unbind can detach listeners even after the target's own fields have been set to null.
   */
  private View viewTvGetCode;

  private View viewBtnFinish;

  private View viewLlAccountMore;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has a different type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", StrengEditText.class);
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener drops a second click that follows too quickly, and then hands the
    // clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", StrengEditText.class);
    target.cbNewShow = Utils.findRequiredViewAsType(source, R.id.cb_new_show, "field 'cbNewShow'", CheckBox.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", StrengEditText.class);
    target.cbShow = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'cbShow'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_more, "field 'llAccountMore' and method 'onClick'");
    target.llAccountMore = Utils.castView(view, R.id.ll_account_more, "field 'llAccountMore'", LinearLayout.class);
    viewLlAccountMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvUsername = null;
    target.edtCode = null;
    target.tvGetCode = null;
    target.edtNewPassword = null;
    target.cbNewShow = null;
    target.edtPassword = null;
    target.cbShow = null;
    target.btnFinish = null;
    target.llAccountMore = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewLlAccountMore.setOnClickListener(null);
    viewLlAccountMore = null;
  }
}
