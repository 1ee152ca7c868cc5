/*
 * Binds GoodsListActivity's views: the constructor looks up each view id in source, stores it in
 * the matching activity field, and attaches click listeners that forward to the activity's
 * onClick(View), or to onClick() for the cart button. The clickable views are also kept here so
 * unbind can remove their listeners. unbind clears every field and listener; calling it a second
 * time throws IllegalStateException.
 */
package com.cyratro.mall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.verticaltablayout.VerticalTabLayout;
import com.cyratro.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private GoodsListActivity target;

    /**
     * Held only so unbind can detach the click listeners from these views.
     */
    private View searchView;
    private View messageView;
    private View floatButtonView;
    private View backView;

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and is used in the error raised when the id is missing
        // from the layout or the view has the wrong type.
        target.llHasData = Utils.findRequiredViewAsType(source, R.id.ll_has_data, "field 'llHasData'", LinearLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchLayout' and method 'onClick'");
        target.mSearchLayout = Utils.castView(view, R.id.ll_search, "field 'mSearchLayout'", LinearLayout.class);
        searchView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvGoodsSearch = Utils.findRequiredViewAsType(source, R.id.tv_goods_search, "field 'tvGoodsSearch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_layout_message, "field 'rightLayoutMessage' and method 'onClick'");
        target.rightLayoutMessage = Utils.castView(view, R.id.right_layout_message, "field 'rightLayoutMessage'", LinearLayout.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.ivStyleImage = Utils.findRequiredViewAsType(source, R.id.iv_style_image, "field 'ivStyleImage'", ImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_floatbutton, "field 'llFloatbutton' and method 'onClick'");
        target.llFloatbutton = Utils.castView(view, R.id.ll_floatbutton, "field 'llFloatbutton'", LinearLayout.class);
        floatButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The cart button goes to the no-argument onClick, which opens the cart screen.
                target.onClick();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VerticalTabLayout.class);
        // The back control has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.left_layout_back, "method 'onClick'");
        backView = view;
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
        GoodsListActivity target = this.target;
        // The cleared target marks a finished unbind, so a second call fails here instead of
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHasData = null;
        target.rlNoData = null;
        target.mSearchLayout = null;
        target.tvGoodsSearch = null;
        target.rightLayoutMessage = null;
        target.appBar = null;
        target.ivStyleImage = null;
        target.tvGoodsTitle = null;
        target.rvProduct = null;
        target.refreshLayout = null;
        target.llFloatbutton = null;
        target.tabLayout = null;

        // Each stored view loses its listener so it no longer forwards clicks to the released
        // activity.
        searchView.setOnClickListener(null);
        searchView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        floatButtonView.setOnClickListener(null);
        floatButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
