/*
 * Shows past search terms, one text row per SearchActivity.HistroyBean. getItem returns the bean
 * itself, so a click handler can read its stored term.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.SearchActivity;

import java.util.List;

/**
 * 搜索历史
 */
public class SerachHistoryAdapter extends BaseAdapter {

    Context context;
    List<SearchActivity.HistroyBean> list;

    public SerachHistoryAdapter(Context context, List<SearchActivity.HistroyBean> list) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A fresh row is inflated on each call, and the holder is a local that is never put on the
        // view's tag.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_serachhistory, viewGroup, false);
        holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        // The row text is the bean's getSearchmsg value.
        holder.tv_name.setText(list.get(i).getSearchmsg());
        return view;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
