/*
 * Shows the products of an order, with each row holding one OrderDetailData. The base adapter
 * calls createItemViewHolder to inflate a row and wrap it in a ViewHolder, whose widgets
 * ButterKnife fills when it is built. It then calls bindItemView to copy one item's image, name,
 * spec, price and quantity into those widgets.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.PriceFormatter;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.OrderDetailData;

/**
 * <pre>
 *      desc  : 订单商品列表Adapter
 * </pre>
 */

public class ProductListAdapter extends BaseRecyclerAdapter<OrderDetailData> {

    public ProductListAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, OrderDetailData data) {
        ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoader.loadImage(context, data.getMainimg(), holder.imgPro, R.mipmap.ic_product_place);

        holder.tvProName.setText(data.getProduct_name());
        holder.tvProUnit.setText(data.getGuige());
        // A price of zero hides the price text. Both branches set visibility, so a reused holder
        // that was hidden for a zero-price item shows the price again for a priced one.
        if (data.getPrice() != 0) {
            holder.tvPrice.setVisibility(View.VISIBLE);
            holder.tvPrice.setText(Html.fromHtml(context.getString(R.string.price_string_format, PriceFormatter.format(data.getPrice()))));
        } else {
            holder.tvPrice.setVisibility(View.GONE);
        }
        // The quantity gets an "X " prefix, so a count of 3 reads "X 3".
        holder.tvCount.setText("X " + data.getPcount());
    }

    class ViewHolder extends HeaderViewHolder {
        @BindView(R.id.img_pro)
        ImageView imgPro;
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_pro_name)
        TextView tvProName;
        @BindView(R.id.tv_pro_unit)
        TextView tvProUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view. Construction fails at once if the
            // layout lacks one of the bound ids.
            ButterKnife.bind(this, view);
        }
    }
}
