/*
 * Shows a short product list in which each row gets the product name, the first unit's spec and
 * sale price, and the main image. getItemCount caps the rows at six, createItemViewHolder inflates
 * the row layout, and bindItemView fills each row from a ProductData.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.widget.imageview.TouchImageView;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.ProductData;

public class NewProductAdapter extends BaseRecyclerAdapter<ProductData> {

    private Context context;

    public NewProductAdapter(Context context) {
        super(context);
        this.context = context;
    }

    // shows at most six products
    @Override
    public int getItemCount() {
        // A null list gives 0 rows, a list of 10 gives 6, and a list of 4 gives 4. Items past the
        // sixth are never bound.
        return null == items ? 0 : (items.size() <= 6 ? items.size() : 6);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_recomm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, ProductData data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvProductName.setText(data.getName());

        // Only the first unit entry is shown. With an empty unit list, the unit and price views
        // keep whatever text they held before.
        if (data.getUnit_list().size() > 0) {
            ProductData.UnitListData unitListData = data.getUnit_list().get(0);
            holder.tvUnit.setText(context.getString(R.string.unit_count_label, unitListData.getGuige()));
            holder.tvPrice.setText(context.getString(R.string.price_float_format, unitListData.getSaleprice()));
        }
        // The main image is requested for every row, including rows without a unit entry.
        ImageLoader.load(data.getMainimg(), holder.ivProduct, R.mipmap.ic_order_place);
    }

    class ViewHolder extends BaseRecyclerAdapter<ProductData>.HeaderViewHolder {
        @BindView(R.id.iv_product)
        TouchImageView ivProduct;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        /**
         * ButterKnife.bind fills the four fields here, before bindItemView reads them.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
