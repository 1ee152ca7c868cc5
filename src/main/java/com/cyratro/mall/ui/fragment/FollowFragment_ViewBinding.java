/*
 * Connects FollowFragment's eight view fields to its layout and routes taps on the more-tabs row
 * and the search bar to the fragment's onClick. The two clickable views are kept here because
 * unbind must detach their listeners, which reference the fragment. unbind then clears every field
 * and the target, so it may run only once after construction.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.LoadingLayout;

public class FollowFragment_ViewBinding<T extends FollowFragment> implements Unbinder {
  protected T target;

  private View llMoreTabView;

  private View rlSearchView;

  @UiThread
  public FollowFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.explvFollow = Utils.findRequiredViewAsType(source, R.id.explv_follow, "field 'explvFollow'", ExpandableListView.class);
    target.refreshFollow = Utils.findRequiredViewAsType(source, R.id.refresh_follow, "field 'refreshFollow'", RefreshLayout.class);
    target.mViewHomeLoading = Utils.findRequiredViewAsType(source, R.id.view_home_loading, "field 'mViewHomeLoading'", LoadingLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The raw view is fetched first and cast separately, so it can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_more_tab, "field 'llMoreTab' and method 'onClick'");
    target.llMoreTab = Utils.castView(view, R.id.ll_more_tab, "field 'llMoreTab'", LinearLayout.class);
    llMoreTabView = view;
    // The debouncing listener drops rapid repeat taps; onClick tells the two sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.explvFollow = null;
    target.refreshFollow = null;
    target.mViewHomeLoading = null;
    target.tabLayout = null;
    target.llMoreTab = null;
    target.tvSearch = null;
    target.rlSearch = null;
    target.rl_tab = null;

    // Removing the listeners stops these views from keeping the fragment reachable after unbind.
    llMoreTabView.setOnClickListener(null);
    llMoreTabView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;

    this.target = null;
  }
}
