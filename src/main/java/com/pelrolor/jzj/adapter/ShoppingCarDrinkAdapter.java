/*
 * Supplies grid cells for a list of Foot items, each cell showing an image, the product name and a
 * price. getView inflates a new cell on every call and fills it from the item at that position.
 * The product id and chateau id are stored as view tags on the name and price views. The price
 * comes from the "price" value that JsonUtil.getValue reads from the item's NewCapacity string,
 * with Capacity's price shown struck through as the old price, or from Capacity alone when
 * NewCapacity is empty.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.Foot;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ShoppingCarDrinkAdapter extends BaseAdapter {
    /**
     * The caller's list is held by reference, so changes the caller makes show up after the grid
     * is refreshed.
     */
    List<Foot> list;
    Context context;

    public ShoppingCarDrinkAdapter(Context context, List<Foot> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the Foot at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        // The parent is passed so its layout params apply, while attachToRoot false leaves adding
        // the view to the grid.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_shoppingcar_drink, parent, false);
        viewHolder.img = (SimpleDraweeView) view.findViewById(R.id.img);
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_price = (TextView) view.findViewById(R.id.tv_price);
        viewHolder.tv_oldprice = (TextView) view.findViewById(R.id.tv_oldprice);
        GlideUtil.showImage(context,"https://cdn.example/"+list.get(position).getLogo(),viewHolder.img);
        viewHolder.tv_name.setText(list.get(position).getProductName());
        viewHolder.tv_name.setTag(list.get(position).getProductId());
        viewHolder.tv_price.setTag(list.get(position).getChateauId());
        // With NewCapacity and Capacity both non-empty, the cell shows "¥ " plus the new price and
        // a struck-through "¥ " plus the Capacity price. With only Capacity, its price goes into
        // tv_price and tv_oldprice is not set. With neither, both keep the layout's text.
        if (list.get(position).getNewCapacity()!=null&&!list.get(position).getNewCapacity().equals("")){
            viewHolder.tv_price.setText("¥ "+ BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getNewCapacity(),"price")));
            if (list.get(position).getCapacity()!=null&&!list.get(position).getCapacity().equals("")){
                viewHolder.tv_oldprice.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getCapacity(),"price")));
                // setFlags replaces every paint flag with the strike-through flag rather than
                // adding it to those already set.
                viewHolder.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else if (list.get(position).getCapacity()!=null&&!list.get(position).getCapacity().equals("")){
            viewHolder.tv_price.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getCapacity(),"price")));
        }
        return view;

    }

    class ViewHolder {
        SimpleDraweeView img;
        TextView tv_name;
        TextView tv_price;
        TextView tv_oldprice;

    }
}
