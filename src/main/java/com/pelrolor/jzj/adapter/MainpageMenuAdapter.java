/*
 * Serves one page of a paged menu grid. The full QueryAdvPositionList is shared by every page, and
 * each adapter shows the slice that starts at index times page size. Positions passed to getItem,
 * getItemId and getView are offsets within the page and are shifted into the full list. Absolute
 * slots 6 and 7 show fixed labels and icons. Every other slot shows the entry's name, tags the
 * view with its id, and loads its logo cropped to a circle with Glide.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.QueryAdvPositionList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MainpageMenuAdapter extends BaseAdapter {
    private Context context;
    private int mIndex;
    private int mPargerSize;
    private List<QueryAdvPositionList> lists;

    public MainpageMenuAdapter(Context context, List<QueryAdvPositionList> lists, int index, int pargerSize) {
        this.context = context;
        this.lists = lists;
        mIndex = index;
        mPargerSize = pargerSize;
    }

    @Override
    public int getCount() {
        int displaySize;
        // Example: with 10 entries and a page size of 8, page 0 shows 8 because 10 > 8, and page 1
        // shows 10 - 8 = 2 because 10 <= 16.
        if (lists.size() <= (mIndex + 1) * mPargerSize) {
            displaySize = lists.size() - mIndex * mPargerSize;
        } else {
            displaySize = mPargerSize;
        }
        return displaySize;
    }

    @Override
    public QueryAdvPositionList getItem(int i) {
        // Maps the in-page position to the absolute index; for example, i = 1 on page 1 with size
        // 8 gives 9.
        return lists.get(i + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int i) {
        // The id is the absolute index, so it stays unique across pages.
        return i + mIndex * mPargerSize;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_menu, viewGroup, false);
        ViewHolder holder = new ViewHolder(itemView);
        int j = i + mIndex * mPargerSize;
        // Slots 6 and 7 are fixed local entries instead of server data
        if (j == 6) {
            holder.tv_menu_name.setText("领券");
            holder.img_menu.setImageResource(R.mipmap.ic_home_lq);
        } else if (j == 7) {
            holder.tv_menu_name.setText("邀请好友");
            holder.img_menu.setImageResource(R.mipmap.ic_home_yqhy);
        } else {
            holder.tv_menu_name.setText(lists.get(j).getName());
            holder.tv_menu_name.setTag(lists.get(j).getId());

            // The logo path is appended to the image host, and Glide crops the image to a circle
            // before putting it into the view.
            Glide.with(context).load("https://images.example/" + lists.get(j).getLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.img_menu);
        }
        return itemView;
    }

    class ViewHolder {
        TextView tv_menu_name;
        SimpleDraweeView img_menu;

        public ViewHolder(View itemView) {
            tv_menu_name = itemView.findViewById(R.id.tv_menu_name);
            img_menu = itemView.findViewById(R.id.img_menu);
        }
    }
}
