/*
 * Renders a logistics tracking timeline in which each LogisticsQuery row shows its timestamp split
 * over two lines and its status text. A marker image appears on the first and last rows only. The
 * status string given to the constructor picks the icon for position 0: "3" gives one arrival
 * icon, and any other value gives another. Position 0 also gets a highlight text colour, while the
 * last row hides its connector view and paints its line background white.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.LogisticsQuery;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    Context context;
    List<LogisticsQuery> list;
    String status;


    public LogisticsAdapter(Context context, List<LogisticsQuery> list, String status) {
        this.context = context;
        this.list = list;
        this.status = status;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the LogisticsQuery, so getItem yields an
        // Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tv_time, tv_status;
        View view;
        ImageView img;
        RelativeLayout rl_line;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_logistics, parent, false);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
        holder.view = convertView.findViewById(R.id.view);
        holder.img = (ImageView) convertView.findViewById(R.id.img);
        holder.rl_line = (RelativeLayout) convertView.findViewById(R.id.rl_line);

        // ftime must contain a space. The two parts are shown on two lines, and a value with no
        // space makes timeParts[1] out of range.
        String timeParts[] = list.get(position).getFtime().split(" ");

        holder.tv_time.setText(timeParts[0] + "\n" + timeParts[1]);
        holder.tv_status.setText(list.get(position).getContext());

        // The image starts hidden on every row, and only the first and last rows turn it back on
        // below.
        holder.img.setVisibility(View.GONE);

        // The last row gets the send-car icon and no connector. In a one-item list position 0 is
        // also the last row, so this block runs first and the position-0 block below then replaces
        // the icon with the arrival one.
        if (position == list.size() - 1) {
            holder.img.setVisibility(View.VISIBLE);
            holder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_send_car));
            holder.view.setVisibility(View.GONE);
            holder.rl_line.setBackground(context.getResources().getDrawable(R.color.white));
        }

        // Only the icon differs between the two branches. status must not be null, because equals
        // is called on it.
        if(status.equals("3")){
            if(position==0){
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.color63));
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_arrived));
                holder.view.setVisibility(View.GONE);
            }
        }else {
            if(position==0){
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.color63));
                holder.img.setVisibility(View.VISIBLE);
                holder.img.setBackground(context.getResources().getDrawable(R.mipmap.ic_arrived_car));
                holder.view.setVisibility(View.GONE);
            }
        }

        return convertView;

    }
}
