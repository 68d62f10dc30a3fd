/*
 * Binds product rows of a sale for XsgListActivity: image, name, sold share with an animated
 * progress bar, and current and old price. The buy button's text and enabled state come from the
 * type given at construction, and a tap calls rushTobuy with the product and chateau ids. A fully
 * sold product overrides that with "已售完". addAll appends to the same list and redraws.
 */
package com.pelrolor.jzj.adapter;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.XsgListActivity;
import com.pelrolor.jzj.entity.ActPros;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.List;

public class XsgListDrinkAdapter extends RecyclerView.Adapter<XsgListDrinkAdapter.ViewHolder> {

    XsgListActivity context;
    List<ActPros> list;
    /**
     * One state shared by every row, read in onBindViewHolder.
     */
    String type;
    int percentage=0;
    public XsgListDrinkAdapter(XsgListActivity context, List<ActPros> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void addAll(List<ActPros> arr){
        list.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_xsgdrink,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        GlideUtil.showImage(context,"https://media.shop.example/"+list.get(position).getLogo(),viewHolder.img);
        viewHolder.tv_name.setText(list.get(position).getProductName());
        // The listener is attached whatever the type. A disabled view does not deliver clicks, so
        // only an enabled button reaches rushTobuy.
        viewHolder.tv_qg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.rushTobuy(list.get(position).getProductId(),list.get(position).getChateauId());

            }
        });
        // "0" shows "已结束" disabled, "1" shows "去抢购" enabled, and "2" shows "未开抢" disabled. Any
        // other value changes neither the text nor the state.
        if(type.equals("0")) {
            viewHolder.tv_qg.setEnabled(false);
            viewHolder.tv_qg.setText("已结束");
        } else if(type.equals("1")) {
            viewHolder.tv_qg.setEnabled(true);
            viewHolder.tv_qg.setText("去抢购");
        } else if(type.equals("2")) {
            viewHolder.tv_qg.setEnabled(false);
            viewHolder.tv_qg.setText("未开抢");
        }

        // Without a total, the sold text and the progress bar are not set.
        if(list.get(position).getTotal()!=null) {

            BigDecimal remain=new BigDecimal(list.get(position).getRemain());
            BigDecimal total=new BigDecimal(list.get(position).getTotal());

            // Sold share is (total − remain) / total, rounded half down to 4 places, times 100,
            // then rounded to a whole number. Example: total 30 and remain 10 give 20/30 = 0.6667,
            // then 66.6700, then 67, shown as "已售67%".
            BigDecimal value=total.subtract(remain).divide(total,4,BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal(100)).setScale(0,BigDecimal.ROUND_HALF_DOWN);
            viewHolder.tv_ys.setText("已售"+value+"%");


            // The bar animates from 0 to this value. At exactly 100, which means remain is 0, the
            // button is disabled and shows "已售完" over whatever the type set.
            int percentage=value.toBigInteger().intValue();
            setProgressAnim(percentage,viewHolder.progress);

            if(percentage==100) {
                viewHolder.tv_qg.setText("已售完");
                viewHolder.tv_qg.setEnabled(false);
            }

        }

        // Cleared first so that a row with no old price does not keep text from the row this
        // holder bound before.
        viewHolder.tv_oldprice.setText("");
        // Prices are read through JsonUtil from the "price" key of the JSON strings. With
        // newCapacity, it gives the current price, and capacity, when present, gives a
        // struck-through old price. Otherwise capacity alone gives the current price; with
        // neither, tv_price is not set.
        if(!(list.get(position).getNewCapacity()==null)&&!list.get(position).getNewCapacity().equals("")) {
            viewHolder.tv_price.setText("¥ "+ BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getNewCapacity(),"price")));
            if(!(list.get(position).getCapacity()==null) && !(list.get(position).getCapacity().equals(""))) {
                viewHolder.tv_oldprice.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getCapacity(),"price")));
                viewHolder.tv_oldprice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG );
            }
        } else if(!(list.get(position).getCapacity()==null) && !(list.get(position).getCapacity().equals(""))) {
            viewHolder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(position).getCapacity(),"price")));
        }

    }

    /**
     * Counts from 0 up to percentage over 1000 ms and sets the bar on every frame. Each bind
     * starts a new animator.
     */
    public void setProgressAnim(int percentage,final ProgressBar progress){

        //参数①为开始动画值，②为结束值
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,percentage).setDuration(1000);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            @Override
            public void onAnimationUpdate(ValueAnimator animation){
                progress.setProgress((int)animation.getAnimatedValue());
            }
        });

        valueAnimator.start();
    }
    @Override
    public int getItemCount() {
        return list.size() ;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView tv_name,tv_price,tv_zy,tv_ys,tv_qg,tv_oldprice;
        ProgressBar progress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img=(SimpleDraweeView)itemView.findViewById(R.id.img);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_price=(TextView)itemView.findViewById(R.id.tv_price);
            tv_zy=(TextView)itemView.findViewById(R.id.tv_zy);
            tv_ys=(TextView)itemView.findViewById(R.id.tv_ys);
            progress=(ProgressBar)itemView.findViewById(R.id.progress);
            tv_qg=(TextView)itemView.findViewById(R.id.tv_qg);
            tv_oldprice=(TextView)itemView.findViewById(R.id.tv_oldprice);

        }
    }
}
