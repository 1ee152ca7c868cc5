/*
 * Fills a ListView-style tab popup with business type names taken from FollowProductListData and
 * marks one row as selected. getView recycles row views through a ViewHolder kept in the view tag,
 * sets the name, then applies selected or normal styling based on selectedPosition.
 * setSelectedPosition changes that index and redraws every row.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.FollowProductListData;

public class GridTabAdapter extends BaseListAdapter<FollowProductListData> {


    /**
     * Index of the highlighted row. It starts at the first row, and a value outside the item range
     * highlights no row.
     */
    int selectedPosition = 0;
    Context mContext;

    public GridTabAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its holder is stored as the
        // tag so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_tab_popupwindow, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = getItem(position).getBusinessTypeName();
        holder.tvTabName.setText(name);

        // Both branches set the color and the underline visibility, because a recycled view may
        // carry the other state. For example, with selectedPosition 2, row 2 gets the foreground
        // color and a visible line, and every other row gets black text with the line gone.
        if (selectedPosition == position) {
            int color = context.getResources().getColor(R.color.foreground);
            holder.tvTabName.setTextColor(color);
            holder.viewLine.setVisibility(View.VISIBLE);
        } else {
            int color1 = mContext.getResources().getColor(R.color.black);
            holder.tvTabName.setTextColor(color1);
            holder.viewLine.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {

        @BindView(R.id.tv_tabName)
        TextView tvTabName;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
