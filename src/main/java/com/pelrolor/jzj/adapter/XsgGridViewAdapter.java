/*
 * Fills a grid with ListMallActivity entries, each cell showing an image, a name with a capacity
 * and a price. The capacity and the price both come from the first object of the entry's
 * newCapacity JSON array.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ListMallActivity;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XsgGridViewAdapter extends BaseAdapter {

    Context context;
    List<ListMallActivity> list;

    public XsgGridViewAdapter(Context context, List<ListMallActivity> list) {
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder = new ViewHolder();

        // Every call inflates a new cell and a new holder, so the view passed in for reuse is
        // replaced and nothing carries over from it.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_xsg,viewGroup,false);

        holder.img = (SimpleDraweeView)view.findViewById(R.id.img);
        holder.tv_name = (TextView)view.findViewById(R.id.tv_name);
        holder.tv_price = (TextView)view.findViewById(R.id.tv_price);


        holder.img.setImageURI("https://media.shop.example/" + list.get(i).getLogo());
        try {
            // Example: newCapacity [{"content":"750","newprice":"199"}] with the name X shows
            // "X750ml" and "¥ " followed by 199 as formatted by BigDecimalUtil. Bad JSON, an empty
            // array or a missing key throws JSONException, which is only printed, and then neither
            // the name nor the price is set.
            JSONArray jsonArray=new JSONArray(list.get(i).getNewCapacity());
            JSONObject obj = jsonArray.getJSONObject(0);

            holder.tv_name.setText(list.get(i).getName() +  obj.getString("content")  + "ml");
            holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(obj.getString("newprice")));
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // The activity id is kept on the name view's tag, so code holding the cell view can read
        // it.
        holder.tv_name.setTag(list.get(i).getActivityId());


        return view;
    }
    class ViewHolder {

        SimpleDraweeView img;
        TextView tv_price,tv_name;
    }
}
