/*
 * Shows order messages in a list, one item_sale row per OrderMsgData. The base adapter asks
 * createItemViewHolder for a holder, whose constructor binds its annotated views. It then calls
 * bindItemView to copy the title, creation time and content into that row.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.OrderMsgData;

public class SaleAdapter extends BaseRecyclerAdapter<OrderMsgData> {

	public SaleAdapter(Context context) {
		super(context);
	}

	@Override
	protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the list adds the row to the parent itself; the parent is
		// passed only so the row's layout params resolve.
		View view = inflater.inflate(R.layout.item_sale, parent, false);
		return new NumberViewHolder(view);
	}

	@Override
	protected void bindItemView(HeaderViewHolder viewHolder, int position, OrderMsgData data) {
		// Assumes the holder came from createItemViewHolder; any other HeaderViewHolder would fail
		// this cast.
		NumberViewHolder holder = (NumberViewHolder) viewHolder;
		holder.tvTitle.setText(data.getTitle());
		holder.tvTime.setText(data.getCreate_time());

		holder.tvNoticeContent.setText(data.getContent());

	}

	class NumberViewHolder extends BaseRecyclerAdapter<OrderMsgData>.HeaderViewHolder {


		@BindView(R.id.tv_time)
		TextView tvTime;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_notice_content)
		TextView tvNoticeContent;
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
