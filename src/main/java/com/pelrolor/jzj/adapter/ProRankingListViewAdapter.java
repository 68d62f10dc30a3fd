/*
 * Ranks products in list order and binds each row's number, name, image and price. Taps are not
 * handled here: the row calls the fragment's startDetail, and the cart button calls the fragment's
 * addCart. addAll appends further pages to the held list and redraws. The price comes from
 * whichever capacity JSON is chosen per row.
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
import com.pelrolor.jzj.fragment.mainpage.ProRankingFragment;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Ranked product rows, best sellers first. A row opens the detail, its cart button adds one unit.
 */
public class ProRankingListViewAdapter extends RecyclerView.Adapter<ProRankingListViewAdapter.ViewHolder> {

    /**
     * The fragment supplies the Context for inflating and image loading and receives both kinds of
     * tap.
     */
    ProRankingFragment context;
    List<ActPros> list;

    public ProRankingListViewAdapter(ProRankingFragment context, List<ActPros> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the list given at construction and redraws all rows.
     */
    public void addAll(List<ActPros> arr) {
        list.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.adapter_listview_proranking, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        final ActPros pro = list.get(position);
        // Listeners are set again on each bind, so a reused holder acts on the product it now
        // shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startDetail(pro.getProductId(), pro.getChateauId());
            }
        });
        viewHolder.tv_addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the new capacity, or an empty string when it is null, together with the
                // original capacity and the product id; the fragment decides which one to use.
                context.addCart(pro.getNewCapacity() == null ? "" : pro.getNewCapacity(), pro.getCapacity(), pro.getProductId());
            }
        });
        // The image address is the product's logo path after a fixed prefix, loaded through
        // GlideUtil.
        GlideUtil.showImage(context.getContext(), "https://media.shop.example/" + pro.getLogo(), viewHolder.img);
        // Rank is the one-based position, so position 0 shows "1"; it is only correct while the
        // list order is the ranking order.
        viewHolder.tv_num.setText(String.valueOf(position + 1));
        viewHolder.tv_name.setText(pro.getProductName());
        // The new capacity's price wins when there is one.
        String capacity = pro.getNewCapacity() != null && !pro.getNewCapacity().equals("") ? pro.getNewCapacity() : pro.getCapacity();
        viewHolder.tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(capacity, "price")));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the position as the id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        TextView tv_num, tv_name, tv_price, tv_addcart;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_addcart = itemView.findViewById(R.id.tv_addcart);
        }
    }
}
