/*
 * Binds product records to rows of a list adapter used on three screens. A page-type string picks
 * the row layout, the analytics label, and whether category headers are shown. For each row,
 * bindItemView writes a tagged title, image, stock or shortage state, unit text and price, plus
 * promotion labels that bindActiveLabels builds from the first product unit only. The cart icon
 * opens AddCartDialogFragment; when the dialog reports an add, the unit is updated and the change
 * is posted on EventBus with the page type and row position. Cart counts come from the app-wide
 * map in AppContext, so that map must be current before rows bind.
 */
package com.cyratro.mall.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ProductAdapter extends BaseRecyclerAdapter<ProductData> {

    private ProductListener listener;
    /**
     * Used for resources and strings, and cast to Activity when the cart dialog is shown. It must
     * be an Activity for the cart icon to work.
     */
    private Context context;
    /**
     * One of homeList, findList or typeList. It is read on every bind and every click, not only
     * when the layout is chosen.
     */
    private String pageType;

    public ProductAdapter(Context context,String pageType) {
        super(context);
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored; the page type alone picks one of three layouts. Each of those
        // layouts must contain every view the ViewHolder binds.
        View view = null;
        if ("homeList".equals(pageType)) {
            view = inflater.inflate(R.layout.item_product_card, parent, false);
        } else if ("findList".equals(pageType)) {
            view = inflater.inflate(R.layout.item_product_line, parent, false);
        } else if("typeList".equals(pageType)){
            view = inflater.inflate(R.layout.item_product_classify,parent,false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder holder, final int position,
                                final ProductData product) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final String productTag = product.getNewHotFlg();
            String tagTitle = "";
            int tagColorGradient[] = new int[0];
            boolean isOnlyShare = false;

            // Tag precedence is: followed products first, then a NEW or HOT flag, then the custom
            // flag. Because these are else-ifs, a non-empty flag other than NEW or HOT gives no
            // tag at all, even when customFlg is 1. For example, flag SALE with customFlg 1 leaves
            // tagTitle empty, so the plain name is shown.
            if ("YES".equals(product.getMyFollowFlg())) {
                tagTitle = context.getResources().getString(R.string.tag_myfollow);
                tagColorGradient = new int[] {context.getResources().getColor(R.color.myfollow_tag_start),
                        context.getResources().getColor(R.color.myfollow_tag_end)};
            } else if (!TextUtils.isEmpty(productTag)) {
                switch (productTag) {
                    case "NEW":
                        tagTitle = context.getResources().getString(R.string.tag_new);
                        tagColorGradient = new int[] {context.getResources().getColor(R.color.new_tag_start),
                                context.getResources().getColor(R.color.new_tag_end)};
                        break;
                    case "HOT":
                        tagTitle = context.getResources().getString(R.string.tag_hot);
                        tagColorGradient = new int[] {context.getResources().getColor(R.color.hot_tag_start),
                                context.getResources().getColor(R.color.hot_tag_end)};
                        break;
                }
            } else if (product.getCustomFlg() == 1) {
                tagTitle = context.getResources().getString(R.string.tag_custom);
                // Only the custom tag sets this, and it switches the tag text to black below.
                isOnlyShare = true;
                tagColorGradient = new int[] {context.getResources().getColor(R.color.onlyshare_tag_start),
                        context.getResources().getColor(R.color.onlyshare_tag_end)};
            }

            if (TextUtils.isEmpty(tagTitle)) {
                viewHolder.tvTitle.setText(product.getName());
            } else {
                // The tag and the name are joined by one space, and both spans cover only the tag
                // characters, indexes 0 up to tagTitle.length(). With a three-character tag,
                // characters 0 to 2 get the gradient and the 10dp size, while the space and the
                // name keep the view's own style.
                String content = tagTitle + " " + product.getName();
                SpannableString spannableString = new SpannableString(content);
                int textColor = isOnlyShare ? context.getResources().getColor(R.color.black) :
                        context.getResources().getColor(R.color.white);
                spannableString.setSpan(new GradientTagSpan(tagColorGradient, 8, textColor),
                        0, tagTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, tagTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.tvTitle.setText(spannableString);
            }

            ImageLoader.loadImage(context, product.getMainImg(), viewHolder.ivProduct, R.mipmap.ic_product_place);
            // A recommended row is one with a non-empty recommendId. Both branches set the
            // background and the label because holders are reused across items.
            if (!TextUtils.isEmpty(product.getRecommendId())) {
                viewHolder.llItem.setBackgroundColor(context.getResources().getColor(R.color.foreground));
                viewHolder.tvRecommend.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llItem.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.tvRecommend.setVisibility(View.GONE);
            }

            // Only rows with at least one unit get stock, price, promotion, cart and header
            // binding. The first unit stands for the whole product.
            final List<ProductUnitsData> unitsList = product.getProductUnits();
            if (unitsList != null && unitsList.size() > 0) {

                final ProductUnitsData unit = unitsList.get(0);
                // Integer division counts whole units only. Stock 13 with 6 per unit gives 2,
                // while stock 5 gives 0 and falls to the out-of-stock branch below.
                final int guagesCount = product.getStock().getAmount()/unit.getPerunit();
                // On every bind, the unit's cart count is overwritten from the app-wide map, or
                // reset to 0 when the unit is absent. So the badge follows that map, not any
                // earlier value on the model.
                Map<String, Integer> cartMap = AppContext.getInstance().getCartCounts();
                if (cartMap != null && cartMap.containsKey(unit.getId())) {
                    unit.setCartCount(cartMap.get(unit.getId()));
                } else {
                    unit.setCartCount(0);
                }

                // The badge is reattached to this holder's cart icon on each bind, before any
                // badge number is set below.
                viewHolder.cartBadge.bindTarget(viewHolder.ivShopcart);
                final ProductData.ProductLackData productLack = product.getProductLack();
                // Display precedence: a shortage record hides the cart icon and shows its end
                // time, and it wins over stock. Otherwise, at least one whole unit shows the icon
                // with the cart count. Otherwise, the row says out of stock.
                if (productLack != null) {
                    final String arriveTime = productLack.getEndTime();
                    viewHolder.cartBadge.setBadgeNumber(0);
                    viewHolder.tvProductLack.setVisibility(View.VISIBLE);
                    viewHolder.ivShopcart.setVisibility(View.GONE);
                    // An end time of 10 or more characters loses its first five characters; a
                    // shorter one is shown as is.
                    viewHolder.tvProductLack.setText(context.getString(R.string.receive_time, arriveTime.length() >= 10 ? arriveTime.substring(5) : arriveTime));
                } else if (guagesCount > 0) {
                    viewHolder.cartBadge.setBadgeNumber(unit.getCartCount());
                    viewHolder.ivShopcart.setVisibility(View.VISIBLE);
                    viewHolder.tvProductLack.setVisibility(View.GONE);
                } else {
                    viewHolder.cartBadge.setBadgeNumber(0);
                    viewHolder.ivShopcart.setVisibility(View.GONE);
                    viewHolder.tvProductLack.setVisibility(View.VISIBLE);
                    viewHolder.tvProductLack.setText(context.getString(R.string.no_stock));
                }

                // A raw flag of YES puts a fixed bracketed label in front of the unit spec text.
                if (unit.getPrice().getRawFlg().equals("YES")) {
                    viewHolder.tvUnit.setText("[原料] " + unit.getGuige());
                } else {
                    viewHolder.tvUnit.setText(unit.getGuige());
                }

                List<MarketActiveData> marketActiveList = unit.getMarketActive();
                // The else branch uses INVISIBLE rather than GONE, so the promotion row and the
                // corner label keep their space in the layout when there is no promotion.
                if (marketActiveList != null && marketActiveList.size() > 0) {
                    viewHolder.llRulerTag.setVisibility(View.VISIBLE);
                    viewHolder.labelActive.setVisibility(View.VISIBLE);
                    viewHolder.labelActive.setLabelText(context.getString(R.string.label_active));
                    bindActiveLabels(viewHolder, marketActiveList, product, unit);
                } else {
                    viewHolder.llRulerTag.setVisibility(View.INVISIBLE);
                    viewHolder.labelActive.setVisibility(View.INVISIBLE);
                }

                // The formatted final price is inserted into an HTML string resource and rendered
                // with Html.fromHtml, so markup in that resource styles the price.
                viewHolder.tvPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(unit.getPrice().getFinallyPrice()))));
                // Decide type T shows the special-price tag and S shows the signed-price tag; any
                // other value hides the tag. The original price stays hidden in every case.
                switch (unit.getPrice().getDecideType()) {
                    case "T":
                        viewHolder.tvActiveTag.setVisibility(View.VISIBLE);
                        viewHolder.tvActiveTag.setText(context.getString(R.string.special_price));
                        viewHolder.tvOrigPrice.setVisibility(View.GONE);
                        break;
                    case "S":
                        viewHolder.tvActiveTag.setVisibility(View.VISIBLE);
                        viewHolder.tvActiveTag.setText(context.getString(R.string.sign_price));
                        viewHolder.tvOrigPrice.setVisibility(View.GONE);
                        break;
                    default:
                        viewHolder.tvActiveTag.setVisibility(View.GONE);
                        viewHolder.tvOrigPrice.setVisibility(View.GONE);
                        break;
                }

                // A new listener is set on each bind. It captures this bind's product, unit,
                // holder and position.
                viewHolder.ivShopcart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog receives the whole product as a serialized argument, not just
                        // the unit.
                        final AddCartDialogFragment dialogFragment = new AddCartDialogFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("extra_product_data", product);
                        dialogFragment.setArguments(args);
                        dialogFragment.setOnAddCartListener(new AddCartDialogFragment.OnAddCartListener() {
                            @Override
                            public void onAddToCart(String productId, String unitId, int cartCount) {
                                // The dialog's result is written onto the shared unit object, so
                                // the model keeps the new count, unit id and product id. The event
                                // bundle carries that unit plus the page type, row position and
                                // recommend id for subscribers of event_shopcar_addmod.
                                Bundle args = new Bundle();
                                unit.setCartCount(cartCount);
                                unit.setId(unitId);
                                unit.setProductId(productId);
                                args.putSerializable("UnitListData", unit);
                                args.putString("extra_page_type", pageType);
                                args.putInt("extra_product_position", position);
                                args.putString("extra_recommend_id", product.getRecommendId());
                                EventBus.getDefault().post(args, "event_shopcar_addmod");
                                // The badge shows the count the dialog returned, without waiting
                                // for the app-wide cart map to change.
                                viewHolder.cartBadge.setBadgeNumber(unit.getCartCount());
                            }
                        });
                        // This cast requires the adapter's context to be an Activity.
                        dialogFragment.show(((Activity)context).getFragmentManager(), "dialog_fragment_tag");
                        // Each page type logs the same analytics event id with a different label.
                        // Any other page type logs nothing.
                        if ("homeList".equals(pageType)) {
                            StatService.onEvent(context, "shop_cart_add", "首页添加");
                        } else if ("findList".equals(pageType)) {
                            StatService.onEvent(context, "shop_cart_add", "搜索页添加");
                        } else if ("typeList".equals(pageType)) {
                            StatService.onEvent(context, "shop_cart_add", "分类页添加");
                        }
                    }
                });

                // Show the category header only on the first item of each business type
                if ("typeList".equals(pageType)) {
                    // && binds tighter than ||. So a recommended item always hides its header, and
                    // any other item hides it only when it is not first and shares the previous
                    // item's business type. Position 0 without a recommendId always shows its
                    // header here.
                    if (position != 0 && TextUtils.equals(product.getBusinessTypeName(), getItem(position - 1).getBusinessTypeName()) || !TextUtils.isEmpty(product.getRecommendId())) {
                        viewHolder.tvClassifyName.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvClassifyName.setVisibility(View.VISIBLE);
                        viewHolder.tvClassifyName.setText(product.getBusinessTypeName());
                        if (position > 1) {
                            // A recommended item between two items of the same type should not
                            // start a new header. The check compares with the item two places
                            // back, and only from position 2 on.
                            if (!TextUtils.isEmpty(getItem(position - 1).getRecommendId())) {
                                if (position >= 2) {
                                    // Example: types A, B (recommended), A at positions 0 to 2.
                                    // Position 2 differs from position 1, so it first shows a
                                    // header. Then position 1 is recommended and position 0 is
                                    // also A, so the header is hidden again.
                                    ProductData lastProduct = getItem(position - 2);
                                    if (TextUtils.equals(product.getBusinessTypeName(),lastProduct.getBusinessTypeName())) {
                                        viewHolder.tvClassifyName.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the promotion line for one unit. A single promotion with exactly one give condition
     * gets a full rule text. A single promotion with no condition or several conditions, or a list
     * of several promotions, gets short type labels instead. The three labels are hidden first
     * because holders are reused, and only matching types are switched back on.
     */
    private void bindActiveLabels(ViewHolder holder, List<MarketActiveData> marketActiveList, ProductData product, ProductUnitsData unit) {
        holder.tvActiveGift.setVisibility(View.GONE);
        holder.tvActiveReduce.setVisibility(View.GONE);
        holder.tvActiveDiscount.setVisibility(View.GONE);

        if (marketActiveList.size() == 1) {
            MarketActiveData marketActive = marketActiveList.get(0);
            List<MarketActiveData.GiveConditionData> giveConditions = marketActive.getGiveCondition();
            // A null or multi-entry condition list falls back to one short label for the
            // promotion's type; an unknown type shows nothing.
            if (giveConditions == null || giveConditions.size() != 1) {
                holder.tvActiveRuler.setVisibility(View.GONE);
                switch (marketActive.getMarketType()) {
                    case "GIFT":
                        holder.tvActiveGift.setVisibility(View.VISIBLE);
                        holder.tvActiveGift.setText(context.getString(R.string.label_gift));
                        break;
                    case "REDUCE":
                        holder.tvActiveReduce.setVisibility(View.VISIBLE);
                        holder.tvActiveReduce.setText(context.getString(R.string.label_reduce));
                        break;
                    case "DISCOUNT":
                        holder.tvActiveDiscount.setVisibility(View.VISIBLE);
                        holder.tvActiveDiscount.setText(context.getString(R.string.label_discount));
                        break;
                }
            } else {
                // Only the single condition is used. REDUCE and GIFT each set the accumulate
                // prefix themselves: EACH gives a fixed prefix character, and anything else gives
                // an empty string. DISCOUNT does not pass the prefix.
                MarketActiveData.GiveConditionData giveCondition = giveConditions.get(0);
                String activeRuler = "";
                String accumlateRex = "每";
                switch (marketActive.getMarketType()) {
                    case "REDUCE":
                        if ("EACH".equals(marketActive.getAccumulative())) {
                            accumlateRex = "每";
                        } else {
                            accumlateRex = "";
                        }

                        // PRICE promotions format both the threshold and the amount as prices.
                        // COUNT promotions pass the threshold as a raw number with the unit name.
                        // Any other unit leaves activeRuler empty, which hides the rule line.
                        if ("PRICE".equals(marketActive.getUnit())) {
                            activeRuler = context.getString(R.string.market_reduce_price, accumlateRex,
                                    PriceFormatter.format(giveCondition.getTargetValue()), PriceFormatter.format(giveCondition.getActionValue()));
                        } else if ("COUNT".equals(marketActive.getUnit())){
                            activeRuler = context.getString(R.string.market_reduce_count, accumlateRex,
                                    giveCondition.getTargetValue(), unit.getUnit(), PriceFormatter.format(giveCondition.getActionValue()));
                        }
                        break;
                    case "GIFT":
                        if ("EACH".equals(marketActive.getAccumulative())) {
                            accumlateRex = "每";
                        } else {
                            accumlateRex = "";
                        }

                        // The gift counter defaults to a fixed generic word. It becomes the
                        // product's unit name when the condition's pno equals this product's pno,
                        // meaning the gift is the same product.
                        String giftUnit = "个赠品";
                        if (product.getPno().equals(giveCondition.getPno())) {
                            giftUnit = unit.getUnit();
                        }

                        if ("PRICE".equals(marketActive.getUnit())) {
                            activeRuler = context.getString(R.string.market_gift_price, accumlateRex,
                                    PriceFormatter.format(giveCondition.getTargetValue()), giveCondition.getActionValue(), giftUnit);
                        } else if ("COUNT".equals(marketActive.getUnit())){
                            activeRuler = context.getString(R.string.market_gift_count, accumlateRex,
                                    giveCondition.getTargetValue(), unit.getUnit(), giveCondition.getActionValue(), giftUnit);
                        }
                        break;
                    case "DISCOUNT":
                        // The action value is divided by 10.0 for display, so 85 becomes 8.5.
                        double discount = giveCondition.getActionValue()/10.0;
                        activeRuler = context.getString(R.string.market_discount_count, PriceFormatter.format(giveCondition.getTargetValue()), discount);
                        break;
                }

                // An empty rule, which comes from an unhandled type or unit, hides the line
                // instead of leaving it visible and blank.
                if (!TextUtils.isEmpty(activeRuler)) {
                    holder.tvActiveRuler.setVisibility(View.VISIBLE);
                    holder.tvActiveRuler.setText(activeRuler);
                } else {
                    holder.tvActiveRuler.setVisibility(View.GONE);
                }
            }
        } else {
            // With several promotions the rule line is hidden and each type present turns on its
            // label. Duplicates of one type just set the same label again, so at most three labels
            // show.
            holder.tvActiveRuler.setVisibility(View.GONE);
            for(MarketActiveData marketActive : marketActiveList) {
                switch (marketActive.getMarketType()) {
                    case "GIFT":
                        holder.tvActiveGift.setVisibility(View.VISIBLE);
                        holder.tvActiveGift.setText(context.getString(R.string.label_gift));
                        break;
                    case "REDUCE":
                        holder.tvActiveReduce.setVisibility(View.VISIBLE);
                        holder.tvActiveReduce.setText(context.getString(R.string.label_reduce));
                        break;
                    case "DISCOUNT":
                        holder.tvActiveDiscount.setVisibility(View.VISIBLE);
                        holder.tvActiveDiscount.setText(context.getString(R.string.label_discount));
                        break;
                }
            }
        }
    }

    public void setListener(ProductListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the view fields through
     * ProductAdapter$ViewHolder_ViewBinding. cartBadge is built here in code and attached to the
     * cart icon during each bind.
     */
    class ViewHolder extends HeaderViewHolder {
        @BindView(R.id.ll_item)     LinearLayout llItem;
        @BindView(R.id.tv_classify_name)      TextView tvClassifyName;
        @BindView(R.id.tv_recommend)      TextView tvRecommend;
        @BindView(R.id.iv_product)  ImageView ivProduct;
        @BindView(R.id.label_active)      CornerLabelView labelActive;

        @BindView(R.id.tv_title)      TextView tvTitle;
        @BindView(R.id.tv_unit)       TextView tvUnit;

        @BindView(R.id.ll_ruler_tag)  LinearLayout llRulerTag;
        @BindView(R.id.tv_active_ruler)   TextView tvActiveRuler;
        @BindView(R.id.tv_active_gift)    TextView tvActiveGift;
        @BindView(R.id.tv_active_reduce)  TextView tvActiveReduce;
        @BindView(R.id.tv_active_discount)   TextView tvActiveDiscount;

        @BindView(R.id.tv_active_tag) TextView tvActiveTag;
        @BindView(R.id.tv_price)      TextView tvPrice;
        @BindView(R.id.tv_orig_price) TextView tvOrigPrice;

        @BindView(R.id.iv_shopcart)   ImageView ivShopcart;
        @BindView(R.id.tv_product_lack) TextView tvProductLack;

        BadgeView cartBadge;

        public ViewHolder(View view) {
            super(view);
            // Created before binding, using the adapter's context. It is configured once and
            // reused for every item this holder shows.
            cartBadge = new BadgeView(context);
            cartBadge.setBadgeGravity(Gravity.TOP | Gravity.END).setShowShadow(false).setExactMode(true)
                    .setBadgeBackgroundColor(context.getResources().getColor(R.color.price_red)).setGravityOffset(10, 0, true)
                    .setBadgePadding(3, true);
            ButterKnife.bind(this, view);
        }
    }

    public interface ProductListener {

    }

    /**
     * Every item reports view type 1, so the layout choice in createItemViewHolder never depends
     * on position.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
