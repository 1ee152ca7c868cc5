/*
 * Lists BusinessTypeData entries with a name and icon and highlights at most one row, the one
 * whose index equals selectedPosition. Changing the selection redraws the whole list, and getView
 * then picks the selected or plain background and text colour for each row.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.BusinessTypeData;

public class BusinessAdapter extends BaseListAdapter<BusinessTypeData> {
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    int selectedPosition = -1;

    public BusinessAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // This makes the visible rows rebind; without it the old highlight would stay on screen.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_business, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BusinessTypeData item = getItem(position);
        vh.tvTitle.setText(item.getName());
        // Both branches set the background and the colour, so a recycled view never carries
        // another row's highlight.
        if (selectedPosition == position) {
            vh.linearItem.setBackgroundResource(R.drawable.bg_selected_nm_business);
            vh.tvTitle.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            vh.linearItem.setBackgroundResource(R.drawable.bg_button_white_gray);
            vh.tvTitle.setTextColor(context.getResources().getColor(R.color.dark_gray));
        }
        ImageLoader.loadImage(context,item.getsIcon(),vh.ivBusiness,R.mipmap.ic_product_place);
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.linear_item)
        LinearLayout linearItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_business)
        ImageView ivBusiness;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
