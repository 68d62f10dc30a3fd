/*
 * Binds one group of MineOrder rows into cards, each showing the product image, name, capacity
 * price, quantity and that row's payable amount. Each card also wires two ways to navigate. A
 * press on the evaluate button opens EvaluateDetailActivity for that row. A press anywhere else on
 * the card opens MineOrderDetailActivity. The adapter keeps the list it was given and grows it
 * through addAll, so the caller and the adapter share one list object.
 */
package com.pelrolor.jzj.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.EvaluateDetailActivity;
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.acivity.MineOrderDetailActivity;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

public class MineOrderEvaluateAdapter extends RecyclerView.Adapter<MineOrderEvaluateAdapter.ViewHolder> {

    MineOrderActivity context;
    /**
     * The caller's list is stored without copying, so addAll changes the caller's list in place.
     */
    List<MineOrder> list;

    public MineOrderEvaluateAdapter(MineOrderActivity context, List<MineOrder> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends the given rows after the current ones and asks for a full rebind, which refreshes
     * every visible card and not only the new ones.
     */
    public void addAll(List<MineOrder> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MineOrderEvaluateAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_evaluate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The logo field is a path joined to a fixed image host, and a null logo becomes the text
        // null at the end of the URI.
        holder.img.setImageURI("https://images.shop.example/" + list.get(position).getProductLogo());
        holder.tv_name.setText(list.get(position).getProductName());
        holder.tv_allcount.setText("共计" + list.get(position).getCount() + "件商品 合计");
        // With a non-empty coupon price the card shows total minus coupon, so a total of "100" and
        // a coupon of "15" pass 85 to ConvertNumber. A null or empty coupon shows the total as it
        // is. Either string must parse as a number, or the BigDecimal constructor throws
        // NumberFormatException.
        if (list.get(position).getCouponPrice()!= null && !list.get(position).getCouponPrice().equals("")){
            BigDecimal totalPrice = new BigDecimal(list.get(position).getTotalPrice());
            BigDecimal couponPrice = new BigDecimal(list.get(position).getCouponPrice());
            BigDecimal payable = totalPrice.subtract(couponPrice);
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(payable.toString()));
        }else {
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(list.get(position).getTotalPrice()));
        }
        // Capacity arrives as a JSON string and Gson parses it on every bind. When it is null,
        // this bind leaves the price and capacity views as they were.
        if (list.get(position).getCapacity() != null) {
            Capacity capacity = new Gson().fromJson(list.get(position).getCapacity(), Capacity.class);
            holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(capacity.getPrice()));
            holder.tv_content.setText(capacity.getContent() + "ml装");
        }
        holder.tv_count.setText("x" + list.get(position).getCount());
        // Both handlers read the list at the position passed to this bind, so they act on whatever
        // row sits at that index when the press happens.
        holder.btn_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EvaluateDetailActivity.class);
                // The key here is "detailid" and the row handler below uses "detailId". Each key
                // must match exactly what its receiving activity reads.
                intent.putExtra("detailid", list.get(position).getId());
                intent.putExtra("productId", list.get(position).getProductId());
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineOrderDetailActivity.class);
                intent.putExtra("detailId", list.get(position).getId());
                intent.putExtra("status", list.get(position).getStatus());
                intent.putExtra("orderId", list.get(position).getOrderId());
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
        // The row index serves as the id, so an id follows the position rather than a particular
        // order.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView img;
        TextView tv_jz_name;
        TextView tv_name;
        TextView tv_price;
        TextView tv_count;
        TextView tv_allcount;
        TextView tv_allprice;
        Button btn_evaluate;
        TextView tv_content;
        SimpleDraweeView img_jz;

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
            btn_evaluate = itemView.findViewById(R.id.btn_evaluate);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
