/*
 * Shows ProList products in a grid, inflating adapter_gridview_jxhd for every cell and filling in
 * its logo, product name and price. getItem returns the ProList entry at the given position, so
 * the entry can be taken from the adapter itself.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ProList;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter   产品列表
 */
public class JxhdGridViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference; the adapter never changes it.
     */
    List<ProList> list;

    public JxhdGridViewAdapter(Context context, List<ProList> list) {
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
        ViewHolder holder = new ViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_jxhd, viewGroup, false);
        holder.img = view.findViewById(R.id.img);
        holder.tv_name = view.findViewById(R.id.tv_name);
        holder.tv_price = view.findViewById(R.id.tv_price);
        holder.img.setImageURI("https://assets.example/" + list.get(i).getLogo());
        holder.tv_name.setText(list.get(i).getProductName());
        // The price is the price field of the JSON text from getNewCapacity(). It is formatted by
        // BigDecimalUtil.ConvertNumber and shown after a yuan sign and a space.
        holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(i).getNewCapacity(), "price")));
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;  //图片
        TextView tv_name;  //名字
        TextView tv_price;  //价格
    }
}
