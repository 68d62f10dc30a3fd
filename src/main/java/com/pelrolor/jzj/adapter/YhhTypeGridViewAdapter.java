/*
 * Fills a grid with category names and marks one selected category with its own background
 * drawable. changeState stores the selected position and redraws every cell, and getView compares
 * each position with it.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.CategoryList;

import java.util.List;

public class YhhTypeGridViewAdapter extends BaseAdapter {

    Context context;
    List<CategoryList> list;

    public YhhTypeGridViewAdapter(Context context, List<CategoryList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Starts at 0, so the first category stays marked until changeState is called.
     */
    private int selectorPosition=0;
    public void changeState(int selectorPosition){
        this.selectorPosition=selectorPosition;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {

        // Returns the position, not the CategoryList entry; the category id sits on the name
        // view's tag instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder = new ViewHolder();

        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_yhh_type,viewGroup,false);

        holder.tv_name=(TextView)view.findViewById(R.id.tv_name);

        if(selectorPosition==i) {
            // drink_yhh_type_line marks the selected cell and drink_yhh_type is used for all the
            // others.
            holder.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drink_yhh_type_line));
        } else {
            holder.tv_name.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.drink_yhh_type));
        }
        holder.tv_name.setText(list.get(i).getName());
        holder.tv_name.setTag(list.get(i).getId());

        return view;
    }
    class ViewHolder {
        TextView tv_name;
    }
}
