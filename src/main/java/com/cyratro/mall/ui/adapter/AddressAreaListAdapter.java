/*
 * Lists TypeAddressData.City entries by name using the item_address_group row layout, reusing each
 * row view through the ViewHolder kept in its tag.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.TypeAddressData;

public class AddressAreaListAdapter extends BaseListAdapter<TypeAddressData.City> {
    public AddressAreaListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_address_group, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = ((ViewHolder) convertView.getTag());
        }

        // A null item leaves the recycled row's previous text in place.
        TypeAddressData.City item = getItem(position);
        if (item != null) {
            // This runs on every bound row, so the category label stays hidden in this list and
            // only the city name shows.
            vh.tvCatagory.setVisibility(View.GONE);
            vh.tvCityName.setText(item.getName());
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_catagory)
        TextView tvCatagory;
        @BindView(R.id.tv_city_name)
        TextView tvCityName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
