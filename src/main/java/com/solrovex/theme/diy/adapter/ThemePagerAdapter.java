/*
 * Serves the editor's page fragments by position from the list given to the constructor, so the
 * list's order is the swipe order and its size is the page count.
 */
package com.solrovex.theme.diy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrovex.theme.diy.RefreshableFragment;

import java.util.List;

/**
 * The theme editor's pages, in order.
 */
public class ThemePagerAdapter extends FragmentPagerAdapter {

    private final List<RefreshableFragment> fragments;

    public ThemePagerAdapter(FragmentManager fragmentManager, List<RefreshableFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
