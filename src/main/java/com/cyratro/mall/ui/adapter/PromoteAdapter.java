/*
 * Lists promoted products, with each row showing one PromoteProductData. The base adapter inflates
 * each row through createItemViewHolder, and ButterKnife fills the resulting ViewHolder.
 * bindItemView then loads the product image and writes the current and original prices, with the
 * original price struck through.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.PromoteData;

/**
 * <pre>
 *      desc  : 促销商品列表Adapter.
 * </pre>
 */

public class PromoteAdapter extends BaseRecyclerAdapter<PromoteData.PromoteProductData> {
    private Context mContext;

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_promote_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, PromoteData.PromoteProductData data) {
        ViewHolder holder = (ViewHolder) viewHolder;

        ImageLoader.loadImage(mContext, data.getMainimg(), holder.ivProduct, R.mipmap.ic_product_place);
        // The current price comes from getT_price and the original from getA_price, and both go
        // through the same price_float_format string resource.
        holder.tvCurrPrice.setText(mContext.getString(R.string.price_float_format, data.getT_price()));
        holder.tvOrigPrice.setText(mContext.getString(R.string.price_float_format, data.getA_price()));
        // setFlags replaces the paint's whole flag set and leaves only strike-through and
        // antialiasing, so the original price is drawn crossed out.
        holder.tvOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.tvOrigPrice.getPaint().setAntiAlias(true);
    }

    protected PromoteAdapter() {
        super(null);
    }

    class ViewHolder extends HeaderViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_curr_price)
        TextView tvCurrPrice;
        @BindView(R.id.tv_origi_price)
        TextView tvOrigPrice;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
