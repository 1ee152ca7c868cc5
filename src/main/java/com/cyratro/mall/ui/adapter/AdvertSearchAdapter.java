/*
 * Renders each AdvertData entry as one search-list row using the search-history row layout,
 * showing its keyword and toggling a tag strip by the entry's type. Row views are recycled through
 * a holder kept in the view's tag, so the view lookups run once per inflated row.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.AdvertData;

public class AdvertSearchAdapter extends BaseListAdapter<AdvertData> {
    /**
     * These are compile-time constant strings, which is what lets them serve as case labels in the
     * switch in getView.
     */
    private final String queryType = "QUERY";
    private final String detailType = "DETAIL";
    private final String marketType = "MARKET";

    public AdvertSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdvertSearchHolder holder;
        // With no recycled view, a row is inflated and its holder attached as the tag; otherwise
        // the cached holder is read back.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_new_search_history, parent, false);
            holder = new AdvertSearchHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AdvertSearchHolder) convertView.getTag();
        }
        AdvertData item = getItem(position);
        holder.keywordView.setText(item.getKeyword());
        // A string switch calls hashCode on the value, so a null type throws NullPointerException.
        // A type matching none of the three cases leaves the tag strip with whatever visibility
        // the reused view already had.
        switch (item.getType()) {
            case queryType:
                holder.tagLayout.setVisibility(View.GONE);
                break;
            case detailType:
                holder.tagLayout.setVisibility(View.VISIBLE);
                break;
            case marketType:
                holder.tagLayout.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    /**
     * Caches the keyword text and tag layout of one row so that rebinding does no findViewById
     * calls.
     */
    static class AdvertSearchHolder {
        TextView keywordView;
        LinearLayout tagLayout;

        public AdvertSearchHolder(View convertView) {
            keywordView = (TextView) convertView.findViewById(R.id.tv_history);
            tagLayout = (LinearLayout) convertView.findViewById(R.id.ll_active_tag);
        }
    }
}
