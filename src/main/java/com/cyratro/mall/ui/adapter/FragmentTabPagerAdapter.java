/*
 * Serves a fixed list of fragments to a ViewPager, with a parallel list of tab titles; page i
 * takes fragments.get(i) and titles.get(i), so titles needs at least as many entries as fragments.
 */
package com.cyratro.mall.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentTabPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public FragmentTabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Reporting every page as gone makes the pager rebuild all pages on each data set change, so
     * changes to the lists take effect.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
