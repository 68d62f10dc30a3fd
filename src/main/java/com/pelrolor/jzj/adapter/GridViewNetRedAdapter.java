/*
 * Fills a grid with ModuleJsonStr images. Each getView call inflates adapter_gridview_netred and
 * wraps it in a ViewHolder that looks up the image view. It then hands the image path, prefixed
 * with a fixed host, to GlideUtil.showImage. The list passed to the constructor is held as is and
 * never modified here.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ModuleJsonStr;
import com.pelrolor.jzj.util.GlideUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter 网红 图片
 */
public class GridViewNetRedAdapter extends BaseAdapter {
    List<ModuleJsonStr> list;
    Context context;

    public GridViewNetRedAdapter(Context context, List<ModuleJsonStr> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The view argument is not reused, so a new cell and holder are created for every position
        // shown.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_netred, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        GlideUtil.showImage(context, "https://assets.example/" + list.get(i).getImg(), holder.img);
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;

        public ViewHolder(View view) {
            img = view.findViewById(R.id.img);
        }
    }
}
