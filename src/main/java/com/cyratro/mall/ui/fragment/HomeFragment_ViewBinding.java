/*
 * Connects a HomeFragment to its inflated view tree. The constructor looks up each required view
 * by id, casts it, stores it in the fragment's fields, and attaches debouncing click listeners
 * that all forward to the fragment's single onClick. Four clickable views are also kept in this
 * binding so that unbind can detach their listeners. unbind may be called once; it clears the
 * fragment's view fields and those listeners, so the fragment stops holding the view tree.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.mall.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as a sign that the bindings were
     * already cleared.
     */
    private HomeFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners. The
     * location and right-message views have no matching field in the fragment.
     */
    private View rlSearchView;
    private View llFoodTypeView;
    private View llLocationView;
    private View llRightMessageView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
        // or the view has the wrong type. A layout change therefore fails at bind time rather than
        // later.
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.rvHomeContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_container, "field 'rvHomeContainer'", RecyclerView.class);
        target.refreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'refreshHome'", RefreshLayout.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.statusBarHolder = Utils.findRequiredView(source, R.id.status_bar_holder, "field 'statusBarHolder'");
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.ivToolbarArrow = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_arrow, "field 'ivToolbarArrow'", ImageView.class);

        // Looked up once as a plain View, so one instance serves as the fragment field, the
        // listener host and the reference kept for unbind.
        View view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        this.rlSearchView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled. It then forwards to onClick, which tells the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ll_food_type, "field 'llFoodType' and method 'onClick'");
        target.llFoodType = Utils.castView(view, R.id.ll_food_type, "field 'llFoodType'", LinearLayout.class);
        this.llFoodTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.ivFoodType = Utils.findRequiredViewAsType(source, R.id.iv_food_type, "field 'ivFoodType'", ImageView.class);
        target.tvFoodType = Utils.findRequiredViewAsType(source, R.id.tv_food_type, "field 'tvFoodType'", TextView.class);

        // Only a listener is bound here, because the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
        this.llLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_right_message, "method 'onClick'");
        this.llRightMessageView = view;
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
        // Setting target to null before clearing the fields makes a second call throw instead of
        // clearing twice.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLocation = null;
        target.ivLocation = null;
        target.ivMessage = null;
        target.rvHomeContainer = null;
        target.refreshHome = null;
        target.llToolbar = null;
        target.statusBarHolder = null;
        target.flContainer = null;
        target.ivToolbarArrow = null;
        target.rlSearch = null;
        target.tvSearch = null;
        target.llFoodType = null;
        target.ivFoodType = null;
        target.tvFoodType = null;

        // Listeners are removed because each one captures the fragment; leaving them in place
        // would keep the fragment reachable from its views.
        this.rlSearchView.setOnClickListener(null);
        this.rlSearchView = null;
        this.llFoodTypeView.setOnClickListener(null);
        this.llFoodTypeView = null;
        this.llLocationView.setOnClickListener(null);
        this.llLocationView = null;
        this.llRightMessageView.setOnClickListener(null);
        this.llRightMessageView = null;
    }
}
