/*
 * Lists order notification messages. Each row shows the title, the creation time, and either an
 * extracted order number or the full message content. createItemViewHolder inflates
 * item_order_notify into a NumberViewHolder, and bindItemView fills it from an OrderMsgData.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.PriceFormatter;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.OrderMsgData;

public class OrderNotifyAdapter extends BaseRecyclerAdapter<OrderMsgData> {

    public OrderNotifyAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_notify, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, OrderMsgData data) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;
        holder.tvTitle.setText(data.getTitle());
        holder.tvTime.setText(data.getCreate_time());
        // When the content contains the order-number label, the lazy regex captures the text
        // between the label with its full-width colon and the next full-width comma. The row then
        // shows only the label and that number. For example, content holding "订单号：A123，" displays
        // "订单号：A123".
        if (data.getContent().contains("订单号")){
            String orderNo = PriceFormatter.findFirstMatch(data.getContent(), "订单号：(.*?)，");
            holder.tvNoticeOrderid.setText("订单号："+orderNo);
        }else {
            // Content without the label is shown in full.
            holder.tvNoticeOrderid.setText(data.getContent());
        }

    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so bindItemView can use them
     * directly.
     */
    class NumberViewHolder extends BaseRecyclerAdapter<OrderMsgData>.HeaderViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_notice_orderid)
        TextView tvNoticeOrderid;
        @BindView(R.id.ll_into)
        LinearLayout llInto;

        public NumberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
