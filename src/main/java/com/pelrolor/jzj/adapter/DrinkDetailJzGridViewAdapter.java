/*
 * Feeds a grid with ChateauProList entries. Each getView call inflates a fresh
 * adapter_gridview_drinkdetailjz cell and fills it with the entry's name and its logo, loaded from
 * a fixed host prefix followed by getLogo(). getCount and getItem read straight from the list
 * handed to the constructor, which is kept by reference rather than copied.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ChateauProList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter  酒庄的其他产品
 */
public class DrinkDetailJzGridViewAdapter extends BaseAdapter {

    Context context;
    private List<ChateauProList> list;

    public DrinkDetailJzGridViewAdapter(Context context, List<ChateauProList> list) {
        this.context = context;
        this.list = list;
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
        // A new holder is built and the view argument is overwritten on every call, so nothing is
        // cached between calls.
        ViewHolder holder = new ViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_drinkdetailjz, viewGroup, false);
        holder.img = view.findViewById(R.id.img);
        holder.tv_name = view.findViewById(R.id.tv_name);
        // The logo path is simply appended to the fixed host prefix before Fresco's
        // SimpleDraweeView loads it.
        holder.img.setImageURI("https://assets.example/"+list.get(i).getLogo());
        holder.tv_name.setText(list.get(i).getName());
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;  //图片
        TextView tv_name;  //名字
    }
}
