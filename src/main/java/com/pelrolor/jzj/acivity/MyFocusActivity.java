/*
 * Shows the logged-in user's avatar and name above two tabs. One tab lists the people the user
 * follows, in a ListView filled by MyFocusAdapter. The other lists articles the user has shared,
 * in a paged XRecyclerView filled by CommunityShareListViewAdapter. Tab clicks swap which list is
 * visible, restyle the tab backgrounds and reload that tab's data. The shared list is paged
 * through page. A request for page 1 builds a new adapter, and any later page is appended to it.
 * Tapping a followed person opens MineFoucsCommunityActivity with the "vipid" extra taken from
 * that row.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CommunityShareListViewAdapter;
import com.pelrolor.jzj.adapter.MyFocusAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.HomeArticleBean;
import com.pelrolor.jzj.bean.MyfocusBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFocusActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_foucs)
    TextView tv_foucs;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.listview_focus)
    ListView listview_focus;
    @BindView(R.id.recyclerview_share)
    XRecyclerView recyclerview_share;


    /**
     * One-based page number for the shared-articles list. Refresh and the share tab reset it to 1,
     * and load-more advances it.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_focus);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // A grid with one span makes the shared list a single column.
        recyclerview_share.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_share.setLoadingMoreEnabled(true);

    }

    @Override
    protected void initData() {
        // Only a logged-in user gets the follow list and the avatar, which is loaded from the
        // media host plus the account's logo path and cropped to a circle. Otherwise the default
        // head image is shown. The shared list is not loaded here, only when its tab is tapped or
        // the list is refreshed.
        if (_mApplication.getUserInfo().isLogin()) {
            myFocus();
            Glide.with(this)
                    .load("https://media.example/" + _mApplication.getUserInfo().getVip().getLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img);

            tv_name.setText(_mApplication.getUserInfo().getVip().getName());
        } else {
            img.setImageResource(R.mipmap.ic_mine_head);
        }

    }

    @Override
    protected void initListener() {
        tv_foucs.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        recyclerview_share.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply replace the adapter instead of appending to the
                // old rows.
                page = 1;
                vipShareArticle();
                // The refresh and load-more indicators are stopped as soon as the request is
                // queued, not when its reply arrives.
                recyclerview_share.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. Its reply is not page 1, so the rows
                // are appended to the current adapter.
                page++;
                vipShareArticle();
                recyclerview_share.loadMoreComplete();
            }
        });
        listview_focus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The followed user's id is read from the tag on the tapped row's tv_name view and
                // passed on as the "vipid" extra.
                TextView textView = (TextView) view.findViewById(R.id.tv_name);
                Intent intent = new Intent(MyFocusActivity.this, MineFoucsCommunityActivity.class);
                intent.putExtra("vipid", textView.getTag().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * 我关注的人
     */
    public void myFocus() {
        // Logged in: the follow list is fetched for the user's id. A null body shows a network
        // error toast. A 200 reply with data shows the list with a fresh adapter, and a 200 reply
        // without data hides the list. Any other code leaves the screen unchanged. Logged out: the
        // share list is hidden instead.
        if (_mApplication.getUserInfo().isLogin()) {
            String vipid = _mApplication.getUserInfo().getVip().getId();

            _apiManager.getService().myFocus(vipid).enqueue(new Callback<MyfocusBean>() {
                @Override
                public void onResponse(Call<MyfocusBean> call, Response<MyfocusBean> response) {
                    if (response.body() == null) {
                        ToastUtil.showErroeNet(BgdApplication.context);
                        return;
                    }
                    if (response.body().code == 200) {
                        if (response.body().getData() != null) {
                            listview_focus.setVisibility(View.VISIBLE);
                            listview_focus.setAdapter(new MyFocusAdapter(MyFocusActivity.this, response.body().getData()));
                        }else {
                            listview_focus.setVisibility(View.GONE);

                        }

                    }
                }

                @Override
                public void onFailure(Call<MyfocusBean> call, Throwable t) {
                    Log.i("zgj", String.valueOf(t.getMessage()));
                }
            });
        } else {
            recyclerview_share.setVisibility(View.GONE);
        }

    }

    /*
    分享文章列表
     */
    CommunityShareListViewAdapter communityShareListViewAdapter;

    public void vipShareArticle() {
        String vipid = "";
        // When logged out, the share list is hidden but the request still goes out with an empty
        // vipid.
        if (_mApplication.getUserInfo().isLogin()) {
            vipid = _mApplication.getUserInfo().getVip().getId();
        } else {
            recyclerview_share.setVisibility(View.GONE);
        }
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        _apiManager.getService().vipShareArticle(page + "", vipid).enqueue(new Callback<HomeArticleBean>() {
            @Override
            public void onResponse(Call<HomeArticleBean> call, Response<HomeArticleBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the adapter, which clears any rows from earlier pages.
                        // Any other page adds its rows to the adapter built for page 1.
                        if (pageNo == 1) {
                            communityShareListViewAdapter = new CommunityShareListViewAdapter(MyFocusActivity.this, response.body().getData().getList());
                            recyclerview_share.setAdapter(communityShareListViewAdapter);
                        } else {
                            communityShareListViewAdapter.addAll(response.body().getData().getList());
                        }

                    }

                }
            }

            @Override
            public void onFailure(Call<HomeArticleBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_foucs:
                // The follow tab shows the follow list, hides the shared list and fetches the
                // follow list again on every tap.
                listview_focus.setVisibility(View.VISIBLE);
                recyclerview_share.setVisibility(View.GONE);

                myFocus();
                tv_foucs.setBackgroundDrawable(getResources().getDrawable(R.drawable.sq_fx_gz_line));
                tv_share.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_share:
                // The share tab starts again from page 1, so the list is rebuilt rather than
                // extended.
                page = 1;
                listview_focus.setVisibility(View.GONE);
                recyclerview_share.setVisibility(View.VISIBLE);

                vipShareArticle();
                tv_foucs.setBackgroundColor(getResources().getColor(R.color.white));
                tv_share.setBackgroundDrawable(getResources().getDrawable(R.drawable.sq_fx_gz_line));
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }


}
