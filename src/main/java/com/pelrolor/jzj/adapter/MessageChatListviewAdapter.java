/*
 * Fills a chat message list with five rows of the same inflated layout, and no data is bound to
 * them.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrolor.jzj.R;

public class MessageChatListviewAdapter extends BaseAdapter {

    Context context;

    public MessageChatListviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at five whatever the data, and the context is used only for
        // inflation.
        return 5;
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

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_message_chat, parent, false);

        return convertView;
    }
}
