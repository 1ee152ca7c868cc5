/*
 * Lists saved delivery addresses in a RecyclerView, showing name, mobile and the full address
 * joined from province, city, area and street text. The default address, where isDefault equals 1,
 * gets a small tag-style label in front of its text. Tapping edit posts the address on the default
 * EventBus under the tag event_address_edit, and subscribers handle it. When constructed with
 * showChoose, each row also shows an icon that is filled for the address whose id matches the one
 * held by AppContext.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseRecyclerAdapter;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.ui.widget.GradientTagSpan;

import org.simple.eventbus.EventBus;

public class ManageAddressAdapter extends BaseRecyclerAdapter<NewAddressData> {

    private Context mContext;
    /**
     * Fixed at construction, this decides for every row whether the choose icon appears.
     */
    private boolean showChoose;

    public ManageAddressAdapter(Context context, boolean showChoose) {
        super(context);
        this.mContext = context;
        this.showChoose = showChoose;
    }

    @Override
    protected HeaderViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.item_manageaddress, parent, false);
        return new NumberViewHolder(view);
    }

    @Override
    protected void bindItemView(HeaderViewHolder viewHolder, int position, final NewAddressData address) {
        NumberViewHolder holder = (NumberViewHolder) viewHolder;
        holder.tvName.setText(address.getName());
        holder.tvMobile.setText(address.getMobile());
        if (address.getIsDefault() == 1) {
            int color[] = {context.getResources().getColor(R.color.invoice_info_status_bg_finish), context.getResources().getColor(R.color.invoice_info_status_bg_finish)};
            // Default address: prefix the text with a tag-styled label
            String addressHeader = "默认";
            String addressContent = address.getProvince() + address.getCity() + address.getArea() + address.getAddress();
            // A space separates the label from the address. The spans below cover only the label's
            // characters, index 0 up to its length of 2, so the space and the address stay
            // unstyled.
            String temp = addressHeader + " " + addressContent;
            SpannableString ss = new SpannableString(temp);
            int textColor = context.getResources().getColor(R.color.light_green);
            // GradientTagSpan receives a two-entry color array, here the same resource color
            // twice, along with the value 8 and the light_green text color. How it draws is
            // defined in that class.
            GradientTagSpan tagSpan = new GradientTagSpan(color, 8, textColor);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // edge.
            ss.setSpan(tagSpan, 0, addressHeader.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size is 10 with dip set to true, so the label scales with screen density.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
            ss.setSpan(sizeSpan, 0, addressHeader.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvAddress.setText(ss);
        } else {
            String addressContent = address.getProvince() + address.getCity() + address.getArea() + address.getAddress();
            holder.tvAddress.setText(addressContent);
        }

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted object is the address captured for this row. Each bind attaches a
                // fresh listener, so a recycled holder always sends the row it currently shows.
                EventBus.getDefault().post(address, "event_address_edit");
            }
        });
        if (showChoose) {
            holder.ivChoose.setVisibility(View.VISIBLE);
            // Addresses are compared by id, so a different object for the same address still
            // counts as chosen. When AppContext holds no address, every row shows the unchosen
            // icon.
            if (address != null && AppContext.getInstance().getAddress() != null && address.getId().equals(AppContext.getInstance().getAddress().getId())) {
                holder.ivChoose.setImageResource(R.mipmap.ic_choosed);
            } else {
                holder.ivChoose.setImageResource(R.mipmap.ic_unchoose);
            }
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
        // The separator is hidden only at the final position. For example, when getItemCount()
        // returns 4, only position 3 hides it.
        if (position == getItemCount() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }


    class NumberViewHolder extends HeaderViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.iv_choose)
        ImageView ivChoose;

        public NumberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
