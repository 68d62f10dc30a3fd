/*
 * Shows a paged feed of articles in an XRecyclerView, in one of two modes held in isFlag: a
 * general list from homeArticle, or a list of followed articles for the logged-in user from
 * listFocusArticle. The fields page and isFlag are shared by both loaders and by every trigger.
 * Tab clicks and onResume reset page to 1 and choose the mode, pull-to-refresh sets page to 1, and
 * load-more increments page before calling whichever loader isFlag selects. A page-1 success
 * builds a fresh adapter, or shows the no-data layout when the list is empty, and later pages
 * append to the existing adapter. Tapping an item launches a like animation at the centre of the
 * tapped view.
 */
package com.pelrolor.jzj.fragment.community;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MessageListActivity;
import com.pelrolor.jzj.acivity.MyFocusActivity;
import com.pelrolor.jzj.adapter.CommunityListViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.HomeArticleBean;
import com.pelrolor.jzj.fragment.BaseFragment;
import com.pelrolor.jzj.util.BitmapProviderFactory;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sum.slike.SuperLikeLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView_community)
    XRecyclerView recyclerView_community;

    @BindView(R.id.img_msg)
    ImageView img_msg;

    @BindView(R.id.tv_gz)
    TextView tv_gz;

    @BindView(R.id.tv_sy)
    TextView tv_sy;

    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    @BindView(R.id.super_like_layout)
    SuperLikeLayout super_like_layout;

    /**
     * One-based page number, sent as a string to both requests; refresh, the two tabs and onResume
     * set it back to 1, and load-more increments it.
     */
    int page=1;

    /**
     * Rebuilt on every successful page-1 response; appending a later page assumes a page-1
     * response has already created it.
     */
    CommunityListViewAdapter communityListViewAdapter;
    /**
     * True selects the followed-articles loader for refresh and load-more, false selects the
     * general list; it is also passed into each new adapter.
     */
    boolean isFlag=false;//是否关注

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment;
    }

    @Override
    protected void initView() {
        // A span count of 1 gives a single column, one article per row.
        recyclerView_community.setLayoutManager(new GridLayoutManager(getContext(),1));
        recyclerView_community.setLoadingMoreEnabled(true);//默认情况下上拉加载可用
        // The like layout gets its bitmap provider here, before any item tap can call launch().
        super_like_layout.setProvider(BitmapProviderFactory.getHDProvider(getContext()));
    }

    @Override
    protected void initData() {
        homeArticle();

    }

    @Override
    protected void initListener() {
        tv_gz.setOnClickListener(this);
        tv_sy.setOnClickListener(this);
        img_msg.setOnClickListener(this);
        img.setOnClickListener(this);

        // The avatar is loaded only for a logged-in user and is circle-cropped; onResume puts back
        // the default head image when logged out.
        if (_mApplication.getUserInfo().isLogin())
            Glide.with(getContext()).load("https://images.example/"+_mApplication.getUserInfo().getVip().getLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);

        recyclerView_community.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts from the first page of the current mode, so the page-1
                // branch of the callback replaces the adapter.
                page=1;
                if (isFlag){
                    listFocusArticle();
                }else {
                    homeArticle();
                }

                // Called right after the request is enqueued, so the refresh indicator stops
                // before the asynchronous response arrives.
                recyclerView_community.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request, so after page 1 has loaded the first
                // load-more asks for page "2".
                page++;
                if (isFlag){
                    listFocusArticle();
                }else {
                    homeArticle();
                }
                recyclerView_community.loadMoreComplete();
            }
        });



    }

    /**
     * 首页数据
     */
    public void homeArticle() {
        // Requests the current page of the general list and handles the result on the callback.
        _apiManager.getService()
                .homeArticle(page+"")
                .enqueue(new Callback<HomeArticleBean>() {
                    @Override
                    public void onResponse(Call<HomeArticleBean> call, Response<HomeArticleBean> response) {
                        // Retrofit gives a null body for unsuccessful HTTP responses, and this
                        // case shows the network-error toast and stops.
                        if (response.body()==null) {
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }
                        // Only code 200 updates the list; any other code leaves the screen
                        // unchanged.
                        if (response.body().code==200){
                            // page is read when the response arrives, so the branch follows the
                            // field's current value rather than the value the request was sent
                            // with.
                            if (page==1){
                                // A null data object or an empty list on the first page hides the
                                // list and shows the no-data layout.
                                if (response.body().getData()==null ||response.body().getData().getList().size()<=0){
                                    recyclerView_community.setVisibility(View.GONE);
                                    rl_nodata.setVisibility(View.VISIBLE);
                                    return;
                                }
                                recyclerView_community.setVisibility(View.VISIBLE);
                                rl_nodata.setVisibility(View.GONE);
                                // A new adapter replaces the previous one and drops its items,
                                // which is how a refresh or tab switch clears old results.
                                communityListViewAdapter = new CommunityListViewAdapter(getContext(),response.body().getData().getList(),isFlag);
                                recyclerView_community.setAdapter(communityListViewAdapter);
                                communityListViewAdapter.setAdapterItemListener(adapterItemListener);
                            }else if (response.body().getData()!=null){
                                communityListViewAdapter.addAll(response.body().getData().getList());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<HomeArticleBean> call, Throwable throwable) {
                        // A failed call is only logged; the list and the page counter stay as they
                        // were.
                        Log.i("zgj", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    /**
     * Computes where the like animation starts from the tapped view's screen position.
     */
    CommunityListViewAdapter.AdapterItemListener adapterItemListener = new CommunityListViewAdapter.AdapterItemListener() {
        @Override
        public void onItemClickListener(View view) {

            int[] viewLocation = new int[2];
            int[] layoutLocation = new int[2];
            //获取点击view的location数据 x【0】,y【1】
            view.getLocationOnScreen(viewLocation);
            super_like_layout.getLocationOnScreen(layoutLocation);
            //动画开始的坐标点
            int x = viewLocation[0];
            // y is made relative to the like layout by subtracting the layout's screen top, while
            // x stays in screen coordinates; for a 80x40 view at screen (100, 500) with the layout
            // top at 200, launch gets x=140 and y=320.
            int y = viewLocation[1] - layoutLocation[1];
            //x轴居中
            x += view.getWidth() / 2;
            //y轴居中
            y += view.getHeight() / 2;
            super_like_layout.launch(x, y);
        }
    };





    /**
     * 关注列表
     */
    public void listFocusArticle() {
      // Without a login no request is made and the no-data layout is shown at once.
      if (_mApplication.getUserInfo().isLogin()){
          // The logged-in member's id is sent with the page number to select that member's
          // followed articles.
          String custId = _mApplication.getUserInfo().getVip().getId();
          _apiManager.getService()
                  .listFocusArticle(page+"", custId)
                  .enqueue(new Callback<HomeArticleBean>() {
                      @Override
                      public void onResponse(Call<HomeArticleBean> call, Response<HomeArticleBean> response) {
                          if (response.body()==null) {
                              ToastUtil.showErroeNet(BgdApplication.context);
                              return;
                          }
                          if (response.body().code==200){
                              if (page==1){
                                  if (response.body().getData()==null ||response.body().getData().getList().size()<=0){
                                      recyclerView_community.setVisibility(View.GONE);
                                      rl_nodata.setVisibility(View.VISIBLE);
                                      return;
                                  }
                                  recyclerView_community.setVisibility(View.VISIBLE);
                                  rl_nodata.setVisibility(View.GONE);
                                  // Same handling as the general list, except that this branch
                                  // does not attach adapterItemListener to the new adapter.
                                  communityListViewAdapter = new CommunityListViewAdapter(getContext(),response.body().getData().getList(),isFlag);
                                  recyclerView_community.setAdapter(communityListViewAdapter);
                              }else if (response.body().getData()!=null){
                                  communityListViewAdapter.addAll(response.body().getData().getList());
                              }
                          }
                      }
                      @Override
                      public void onFailure(Call<HomeArticleBean> call, Throwable throwable) {
                          Log.i("zgj", String.valueOf(throwable.getMessage()));
                      }
                  });


      }else {
          recyclerView_community.setVisibility(View.GONE);
          rl_nodata.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the four views registered in initListener.
        switch (v.getId()){

            case R.id.img_msg:
                startActivity(new Intent(getContext(),MessageListActivity.class));
                break;
            case R.id.tv_gz:
                // Highlights the follow tab, greys the other, and reloads from page 1 in follow
                // mode.
                tv_gz.setTextColor(getResources().getColor(R.color.app_main_color));
                tv_sy.setTextColor(getResources().getColor(R.color.color63));
                page=1;
                isFlag=true;
                listFocusArticle();
                break;
            case R.id.tv_sy:
                // Highlights the general tab and reloads from page 1 in general mode.
                tv_gz.setTextColor(getResources().getColor(R.color.color63));
                tv_sy.setTextColor(getResources().getColor(R.color.app_main_color));
                page=1;
                isFlag=false;
                homeArticle();
                break;
            case R.id.img:
                startActivity(new Intent(getContext(),MyFocusActivity.class));
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume returns to the general tab at page 1 and reloads it, so follow mode is not
        // kept across a resume.
        page=1;
        isFlag=false;
        homeArticle();

        tv_gz.setTextColor(getResources().getColor(R.color.color63));
        tv_sy.setTextColor(getResources().getColor(R.color.app_main_color));
        if (!_mApplication.getUserInfo().isLogin())
        img.setImageResource(R.mipmap.ic_mine_head);

    }
}
