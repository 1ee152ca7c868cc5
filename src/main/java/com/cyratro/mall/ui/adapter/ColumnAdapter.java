/*
 * Fills product cards in a recycler list, one product unit per card: title with an optional
 * coloured tag, image, spec text, price, promotion labels and a cart button with a count badge.
 * createItemViewHolder inflates the card into a ViewHolder whose views are bound by ButterKnife.
 * bindItemView writes every view from the unit data and hands promotion labels to bindActiveTags.
 * Cart counts are read from a shared map on AppContext at bind time. Tapping the cart icon opens
 * AddCartDialogFragment; after an add, the updated unit is posted on EventBus and the badge is
 * refreshed. Because holders are recycled, each bind sets visible and gone states explicitly.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.library.widget.CornerLabelView;
import com.cyratro.library.widget.badgeview.BadgeView;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.MarketActiveData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.ProductUnitsData;
import com.cyratro.mall.ui.fragment.AddCartDialogFragment;
import com.cyratro.mall.ui.widget.GradientTagSpan;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ColumnAdapter extends BaseRecyclerAdapter<ProductUnitsData> {


    public ColumnAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself, while
        // passing parent still lets the layout's own size parameters apply.
        View view = inflater.inflate(R.layout.item_product_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, ProductUnitsData unitData) {
        ViewHolder holder = (ViewHolder) viewHolder;

        String newHotTag = unitData.getProduct().getNewHotFlg();
        String tagString = "";
        int[] tagColor = new int[] {};
        // 0 gives white tag text; 1, set only for the custom tag, gives black.
        int tagType = 0;
        // The tag is chosen by first match: followed products, then a HOT or NEW flag, then the
        // custom flag. A flag holding some other non-empty value leaves the tag empty and also
        // skips the custom check, so the title is shown plain.
        if ("YES".equals(unitData.getProduct().getMyFollowFlg())) {
            tagString = context.getResources().getString(R.string.tag_myfollow);
            tagColor = new int[] {
                    context.getResources().getColor(R.color.myfollow_tag_start),
                    context.getResources().getColor(R.color.myfollow_tag_end)
            };
        } else if (!TextUtils.isEmpty(newHotTag)) {
            switch (newHotTag) {
                case "HOT":
                    tagString = context.getResources().getString(R.string.tag_hot);
                    tagColor = new int[]{
                            context.getResources().getColor(R.color.hot_tag_start),
                            context.getResources().getColor(R.color.hot_tag_end)
                    };
                    break;
                case "NEW":
                    tagString = context.getResources().getString(R.string.tag_new);
                    tagColor = new int[]{
                            context.getResources().getColor(R.color.new_tag_start),
                            context.getResources().getColor(R.color.new_tag_end)
                    };
                    break;
            }
        } else if (unitData.getProduct().getCustomFlg() == 1) {
            tagString = context.getResources().getString(R.string.tag_custom);
            tagColor = new int[]{
                    context.getResources().getColor(R.color.onlyshare_tag_start),
                    context.getResources().getColor(R.color.onlyshare_tag_end)
            };
            tagType = 1;
        }
        if (TextUtils.isEmpty(tagString)) {
            holder.tvTitle.setText(unitData.getProduct().getName());
        } else {
            // Example: a tag of length 2 and the name Rice give tag + " " + Rice. Both spans cover
            // indices 0 to 2, so the space and the name keep the TextView's normal style.
            String mainTitle = tagString + " " + unitData.getProduct().getName();
            SpannableString ms = new SpannableString(mainTitle);
            int textColor = 0;
            switch (tagType) {
                case 0:
                    textColor = context.getResources().getColor(R.color.white);
                    break;
                case 1:
                    textColor = context.getResources().getColor(R.color.black);
                    break;
            }
            GradientTagSpan myFollowTagSpan = new GradientTagSpan(tagColor, 8, textColor);
            ms.setSpan(myFollowTagSpan, 0,
                    tagString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The second argument true makes the 10 a size in dp rather than pixels.
            AbsoluteSizeSpan aspText = new AbsoluteSizeSpan(10, true);
            ms.setSpan(aspText, 0,
                    tagString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvTitle.setText(ms);
        }

        ImageLoader.loadImage(context, unitData.getProduct().getMainImg(),
                holder.ivProduct, R.mipmap.ic_product_place);

        // Whole sellable units, by integer division. Stock 25 with 10 per unit gives 2. Stock 5
        // gives 0, which shows the out-of-stock text below.
        int num = unitData.getStock().getAmount() / unitData.getPerunit();

        Map<String, Integer> unitCartMap = AppContext.getInstance().getCartCounts();
        // The count is reset to 0 when the unit is missing from the map or the map is null, so a
        // recycled row never shows the previous unit's badge number.
        if (unitCartMap != null && unitCartMap.containsKey(unitData.getId())) {
            unitData.setCartCount(unitCartMap.get(unitData.getId()));
        } else {
            unitData.setCartCount(0);
        }

        // The badge belongs to the holder, not the data item, and is re-attached on every bind.
        holder.badge.bindTarget(holder.ivShopcart);

        ProductUnitsData.ProductData.ProductLackData pl = unitData.getProduct().getProductLack();
        // A product lack record takes precedence over stock. The cart icon is hidden and the
        // receive-time text shown even when num is positive.
        if (pl != null) {
            String endTime = pl.getEndTime();
            holder.badge.setBadgeNumber(0);
            holder.tvProductLack.setVisibility(View.VISIBLE);
            holder.ivShopcart.setVisibility(View.GONE);
            holder.tvProductLack.setText(context.getString(R.string.receive_time, endTime));
        } else {
            if (num > 0) {
                holder.badge.setBadgeNumber(unitData.getCartCount());
                holder.ivShopcart.setVisibility(View.VISIBLE);
                holder.tvProductLack.setVisibility(View.GONE);
            } else {
                holder.badge.setBadgeNumber(0);
                holder.ivShopcart.setVisibility(View.GONE);
                holder.tvProductLack.setVisibility(View.VISIBLE);
                holder.tvProductLack.setText(context.getString(R.string.no_stock));
            }
        }
        // Raw-material units get a fixed prefix before the spec text.
        if (unitData.getPrice().getRawFlg().equals("YES")) {
            holder.tvUnit.setText("[原料] " + unitData.getGuige());
        } else {
            holder.tvUnit.setText(unitData.getGuige());
        }

        List<MarketActiveData> marketActiveDatas = unitData.getMarketActive();
        // A null or empty promotion list hides both the rule row and the corner label.
        if (marketActiveDatas != null && marketActiveDatas.size() > 0) {
            holder.llRulerTag.setVisibility(View.VISIBLE);

            holder.labelActive.setVisibility(View.VISIBLE);
            holder.labelActive.setLabelText(context.getString(R.string.label_active));

            bindActiveTags(holder, marketActiveDatas, unitData);
        } else {
            holder.llRulerTag.setVisibility(View.GONE);
            holder.labelActive.setVisibility(View.GONE);
        }

        holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format,
                PriceFormatter.format(unitData.getPrice().getFinallyPrice()))));

        // decideType T and S each show a label naming the price kind; any other value hides the
        // label.
        switch (unitData.getPrice().getDecideType()) {
            case "T":
                holder.tvActiveTag.setVisibility(View.VISIBLE);
                holder.tvActiveTag.setText(context.getString(R.string.special_price));

                holder.tvOrigPrice.setVisibility(View.GONE);
                break;
            case "S":
                holder.tvActiveTag.setVisibility(View.VISIBLE);
                holder.tvActiveTag.setText(context.getString(R.string.sign_price));

                holder.tvOrigPrice.setVisibility(View.GONE);
                break;
            default:
                holder.tvActiveTag.setVisibility(View.GONE);
                holder.tvOrigPrice.setVisibility(View.GONE);
                break;
        }

        // A new listener is set on each bind, capturing this row's unitData and holder, so a tap
        // acts on the item currently shown.
        holder.ivShopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCartDialogFragment dialog = new AddCartDialogFragment();

                Bundle args = new Bundle();
                // The dialog gets a ProductData built for this single unit: name, image, a stock
                // copy and a one-element unit list, passed as a serializable argument under
                // extra_product_data.
                ProductData productData = new ProductData();
                productData.setName(unitData.getProduct().getName());
                productData.setMainImg(unitData.getProduct().getMainImg());

                ProductUnitsData.StockData srcStockData = unitData.getStock();
                ProductData.StockData productStockData = new ProductData.StockData();
                // When the unit has no stock, an empty StockData is still attached.
                if (srcStockData != null) {
                    productStockData.setProductId(srcStockData.getProductId());
                    productStockData.setAmount(srcStockData.getAmount());
                }
                productData.setStock(productStockData);

                List<ProductUnitsData> unitDatas = new ArrayList<>();
                unitDatas.add(unitData);
                productData.setProductUnits(unitDatas);
                args.putSerializable("extra_product_data", productData);

                dialog.setArguments(args);
                dialog.setOnAddCartListener(new AddCartDialogFragment.OnAddCartListener() {
                    @Override
                    public void onAddToCart(String productId, String unitId, int pNum) {
                        // send add shopcart eventbus
                        Bundle bundle = new Bundle();
                        // The unit object itself is updated with the dialog's result before it is
                        // posted, so this adapter's list item keeps the new count, id and product
                        // id.
                        unitData.setCartCount(pNum);
                        unitData.setId(unitId);
                        unitData.setProductId(productId);
                        bundle.putSerializable("UnitListData", unitData);
                        // Subscribers registered for the event_shopcar_addmod tag receive the
                        // bundle. The badge here is updated right away rather than waiting for a
                        // rebind.
                        EventBus.getDefault().post(bundle, "event_shopcar_addmod");
                        holder.badge.setBadgeNumber(unitData.getCartCount());
                    }
                });
                // Requires context to be an Activity; otherwise the cast throws
                // ClassCastException.
                dialog.show(((Activity) context).getFragmentManager(), "dialog_fragment_tag");
                // Records an analytics event named shop_cart_add each time the dialog is opened
                // from this adapter.
                StatService.onEvent(context, "shop_cart_add", "专栏页添加");
            }
        });
    }

    /**
     * Fills the promotion row in three cases. One activity with exactly one rule shows a full rule
     * sentence. One activity with zero or several rules shows the short label for its type.
     * Several activities show one label per type present. The three type labels are hidden first
     * because the holder may still show a previous item's labels.
     */
    private void bindActiveTags(ViewHolder holder, List<MarketActiveData> marketActiveDatas, ProductUnitsData unitData) {
        holder.tvActiveGift.setVisibility(View.GONE);
        holder.tvActiveReduce.setVisibility(View.GONE);
        holder.tvActiveDiscount.setVisibility(View.GONE);

        if (marketActiveDatas.size() == 1) {
            MarketActiveData marketActiveData = marketActiveDatas.get(0);
            List<MarketActiveData.GiveConditionData> l = marketActiveData.getGiveCondition();
            if (l != null && l.size() == 1) { // 只有一条规则
                MarketActiveData.GiveConditionData gcData = l.get(0);
                String activeRulerString = "";
                switch (marketActiveData.getMarketType()) {
                    case "DISCOUNT":
                        // actionValue is divided by ten for the format, so 85 becomes 8.5.
                        double discount = gcData.getActionValue() / 10.0;
                        activeRulerString = context.getString(R.string.market_discount_count,
                                PriceFormatter.format(gcData.getTargetValue()), discount);
                        break;
                    case "GIFT":
                        String giftPreString = "";
                        // EACH marks a repeating rule and adds a per-each prefix to the sentence.
                        if ("EACH".equals(marketActiveData.getAccumulative())) { // 累积类型
                            giftPreString = "每";
                        }
                        String giftUnitString;

                        // When the gift has the same pno as the bought product, the gift unit
                        // follows the product's unit; otherwise a fixed text is used.
                        if (gcData.getPno().equals(unitData.getProduct().getPno())) {
                            giftUnitString = unitData.getUnit(); // 如果是本品满赠抢购单位保持一致
                        } else {
                            giftUnitString = "个赠品"; // 如果是他品满赠，赠品单位选择“个”
                        }

                        // PRICE formats the target as money, while COUNT uses it as a quantity
                        // followed by the product unit. Any other unit leaves the sentence empty,
                        // which hides the rule view below.
                        if ("PRICE".equals(marketActiveData.getUnit())) { // 满赠单位类型
                            activeRulerString = context.getString(R.string.market_gift_price,
                                    giftPreString, PriceFormatter.format(gcData.getTargetValue()), gcData.getActionValue(),
                                    giftUnitString);
                        } else if ("COUNT".equals(marketActiveData.getUnit())) {
                            activeRulerString = context.getString(R.string.market_gift_count,
                                    giftPreString, gcData.getTargetValue(), unitData.getUnit(),
                                    gcData.getActionValue(), giftUnitString);
                        }
                        break;
                    case "REDUCE":
                        String reducePreString = "";
                        if ("EACH".equals(marketActiveData.getAccumulative())) { // 累积类型
                            reducePreString = "每";
                        }
                        if ("PRICE".equals(marketActiveData.getUnit())) { // 满减单位类型
                            activeRulerString = context.getString(R.string.market_reduce_price,
                                    reducePreString, PriceFormatter.format(gcData.getTargetValue()),
                                    PriceFormatter.format(gcData.getActionValue()));
                        } else if ("COUNT".equals(marketActiveData.getUnit())) {
                            activeRulerString = context.getString(R.string.market_reduce_count,
                                    reducePreString, gcData.getTargetValue(), unitData.getUnit(),
                                    PriceFormatter.format(gcData.getActionValue()));
                        }
                        break;
                }
                // Also reached with an empty string when the market type is none of the three
                // handled ones.
                if (!TextUtils.isEmpty(activeRulerString)) {
                    holder.tvActiveRuler.setVisibility(View.VISIBLE);
                    holder.tvActiveRuler.setText(activeRulerString);
                } else {
                    holder.tvActiveRuler.setVisibility(View.GONE);
                }
            } else {
                holder.tvActiveRuler.setVisibility(View.GONE);
                switch (marketActiveData.getMarketType()) {
                    case "DISCOUNT":
                        holder.tvActiveDiscount.setVisibility(View.VISIBLE);
                        holder.tvActiveDiscount.setText(context.getString(R.string.label_discount));
                        break;
                    case "GIFT":
                        holder.tvActiveGift.setVisibility(View.VISIBLE);
                        holder.tvActiveGift.setText(context.getString(R.string.label_gift));
                        break;
                    case "REDUCE":
                        holder.tvActiveReduce.setVisibility(View.VISIBLE);
                        holder.tvActiveReduce.setText(context.getString(R.string.label_reduce));
                        break;
                }
            }
        } else {
            holder.tvActiveRuler.setVisibility(View.GONE);
            // Activities of the same type set the same label again, so each type shows at most
            // once however many activities share it.
            for (MarketActiveData activeData : marketActiveDatas) {
                switch (activeData.getMarketType()) {
                    case "DISCOUNT":
                        holder.tvActiveDiscount.setVisibility(View.VISIBLE);
                        holder.tvActiveDiscount.setText(context.getString(R.string.label_discount));
                        break;
                    case "GIFT":
                        holder.tvActiveGift.setVisibility(View.VISIBLE);
                        holder.tvActiveGift.setText(context.getString(R.string.label_gift));
                        break;
                    case "REDUCE":
                        holder.tvActiveReduce.setVisibility(View.VISIBLE);
                        holder.tvActiveReduce.setText(context.getString(R.string.label_reduce));
                        break;
                }
            }
        }
    }

    /**
     * Holds the card's views, filled by ButterKnife.bind through
     * ColumnAdapter$ViewHolder_ViewBinding. It is an inner class so the badge can use the
     * adapter's context.
     */
    class ViewHolder extends HeaderViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.label_active)
        CornerLabelView labelActive;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.ll_ruler_tag)
        LinearLayout llRulerTag;
        @BindView(R.id.tv_active_ruler)
        TextView tvActiveRuler;
        @BindView(R.id.tv_active_gift)
        TextView tvActiveGift;
        @BindView(R.id.tv_active_reduce)
        TextView tvActiveReduce;
        @BindView(R.id.tv_active_discount)
        TextView tvActiveDiscount;
        @BindView(R.id.tv_active_tag)
        TextView tvActiveTag;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_orig_price)
        TextView tvOrigPrice;
        @BindView(R.id.iv_shopcart)
        ImageView ivShopcart;
        @BindView(R.id.tv_product_lack)
        TextView tvProductLack;

        /**
         * Each holder owns one badge, built from the adapter's context. Field initializers run
         * after super(view) and before ButterKnife.bind, so the badge exists before any bind.
         */
        BadgeView badge = new BadgeView(context).setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false).setExactMode(true)
                .setBadgeBackgroundColor(context.getResources().getColor(R.color.price_red))
                .setGravityOffset(10, 0, true).setBadgePadding(3, true);

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declares no methods; setListener only stores the instance in the field below.
     */
    public interface ColumnListener {

    }

    private ColumnListener listener;

    public void setListener(ColumnListener listener) {
        this.listener = listener;
    }
}
