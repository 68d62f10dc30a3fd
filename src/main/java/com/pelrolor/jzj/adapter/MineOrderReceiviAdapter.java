/*
 * Binds one group of MineOrder rows into cards, each showing the product image, name, capacity
 * price, quantity and that row's payable amount. Two buttons hand work back to MineOrderActivity.
 * One confirms receipt using the row's id. The other requests logistics using the row's express
 * name, express value and logistics number. A card press opens MineOrderDetailActivity with the
 * row's detail id, status and order id. The list is shared with the caller and grown in place by
 * addAll.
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
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.acivity.MineOrderDetailActivity;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

public class MineOrderReceiviAdapter extends RecyclerView.Adapter<MineOrderReceiviAdapter.ViewHolder> {

    MineOrderActivity context;
    List<MineOrder> list;

    public MineOrderReceiviAdapter(MineOrderActivity context, List<MineOrder> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the shared list and rebinds every card.
     */
    public void addAll(List<MineOrder> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MineOrderReceiviAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_receivi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
       // The logo path is joined to a fixed image host.
       holder.img.setImageURI("https://images.shop.example/"+list.get(position).getProductLogo());
       holder.tv_name.setText(list.get(position).getProductName());
       // The count is placed inside the summary text, so a count of 3 gives "共计3件商品 合计".
       holder.tv_allcount.setText("共计"+list.get(position).getCount()+"件商品 合计");
        // The payable is the total minus a non-empty coupon, so 100 and 15 show 85. A null or
        // empty coupon shows the total alone. Non-numeric strings make the BigDecimal constructor
        // throw.
        if (list.get(position).getCouponPrice() != null && !list.get(position).getCouponPrice().equals("")){
            BigDecimal totalPrice = new BigDecimal(list.get(position).getTotalPrice());
            BigDecimal couponPrice = new BigDecimal(list.get(position).getCouponPrice());
            BigDecimal payable = totalPrice.subtract(couponPrice);
            holder.tv_allprice.setText("¥ "+ BigDecimalUtil.ConvertNumber(payable.toString()));
        }else {
            holder.tv_allprice.setText("¥ "+BigDecimalUtil.ConvertNumber(list.get(position).getTotalPrice()));
        }
        // The JSON is parsed only when present, and a content of "500" shows "500ml装". When it is
        // null, the price and capacity views keep their previous text.
        if (list.get(position).getCapacity() != null) {
            Capacity capacity = new Gson().fromJson(list.get(position).getCapacity(), Capacity.class);
            holder.tv_price.setText("¥ "+BigDecimalUtil.ConvertNumber(capacity.getPrice()));
            holder.tv_content.setText(capacity.getContent() + "ml装");
        }

        holder.tv_count.setText("x"+list.get(position).getCount());
        // The handlers use the position from this bind and read the list at that index when
        // pressed.
        holder.btn_receivi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt is confirmed by the row's id, which is the same value sent as "detailId"
                // on a card press.
                context.confirmReceipt(list.get(position).getId());
            }
        });
        holder.btn_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three values go in the order express name, express, logistics number, and
                // queryLogistics must take them in that order.
                context.queryLogistics(list.get(position).getExpressName(),list.get(position).getExpress(),list.get(position).getLogisticsNo());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineOrderDetailActivity.class);
                // These keys must match exactly what MineOrderDetailActivity reads.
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
        // The row index serves as the id.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView img;
        TextView tv_jz_name;
        TextView tv_name;
        TextView tv_price;
        TextView tv_count;
        TextView tv_allcount;
        TextView tv_allprice;
        Button btn_receivi;
        Button btn_logistics;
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
            btn_receivi = itemView.findViewById(R.id.btn_receivi);
            btn_logistics = itemView.findViewById(R.id.btn_logistics);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
