/*
 * Binds each related product number to a tag view, marking the tag's frame selected according to
 * the item's own selected flag. Views are reused through a holder kept in the view's tag, so each
 * bind sets every shown value again.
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
import com.cyratro.mall.entity.ProductDetailData;

public class PnoTagAdapter extends BaseListAdapter<ProductDetailData.RelatePnoData> {

    public PnoTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PnoViewHolder holder = null;
        // A new view is inflated and its child views looked up once; a recycled view brings its
        // holder back from its tag.
        if (convertView == null) {
            LayoutInflater inflater = getInflater(context);
            convertView = inflater.inflate(R.layout.layout_tagflow_pnos, parent, false);
            holder = new PnoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PnoViewHolder) convertView.getTag();
        }
        ProductDetailData.RelatePnoData data = getItem(position);
        // Both branches are needed because a recycled view keeps the selected state of the item it
        // showed before.
        if(data.isSelected()){
            holder.frame.setSelected(true);
        }else {
            holder.frame.setSelected(false);
        }
        holder.nameView.setText(data.getRelatePno());
        return convertView;
    }

    static class PnoViewHolder {
        LinearLayout frame;
        TextView nameView;

        public PnoViewHolder(View view) {
            frame = (LinearLayout) view.findViewById(R.id.ll_pnos_frame);
            nameView = (TextView) view.findViewById(R.id.tv_pnos_name);
        }
    }
}
