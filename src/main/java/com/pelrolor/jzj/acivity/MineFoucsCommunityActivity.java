/*
 * Shows the articles of the member whose id arrives in the "vipid" intent extra, in a
 * single-column list. initView reads the extra before initData requests the first page, so the
 * request carries that id. vipArticle builds a new adapter when page is 1 and appends otherwise.
 * Nothing in this class changes page, so each call asks for page 1.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CommunityShareListViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.HomeArticleBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//我关注的他的社区
public class MineFoucsCommunityActivity extends BaseActivity {

    @BindView(R.id.recyclerView_community)
    XRecyclerView recyclerView_community;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    CommunityShareListViewAdapter communityShareListViewAdapter;
    int page = 1;
    /**
     * Starts as "" until initView replaces it with the extra; getStringExtra returns null when the
     * extra is absent.
     */
    String vipid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_foucs_community);
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Must run before initData, which sends this id with the first request.
        vipid = intent.getStringExtra("vipid");
        recyclerView_community.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView_community.setLoadingMoreEnabled(true);
    }

    @Override
    protected void initData() {
        vipArticle();
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //他的社区
    public void vipArticle() {
        // The page goes out as a decimal string next to the member id.
        _apiManager.getService().vipArticle(page + "", vipid).enqueue(new Callback<HomeArticleBean>() {
            @Override
            public void onResponse(Call<HomeArticleBean> call, Response<HomeArticleBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // A non-200 code or a missing data block leaves the list as it was.
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            communityShareListViewAdapter = new CommunityShareListViewAdapter(MineFoucsCommunityActivity.this, response.body().getData().getList());
                            recyclerView_community.setAdapter(communityShareListViewAdapter);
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
}
