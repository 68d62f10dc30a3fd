/*
 * Binds balance or capital records to RecyclerView rows. Each row shows an amount formatted by
 * BigDecimalUtil.ConvertNumber with a yen prefix, a direction label and a creation time formatted
 * by TimeUtil. The holder looks up its three TextViews once, when it is created, and
 * onBindViewHolder only fills them. addAll appends to the same list object the caller passed in,
 * so the caller and the adapter share one growing list.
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
import com.pelrolor.jzj.entity.QueryCapital;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.TimeUtil;

import java.util.List;

public class BalanceDetailAdapter  extends RecyclerView.Adapter<BalanceDetailAdapter.ViewHolder>{
    Context context;
    List<QueryCapital> list;
    public BalanceDetailAdapter(Context context, List<QueryCapital> list){
        this.context=context;
        this.list=list;
    }
    /**
     * The constructor keeps the caller's list rather than a copy, so the appended records are
     * visible to the caller too. notifyDataSetChanged rebinds every row, not just the new range.
     */
    public void addAll(List<QueryCapital> queryCapitalList){
        list.addAll(queryCapitalList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView= LayoutInflater.from(context).inflate(R.layout.adapter_listview_balancedetail,viewGroup,false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
            viewHolder.tv_price.setText("¥ "+BigDecimalUtil.ConvertNumber(list.get(position).getTradeMoney()));
            // A dir of "0" gets the first label. Every other value, including any unexpected code,
            // gets the second.
            if (list.get(position).getDir().equals("0")){
                viewHolder.tv_type.setText("收入");
            }else {
                viewHolder.tv_type.setText("支出");
            }
            viewHolder.tv_time.setText(TimeUtil.convertTime(list.get(position).getCreateTime()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the position as the id. RecyclerView only uses this when stable ids are turned on.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type,tv_price,tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
}
