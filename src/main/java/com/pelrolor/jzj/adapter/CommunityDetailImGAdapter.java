/*
 * Pages through an article's images, one image per page, each loaded from the fixed image host
 * plus its path and stretched to fill the page. Tapping any page opens CommunityDetailActivity
 * with the article id given at construction. instantiateItem adds the view to the container and
 * returns the view itself as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes the key as a view.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrolor.jzj.acivity.CommunityDetailActivity;
import com.pelrolor.jzj.util.GlideUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailImGAdapter extends PagerAdapter {

    Context context;
    List<String> list = new ArrayList<>();
    String id;

    public CommunityDetailImGAdapter(Context context, List<String> list, String id) {
        this.context = context;
        this.list = list;
        this.id = id;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Page keys are the views themselves, as instantiateItem returns them.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideUtil.showImage(context, "https://images.example/" + list.get(position), view);
        // Each page opens the same article, whichever image is tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommunityDetailActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
