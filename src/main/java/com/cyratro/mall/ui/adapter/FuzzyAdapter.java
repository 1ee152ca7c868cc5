/*
 * Shows keyword search suggestions in a RecyclerView and highlights the current keyword inside
 * each suggestion's name. Every occurrence of the keyword is replaced with the fuzzy_title string
 * resource filled with that keyword, and the result is rendered as HTML. setKeyword stores the
 * text and forces a full rebind, so every row reflects the keyword most recently set.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.KeywordsData;

public class FuzzyAdapter extends BaseRecyclerAdapter<KeywordsData.DataBean> {


    Context mContext;
    /**
     * Read on every bind and passed to String.replace, which needs a non-null value, so it must be
     * set before rows are bound.
     */
    String keyword;
    public FuzzyAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_search_history, parent, false);
        return new NumberViewHolder(view);
    }


    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, KeywordsData.DataBean item) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;

        // The color is reset on each bind because holders are reused between rows.
        holder.tvFuzzy.setTextColor(mContext.getResources().getColor(R.color.black));
        // Highlight the typed keyword inside the suggestion via the HTML title format
      String keywords = mContext.getResources().getString(R.string.fuzzy_title,keyword);
        // replace swaps every occurrence, so keyword "ab" in the name "abcab" yields two wrapped
        // copies.
        String name = item.getName().replace(keyword, keywords);

        // Html.fromHtml turns the fuzzy_title markup into styled text, and any HTML-like
        // characters in the item name are parsed as well.
        holder.tvFuzzy.setText(Html.fromHtml(name));

    }

    class NumberViewHolder extends HeaderViewHolder {

        @BindView(R.id.tv_history_title)
        TextView tvFuzzy;


        public NumberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
