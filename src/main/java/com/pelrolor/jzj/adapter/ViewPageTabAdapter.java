package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Pager over a list of strings, with one page per entry. instantiateItem adds a TextView showing
 * the entry. destroyItem and isViewFromObject treat the page key as the page View itself.
 */
public class ViewPageTabAdapter extends PagerAdapter{
    Context context;
    private List<String> list;

    public ViewPageTabAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // PagerAdapter's own implementation only throws; each page is a view showing its entry.
        TextView textView = new TextView(context);
        textView.setText(list.get(position));
        container.addView(textView);
        return textView;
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
