/*
 * Binds the activity's views and click handlers to a root view, and undoes this in unbind. The
 * constructor looks up six required views and stores them in the target's fields. The back layout
 * and the float button also get debouncing click listeners that call the two onClick overloads.
 * unbind clears the fields and listeners in the opposite direction.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class NewGoodsMoreActivity_ViewBinding<T extends NewGoodsMoreActivity> implements Unbinder {
    protected T target;
    /**
     * The two clickable views are kept here so that unbind can detach their listeners.
     */
    private View leftLayoutBackView;
    private View floatButtonView;

    @UiThread
    public NewGoodsMoreActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the quoted field and method names if the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.left_layout_back, "field 'leftLayoutBack' and method 'onClick'");
        target.leftLayoutBack = Utils.castView(view, R.id.left_layout_back, "field 'leftLayoutBack'", LinearLayout.class);
        leftLayoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.rightLayoutSearch = Utils.findRequiredViewAsType(source, R.id.right_layout_search, "field 'rightLayoutSearch'", LinearLayout.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.explvProduct = Utils.findRequiredViewAsType(source, R.id.explv_product, "field 'explvProduct'", ExpandableListView.class);
        target.refreshProduct = Utils.findRequiredViewAsType(source, R.id.refresh_product, "field 'refreshProduct'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_floatbutton, "field 'llFloatbutton' and method 'onClick'");
        target.llFloatbutton = Utils.castView(view, R.id.ll_floatbutton, "field 'llFloatbutton'", LinearLayout.class);
        floatButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftLayoutBack = null;
        target.rightLayoutSearch = null;
        target.tvGoodsTitle = null;
        target.explvProduct = null;
        target.refreshProduct = null;
        target.llFloatbutton = null;

        // Detaching the listeners stops later taps from calling into an activity whose bindings
        // are cleared.
        leftLayoutBackView.setOnClickListener(null);
        leftLayoutBackView = null;
        floatButtonView.setOnClickListener(null);
        floatButtonView = null;

        this.target = null;
    }
}
