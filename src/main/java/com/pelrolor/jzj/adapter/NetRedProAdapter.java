/*
 * RecyclerView adapter for the product cells under the trending page. Each cell shows an image, a
 * formatted price and a name, and a tap opens DrinkDetailActivity with the module, product and
 * chateau ids. addAll grows the held list in place for paging and redraws everything.
 */
package com.pelrolor.jzj.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.NetRedProActivity;
import com.pelrolor.jzj.entity.AdProductList;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Adapter 网红 下端商品，与 GridViewNetRedAdProductAdapter 同一数据
 */
public class NetRedProAdapter extends RecyclerView.Adapter<NetRedProAdapter.ViewHolder> {
    /**
     * The activity serves both as the inflater context and as the starter of the detail screen.
     */
    NetRedProActivity context;
    List<AdProductList> list;

    public NetRedProAdapter(NetRedProActivity context, List<AdProductList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the very list given to the constructor, then signals a full data change rather
     * than an inserted range.
     */
    public void addAll(List<AdProductList> arr) {
        list.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_gridview_netred_adproduct, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Declared final so the click listener can capture this row's entry; the listener is set
        // again on every bind, so a reused holder opens the product it now shows.
        final AdProductList pro = list.get(position);
        viewHolder.img.setImageURI("https://assets.example/" + pro.getProductLogo());
        // The raw price goes through BigDecimalUtil.ConvertNumber before the yuan sign is
        // prefixed.
        viewHolder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(pro.getProductPrice()));
        viewHolder.tv_name.setText(pro.getProductName());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DrinkDetailActivity.class);
                // A null module id is sent as an empty string, so actId is never null on the
                // detail screen.
                intent.putExtra("actId", pro.getModuleId() == null ? "" : pro.getModuleId());
                intent.putExtra("productId", pro.getProductId());
                intent.putExtra("chateauId", pro.getChateauId());
                // The flag extra is sent empty from this list.
                intent.putExtra("flag", "");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView tv_name, tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
