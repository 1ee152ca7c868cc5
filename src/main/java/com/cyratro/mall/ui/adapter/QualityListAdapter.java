/*
 * Lists quality entries, with each row showing a QualityListData's picture, name, date and type.
 * bindItemView writes those values and stores the item in the holder. A click on the holder's
 * button then posts that stored item on the default EventBus under the tag event_view_quality, so
 * a subscriber decides what happens next.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.QualityListData;

import org.simple.eventbus.EventBus;

/**
 * <pre>
 *      desc  : 质检Adapter
 * </pre>
 */

public class QualityListAdapter extends BaseRecyclerAdapter<QualityListData> {
    private Context mContext;

    public QualityListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_quality_child, parent, false);
        return new QualityListViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, QualityListData data) {
        QualityListViewHolder holder = (QualityListViewHolder) viewHolder;
        // Storing the item here lets onClick post the entry currently shown, since the item
        // changes each time the holder is bound.
        holder.data = data;

        holder.tvProductName.setText(data.getName());
        holder.tvDate.setText(data.getDate());
        // The button label is the item's type text rather than a fixed string.
        holder.btnViewQuality.setText(data.getType());

        ImageLoader.loadImage(mContext, data.getPictureUrl(), holder.ivProduct, R.mipmap.ic_order_place);
    }

    class QualityListViewHolder extends HeaderViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.btn_view_quality)
        Button btnViewQuality;

        /**
         * The item most recently bound to this holder. It stays null until bindItemView first
         * runs.
         */
        private QualityListData data;

        public QualityListViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.btn_view_quality)
        public void onClick(View view) {
            // The post carries a tag, so only subscribers registered for event_view_quality
            // receive the item.
            EventBus.getDefault().post(data, "event_view_quality");
        }
    }
}
