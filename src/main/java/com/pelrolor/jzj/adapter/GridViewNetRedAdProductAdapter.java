/*
 * Shows AdProductList entries in a grid that can grow: addAll appends another batch to the
 * caller's list and refreshes the grid. Each cell gets the product logo, the product name and a
 * price formatted by BigDecimalUtil.ConvertNumber after a yuan sign. Two tags carry ids: the name
 * view holds the product id and the price view holds the module id.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.AdProductList;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter 网红加载更多
 */
public class GridViewNetRedAdProductAdapter extends BaseAdapter {
    List<AdProductList> list;
    Context context;

    public GridViewNetRedAdProductAdapter(Context context, List<AdProductList> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends in place to the list passed to the constructor, which therefore has to accept
     * additions.
     */
    public void addAll(List<AdProductList> lists) {
        list.addAll(lists);
        notifyDataSetChanged();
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
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_netred_adproduct, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.img.setImageURI("https://assets.example/" + list.get(i).getProductLogo());
        holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(list.get(i).getProductPrice()));
        holder.tv_name.setText(list.get(i).getProductName());
        // A missing module id is tagged as an empty string, so the price view's tag is never null.
        if(list.get(i).getModuleId()==null){
            holder.tv_price.setTag("");
        }else {
            holder.tv_price.setTag(list.get(i).getModuleId());
        }
        holder.tv_name.setTag(list.get(i).getProductId());
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;
        TextView tv_price;
        TextView tv_name;

        public ViewHolder(View view) {
            img = view.findViewById(R.id.img);
            tv_price = view.findViewById(R.id.tv_price);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
