/*
 * Backs a BaseAdapter list where each item is one group of MineOrder rows. Each item view holds
 * its own nested XRecyclerView. The child adapter for that list is chosen from the status code
 * given at construction, and the same status applies to every group.
 */
package com.pelrolor.jzj.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.entity.MineOrder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class MineOrderPayListAdapter extends BaseAdapter {

    MineOrderActivity context;
    List<List<MineOrder>> list;
    /**
     * getView compares this with equals, so it must be non-null. Codes other than "1", "2", "5"
     * and "6" fall through to MineOrderAllAdapter.
     */
    String status;

    public MineOrderPayListAdapter(MineOrderActivity context, List<List<MineOrder>> list,String status) {
        this.context = context;
        this.list = list;
        this.status = status;
    }
    public void addAll(List<List<MineOrder>> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index, not the group.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view and child adapter are built on every call, and convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_payorderlist, parent, false);
        XRecyclerView xRecyclerView = view.findViewById(R.id.xrecyclerview);
        // A one-column grid lays the rows out as a vertical list. Load-more and pull-to-refresh
        // are off, so the nested list shows only the group it is given.
        xRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        xRecyclerView.setLoadingMoreEnabled(false);// 禁用加载更多
        xRecyclerView.setPullRefreshEnabled(false);// 禁用下拉刷新
        xRecyclerView.setNoMore(false);
        // "1" uses MineOrderPayAdapter, "2" MineOrderConsignmentAdapter, "5"
        // MineOrderReceiviAdapter and "6" MineOrderEvaluateAdapter.
        if (status.equals("1")) {
            xRecyclerView.setAdapter(new MineOrderPayAdapter(context, list.get(position)));
        } else if (status.equals("2")) {
            xRecyclerView.setAdapter(new MineOrderConsignmentAdapter(context, list.get(position)));
        } else if (status.equals("5")) {
            xRecyclerView.setAdapter(new MineOrderReceiviAdapter(context, list.get(position)));
        } else if (status.equals("6")) {
            xRecyclerView.setAdapter(new MineOrderEvaluateAdapter(context, list.get(position)));
        } else {
            xRecyclerView.setAdapter(new MineOrderAllAdapter(context, list.get(position)));
        }
        return view;
    }
}
