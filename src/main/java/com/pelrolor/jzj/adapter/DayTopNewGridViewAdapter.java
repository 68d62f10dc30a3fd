/*
 * Builds grid cells for mall activity items. Each cell shows an image from a fixed URL prefix plus
 * the logo path, and a name and price taken from the first object of the JSON array held in
 * newCapacity. The activity id is stored as the tag of the name view so code handling a cell can
 * read it.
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

public class DayTopNewGridViewAdapter extends BaseAdapter {
    Context context;
    List<ListMallActivity> list;
    public DayTopNewGridViewAdapter(Context context, List<ListMallActivity> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new holder and cell are created on every call, so no state carries over between items.
        ViewHolder viewHolder=new ViewHolder();
        View cell= LayoutInflater.from(context).inflate(R.layout.adapter_gridview_daytopnew,viewGroup,false);
        viewHolder.img=(SimpleDraweeView)cell.findViewById(R.id.img);
        viewHolder.tv_name=(TextView)cell.findViewById(R.id.tv_name);
        viewHolder.tv_price=(TextView)cell.findViewById(R.id.tv_price);
        viewHolder.img.setImageURI("https://cdn.example/"+list.get(i).getLogo());
        try {
            // Example: newCapacity '[{"content":"750","newprice":"199"}]' gives the name plus
            // "750ml" and "¥ " plus formatted 199. Only element 0 of the array is read.
            JSONArray jsonArray = new JSONArray(list.get(i).getNewCapacity());
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            viewHolder.tv_name.setText(list.get(i).getName()+jsonObject.getString("content")+"ml");
            viewHolder.tv_price.setText("¥ "+ BigDecimalUtil.ConvertNumber(jsonObject.getString("newprice")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        viewHolder.tv_name.setTag(list.get(i).getActivityId());
        return cell;
    }
    class ViewHolder{
        SimpleDraweeView img;
        TextView tv_name,tv_price;
    }
}
