/*
 * Adds nothing to ViewPagerFrgamentAdapter: pages are the given fragments, one per position, in
 * list order.
 */
package com.pelrolor.jzj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class ViewPagerCountryChateauAdapter extends ViewPagerFrgamentAdapter {

    public ViewPagerCountryChateauAdapter(FragmentManager fm, List<? extends Fragment> list) {
        super(fm, list);
    }
}
