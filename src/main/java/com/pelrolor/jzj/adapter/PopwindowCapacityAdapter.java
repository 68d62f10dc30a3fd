/*
 * Shows the selectable sizes of the buy pop-up as a grid. The cell whose position equals
 * selectorPosition gets the selected background and white text, and every other cell gets the
 * plain background. changeState moves the selection and redraws the whole grid. For example, with
 * three sizes, changeState(2) highlights the third cell and returns the first to plain.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;

import java.util.List;

/**
 * 规格选择 (sizes in the buy / add-to-cart pop-up); the selected cell is highlighted.
 */
public class PopwindowCapacityAdapter extends BaseAdapter {

    Context context;
    List<String> list;

    public PopwindowCapacityAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    // The pop-up starts on the first size.
    private int selectorPosition = 0;

    /**
     * An index outside 0 to count minus 1 leaves no cell highlighted, because no position passed
     * to getView matches it.
     */
    public void changeState(int selectorPosition) {
        this.selectorPosition = selectorPosition;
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
        ViewHolder holder = new ViewHolder();
        // Each call inflates a fresh cell, so the unselected branch need not reset the text color:
        // it keeps the layout's default rather than the white of an earlier selected state.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_capacity, viewGroup, false);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        if (selectorPosition == i) {
            holder.tv_name.setBackgroundResource(R.drawable.drink_option_ok);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.drink_yhh_type);
        }
        holder.tv_name.setText(list.get(i));
        return view;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
