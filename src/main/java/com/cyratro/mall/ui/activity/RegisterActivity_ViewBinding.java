/*
 * Connects RegisterActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and assigns it to the matching field. It attaches debouncing click
 * listeners to the send-code label and the Next button, and both forward to target.onClick. The
 * two clickable views are also kept in their own fields, so unbind can detach their listeners
 * after it clears the target's fields.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  private View sendCodeView;

  private View nextView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    target.rbPerson = Utils.findRequiredViewAsType(source, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    target.rgRegisterType = Utils.findRequiredViewAsType(source, R.id.rg_register_type, "field 'rgRegisterType'", RadioGroup.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", EditText.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    // The find-required lookups throw if an id is missing from source, so every bound view must
    // exist in the layout. This view is also kept in sendCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a rapid double tap
    // on send-code triggers only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.cbShow = Utils.findRequiredViewAsType(source, R.id.cb_show, "field 'cbShow'", CheckBox.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.edtVisitor = Utils.findRequiredViewAsType(source, R.id.edt_visitor, "field 'edtVisitor'", EditText.class);
    target.llVisitor = Utils.findRequiredViewAsType(source, R.id.ll_visitor, "field 'llVisitor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    nextView = view;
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
    RegisterActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbCompany = null;
    target.rbPerson = null;
    target.rgRegisterType = null;
    target.edtMobile = null;
    target.llMobile = null;
    target.edtCode = null;
    target.tvSendCode = null;
    target.llCode = null;
    target.edtPassword = null;
    target.cbShow = null;
    target.llPassword = null;
    target.edtVisitor = null;
    target.llVisitor = null;
    target.btnNext = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // listeners.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
