/*
 * Backs a ViewPager with a fixed list of fragments; a page position is used directly as the list
 * index.
 */
package com.mivalor.shopping.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list. Titles are drawn by the indicator, not here.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, so a later change to it changes getCount, and the pager
        // must then be notified.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..size-1. FragmentPagerAdapter only calls this when it has no
        // fragment for that page yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
