/*
 * Lists followed people, each row an avatar and a name. Views are reused through a holder kept on
 * each row's tag. Each bind sets the avatar, the name and the id tag again, so a reused row never
 * keeps the values of its earlier person.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.Myfocus;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 我关注的人
 */
public class MyFocusAdapter extends BaseAdapter {

    Context context;
    List<Myfocus> list;

    public MyFocusAdapter(Context context, List<Myfocus> list) {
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

    /**
     * Caches the two child views so a reused row skips the lookups.
     */
    class ViewHolder {
        SimpleDraweeView img;
        TextView tv_name;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // The holder is built once per inflated row; reused rows read it back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_myfocus, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.img = (SimpleDraweeView) view.findViewById(R.id.img);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The avatar address is the entry's logo path appended to a fixed host prefix.
        viewHolder.img.setImageURI("https://images.example/" + list.get(position).getVipLogo());
        viewHolder.tv_name.setText(list.get(position).getVipName());
        // MyFocusActivity 取 tv_name 的 tag 作为被关注人的 id
        viewHolder.tv_name.setTag(list.get(position).getVipId());
        return view;
    }
}
