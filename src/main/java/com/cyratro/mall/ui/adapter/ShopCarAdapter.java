/*
 * Builds each shopping-cart list row from a ProductUnitsData item, reusing recycled row views
 * through the nested holder. A single flag fixed at construction picks one of two looks for every
 * row. One is an active row with a checkbox, prices and a quantity stepper whose callbacks change
 * the item's cart count and selection. The other is a greyed-out row that shows the quantity and
 * the reason the item can't be bought. Changes are not applied by the adapter itself; they are
 * posted on the default EventBus under topics such as event_shopcar_count and
 * event_shopcar_delete. The struck-through old price comes from getUserPrice, which reads the
 * logged-in user's type.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.CornerLabelView;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.MarketActiveData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.fragment.EidtShopCarDialogFragment;
import com.cyratro.mall.ui.widget.AnimShopButton;
import com.cyratro.mall.util.LogUtil;
import com.baidu.mobstat.StatService;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 购物车的适配器
 */

public class ShopCarAdapter extends BaseListAdapter<ProductUnitsData> {
    /**
     * True gives every row the purchasable layout with a stepper; false gives the invalid layout.
     * It is set only in the constructor, so one adapter never mixes the two.
     */
    private boolean editable;

    public ShopCarAdapter(Context context, boolean editable) {
        super(context);
        this.editable = editable;
    }

