/*
 * Supplies grid cells of pictures from a list of strings. An entry equal to "upload" shows the
 * local upload icon, and any other entry is loaded as an image from a fixed base address followed
 * by the string. getView inflates a new cell on every call and stores its holder as the view's
 * tag.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrolor.jzj.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UploadPicGridViewAdapter extends BaseAdapter {
    Context context;
    List<String> list;

    public UploadPicGridViewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the string at the position, either "upload" or an image path.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_uploadpic, parent, false);
        viewHolder.img = (SimpleDraweeView) view.findViewById(R.id.img);
        // For the list ["a.jpg", "upload"], the first cell loads the remote image for "a.jpg" and
        // the second shows the upload icon.
        if (list.get(position).equals("upload")) {
            viewHolder.img.setImageResource(R.mipmap.ic_upload_pic);
        } else {
            viewHolder.img.setImageURI("https://cdn.example/"+list.get(position));
        }
        view.setTag(viewHolder);
        return view;
    }

    class ViewHolder {
        SimpleDraweeView img;

    }


}
