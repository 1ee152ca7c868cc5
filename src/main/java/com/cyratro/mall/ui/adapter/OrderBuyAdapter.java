/*
 * Feeds an expandable list of past orders: each group is one OrderBuyData order with its id and
 * creation time, and each child is one purchased line from its getOrderSaPros list. The list is
 * handed in through setOrderGroups or appended with addOrderGroups, and setKeyword highlights
 * matching text in product titles; each setter calls notifyDataSetChanged so the list redraws.
 * getChildView reuses rows through ChildViewHolder, picks one of three price layouts, shows order
 * totals only on the last child of a group and builds a promotion line through
 * getMarketActiveText. Clicks go to two listener interfaces that the caller sets.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.OrderBuyData;

import java.util.List;

/**
 * @ClassName: OrderBuyAdapter
 * @Description: 历史订单列表的适配器
 */
public class OrderBuyAdapter extends BaseExpandableListAdapter {
    Context context;
    List<OrderBuyData> orderGroups;

    /**
     * An empty keyword means no highlighting; TextUtils.isEmpty in getChildView treats null the
     * same way.
     */
    private String keyword = "";
    private LayoutInflater inflater;
    /**
     * Callback for the per-item button of a child row; it receives that row's purchased line.
     */
    public interface OnShopButtonClickListener{
       public void onShopButtonClick(OrderBuyData.OrderSaProsBean order);
    }
    private OnShopButtonClickListener shopButtonListener;

    /**
     * Callback for the all-in button of a child row; it receives every line of that row's order.
     */
    public interface OnAllInClickListener{
       public void onAllIn(List<OrderBuyData.OrderSaProsBean> orderSaPros);
    }
    private OnAllInClickListener allInListener;

