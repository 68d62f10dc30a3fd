/*
 * Supplies the images for a detail page: each Imgs entry becomes one adapter_listview_topicdetail
 * row whose image view is filled through GlideUtil.showImage, using a fixed host prefix plus
 * getImg(). getItem returns the position itself, not the Imgs entry, so callers that need the
 * entry must read it from their own list.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.Imgs;
import com.pelrolor.jzj.util.GlideUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter  酒的app 详情页
 */
public class DrinkDetailListViewAdapter extends BaseAdapter{

    Context context;
    List<Imgs> list;

    public DrinkDetailListViewAdapter(Context context, List<Imgs> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // Each row is inflated fresh and the view argument is ignored.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_topicdetail, viewGroup, false);
        holder.img = view.findViewById(R.id.img);
        GlideUtil.showImage(context,"https://assets.example/"+list.get(i).getImg(),holder.img);
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;  //图片
    }
}
