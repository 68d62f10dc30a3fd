/*
 * Binds newly listed products into grid cards for DayUpNewsActivity. Each card shows an image
 * loaded through GlideUtil, the product name and a current price with an optional struck-through
 * old price, both read from the "price" key of the newCapacity and capacity JSON strings. A tap is
 * delegated to the activity's startDetail with the activity, product and chateau ids, so the
 * activity decides where to go.
 */
package com.pelrolor.jzj.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DayUpNewsActivity;
import com.pelrolor.jzj.entity.FirstNewPro;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DayUpNewsRecyclerViewAdapter extends RecyclerView.Adapter<DayUpNewsRecyclerViewAdapter.ViewHolder> {
    /**
     * Typed as DayUpNewsActivity because the click handler calls its startDetail.
     */
    DayUpNewsActivity context;
    List<FirstNewPro> list;
    public DayUpNewsRecyclerViewAdapter(DayUpNewsActivity context, List<FirstNewPro> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Appends to the shared list and rebinds every row.
     */
    public void addAll(List<FirstNewPro> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_gridview_dayupnew,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The listener captures the bound position, and each rebind after addAll replaces it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startDetail(list.get(position).getActId(),list.get(position).getProductId(),list.get(position).getChateauId());
            }
        });
        GlideUtil.showImage(context,"https://cdn.example/"+list.get(position).getLogo(),viewHolder.img);
        viewHolder.tv_name.setText(list.get(position).getProductName());

        // The old price is blanked before the branch, so a recycled row never shows another item's
        // struck price. tv_price is only written inside the branches, so when both capacity
        // strings are null or empty it keeps its previous text.
        viewHolder.tv_oldprice.setText("");
        // Example: a newCapacity price of "88" with a capacity price of "108" shows 88 as current
        // and 108 struck through. With capacity alone, 108 is shown as the current price.
        if(list.get(position).getNewCapacity()!=null&&!list.get(position).getNewCapacity().equals("")){
            viewHolder.tv_price.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getNewCapacity(),"price")));
            if(list.get(position).getCapacity()!=null&&!list.get(position).getCapacity().equals("")){
                viewHolder.tv_oldprice.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getCapacity(),"price")));
                viewHolder.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else{
            if(list.get(position).getCapacity()!=null&&!list.get(position).getCapacity().equals("")){
                viewHolder.tv_price.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getCapacity(),"price")));

            }
        }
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
        SimpleDraweeView img;
        TextView tv_name,tv_price,tv_zy,tv_oldprice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_zy = (TextView) itemView.findViewById(R.id.tv_zy);
            tv_oldprice = (TextView) itemView.findViewById(R.id.tv_oldprice);
        }
    }
}
