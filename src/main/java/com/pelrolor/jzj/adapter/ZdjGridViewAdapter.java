/*
 * Fills a grid with hot products, each cell showing an image, a name and a price. The price is
 * taken from the "price" key of the product's capacity JSON. The product id and chateau id are
 * stored on the name and price views, so a grid click handler can read both from the tapped cell
 * without the list.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.HotProList;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter  热门产品
 */
public class ZdjGridViewAdapter extends BaseAdapter {

    Context context;
    List<HotProList> list;

    public ZdjGridViewAdapter(Context context, List<HotProList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the HotProList entry at that position.
     */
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
        // Every call inflates a new cell, and the holder is used only within this call.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_zdj, viewGroup, false);
        holder.img = (SimpleDraweeView) view.findViewById(R.id.img);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        holder.tv_price = (TextView) view.findViewById(R.id.tv_price);

        // The image address is the logo path after a fixed host prefix.
        holder.img.setImageURI("https://images.example/" + list.get(i).getLogo());
        holder.tv_name.setText(list.get(i).getProductName());
        // JsonUtil.getValue pulls "price" from the capacity JSON string, and ConvertNumber formats
        // it before the yuan sign is prefixed.
        holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(i).getCapacity(), "price")));
        // Product id and chateau id travel on the tags of tv_name and tv_price.
        holder.tv_name.setTag(list.get(i).getProductId());
        holder.tv_price.setTag(list.get(i).getChateauId());
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;
        TextView tv_name, tv_price;
    }
}
