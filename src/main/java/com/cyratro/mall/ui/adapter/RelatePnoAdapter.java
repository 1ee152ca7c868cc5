/*
 * Binds each related item to a tag cell from layout_tagflow_pnos, with its pid as the label and
 * its selected flag shown through the frame. Cells are recycled through a PnoViewHolder kept in
 * the view's tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.ProductDetailData;

/**
 * Tag cells for the older related-item list (ProductDetailData.RelatePnosBean). The selected item
 * is drawn through the frame's selected state, as in PnoTagAdapter.
 */
public class RelatePnoAdapter extends BaseListAdapter<ProductDetailData.RelatePnosBean> {

    public RelatePnoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell gets its holder stored in the tag, and a recycled one reads it back, so the
        // view lookups run once per inflated cell.
        PnoViewHolder holder;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.layout_tagflow_pnos, parent, false);
            holder = new PnoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PnoViewHolder) convertView.getTag();
        }
        ProductDetailData.RelatePnosBean data = getItem(position);
        // The selected state is written on every bind, true or false, so a recycled cell never
        // keeps the highlight of the item it showed before.
        holder.frame.setSelected(data.isSelected());
        holder.nameView.setText(data.getPid());
        return convertView;
    }

    /**
     * Caches the frame and label lookups for one inflated cell.
     */
    static class PnoViewHolder {
        LinearLayout frame;
        TextView nameView;

        public PnoViewHolder(View view) {
            frame = (LinearLayout) view.findViewById(R.id.ll_pnos_frame);
            nameView = (TextView) view.findViewById(R.id.tv_pnos_name);
        }
    }
}
