/*
 * Shows logistics entries in a RecyclerView, one string per row. Rows are inflated from
 * item_logistics and held by NumberViewHolder, but bindItemView only writes the string into the
 * title. The time, notice, container and image views are bound yet keep whatever the layout or a
 * recycled row left in them.
 */
package com.cyratro.mall.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;

public class LogisticsAdapter extends BaseRecyclerAdapter<String> {


    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_logistics, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, String item) {
        LogisticsAdapter.NumberViewHolder holder = (LogisticsAdapter.NumberViewHolder) viewHolder;
        // Only the title changes per row.
        holder.tvTitle.setText(item);

    }

    /**
     * The constructor is protected, so only this package or a subclass can create instances. No
     * context is handed to the base class.
     */
    protected LogisticsAdapter() {
        super(null);

    }


    class NumberViewHolder extends HeaderViewHolder {

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_notice)
        TextView tvNotice;
        @BindView(R.id.ll_into)
        LinearLayout llInto;
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public NumberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
