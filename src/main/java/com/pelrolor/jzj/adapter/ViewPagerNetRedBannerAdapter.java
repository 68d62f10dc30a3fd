/*
 * Pages a ViewPager banner from a list of ModuleJsonStr entries, one image view per page.
 * instantiateItem builds the view and adds it to the container, and destroyItem removes it again.
 * isViewFromObject matches by identity because the page key returned is the view itself.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrolor.jzj.entity.ModuleJsonStr;
import com.pelrolor.jzj.util.GlideUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ViewPagerNetRedBannerAdapter extends PagerAdapter {

    private List<ModuleJsonStr> list;
    Context context;

    public ViewPagerNetRedBannerAdapter(Context context, List<ModuleJsonStr> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing rather than reading the
        // list.
        return list == null ? 0 : list.size();

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        SimpleDraweeView img=new SimpleDraweeView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        // The entry's img path is appended to a fixed host prefix and loaded through GlideUtil.
        // FIT_XY, set just above, stretches the image to fill the whole page.
        GlideUtil.showImage(context,"https://media.shop.example/"+list.get(position).getImg(),img);
        container.addView(img);

        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
