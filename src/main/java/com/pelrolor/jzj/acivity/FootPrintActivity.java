/*
 * Shows the user's footprint list in a single-column list with pull-to-refresh and paging.
 * listFoot() fetches the page held in page. Page 1 replaces the adapter or shows the no-data view,
 * and later pages are appended to the existing adapter. Pulling down resets page to 1 and pulling
 * up increments it. The clear icon calls clearFoot(), whose success reloads page 1.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.FootPrintAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ListFootBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FootPrintActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerview_zj)
    XRecyclerView recyclerview_zj;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.img_clear)
    ImageView img_clear;
    /**
     * Next page to request, starting at 1; it is changed by the refresh and load-more handlers and
     * by clearFoot().
     */
    int page = 1;
    /**
     * Created only by a page-1 reply with a non-empty list; later pages add their items to it.
     */
    FootPrintAdapter footPrintAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foot_print);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // A grid with one span lays the items out as a single column.
        recyclerview_zj.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_zj.setLoadingMoreEnabled(true);

    }

    @Override
    protected void initData() {
        listFoot();
    }

    /**
     * 获取足迹信息信息
     */
    public void listFoot() {
        String vipId = _mApplication.getUserInfo().getVip().getId();
        // The page number is sent as a string, e.g. "1".
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        _apiManager.getService().listFoot("" + page, vipId).enqueue(new Callback<ListFootBean>() {
            @Override
            public void onResponse(Call<ListFootBean> call, Response<ListFootBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Codes other than 200 change nothing on screen.
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // Page 1 builds a new adapter, so a refresh replaces the old items instead
                        // of adding to them.
                        if (pageNo == 1) {
                            // A missing or empty first page hides the list and shows the no-data
                            // layout.
                            if (response.body().getData().getList() != null && response.body().getData().getList().size() != 0) {
                                footPrintAdapter = new FootPrintAdapter(FootPrintActivity.this, response.body().getData().getList());
                                recyclerview_zj.setAdapter(footPrintAdapter);
                            } else {
                                recyclerview_zj.setVisibility(View.GONE);
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                        } else {

                            // Later pages go to the adapter made for page 1. For example, after
                            // pages 1 and 2, load-more asks for page 3 and adds its items below.
                            footPrintAdapter.addAll(response.body().getData().getList());

                        }
                    } else {
                        // A null data object on any page also shows the no-data layout.
                        recyclerview_zj.setVisibility(View.GONE);
                        rl_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ListFootBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * 清空
     */
    public void clearFoot() {
        String vipId = _mApplication.getUserInfo().getVip().getId();
        _apiManager.getService().clearFoot(vipId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // After clearing, the list reloads from page 1.
                    page = 1;
                    listFoot();
                } else {
                    ToastUtil.showToast(FootPrintActivity.this, response.body().message
                    );
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        img_clear.setOnClickListener(this);
        recyclerview_zj.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more both end their spinner right after enqueuing the request,
                // without waiting for the reply.
                page = 1;
                listFoot();
                recyclerview_zj.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request, e.g. from 1 to 2, so listFoot() asks for the
                // next page.
                page++;
                listFoot();
                recyclerview_zj.loadMoreComplete();

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Back closes the page; the clear icon sends the clear request at once, with no
        // confirmation step.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.img_clear:
                clearFoot();
                break;
        }


    }

}
