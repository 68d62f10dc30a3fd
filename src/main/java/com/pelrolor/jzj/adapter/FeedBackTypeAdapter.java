/*
 * Supplies plain string labels to a list view, one inflated text row per label. The list is stored
 * as passed in, not copied, so a caller that edits it must notify the adapter before the rows
 * change.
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
 * Type list of the feedback and refund-reason popups, one label a row.
 */
public class FeedBackTypeAdapter extends BaseAdapter {

    Context context;
    List<String> list;

    public FeedBackTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
        // The id is just the position, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and its holder looked up only when no view is handed back for reuse; a
        // reused view already carries its holder on its tag, so findViewById runs once per view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_feedbacktype, viewGroup, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Text is set on every call because a reused row still shows the label of its earlier
        // position.
        holder.tv_name.setText(list.get(i));
        return view;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
