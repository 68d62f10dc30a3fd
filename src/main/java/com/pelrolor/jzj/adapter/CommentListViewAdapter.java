/*
 * Shows one row per comment in a ListView and lets the user toggle a like on it. getView builds a
 * fresh row from the comment at that position and stores the comment's vote type as tv_like's tag.
 * The click handler reads that tag to pick the vote that commentLike sends. commentLike posts the
 * vote asynchronously and, on code 200, rewrites the row's count text and tag and copies both into
 * each comment with the same id, so the next getView sees the new state. The icon and text colour
 * switch at click time, before any reply arrives.
 */
package com.pelrolor.jzj.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.entity.AllArticleCommentList;
import com.pelrolor.jzj.util.TimeUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Comment rows with a like toggle. The like count and vote state are kept in the list items, so a
 * row built again shows them.
 */
public class CommentListViewAdapter extends BaseAdapter {


    /**
     * Held by reference, so the like counts and types that commentLike writes into these items are
     * seen by the caller's list too.
     */
    List<AllArticleCommentList> list;
    Context context;

    public CommentListViewAdapter(Context context, List<AllArticleCommentList> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the comment at it; code that needs the
        // comment must index list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * One row's views, created anew per getView call and captured by that row's click listener.
     */
    class ViewHolder {
        com.facebook.drawee.view.SimpleDraweeView img;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        LinearLayout ll_dz;
        ImageView img_dz;
        TextView tv_like;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is ignored. Each row
        // therefore takes its vote state for tv_like's tag from the comment's type.
        final ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.adapter_listview_commment, viewGroup, false);
        viewHolder.img = (SimpleDraweeView) view.findViewById(R.id.img);
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
        viewHolder.tv_like = (TextView) view.findViewById(R.id.tv_like);
        viewHolder.ll_dz = (LinearLayout) view.findViewById(R.id.ll_dz);
        viewHolder.img_dz = (ImageView) view.findViewById(R.id.img_dz);

        // The avatar URL is the fixed image host followed by the comment's logo path, drawn
        // cropped to a circle.
        Glide.with(context)
                .load("https://images.example/" + list.get(position).getVipLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.img);
        viewHolder.tv_name.setText(list.get(position).getVipName());
        viewHolder.tv_time.setText(TimeUtil.convertTime(list.get(position).getCreateTime()));
        // Content is parsed as HTML, so markup in a comment renders as formatting.
        viewHolder.tv_content.setText(Html.fromHtml(list.get(position).getContent()));
        // A null or empty count shows as "0", which gives commentLike a number to parse later.
        if (list.get(position).getLike() != null && !list.get(position).getLike().equals("")) {
            viewHolder.tv_like.setText(list.get(position).getLike());
        } else {
            viewHolder.tv_like.setText("0");
        }
        viewHolder.ll_dz.setTag("");
        // The tag drives the next click: "1" makes it send "-1", while null, "" or "-1" make it
        // send "1".
        viewHolder.tv_like.setTag(list.get(position).getType());
        // Only the liked state changes the icon and colour here; other states keep what the layout
        // defines.
        if ("1".equals(list.get(position).getType())) {
            viewHolder.img_dz.setImageResource(R.mipmap.ic_dz_h);
            viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.app_main_color));
        }
        viewHolder.ll_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Icon and colour change at once, but the count and tag change only on a 200
                // reply. After a failed call the tag is unchanged, so the next click sends the
                // same vote again.
                if (viewHolder.tv_like.getTag() == null || viewHolder.tv_like.getTag().equals("")) {
                    commentLike(list.get(position).getId(), "1", viewHolder.tv_like);
                    viewHolder.img_dz.setImageResource(R.mipmap.ic_dz_h);
                    viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.app_main_color));
                } else {
                    if (viewHolder.tv_like.getTag().equals("-1")) {
                        commentLike(list.get(position).getId(), "1", viewHolder.tv_like);
                        viewHolder.img_dz.setImageResource(R.mipmap.ic_dz_h);
                        viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.app_main_color));
                    } else {
                        commentLike(list.get(position).getId(), "-1", viewHolder.tv_like);
                        viewHolder.img_dz.setImageResource(R.mipmap.ic_dz);
                        viewHolder.tv_like.setTextColor(context.getResources().getColor(R.color.color69));
                    }
                }
            }
        });
        return view;
    }


    /**
     * Sends a vote for one comment and, on code 200, edits the shown count in place and keeps count
     * and vote in the comment. "1" adds one and "-1" subtracts one but never goes below zero: 3
     * becomes 2, 0 stays 0. A null body shows the network toast and leaves the count and tag
     * unchanged.
     */
    public void commentLike(final String sceneId, final String type, final TextView tv_like) {
        ApiManager.getInstance().getService().commentLike(sceneId, type).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // The count is parsed from the row's current text, for example "3", before the
                // reply code is checked.
                int likeCount = Integer.parseInt(tv_like.getText().toString());
                if (response.body().code == 200) {
                    if (type.equals("1")) {
                        likeCount++;
                        tv_like.setText(likeCount + "");
                    } else {
                        likeCount = likeCount > 0 ? likeCount - 1 : likeCount;
                        tv_like.setText(likeCount + "");
                    }
                    tv_like.setTag(type);
                    // Each comment with a matching id is updated, not just the first, so the state
                    // survives the row being built again.
                    for (AllArticleCommentList comment : list) {
                        if (comment.getId().equals(sceneId)) {
                            comment.setLike(likeCount + "");
                            comment.setType(type);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Transport failures are only logged, and the icon already switched at click time
                // stays as it is.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
