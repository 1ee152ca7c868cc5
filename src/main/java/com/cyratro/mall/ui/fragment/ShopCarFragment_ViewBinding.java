/*
 * Connects a ShopCarFragment to its inflated layout. The constructor looks up each view by its
 * R.id under source, casts it to the declared widget type and stores it in the matching field of
 * the fragment. It also attaches click listeners that forward to the fragment's single
 * onClick(View) handler, and keeps each clicked view in a field of its own so unbind can detach it
 * later. Construct this once the layout exists and call unbind when the views go away. unbind
 * nulls every fragment field the constructor set and removes every listener, and calling it twice
 * throws.
 */
package com.cyratro.mall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.LoadingLayout;

/**
 * Holds the bound fragment plus one reference per view that received a click listener; the
 * fragment's own fields hold the views it reads.
 */
public class ShopCarFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind clears it first, so a second unbind sees
     * null and throws.
     */
    private ShopCarFragment target;

    /**
     * Kept only so unbind can remove this view's click listener; the other eight view fields below
     * follow the same pattern.
     */
    private View viewLeftLayout;

    private View viewRightEdit;

    private View viewCheckAll;

    private View viewGotoBalance;

    private View viewMultDelete;

    private View viewMultFollow;

    private View viewDefaultAddress;

    private View viewGiftContent;

    /**
     * The only reference this object keeps to the clear-invalid view, which has no field on the
     * fragment; without it the listener could not be removed in unbind.
     */
    private View viewClearInvalid;

    @UiThread
    public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once as a plain View, cast for the fragment
        // field, then stored for unbind and given its listener.
        View view;
        target.sclProduct = Utils.findRequiredViewAsType(source, R.id.scl_product, "field 'sclProduct'", ScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string is used only in the error message when the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout' and method 'onClick'");
        target.leftLayout = Utils.castView(view, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        viewLeftLayout = view;
        // Butter Knife's DebouncingOnClickListener ignores a click on any debounced view until a
        // reset posted after the previous accepted click has run, then calls doClick. The view is
        // passed through so the shared onClick can tell which control fired by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter, so this listener keeps the fragment
                // reachable until unbind removes it from the view.
                target.onClick(v);
            }
        });
        target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_right_edit, "field 'llRightEdit' and method 'onClick'");
        target.llRightEdit = Utils.castView(view, R.id.ll_right_edit, "field 'llRightEdit'", LinearLayout.class);
        viewRightEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRightEdit = Utils.findRequiredViewAsType(source, R.id.tv_right_edit, "field 'tvRightEdit'", TextView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'loadingLayout'", LoadingLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cbx_check_all, "field 'cbxCheckAll' and method 'onClick'");
        target.cbxCheckAll = Utils.castView(view, R.id.cbx_check_all, "field 'cbxCheckAll'", CheckBox.class);
        viewCheckAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.psbAddCart = Utils.findRequiredViewAsType(source, R.id.psb_add_cart, "field 'psbAddCart'", MaterialProgressBar.class);
        target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progressBar, "field 'rlProgressBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_goto_balance, "field 'btnGotoBalance' and method 'onClick'");
        target.btnGotoBalance = Utils.castView(view, R.id.btn_goto_balance, "field 'btnGotoBalance'", Button.class);
        viewGotoBalance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCartTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_cart_totalprice, "field 'tvCartTotalprice'", TextView.class);
        target.tvCartCoupon = Utils.findRequiredViewAsType(source, R.id.tv_cart_coupon, "field 'tvCartCoupon'", TextView.class);
        target.rlBottomNormal = Utils.findRequiredViewAsType(source, R.id.rl_bottom_normal, "field 'rlBottomNormal'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_mult_delete, "field 'btnMultDelete' and method 'onClick'");
        // Cast to TextView, so the layout widget may be a TextView or any subclass of it, a Button
        // included.
        target.btnMultDelete = Utils.castView(view, R.id.btn_mult_delete, "field 'btnMultDelete'", TextView.class);
        viewMultDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mult_follow, "field 'btnMultFollow' and method 'onClick'");
        target.btnMultFollow = Utils.castView(view, R.id.btn_mult_follow, "field 'btnMultFollow'", TextView.class);
        viewMultFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlBottomEdit = Utils.findRequiredViewAsType(source, R.id.rl_bottom_edit, "field 'rlBottomEdit'", RelativeLayout.class);
        target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
        target.llProductInvalid = Utils.findRequiredViewAsType(source, R.id.ll_product_invalid, "field 'llProductInvalid'", LinearLayout.class);
        target.llProductValid = Utils.findRequiredViewAsType(source, R.id.ll_product_valid, "field 'llProductValid'", LinearLayout.class);
        target.slvProductValid = Utils.findRequiredViewAsType(source, R.id.slv_product_valid, "field 'slvProductValid'", ScrollListView.class);
        target.slvProductInvalid = Utils.findRequiredViewAsType(source, R.id.slv_product_invalid, "field 'slvProductInvalid'", ScrollListView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
        target.rlHasAddress = Utils.findRequiredViewAsType(source, R.id.rl_has_address, "field 'rlHasAddress'", RelativeLayout.class);
        target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_default_address, "field 'rlDefaultAddress' and method 'onClick'");
        target.rlDefaultAddress = Utils.castView(view, R.id.rl_default_address, "field 'rlDefaultAddress'", RelativeLayout.class);
        viewDefaultAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCartRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_realprice, "field 'tvCartRealPrice'", TextView.class);
        target.llProductGift = Utils.findRequiredViewAsType(source, R.id.ll_product_gift, "field 'llProductGift'", LinearLayout.class);
        target.slvProductGift = Utils.findRequiredViewAsType(source, R.id.slv_product_gift, "field 'slvProductGift'", ScrollListView.class);
        target.llActivePrompt = Utils.findRequiredViewAsType(source, R.id.ll_active_prompt, "field 'llActivePrompt'", LinearLayout.class);
        target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
        // A text view that also takes clicks; they go to the same onClick as the buttons.
        view = Utils.findRequiredView(source, R.id.tv_gift_content, "field 'tvGiftContent' and method 'onClick'");
        target.tvGiftContent = Utils.castView(view, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
        viewGiftContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for its click only: no fragment field is assigned, which is why the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.btn_clear_invalid, "method 'onClick'");
        viewClearInvalid = view;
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
        // Copying target to a local and clearing the field before any other step makes a repeated
        // call throw IllegalStateException rather than clear the same views twice.
        ShopCarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops all 39 view references the constructor set on the fragment. Fragment code that
        // reads these fields after unbind gets null, so it must not touch views past this point.
        target.sclProduct = null;
        target.tvTitle = null;
        target.leftLayout = null;
        target.ivToolbarLeft = null;
        target.llRightEdit = null;
        target.tvRightEdit = null;
        target.loadingLayout = null;
        target.llLoading = null;
        target.cbxCheckAll = null;
        target.tvProgress = null;
        target.psbAddCart = null;
        target.rlProgressBar = null;
        target.btnGotoBalance = null;
        target.tvCartTotalprice = null;
        target.tvCartCoupon = null;
        target.rlBottomNormal = null;
        target.rlBottom = null;
        target.btnMultDelete = null;
        target.btnMultFollow = null;
        target.rlBottomEdit = null;
        target.llBottomMenu = null;
        target.llProductInvalid = null;
        target.llProductValid = null;
        target.slvProductValid = null;
        target.slvProductInvalid = null;
        target.tvUserName = null;
        target.tvPhone = null;
        target.tvDetailAddress = null;
        target.rlHasAddress = null;
        target.tvNoAddress = null;
        target.rlToolbar = null;
        target.frameLayout = null;
        target.rlDefaultAddress = null;
        target.tvCartRealPrice = null;
        target.llProductGift = null;
        target.slvProductGift = null;
        target.llActivePrompt = null;
        target.tvActiveContent = null;
        target.tvGiftContent = null;

        // Removing each listener drops the anonymous class's captured reference to the fragment,
        // and nulling the field drops this object's hold on the view. These nine pairs match the
        // nine listeners set in the constructor.
        viewLeftLayout.setOnClickListener(null);
        viewLeftLayout = null;
        viewRightEdit.setOnClickListener(null);
        viewRightEdit = null;
        viewCheckAll.setOnClickListener(null);
        viewCheckAll = null;
        viewGotoBalance.setOnClickListener(null);
        viewGotoBalance = null;
        viewMultDelete.setOnClickListener(null);
        viewMultDelete = null;
        viewMultFollow.setOnClickListener(null);
        viewMultFollow = null;
        viewDefaultAddress.setOnClickListener(null);
        viewDefaultAddress = null;
        viewGiftContent.setOnClickListener(null);
        viewGiftContent = null;
        viewClearInvalid.setOnClickListener(null);
        viewClearInvalid = null;
    }
}
