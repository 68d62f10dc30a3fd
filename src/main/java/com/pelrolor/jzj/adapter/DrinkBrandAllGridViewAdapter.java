/*
 * Shows a grid of brand names with at most one name highlighted. selectBg stores an index and
 * redraws the grid. getView colours the cell at that index with the app main colour and every
 * other cell with color63. pos starts at -1, which matches no index, so nothing is highlighted
 * until selectBg is called.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ProBrand;

import java.util.List;

public class DrinkBrandAllGridViewAdapter extends BaseAdapter {
    Context context;

    List<ProBrand> list;
    /**
     * -1 means that no brand is selected.
     */
    int pos=-1;
    public DrinkBrandAllGridViewAdapter(Context context, List<ProBrand> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Any int is accepted. A value outside the list highlights nothing.
     */
    public void selectBg(int position){
        pos=position;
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
        ViewHolder viewHolder=new ViewHolder();
        View row= LayoutInflater.from(context).inflate(R.layout.adapter_listview_brandall,viewGroup,false);
        viewHolder.tv_content=(TextView)row.findViewById(R.id.tv_content);
        viewHolder.tv_content.setText(list.get(i).getName());
        if(pos==-1){
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.color63));
        }
        // Example: after selectBg(2), cell 2 gets the main colour and cells 0, 1 and 3 get
        // color63.
        if(pos==i){
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.app_main_color));

        }else{
            viewHolder.tv_content.setTextColor(context.getResources().getColor(R.color.color63));
        }
        return row;
    }
    class ViewHolder{
        TextView tv_content;
    }
}
