/*
 * Binds a list of brand entries into RecyclerView rows. Each row shows the brand logo loaded
 * through GlideUtil, the brand name, and the country name and flag image, with both image paths
 * appended to a fixed URL prefix. Tapping a row opens CountryDrinkActivity with that brand's name
 * and id as extras. The constructor keeps the caller's list itself rather than a copy, so the
 * caller and the adapter share one list that addAll later grows.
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
import com.pelrolor.jzj.acivity.CountryDrinkActivity;
import com.pelrolor.jzj.entity.ListCategoryBrand;
import com.pelrolor.jzj.util.GlideUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CountryDrinkBrandRecyclerViewAdapter extends RecyclerView.Adapter<CountryDrinkBrandRecyclerViewAdapter.ViewHolder>{
    Context context;
    List<ListCategoryBrand> list;
    String brandtype="";
    int brandtypesize=0;
    public CountryDrinkBrandRecyclerViewAdapter(Context context, List<ListCategoryBrand> list){
        this.context=context;
        this.list=list;
    }
    /**
     * Appends to the shared list, so that list must be mutable. notifyDataSetChanged rebinds every
     * visible row, which also renews the position each click listener captured.
     */
    public void addAll(List<ListCategoryBrand> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_listview_countrydrinkbrand,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The logo and the flag use the same URL prefix but different loaders. GlideUtil loads the
        // logo, while the SimpleDraweeView loads the flag from its own URI.
        GlideUtil.showImage(context, "https://cdn.example/"+list.get(i).getBrandLogo(),viewHolder.img);
        viewHolder.tv_brand_name.setText(list.get(i).getBrandName());
        viewHolder.tv_country_name.setText(list.get(i).getCountryName());
        viewHolder.img_country.setImageURI("https://cdn.example/"+list.get(i).getCountryLogo());
        // The listener captures the bound position i. Each rebind replaces the listener, so a row
        // always opens the brand it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(context, CountryDrinkActivity.class);
                it.putExtra("brandName",list.get(i).getBrandName());
                it.putExtra("brandId",list.get(i).getBrandId());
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
        // The id is simply the adapter position.
        return i;
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView img;
        TextView tv_brand_name,tv_brand_type,tv_country_name;
        SimpleDraweeView img_country;
        /**
         * Looks up each child view once per holder so binding does not search the row again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = (SimpleDraweeView) itemView.findViewById(R.id.img);
            tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
            tv_brand_type = (TextView) itemView.findViewById(R.id.tv_brand_type);
            img_country = (SimpleDraweeView) itemView.findViewById(R.id.img_country);
            tv_country_name = (TextView) itemView.findViewById(R.id.tv_country_name);
        }
    }
}
