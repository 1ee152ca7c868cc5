/*
 * Binds business types into a grid, one cell each, loading the icon with a menu placeholder and
 * writing the name under it.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.BusinessTypeData;

/**
 * Home menu grid: one cell per business type, its icon above its name.
 */
public class NewClassifyAdapter extends BaseRecyclerAdapter<BusinessTypeData> {

    public NewClassifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_classify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, BusinessTypeData data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The placeholder is shown while the icon loads or when it cannot be loaded.
        ImageLoader.loadImage(context, data.getsIcon(), holder.ivClassifyIcon, R.mipmap.ic_menu_place);
        holder.tvClassifyName.setText(data.getName());
    }

    class ViewHolder extends HeaderViewHolder {
        ImageView ivClassifyIcon;
        TextView tvClassifyName;

        public ViewHolder(View view) {
            super(view);
            ivClassifyIcon = (ImageView) view.findViewById(R.id.iv_classify_icon);
            tvClassifyName = (TextView) view.findViewById(R.id.tv_classify_name);
        }
    }
}
