/*
 * Renders coupon records as rows of a recycler list and shows a rule dialog for them.
 * createItemViewHolder inflates one row and ViewHolder binds its views. bindItemView then fills
 * the row from one CouponData, picking texts, colours and badges by the coupon's type, way and
 * unit, and by the couponMode fixed at construction. The row's threshold text comes from the
 * single condition entry keyed by getHitGiveConditionId, while the dialog's rule list is built by
 * buildConditionText from every entry. Tapping the rule link opens a CouponRuleDialog whose enable
 * action starts NewSearchActivity with the coupon's range as extras.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.DateUtils;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.CouponData;
import com.cyratro.mall.ui.activity.NewSearchActivity;
import com.cyratro.mall.ui.dialog.CouponRuleDialog;

import java.util.Map;

public class CouponAdapter extends BaseRecyclerAdapter<CouponData> {

    /**
     * Used for string formatting, colours, building the rule dialog and starting the search
     * activity.
     */
    private Context context;
    // 1: used or expired coupons (greyed out); 2: the rebate amount is shown
    private int couponMode;

    /**
     * couponMode is only assigned here, so one adapter renders every row in the same mode. Values
     * other than 1 and 2 take the default branches.
     */
    public CouponAdapter(Context context, int couponMode) {
        super(context);
        this.context = context;
        this.couponMode = couponMode;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, final CouponData couponData) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The validity period is formatted as two yyyy-MM-dd dates into coupon_effect_time. It is
        // set before the map check, so it appears even when the coupon has no conditions.
        holder.tvTime.setText(context.getString(R.string.coupon_effect_time, DateUtils.format(couponData.getEffectStime(), "yyyy-MM-dd"), DateUtils.format(couponData.getEffectEtime(), "yyyy-MM-dd")));

        Map<String, CouponData.GiveConditionData> conditionDataMap = couponData.getGiveCondition();
        // With a null condition map nothing else in the row is touched, including the used badge
        // and the rule link.
        if (conditionDataMap != null) {
            // The row shows only the condition whose key equals getHitGiveConditionId. Its target
            // value feeds the threshold text, and its action value is the amount for COUPON
            // outside mode 2.
            CouponData.GiveConditionData conditionData = conditionDataMap.get(couponData.getHitGiveConditionId());
            // Three types are handled: COUPON in red, ACTIVE in blue and REBATE in orange. Any
            // other type skips straight to the mode check below.
            if ("COUPON".equals(couponData.getType())) { //优惠券
                holder.tvMoney.setVisibility(View.VISIBLE);
                // The unit picks the threshold wording: PRICE uses coupon_fill_price and COUNT
                // uses coupon_fill_count. Any other unit leaves tvUseMoney's text unchanged.
                if ("PRICE".equals(couponData.getUnit())) {
                    holder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, conditionData.getTargetValue()));
                } else if ("COUNT".equals(couponData.getUnit())) {
                    holder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, conditionData.getTargetValue()));
                }
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.light_red));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.light_red));
                holder.tvTypeRight.setBackgroundResource(R.drawable.bg_red_coner);

                // In mode 2 the amount is the coupon's own rebate; otherwise it is the hit
                // condition's action value. Both go through price_float_format.
                if (couponMode == 2) {
                    holder.tvMoney.setText(context.getResources().getString(R.string.price_float_format, couponData.getRebate()));
                } else {
                    holder.tvMoney.setText(context.getResources().getString(R.string.price_float_format, conditionData.getActionValue()));
                }
                holder.tvTypeRight.setText("惠");
                holder.tvType.setText("优惠券");
                holder.tvUseType.setText(couponData.getName());
                holder.tvRule.setVisibility(View.VISIBLE);
            } else if ("ACTIVE".equals(couponData.getType())) {

                // The way selects one of three ACTIVE kinds. Any other way skips the switch and
                // gets only the shared blue styling after it.
                switch (couponData.getWay()) {
                    case "DISCOUNT":
                        // DISCOUNT always uses the price threshold wording, whatever the unit.
                        holder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, conditionData.getTargetValue()));
                        // The action value is divided by 10.0 for display. For example, an action
                        // value of 85 is shown as 8.5 through coupon_fill_discount.
                        holder.tvMoney.setText(context.getString(R.string.coupon_fill_discount, conditionData.getActionValue() / 10.0));
                        holder.tvUseType.setText(couponData.getName());
                        holder.tvType.setText("满折券");
                        holder.tvTypeRight.setText("折");
                        break;
                    case "REDUCE":
                        if ("PRICE".equals(couponData.getUnit())) {
                            holder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, conditionData.getTargetValue()));
                        } else if ("COUNT".equals(couponData.getUnit())) {
                            holder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, conditionData.getTargetValue()));
                        }
                        // REDUCE shows the coupon's rebate rather than the condition's action
                        // value, in every mode.
                        holder.tvMoney.setText(context.getResources().getString(R.string.price_float_format, couponData.getRebate()));
                        holder.tvUseType.setText(couponData.getName());
                        holder.tvType.setText("满减券");
                        holder.tvTypeRight.setText("减");
                        break;
                    case "GIFT":
                        if ("PRICE".equals(couponData.getUnit())) {
                            holder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, conditionData.getTargetValue()));
                        } else if ("COUNT".equals(couponData.getUnit())) {
                            holder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, conditionData.getTargetValue()));
                        }
                        holder.tvMoney.setText("赠品");
                        // The gift description takes product name, guige and gift count from the
                        // coupon itself, not from the hit condition.
                        holder.tvUseType.setText(context.getString(R.string.coupon_full_gift, couponData.getProductName(), couponData.getGuige(), couponData.getGiftNum()));
                        holder.tvType.setText("满赠券");
                        holder.tvTypeRight.setText("赠");
                        break;
                }
                // This styling runs after the switch, so every ACTIVE row gets a visible blue
                // amount and a visible rule link, whichever way matched.
                holder.tvMoney.setVisibility(View.VISIBLE);
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.light_blue));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.light_blue));
                holder.tvTypeRight.setBackgroundResource(R.drawable.bg_blue_coner);
                holder.tvRule.setVisibility(View.VISIBLE);
            } else if ("REBATE".equals(couponData.getType())) {//返利券
                // The rebate amount appears only in mode 2. INVISIBLE rather than GONE keeps its
                // space in the layout, so the rest of the row does not shift.
                if (couponMode == 2) {
                    holder.tvMoney.setVisibility(View.VISIBLE);
                    holder.tvMoney.setText(context.getResources().getString(R.string.price_float_format, couponData.getRebate()));
                } else {
                    holder.tvMoney.setVisibility(View.INVISIBLE);
                }

                holder.tvTypeRight.setText("返");
                holder.tvTypeRight.setBackgroundResource(R.drawable.bg_orange_coner);
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.orange));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.orange));
                holder.tvType.setText("返利券");
                // The threshold uses coupon_remain_price with the target value. The rule link is
                // hidden because REBATE coupons never get the rule dialog.
                holder.tvUseMoney.setText(context.getResources().getString(R.string.coupon_remain_price, conditionData.getTargetValue()));
                holder.tvUseType.setText(couponData.getName());
                holder.tvRule.setVisibility(View.GONE);
            }

            // This runs after the type branches, so mode 1 overrides their colours and rule-link
            // visibility: the badge shows, the rule link hides and the texts turn grey.
            if (couponMode == 1) {
                holder.ivUsed.setVisibility(View.VISIBLE);
                holder.tvRule.setVisibility(View.GONE);

                // "YES" selects the used icon. Any other value, including null, selects the
                // expired icon.
                if ("YES".equals(couponData.getUsed())) {
                    holder.ivUsed.setImageResource(R.mipmap.ic_coupon_used);
                } else {
                    holder.ivUsed.setImageResource(R.mipmap.ic_coupon_expired);
                }
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.medium_gray));
                holder.tvType.setTextColor(context.getResources().getColor(R.color.medium_gray));
                holder.tvUseMoney.setTextColor(context.getResources().getColor(R.color.medium_gray));
                holder.tvUseType.setTextColor(context.getResources().getColor(R.color.medium_gray));
                holder.tvTypeRight.setBackgroundResource(R.drawable.bg_gray_coner);
            } else {
                holder.ivUsed.setVisibility(View.GONE);

                // A listener is attached only for non-REBATE coupons that have at least one
                // condition. Other rows get no new listener here.
                if (!"REBATE".equals(couponData.getType()) && couponData.getGiveCondition().size() > 0) {
                    // The handler captures the final couponData, so a tap acts on the coupon bound
                    // at that moment.
                    holder.tvRule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            final CouponRuleDialog dialog = new CouponRuleDialog(context);
                            // The rule text is one HTML line per condition, separated by <br/>,
                            // and Html.fromHtml turns it into styled text.
                            dialog.setRuleText(Html.fromHtml(buildConditionText(couponData)));
                            String rangTypeDesc;
                            // ALL yields the all-products text. Any other range type, including
                            // null, yields the some-products text.
                            if ("ALL".equals(couponData.getRangeType())) {
                                rangTypeDesc = "全部商品可用";
                            } else {
                                rangTypeDesc = "部分商品可用";
                            }
                            dialog.setEnableText(rangTypeDesc);
                            dialog.setActionListener(new CouponRuleDialog.CouponRuleListener() {
                                @Override
                                public void onConfirmClick(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onEnableClick(Dialog dialog) {
                                    // The enable action passes the range type unchanged and the
                                    // range list as JSON under extra_coupon_rangs. It does not
                                    // dismiss the dialog.
                                    Intent intent = new Intent(context, NewSearchActivity.class);
                                    intent.putExtra("extra_coupon_rangtype", couponData.getRangeType());
                                    intent.putExtra("extra_coupon_rangs", JsonUtils.toJson(couponData.getRanges()));
                                    context.startActivity(intent);
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        }
    }

    /**
     * 构建规则说明
     */
    private String buildConditionText(CouponData couponData) {
        // Builds the rule list: walks every condition entry in the map's iteration order and
        // appends one <br/>-terminated HTML line chosen by way and unit.
        String conditionText = "";
        int index = 0;
        for (Map.Entry<String, CouponData.GiveConditionData> entry : couponData.getGiveCondition().entrySet()) {
            CouponData.GiveConditionData conditionData = entry.getValue();
            // index is incremented before use, so the first rule is numbered 1. For example, two
            // entries give lines numbered 1 and 2.
            index++;
            double salePrice = 0.0;
            switch (couponData.getWay()) {
                case "DISCOUNT":
                    // For example, an action value of 90 becomes 9.0 in coupon_discount_count.
                    salePrice = conditionData.getActionValue() / 10.0;
                    conditionText += context.getString(R.string.coupon_discount_count, index, conditionData.getTargetValue(), salePrice) + "<br/>";
                    break;
                case "REDUCE": {
                    String acText = "";
                    // EACH puts a per-threshold marker before the target value; otherwise an empty
                    // string fills that slot. This lets one format string serve both cases.
                    if ("EACH".equals(couponData.getAccumulative())) {
                        acText = "每";
                    }
                    // An entry with a unit other than PRICE or COUNT adds no line, but index has
                    // already advanced, so the numbering skips that entry.
                    if ("PRICE".equals(couponData.getUnit())) {
                        conditionText += context.getString(R.string.coupon_reduce_price, index, acText, conditionData.getTargetValue(), conditionData.getActionValue()) + "<br/>";
                    } else if ("COUNT".equals(couponData.getUnit())) {
                        conditionText += context.getString(R.string.coupon_reduce_count, index, acText, conditionData.getTargetValue(), conditionData.getActionValue()) + "<br/>";
                    }
                    break;
                }
                case "GIFT": {
                    String acText = "";
                    if ("EACH".equals(couponData.getAccumulative())) {
                        acText = "每";
                    }

                    if ("PRICE".equals(couponData.getUnit())) {
                        conditionText += context.getString(R.string.coupon_gift_price, index, acText, conditionData.getTargetValue(), conditionData.getActionValue(), conditionData.getProductName()) + "<br/>";
                    } else if ("COUNT".equals(couponData.getUnit())) {
                        conditionText += context.getString(R.string.coupon_gift_count, index, acText, conditionData.getTargetValue(), conditionData.getActionValue(), conditionData.getProductName()) + "<br/>";
                    }
                    break;
                }
            }
        }
        // The result is empty when the map is empty or the way matches none of the cases.
        return conditionText;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * createItemViewHolder returns.
     */
    class ViewHolder extends BaseRecyclerAdapter<CouponData>.HeaderViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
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
        @BindView(R.id.iv_used)
        ImageView ivUsed;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_rule)
        TextView tvRule;
        @BindView(R.id.fl_coupon)
        FrameLayout flCoupon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
