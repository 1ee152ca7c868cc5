/*
 * Attaches the special-section screen's list, refresh layout and floating button to a
 * SpecialActivity. The button's clicks go through a debouncing listener to the target's
 * no-argument onClick. unbind clears the fields, removes that listener and the target.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class SpecialActivity_ViewBinding<T extends SpecialActivity> implements Unbinder {
	protected T target;

	private View floatButtonView;

	@UiThread
	public SpecialActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.explvProduct = Utils.findRequiredViewAsType(source, R.id.explv_product, "field 'explvProduct'", ExpandableListView.class);
		target.refreshProduct = Utils.findRequiredViewAsType(source, R.id.refresh_product, "field 'refreshProduct'", RefreshLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.ll_floatbutton, "field 'llFloatbutton' and method 'onClick'");
		target.llFloatbutton = Utils.castView(view, R.id.ll_floatbutton, "field 'llFloatbutton'", LinearLayout.class);
		// The button view is kept only so that unbind can remove its listener.
		floatButtonView = view;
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
		// Calling unbind a second time throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.explvProduct = null;
		target.refreshProduct = null;
		target.llFloatbutton = null;

		// The listener is removed so the button no longer holds a reference to the activity.
		floatButtonView.setOnClickListener(null);
		floatButtonView = null;

		this.target = null;
	}
}
