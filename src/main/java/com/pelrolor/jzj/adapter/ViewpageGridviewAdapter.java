/*
 * Pages a ViewPager over views the caller has already built. The adapter only attaches and
 * detaches them, returning each view itself as the page key so isViewFromObject can compare by
 * identity.
 */
package com.pelrolor.jzj.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewpageGridviewAdapter extends PagerAdapter {
    private List<View> viewList;

    public ViewpageGridviewAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not already have a parent, because ViewGroup.addView throws for a view
        // attached elsewhere.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
