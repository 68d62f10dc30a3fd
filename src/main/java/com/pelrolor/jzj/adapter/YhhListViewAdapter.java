/*
 * Shows a product list for YhhFragment, where a row tap opens the product through startDetail and
 * the like icon sends a like or unlike to the server. like enqueues the request with the adapter's
 * actId and the product id. Only a response with code 200 changes the count text, the icon, both
 * tags and the ActPros entry. addAll appends to the same list and redraws.
 */
package com.pelrolor.jzj.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.entity.ActPros;
import com.pelrolor.jzj.fragment.mainpage.YhhFragment;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product rows with a like toggle. The like view's tag holds the state, bound from the product's
 * likeType: null or "" not yet tapped, "1" liked, "-1" unliked. The count view's tag holds the
 * current count. A like changes the product too, so a rebound row shows its own product's like.
 */
public class YhhListViewAdapter extends RecyclerView.Adapter<YhhListViewAdapter.ViewHolder> {

    YhhFragment context;
    List<ActPros> list;
    /**
     * Activity id sent with every like request; it is set only in the constructor.
     */
    String actId="";

    public YhhListViewAdapter(YhhFragment context, List<ActPros> list,String actId) {
        this.context = context;
        this.list = list;
        this.actId = actId;
    }

    public void addAll(List<ActPros> arr){
        list.addAll(arr);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the fragment's context, so the fragment must be attached when rows are
        // created.
        View view = LayoutInflater.from(context.getContext()).inflate(R.layout.adapter_listview_yhhdrink,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startDetail(list.get(position).getProductId(),list.get(position).getChateauId());
            }
        });
        GlideUtil.showImage(context.getContext(),"https://media.shop.example/"+list.get(position).getLogo(),viewHolder.img);


        // The tag and the icon both come from the product's likeType, so a rebound row starts in
        // its product's state. Only "1" picks the liked icon.
        viewHolder.img_like.setTag(list.get(position).getLikeType());
        viewHolder.img_like.setImageResource("1".equals(list.get(position).getLikeType()) ? R.mipmap.ic_yhh_xl_h : R.mipmap.ic_yhh_xl_n);
        viewHolder.img_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tag that is unset or "-1" sends "1", and any other tag (after a bind or a
                // success that is "1") sends "-1". The tag changes only once the server answers,
                // so taps made before that send the same status again.
                if(viewHolder.img_like.getTag()==null || viewHolder.img_like.getTag().equals("") ) {
                    like(list.get(position), "1",viewHolder.tv_hpcount,viewHolder.img_like);
                } else if(viewHolder.img_like.getTag().equals("-1")) {
                    like(list.get(position), "1",viewHolder.tv_hpcount,viewHolder.img_like);
                } else {
                    like(list.get(position), "-1",viewHolder.tv_hpcount,viewHolder.img_like);
                }

            }
        });

        viewHolder.tv_name.setText(list.get(position).getProductName());
        // The count also goes on the tag, because like() reads it from there when it updates the
        // text.
        viewHolder.tv_hpcount.setText(list.get(position).getLike() +"人都说好");
        viewHolder.tv_hpcount.setTag(list.get(position).getLike());
    }


    /**
     * Sends "1" to like or "-1" to unlike the product. The response arrives later on the callback,
     * and on code 200 it updates the row views captured at the tap and the ActPros entry.
     */
    public void like(final ActPros actPros, final String status, final TextView textView, final ImageView img_like) {

        ApiManager
                .getInstance()
                .getService()
                .like(actId,actPros.getProductId(),status)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Retrofit gives a null body for a non-2xx HTTP status. The code then only
                        // shows the network error toast and changes nothing.
                        if(response.body()==null) {
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }

                        // Any other code is dropped without a message, and the row keeps its
                        // state.
                        if(response.body().code == 200){
                            // The count is taken from the tag, not the text. Example: tag 12 with
                            // status "1" shows "13人都说好" and stores 13 in the tag and the product.
                            int count= Integer.parseInt(textView.getTag().toString());

                            if (response.body().code == 200) {
                                // "1" adds one, showing the liked icon and tag "1". Anything else
                                // subtracts one, showing the unliked icon and tag "-1".
                                if(status.equals("1")) {
                                    textView.setText((count+1) +"人都说好");
                                    textView.setTag(count+1);
                                    img_like.setImageResource(R.mipmap.ic_yhh_xl_h);
                                    img_like.setTag("1");
                                } else {
                                    textView.setText((count-1) +"人都说好");
                                    textView.setTag(count-1);
                                    img_like.setImageResource(R.mipmap.ic_yhh_xl_n);
                                    img_like.setTag("-1");
                                }
                                // The count is written back as a string, for example "13".
                                actPros.setLike(textView.getTag().toString());
                                actPros.setLikeType(status);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A network failure is only logged, and the icon, the count and both tags
                        // keep their old values.
                        Log.i("zgj", String.valueOf(t.getMessage()));
                    }
                });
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
        TextView tv_name,tv_hpcount;
        ImageView img_like;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img=(SimpleDraweeView)itemView.findViewById(R.id.img);
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_hpcount=(TextView)itemView.findViewById(R.id.tv_hpcount);
            img_like=(ImageView)itemView.findViewById(R.id.img_like);
        }
    }
}
