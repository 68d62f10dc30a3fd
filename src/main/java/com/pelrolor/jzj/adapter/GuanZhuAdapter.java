/*
 * Backs a RecyclerView of ChateauList entries. onCreateViewHolder inflates
 * adapter_listview_guanzhu, and the ViewHolder caches its five views. onBindViewHolder fills in
 * the chateau logo, country flag, chateau name, country name and main category. Tapping a row
 * starts DrinkManorActivity with the chateau id. addAll appends further entries to the end of the
 * caller's list and redraws the list.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkManorActivity;
import com.pelrolor.jzj.entity.ChateauList;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 关注适配器
 */
public class GuanZhuAdapter extends RecyclerView.Adapter<GuanZhuAdapter.ViewHolder> {

    Context context;
    List<ChateauList> list;

    public GuanZhuAdapter(Context context, List<ChateauList> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The shared list is changed in place, so it must accept additions. The full refresh also
     * rebinds rows already on screen.
     */
    public void addAll(List<ChateauList> chateaus) {
        list.addAll(chateaus);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GuanZhuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_guanzhu, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GuanZhuAdapter.ViewHolder viewHolder, int i) {
        viewHolder.img.setImageURI("https://assets.example/" + list.get(i).getChateauLogo());  //酒庄标志
        viewHolder.img_country.setImageURI("https://assets.example/" + list.get(i).getCountryLogo()); //国旗
        viewHolder.tv_chateua_name.setText(list.get(i).getName());  //酒庄名称
        viewHolder.tv_country_name.setText(list.get(i).getCountryName());   //国家名称
        // The fixed label 主营 and a space are placed before the category name.
        viewHolder.tv_chateua_type.setText("主营 " + list.get(i).getCategoryName()); //主营产品
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DrinkManorActivity.class);
                // The extra key is spelled chateuaId, so DrinkManorActivity must read exactly this
                // key, which differs from the chateauId key sent by FootPrintAdapter.
                intent.putExtra("chateuaId", list.get(i).getChateauId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Item ids are plain positions; RecyclerView only uses them when stable ids are enabled.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        SimpleDraweeView img_country;
        TextView tv_chateua_name;
        TextView tv_country_name;
        TextView tv_chateua_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            img_country = itemView.findViewById(R.id.img_country);
            tv_chateua_name = itemView.findViewById(R.id.tv_chateua_name);
            tv_chateua_type = itemView.findViewById(R.id.tv_chateua_type);
            tv_country_name = itemView.findViewById(R.id.tv_country_name);
        }
    }
}
