/*
 * Binds product entries into cards showing an image, a name and a price pair. onBindViewHolder
 * reads the "price" key from the newCapacity and capacity strings through JsonUtil and formats
 * each value with BigDecimalUtil. It then decides which price is current and which is struck
 * through as the old one. Tapping a card opens DrinkDetailActivity with the product and chateau
 * ids, and addAll grows the list that was passed to the constructor.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.entity.ProListByCategoryList;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CountryDrinkRecyclerViewAdapter extends RecyclerView.Adapter<CountryDrinkRecyclerViewAdapter.ViewHolder> {
    Context context;
    List<ProListByCategoryList> list;
    public CountryDrinkRecyclerViewAdapter(Context context, List<ProListByCategoryList> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Accepts a list of any ProListByCategoryList subtype, appends it to the shared list and
     * rebinds every row.
     */
    public void addAll(List<? extends ProListByCategoryList> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_gridview_countrydrink,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The image path from the entity is appended to a fixed URL prefix.
        viewHolder.img.setImageURI("https://cdn.example/"+list.get(i).getLogo());
        viewHolder.tv_name.setText(list.get(i).getName() );
        // If newCapacity has a value, its "price" is shown as the current price and the capacity
        // "price" is shown struck through as the old price. Otherwise the capacity price is shown
        // alone. A null or "" string counts as absent for either field, and an absent price is
        // shown blank.
        viewHolder.tv_price.setText("");
        viewHolder.tv_oldprice.setText("");
        // Example: a newCapacity price of "99" and a capacity price of "129" show "¥ " plus
        // formatted 99 as current and 129 struck through. With newCapacity empty, 129 becomes the
        // current price and the old-price view stays blank.
        if(list.get(i).getNewCapacity()!=null&&!list.get(i).getNewCapacity().equals("")){
            viewHolder.tv_price.setText("¥ "+ BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(i).getNewCapacity(),"price")));
            if(list.get(i).getCapacity()!=null&&!list.get(i).getCapacity().equals("")){
                viewHolder.tv_oldprice.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(i).getCapacity(),"price")));
                // The strike flag stays on this view's paint when the view is recycled. The
                // old-price text is blanked at the top of each bind, so no stale struck price
                // shows.
                viewHolder.tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else{
            if(list.get(i).getCapacity()!=null&&!list.get(i).getCapacity().equals("")){
                viewHolder.tv_price.setText("¥ "+BigDecimalUtil.ConvertNumber(JsonUtil.getValue(list.get(i).getCapacity(),"price")));

            }
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(context, DrinkDetailActivity.class);
                // actId and flag are sent blank. productId and chateauId come from the entry at
                // the captured position.
                it.putExtra("actId","");
                it.putExtra("productId",list.get(i).getId());
                it.putExtra("chateauId",list.get(i).getChateauId());
                it.putExtra("flag","");
                context.startActivity(it);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the adapter position.
        return i;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView img;
        TextView tv_name,tv_price,tv_oldprice;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_oldprice = (TextView) itemView.findViewById(R.id.tv_oldprice);
        }
    }
}
