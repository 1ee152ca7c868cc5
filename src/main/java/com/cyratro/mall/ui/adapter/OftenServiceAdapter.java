/*
 * Shows a list of frequently used services, each row with a name and an icon resource. Only the
 * third row (position 2) also carries a status badge, driven by a status string set from outside.
 * setStatus stores the string and redraws the whole list so the badge updates. Rows are recycled
 * through a holder kept in the view's tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.OftenServiceData;

/**
 * 常用服务的item
 */
public class OftenServiceAdapter extends BaseListAdapter<OftenServiceData> {
    /**
     * Null or empty means no badge; only the third row reads it.
     */
    private String status;

    public OftenServiceAdapter(Context context) {
        super(context);
    }


    public void setStatus(String status) {
        this.status = status;
        // Redraws every row, although only position 2 uses the status.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OftenServiceHolder holder;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_often_service, parent, false);
            holder = new OftenServiceHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OftenServiceHolder) convertView.getTag();
        }
        OftenServiceData item = getItem(position);
        holder.nameView.setText(item.getName());
        // getImage supplies a drawable resource id rather than a URL.
        holder.iconView.setImageResource(item.getImage());

        // Rows other than position 2 never touch the status view, so it keeps its inflated state
        // there.
        if (position == 2) {
            if (!TextUtils.isEmpty(status)) {
                holder.statusView.setVisibility(View.VISIBLE);
                // The three known codes map to approved, pending-review and to-be-completed
                // labels. Approved and pending share one background, while to-be-completed uses
                // another. An unknown code shows the badge with its previous text.
                switch (status) {
                    case "NORMAL":
                        holder.statusView.setText("审核通过");
                        holder.statusView.setBackgroundResource(R.drawable.bg_invoice_status_finish);
                        break;
                    case "ASKFOR":
                        holder.statusView.setText("待审核");
                        holder.statusView.setBackgroundResource(R.drawable.bg_invoice_status_finish);
                        break;
                    case "EMPTY":
                        holder.statusView.setText("待完善");
                        holder.statusView.setBackgroundResource(R.drawable.bg_invoice_status);
                        break;
                }
            } else {
                // An empty or null status hides the badge on the third row.
                holder.statusView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class OftenServiceHolder {
        TextView nameView, statusView;
        ImageView iconView;

        public OftenServiceHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            statusView = (TextView) convertView.findViewById(R.id.tv_status);
            iconView = (ImageView) convertView.findViewById(R.id.image);
        }
    }
}
