/*
 * Shows a list of strings, one text row per item, and reuses row views through a holder kept in
 * each view's tag. The rows at positions 9 and 11 get their own text colors.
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

/**
 * 编辑购物车数量选择器
 */
public class EditNumberAdapter extends BaseListAdapter<String> {

	public EditNumberAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no view to reuse; a reused view gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = getInflater(context).inflate(R.layout.item_editshopcar, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String item = getItem(position);
		holder.tvItemNumber.setText(item);
		// Only positions 9 and 11 change the text color; rows at other positions keep the color
		// their view already has.
		if (position == 9) {
			holder.tvItemNumber.setTextColor(context.getResources().getColor(R.color.hint_gray));
		}
		
		if (position == 11) {
			holder.tvItemNumber.setTextColor(context.getResources().getColor(R.color.foreground));
		}
		
		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter; its field is filled by ButterKnife.bind.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_item_number)
		TextView tvItemNumber;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
