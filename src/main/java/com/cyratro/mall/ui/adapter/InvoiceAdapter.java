/*
 * Lists invoices in a ListView, one row per InvoiceData. Each row shows a 1-based sequence number,
 * the invoice number or a dash, the formatted total price, and a status label chosen from the
 * invoice's action code. For the DONE, ERROR and BLUE_FAILED codes the row also shows an operate
 * button. Its click goes to the InvoiceActionListener registered through setListener, either to
 * view the invoice by id or to contact service. Row views are recycled through a ViewHolder stored
 * in the view tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.InvoiceData;

public class InvoiceAdapter extends BaseListAdapter<InvoiceData> {

    /**
     * Receives operate-button clicks, and must be set through setListener before a row with a
     * visible button is tapped.
     */
    private InvoiceActionListener listener;

    public InvoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_invoice, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InvoiceData invoice = getItem(position);

        // The sequence number counts from one, so position 0 shows 1.
        holder.tv_no.setText(String.valueOf(position + 1));
        // TextUtils.isEmpty covers both null and empty invoice numbers, and both show a dash.
        if (TextUtils.isEmpty(invoice.getInvoiceNo())) {
            holder.tv_number.setText("-");
        } else {
            holder.tv_number.setText(invoice.getInvoiceNo());
        }
        holder.tv_price.setText(context.getString(R.string.price_float_format, invoice.getTotalPrice()));
        // WAIT and MAKING share one label and hide the button. A code matching no case sets
        // neither the status text nor the button visibility, so the row keeps what the recycled
        // view last showed.
        switch (invoice.getAction()) {
            case "WAIT":
                holder.tv_status.setText("开票中");
                holder.tv_operate.setVisibility(View.GONE);
                break;
            case "MAKING":
                holder.tv_status.setText("开票中");
                holder.tv_operate.setVisibility(View.GONE);
                break;
            case "DONE":
                holder.tv_status.setText("开票完成");
                holder.tv_operate.setVisibility(View.VISIBLE);
                holder.tv_operate.setText("查看");
                break;
            case "ERROR":
                holder.tv_status.setText("开票失败");
                holder.tv_operate.setVisibility(View.VISIBLE);
                holder.tv_operate.setText("联系客服");
                break;
            case "BLUE_FAILED":
                holder.tv_status.setText("重开失败");
                holder.tv_operate.setVisibility(View.VISIBLE);
                holder.tv_operate.setText("联系客服");
                break;
        }
        // Each bind attaches a new listener that captures this row's invoice, so a recycled view
        // never acts on the invoice of an earlier row.
        holder.tv_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is checked again at click time. For WAIT or MAKING the click does
                // nothing, and the button is hidden for those codes anyway.
                if (invoice.getAction().equals("DONE")) {
                    listener.onViewInvoice(invoice.getId());
                } else if (invoice.getAction().equals("ERROR") || invoice.getAction().equals("BLUE_FAILED")) {
                    listener.onContactService();
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_no)
        TextView tv_no;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_operate)
        TextView tv_operate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void setListener(InvoiceActionListener listener) {
        this.listener = listener;
    }

    /**
     * onViewInvoice receives the id of a DONE invoice, and onContactService fires for ERROR and
     * BLUE_FAILED rows.
     */
    public interface InvoiceActionListener {
        public void onViewInvoice(String invoiceId);

        public void onContactService();
    }


}
