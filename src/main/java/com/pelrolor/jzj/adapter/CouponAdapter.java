/*
 * Lists a member's coupons in a RecyclerView owned by CouponActivity. The adapter holds that
 * activity directly, so a tap can report the chosen coupon back to it. Each row shows the
 * formatted price, plus label text when the coupon is of type "1". In every row the status view is
 * shown and the end-time view is hidden. Tapping the status view calls the activity's setResult
 * with the coupon id, the formatted price and the text currently shown in tv_type.
 */
package com.pelrolor.jzj.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CouponActivity;
import com.pelrolor.jzj.entity.VipCoupons;
import com.pelrolor.jzj.util.BigDecimalUtil;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {
    /**
     * Typed as CouponActivity rather than Context because the click handler calls its
     * three-argument setResult.
     */
    CouponActivity context;
    List<VipCoupons> list;
    public CouponAdapter(CouponActivity context,List<VipCoupons> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Appends to the list given to the constructor and rebinds every row, which renews the
     * positions captured by the listeners.
     */
    public void addAll(List<VipCoupons> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_listview_minecoupon,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Cuts the last three characters from the price string, so "20.00" becomes "20". A price
        // shorter than three characters throws here.
        viewHolder.tv_price.setText(list.get(position).getPrice().substring(0,list.get(position).getPrice().length()-3));
        // Only type "1" gets the chateau labels. For other types these views are cleared. A null
        // type throws here.
        if(list.get(position).getType().equals("1")){//酒庄优惠卷
            viewHolder.tv_ty.setText("酒庄");
            viewHolder.tv_type.setText(list.get(position).getChateauName()+"优惠券");
            viewHolder.tv_type1.setText(list.get(position).getChateauName()+"优惠券");
        }else{
            viewHolder.tv_ty.setText("");
            viewHolder.tv_type.setText("");
            viewHolder.tv_type1.setText("");
        }
        // Replaces the text set above with the full price passed through ConvertNumber.
        viewHolder.tv_price.setText(BigDecimalUtil.ConvertNumber(list.get(position).getPrice()));
        // Status and end-time visibility are set on every bind, so a recycled row never keeps
        // another state.
        viewHolder.tv_status.setVisibility(View.VISIBLE);
        viewHolder.tv_endtime.setVisibility(View.GONE);
        viewHolder.tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is read from the view at tap time. It is the chateau name
                // plus suffix for type "1" coupons and empty for all other types.
                context.setResult(list.get(position).getId(),BigDecimalUtil.ConvertNumber(list.get(position).getPrice()),viewHolder.tv_type.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_endtime,tv_price,tv_status,tv_type,tv_type1,tv_ty;
        LinearLayout ll_content;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_endtime = (TextView) itemView.findViewById(R.id.tv_endtime);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_type1 = (TextView) itemView.findViewById(R.id.tv_type1);
            tv_ty = (TextView) itemView.findViewById(R.id.tv_ty);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }
}
