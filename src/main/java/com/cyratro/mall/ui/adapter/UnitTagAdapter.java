/*
 * Binds each product unit option to a tag view showing its unit name and its guige value, and
 * marks the tag's frame selected from the item's flag. A holder kept in the view's tag lets a
 * recycled view skip the child lookups, so every bind resets all shown values.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.ProductUnitsData;

public class UnitTagAdapter extends BaseListAdapter<ProductUnitsData> {

    public UnitTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UnitViewHolder holder = null;
        // Inflate and look up children only for a fresh view; otherwise reuse the holder stored in
        // its tag.
        if (convertView == null) {
            LayoutInflater inflater = getInflater(context);
            convertView = inflater.inflate(R.layout.layout_tagflow_unit, parent, false);
            holder = new UnitViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UnitViewHolder) convertView.getTag();
        }
        ProductUnitsData data = getItem(position);
        // Set explicitly either way, since a recycled view keeps the previous item's selected
        // state.
        if(data.isSelected()){
            holder.frame.setSelected(true);
        }else {
            holder.frame.setSelected(false);
        }
        // guideView gets the guige value and nameView the unit name.
        holder.guideView.setText(data.getGuige());
        holder.nameView.setText(data.getUnit());
        return convertView;
    }

    static class UnitViewHolder {
        LinearLayout frame;
        LinearLayout unitFrame;
        TextView nameView;
        TextView guideView;

        public UnitViewHolder(View view) {
            frame = (LinearLayout) view.findViewById(R.id.ll_tag_frame);
            unitFrame = (LinearLayout) view.findViewById(R.id.ll_unit_frame);
            nameView = (TextView) view.findViewById(R.id.tv_unit_name);
            guideView = (TextView) view.findViewById(R.id.tv_unit_guide);
        }
    }
}
