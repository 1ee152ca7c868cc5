/*
 * Connects the settings screen's layout to SettingActivity. The constructor finds five TextView
 * fields by id and attaches a DebouncingOnClickListener to ten clickable views, each passing the
 * clicked view to SettingActivity.onClick, which branches on its id. The ten ids match the
 * @OnClick list on that method, so a new click target must be added in both places. unbind undoes
 * the work once: it nulls the activity fields, removes every listener it set and throws if called
 * again.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.mall.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SettingActivity target;

  /**
   * Each of these view fields keeps a clicked view only so unbind can remove its listener. Only
   * tv_bind is also stored on the activity, as tvBind.
   */
  private View viewSettingPw;

  private View viewBusinessSetting;

  private View viewExit;

  private View viewWechatSubscrip;

  private View viewTvBind;

  private View viewVersion;

  private View viewCache;

  private View viewShare;

  private View viewScore;

  private View viewAbout;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type, so the layout must contain every one of
    // these ids.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    // tv_bind is both a field and a click target, so it is looked up once, cast into tvBind and
    // kept in viewTvBind for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    viewTvBind = view;
    // The debouncing listener suppresses a second click that arrives before the first one has been
    // handled, so a double tap on a row starts its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Rows without an activity field are looked up with findRequiredView only so the listener can
    // be attached to them.
    view = Utils.findRequiredView(source, R.id.ll_setting_pw, "method 'onClick'");
    viewSettingPw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_setting, "method 'onClick'");
    viewBusinessSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onClick'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_subscrip, "method 'onClick'");
    viewWechatSubscrip = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target was copied into a local first because this.target is already null by this point.
    // The fields are nulled before the listeners are removed.
    target.tvVersion = null;
    target.tvCache = null;
    target.tvUserName = null;
    target.tvBusinessName = null;
    target.tvBind = null;

    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
    viewSettingPw.setOnClickListener(null);
    viewSettingPw = null;
    viewBusinessSetting.setOnClickListener(null);
    viewBusinessSetting = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewWechatSubscrip.setOnClickListener(null);
    viewWechatSubscrip = null;
  }
}
