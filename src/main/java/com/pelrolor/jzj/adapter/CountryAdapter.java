/*
 * Fills a list with one row per country, showing the name and keeping the id on the name view's
 * tag.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.HotSellingCountry;

import java.util.List;

/**
 * Adapter  国家列表
 */
public class CountryAdapter extends BaseAdapter {

    Context context;
    List<HotSellingCountry> list;

    /**
     * The given list is stored as it is, so the caller's later changes to it show after
     * notifyDataSetChanged.
     */
    public CountryAdapter(Context context, List<HotSellingCountry> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list would throw here, because the count is read from it directly.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row positions double as item ids, so ids follow the list order and are not the country
        // ids.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call. Passing the parent without attaching lets the row
        // take that parent's layout params.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_country, viewGroup, false);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(list.get(i).getName());
        // The country id is kept on the name view's tag for the click handler.
        tv_name.setTag(list.get(i).getId());
        return view;
    }
}
