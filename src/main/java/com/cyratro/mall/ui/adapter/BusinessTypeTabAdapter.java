/*
 * Supplies a vertical tab layout with one tab per BusinessTypeData, using the type's name as a
 * fixed-style title. An icon is added only when the type has a non-empty tag, and every tab shares
 * one background selector. setTypes must be called before the tab layout queries it, because the
 * list starts out null.
 */
package com.cyratro.mall.ui.adapter;

import android.text.TextUtils;

import com.cyratro.library.widget.verticaltablayout.adapter.TabAdapter;
import com.cyratro.library.widget.verticaltablayout.widget.TabProperty;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.BusinessTypeData;

import java.util.List;

public class BusinessTypeTabAdapter implements TabAdapter{

    List<BusinessTypeData> types;

    public void setTypes(List<BusinessTypeData> types) {
        this.types = types;
    }

    @Override
    public int getCount() {
        // Reads the list set by setTypes, so calling this before setTypes throws
        // NullPointerException.
        return types.size();
    }

    @Override
    public TabProperty.Icon getTabIcon(int position) {
        final BusinessTypeData data = types.get(position);
        // Builds a 40 by 40 icon with a 10 margin from getgIcon only when getTypeTag is non-empty;
        // otherwise it returns null, and the tab gets no icon.
        return !TextUtils.isEmpty(data.getTypeTag()) ? new TabProperty.Icon.Builder().setIconSize(40, 40).setIconMargin(10).setIcon(data.getgIcon()).build() : null;

    }

    @Override
    public TabProperty.Title getTabTitle(int position) {
        final BusinessTypeData data = types.get(position);

        // Every title gets the same two colours and size 14; only the text changes per position.
        return new TabProperty.Title.Builder().setTextColor(0xff333333, 0xff666666).setTextSize(14).setContent(data.getName()).build();
    }

    @Override
    public int getTabBackground(int position) {
        return R.drawable.selector_tab_bg;
    }
}
