/*
 * Binds the password-reset screen's views to ResetPasswordActivity. The constructor finds three
 * StrengEditText inputs and the save button inside source by id and stores them in the activity's
 * fields. It wraps the button click in a DebouncingOnClickListener that calls the activity's
 * no-argument onClick. The constructor must run before the activity reads those fields, and unbind
 * undoes it once by clearing the fields and the button listener.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.mall.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a second unbind call finds it null and throws.
   */
  private ResetPasswordActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's btnSave field has been
   * cleared.
   */
  private View viewBtnSave;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target,
                                           View source) {
    this.target = target;

    View view;
    target.edtOld = Utils.findRequiredViewAsType(source, R.id.edt_old, "field 'edtOld'",
        StrengEditText.class);
    target.edtNew = Utils.findRequiredViewAsType(source, R.id.edt_new, "field 'edtNew'",
        StrengEditText.class);
    target.edtAgain = Utils.findRequiredViewAsType(source, R.id.edt_again, "field 'edtAgain'",
        StrengEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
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
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOld = null;
    target.edtNew = null;
    target.edtAgain = null;
    target.btnSave = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
