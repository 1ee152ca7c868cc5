/*
 * Turns a ViewPager's adapter into tab data and keeps the tab selection and the pager's page in
 * step in both directions. Tab taps reach the pager through setCurrentTab and the select listener;
 * page changes reach the tabs through a page-change listener. The override of setCurrentTab moves
 * the pager only when it is on another page, which stops the two paths from calling each other
 * again.
 */
package com.cyratro.library.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.cyratro.library.widget.tablayout.listener.TabEntity;
import com.cyratro.library.widget.tablayout.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab row bound to a ViewPager: one tab per page, titled by the adapter's page titles. Tapping a
 * tab turns the pager, turning the pager moves the selection.
 */
public class SlidingTabLayout extends CommonTabLayout {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The pager must already have its adapter.
     */
    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        List<TabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a null page title into the text "null".
            final String title = String.valueOf(adapter.getPageTitle(i));
            tabs.add(new TabEntity() {
                @Override
                public String getTitle() {
                    return title;
                }

                @Override
                public int getSelectedIcon() {
                    // Icons of 0 mean pager tabs show titles only.
                    return 0;
                }

                @Override
                public int getUnselectedIcon() {
                    return 0;
                }
            });
        }
        // Runs before viewPager is set, so on a first bind the setCurrentTab inside setTabData
        // does not move the pager.
        setTabData(tabs);
        viewPager = pager;
        setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        // Starts the selection at the pager's current page rather than at tab 0.
        setCurrentTab(pager.getCurrentItem());
    }

    /**
     * Selects the tab and shows its page.
     */
    @Override
    public void setCurrentTab(int position) {
        super.setCurrentTab(position);
        // This check ends the loop: a page change calls setCurrentTab, which finds the pager
        // already on that page and stops.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }
}
