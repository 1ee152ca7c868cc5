package com.cyratro.library.widget.verticaltablayout.adapter;

import com.cyratro.library.widget.verticaltablayout.widget.TabProperty;

/**
 * Tabs of a VerticalTabLayout.
 */
public interface TabAdapter {

    int getCount();

    /**
     * Icon shown before the title, or null for none.
     */
    TabProperty.Icon getTabIcon(int position);

    TabProperty.Title getTabTitle(int position);

    /**
     * Background drawable resource of the tab, or 0 for none. A state list can use state_checked.
     */
    int getTabBackground(int position);
}
