/*
 * Shows a paged two-column grid of newly listed products with a banner image, loaded through
 * queryFirstNewPro. The page field drives paging: refresh resets it to 1, load-more increments it,
 * and each request sends the current value. A page-1 response creates a new adapter and chooses
 * between the grid and the empty view, while later pages append to the existing adapter.
 * startDetail opens DrinkDetailActivity for one item with its act, product and chateau ids.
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
import com.pelrolor.jzj.adapter.DayUpNewsRecyclerViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.QueryFirstNewProBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 最新上新
 */

public class DayUpNewsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView_dayupnew)
    XRecyclerView recyclerView_dayupnew;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    DayUpNewsRecyclerViewAdapter dayUpNewsRecyclerViewAdapter;
    /**
     * 1-based page number of the next request, shared by refresh, load-more and the response
     * handler.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_up_news);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        recyclerView_dayupnew.setLayoutManager(new GridLayoutManager(this, 2));
        // Load-more stays enabled for every page.
        recyclerView_dayupnew.setLoadingMoreEnabled(true);

    }

    @Override
    protected void initData() {
        queryFirstNewPro();
    }

    public void queryFirstNewPro(){
        // The page is sent as a string; the callback reads page when the response arrives, so its
        // page-1 check uses the value at that moment.
        _apiManager.getService().queryFirstNewPro("" + page).enqueue(new Callback<QueryFirstNewProBean>() {
            @Override
            public void onResponse(Call<QueryFirstNewProBean> call, Response<QueryFirstNewProBean> response) {
                if (response.body()==null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // A missing data object ends handling silently, whatever the page.
                    if (response.body().getData() == null) {
                        return;
                    }
                    // Example: a refresh sends page 1 and replaces the list, and two load-mores
                    // then send 2 and 3, each appended through addAll.
                    if (page == 1) {
                        // A missing or empty list on page 1 hides the grid and shows the no-data
                        // view.
                        if (response.body().getData().getList() == null || response.body().getData().getList().size() == 0) {
                            recyclerView_dayupnew.setVisibility(View.GONE);
                            rl_nodata.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView_dayupnew.setVisibility(View.VISIBLE);
                            rl_nodata.setVisibility(View.GONE);
                        }
                        // The banner is set only from page-1 responses, by prefixing the returned
                        // actImg path with a fixed base URL.
                        img.setImageURI("https://oss.example/" + response.body().getData().getActImg());
                        dayUpNewsRecyclerViewAdapter = new DayUpNewsRecyclerViewAdapter(DayUpNewsActivity.this, response.body().getData().getList());
                        recyclerView_dayupnew.setAdapter(dayUpNewsRecyclerViewAdapter);
                    } else {
                        // Later pages rely on the adapter created by an earlier page-1 response.
                        dayUpNewsRecyclerViewAdapter.addAll(response.body().getData().getList());
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryFirstNewProBean> call, Throwable t) {
                // Failures are only logged, with no toast, and the grid is left as it was.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        recyclerView_dayupnew.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page =1;
                queryFirstNewPro();
                // Both completion calls run right after the request is queued, not when its
                // response arrives.
                recyclerView_dayupnew.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                queryFirstNewPro();
                recyclerView_dayupnew.loadMoreComplete();
            }
        });
    }

    /**
     * Passes the three ids through as extras, together with an empty "flag" extra.
     */
    public void startDetail(String actId, String productId, String chateauId) {
        Intent intent = new Intent(this, DrinkDetailActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("productId", productId);
        intent.putExtra("chateauId", chateauId);
        intent.putExtra("flag", "");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
