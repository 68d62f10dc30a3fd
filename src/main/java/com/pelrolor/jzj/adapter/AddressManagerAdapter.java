/*
 * Shows saved addresses in a list, one freshly inflated row per position, with name, phone, and a
 * region line made of province, city and area. A row is marked as the default when its type is
 * "1". Tapping a row's edit label turns that row's AddressList entry into JSON and opens
 * CreatNewAddressActivity with it. The adapter keeps the caller's list reference, so later changes
 * to that list show up on the next refresh.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CreatNewAddressActivity;
import com.pelrolor.jzj.entity.AddressList;
import com.google.gson.Gson;

import java.util.List;

public class AddressManagerAdapter extends BaseAdapter {
    Context context;
    List<AddressList> list;
    public AddressManagerAdapter(Context context, List<AddressList> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index, not the AddressList entry, so any caller of getItem gets an
        // Integer back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=new ViewHolder();
        // A new row is inflated on every call and convertView is overwritten, so no state from a
        // previous position can leak into this row. The holder is only a local bundle of views and
        // is never stored as a tag.
        convertView=LayoutInflater.from(context).inflate(R.layout.adapter_listview_addressmanager,parent,false);
        viewHolder.tv_name=convertView.findViewById(R.id.tv_name);
        viewHolder.tv_address=convertView.findViewById(R.id.tv_address);
        viewHolder.tv_phone=convertView.findViewById(R.id.tv_phone);
        viewHolder.tv_edit=convertView.findViewById(R.id.tv_edit);
        viewHolder.tv_mr=convertView.findViewById(R.id.tv_mr);
        viewHolder.tv_name.setText(list.get(position).getName());
        // The three parts are joined with no separator, e.g. province "A", city "B" and area "C"
        // give "ABC".
        viewHolder.tv_address.setText(list.get(position).getProvince()+list.get(position).getCity()+list.get(position).getArea());
        viewHolder.tv_phone.setText(list.get(position).getPhone());
        // Only the type "1" case changes tv_mr's visibility. Other rows keep whatever the layout
        // sets, and because each row is freshly inflated, no reset is needed.
        if (list.get(position).getType().equals("1")){
            viewHolder.tv_mr.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // The final position is read from the list when the click happens, so the list
                    // must still hold an entry at that index.
                    AddressList addressList=list.get(position);
                    String addressString=new Gson().toJson(addressList);
                    Intent intent=new Intent(context,CreatNewAddressActivity.class);
                    // The whole entry is sent as JSON under the key "address", so the receiving
                    // screen has to read it back as the same AddressList shape.
                    intent.putExtra("address",addressString);
                    context.startActivity(intent);
            }
        });

        return convertView;
    }
    class  ViewHolder{
        TextView tv_name,tv_phone,tv_address,tv_edit,tv_mr;
    }
}
