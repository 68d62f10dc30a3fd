/*
 * Lists time slots, each with a converted start time and a tag text taken from the slot's type,
 * and highlights one selected slot. selectBg stores the selected index and redraws every row, and
 * getView compares each index with it to choose the colors.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ListLimitTiming;
import com.pelrolor.jzj.util.TimeUtil;

import java.util.List;

public class XsgTimeListViewAdapter extends BaseAdapter {

    Context context;
    List<ListLimitTiming> list;

    public XsgTimeListViewAdapter(Context context, List<ListLimitTiming> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Index of the highlighted slot. It starts at 0, so the first slot is highlighted before any
     * selectBg call.
     */
    int pos=0;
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
        // Returns the index itself, not the ListLimitTiming entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final XsgTimeListViewAdapter.ViewHolder holder=new ViewHolder();

        view= LayoutInflater.from(context).inflate(R.layout.adapter_listview_xsgtime,viewGroup,false);

        holder.bg=(LinearLayout)view.findViewById(R.id.bg);
        holder.tv_time=(TextView)view.findViewById(R.id.tv_time);
        holder.tv_tag=(TextView)view.findViewById(R.id.tv_tag);

        // "0" shows "抢购结束", "1" shows "正在抢购" and "2" shows "即将开抢"; any other type sets no tag
        // text.
        if(list.get(i).getType().equals("0")) {
            holder.tv_tag.setText("抢购结束");
        } else if(list.get(i).getType().equals("1")) {
            holder.tv_tag.setText("正在抢购");
        } else if(list.get(i).getType().equals("2")) {
            holder.tv_tag.setText("即将开抢");
        }

        // The selected row gets the app main color with white text. Every other row gets color40
        // with color78 text.
        if(pos==i){
            holder.bg.setBackgroundColor(context.getResources().getColor(R.color.app_main_color));
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_tag.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.bg.setBackgroundColor(context.getResources().getColor(R.color.color40));
            holder.tv_time.setTextColor(context.getResources().getColor(R.color.color78));
            holder.tv_tag.setTextColor(context.getResources().getColor(R.color.color78));
        }

        // A null or empty start time is not passed to TimeUtil.dataConvert, and the time text then
        // stays unset. The raw value is still stored in the tag below.
        if(!(list.get(i).getStartTimeStr()==null) && !list.get(i).getStartTimeStr().equals(""))
        holder.tv_time.setText(TimeUtil.dataConvert(list.get(i).getStartTimeStr()));


        holder.tv_time.setTag(list.get(i).getStartTimeStr());

        return view;
    }
    class ViewHolder{
        LinearLayout bg;
        TextView tv_time,tv_tag;
    }
}
