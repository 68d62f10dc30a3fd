/*
 * Binds one row per order item awaiting refund. Each row shows an image, the order number, the
 * product name, the count, the size parsed from a capacity JSON string, and a refund amount. The
 * refund amount is the total price minus any coupon price, computed with BigDecimal. A tap opens
 * RefundDetailActivity with the row's id as detailId.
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
import com.pelrolor.jzj.acivity.RefundDetailActivity;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

/**
 * Items of one order awaiting refund. A row opens its refund detail.
 */
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.ViewHolder> {
    Context context;
    List<MineOrder> list;

    public RefundAdapter(Context context, List<MineOrder> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_refund, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Final so the click listener captures this row's order.
        final MineOrder order = list.get(position);
        holder.img.setImageURI("https://images.shop.example/" + order.getProductLogo());
        holder.tv_order.setText("订单编号：" + order.getOrderNo());
        holder.tv_name.setText(order.getProductName());
        holder.tv_count.setText("x" + order.getCount());
        // The capacity is a JSON string that Gson maps into Capacity; the size line is written
        // only when that string is present, and its content is shown with an "ml装" suffix.
        if (order.getCapacity() != null) {
            Capacity capacity = new Gson().fromJson(order.getCapacity(), Capacity.class);
            holder.tv_content.setText(capacity.getContent() + "ml装");
        }
        // 退款金额 = 商品总价 - 优惠券
        BigDecimal refund = new BigDecimal(order.getTotalPrice());
        // A null or empty coupon price leaves the full total. Example: total "200.00" with coupon
        // "30" gives 170.00, since subtract keeps the larger scale of 2.
        if (order.getCouponPrice() != null && !order.getCouponPrice().equals("")) {
            refund = refund.subtract(new BigDecimal(order.getCouponPrice()));
        }
        // The exact decimal string goes through ConvertNumber before the yuan sign is prefixed.
        holder.tv_refundprice.setText("¥ " + BigDecimalUtil.ConvertNumber(refund.toString()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundDetailActivity.class);
                // Only the row's id is passed; the detail screen works from it.
                intent.putExtra("detailId", order.getId());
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
        TextView tv_order;
        TextView tv_name;
        TextView tv_content;
        TextView tv_count;
        TextView tv_refundprice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_refundprice = itemView.findViewById(R.id.tv_refundprice);
        }
    }
}
