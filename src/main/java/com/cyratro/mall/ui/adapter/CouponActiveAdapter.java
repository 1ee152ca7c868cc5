/*
 * Fills each coupon row of a recycler list from a CouponData item, and opens a rule dialog when
 * asked. createItemViewHolder inflates the row, and its ViewHolder binds the views and saves their
 * default text colors. bindItemView then sets the date range, amount, threshold, type label and
 * colors. It picks a branch by the adapter's mode and the coupon's type and unit, then greys the
 * row out when the coupon is invalid. Tapping the rule label turns every give condition into HTML
 * through buildRuleText, and from the dialog the user can open a search screen with the coupon's
 * range.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.library.util.DateUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.ui.activity.NewSearchActivity;
import com.cyratro.mall.ui.dialog.CouponRuleDialog;

import java.util.Map;

public class CouponActiveAdapter extends BaseRecyclerAdapter<CouponData> {
    private Context context;
    /**
     * Mode 0 shows the COUPON, REDUCE and DISCOUNT layouts, and mode 1 shows the rebate layout.
     * With any other value only the time line and the shared reset below run.
     */
    private int mode;

    public CouponActiveAdapter(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewTpe) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(R.layout.item_coupon_active, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemView(HeaderViewHolder holder, int position, final CouponData bean) {
        // The cast relies on createItemViewHolder returning this adapter's ViewHolder for every
        // item.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both ends of the validity window are formatted as year-month-day and fed into a single
        // string resource.
        viewHolder.tvTime.setText(context.getString(R.string.coupon_effect_time, DateUtils.format(bean.getEffectStime(), "yyyy-MM-dd"),
                DateUtils.format(bean.getEffectEtime(), "yyyy-MM-dd")));
        Map<String, CouponData.GiveConditionData> giveConditionMap = bean.getGiveCondition();
        // When the coupon has no condition map, only the time line is updated for this row.
        if (giveConditionMap != null) {
            // The entry under the hit condition id supplies the threshold and the amount. It is
            // null when no entry has that id, and most branches then skip those texts.
            CouponData.GiveConditionData map = giveConditionMap.get(bean.getHitGiveConditionId());
            if (mode == 0) {
                //优惠券
                if ("COUPON".equals(bean.getType())) {
                    viewHolder.tvMoney.setVisibility(View.VISIBLE);
                    // PRICE thresholds are formatted as prices, and COUNT thresholds are passed
                    // raw as item counts. Any other unit leaves tvUseMoney unchanged.
                    if ("PRICE".equals(bean.getUnit())) {
                        //金额
                        if (!bean.isInvalid() && map != null) {
                            viewHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, PriceFormatter.formatPrice(map.getTargetValue())));
                        }
                    } else if ("COUNT".equals(bean.getUnit())) {
                        if (!bean.isInvalid() && map != null) {
                            viewHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, map.getTargetValue()));
                        }
                    }
                    viewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.light_red));
                    viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.light_red));
                    // A valid COUPON with a hit entry shows that entry's action value as its
                    // amount. An invalid coupon or a missing entry shows the unused string
                    // instead.
                    if (!bean.isInvalid() && map != null) {
                        viewHolder.tvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.price_string_format,
                                PriceFormatter.formatPrice(map.getActionValue()))));
                    } else {
                        viewHolder.tvMoney.setText(context.getString(R.string.unused));
                    }
                    viewHolder.tvRebateMoney.setVisibility(View.GONE);
                    viewHolder.tvType.setText("优惠券");
                    viewHolder.tvUseType.setText(bean.getName());
                    viewHolder.tvRule.setVisibility(View.VISIBLE);
                } else {
                    // REDUCE shows the coupon's own rebate as its amount. DISCOUNT shows a
                    // discount figure plus a rebate line. Any other type gets only the shared
                    // green styling after the switch.
                    switch (bean.getType()) {
                        case "REDUCE":
                            if ("PRICE".equals(bean.getUnit())) {
                                //金额
                                if (!bean.isInvalid() && map != null) {
                                    viewHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, PriceFormatter.formatPrice(map.getTargetValue())));
                                }
                            } else if ("COUNT".equals(bean.getUnit())) {
                                if (!bean.isInvalid() && map != null) {
                                    viewHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, map.getTargetValue()));
                                }
                            }
                            viewHolder.tvRebateMoney.setVisibility(View.GONE);
                            if (!bean.isInvalid()) {
                                viewHolder.tvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.price_string_format,
                                        PriceFormatter.formatPrice(bean.getRebate()))));
                            } else {
                                viewHolder.tvMoney.setText(context.getString(R.string.unused));
                            }
                            viewHolder.tvUseType.setText(bean.getName());
                            viewHolder.tvType.setText("满减券");
                            break;
                        case "DISCOUNT":
                            if (bean.isInvalid()) {
                                viewHolder.tvMoney.setText(context.getString(R.string.unused));
                            } else {
                                if (map != null) {
                                    viewHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, PriceFormatter.formatPrice(map.getTargetValue())));
                                    // The action value is scaled down by ten, so 85 becomes 8.5 in
                                    // the discount text.
                                    viewHolder.tvMoney.setText(context.getString(R.string.coupon_fill_discount, map.getActionValue() / 10.0));
                                }
                            }
                            // Only DISCOUNT rows in mode 0 make tvRebateMoney visible, filled with
                            // the coupon's rebate in green.
                            viewHolder.tvRebateMoney.setVisibility(View.VISIBLE);
                            viewHolder.tvRebateMoney.setTextColor(context.getResources().getColor(R.color.light_green));
                            viewHolder.tvRebateMoney.setText(context.getResources().getString(R.string.discount_price, bean.getRebate()));
                            viewHolder.tvUseType.setText(bean.getName());
                            viewHolder.tvType.setText("满折券");
                            break;
                        default:
                            break;
                    }
                    // These lines run after the switch, so every non-COUPON type in mode 0 gets
                    // the green amount and type colors and a visible rule label.
                    viewHolder.tvMoney.setVisibility(View.VISIBLE);
                    viewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.light_green));
                    viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.light_green));
                    viewHolder.tvRule.setVisibility(View.VISIBLE);
                }
            } else if (mode == 1) {
                viewHolder.tvMoney.setVisibility(View.VISIBLE);
                viewHolder.tvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.price_string_format,
                        PriceFormatter.formatPrice(bean.getRebate()))));
                viewHolder.tvRebateMoney.setVisibility(View.GONE);
                viewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.tvType.setText("返利券");
                viewHolder.tvUseMoney.setText(context.getResources().getString(R.string.coupon_remain_price,
                        PriceFormatter.formatPrice(map.getTargetValue())));
                viewHolder.tvUseType.setText(bean.getName());
                viewHolder.tvRule.setVisibility(View.GONE);
            }
            // The click listener is attached only for non-REBATE coupons that have at least one
            // condition.
            if (!"REBATE".equals(bean.getType()) && bean.getGiveCondition().size() > 0) {
                viewHolder.tvRule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CouponRuleDialog couponRuleDialog = new CouponRuleDialog(context);
                        // The dialog text covers every condition in the map, not just the hit one.
                        couponRuleDialog.setRuleText(Html.fromHtml(buildRuleText(bean)));
                        // Only the exact value ALL picks the all-products label. Any other range
                        // type, including null, picks the partial label.
                        String rangTypeText = "ALL".equals(bean.getRangeType()) ? "全部商品可用" : "部分商品可用";
                        couponRuleDialog.setEnableText(rangTypeText);
                        couponRuleDialog.setActionListener(new CouponRuleDialog.CouponRuleListener() {
                            @Override
                            public void onConfirmClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onEnableClick(Dialog dialog) {
                                // Passes the range type and the ranges, serialized to JSON, as
                                // extras. The dialog is not dismissed here.
                                Intent intent = new Intent(context, NewSearchActivity.class);
                                intent.putExtra("extra_coupon_rangtype", bean.getRangeType());
                                intent.putExtra("extra_coupon_rangs", JsonUtils.toJson(bean.getRanges()));
                                context.startActivity(intent);
                            }
                        });
                        couponRuleDialog.show();
                    }
                });
            }

            // Rows are recycled, so every bind resets the checkbox state and hides the cause line.
            // It also restores the two texts' colors from the defaults saved in the holder.
            viewHolder.cbxCheck.setChecked(bean.isSelected());
            viewHolder.cbxCheck.setEnabled(true);
            viewHolder.tvUseCause.setVisibility(View.GONE);
            viewHolder.tvUseMoney.setTextColor(viewHolder.useMoneyColors);
            viewHolder.tvUseType.setTextColor(viewHolder.useTypeColors);
            // An invalid coupon gets a disabled checkbox, a visible rule label, no rebate line and
            // grey texts. Its type label is red for COUPON and green for every other type.
            if (bean.isInvalid()) {
                viewHolder.cbxCheck.setEnabled(false);
                viewHolder.tvRule.setVisibility(View.VISIBLE);
                viewHolder.tvRebateMoney.setVisibility(View.GONE);
                viewHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.hint_gray));
                if ("COUPON".equals(bean.getType())) {
                    viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.invalid_red));
                } else {
                    viewHolder.tvType.setTextColor(context.getResources().getColor(R.color.invalid_green));
                }
                viewHolder.tvUseMoney.setTextColor(context.getResources().getColor(R.color.medium_gray));
                viewHolder.tvUseType.setTextColor(context.getResources().getColor(R.color.medium_gray));
            }
        }
    }

    /**
     * 创建优惠规则
     */
    private String buildRuleText(CouponData bean) {
        // Walks all give conditions in the map's iteration order and numbers them from 1. Each
        // line ends in a break tag for Html.fromHtml. An empty map returns an empty string.
        String rangeText = "";
        int index = 0;
        for (Map.Entry<String, CouponData.GiveConditionData> entry : bean.getGiveCondition().entrySet()) {
            CouponData.GiveConditionData map = entry.getValue();
            index++;
            // Switches on the coupon's way, not its type. A way other than GIFT, REDUCE or
            // DISCOUNT adds no line, but the index still advances.
            switch (bean.getWay()) {
                case "GIFT":
                    String each = "";
                    // With EACH accumulation the threshold wording gains the per-unit prefix; any
                    // other value leaves it blank.
                    if ("EACH".equals(bean.getAccumulative())) {
                        each = "每";
                    }
                    // GIFT lines carry the threshold, the gift quantity and the product name. A
                    // unit other than PRICE or COUNT adds nothing.
                    if ("PRICE".equals(bean.getUnit())) {
                        rangeText = rangeText + context.getString(R.string.coupon_gift_price, index,
                                each, PriceFormatter.formatPrice(map.getTargetValue()), map.getActionValue(), map.getProductName()) + "<br/>";
                    } else if ("COUNT".equals(bean.getUnit())) {
                        rangeText = rangeText + context.getString(R.string.coupon_gift_count, index,
                                each, map.getTargetValue(), map.getActionValue(), map.getProductName()) + "<br/>";
                    }
                    break;
                case "REDUCE":
                    each = "";
                    if ("EACH".equals(bean.getAccumulative())) {
                        each = "每";
                    }
                    if ("PRICE".equals(bean.getUnit())) {
                        // REDUCE lines format both the threshold and the reduction as prices when
                        // the unit is PRICE. For COUNT only the reduction is formatted.
                        rangeText = rangeText + context.getString(R.string.coupon_reduce_price, index,
                                each, PriceFormatter.formatPrice(map.getTargetValue()), PriceFormatter.formatPrice(map.getActionValue())) + "<br/>";
                    } else if ("COUNT".equals(bean.getUnit())) {
                        rangeText = rangeText + context.getString(R.string.coupon_reduce_count, index,
                                each, map.getTargetValue(), PriceFormatter.formatPrice(map.getActionValue())) + "<br/>";
                    }
                    break;
                case "DISCOUNT":
                    // Uses the same tenths scaling as the row, so an action value of 90 prints as
                    // 9.0.
                    double discount = map.getActionValue() / 10.0;
                    rangeText = rangeText + context.getString(R.string.coupon_discount_count, index,
                            PriceFormatter.formatPrice(map.getTargetValue()), discount) + "<br/>";
                    break;
                default:
                    break;
            }
        }
        return rangeText;
    }

    class ViewHolder extends HeaderViewHolder {
        @BindView(R.id.cbx_check)
        CheckBox cbxCheck;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_rebate_money)
        TextView tvRebateMoney;
        @BindView(R.id.tv_use_cause)
        TextView tvUseCause;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_use_type)
        TextView tvUseType;
        @BindView(R.id.tv_type_right)
        TextView tvTypeRight;
        @BindView(R.id.ll_type)
        LinearLayout llType;
        @BindView(R.id.tv_use_money)
        TextView tvUseMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_rule)
        TextView tvRule;

        /**
         * These hold the layout's original colors, so texts greyed for an invalid coupon can be
         * restored when the holder shows a valid one.
         */
        ColorStateList useMoneyColors;
        ColorStateList useTypeColors;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, while the colors are still the layout's defaults.
            useMoneyColors = tvUseMoney.getTextColors();
            useTypeColors = tvUseType.getTextColors();
        }
    }
}
