/*
 * Binds article cards in a RecyclerView, showing avatar, author, time, title, counts and an image
 * pager, with like and share actions. onBindViewHolder sets tv_like's tag from the article's vote
 * type, and the like button reads that tag to choose between sending "1" and "-1" through like. On
 * code 200, like updates the count text, the tag and each matching article in the list. Tapping
 * the card or a pager image opens CommunityDetailActivity with the article id. Share posts a JSON
 * body carrying the current user's vip id, and an optional listener hears like clicks whenever the
 * tag is not "1".
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CommunityDetailActivity;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.entity.CommentReq;
import com.pelrolor.jzj.entity.HomeArticleList;
import com.pelrolor.jzj.util.TimeUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityListViewAdapter extends RecyclerView.Adapter<CommunityListViewAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference; addAll and like change the caller's list as well.
     */
    List<HomeArticleList> list;
    boolean isFlag = true;

    public CommunityListViewAdapter(Context context, List<HomeArticleList> list, boolean isFlag) {
        this.isFlag = isFlag;
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the list given to the constructor and then redraws every card, not just the new
     * range.
     */
    public void addAll(List<HomeArticleList> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Optional; while it is null, like clicks only update the icon and call the server.
     */
    private AdapterItemListener adapterItemListener;

    public void setAdapterItemListener(AdapterItemListener adapterItemListener) {
        this.adapterItemListener = adapterItemListener;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Views are looked up once per inflated card, and RecyclerView reuses the holder across
     * bindings.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_new;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_comment;
        TextView tv_like;
        ImageView img;
        ViewPager viewpager;
        LinearLayout ll_like, ll_share;
        SuperLikeLayout super_like_layout;
        ImageView img_dz;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_new = (TextView) itemView.findViewById(R.id.tv_new);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_like = (TextView) itemView.findViewById(R.id.tv_like);
            img = (ImageView) itemView.findViewById(R.id.img);
            viewpager = (ViewPager) itemView.findViewById(R.id.viewpager);

            ll_like = (LinearLayout) itemView.findViewById(R.id.ll_like);
            ll_share = (LinearLayout) itemView.findViewById(R.id.ll_share);

            img_dz = (ImageView) itemView.findViewById(R.id.img_sq_dz);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_community, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Each bind replaces the card's listeners, so a reused holder acts on its new position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommunityDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

        Glide.with(context)
                .load("https://images.example/" + list.get(position).getVipLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.img);
        viewHolder.tv_name.setText(list.get(position).getVipName());
        viewHolder.tv_time.setText(TimeUtil.convertTime(list.get(position).getCreateTime()));
        viewHolder.tv_comment.setText(list.get(position).getCommentCount());
        viewHolder.tv_content.setText(list.get(position).getTitle());
        viewHolder.tv_like.setText(list.get(position).getLike());
        viewHolder.tv_like.setTag(list.get(position).getType());
        // Both branches set the icon and colour so that a reused holder does not keep a previous
        // article's highlight.
        if ("1".equals(list.get(position).getType())) {
            viewHolder.img_dz.setImageResource(R.mipmap.ic_dz_h);
            viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.app_main_color));
        } else {
            viewHolder.img_dz.setImageResource(R.mipmap.ic_dz);
            viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.color69));
        }
        viewHolder.ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener fires before the vote is chosen, on every click where the tag is
                // not "1".
                if (adapterItemListener != null && !"1".equals(viewHolder.tv_like.getTag())) {
                    adapterItemListener.onItemClickListener(view);
                }
                // A null, empty or "-1" tag sends "1"; any other tag sends "-1". The icon switches
                // at once, while the count waits for the reply.
                if (viewHolder.tv_like.getTag() == null || viewHolder.tv_like.getTag().equals("")) {
                    like(list.get(position).getId(), "1", viewHolder.tv_like);
                    viewHolder.img_dz.setImageResource(R.mipmap.ic_dz_h);
                    viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.app_main_color));
                } else {
                    if (viewHolder.tv_like.getTag().equals("-1")) {
                        like(list.get(position).getId(), "1", viewHolder.tv_like);
                        viewHolder.img_dz.setImageResource(R.mipmap.ic_dz_h);
                        viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.app_main_color));
                    } else {
                        like(list.get(position).getId(), "-1", viewHolder.tv_like);
                        viewHolder.img_dz.setImageResource(R.mipmap.ic_dz);
                        viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.color69));
                    }
                }
            }
        });

        viewHolder.ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareArticle(list.get(position).getId());
            }
        });

        // Collects up to five image paths in the order img1 to img5, skipping null or empty ones.
        // For example, img1 and img3 set give a two-page pager.
        List<String> list_img = new ArrayList<>();
        if (list.get(position).getImg1() != null && !list.get(position).getImg1().equals("")) {
            list_img.add(list.get(position).getImg1());
        }

        if (list.get(position).getImg2() != null && !list.get(position).getImg2().equals("")) {
            list_img.add(list.get(position).getImg2());
        }

        if (list.get(position).getImg3() != null && !list.get(position).getImg3().equals("")) {
            list_img.add(list.get(position).getImg3());
        }

        if (list.get(position).getImg4() != null && !list.get(position).getImg4().equals("")) {
            list_img.add(list.get(position).getImg4());
        }

        if (list.get(position).getImg5() != null && !list.get(position).getImg5().equals("")) {
            list_img.add(list.get(position).getImg5());
        }

        // The pager gets a new adapter only when at least one image is present, and none otherwise.
        if (list_img.size() > 0) {
            // A new pager adapter is built on every bind; its pages open the same detail screen as
            // the card.
            CommunityDetailImGAdapter communityDetailImGAdapter = new CommunityDetailImGAdapter(context, list_img, list.get(position).getId());
            viewHolder.viewpager.setAdapter(communityDetailImGAdapter);
            communityDetailImGAdapter.notifyDataSetChanged();
        } else {
            // Clearing the adapter stops a reused holder from showing an earlier article's images.
            viewHolder.viewpager.setAdapter(null);
        }
    }


    public void shareArticle(String id) {
        // Reads the vip id from the application's stored user info, so a user must be loaded
        // before sharing.
        String vipId = BgdApplication.getInstance().getUserInfo().getVip().getId();
        CommentReq commentReq = new CommentReq();
        commentReq.setPid(id);
        // The body carries the article id as pid and the fixed type "2", serialized by Gson as
        // UTF-8 JSON.
        commentReq.setType("2");
        commentReq.setVipId(vipId);

        Gson gson = new Gson();
        String gsonString = gson.toJson(commentReq);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        ApiManager.getInstance().getService().shareArticle(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                // Code 200 shows a success toast; any other code shows the server's message.
                if (response.body().code == 200) {
                    ToastUtil.showToast(context, "分享成功");
                } else {
                    ToastUtil.showToast(context, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Same flow as the comment like, for an article. On code 200 the tag becomes the sent type, so
     * the next click sends the opposite vote, and the article keeps count and vote for a rebind.
     * "-1" at a count of 0 leaves the text unchanged.
     */
    public void like(final String sceneId, final String type, final TextView textView) {
        ApiManager.getInstance().getService().like(sceneId, type).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // The count is parsed before the code check. "-1" at a count of "0" leaves the
                // text unchanged, because the decrement needs a positive count.
                int likeCount = Integer.parseInt(textView.getText().toString());
                if (response.body().code == 200) {
                    if (type.equals("1")) {
                        likeCount++;
                        textView.setText(likeCount + "");
                    } else {
                        if (likeCount > 0) {
                            likeCount--;
                            textView.setText(likeCount + "");
                        }
                    }
                    // Storing the sent type means the next click sends the opposite vote.
                    textView.setTag(type);
                    for (HomeArticleList article : list) {
                        if (article.getId().equals(sceneId)) {
                            // The count is copied from the shown text, so the stored value matches
                            // what the card displays.
                            article.setLike(textView.getText().toString());
                            article.setType(type);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Callback for like clicks, receiving the clicked like button's view.
     */
    public interface AdapterItemListener {
        void onItemClickListener(View view);
    }
}
