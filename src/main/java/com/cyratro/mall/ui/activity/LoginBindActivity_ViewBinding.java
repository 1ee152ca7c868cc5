/*
 * Connects LoginBindActivity to its layout. The constructor looks up each required view, assigns
 * it to the activity's fields, and routes clicks on the bind button, the account picker row and
 * the forgot-password link to the activity's onClick. unbind reverses this by clearing the fields
 * and the three listeners, and it may run only once per binding.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.mall.R;

/**
 * Keeps the target and the three clickable views so that unbind can detach exactly what the
 * constructor attached.
 */
public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  private View btnBindView;

  private View accountMoreView;

  private View findPwdView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, and the message
   * names the field or method involved.
   */
  @UiThread
  public LoginBindActivity_ViewBinding(final LoginBindActivity target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", StrengEditText.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tvAccountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    // The debouncing listener ignores a click that arrives right after another, so a fast double
    // tap on bind calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_more, "field 'rlAccountMore' and method 'onClick'");
    target.rlAccountMore = Utils.castView(view, R.id.rl_account_more, "field 'rlAccountMore'", RelativeLayout.class);
    accountMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cbPwEye = Utils.findRequiredViewAsType(source, R.id.cb_pw_eye, "field 'cbPwEye'", CheckBox.class);
    // The forgot-password link has no field on the activity; only its listener is kept, through
    // findPwdView.
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "method 'onClick'");
    findPwdView = view;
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
    LoginBindActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUsername = null;
    target.edtPassword = null;
    target.layoutContent = null;
    target.layoutBottom = null;
    target.tvPrompt = null;
    target.tvAccountTip = null;
    target.btnBind = null;
    target.rlAccountMore = null;
    target.cbPwEye = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity.
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    accountMoreView.setOnClickListener(null);
    accountMoreView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
  }
}
