/*
 * Binds one group of MineOrder rows shown together as one order. The first card shows the rl_jz
 * block, the last card shows the rl_btn block, and each card shows its product details and its own
 * payable amount. The freight line and the pay amount both come from totals over the whole list,
 * so each card's output depends on every row. Cancel and pay presses go back to MineOrderActivity
 * through cancelOrder and showPopWindowPay, and a card press opens MineOrderDetailActivity.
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
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.acivity.MineOrderDetailActivity;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

public class MineOrderPayAdapter extends RecyclerView.Adapter<MineOrderPayAdapter.ViewHolder> {

    MineOrderActivity context;
    List<MineOrder> list;

    public MineOrderPayAdapter(MineOrderActivity context, List<MineOrder> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends rows and rebinds everything. A full rebind is needed because the first and last
     * markers and the freight line depend on the whole list.
     */
    public void addAll(List<MineOrder> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_payorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.img.setImageURI("https://images.shop.example/" + list.get(position).getProductLogo());
        holder.tv_name.setText(list.get(position).getProductName());
        holder.tv_allcount.setText("共计" + list.get(position).getCount() + "件商品 合计");
        // Only the last row shows rl_btn and only the first row shows rl_jz. With a single row
        // both show. With three rows, index 0 gets rl_jz, index 2 gets rl_btn and index 1 gets
        // neither. Both branches set visibility because holders are reused across positions.
        if (position == list.size() - 1) {
            holder.rl_btn.setVisibility(View.VISIBLE);
        } else {
            holder.rl_btn.setVisibility(View.GONE);
        }
        if (position == 0) {
            holder.rl_jz.setVisibility(View.VISIBLE);
        } else {
            holder.rl_jz.setVisibility(View.GONE);
        }
        // This row's own payable is total minus a non-empty coupon, so 100 and 15 give 85. With a
        // null or empty coupon it is the total alone.
        if (list.get(position).getCouponPrice() != null && !list.get(position).getCouponPrice().equals("")) {
            BigDecimal totalPrice = new BigDecimal(list.get(position).getTotalPrice());
            BigDecimal couponPrice = new BigDecimal(list.get(position).getCouponPrice());
            BigDecimal payable = totalPrice.subtract(couponPrice);
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(payable.toString()));
        } else {
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(list.get(position).getTotalPrice()));
        }
        // Capacity JSON is parsed only when present. Otherwise this bind leaves the price and
        // capacity text untouched.
        if (list.get(position).getCapacity() != null) {
            Capacity capacity = new Gson().fromJson(list.get(position).getCapacity(), Capacity.class);
            holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(capacity.getPrice()));
            holder.tv_content.setText(capacity.getContent() + "ml装");
        }

        holder.tv_count.setText("x" + list.get(position).getCount());
        // Cancellation is keyed by the row's order number, not its detail id.
        holder.btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.cancelOrder(list.get(position).getOrderNo());
            }
        });
        //订单总价
        BigDecimal orderTotal = BigDecimal.ZERO;
        //订单优惠券总价
        BigDecimal couponTotal = BigDecimal.ZERO;
        //购买价格
        for (int j = 0; j < list.size(); j++) {
            // Each bind walks every row of the list. For example, totals of 60 and 40 with coupons
            // of 5 and empty give an orderTotal of 100 and a couponTotal of 5. A total string that
            // is not a number throws here.
            orderTotal = orderTotal.add(new BigDecimal(list.get(j).getTotalPrice()));
        }
        //优惠券
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).getCouponPrice() != null && !list.get(k).getCouponPrice().equals("")) {
                couponTotal = couponTotal.add(new BigDecimal(list.get(k).getCouponPrice()));
            }
        }
       //运费
        if ((orderTotal.subtract(couponTotal)).compareTo(new BigDecimal("10000")) != 1) {
            holder.tv_yf.setText("运费：¥ " + BigDecimalUtil.ConvertNumber(list.get(position).getFreight()));
        } else {
            holder.tv_yf.setText("");
        }

        // The totals are taken again at press time, so the amount reflects the list as it stands
        // then, including rows added through addAll after this bind.
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单总价
                BigDecimal orderTotal = BigDecimal.ZERO;
                //订单优惠券总价
                BigDecimal couponTotal = BigDecimal.ZERO;
                //购买价格
                for (int j = 0; j < list.size(); j++) {
                    orderTotal = orderTotal.add(new BigDecimal(list.get(j).getTotalPrice()));
                }
                //优惠券
                for (int k = 0; k < list.size(); k++) {
                    if (list.get(k).getCouponPrice() != null && !list.get(k).getCouponPrice().equals("")) {
                        couponTotal = couponTotal.add(new BigDecimal(list.get(k).getCouponPrice()));
                    }
                }
                //运费
                BigDecimal payAmount = orderTotal.subtract(couponTotal);
                // payAmount holds the whole amount to pay. That is net plus this
                // row's freight when the net is at most 10000 and freight is non-null. For
                // example, 80 - 5 + 8 gives 83, and 12000 - 0 stays 12000.
                if (payAmount.compareTo(new BigDecimal("10000")) != 1 && list.get(position).getFreight() != null) {
                    payAmount = payAmount.add(new BigDecimal(list.get(position).getFreight()));
                }
                // The amount goes out as the plain BigDecimal string, such as "83" or "12000",
                // without passing through ConvertNumber.
                context.showPopWindowPay(list.get(position).getOrderNo(), payAmount.toString());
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
        // The row index serves as the id.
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
        Button btn_cancle;
        Button btn_pay;
        TextView tv_content;
        SimpleDraweeView img_jz;
        /**
         * rl_btn and rl_jz are the two blocks that onBindViewHolder shows or hides by row
         * position.
         */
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
            btn_cancle = itemView.findViewById(R.id.btn_cancle);
            btn_pay = itemView.findViewById(R.id.btn_pay);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_btn = itemView.findViewById(R.id.rl_btn);
            rl_jz = itemView.findViewById(R.id.rl_jz);
            tv_yf = itemView.findViewById(R.id.tv_yf);
        }
    }
}
