/*
 * Shows ProBrand names as chips in a grid and highlights at most one of them. selectBg stores the
 * chosen position and calls notifyDataSetChanged, which makes the grid call getView again. getView
 * gives the chip at that position the drink_option_ok background with white text. Every other chip
 * gets search_content_bg with color63 text. Each chip's text view is tagged with the brand id so
 * it can be read back from the view.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ProBrand;

import java.util.List;

public class DrinkOptionGridViewAdapter extends BaseAdapter {

    Context context;
    List<ProBrand> list;
    /**
     * Selected position, or -1 when nothing is highlighted; the adapter starts with no selection.
     */
    int pos=-1;
    public DrinkOptionGridViewAdapter(Context context, List<ProBrand> list) {
        this.context = context;
        this.list = list;
    }
    public void selectBg(int pos){
        // Positions 5 and above clear the selection instead of storing it. For example,
        // selectBg(2) highlights the third chip, while selectBg(5) leaves every chip plain.
        if(pos>=5) {
            this.pos = -1;
        }else {
            this.pos = pos;
        }
        notifyDataSetChanged();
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
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_drinkoption, viewGroup, false);
        holder.tv_content = view.findViewById(R.id.tv_content);
        holder.rl_bg = view.findViewById(R.id.rl_bg);
        holder.tv_content.setTag(list.get(i).getId());
        holder.tv_content.setText(list.get(i).getName());
        if(pos==-1){
            holder.rl_bg.setBackground(context.getResources().getDrawable(R.drawable.search_content_bg));
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.color63));
        }else if(pos==i){
            holder.rl_bg.setBackground(context.getResources().getDrawable(R.drawable.drink_option_ok));
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.rl_bg.setBackground(context.getResources().getDrawable(R.drawable.search_content_bg));
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.color63));
        }
        return view;
    }

    class ViewHolder {
        TextView tv_content;
        RelativeLayout rl_bg;
    }
}
