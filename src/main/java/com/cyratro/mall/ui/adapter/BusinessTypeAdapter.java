/*
 * Lists BusinessTypeData entries as a check box with icons and a name, restoring each row's
 * checked state from its item. A checked change on the box marks the name as selected, so the text
 * follows the box state.
 */
package com.cyratro.mall.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.cyratro.library.util.CheckBoxIconLoader;
import com.cyratro.library.widget.ClickCheckBox;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseListAdapter;
import com.cyratro.mall.entity.BusinessTypeData;

public class BusinessTypeAdapter extends BaseListAdapter<BusinessTypeData> {
    public BusinessTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_business_type, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        BusinessTypeData item = getItem(position);
        vh.tvName.setText(item.getName());
        // The item's gIcon and sIcon values are both handed to CheckBoxIconLoader for this box.
        CheckBoxIconLoader.loadIcons(vh.ivIcon, item.getgIcon(), item.getsIcon());
        // This is set after the icons, and because the listener bound in the ViewHolder watches
        // the box, a change here also updates tvName's selected state.
        vh.ivIcon.setChecked(item.isChecked());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.cbx_icon)
        ClickCheckBox ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * 选中事件
         */
        @OnCheckedChanged(R.id.cbx_icon)
        void onChecked(CompoundButton button, boolean isChecked) {
            tvName.setSelected(isChecked);
        }

    }
}
