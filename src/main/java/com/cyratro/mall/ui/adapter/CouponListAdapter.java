/*
 * Fills each coupon row of a recycler list from a CouponData: validity dates, a headline value, a
 * threshold line, a colored type badge and, on active lists, a rule link. bindItemView picks the
 * content by the coupon's type (COUPON, ACTIVE or REBATE) and, for ACTIVE, by its way (DISCOUNT,
 * REDUCE or GIFT). It reads the threshold and value from the give condition whose key equals the
 * coupon's hit condition id. The mode passed to the constructor then decides the state. Mode 1
 * greys the row and shows a used or expired stamp; any other mode wires the rule link to a dialog
 * whose text buildGiveConditionText builds from all give conditions.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class CouponListAdapter extends BaseRecyclerAdapter<CouponData> {

    /**
     * Row state for the whole list: 1 renders spent coupons (stamp, gray colors, no rule link),
     * and any other value renders usable ones.
     */
    private int mode;

    /**
     * 构造函数
     *
     * @param context
     */
    public CouponListAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    protected BaseRecyclerAdapter<CouponData>.HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, because the recycler view adds the row itself.
        View view = inflater.inflate(R.layout.item_coupon_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(BaseRecyclerAdapter<CouponData>.HeaderViewHolder holder, int position, final CouponData coupon) {
        ViewHolder myHolder = (ViewHolder) holder;

        // The validity range is written before the give-condition check, so it is updated even
        // when the rest of the row is skipped; both dates use the yyyy-MM-dd pattern.
        myHolder.tvTime.setText(context.getString(R.string.coupon_effect_time,
                DateUtils.format(coupon.getEffectStime(), "yyyy-MM-dd"),
                DateUtils.format(coupon.getEffectEtime(), "yyyy-MM-dd")));


        Map<String, CouponData.GiveConditionData> giveConditionDataMap = coupon.getGiveCondition();
        // Without a give-condition map only the dates above are updated, and every other view
        // keeps its current content.
        if (giveConditionDataMap != null) {
            // Looked up by the hit condition id; the branches below read it without a null check,
            // so the map must hold an entry for that id.
            CouponData.GiveConditionData conditionData = giveConditionDataMap.get(coupon.getHitGiveConditionId());

            // Plain coupons use red styling and show the condition's action value as a price
            // headline.
            if ("COUPON".equals(coupon.getType())) {
                myHolder.tvMoney.setVisibility(View.VISIBLE);
                if ("PRICE".equals(coupon.getUnit())) {
                    // PRICE formats the target as money, while COUNT passes the raw target as a
                    // quantity; any other unit leaves the threshold text unchanged.
                    myHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, PriceFormatter.formatPrice(conditionData.getTargetValue())));
                } else if ("COUNT".equals(coupon.getUnit())) {
                    myHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, conditionData.getTargetValue()));
                }

                myHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.light_red));
                myHolder.tvType.setTextColor(context.getResources().getColor(R.color.light_red));
                myHolder.tvTypeRight.setBackgroundResource(R.drawable.bg_red_coner);

                // The formatted price goes through Html.fromHtml, so markup in price_string_format
                // is rendered rather than shown literally.
                myHolder.tvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.price_string_format, PriceFormatter.formatPrice(conditionData.getActionValue()))));
                myHolder.tvTypeRight.setText("惠");
                myHolder.tvType.setText("优惠券");
                myHolder.tvUseType.setText(coupon.getName());

                myHolder.tvRule.setVisibility(View.VISIBLE);
            } else if ("ACTIVE".equals(coupon.getType())) {

                // A switch on a String throws NullPointerException when the way is null, so ACTIVE
                // coupons need a way. An unknown way sets no text, but the blue styling after the
                // switch still applies.
                switch (coupon.getWay()) {
                    case "DISCOUNT":

                        myHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, PriceFormatter.formatPrice(conditionData.getTargetValue())));
                        // The action value is divided by 10.0 to get the displayed discount; for
                        // example, an action value of 85 is shown as 8.5.
                        myHolder.tvMoney.setText(context.getString(R.string.coupon_fill_discount, conditionData.getActionValue() / 10.0));
                        myHolder.tvUseType.setText(coupon.getName());
                        myHolder.tvType.setText("满折券");
                        myHolder.tvTypeRight.setText("折");
                        break;
                    case "REDUCE":


                        if ("PRICE".equals(coupon.getUnit())) {
                            myHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, PriceFormatter.formatPrice(conditionData.getTargetValue())));
                        } else if ("COUNT".equals(coupon.getUnit())) {
                            myHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, conditionData.getTargetValue()));
                        }

                        // For REDUCE the headline amount comes from the coupon's rebate, not from
                        // the hit condition's action value.
                        myHolder.tvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.price_string_format, PriceFormatter.formatPrice(coupon.getRebate()))));
                        myHolder.tvUseType.setText(coupon.getName());
                        myHolder.tvType.setText("满减券");
                        myHolder.tvTypeRight.setText("减");
                        break;
                    case "GIFT":

                        if ("PRICE".equals(coupon.getUnit())) {
                            myHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_price, PriceFormatter.formatPrice(conditionData.getTargetValue())));
                        } else if ("COUNT".equals(coupon.getUnit())) {
                            myHolder.tvUseMoney.setText(context.getString(R.string.coupon_fill_count, conditionData.getTargetValue()));
                        }

                        myHolder.tvMoney.setText("赠品");
                        // The gift line combines the coupon's product name, getGuige value and
                        // gift count through coupon_full_gift.
                        myHolder.tvUseType.setText(context.getString(R.string.coupon_full_gift, coupon.getProductName(), coupon.getGuige(), coupon.getGiftNum()));
                        myHolder.tvType.setText("满赠券");
                        myHolder.tvTypeRight.setText("赠");
                        break;
                }

                // Blue styling is shared by all three ways and is applied after the switch.
                myHolder.tvMoney.setVisibility(View.VISIBLE);
                myHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.light_blue));
                myHolder.tvType.setTextColor(context.getResources().getColor(R.color.light_blue));
                myHolder.tvTypeRight.setBackgroundResource(R.drawable.bg_blue_coner);

                myHolder.tvRule.setVisibility(View.VISIBLE);
            } else if ("REBATE".equals(coupon.getType())) {

                // Rebate coupons show the target value both as the headline and as the remaining
                // amount, in orange, and they hide the rule link.
                myHolder.tvMoney.setVisibility(View.VISIBLE);
                myHolder.tvMoney.setText(Html.fromHtml(context.getResources().getString(R.string.price_string_format, PriceFormatter.formatPrice(conditionData.getTargetValue()))));
                myHolder.tvTypeRight.setText("返");
                myHolder.tvTypeRight.setBackgroundResource(R.drawable.bg_orange_coner);
                myHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.orange));
                myHolder.tvType.setTextColor(context.getResources().getColor(R.color.orange));
                myHolder.tvType.setText("返利券");
                myHolder.tvUseMoney.setText(context.getResources().getString(R.string.coupon_remain_price, PriceFormatter.formatPrice(conditionData.getTargetValue())));
                myHolder.tvUseType.setText(coupon.getName());

                myHolder.tvRule.setVisibility(View.GONE);
            }

            // This branch runs after the type styling, so the gray colors set for mode 1 override
            // the colors chosen above.
            if (mode != 1) {
                myHolder.ivUsed.setVisibility(View.GONE);

                // Rebate rows never get a click listener, which matches their rule link being
                // hidden above.
                if (!"REBATE".equals(coupon.getType())) {
                    // The map is known to be non-null here, so only an empty map skips the
                    // listener.
                    if (coupon.getGiveCondition().size() > 0) {

                        // The listener captures this row's final coupon, so the dialog shows that
                        // coupon's conditions when the link is clicked.
                        myHolder.tvRule.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CouponRuleDialog dialog = new CouponRuleDialog(context);
                                // The rule text is HTML with one line per give condition,
                                // separated by <br/>.
                                dialog.setRuleText(Html.fromHtml(buildGiveConditionText(coupon)));
                                // Only a range type of ALL reads as usable on all products; any
                                // other value, including null, reads as partial.
                                dialog.setEnableText("ALL".equals(coupon.getRangeType()) ? "全部商品可用" : "部分商品可用");
                                dialog.setActionListener(new CouponRuleDialog.CouponRuleListener() {
                                    @Override
                                    public void onConfirmClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onEnableClick(Dialog dialog) {
                                        // Opens the search screen with the range type and the JSON
                                        // form of the ranges as extras. The dialog is not
                                        // dismissed on this path.
                                        Intent intent = new Intent(context, NewSearchActivity.class);
                                        intent.putExtra("extra_coupon_rangtype", coupon.getRangeType());
                                        intent.putExtra("extra_coupon_rangs", JsonUtils.toJson(coupon.getRanges()));
                                        context.startActivity(intent);
                                    }
                                });
                                dialog.show();
                            }
                        });
                    }
                }
            } else {
                // On spent lists the stamp is shown and the rule link is hidden, so no dialog can
                // be opened.
                myHolder.ivUsed.setVisibility(View.VISIBLE);
                myHolder.tvRule.setVisibility(View.GONE);

                // Only a used value of exactly "YES" shows the used stamp; anything else,
                // including null, shows the expired stamp.
                if ("YES".equals(coupon.getUsed())) {
                    myHolder.ivUsed.setImageResource(R.mipmap.ic_coupon_used);
                } else {
                    myHolder.ivUsed.setImageResource(R.mipmap.ic_coupon_expired);
                }

                myHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.medium_gray));
                myHolder.tvType.setTextColor(context.getResources().getColor(R.color.medium_gray));
                myHolder.tvUseMoney.setTextColor(context.getResources().getColor(R.color.medium_gray));
                myHolder.tvUseType.setTextColor(context.getResources().getColor(R.color.medium_gray));
                // The badge background turns gray, replacing the red, blue or orange drawable set
                // by the type branch.
                myHolder.tvTypeRight.setBackgroundResource(R.drawable.bg_gray_coner);

            }
        }
    }


    /**
     * Builds the dialog's HTML rule list with one numbered line per give condition, in the map's
     * iteration order. The way, accumulative flag and unit come from the coupon and apply to every
     * line. An empty map returns "".
     */
    private String buildGiveConditionText(CouponData couponData) {
        int index = 0;
        String text = "";
        for (Map.Entry<String, CouponData.GiveConditionData> entry : couponData.getGiveCondition()
                .entrySet()) {

            CouponData.GiveConditionData giveConditionData = entry.getValue();
            // The 1-based counter is incremented before the switch, so an entry that produces no
            // line still uses up a number.
            index++;


            // A null way throws here; an unknown way adds no text for this entry.
            switch (couponData.getWay()) {
                case "DISCOUNT":
                    // Same scaling as in the row: an action value of 70 becomes 7.0 in
                    // coupon_discount_count.
                    double discount = giveConditionData.getActionValue() / 10.0;
                    text += context.getString(R.string.coupon_discount_count, index,
                            PriceFormatter.formatPrice(giveConditionData.getTargetValue()), discount) + "<br/>";

                    break;
                case "REDUCE":
                    String accumulative = "";
                    // Only "EACH" adds the 每 prefix, which marks the condition as repeating; every
                    // other value leaves the prefix empty.
                    if ("EACH".equals(couponData.getAccumulative())) {
                        accumulative = "每";
                    }

                    // PRICE formats the target as money and COUNT passes it raw; the reduction
                    // itself is always formatted as a price, and any other unit adds nothing.
                    if ("PRICE".equals(couponData.getUnit())) {
                        text += context.getString(R.string.coupon_reduce_price, index, accumulative,
                                PriceFormatter.formatPrice(giveConditionData.getTargetValue()),
                                PriceFormatter.formatPrice(giveConditionData.getActionValue())) + "<br/>";
                    } else if ("COUNT".equals(couponData.getUnit())) {
                        text += context.getString(R.string.coupon_reduce_count, index, accumulative,
                                giveConditionData.getTargetValue(),
                                PriceFormatter.formatPrice(giveConditionData.getActionValue())) + "<br/>";
                    }

                    break;
                case "GIFT":
                    String gyAccumulative = "";
                    if ("EACH".equals(couponData.getAccumulative())) {
                        gyAccumulative = "每";
                    }

                    if ("PRICE".equals(couponData.getUnit())) {
                        // For gifts the action value is passed unformatted as the gift quantity,
                        // together with that condition's own product name.
                        text += context.getString(R.string.coupon_gift_price, index, gyAccumulative,
                                PriceFormatter.formatPrice(giveConditionData.getTargetValue()),
                                giveConditionData.getActionValue(),
                                giveConditionData.getProductName()) + "<br/>";
                    } else if ("COUNT".equals(couponData.getUnit())) {
                        text += context.getString(R.string.coupon_gift_count, index, gyAccumulative,
                                giveConditionData.getTargetValue(),
                                giveConditionData.getActionValue(),
                                giveConditionData.getProductName()) + "<br/>";
                    }

                    break;
            }
        }

        return text;
    }

    /**
     * Holds the row views; ButterKnife.bind fills them through the generated binding class, which
     * throws if any id is missing from item_coupon_list.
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

        public ViewHolder(View view) {
            super(view);
            // Binding runs after super, once the holder has been built around the row view.
            ButterKnife.bind(this, view);
        }
    }
}
