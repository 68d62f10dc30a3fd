/*
 * Binds a user's VipCoupons into a RecyclerView, one card per coupon showing its price, an
 * optional shop label and a date. The list passed in is kept by reference, and addAll appends more
 * coupons to it and then refreshes every row. Which date appears depends on the coupon's status:
 * "2" shows the update time, and any other value shows the creation time.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.VipCoupons;
import com.pelrolor.jzj.util.BigDecimalUtil;

import java.util.List;

public class MineCouponAdapter extends RecyclerView.Adapter<MineCouponAdapter.ViewHolder> {

    Context context;
    List<VipCoupons> list;
    String type;

    public MineCouponAdapter(Context context, List<VipCoupons> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    /**
     * Appends to the same list the constructor received, so the caller's list grows as well. The
     * whole data set is redrawn, not just the newly added range.
     */
    public void addAll(List<VipCoupons> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_minecoupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The price goes through BigDecimalUtil.ConvertNumber with no currency sign, unlike the
        // product grid.
        holder.tv_price.setText(BigDecimalUtil.ConvertNumber(list.get(position).getPrice()));
        // Only type "1" shows the labels, the chateau name plus the coupon suffix; others clear them.
        if (list.get(position).getType().equals("1")) {
            holder.tv_type.setText(list.get(position).getChateauName()+"优惠券");
            holder.tv_type1.setText(list.get(position).getChateauName()+"优惠券");
            holder.tv_ty.setText("店铺");
        } else {
            holder.tv_type.setText("");
            holder.tv_type1.setText("");
            holder.tv_ty.setText("");
        }
        // The status must not be null, because equals is called on it, and the same holds for
        // getType above.
        if(list.get(position).getStatus().equals("2")){
            holder.tv_endtime.setText(list.get(position).getUpdateTimeStr());
        }else {
            holder.tv_endtime.setText(list.get(position).getCreateTimeStr());
        }
    }

    /**
     * RecyclerView uses this id only when stable ids are enabled, and here it is simply the
     * position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type, tv_price, tv_status, tv_endtime,tv_type1,tv_ty;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_endtime = itemView.findViewById(R.id.tv_endtime);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_type1 = itemView.findViewById(R.id.tv_type1);
            tv_ty = itemView.findViewById(R.id.tv_ty);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it includes any coupons appended through addAll.
        return list.size();
    }

}
