/*
 * Shows Notice messages for MessageListActivity, with a title, content, formatted time and a read
 * marker. Tapping a row's content passes its createTime to the activity's changeread and marks the
 * row read locally. The delete button passes createTime to the activity's delete and then removes
 * the row. The adapter keeps the list it was given rather than a copy, so these removals and read
 * flags land in the caller's list too.
 */
package com.pelrolor.jzj.adapter;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MessageListActivity;
import com.pelrolor.jzj.entity.Notice;
import com.pelrolor.jzj.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListViewAdapter extends BaseAdapter {

    List<Notice> list = new ArrayList<>();
    /**
     * This scratch list is used only by changeAllRead to rebuild the list.
     */
    List<Notice> changelist = new ArrayList<>();
    Map<String, String> map = new HashMap<>();
    SharedPreferences sharedPreferences;
    MessageListActivity context;

    public MessageListViewAdapter(MessageListActivity context, List<Notice> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Sets the read flag on the notice at position and puts the same object back at that index, so
     * the order is unchanged, then redraws.
     */
    public void changeRead(int position){
        Notice notice=list.get(position);
        notice.setRead(true);
        list.remove(position);
        list.add(position,notice);
        notifyDataSetChanged();
    }

    /**
     * changelist is cleared first so that repeated calls do not pile up duplicates. Every notice
     * is marked read and copied over, then list is refilled from it, so it ends up holding the
     * same objects in the same order.
     */
    public void changeAllRead(){
        changelist.clear();
        for(int i=0;i<list.size();i++){
            Notice notice=list.get(i);
            notice.setRead(true);
            changelist.add(notice);
        }
        list.clear();
        list.addAll(changelist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        TextView tv_title, tv_content, tv_time;
        View tv_read;
        Button btn_delete;
        LinearLayout ll_content;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_message, parent, false);
        holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holder.tv_read = convertView.findViewById(R.id.tv_read);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.btn_delete = convertView.findViewById(R.id.btn_delete);
        holder.ll_content = convertView.findViewById(R.id.ll_content);

        holder.tv_title.setText(list.get(position).getTitle());
        holder.tv_content.setText(list.get(position).getContent());
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is told first, with createTime as the key, while the notice is
                // still in the list. position is the one captured when this row was drawn, and the
                // redraw that follows rebinds the later rows to their new positions.
                context.delete(list.get(position).getCreateTime());
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.changeread(list.get(position).getCreateTime());
                changeRead(position);
            }
        });

        // Only read notices change the marker, and unread rows keep the visibility the layout
        // gives them.
        if (list.get(position).isRead()) {
            holder.tv_read.setVisibility(View.INVISIBLE);
        }

        // createTime holds a millisecond count as a string. A null skips the time, and a
        // non-numeric value makes parseLong throw NumberFormatException.
        if (list.get(position).getCreateTime() != null) {
            holder.tv_time.setText(TimeUtil.getTimeFromMillisecond(Long.parseLong(list.get(position).getCreateTime())));
        }


        return convertView;
    }
}