    /**
     * Each call rebinds every view whose visibility, text or listener can differ between items,
     * because a recycled row still carries the state of the item it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder is stored as the view tag. A recycled row gives its
        // holder back from that tag, so the tag must always be this ViewHolder.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_product_shopcar, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 判断是否是第一组数据
        if (position == 0) holder.vGroupDivider.setVisibility(View.GONE);
        else holder.vGroupDivider.setVisibility(View.VISIBLE);
        // The item is held in a final local so that the listeners below capture it and change this
        // item directly.
        final ProductUnitsData unitData = getItem(position);
        // 设置基本信息
        holder.tvTitle.setText(unitData.getProduct().getName());
        // Only a raw-material flag of exactly YES adds the raw-material prefix to the spec; any
        // other value shows the spec alone. equals is called on the flag, so the flag must not be
        // null.
        if (unitData.getPrice().getRawFlg().equals("YES")) {
            holder.tvSpec.setText("[原料] " + unitData.getGuige());
        } else {
            holder.tvSpec.setText(unitData.getGuige());
        }
        // The count text is filled for both layouts, but only the invalid layout leaves it
        // visible; the editable layout hides it and shows the stepper instead.
        holder.tvCount.setText("X " + unitData.getProductCart().getPcount());
        // 对于编辑状态和有效状态进行界面初始化
        if (editable) { // 编辑状态
            // 设置控件显示
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.rlBtnBuy.setVisibility(View.VISIBLE);
            holder.labelActive.setVisibility(View.VISIBLE);
            holder.llCkb.setVisibility(View.VISIBLE);
            holder.ivCheckEnable.setVisibility(View.GONE);
            holder.btnShopcar.setVisibility(View.VISIBLE);
            holder.btnShopcar.setUnit(unitData.getUnit());
            holder.tvWlTag.setVisibility(View.GONE);
            // 设置计数按钮的最大值
            holder.btnShopcar.setMaxCount(unitData.getStock().getAmount() / unitData.getPerunit());
            // The max just set is the stock amount divided by units per pack, using integer
            // division: 25 / 6 gives 4. A minimum of 0, type NONE or any unlisted type gives mode
            // 1 with no lower bound and no prompt. BEGIN keeps mode 1 and uses the minimum as the
            // lower bound. STEP uses mode 2 and the times prompt, again with the minimum as the
            // lower bound.
            if (unitData.getMinimum() == 0) {
                holder.btnShopcar.setCountMode(1);
                holder.tvUnitPrompt.setVisibility(View.GONE);
                holder.btnShopcar.setMinCount(0);
            } else if (unitData.getMinimumType().equals("NONE")) {
                holder.btnShopcar.setCountMode(1);
                holder.tvUnitPrompt.setVisibility(View.GONE);
                holder.btnShopcar.setMinCount(0);
            } else if (unitData.getMinimumType().equals("BEGIN")) {
                holder.btnShopcar.setCountMode(1);
                holder.tvUnitPrompt.setVisibility(View.VISIBLE);
                int minimum = unitData.getMinimum();
                holder.tvUnitPrompt.setText(context.getResources().getString(R.string.unit_prompt, minimum));
                holder.btnShopcar.setMinCount(minimum);
            } else if (unitData.getMinimumType().equals("STEP")) {
                holder.btnShopcar.setCountMode(2);
                holder.tvUnitPrompt.setVisibility(View.VISIBLE);
                int minimum = unitData.getMinimum();
                holder.tvUnitPrompt.setText(context.getResources().getString(R.string.unit_prompt_times, minimum));
                holder.btnShopcar.setMinCount(minimum);
            } else {
                holder.btnShopcar.setCountMode(1);
                holder.tvUnitPrompt.setVisibility(View.GONE);
                holder.btnShopcar.setMinCount(0);
            }
            // 设置计数初始值
            holder.btnShopcar.setCount(unitData.getProductCart().getPcount());
            // In this layout the stepper replaces the plain count text, and no invalid reason is
            // shown.
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvCount.setVisibility(View.GONE);
            holder.tvInvalidReason.setVisibility(View.GONE);
            // 判断是否有优惠，并显示优惠信息
            List<MarketActiveData> marketActive = unitData.getMarketActive();
            // Only whether the list has entries matters here. A null or empty list hides the
            // promotion label; any entry shows it with the fixed active-label text.
            if (marketActive != null && marketActive.size() > 0) {
                MarketActiveData marketData = marketActive.get(0);
                holder.labelActive.setVisibility(View.VISIBLE);
                holder.labelActive.setLabelText(context.getString(R.string.label_active));
            } else {
                holder.labelActive.setVisibility(View.GONE);
            }
            // 以商品本身的类型来判断取哪种价
            switch (unitData.getPrice().getDecideType()) {
                // Type T shows the special price and type S the sign price, each with the
                // user-type price struck through beside it. Any other type shows the final price
                // alone and hides the old-price line, so a recycled row doesn't keep an old price.
                case "T": // 特价
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format
                            , PriceFormatter.format(unitData.getPrice().getSpecialPrice()))));
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                    holder.tvOldPrice.setText(context.getString(R.string.price_float_format,
                            getUserPrice(unitData.getPrice())));
                    // setFlags replaces the paint's whole flag set instead of adding to it.
                    holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 添加删除线
                    holder.tvOldPrice.getPaint().setAntiAlias(true); // 去除锯齿
                    break;
                case "S":
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format
                            , PriceFormatter.format(unitData.getPrice().getSignPrice()))));
                    holder.tvOldPrice.setVisibility(View.VISIBLE);
                    holder.tvOldPrice.setText(context.getString(R.string.price_float_format,
                            getUserPrice(unitData.getPrice())));
                    holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 添加删除线
                    holder.tvOldPrice.getPaint().setAntiAlias(true); // 去除锯齿
                    break;
                default: // 默认直接取finalPrice
                    holder.tvPrice.setVisibility(View.VISIBLE);
                    holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format
                            , PriceFormatter.format(unitData.getPrice().getFinallyPrice()))));
                    holder.tvOldPrice.setVisibility(View.GONE);
                    break;
            }
            // 处理选中状态
            holder.cbxCheck.setChecked(unitData.isSelected());
            // checkbox的选中状态
            final ViewHolder holderRef = holder;
            holder.llCkb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox chx = (CheckBox) v.findViewById(R.id.cbx_check);
                    chx.setChecked(!chx.isChecked());
                    unitData.setSelected(chx.isChecked());
                    EventBus.getDefault().post("", "event_shopcar_check");
                }
            });
            // 处理listener
            holder.btnShopcar.setCountListener(new AnimShopButton.CountListener() {
                // In each of the four add and delete callbacks, the number the button reports is
                // stored as the item's cart count.
                @Override
                public void onAddSuccess(int number) {
                    // The animation start point is the button's window position with x moved to
                    // its horizontal center, so a left edge of 600 and a width of 80 give x 640.
                    // This is posted on event_shopcar_addmod before the count change is posted.
                    int[] loc = new int[2];
                    holderRef.btnShopcar.getLocationInWindow(loc);
                    final int width = holderRef.btnShopcar.getWidth();
                    loc[0] += width / 2;
                    loc[1] = loc[1];
                    Bundle bundle = new Bundle();
                    bundle.putIntArray("anim_loc", loc);
                    bundle.putSerializable("UnitListData", null);
                    EventBus.getDefault().post(bundle, "event_shopcar_addmod");

                    // A successful add also selects the item and ticks its checkbox. It then posts
                    // the item on event_shopcar_count and records an analytics event.
                    unitData.getProductCart().setPcount(number);
                    unitData.setSelected(true);
                    holderRef.cbxCheck.setChecked(true);

                    EventBus.getDefault().post(unitData, "event_shopcar_count");
                    LogUtil.log("onAddSuccess" + number);
                    StatService.onEvent(context, "shop_cart_add", "购物车添加");
                }

                @Override
                public void onAddFailed(int number, AnimShopButton.CountListener.CartAction cartAction) {
                    // After a failed add the item keeps the reported number and an out-of-stock
                    // message is shown; nothing is posted.
                    unitData.getProductCart().setPcount(number);
                    LogUtil.log("onAddFailed" + number);
                    ToastUtils.show(context, R.string.out_stock);
                }

                @Override
                public void onDelSuccess(int number) {
                    // A successful decrease stores, selects, ticks and posts the item just like an
                    // add, but without the animation or the analytics event.
                    unitData.getProductCart().setPcount(number);
                    unitData.setSelected(true);
                    holderRef.cbxCheck.setChecked(true);
                    EventBus.getDefault().post(unitData, "event_shopcar_count");
                    LogUtil.log("onDelSuccess" + number);
                }

                @Override
                public void onDelFailed(int number, AnimShopButton.CountListener.CartAction cartAction) {
                    // A failed decrease doesn't delete at once: the count is stored and a confirm
                    // dialog opens. Only the positive button posts the item on
                    // event_shopcar_delete, and either button closes the dialog.
                    unitData.getProductCart().setPcount(number);
                    // 弹出提示框是否确定删除
                    AlertDialog.create(context, 2)
                            .setTitleText("提示")
                            .setContentStyled("是否确认删除", 17, 0)
                            .setPositiveStyled(context.getResources().getString(R.string.confirm), R.color.light_green)
                            .setNegativeStyled(context.getResources().getString(R.string.cancel), R.color.medium_gray)
                            .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    EventBus.getDefault().post(unitData, "event_shopcar_delete");
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    LogUtil.log("onDelFailed" + number);
                }

                @Override
                public void onCountClick(int number) {
                    // 显示编辑的dialog
                    EidtShopCarDialogFragment fragment = new EidtShopCarDialogFragment();
                    // Tapping the count opens an edit dialog. Input type 9 closes it, type 11
                    // submits the typed text, and any other type does nothing here.
                    fragment.setOnNumberInputListener(new EidtShopCarDialogFragment.OnNumberInputListener() {
                        @Override
                        public void onNumberInput(int type, String text) {
                            if (type == 9)
                                fragment.dismiss();

                            if (type == 11) {
                                if (!TextUtils.isEmpty(text)) {
                                    int count;
                                    count = Integer.parseInt(text);
                                    // Counts above 9999 are refused with a message and the dialog
                                    // stays open. Otherwise the count is first capped at stock
                                    // (amount / perunit). It is then raised to the BEGIN minimum
                                    // or rounded down to a STEP multiple, and only then applied.
                                    if (count > 9999) {
                                        ToastUtils.show(context, "超出最大数量");
                                    } else {
                                        int stock = unitData.getStock().getAmount() / unitData.getPerunit();
                                        if (count > stock) {
                                            ToastUtils.show(context, "超出库存");
                                            count = stock;
                                        }
                                        if (unitData.getMinimum() != 0) {
                                            if (unitData.getMinimumType().equals("BEGIN")) {
                                                int min = unitData.getMinimum();
                                                if (count < min) {
                                                    ToastUtils.show(context, "该商品最小起订量为" + min);
                                                    count = min;
                                                }
                                            } else if (unitData.getMinimumType().equals("STEP")) {
                                                int min = unitData.getMinimum();
                                                // STEP with minimum 5: 17 leaves remainder 2 and
                                                // becomes 15. 3 leaves remainder 3, drops to 0 and
                                                // is raised to 5, so a nonzero entry below the step
                                                // becomes one step.
                                                int res = count % min;
                                                if (res != 0) {
                                                    ToastUtils.show(context, "该规格需按" + min + "的倍数购买");
                                                    count -= res;
                                                    count = count == 0 ? min : count;
                                                }
                                            }
                                        }
                                        // The accepted count goes to both the button and the item.
                                        // The item is selected, ticked and posted on
                                        // event_shopcar_count, the same as after a stepper change,
                                        // before the dialog closes.
                                        holderRef.btnShopcar.setCount(count);
                                        unitData.getProductCart().setPcount(count);
                                        unitData.setSelected(true);
                                        holderRef.cbxCheck.setChecked(true);
                                        EventBus.getDefault().post(unitData, "event_shopcar_count");
                                        fragment.dismiss();
                                    }
                                } else {
                                    ToastUtils.show(context, "请输入需要的数量");
                                }
                            }
                        }
                    });
                    // The dialog is shown through the context's fragment manager, so the adapter's
                    // context must be an Activity; any other context fails this cast.
                    fragment.show(((Activity) context).getFragmentManager(), "dialog_fragment_tag");
                }
            });
        } else { // 失效状态
            // 设置控件显示
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.deep_gray));
            holder.tvSpec.setTextColor(context.getResources().getColor(R.color.deep_gray));
            // Invalid layout: the checkbox area, stepper, prices and promotion label are hidden.
            // The ivCheckEnable image, the count text and the reason line are shown instead.
            holder.llCkb.setVisibility(View.GONE);
            holder.ivCheckEnable.setVisibility(View.VISIBLE);
            holder.rlBtnBuy.setVisibility(View.GONE);
            holder.btnShopcar.setVisibility(View.GONE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvOldPrice.setVisibility(View.GONE);
            holder.labelActive.setVisibility(View.GONE);
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvInvalidReason.setVisibility(View.VISIBLE);
            // 显示失效原因
            ProductUnitsData.ProductData.ProductLackData lack = unitData.getProduct().getProductLack();
            // With lack data, the reason line shows its end time in the receive_time text; without
            // it, the item is shown as not on sale.
            if (lack != null) {
                String time = lack.getEndTime();
                holder.tvInvalidReason.setText(context.getString(R.string.receive_time, time));
            } else {
                holder.tvInvalidReason.setText(context.getString(R.string.no_sale));
            }
        }
        // 设置商品的类型和标签
        String tag = "";
        if (!TextUtils.isEmpty(tag)) {
            switch (tag) {
                case "1":
                    holder.llTag.setVisibility(View.VISIBLE);
                    holder.tvTag.setText(context.getResources().getString(R.string.tag_new));
                    holder.tvTag.setBackgroundResource(R.drawable.bg_tag_new);
                    holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case "3":
                    holder.llTag.setVisibility(View.VISIBLE);
                    holder.tvTag.setText(context.getResources().getString(R.string.tag_hot));
                    holder.tvTag.setBackgroundResource(R.drawable.bg_tag_hot);
                    holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
                    break;
            }
        } else {
            // A custom flag of 1 shows the custom tag in black on its own background; any other
            // value hides the whole tag row.
            if (unitData.getProduct().getCustomFlg() == 1) {
                holder.llTag.setVisibility(View.VISIBLE);
                holder.tvTag.setText(context.getResources().getString(R.string.tag_custom));
                holder.tvTag.setBackgroundResource(R.drawable.bg_tag_custom);
                holder.tvTag.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.llTag.setVisibility(View.GONE);
            }
        }
        // 设置图片
        ImageLoader.load(context, unitData.getProduct().getMainImg(), holder.ivProduct,
                R.mipmap.ic_product_place);
        // A recycled convertView is returned as the same view, so it keeps its holder tag.
        return convertView;
    }

    /**
     * 根据用户的价格类型取出对应的价格
     */
    private double getUserPrice(ProductUnitsData.PriceData priceData) {
        // Returns getpPrice for a user of type P and getaPrice for any other logged-in user. With
        // no user data it returns 0, and that 0 is then shown as the struck-through price.
        NewUserData userData = AppContext.getInstance().getUserData();
        if (userData != null)
            return "P".equals(userData.getType()) ? priceData.getpPrice() : priceData.getaPrice();
        return 0;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind from the matching ids in the row layout.
     * The binding class throws if any of those ids is absent.
     */
    static class ViewHolder {
        @BindView(R.id.v_group_divider)
        View vGroupDivider;
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.cbx_check)
        CheckBox cbxCheck;
        @BindView(R.id.ll_ckb)
        LinearLayout llCkb;
        @BindView(R.id.iv_check_enable)
        ImageView ivCheckEnable;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.ll_tag)
        LinearLayout llTag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_invalid_reason)
        TextView tvInvalidReason;
        @BindView(R.id.tv_unit_prompt)
        TextView tvUnitPrompt;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.ll_unit)
        RelativeLayout llUnit;
        @BindView(R.id.btn_shopcar)
        AnimShopButton btnShopcar;
        @BindView(R.id.rl_btn_buy)
        RelativeLayout rlBtnBuy;
        @BindView(R.id.tv_wl_tag)
        TextView tvWlTag;
        // 活动标签
        @BindView(R.id.label_active)
        CornerLabelView labelActive;

        /**
         * Binds once, when the row is inflated; recycled rows take this holder from the view tag
         * instead of binding again.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
