/*
 * Binds each product unit to a tag cell from layout_tagflow_unit. The guige goes into the guide
 * text, the name text is hidden, and the frame's selected state follows the unit's flag. Cells are
 * recycled through a UnitViewHolder kept in the view's tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.ProductData;

/**
 * Tag cells for the older product units (ProductData.UnitListData), showing the guige. The
 * selected unit is drawn through the frame's selected state, as in UnitTagAdapter.
 */
public class UnitAdapter extends BaseListAdapter<ProductData.UnitListData> {

    public UnitAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitViewHolder holder;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.layout_tagflow_unit, parent, false);
            holder = new UnitViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder) convertView.getTag();
        }
        ProductData.UnitListData data = getItem(position);
        // The selected state is written in both directions on every bind, so a reused cell drops a
        // highlight it had for another unit.
        holder.frame.setSelected(data.isSelected());
        holder.guideView.setText(data.getGuige());
        // The layout also has a name view. It is set GONE on each bind, so only the guige shows in
        // these cells.
        holder.nameView.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the frame and both text views of one inflated cell.
     */
    static class UnitViewHolder {
        LinearLayout frame;
        TextView nameView;
        TextView guideView;

        public UnitViewHolder(View view) {
            frame = (LinearLayout) view.findViewById(R.id.ll_tag_frame);
            nameView = (TextView) view.findViewById(R.id.tv_unit_name);
            guideView = (TextView) view.findViewById(R.id.tv_unit_guide);
        }
    }
}
