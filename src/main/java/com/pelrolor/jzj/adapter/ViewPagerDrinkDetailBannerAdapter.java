/*
 * Pages a banner of detail images from a list of Imgs. instantiateItem creates an image view for
 * each page, loads the image's path after a fixed base address, adds the view to the container and
 * returns the view itself as the page key. destroyItem removes that view, and isViewFromObject
 * matches a page by identity.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolor.jzj.entity.Imgs;
import com.pelrolor.jzj.util.GlideUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ViewPagerDrinkDetailBannerAdapter extends PagerAdapter {
    Context context;
    private List<Imgs> list;

    public ViewPagerDrinkDetailBannerAdapter(Context context, List<Imgs> list){
        this.context = context;
        this.list = list;
    }
    @Override

    public int getCount() {
        // A null list gives zero pages, so the pager never asks instantiateItem for a page.
        return list == null ?0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view is created for each page rather than reused, and destroyItem removes it when
        // the page leaves.
        final SimpleDraweeView sd = new SimpleDraweeView(context);
        GlideUtil.showImage(context,"https://cdn.example/"+list.get(position).getImg(),sd);
        container.addView(sd);
        return sd;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
