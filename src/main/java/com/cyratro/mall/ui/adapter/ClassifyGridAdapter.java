/*
 * Shows one page of a BusinessTypeData list in a grid, mapping each cell position to the index
 * position + page × pageSize of the full items list. getCount, getItem, getItemId and getView all
 * use that mapping, so page and pageSize together pick the slice shown.
 */
package com.cyratro.mall.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.BusinessTypeData;

public class ClassifyGridAdapter extends BaseListAdapter {


    private int page;
    private int pageSize;


    protected ClassifyGridAdapter() {
        super(null);
    }

    @Override
    public Object getItem(int position) {
        return getClassifyItem(position);
    }

    @Override
    public int getCount() {
        // Returns a full page unless the page is the last one. For example, with 10 items and
        // pageSize 4, page 0 gives 4 and page 2 gives 10 − 8 = 2.
        return items.size() > (page + 1) * pageSize ? pageSize : (items.size() - page * pageSize);
    }

    public BusinessTypeData getClassifyItem(int position) {
        // For example, pageSize 4, page 2 and position 1 read items index 9.
        return (BusinessTypeData) items.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, so ids stay unique across pages.
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_classify, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        final BusinessTypeData data = getClassifyItem(position);
        ImageLoader.loadImage(context, data.getsIcon(), holder.ivClassifyIcon,R.mipmap.ic_menu_place);
        holder.tvClassifyName.setText(data.getName());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_classify_icon)
        ImageView ivClassifyIcon;
        @BindView(R.id.tv_classify_name)
        TextView tvClassifyName;
        @BindView(R.id.ll_classify)
        LinearLayout llClassify;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
