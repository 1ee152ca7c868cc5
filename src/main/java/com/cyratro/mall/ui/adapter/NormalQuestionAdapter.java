/*
 * Binds FAQ entries into a recycler list, one row per entry, showing only its title.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.NormalQuestionData;

/**
 * FAQ list: one row per question title.
 */
public class NormalQuestionAdapter extends BaseRecyclerAdapter<NormalQuestionData> {

    public NormalQuestionAdapter(Context context) {
        super(context);
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_normal_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, NormalQuestionData data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTitle.setText(data.getTitle());
    }

    class ViewHolder extends HeaderViewHolder {
        TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
