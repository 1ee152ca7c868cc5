/*
 * Fills the quarterly contract drop-down rows. getView reuses row views through a ViewHolder kept
 * in the view's tag. It writes the quarter label from getNodeName and the start and end dates as
 * "(yyyy.MM.dd~yyyy.MM.dd)". It colors both texts by the item's checked flag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.ContractData;

import java.text.ParseException;

/**
 * Rows of the quarterly contract drop-down: the quarter and its date range. The checked contract
 * is drawn in the foreground color.
 */
public class ContractAdapter extends BaseListAdapter<ContractData> {

    public ContractAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view is inflated only when convertView is null, and otherwise
        // its tagged holder is reused.
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_contract, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContractData data = getItem(position);
        holder.nodeView.setText(getNodeName(data.getRebateNode()));
        // If either date cannot be parsed, formatDate throws ParseException and the date line is
        // left blank instead.
        try {
            holder.dateView.setText("(" + UserUtils.formatDate(data.getStartDate(), "yyyy.MM.dd")
                    + "~" + UserUtils.formatDate(data.getEndDate(), "yyyy.MM.dd") + ")");
        } catch (ParseException e) {
            holder.dateView.setText("");
        }
        // The color is set on every bind because a recycled row may still carry the checked color
        // of another item.
        int color = context.getResources().getColor(data.isChecked() ? R.color.foreground : R.color.black);
        holder.nodeView.setTextColor(color);
        holder.dateView.setTextColor(color);
        return convertView;
    }

    /**
     * The codes FIRST to FOURTH map to the Chinese labels for the first to fourth quarter. Null
     * gives an empty string, and any other code is shown as it is.
     */
    private String getNodeName(String rebateNode) {
        if (rebateNode == null) {
            return "";
        }
        switch (rebateNode) {
            case "FIRST":
                return "第一季度";
            case "SECOND":
                return "第二季度";
            case "THIRD":
                return "第三季度";
            case "FOURTH":
                return "第四季度";
            default:
                return rebateNode;
        }
    }

    static class ViewHolder {
        TextView nodeView;
        TextView dateView;

        public ViewHolder(View view) {
            nodeView = (TextView) view.findViewById(R.id.tv_rebate_node);
            dateView = (TextView) view.findViewById(R.id.tv_rebate_date);
        }
    }
}
