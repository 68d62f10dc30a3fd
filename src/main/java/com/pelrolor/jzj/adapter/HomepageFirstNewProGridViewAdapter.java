/*
 * Fills a home-page grid with ProRanking products under a fixed heading, inflating
 * adapter_gridview_daytopnew for each cell. Name and price both come from the JSON text returned
 * by getNewCapacity(). Its content field is appended to the product name followed by ml. Its price
 * field is formatted by BigDecimalUtil.ConvertNumber and shown after a yuan sign. The name view is
 * tagged with the entry's act id so it can be read back from the view.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ProRanking;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter  首页 新品首发
 */
public class HomepageFirstNewProGridViewAdapter extends BaseAdapter {
    Context context;
    List<ProRanking> list;


    public HomepageFirstNewProGridViewAdapter(Context context, List<ProRanking> list) {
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
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_daytopnew, viewGroup, false);
        holder.img = view.findViewById(R.id.img);
        holder.tv_name = view.findViewById(R.id.tv_name);
        holder.tv_price = view.findViewById(R.id.tv_price);
        holder.tv_title = view.findViewById(R.id.tv_title);
        // Every cell gets the same title from this line rather than from the data.
        holder.tv_title.setText("新品首发");
        holder.img.setImageURI("https://assets.example/" + list.get(i).getLogo());
        // For a content value of 750, the name reads as the product name followed directly by
        // 750ml, with no space between them.
        holder.tv_name.setText(list.get(i).getProductName() + JsonUtil.getValue(list.get(i).getNewCapacity(), "content") +"ml");
        String price = JsonUtil.getValue(list.get(i).getNewCapacity(), "price");
        price = BigDecimalUtil.ConvertNumber(price);
        holder.tv_price.setText("¥ " + price);
        holder.tv_name.setTag(list.get(i).getActId());
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;  //图片
        TextView tv_title;  //标题
        TextView tv_name;  //名字  酒名
        TextView tv_price;  //价格

    }
}
