/*
 * Binds FollowActivity's views and click handlers to a root view and releases them again in
 * unbind. The constructor looks up each required view by id and stores it in the activity's
 * fields. For the four clickable views it also sets a debouncing click listener that calls the
 * activity's handler. It keeps those four views so that unbind can later clear their listeners and
 * null every field, and it allows only one unbind.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class FollowActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws.
   */
  private FollowActivity target;

  private View viewMoreTab;

  private View viewFloatbutton;

  private View viewCheckAll;

  private View viewFollowDel;

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.refreshFollow = Utils.findRequiredViewAsType(source, R.id.refresh_follow, "field 'refreshFollow'", RefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // ll_more_tab, cbx_check_all and btn_follow_del all call onViewClicked, which tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.ll_more_tab, "field 'llMoreTab' and method 'onViewClicked'");
    target.llMoreTab = Utils.castView(view, R.id.ll_more_tab, "field 'llMoreTab'", LinearLayout.class);
    viewMoreTab = view;
    // DebouncingOnClickListener ignores further clicks until the current one's handling has been
    // posted, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_floatbutton, "field 'llFloatbutton' and method 'onClick'");
    target.llFloatbutton = Utils.castView(view, R.id.ll_floatbutton, "field 'llFloatbutton'", LinearLayout.class);
    viewFloatbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rlFollowEdit = Utils.findRequiredViewAsType(source, R.id.rl_follow_edit, "field 'rlFollowEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cbx_check_all, "field 'cbxCheckAll' and method 'onViewClicked'");
    target.cbxCheckAll = Utils.castView(view, R.id.cbx_check_all, "field 'cbxCheckAll'", CheckBox.class);
    viewCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow_del, "field 'btnFollowDel' and method 'onViewClicked'");
    target.btnFollowDel = Utils.castView(view, R.id.btn_follow_del, "field 'btnFollowDel'", Button.class);
    viewFollowDel = view;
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
    FollowActivity target = this.target;
    // Unbinding twice is refused rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFollow = null;
    target.refreshFollow = null;
    target.tabLayout = null;
    target.llMoreTab = null;
    target.rl_tab = null;
    target.llFloatbutton = null;
    target.rlFollowEdit = null;
    target.cbxCheckAll = null;
    target.btnFollowDel = null;

    // The listeners are removed so the views no longer reach the activity through these handlers.
    viewMoreTab.setOnClickListener(null);
    viewMoreTab = null;
    viewFloatbutton.setOnClickListener(null);
    viewFloatbutton = null;
    viewCheckAll.setOnClickListener(null);
    viewCheckAll = null;
    viewFollowDel.setOnClickListener(null);
    viewFollowDel = null;
  }
}
