/*
 * Shows each group of MineOrder rows as its own nested XRecyclerView backed by a RefundAdapter,
 * with one list item per group. Unlike the pay list, it accepts any Context and chooses no adapter
 * by status.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.MineOrder;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class MineOrderRefundListAdapter extends BaseAdapter {

    Context context;
    List<List<MineOrder>> list;


    public MineOrderRefundListAdapter(Context context, List<List<MineOrder>> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends groups to the caller's list in place and refreshes the whole list.
     */
    public void addAll(List<List<MineOrder>> list) {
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
        // Inflates the pay-order-list layout afresh on every call, ignoring convertView. The
        // nested list has load-more and pull-to-refresh off, so it shows only the rows it is
        // given.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_payorderlist, parent, false);
        XRecyclerView xRecyclerView = view.findViewById(R.id.xrecyclerview);
        xRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        xRecyclerView.setLoadingMoreEnabled(false);// 禁用加载更多
        xRecyclerView.setPullRefreshEnabled(false);// 禁用下拉刷新
        xRecyclerView.setNoMore(false);
        xRecyclerView.setAdapter(new RefundAdapter(context,list.get(position)));
        return view;
    }
}
