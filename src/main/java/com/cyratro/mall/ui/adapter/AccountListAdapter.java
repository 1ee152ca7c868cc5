/*
 * Fills a list of PayAccountData rows with a numbered heading, account name, bank and account
 * number, and hands the three formatted lines to a CopyListener when a row's copy area is clicked.
 * Rows are recycled: the first use of a view inflates item_account and stores a ViewHolder in its
 * tag, and later uses read it back.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.PayAccountData;

public class AccountListAdapter extends BaseListAdapter<PayAccountData> {
    /**
     * Receives the copy text. It is set through setListener and must be set before any copy area
     * is clicked, since onClick calls it without a check.
     */
    private CopyListener listener;
    public AccountListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_account, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final PayAccountData item = getItem(position);
        if (item != null) {
            // position is zero-based, so the first row is shown as 1.
            vh.tvAccountNum.setText(context.getResources().getString(R.string.account_num, position+1));
            vh.tvAccountName.setText(context.getResources().getString(R.string.account_name,item.getAccountName()));
            vh.tvBankName.setText(context.getResources().getString(R.string.bank_name, item.getAccountBank()));
            vh.tvAccount.setText(context.getResources().getString(R.string.account_bank, item.getAccountNo()));
            // The text is read back after formatting, so the copied lines carry whatever labels
            // the string resources add around the raw values.
            final String accountNameText = vh.tvAccountName.getText().toString();
            final String bankNameText = vh.tvBankName.getText().toString();
            final String accountText = vh.tvAccount.getText().toString();
            // A new listener is set on every bind, so a recycled row copies its current item
            // rather than the one it showed before.
            vh.llCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCopy(accountNameText+"\n"+bankNameText+"\n"+accountText);
                }
            });
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_account_num)
        TextView tvAccountNum;
        @BindView(R.id.ll_copy)
        LinearLayout llCopy;
        @BindView(R.id.tv_account_name)
        TextView tvAccountName;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_account)
        TextView tvAccount;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface CopyListener{
        void onCopy(String data);
    }

    public void setListener(CopyListener listener) {
        this.listener = listener;
    }
}
