package com.cyratro.library.widget.tablayout.listener;

/**
 * Told when the user taps a tab of a CommonTabLayout.
 */
public interface TabSelectListener {

    void onTabSelected(int position);

    /**
     * The tapped tab was already the current one.
     */
    void onTabReselected(int position);
}
