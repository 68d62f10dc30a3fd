/*
 * Feeds a grid with one cell per ProductInformationPoList item, each cell inflated from the grid
 * layout and filled with the item's logo, name and a yuan price. The name and price views also
 * carry the item's id and chateau id as tags, so code that holds a cell's views can read those ids
 * back without going through the list.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ProductInformationPoList;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class JzGridViewAdapter extends BaseAdapter {

    Context context;
    List<ProductInformationPoList> list;

    public JzGridViewAdapter(Context context, List<ProductInformationPoList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not the product id; the product id is kept in the name view's
        // tag instead.
        return position;
    }

    class ViewHolder {
        SimpleDraweeView img;
        TextView tv_name, tv_price;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_jz, parent, false);

        holder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
        holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);

        // The item's logo path is appended to a fixed image host to form the full address that the
        // Fresco view loads.
        holder.img.setImageURI("https://images.example/"+list.get(position).getLogo());
        holder.tv_name.setText(list.get(position).getName());
        holder.tv_name.setTag(list.get(position).getId());
        holder.tv_price.setTag(list.get(position).getChateauId());
        // The price is read from the capacity field under the key "price" through JsonUtil,
        // formatted by BigDecimalUtil.ConvertNumber, and prefixed with the yuan sign and a space.
        holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getCapacity(), "price")));

        return convertView;
    }

}
