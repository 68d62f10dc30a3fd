/*
 * Supplies grid cells for a category list and highlights one selected cell. changeState records an
 * index and redraws all cells. getView colours the selected cell's name with the app main colour
 * and every other cell's name with a fixed grey. Each cell stores its category id as the tag of
 * its name view. selectorPosition starts at 0, so the first cell is highlighted before any
 * changeState call.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ListCategory;

import java.util.List;

public class CountryDrinkBrandTypeGridViewAdapter extends BaseAdapter {
    Context context;
    List<ListCategory> list;
    private int selectorPosition=0;
    public CountryDrinkBrandTypeGridViewAdapter(Context context, List<ListCategory> list){
        this.context=context;
        this.list=list;
    }
    /**
     * The index is not range-checked. A value outside 0..size-1 matches no cell, so nothing is
     * highlighted.
     */
    public void changeState(int pos){
        selectorPosition=pos;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the ListCategory at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh cell. The divider therefore only needs hiding for the last
        // item and never needs re-showing.
        ViewHolder viewHolder=new ViewHolder();
        View cell= LayoutInflater.from(context).inflate(R.layout.adapter_gridview_countrychateau_type,viewGroup,false);
        viewHolder.tv_name=(TextView)cell.findViewById(R.id.tv_name);
        viewHolder.view_line=cell.findViewById(R.id.view_line);
        if(selectorPosition==i){
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.app_main_color));
        }else{
            viewHolder.tv_name.setTextColor(Color.parseColor("#4a4a4a"));
        }
        if(i==list.size()-1){
            viewHolder.view_line.setVisibility(View.INVISIBLE);
        }
        viewHolder.tv_name.setText(list.get(i).getName());
        // The category id rides on the name view's tag, so a click handler holding the cell can
        // recover it.
        viewHolder.tv_name.setTag(list.get(i).getId());
        return cell;
    }
    class ViewHolder{
        TextView tv_name;
        View view_line;
    }
}
