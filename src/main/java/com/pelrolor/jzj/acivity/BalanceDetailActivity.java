/*
 * Shows the member's capital flow as a paged list with pull-to-refresh and load-more. The page
 * field drives every request: initData loads page 1, refresh sets it back to 1, and load-more
 * increments it before calling queryCapitalFlow again. A page-1 response replaces the adapter or
 * shows the no-data panel. Later pages append to the adapter that page 1 created.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.BalanceDetailAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.QueryCapitalListBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//余额明细
public class BalanceDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerview_balance)
    XRecyclerView recyclerview_balance;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * One-based page number sent with each request. The initial load, refresh and load-more all
     * share it.
     */
    int page = 1;
    /**
     * Created only when page 1 returns rows. While it stays null, rows from later pages are
     * dropped.
     */
    BalanceDetailAdapter balanceDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // A one-column grid lays the rows out as a vertical list.
        recyclerview_balance.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_balance.setLoadingMoreEnabled(true);
    }

    @Override
    protected void initData() {
        queryCapitalFlow();
    }

    /**
     * 资金明细
     */
    public void queryCapitalFlow() {
        // The page is sent as a string, so page 3 becomes "3".
        _apiManager.getService().queryCapitalFlow("" + page).enqueue(new Callback<QueryCapitalListBean>() {
            @Override
            public void onResponse(Call<QueryCapitalListBean> call, Response<QueryCapitalListBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null && response.body().getData().getList() != null) {
                        // Page 1 builds a fresh adapter, which discards rows appended by earlier
                        // load-more calls, so a refresh starts the list over.
                        if (page == 1) {
                            if (response.body().getData().getList().size() != 0) {
                                balanceDetailAdapter = new BalanceDetailAdapter(BalanceDetailActivity.this, response.body().getData().getList());
                                recyclerview_balance.setAdapter(balanceDetailAdapter);
                                recyclerview_balance.setVisibility(View.VISIBLE);
                                rl_nodata.setVisibility(View.GONE);
                            } else {
                                recyclerview_balance.setVisibility(View.GONE);
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                        } else if (balanceDetailAdapter != null) {
                            // Pages after the first are appended only when page 1 built an
                            // adapter, and an empty later page adds nothing.
                            balanceDetailAdapter.addAll(response.body().getData().getList());
                        }
                    } else if (page == 1) {
                        // Missing data on page 1 counts as empty and shows the no-data panel. On
                        // later pages it is ignored.
                        recyclerview_balance.setVisibility(View.GONE);
                        rl_nodata.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(BalanceDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<QueryCapitalListBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        recyclerview_balance.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Setting the page back to 1 makes the next response rebuild the adapter from
                // scratch.
                page = 1;
                queryCapitalFlow();
                recyclerview_balance.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // After pages 1 and 2 have been requested, this asks for page 3.
                page++;
                queryCapitalFlow();
                recyclerview_balance.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
