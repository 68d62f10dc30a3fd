/*
 * Renders a user's orders as RecyclerView rows for MineOrderActivity. Each row shows the product
 * image and name, a unit price and volume parsed from the capacity JSON, the count and a
 * coupon-adjusted total. The order's status code decides which action buttons are visible. Button
 * taps call back into the hosting MineOrderActivity to pay, cancel, delete, confirm receipt or
 * query logistics, or they start EvaluateDetailActivity. The pay action and the status 1 freight
 * line both total every order in the list, not just the bound row. Freight is dropped once that
 * total is strictly above 10000.
 */
package com.pelrolor.jzj.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.EvaluateDetailActivity;
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

public class MineOrderAllAdapter extends RecyclerView.Adapter<MineOrderAllAdapter.ViewHolder> {
    /**
     * Typed as MineOrderActivity rather than Context because the click handlers call its order
     * methods directly.
     */
    MineOrderActivity context;
    /**
     * Holds the caller's own list reference, so additions made through addAll also show up in the
     * caller's list.
     */
    List<MineOrder> list;

    public MineOrderAllAdapter(MineOrderActivity context, List<MineOrder> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends a page of orders to the shared list and redraws every row, not just the new ones.
     */
    public void addAll(List<MineOrder> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_orderall, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.img.setImageURI("https://images.example/" + list.get(position).getProductLogo());
        holder.tv_name.setText(list.get(position).getProductName());
        holder.tv_allcount.setText("共计" + list.get(position).getCount() + "件商品 合计");
        // Row total: when couponPrice is neither null nor empty it is subtracted from totalPrice.
        // For example, totalPrice "120.00" and couponPrice "20" give 100.00; otherwise totalPrice
        // is shown as is. Both strings must parse as BigDecimal, or the constructor throws
        // NumberFormatException.
        if (list.get(position).getCouponPrice() !=null && !list.get(position).getCouponPrice().equals("")){
            BigDecimal payable = new BigDecimal(list.get(position).getTotalPrice()).subtract(new BigDecimal(list.get(position).getCouponPrice()));
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(payable.toString()));
        }else {
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(list.get(position).getTotalPrice()));
        }

