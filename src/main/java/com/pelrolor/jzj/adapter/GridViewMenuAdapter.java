/*
 * Splits one shared list of ListCategory entries into pages, with one adapter per page. Each page
 * shows a slice of up to mPargerSize entries starting at mIndex * mPargerSize. getItem, getItemId
 * and getView all turn a position within the page into a position in the whole list by adding that
 * offset. Each cell shows the category name and a Glide image cropped to a circle. The name view
 * is tagged with the category id.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ListCategory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter  分页菜单
 */
public class GridViewMenuAdapter extends BaseAdapter {
    List<ListCategory> list;//数据源
    private int mIndex;//页数下标,表示第几页，从0开始
    private int mPargerSize;//每页显示的最大的数量

    Context context;

    /**
     * @param list        数据源
     * @param mIndex     页数下标,表示第几页，从0开始
     * @param mPargerSize 每页显示的最大的数量
     */
    public GridViewMenuAdapter(Context context, List<ListCategory> list, int mIndex, int mPargerSize) {
        this.list = list;
        this.context = context;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
    }

    /**
     * A full page reports mPargerSize, and the last page reports what remains. For example, 10
     * entries with a page size of 8 give 8 for page 0 and 10 - 8 = 2 for page 1. mIndex must stay
     * within the data, since a later page yields a count of zero or below.
     */
    @Override
    public int getCount() {
        //判断是否够一页的个数
        return list.size() > (mIndex + 1) * mPargerSize ? mPargerSize : (list.size() - mIndex * mPargerSize);
    }

    @Override
    public ListCategory getItem(int i) {
        return list.get(i + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int i) {
        return i + mIndex * mPargerSize;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_menu, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        //根据当前页数算出当前项在数据源中的位置
        int pos = i + mIndex * mPargerSize;
        holder.tv_menu_name.setText(list.get(pos).getName());
        Glide.with(context).load("https://assets.example/"+list.get(pos).getImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.img_menu);
        holder.tv_menu_name.setTag(list.get(pos).getId());
        return itemView;
    }

    class ViewHolder {
        TextView tv_menu_name;
        SimpleDraweeView img_menu;

        public ViewHolder(View view) {
            tv_menu_name = view.findViewById(R.id.tv_menu_name);
            img_menu = view.findViewById(R.id.img_menu);
        }
    }
}
