/*
 * Lists past search keywords using the same row layout as the advert search list. The tag strip is
 * always hidden, and rows are recycled through a holder kept in the view's tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.SearchHistoryData;

/**
 * 搜索历史
 */
public class SearchHistoryAdapter extends BaseListAdapter<SearchHistoryData> {
    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The count is taken straight from the backing item list.
        return getItems().size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchHistoryHolder holder;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_new_search_history, parent, false);
            holder = new SearchHistoryHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryHolder) convertView.getTag();
        }
        SearchHistoryData item = getItem(position);
        holder.keywordView.setText(item.getHistory_name());
        // History entries carry no type, so the tag strip that AdvertSearchAdapter toggles is
        // always hidden here, including on reused views.
        holder.tagLayout.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Caches the keyword view and tag strip for one row, so rebinding skips the view lookups.
     */
    static class SearchHistoryHolder{
        TextView keywordView;
        LinearLayout tagLayout;

        public SearchHistoryHolder(View convertView) {
            keywordView = (TextView) convertView.findViewById(R.id.tv_history);
            tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_active_tag);
        }
    }
}
