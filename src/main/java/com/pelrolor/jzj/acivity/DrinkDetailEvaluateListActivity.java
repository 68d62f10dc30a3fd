/*
 * Shows the paged list of evaluations for one product, whose id comes from the "productId" intent
 * extra. onCreate binds views, then initView sets a vertical layout manager, initData requests the
 * first page and installs the refresh and load-more listener, and initListener wires the back
 * button. All loading goes through evaluate, which sends the shared page counter. Its reply either
 * builds a new adapter for page 1 or appends later pages to the current one.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.DrinkDetailEvaluateListViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.EvaluateBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评价列表
 */
public class DrinkDetailEvaluateListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.recyclerView_evaluate)
    XRecyclerView recyclerView_evaluate;
    DrinkDetailEvaluateListViewAdapter adapter;
    /**
     * Replaced in initView by the intent extra, which is null if the starting intent did not put
     * one.
     */
    private String productId = "";

    /**
     * 1-based page number: onLoadMore raises it before asking, onRefresh resets it to 1, and
     * onFailure lowers it again after a failed later page.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_detail_evaluate_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        productId = getIntent().getStringExtra("productId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_evaluate.setLayoutManager (manager);
    }

    public void evaluate() {
        // The page this request is for: a refresh may set page back to 1 before the reply comes.
        final int sentPage = page;
        // The page goes to the service as a string, e.g. page 3 is sent as "3".
        _apiManager.getService().evaluate( productId, page + "").enqueue(new Callback<EvaluateBean>() {
            @Override
            public void onResponse(Call<EvaluateBean> call, Response<EvaluateBean> response) {
                // The refresh or load-more ends with its reply, so no other load starts meanwhile.
                if (sentPage == 1) recyclerView_evaluate.refreshComplete(); else recyclerView_evaluate.loadMoreComplete();
                // A later page asked for before a refresh is dropped; the refresh's page 1
                // replaces the list.
                if (sentPage != page) return;
                // A null body is treated as a network error, with a toast and no change to the
                // list.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Any other code, or a null data object, leaves the list as it is with no message.
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the whole list with a fresh adapter. For example, a
                        // pull-to-refresh sets page to 1 and rebuilds the list, while a load-more
                        // for page 2 appends to the existing adapter.
                        if(page ==1) {
                            adapter = new DrinkDetailEvaluateListViewAdapter(DrinkDetailEvaluateListActivity.this, response.body().getData().getList());
                            recyclerView_evaluate.setAdapter(adapter);
                        }
                        else{
                            adapter.addAll(response.body().getData().getList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<EvaluateBean> call, Throwable t) {
                // String.valueOf keeps the log call working when the throwable has no message.
                Log.i("zgj", String.valueOf(t.getMessage()));
                if (sentPage == 1) recyclerView_evaluate.refreshComplete(); else recyclerView_evaluate.loadMoreComplete();
                // The failed page is asked for again by the next load-more.
                if (sentPage == page && page > 1) page--;
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }

    @Override
    protected void initData() {
        // The first page is requested before the listener exists, so this initial load runs
        // without a refresh gesture.
        evaluate();
        recyclerView_evaluate.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the reply rebuild the adapter instead of appending.
                page = 1;
                evaluate();
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so evaluate sends the next page; onFailure
                // undoes this if that page fails.
                page++;
                evaluate();
            }
        });
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back layout is registered with this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
