/*
 * Fills a grid with one cell per module object, showing the module name. The module id is stored
 * on the name view so a click handler can tell which module was tapped.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ModuleJsonStr;

import java.util.List;

/**
 * Adapter 网红 分类
 */
public class GridViewTypeNetRedAdapter extends BaseAdapter {
    List<ModuleJsonStr> list;
    Context context;

    public GridViewTypeNetRedAdapter(Context context, List<ModuleJsonStr> list) {
        this.list = list;
        this.context = context;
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
        // Position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the passed-in view is not used, so nothing from
        // another position carries over.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_type_netred, viewGroup, false);
        TextView tv_name = view.findViewById(R.id.tv_name);
        tv_name.setText(list.get(i).getName());
        // The ad module id travels on the name view's tag.
        tv_name.setTag(list.get(i).getId());
        return view;
    }
}
