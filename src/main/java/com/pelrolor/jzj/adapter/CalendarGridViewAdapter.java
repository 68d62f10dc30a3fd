/*
 * Fills a calendar grid with day labels and gives the signed-in background to days found in
 * signlist. Each cell is freshly inflated, its day text is set, and then every signlist entry is
 * compared with that day. Entries whose numeric value is below 10 are compared with the day text
 * prefixed by "0", and all others are compared directly.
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

public class CalendarGridViewAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    List<String> signlist;
    public CalendarGridViewAdapter(Context context, List<String> list,List<String> signlist){
        this.context=context;
        this.list=list;
        this.signlist=signlist;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters here, this one returns the actual day string.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder();
        convertView=LayoutInflater.from(context).inflate(R.layout.adapter_gridview_calander,parent,false);
        viewHolder.tv_day=convertView.findViewById(R.id.tv_day);
        viewHolder.rl_bg=convertView.findViewById(R.id.rl_bg);
        viewHolder.tv_day.setText(list.get(position));
        // The loop does not stop at a match, and extra matches just set the same background again.
        for (int i=0;i<signlist.size();i++){
            // Each signlist entry must parse as an integer. "05" parses to 5, so day "5" becomes
            // "05" and matches, while an entry of "5" would never match day "5".
            if (Integer.parseInt(signlist.get(i))<10){
                if (("0"+list.get(position)).equals(signlist.get(i))){
                    viewHolder.rl_bg.setBackground(context.getResources().getDrawable(R.mipmap.ic_qd_success));
                }
            }else{
                if (list.get(position).equals(signlist.get(i))){
                    viewHolder.rl_bg.setBackground(context.getResources().getDrawable(R.mipmap.ic_qd_success));
                }
            }

        }
        // The tag is set, but getView never reuses convertView, so the tag is not read back here.
        convertView.setTag(viewHolder);
        return convertView;
    }
    class ViewHolder{
        TextView tv_day;
        RelativeLayout rl_bg;
    }
}
