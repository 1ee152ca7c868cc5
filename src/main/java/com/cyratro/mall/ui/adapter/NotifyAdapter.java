/*
 * Binds messages into a recycler list with title, push time and content, plus a dot when readFlg
 * is 0. A tap on a row goes to the listener set by setOnItemClickListener, which gets the item and
 * the holder's position at the time of the tap.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.MessageListData;

/**
 * Messages of one channel: title, time and text, with a dot while unread (readFlg 0). A tap
 * reports the message and its position in the items.
 */
public class NotifyAdapter extends BaseRecyclerAdapter<MessageListData> {
    private OnItemClickListener itemClickListener;

    public NotifyAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_notify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, final MessageListData data) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTitle.setText(data.getTitle());
        holder.tvTime.setText(data.getPushTime());
        holder.tvContent.setText(data.getContent());
        // Only readFlg 0 shows the dot; any other value hides it.
        holder.viewUnread.setVisibility(data.getReadFlg() == 0 ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind so a recycled row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (itemClickListener != null) {
                    // getAdapterPosition is read when the tap happens, so it follows any moves
                    // made after binding.
                    itemClickListener.onItemClick(data, holder.getAdapterPosition());
                }
            }
        });
    }

    class ViewHolder extends HeaderViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        View viewUnread;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            viewUnread = view.findViewById(R.id.view_unread);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageListData data, int position);
    }
}
