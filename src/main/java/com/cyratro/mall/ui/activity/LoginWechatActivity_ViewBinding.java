/*
 * Binds LoginWechatActivity's views by id into its fields and routes clicks on the login button,
 * the register link and the account row to target.onClick. Each click listener is debounced, and
 * the three clickable views are kept so that unbind can remove their listeners and clear every
 * bound field.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.mall.R;

public class LoginWechatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private LoginWechatActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View btnLoginView;
  private View tvRegisterView;
  private View rlAccountMoreView;

  @UiThread
  public LoginWechatActivity_ViewBinding(LoginWechatActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another type; the text names
    // the field in that error.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edtMobile'", StrengEditText.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    View view;
    // The same view fills a field and takes a click handler, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one has been
    // handled, so a double tap does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_more, "field 'rlAccountMore' and method 'onClick'");
    target.rlAccountMore = Utils.castView(view, R.id.rl_account_more, "field 'rlAccountMore'", RelativeLayout.class);
    rlAccountMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInputMobile = Utils.findRequiredViewAsType(source, R.id.rl_input_mobile, "field 'rlInputMobile'", RelativeLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvAccountTip = Utils.findRequiredViewAsType(source, R.id.tv_account_tip, "field 'tvAccountTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginWechatActivity target = this.target;
    // Fields are cleared first, then listeners are detached, so the activity keeps no references
    // through this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.edtMobile = null;
    target.layoutContent = null;
    target.layoutBottom = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.rlAccountMore = null;
    target.rlInputMobile = null;
    target.tvPrompt = null;
    target.tvAccountTip = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    rlAccountMoreView.setOnClickListener(null);
    rlAccountMoreView = null;
  }
}
