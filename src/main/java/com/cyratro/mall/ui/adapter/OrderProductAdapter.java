/*
 * Lists the products of an order, showing at most three products while collapsed, followed by one
 * footer row with product kind and quantity totals and an expand arrow. The expanded flag and the
 * item list size together decide both the row count and which row is the footer, so getCount,
 * getItemViewType and getView must follow the same rule. setProductCounts fills the totals the
 * footer shows, and toggleExpanded switches between the short and the full list.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.OrderDetailData;

import java.util.Iterator;
import java.util.Map;

public class OrderProductAdapter extends BaseListAdapter<OrderDetailData> {
    private LayoutInflater inflater;
    /**
     * Read by getCount and getItemViewType, so the rows change only when the list next asks the
     * adapter for them.
     */
    public boolean expanded;
    /**
     * Totals shown in the footer; both stay 0 until setProductCounts is given a map.
     */
    public int totalCount, kindCount;

    public OrderProductAdapter(Context context) {
        super(context);
        inflater = getInflater(this.context);
    }

    public void toggleExpanded() {
        expanded = !expanded;
    }

    /**
     * Sums the map's values into totalCount and takes its key count as kindCount, e.g. {a=2, b=3}
     * gives 5 and 2; a null map leaves the earlier totals unchanged.
     */
    public void setProductCounts(Map<String, Integer> countData) {
        if (countData == null) return;
        int totalCount = 0;
        for (Iterator<Map.Entry<String, Integer>> it = countData.entrySet().iterator(); it.hasNext(); ) {
            totalCount += it.next().getValue();
        }
        this.totalCount = totalCount;
        this.kindCount = countData.size();
    }

    /**
     * Two row kinds: 0 for a product, 1 for the expand/collapse footer.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为展开/收起栏：展开或商品不超过三个时位于列表末尾，否则位于第四项
        if (expanded ? getItems().size() == position
                : getItems().size() > 3 ? position == 3 : getItems().size() == position)
            return 1;
        return 0;
    }

    @Override
    public int getCount() {
        // One extra row for the footer; 5 products give 6 rows when expanded but 4 when collapsed,
        // while 2 products give 3 rows either way.
        return expanded || getItems().size() <= 3 ? getItems().size() + 1 : 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Each row is inflated fresh for its type, so a recycled view of the other type is never
        // bound to the wrong layout.
        int type = getItemViewType(position);
        if (type == 0) {
            view = inflater.inflate(R.layout.item_order_product, parent, false);
            ImageView iv_product = (ImageView) view.findViewById(R.id.iv_product);
            TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
            TextView tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            TextView tv_product_unit = (TextView) view.findViewById(R.id.tv_product_unit);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
            // Only type 0 positions reach here, and those lie before the footer position, so the
            // index is within the item list.
            OrderDetailData data = getItem(position);
            ImageLoader.loadImage(context, data.getMainimg(), iv_product, R.mipmap.ic_product_place);
            tv_product_name.setText(data.getProduct_name());
            // A rawFlg of "YES" passes a fixed second label into the unit format string.
            if ("YES".equals(data.getRawFlg())) {
                tv_product_unit.setText(context.getString(R.string.unit_count_label_raw, data.getGuige(), "原料"));
            } else {
                tv_product_unit.setText(context.getString(R.string.unit_count_label, data.getGuige()));
            }
            tv_count.setText("x " + data.getPcount());
            // Gift items (is_gift not 0) show a price formatted from zero and reveal the tag view.
            if (data.getIs_gift() == 0) {
                tv_price.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(data.getPrice()))));
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_price.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(0d))));
                tv_tag.setVisibility(View.VISIBLE);
            }
        } else if (type == 1) {
            view = inflater.inflate(R.layout.layout_split_more, parent, false);
            TextView tv_expand_label = (TextView) view.findViewById(R.id.tv_expand_label);
            ImageView iv_expand_indicate = (ImageView) view.findViewById(R.id.iv_expand_indicate);
            tv_expand_label.setText(context.getString(R.string.product_count, kindCount, totalCount));
            // The arrow appears only with more than three products, since only then does expanding
            // change the list.
            if (getItems().size() > 3) {
                iv_expand_indicate.setVisibility(View.VISIBLE);
            } else {
                iv_expand_indicate.setVisibility(View.GONE);
            }
            // Up arrow while expanded, down arrow while collapsed.
            if (expanded) {
                iv_expand_indicate.setImageResource(R.mipmap.ic_group_up);
            } else {
                iv_expand_indicate.setImageResource(R.mipmap.ic_group_down);
            }
        }
        return view;
    }
}
