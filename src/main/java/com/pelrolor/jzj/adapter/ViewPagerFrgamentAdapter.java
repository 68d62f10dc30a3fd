/*
 * Serves a list of fragments to a ViewPager: page n is element n of the list, and the page count
 * is the list size. The bounded wildcard type lets callers pass a list typed to any Fragment
 * subclass without casting.
 */
package com.pelrolor.jzj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments, one page per fragment.
 */
public class ViewPagerFrgamentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> list;

    public ViewPagerFrgamentAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