        // capacity is a JSON string parsed with Gson into a Capacity whose price and content fill
        // the unit price and the volume label; when it is null, these two views keep whatever they
        // held before.
        if (list.get(position).getCapacity() != null){
            Capacity capacity = new Gson().fromJson(list.get(position).getCapacity(), Capacity.class);
            holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(capacity.getPrice()));
            holder.tv_content.setText(capacity.getContent() + "ml装");
        }
        holder.tv_count.setText("x" + list.get(position).getCount());
        // The pay amount is computed at click time over all loaded orders, not only this row. It
        // is the sum of every totalPrice minus every non-empty couponPrice, so each visible pay
        // button charges the same net amount under its own order number.
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigDecimal orderTotal = BigDecimal.ZERO;
                BigDecimal couponTotal = BigDecimal.ZERO;
                for (int k = 0; k < list.size(); k++) {
                    orderTotal = orderTotal.add(new BigDecimal(list.get(k).getTotalPrice()));
                }
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).getCouponPrice() !=null && !list.get(k).getCouponPrice().equals("")){
                        couponTotal = couponTotal.add(new BigDecimal(list.get(k).getCouponPrice()));
                    }
                }
                BigDecimal netTotal = orderTotal.subtract(couponTotal);//订单总金额
                // compareTo yields 1 only when netTotal is strictly greater, so a total of exactly
                // 10000 still pays freight. For example, 10000 plus freight "15" gives 10015,
                // while 10000.01 pays 10000.01. Only the bound row's freight is added, and only
                // once.
                int result = netTotal.compareTo(new BigDecimal("10000")); //比较 比10000大返回1，相等返回0，否则返回-1
                BigDecimal payAmount;
                //超过¥10000包邮
                if (result != 1) {
                    payAmount = netTotal.add(new BigDecimal(list.get(position).getFreight()));
                } else {
                    payAmount = netTotal;
                }
                // Passes the order number and the computed amount as a string; the activity does
                // the rest of the payment flow.
                context.showPopWindowPay(list.get(position).getOrderNo(), payAmount.toString());
            }
        });
        // Tapping anywhere on the row runs the same logistics query as the logistics button,
        // whatever the status, even when that button is hidden.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.queryLogistics(list.get(position).getExpressName(),list.get(position).getExpress(),list.get(position).getLogisticsNo());
            }
        });
        // Delete and confirm receipt send the row id, while cancel and pay send the order number.
        // Each handler reads list through the position captured at bind time, so it sees the list
        // as it is when clicked.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.delOrder(list.get(position).getId());
            }
        });
        holder.btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.cancelOrder(list.get(position).getOrderNo());
            }
        });
        holder.btn_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.queryLogistics(list.get(position).getExpressName(),list.get(position).getExpress(),list.get(position).getLogisticsNo());
            }
        });
        holder.btn_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts evaluation with the row id under key "detailid" and the product id under
                // "productId"; the receiving activity must read these exact names.
                Intent intent = new Intent(context, EvaluateDetailActivity.class);
                intent.putExtra("detailid",list.get(position).getId());
                intent.putExtra("productId",list.get(position).getProductId());
                context.startActivity(intent);
            }
        });
        holder.btn_receivi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.confirmReceipt(list.get(position).getId());
            }
        });
        //1:待付款  2:待发货  3:待退款 4:已退款  5:已发货(待收货) 6:待评价 7:交易完成
        holder.tv_yf.setText("");
        // Holders are recycled, so each branch sets all six buttons and both layouts explicitly,
        // and tv_yf is cleared just before the branches.
        if (list.get(position).getStatus().equals("1")){
            holder.btn_pay.setVisibility(View.VISIBLE);
            holder.btn_cancle.setVisibility(View.VISIBLE);
            holder.btn_logistics.setVisibility(View.GONE);
            holder.btn_receivi.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.tv_order_status.setText("等待买家付款");
            // Status 1 shows rl_btn only on the last row and rl_jz only on the first. With 3
            // unpaid rows, rl_jz appears on row 0 and rl_btn on row 2, each exactly once.
            if (position == list.size() - 1){
                holder.rl_btn.setVisibility(View.VISIBLE);
            } else {
                holder.rl_btn.setVisibility(View.GONE);
            }
            if (position == 0){
                holder.rl_jz.setVisibility(View.VISIBLE);
            } else {
                holder.rl_jz.setVisibility(View.GONE);
            }

            // Repeats the pay handler's net total so the freight line matches what pay will
            // charge. When the total is above 10000, tv_yf stays empty.
            BigDecimal orderTotal = BigDecimal.ZERO;
            BigDecimal couponTotal = BigDecimal.ZERO;
            for (int k = 0; k < list.size(); k++) {
                orderTotal = orderTotal.add(new BigDecimal(list.get(k).getTotalPrice()));
            }
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).getCouponPrice() != null && !list.get(k).getCouponPrice().equals("")){
                    couponTotal = couponTotal.add(new BigDecimal(list.get(k).getCouponPrice()));
                }
            }
            BigDecimal netTotal = orderTotal.subtract(couponTotal); //订单总金额
            int result = netTotal.compareTo(new BigDecimal("10000")); //比较 比10000大返回1，相等返回0，否则返回-1
            //超过¥10000包邮
            if (result != 1){
                holder.tv_yf.setText("运费：¥ " + BigDecimalUtil.ConvertNumber(list.get(position).getFreight()));
            }
        }else if (list.get(position).getStatus().equals("2")){
            holder.btn_logistics.setVisibility(View.GONE);
            holder.btn_receivi.setVisibility(View.GONE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancle.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.tv_order_status.setText("等待卖家发货");
            holder.rl_btn.setVisibility(View.VISIBLE);
            holder.rl_jz.setVisibility(View.VISIBLE);
        }else if (list.get(position).getStatus().equals("3")){
            holder.btn_logistics.setVisibility(View.GONE);
            holder.btn_receivi.setVisibility(View.GONE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancle.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.rl_btn.setVisibility(View.VISIBLE);
            holder.rl_jz.setVisibility(View.VISIBLE);
            holder.tv_order_status.setText("等待退款中");
        }else if (list.get(position).getStatus().equals("5")){
            // Status 5 is the only branch that shows two buttons, logistics and confirm receipt.
            holder.btn_logistics.setVisibility(View.VISIBLE);
            holder.btn_receivi.setVisibility(View.VISIBLE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancle.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.tv_order_status.setText("卖家已发货");
            holder.rl_btn.setVisibility(View.VISIBLE);
            holder.rl_jz.setVisibility(View.VISIBLE);
        }else if (list.get(position).getStatus().equals("6")){
            holder.btn_logistics.setVisibility(View.GONE);
            holder.btn_receivi.setVisibility(View.GONE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancle.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.VISIBLE);
            holder.tv_order_status.setText("等待评价");
            holder.rl_btn.setVisibility(View.VISIBLE);
            holder.rl_jz.setVisibility(View.VISIBLE);
        }else if (list.get(position).getStatus().equals("7")){
            holder.btn_delete.setVisibility(View.VISIBLE);
            holder.btn_logistics.setVisibility(View.GONE);
            holder.btn_receivi.setVisibility(View.GONE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancle.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.GONE);
            holder.tv_order_status.setText("交易完成");
            holder.rl_btn.setVisibility(View.VISIBLE);
            holder.rl_jz.setVisibility(View.VISIBLE);
        }else if (list.get(position).getStatus().equals("4")){
            holder.btn_logistics.setVisibility(View.GONE);
            holder.btn_receivi.setVisibility(View.GONE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancle.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.GONE);
            holder.btn_delete.setVisibility(View.GONE);
            holder.rl_btn.setVisibility(View.VISIBLE);
            holder.rl_jz.setVisibility(View.VISIBLE);
            holder.tv_order_status.setText("已退款");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow row order and change whenever rows shift.
        return position;
    }

    /**
     * Looks each view up once per inflated layout so that binding never has to call findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        SimpleDraweeView img_jz;
        TextView tv_jz_name;
        TextView tv_name;
        TextView tv_price;
        TextView tv_count;
        TextView tv_allcount;
        TextView tv_allprice;
        Button btn_delete;
        Button btn_evaluate;
        Button btn_logistics;
        Button btn_cancle;
        Button btn_pay;
        Button btn_receivi;
        TextView tv_order_status;
        TextView tv_content;
        RelativeLayout rl_btn;
        RelativeLayout rl_jz;
        TextView tv_yf;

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
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_evaluate = itemView.findViewById(R.id.btn_evaluate);
            btn_logistics = itemView.findViewById(R.id.btn_logistics);
            btn_cancle = itemView.findViewById(R.id.btn_cancle);
            btn_pay = itemView.findViewById(R.id.btn_pay);
            btn_receivi = itemView.findViewById(R.id.btn_receivi);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_btn = itemView.findViewById(R.id.rl_btn);
            rl_jz = itemView.findViewById(R.id.rl_jz);
            tv_yf = itemView.findViewById(R.id.tv_yf);
        }
    }
}
