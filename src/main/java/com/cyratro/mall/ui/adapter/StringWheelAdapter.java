/*
 * Feeds a wheel picker from a list of strings, giving its size as the item count and a preselected
 * index fixed at construction.
 */
package com.cyratro.mall.ui.adapter;

import com.cyratro.library.widget.wheel.WheelAdapter;

import java.util.ArrayList;

public class StringWheelAdapter implements WheelAdapter {
    private ArrayList<String> items;
    private int selectedIndex;

    public StringWheelAdapter(ArrayList<String> items) {
        // -1 is used as the selected index when none is given.
        this(items, -1);
    }

    public StringWheelAdapter(ArrayList<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0..size-1 yield null rather than an exception.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }
}
