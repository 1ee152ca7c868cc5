/*
 * Attaches the search screen's views to a SearchActivity and detaches them again. The constructor
 * looks up each view by id inside source, casts it and stores it in the matching target field. It
 * wires three clickable views to the target's click handlers and keeps references to those three
 * views. unbind nulls every field, removes the three listeners and clears target, so it may be
 * called only once per binding.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
	protected T target;

	/**
	 * These three view references exist so that unbind can remove their click listeners after the
	 * target's own fields have already been set to null.
	 */
	private View cancelView;

	private View clearHistoryView;

	private View floatButtonView;

	@UiThread
	public SearchActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Butter Knife's findRequiredView throws if the id is absent from source, and the quoted
		// description goes into that error message; a layout that lacks any of these ids therefore
		// fails while binding, not later on use.
		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
		target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
		cancelView = view;
		// DebouncingOnClickListener drops a click that follows another too quickly, so a double
		// tap reaches the activity once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Cancel and clear-history both pass the clicked view, so the target's single
				// onClick(View) must tell them apart by the view it receives.
				target.onClick(v);
			}
		});
		target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
		target.rvAssociativeSearch = Utils.findRequiredViewAsType(source, R.id.rv_associative_search, "field 'rvAssociativeSearch'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onClick'");
		target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
		clearHistoryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
		target.linearHistoryLayout = Utils.findRequiredViewAsType(source, R.id.linear_history_layout, "field 'linearHistoryLayout'", LinearLayout.class);
		target.rlSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_search_result, "field 'rlSearchResult'", RelativeLayout.class);
		target.explvSearchResult = Utils.findRequiredViewAsType(source, R.id.explv_search_result, "field 'explvSearchResult'", ExpandableListView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_floatbutton, "field 'llFloatbutton' and method 'onClick'");
		target.llFloatbutton = Utils.castView(view, R.id.ll_floatbutton, "field 'llFloatbutton'", LinearLayout.class);
		floatButtonView = view;
		// Unlike the two handlers above, the floating button calls the target's no-argument
		// onClick overload.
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
		T target = this.target;
		// A null target means unbind already ran, so a second call throws instead of dereferencing
		// the cleared views below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvCancel = null;
		target.rvSearchHistory = null;
		target.rvAssociativeSearch = null;
		target.tvClearHistory = null;
		target.edtSearch = null;
		target.linearHistoryLayout = null;
		target.rlSearchResult = null;
		target.explvSearchResult = null;
		target.refreshLayout = null;
		target.llFloatbutton = null;

		// Listeners are removed before the references are dropped, so the views stop holding
		// anonymous classes that capture the activity.
		cancelView.setOnClickListener(null);
		cancelView = null;
		clearHistoryView.setOnClickListener(null);
		clearHistoryView = null;
		floatButtonView.setOnClickListener(null);
		floatButtonView = null;

		this.target = null;
	}
}
