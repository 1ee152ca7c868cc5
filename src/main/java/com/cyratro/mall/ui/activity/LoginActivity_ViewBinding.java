/*
 * Connects LoginActivity's fields and click handling to its layout with ButterKnife. The
 * constructor looks up each view in source, failing if one is missing or of the wrong type, and
 * gives eight clickable views a listener that forwards to onViewClicked. Views that have no field
 * in the activity are held here so that unbind can detach their listeners. unbind must run only
 * once: it clears the activity's fields and every listener, and a second call throws
 * IllegalStateException.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * One field per clickable view, kept only so that unbind can remove its click listener.
   */
  private View viewBtnPassword;

  private View viewBtnVerify;

  private View viewWechatLogin;

  private View viewBack;

  private View viewAgree;

  private View viewUserAgree;

  private View viewRegister;

  private View viewHelp;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the activity field where one exists,
    // stored, then given its listener.
    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_password, "field 'btnPassword' and method 'onViewClicked'");
    target.btnPassword = Utils.castView(view, R.id.btn_password, "field 'btnPassword'", Button.class);
    viewBtnPassword = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // cannot send two account requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    viewBtnVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'llWechatLogin' and method 'onViewClicked'");
    target.llWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'llWechatLogin'", LinearLayout.class);
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The back arrow, both agreement links, the register link and the help link have no field in
    // the activity. Only their listeners are set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agree, "method 'onViewClicked'");
    viewUserAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above instead of touching fields that are
    // already null.
    this.target = null;

    target.edtPhone = null;
    target.btnPassword = null;
    target.btnVerify = null;
    target.layoutContent = null;
    target.layoutBottom = null;
    target.llWechatLogin = null;
    target.ivLogo = null;

    // Detaching the listeners drops the click handlers' references to the activity, so the bound
    // views no longer hold it after unbind.
    viewBtnPassword.setOnClickListener(null);
    viewBtnPassword = null;
    viewBtnVerify.setOnClickListener(null);
    viewBtnVerify = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewUserAgree.setOnClickListener(null);
    viewUserAgree = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
