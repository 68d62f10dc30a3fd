/*
 * Backs a RecyclerView of Foot records. onCreateViewHolder inflates adapter_footprint, and the
 * ViewHolder caches its views. onBindViewHolder then fills in the logo, the product name and a
 * price pulled from the capacity JSON. Tapping a row opens DrinkDetailActivity with that record's
 * productId and chateauId and an empty actId. addAll appends records to the end of the list.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.entity.Foot;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 足迹
 */
public class FootPrintAdapter extends RecyclerView.Adapter<FootPrintAdapter.ViewHolder> {
    Context context;
    List<Foot> list;

    public FootPrintAdapter(Context context, List<Foot> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The list is changed in place, so it must be modifiable and is shared with whoever passed it
     * in. notifyDataSetChanged redraws all rows, not only the added range.
     */
    public void addAll(List<Foot> footList) {
        list.addAll(footList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_footprint, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.img.setImageURI("https://assets.example/" + list.get(i).getLogo());
        holder.tv_name.setText(list.get(i).getProductName());
        // getCapacity() holds JSON text; its price field is read, then formatted by
        // BigDecimalUtil.ConvertNumber before the yuan sign is prepended.
        String price = JsonUtil.getValue(list.get(i).getCapacity(), "price");
        price = BigDecimalUtil.ConvertNumber(price);
        holder.tv_price.setText("¥ " + price);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DrinkDetailActivity.class);
                // actId is always passed as an empty string from this list.
                intent.putExtra("actId", "");
                intent.putExtra("productId", list.get(i).getProductId());
                intent.putExtra("chateauId", list.get(i).getChateauId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;  //图片
        TextView tv_name;  //名字  酒名
        TextView tv_remark;
        TextView tv_price;  //价格

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
