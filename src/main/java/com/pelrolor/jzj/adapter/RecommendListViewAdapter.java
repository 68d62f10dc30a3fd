/*
 * Binds the day-push grid from ActPros entries, showing an image, a name and a price read from the
 * new-capacity JSON. A tap hands the product and chateau ids to the fragment's startDetail. addAll
 * appends later pages to the same list and redraws all cells.
 */
package com.pelrolor.jzj.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.entity.ActPros;
import com.pelrolor.jzj.fragment.mainpage.RecommendFragment;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Day-push grid cells; a tap opens the product's detail.
 */
public class RecommendListViewAdapter extends RecyclerView.Adapter<RecommendListViewAdapter.ViewHolder> {

    /**
     * The fragment provides the Context and handles the detail navigation.
     */
    RecommendFragment context;
    List<ActPros> list;

    public RecommendListViewAdapter(RecommendFragment context, List<ActPros> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the constructor's list and triggers a full redraw.
     */
    public void addAll(List<ActPros> arr) {
        list.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the trending product cell layout, so the holder looks up the same img, tv_name
        // and tv_price ids.
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.adapter_gridview_netred_adproduct, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final ActPros pro = list.get(position);
        // Set on every bind so a reused cell opens the product it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startDetail(pro.getProductId(), pro.getChateauId());
            }
        });
        // The image address is the logo path after a fixed prefix, loaded with GlideUtil.
        GlideUtil.showImage(context.getContext(), "https://images.example/" + pro.getLogo(), viewHolder.img);
        viewHolder.tv_name.setText(pro.getProductName());
        // The price is always read from the "price" key of the new capacity, with no fallback to
        // getCapacity() as in the ranking list.
        viewHolder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(pro.getNewCapacity(), "price")));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView tv_name, tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
