/*
 * Connects each field of the shopping-cart row holder to its view in the inflated row layout, and
 * later clears those fields again. The constructor looks up each view by its resource id under the
 * given source view. If a required view is missing or of the wrong class, it fails at once and the
 * error carries the quoted field name. unbind nulls the same fields and the stored holder
 * reference. Construction must come before unbind, and unbind may succeed only once per binding.
 */
package com.cyratro.mall.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.CornerLabelView;
import com.cyratro.mall.R;
import com.cyratro.mall.ui.widget.AnimShopButton;

public class ShopCarAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. It is non-null from construction until unbind, and a null value here
     * marks the bindings as already cleared.
     */
    private ShopCarAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, and source is the root of the row layout. Every lookup is
     * required, so a layout that lacks any of these ids, or holds a different view type, makes
     * construction throw instead of leaving a null field.
     */
    @UiThread
    public ShopCarAdapter$ViewHolder_ViewBinding(ShopCarAdapter.ViewHolder target, View source) {
        this.target = target;

        target.labelActive = Utils.findRequiredViewAsType(source, R.id.label_active, "field 'labelActive'", CornerLabelView.class);
        target.rlBtnBuy = Utils.findRequiredViewAsType(source, R.id.rl_btn_buy, "field 'rlBtnBuy'", RelativeLayout.class);
        // The group divider is bound as a plain View, so no type check is made for it.
        target.vGroupDivider = Utils.findRequiredView(source, R.id.v_group_divider, "field 'vGroupDivider'");
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        target.cbxCheck = Utils.findRequiredViewAsType(source, R.id.cbx_check, "field 'cbxCheck'", CheckBox.class);
        target.llCkb = Utils.findRequiredViewAsType(source, R.id.ll_ckb, "field 'llCkb'", LinearLayout.class);
        target.ivCheckEnable = Utils.findRequiredViewAsType(source, R.id.iv_check_enable, "field 'ivCheckEnable'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        target.tvInvalidReason = Utils.findRequiredViewAsType(source, R.id.tv_invalid_reason, "field 'tvInvalidReason'", TextView.class);
        target.tvUnitPrompt = Utils.findRequiredViewAsType(source, R.id.tv_unit_prompt, "field 'tvUnitPrompt'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", RelativeLayout.class);
        target.btnShopcar = Utils.findRequiredViewAsType(source, R.id.btn_shopcar, "field 'btnShopcar'", AnimShopButton.class);
        target.tvWlTag = Utils.findRequiredViewAsType(source, R.id.tv_wl_tag, "field 'tvWlTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopCarAdapter.ViewHolder target = this.target;
        // A second call to unbind finds the reference already null and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so that any later unbind call hits the check
        // above.
        this.target = null;

        // Each field set in the constructor is released here. A field added to the constructor
        // needs a matching line in this list.
        target.labelActive = null;
        target.rlBtnBuy = null;
        target.vGroupDivider = null;
        target.ivProduct = null;
        target.cbxCheck = null;
        target.llCkb = null;
        target.ivCheckEnable = null;
        target.tvCount = null;
        target.tvTag = null;
        target.llTag = null;
        target.tvTitle = null;
        target.tvSpec = null;
        target.tvInvalidReason = null;
        target.tvUnitPrompt = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.llUnit = null;
        target.btnShopcar = null;
        target.tvWlTag = null;
    }
}
