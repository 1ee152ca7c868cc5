/*
 * Shows each CouponData entry as a gift row with product name, spec, count and main image. Rows
 * are recycled through a ViewHolder kept in the view's tag, and every field is rewritten on each
 * bind, so a reused row shows only the current gift.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.CouponData;

/**
 * Gift products the cart has earned: picture, name, spec and the number given.
 */
public class ShopCarGiftAdapter extends BaseListAdapter<CouponData> {

    public ShopCarGiftAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_shopcar_gift, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponData gift = getItem(position);
        holder.tvTitle.setText(gift.getProductName());
        holder.tvSpec.setText(gift.getGuige());
        // The count is appended after "X ", so a gift number of 2 reads "X 2".
        holder.tvCount.setText("X " + gift.getGiftNum());
        // The image is loaded on every bind with R.mipmap.ic_product_place passed as the last
        // argument. This replaces the picture a recycled row carried.
        ImageLoader.load(context, gift.getGiftMainImg(), holder.ivProduct, R.mipmap.ic_product_place);
        return convertView;
    }

    /**
     * Holds the four lookups for one inflated row, so findViewById runs only when the row is
     * created.
     */
    static class ViewHolder {
        ImageView ivProduct;
        TextView tvTitle;
        TextView tvSpec;
        TextView tvCount;

        public ViewHolder(View view) {
            ivProduct = (ImageView) view.findViewById(R.id.iv_product);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvSpec = (TextView) view.findViewById(R.id.tv_spec);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
        }
    }
}
