/*
 * Shows orders as RecyclerView rows in MineOrderActivity. The image, name, coupon-adjusted total,
 * capacity price, volume and count are rendered the same way as in the all-orders list, but there
 * are no action buttons and no status handling. Tapping a row opens MineOrderDetailActivity for
 * that order. addAll appends to the list handed to the constructor, which the adapter keeps by
 * reference, and then redraws every row.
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
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.acivity.MineOrderDetailActivity;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

public class MineOrderConsignmentAdapter extends RecyclerView.Adapter<MineOrderConsignmentAdapter.ViewHolder> {
    MineOrderActivity context;
    List<MineOrder> list;

    public MineOrderConsignmentAdapter(MineOrderActivity context, List<MineOrder> list) {
        this.context = context;
        this.list = list;
    }

    public void addAll(List<MineOrder> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_consignment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.img.setImageURI("https://images.example/" + list.get(position).getProductLogo());
        holder.tv_name.setText(list.get(position).getProductName());

        holder.tv_allcount.setText("共计" + list.get(position).getCount() + "件商品 合计");
        // Subtracts a present coupon from totalPrice; for example, "59.90" less "10" shows 49.90.
        // A null or empty coupon shows totalPrice unchanged, and both values must parse as
        // BigDecimal.
        if (list.get(position).getCouponPrice() !=null && !list.get(position).getCouponPrice().equals("")){
            BigDecimal payable = new BigDecimal(list.get(position).getTotalPrice()).subtract(new BigDecimal(list.get(position).getCouponPrice()));
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(payable.toString()));
        }else {
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(list.get(position).getTotalPrice()));
        }

        // Parses the capacity JSON with Gson for the unit price and the volume label. A null
        // capacity leaves those two views with their previous text.
        if (list.get(position).getCapacity() != null){
            Capacity capacity = new Gson().fromJson(list.get(position).getCapacity(), Capacity.class);
            holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(capacity.getPrice()));
            holder.tv_content.setText(capacity.getContent() + "ml装");
        }
        holder.tv_count.setText("x" + list.get(position).getCount());
        // Sends the row's id, status and order id under the keys "detailId", "status" and
        // "orderId", which MineOrderDetailActivity must read by these exact names. The position
        // captured at bind time selects the order when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MineOrderDetailActivity.class);
                intent.putExtra("detailId",list.get(position).getId());
                intent.putExtra("status",list.get(position).getStatus());
                intent.putExtra("orderId",list.get(position).getOrderId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id belongs to a row slot rather than to a
        // particular order.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        SimpleDraweeView img_jz;
        TextView tv_jz_name;
        TextView tv_name;
        TextView tv_price;
        TextView tv_count;
        TextView tv_allcount;
        TextView tv_allprice;
        TextView tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            img_jz = itemView.findViewById(R.id.img_jz);
            tv_jz_name = itemView.findViewById(R.id.tv_jz_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_allcount = itemView.findViewById(R.id.tv_allcount);
            tv_allprice = itemView.findViewById(R.id.tv_allprice);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
