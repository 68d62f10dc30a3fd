/*
 * Pages the main banner from a list of ListMallBanner entries, with one stretched image per page.
 * instantiateItem creates the image view, loads the banner's image path after a fixed base
 * address, and adds a click listener that opens NetRedProActivity with the banner's ad id. It adds
 * the view to the container and returns it as the page key. destroyItem removes that view, and
 * isViewFromObject matches a page by identity.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrolor.jzj.acivity.NetRedProActivity;
import com.pelrolor.jzj.entity.ListMallBanner;
import com.pelrolor.jzj.util.GlideUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ViewPagerMainBannerAdapter extends PagerAdapter{
    Context context;
    private List<ListMallBanner> list;

    public ViewPagerMainBannerAdapter(Context context, List<ListMallBanner> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list == null ?0 : list.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final SimpleDraweeView sd = new SimpleDraweeView(context);
        // FIT_XY stretches the image to fill the page on both axes, ignoring its aspect ratio.
        sd.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.showImage(context,"https://cdn.example/"+list.get(position).getImg(),sd);
        // The listener captures the page position and reads the list entry at that index only when
        // the page is clicked.
        sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NetRedProActivity.class);
                // The ad id is passed under the extra key "avId".
                intent.putExtra("avId",list.get(position).getAdId());
                context.startActivity(intent);
            }
        });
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
