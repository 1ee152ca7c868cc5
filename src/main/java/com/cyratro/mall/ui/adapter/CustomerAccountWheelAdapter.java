/*
 * Feeds a wheel picker with the company name of each account in a list, reporting the list size as
 * the item count and a preselected index fixed at construction.
 */
package com.cyratro.mall.ui.adapter;

import com.cyratro.library.widget.wheel.WheelAdapter;
import com.cyratro.mall.entity.CustomerAccountData;

import java.util.ArrayList;

public class CustomerAccountWheelAdapter implements WheelAdapter {
    private ArrayList<CustomerAccountData> accounts;
    private int selectedIndex;

    public CustomerAccountWheelAdapter(ArrayList<CustomerAccountData> accounts) {
        // Uses -1 as the selected index when none is given.
        this(accounts, -1);
    }

    public CustomerAccountWheelAdapter(ArrayList<CustomerAccountData> accounts, int selectedIndex) {
        this.accounts = accounts;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes, including negatives, yield null instead of throwing.
        if (index >= 0 && index < accounts.size()) {
            return accounts.get(index).getCompanyName();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return accounts.size();
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
