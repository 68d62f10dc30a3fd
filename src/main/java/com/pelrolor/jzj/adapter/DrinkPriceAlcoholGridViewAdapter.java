/*
 * Shows plain strings as chips in a grid, reusing the adapter_gridview_drinkoption layout, with
 * one chip that can be highlighted. selectBg stores a position and calls notifyDataSetChanged.
 * getView then draws the chip whose index equals that position with drink_option_ok and white
 * text, and all others with search_content_bg and color63.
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

import java.util.List;

public class DrinkPriceAlcoholGridViewAdapter extends BaseAdapter {

    Context context;
    List<String> list;
    /**
     * Highlighted index, -1 for none.
     */
    int pos=-1;
    public DrinkPriceAlcoholGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }
    public void selectBg(int pos){
        // Unlike DrinkOptionGridViewAdapter, any value is stored as given. A value outside 0 to
        // count-1 matches no chip, so every chip is drawn plain, the same as -1.
        this.pos = pos;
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
        // These chips carry no tag, so the displayed text is the only data readable from the view.
        holder.tv_content.setText(list.get(i));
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
