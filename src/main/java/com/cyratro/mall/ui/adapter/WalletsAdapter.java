/*
 * Binds RechargeData records into item_wallet rows. createItemViewHolder inflates and wraps a row,
 * and bindItemView fills it for each position. A record counts as money in only when in_amount is
 * positive; otherwise its out_amount is shown as money out.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.RechargeData;

/**
 * Wallet records: note, time and the amount, "+" in green for money in and "-" for money out.
 */
public class WalletsAdapter extends BaseRecyclerAdapter<RechargeData> {

    public WalletsAdapter(Context context) {
        super(context);
    }

    /**
     * Every row uses the same layout, so viewType is not consulted. The returned inner ViewHolder
     * is what bindItemView casts back.
     */
    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_wallet, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, RechargeData data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTitle.setText(data.getRemark());
        // Visibility is set in both branches because rows are recycled. A null or empty reason
        // hides the line, and any other reason shows it again.
        if (TextUtils.isEmpty(data.getReason())) {
            holder.tvReason.setVisibility(View.GONE);
        } else {
            holder.tvReason.setVisibility(View.VISIBLE);
            holder.tvReason.setText(data.getReason());
        }
        // Null parts become empty strings so the text never reads "null". For example, week "Mon"
        // and paytime "10:00" give "Mon 10:00", and a null week gives just "10:00".
        String week = data.getWeek() == null ? "" : data.getWeek() + " ";
        holder.tvTime.setText(week + (data.getPaytime() == null ? "" : data.getPaytime()));
        // An in_amount of 0 falls to the else branch and shows "-" with out_amount. Text colour is
        // set in both branches so a recycled row does not stay green.
        if (data.getIn_amount() > 0) {
            holder.tvAmount.setText("+" + PriceFormatter.format(data.getIn_amount()));
            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.light_green));
        } else {
            holder.tvAmount.setText("-" + PriceFormatter.format(data.getOut_amount()));
            holder.tvAmount.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * Extends HeaderViewHolder, the holder type the base adapter passes around, and caches the
     * four text views of one row.
     */
    class ViewHolder extends HeaderViewHolder {
        TextView tvTitle;
        TextView tvReason;
        TextView tvTime;
        TextView tvAmount;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvReason = (TextView) view.findViewById(R.id.tv_reason);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        }
    }
}
