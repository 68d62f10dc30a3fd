/*
 * Binds coupon rows for VoucherCenterCouponsActivity and hands claim taps back to that activity.
 * Each row shows the price formatted by BigDecimalUtil, the chateau name followed by "优惠券" in two
 * text views, a status label and the creation time. addAll appends further results to the same
 * list and redraws every row.
 */
package com.pelrolor.jzj.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.VoucherCenterCouponsActivity;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.entity.VipCoupons;
import com.pelrolor.jzj.util.BigDecimalUtil;

import java.util.List;

public class VoucherCenterCouponAdapter extends RecyclerView.Adapter<VoucherCenterCouponAdapter.ViewHolder> {

    VoucherCenterCouponsActivity context;
    List<VipCoupons> list;

    public VoucherCenterCouponAdapter(VoucherCenterCouponsActivity context, List<VipCoupons> list) {
        this.context = context;
        this.list = list;
    }

    public void addAll(List<VipCoupons> arr){
        list.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_vouchercenter,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        viewHolder.tv_price.setText(BigDecimalUtil.ConvertNumber(list.get(position).getPrice()));
    // Both type labels receive the same text; a null chateau name sets neither of them.
    if(list.get(position).getChateauName() != null) {
        viewHolder.tv_type.setText(list.get(position).getChateauName() + "优惠券");
        viewHolder.tv_type1.setText(list.get(position).getChateauName() + "优惠券");
    }
        // Status "0" shows "立即领取" and any other non-null value shows "已领取". A null status sets no
        // label text.
        if(list.get(position).getStatus() != null) {
            if(list.get(position).getStatus().equals("0")) {
                viewHolder.tv_status.setText("立即领取");
            } else {
                viewHolder.tv_status.setText("已领取");
            }
        }

        viewHolder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The claim proceeds only while the label reads "立即领取", so tapping a row already
                // showing "已领取" does nothing. The label flips only for a logged-in user, but
                // gather receives the coupon id in both cases.
                if(viewHolder.tv_status.getText().toString().equals("立即领取")) {
                if(BgdApplication.getInstance().getUserInfo().isLogin()) {
                    viewHolder.tv_status.setText("已领取");
                }
                    context.gather(list.get(position).getId());
                }
            }
        });

        viewHolder.tv_endtime.setText(list.get(position).getCreateTimeStr());



    }

    @Override
    public int getItemCount() {
        return list.size() ;
    }

    @Override
    public long getItemId(int i) {
        // Ids are list positions, so they follow the order of the list rather than the coupons.
        return i;
    }
    /**
     * Looks up the five text views once per inflated row, so later binds reuse them without
     * searching the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_endtime,tv_price,tv_status,tv_type,tv_type1;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_endtime = (TextView)itemView.findViewById(R.id.tv_endtime);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_status = (TextView)itemView.findViewById(R.id.tv_status);
            tv_type = (TextView)itemView.findViewById(R.id.tv_type);
            tv_type1 = (TextView)itemView.findViewById(R.id.tv_type1);
        }

    }
}
