/*
 * Lists the text paragraphs of a FAQ answer, one TextView row per string. On reuse, the row's
 * TextView is taken from its tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;

/**
 * Paragraphs of one FAQ answer, one row each.
 */
public class NormalQuestionDetailAdapter extends BaseListAdapter<String> {

    public NormalQuestionDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView contentView;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_normal_question_detail, parent, false);
            contentView = (TextView) convertView.findViewById(R.id.tv_content);
            // The tag holds the TextView itself, so no separate holder class is needed.
            convertView.setTag(contentView);
        } else {
            contentView = (TextView) convertView.getTag();
        }
        contentView.setText(getItem(position));
        return convertView;
    }
}