    public OrderBuyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 搜索关键字
     */
    public void setKeyword(String keyword) {
        // The redraw lets visible titles pick up or drop the highlight at once.
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void setOrderGroups(List<OrderBuyData> orderGroups) {
        // Keeps the caller's list object itself, so later addOrderGroups calls append into that
        // same list.
        this.orderGroups = orderGroups;
        notifyDataSetChanged();
    }

    public List<OrderBuyData> getOrderGroups() {
        return orderGroups;
    }

    public void addOrderGroups(List<OrderBuyData> list){
        // Appends only when a list is already set and the new page is non-empty; with no list set
        // the new items are not kept, though the redraw still happens.
        if (orderGroups!=null&&list!=null&&!list.isEmpty()) {
            orderGroups.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return orderGroups != null ? orderGroups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null order at a position counts as zero children; a position outside the list throws
        // from List.get.
        if (orderGroups != null) {
            OrderBuyData productGroup = orderGroups.get(groupPosition);
            if (productGroup != null) {
                return productGroup.getOrderSaPros().size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderGroups != null ? orderGroups.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (orderGroups != null) {
            OrderBuyData productGroup = orderGroups.get(groupPosition);
            if (productGroup != null) {
                return productGroup.getOrderSaPros().get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {

        // Delegating to the base class keeps every child row on a single view type, so any
        // recycled child row can be reused for any child.
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated, and its holder stored as the tag, only when the list offers no
        // recycled view; otherwise the holder from the recycled row is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_group_order_buy, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final OrderBuyData group = (OrderBuyData) getGroup(groupPosition);
        // The header shows the order id after a fixed label, and the creation time as the order
        // supplies it.
        holder.tvOrderBuyTitle.setText("订单号："+ group.getOrderId());
        holder.tvOrderBuyDate.setText(group.getCreateTime());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_child_order_buy, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Rows are recycled, so each branch below sets visibility in both directions; leaving one
        // out would show state left over from an earlier row.
        final OrderBuyData.OrderSaProsBean child = (OrderBuyData.OrderSaProsBean) getChild(groupPosition, childPosition);

        //商品图片
        if (child!=null&&child.getProductUnit()!=null&&child.getProductUnit().getProduct()!=null) {
            ImageLoader.load(context, child.getProductUnit().getProduct().getMainImg(), holder.ivProduct, R.mipmap.ic_product_place);
        }

        //标题与颜色
        if (TextUtils.isEmpty(keyword)) {
            if (child!=null&&child.getProductUnit()!=null&&child.getProductUnit().getProduct()!=null) {
                holder.tvTitle.setText(child.getProductUnit().getProduct().getName());
            }
        } else {
            // With a keyword, every occurrence of it in the product name is replaced by the
            // fuzzy_title string formatted with that keyword, and the result is parsed as HTML.
            // For keyword "tea" and name "green tea tin", only "tea" is swapped for the formatted
            // text. The match is case-sensitive, as String.replace is.
            String fuzzyTitle = context.getResources().getString(R.string.fuzzy_title, keyword);
            if (child!=null&&child.getProductUnit()!=null&&child.getProductUnit().getProduct()!=null) {
                String title = child.getProductUnit().getProduct().getName();
                title = title.replace(keyword, fuzzyTitle);
                holder.tvTitle.setText(Html.fromHtml(title));
            }
        }
        holder.tvSpec.setText(child.getProductUnit() != null ? child.getProductUnit().getGuige() : "");
        holder.tvPcount.setText("x" + child.getPcount());

        //设置价格
        OrderBuyData.OrderSaProsBean.ProductUnitBean.UnitPriceBean price = child.getProductUnit() != null ? child.getProductUnit().getPrice() : null;
        // A missing unit or price makes the current price 0.
        double finallyPrice = price != null ? price.getFinallyPrice() : 0; //当前实际价格
        // There are three layouts. A non-gift line whose paid price equals the current price shows
        // one price. A non-gift line with a different price shows paid and current price side by
        // side with the gift tag hidden, for example paid 12.5 and now 10.0. A gift line shows 0.0
        // as the paid price next to the current price, with the gift tag shown.
        if (child.getGiftFlg() == 0) {
            double buyPrice = child.getPrice();//购买价格
            if (buyPrice == finallyPrice) {
                holder.llActivePrice.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(finallyPrice))));
            } else {
                holder.llActivePrice.setVisibility(View.VISIBLE);
                holder.tvGift.setVisibility(View.GONE);
                holder.tvPrice.setVisibility(View.GONE);
                holder.tvBuyPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(buyPrice))));
                holder.tvNowPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(finallyPrice))));
            }
        } else {
            holder.llActivePrice.setVisibility(View.VISIBLE);
            holder.tvGift.setVisibility(View.VISIBLE);
            holder.tvPrice.setVisibility(View.GONE);
            holder.tvBuyPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(0.0))));
            holder.tvNowPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(finallyPrice))));
        }

        //设置bottom显示，最后一个item需要显示总价
        if (getChildrenCount(groupPosition) == childPosition + 1) {
            holder.llBottom.setVisibility(View.VISIBLE);
            OrderBuyData group = (OrderBuyData) getGroup(groupPosition);
            int orderSaProsSize = group.getOrderSaPros().size();
            holder.tvOrderBuyTotalPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(group.getTotalprice()))));
            int count = 0;
            for (OrderBuyData.OrderSaProsBean orderSaPro : group.getOrderSaPros()) {
                count = count + orderSaPro.getPcount();
            }
            holder.tvOrderBuyTotalNum.setText("共"+orderSaProsSize +"种商品  数量："+count );
        } else {
            holder.llBottom.setVisibility(View.GONE);
        }

        //商品后面的优惠活动
        List<OrderBuyData.OrderSaProsBean.MarketActivesBean> marketActives  = child.getMarketActives();
        // Only the first promotion is shown; a null or empty list hides the promotion line.
        if (marketActives!=null&&marketActives.size()>0) {
            holder.tvActive.setVisibility(View.VISIBLE);
            OrderBuyData.OrderSaProsBean.MarketActivesBean marketActivesBean = marketActives.get(0);
            String marketActiveText = getMarketActiveText(marketActivesBean, child.getProductUnit());
            holder.tvActive.setText(marketActiveText);
        }else{
            holder.tvActive.setVisibility(View.GONE);

        }
        //设置商品按钮点击
        holder.ivShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopButtonListener.onShopButtonClick(child);
            }
        });

        //ALL IN 按钮点击
        holder.tvShopcarAllIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allInListener.onAllIn(((OrderBuyData)getGroup(groupPosition)).getOrderSaPros());
            }
        });

        return convertView;
    }

    /**
     * @Description:获取活动的描述 （满足条件才显示）
     * @param marketActivesBean,productUnitBean
     */
    private String getMarketActiveText(OrderBuyData.OrderSaProsBean.MarketActivesBean marketActivesBean,OrderBuyData.OrderSaProsBean.ProductUnitBean productUnitBean) {
        // Returns an empty string when there is no condition, when the market type matches no
        // case, or when the unit is neither "PRICE" nor "COUNT". Only the first condition is used.
        String text = "";
        List<OrderBuyData.OrderSaProsBean.MarketActivesBean.GiveConditionBean> giveCondition = marketActivesBean.getGiveCondition();
        if (giveCondition==null||giveCondition.size()<=0) {
            return text;
        }
        OrderBuyData.OrderSaProsBean.MarketActivesBean.GiveConditionBean conditionBean = giveCondition.get(0);
        switch (marketActivesBean.getMarketType()) {

            case "DISCOUNT"://折扣
                // The action value is divided by ten, so 85 becomes 8.5; the target value is
                // formatted as a price.
                double discount = conditionBean.getActionValue()/10.0 ;
                text += context.getString(R.string.market_discount_count, PriceFormatter.format(conditionBean.getTargetValue()),discount);
                break;

            case "REDUCE"://满减
                String reduceDefaultString = "";
                // An "EACH" accumulative setting puts the per-each word in front of the text.
                if ("EACH".equals(marketActivesBean.getAccumulative())){
                    reduceDefaultString = "每";
                }
                // With "PRICE" both the target and the reduction are formatted as prices. With
                // "COUNT" the target is passed as is, together with the product's unit, and only
                // the reduction is formatted as a price.
                if ("PRICE".equals(marketActivesBean.getUnit())){
                    text+=context.getString(R.string.market_reduce_price,reduceDefaultString,PriceFormatter.format(conditionBean.getTargetValue()),PriceFormatter.format(conditionBean.getActionValue()));
                }else if ("COUNT".equals(marketActivesBean.getUnit())){
                    text+=context.getString(R.string.market_reduce_count,reduceDefaultString,conditionBean.getTargetValue(),productUnitBean.getUnit(),PriceFormatter.format(conditionBean.getActionValue()));
                }
                break;

            case "GIFT"://赠品
                String giftDefaultString = "";
                String giftUnitString;
                if ("EACH".equals(marketActivesBean.getAccumulative())) {
                    giftDefaultString = "每";
                }
                // The gift is counted in the product's own unit when the condition's product
                // number equals this product's number; otherwise a fixed gift word is used.
                if (productUnitBean.getProduct().getPno().equals(conditionBean.getPno())){
                    giftUnitString = productUnitBean.getUnit();
                }else{
                    giftUnitString = "个赠品";
                }
                if ("PRICE".equals(marketActivesBean.getUnit())) {
                    text += context.getString(R.string.market_gift_price, giftDefaultString, PriceFormatter.format(conditionBean.getTargetValue()),conditionBean.getActionValue(),giftUnitString );
                } else if ("COUNT".equals(marketActivesBean.getUnit())) {
                    text += context.getString(R.string.market_gift_count, giftDefaultString, conditionBean.getTargetValue(), productUnitBean.getUnit(),conditionBean.getActionValue(),giftUnitString);
                }

                break;
        }
        return text;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The item button's click handler calls this listener directly, so set it before rows can be
     * clicked.
     */
    public void setShopButtonListener(OnShopButtonClickListener listener) {
        this.shopButtonListener = listener;
    }

    /**
     * The all-in button's click handler calls this listener directly, so set it before rows can be
     * clicked.
     */
    public void setAllInListener(OnAllInClickListener listener) {
        this.allInListener = listener;
    }


    /**
     * ButterKnife.bind fills these fields through OrderBuyAdapter$GroupViewHolder_ViewBinding,
     * which assigns them from the same package, so they are not private.
     */
    static class GroupViewHolder {
        @BindView(R.id.tv_order_buy_title)
        TextView tvOrderBuyTitle;
        @BindView(R.id.tv_order_buy_date)
        TextView tvOrderBuyDate;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind fills these fields through OrderBuyAdapter$ChildViewHolder_ViewBinding;
     * every id listed must exist in the child row layout or binding fails.
     */
    static class ChildViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_pcount)
        TextView tvPcount;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_active_price)
        LinearLayout llActivePrice;
        @BindView(R.id.tv_buy_price)
        TextView tvBuyPrice;
        @BindView(R.id.tv_now_price)
        TextView tvNowPrice;
        @BindView(R.id.iv_shop_button)
        ImageView ivShopButton;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;
        @BindView(R.id.tv_order_buy_totalPrice)
        TextView tvOrderBuyTotalPrice;
        @BindView(R.id.tv_order_buy_totalNum)
        TextView tvOrderBuyTotalNum;
        @BindView(R.id.tv_shopcar_allIn)
        TextView tvShopcarAllIn;
        @BindView(R.id.tv_active)
        TextView tvActive;
        @BindView(R.id.tv_gift)
        TextView tvGift;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
