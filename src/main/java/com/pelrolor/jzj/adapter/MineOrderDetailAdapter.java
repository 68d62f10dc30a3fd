/*
 * Lists order items as RecyclerView rows for any hosting Context, with no click handling. Each row
 * shows the product image, name, count, coupon-adjusted total, and the capacity price and volume.
 * When a coupon price is set, the row also shows a separate coupon line. The rl_jz block appears
 * only on the first row. addAll appends to the constructor's list reference and redraws all rows.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

public class MineOrderDetailAdapter extends RecyclerView.Adapter<MineOrderDetailAdapter.ViewHolder> {
    Context context;
    List<MineOrder> list;

    public MineOrderDetailAdapter(Context context, List<MineOrder> list) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_orderdetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.img.setImageURI("https://images.example/" + list.get(position).getProductLogo());
        holder.tv_name.setText(list.get(position).getProductName());
        holder.tv_allcount.setText("共计" + list.get(position).getCount() + "件商品 合计");
        // Holders are recycled, so both visibilities are set on every bind; with 3 items, only row
        // 0 shows rl_jz.
        if (position == 0) {
            holder.rl_jz.setVisibility(View.VISIBLE);
        } else {
            holder.rl_jz.setVisibility(View.GONE);
        }
        // A coupon price that is neither null nor empty is subtracted from totalPrice for the row
        // total; for example, "200" and "30" give 170. Both strings must parse as BigDecimal, or
        // NumberFormatException is thrown.
        if (list.get(position).getCouponPrice() != null && !list.get(position).getCouponPrice().equals("")) {
            BigDecimal payable = new BigDecimal(list.get(position).getTotalPrice()).subtract(new BigDecimal(list.get(position).getCouponPrice()));
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(payable.toString()));
        } else {
            holder.tv_allprice.setText("¥ " + BigDecimalUtil.ConvertNumber(list.get(position).getTotalPrice()));
        }
        // Parses the capacity JSON with Gson for the unit price and volume; with a null capacity,
        // these views keep their earlier text.
        if (list.get(position).getCapacity() != null){
            Capacity capacity = new Gson().fromJson(list.get(position).getCapacity(), Capacity.class);
            holder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(capacity.getPrice()));
            holder.tv_content.setText(capacity.getContent() + "ml装");
        }
        // The same null-or-empty test drives the coupon line, which is shown with a leading minus,
        // so couponPrice "30" appears as "-" followed by its formatted value. Otherwise the whole
        // rl_coupou block is hidden, so a recycled row does not keep an old coupon.
        if (list.get(position).getCouponPrice() != null && !list.get(position).getCouponPrice().equals("")) {
            holder.rl_coupou.setVisibility(View.VISIBLE);
            holder.tv_couple.setText("-" + BigDecimalUtil.ConvertNumber(list.get(position).getCouponPrice()));
        } else {
            holder.rl_coupou.setVisibility(View.GONE);
        }
        holder.tv_count.setText("x" + list.get(position).getCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids follow row order rather than the order data.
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
        TextView tv_content;
        RelativeLayout rl_coupou;
        TextView tv_couple;
        RelativeLayout rl_jz;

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
            rl_coupou = itemView.findViewById(R.id.rl_coupou);
            tv_couple = itemView.findViewById(R.id.tv_couple);
            rl_jz = itemView.findViewById(R.id.rl_jz);

        }
    }
}
