/*
 * Binds the views of NewSearchActivity's search screen to its fields and sends clicks on six views
 * to the activity's onClick methods. The constructor resolves every view by id in source and casts
 * it to its field's type. Three views serve as both field and click source; three others only take
 * clicks. The private View fields remember every clicked view so unbind can remove its listener.
 * unbind may run only once and clears the activity's fields before the listeners.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class NewSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes any later unbind throw.
   */
  private NewSearchActivity target;

  /**
   * Views that received click listeners, kept only so unbind can detach them.
   */
  private View ivCancelKeywordView;
  private View leftLayoutBackView;
  private View llSearchView;
  private View ivClearHistoryView;
  private View llHistoryMoreView;
  private View llFloatbuttonView;

  @UiThread
  public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped and then cast, because the same view is both a field and a click source; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel_keyword, "field 'ivCancelKeyword' and method 'onClick'");
    target.ivCancelKeyword = Utils.castView(view, R.id.iv_cancel_keyword, "field 'ivCancelKeyword'", ImageView.class);
    ivCancelKeywordView = view;
    // Passes the clicked view so onClick(View) can branch on its id. The debouncing base ignores
    // repeat clicks until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each plain binding throws during construction if its id is absent or the view has another
    // type.
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.rvAssociativeSearch = Utils.findRequiredViewAsType(source, R.id.rv_associative_search, "field 'rvAssociativeSearch'", RecyclerView.class);
    target.layoutTagHot = Utils.findRequiredViewAsType(source, R.id.layout_tag_hot, "field 'layoutTagHot'", TagFlowLayout.class);
    target.layoutTagHistory = Utils.findRequiredViewAsType(source, R.id.layout_tag_history, "field 'layoutTagHistory'", TagFlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_history_more, "field 'llHistoryMore' and method 'onClick'");
    target.llHistoryMore = Utils.castView(view, R.id.ll_history_more, "field 'llHistoryMore'", LinearLayout.class);
    llHistoryMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slInit = Utils.findRequiredViewAsType(source, R.id.sl_init, "field 'slInit'", ScrollView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_floatbutton, "field 'llFloatbutton' and method 'onClick'");
    target.llFloatbutton = Utils.castView(view, R.id.ll_floatbutton, "field 'llFloatbutton'", LinearLayout.class);
    llFloatbuttonView = view;
    // Unlike the other five listeners, this one calls the activity's no-argument onClick(), so
    // handling of this view does not receive the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.layoutTagSome = Utils.findRequiredViewAsType(source, R.id.layout_tag_some, "field 'layoutTagSome'", TagFlowLayout.class);
    View view2;
    // Click-only views: they get no activity field and are kept only in the private fields, for
    // unbind.
    view2 = Utils.findRequiredView(source, R.id.left_layout_back, "method 'onClick'");
    leftLayoutBackView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.iv_clear_history, "method 'onClick'");
    ivClearHistoryView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before any clearing makes a repeated unbind hit the check and throw
    // IllegalStateException.
    NewSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor so the activity stops referencing the
    // discarded layout.
    target.ivCancelKeyword = null;
    target.ivExpand = null;
    target.edtSearch = null;
    target.rvAssociativeSearch = null;
    target.layoutTagHot = null;
    target.layoutTagHistory = null;
    target.llHistory = null;
    target.llHot = null;
    target.llHistoryMore = null;
    target.slInit = null;
    target.rvSearchResult = null;
    target.refreshLayout = null;
    target.llFloatbutton = null;
    target.rlSearchResult = null;
    target.llEmpty = null;
    target.layoutTagSome = null;

    // Each listener captured target, so removing it breaks the link from a view back to the
    // activity.
    ivCancelKeywordView.setOnClickListener(null);
    ivCancelKeywordView = null;
    llHistoryMoreView.setOnClickListener(null);
    llHistoryMoreView = null;
    llFloatbuttonView.setOnClickListener(null);
    llFloatbuttonView = null;
    leftLayoutBackView.setOnClickListener(null);
    leftLayoutBackView = null;
    ivClearHistoryView.setOnClickListener(null);
    ivClearHistoryView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
