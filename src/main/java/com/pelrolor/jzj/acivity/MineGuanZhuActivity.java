/*
 * Shows the signed-in member's followed list as a paged, single-column XRecyclerView. Every load
 * goes through chateauFocusList, which sends page and the member id to the service. On a 200 reply
 * it builds a fresh GuanZhuAdapter for the first page or appends to the existing one for later
 * pages. Pull-to-refresh and onResume reset page to 1, while load-more advances it, so a
 * first-page reply must create guanZhuAdapter before any later page is appended.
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
import com.pelrolor.jzj.adapter.GuanZhuAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.MineFouseBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//我的关注
public class MineGuanZhuActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerview_gz)
    XRecyclerView recyclerview_gz;
    /**
     * Next page to request, starting at 1; onRefresh and onResume reset it and onLoadMore
     * increments it, e.g. from 1 to 2 after the first scroll to the end.
     */
    int page = 1;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    GuanZhuAdapter guanZhuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_guan_zhu);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    @Override
    protected void initView() {
        // A grid with span count 1 lays the items out as a single column.
        recyclerview_gz.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_gz.setLoadingMoreEnabled(true);
        chateauFocusList();


        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        recyclerview_gz.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply rebuild the adapter instead of appending to it.
                page = 1;
                chateauFocusList();
                recyclerview_gz.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                page++;
                chateauFocusList();
                recyclerview_gz.loadMoreComplete();

            }
        });
    }


    public void chateauFocusList() {
        String id = _mApplication.getUserInfo().getVip().getId();
        // The page number is sent as a string, for example "2".
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        _apiManager.getService().chateauFocusList("" + page, id).enqueue(new Callback<MineFouseBean>() {
            @Override
            public void onResponse(Call<MineFouseBean> call, Response<MineFouseBean> response) {
                // A reply with no body, as Retrofit gives for a non-2xx status, shows the network
                // error toast and stops.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }


                // Any other code leaves the list and the visibility of both views as they are.
                if (response.body().code == 200) {

                    if (response.body().getData() != null) {
                        // pageNo, not page, decides the case: a first-page reply replaces the
                        // adapter, and an empty one shows the no-data panel instead of the list.
                        if (pageNo == 1) {

                            if (response.body().getData() == null|| response.body().getData().size() == 0) {
                                rl_nodata.setVisibility(View.VISIBLE);
                                recyclerview_gz.setVisibility(View.GONE);
                            } else {
                                rl_nodata.setVisibility(View.GONE);
                                recyclerview_gz.setVisibility(View.VISIBLE);
                                guanZhuAdapter = new GuanZhuAdapter(MineGuanZhuActivity.this, response.body().getData());
                                recyclerview_gz.setAdapter(guanZhuAdapter);
                            }

                        } else {
                            // Later pages append to the adapter made by the first-page reply.
                            guanZhuAdapter.addAll(response.body().getData());

                        }
                    } else {
                        rl_nodata.setVisibility(View.VISIBLE);
                        recyclerview_gz.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<MineFouseBean> call, Throwable t) {
                // Transport failures are only logged; the list keeps its current content.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen reloads from the first page, replacing what was shown.
        page = 1;
        chateauFocusList();

    }
}
