/*
 * Shows a paged, single-column ranking of products for one category, with pull-to-refresh and
 * load-more driven by the XRecyclerView. The shared page field drives the paging: onRefresh sets
 * it to 1, onLoadMore advances it, and queryProRankingList sends its current value. A reply for
 * page 1 builds a new adapter or shows the no-data view, and any later page is appended to that
 * adapter. The fragment passes itself to the adapter and exposes startDetail and addCart as public
 * entry points. It must be created through newInstance, because onCreateView reads both ids from
 * the arguments bundle.
 */
package com.pelrolor.jzj.fragment.mainpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.adapter.ProRankingListViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ProRankingListBean;
import com.pelrolor.jzj.entity.AddCartReq;
import com.pelrolor.jzj.util.JsonUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProRankingFragment extends Fragment {
    View view;

    XRecyclerView recyclerView_proranking;
    RelativeLayout rl_nodata;
    ProRankingListViewAdapter proRankingListViewAdapter;

    /**
     * categoryId is the only filter the ranking request sends, while actId goes only into the
     * detail intent and the cart request.
     */
    String categoryId = "";
    String actId = "";
    /**
     * This is a 1-based page number sent as a string. For example, after a refresh and two
     * load-mores it is 3, and the request carries "3".
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.content_fragment, container, false);

        recyclerView_proranking = (XRecyclerView)view.findViewById(R.id.recyclerView_proranking);
        rl_nodata = view.findViewById(R.id.rl_nodata);

        // getArguments() returns the bundle that newInstance sets, and it is null for a fragment
        // built any other way.
        categoryId = getArguments().getString("categoryId");
        actId = getArguments().getString("actId");

        initListen();
        return view;
    }

    public void initListen() {
        // A span count of 1 makes the grid behave as a plain vertical list.
        recyclerView_proranking.setLayoutManager(new GridLayoutManager(getContext(),1));
        recyclerView_proranking.setLoadingMoreEnabled(true);
        recyclerView_proranking.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                queryProRankingList();
                recyclerView_proranking.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                queryProRankingList();
                recyclerView_proranking.loadMoreComplete();
            }
        });
        queryProRankingList();
    }

    public void queryProRankingList() {
        // The page number is turned into a string by concatenation, so page 2 is sent as "2". On
        // Android, Retrofit delivers these callbacks on the main thread, so the views can be
        // touched directly.
        ApiManager.getInstance().getService().queryProRankingList(categoryId,page + "").enqueue(new Callback<ProRankingListBean>() {
            @Override
            public void onResponse(Call<ProRankingListBean> call, Response<ProRankingListBean> response) {
                // Retrofit leaves the body null for a non-2xx HTTP status or an empty reply, and
                // that case only shows the network error toast.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // A code other than 200, or null data, is ignored silently and leaves the list as
                // it was.
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // Page 1 always replaces the adapter, so a refresh discards the rows that
                        // earlier load-mores appended.
                        if (page == 1) {
                            if (response.body().getData().getList() != null && response.body().getData().getList().size() > 0) {
                                rl_nodata.setVisibility(View.GONE);
                                recyclerView_proranking.setVisibility(View.VISIBLE);
                                proRankingListViewAdapter = new ProRankingListViewAdapter(ProRankingFragment.this,response.body().getData().getList());
                                recyclerView_proranking.setAdapter(proRankingListViewAdapter);
                            } else {
                                rl_nodata.setVisibility(View.VISIBLE);
                                recyclerView_proranking.setVisibility(View.GONE);
                            }

                        } else {
                            // A later page is appended to the adapter that the last page-1 reply
                            // created.
                            proRankingListViewAdapter.addAll(response.body().getData().getList());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ProRankingListBean> call, Throwable throwable) {
                // A failure is only logged, and page keeps the value it was already advanced to.
                Log.i("zgj", String.valueOf(throwable.getMessage()));
            }
        });
    }

    /**
     * Both ids go into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ProRankingFragment newInstance(String categoryId,String actId){
        ProRankingFragment contentFragment = new ProRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("actId", actId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Opens the drink detail screen for one product under this fragment's activity id, with flag
     * sent as an empty string.
     */
    public void startDetail(String productId,String chateauId) {
        Intent intent = new Intent(getContext(), DrinkDetailActivity.class);
        intent.putExtra("actId",actId);
        intent.putExtra("productId",productId);
        intent.putExtra("chateauId",chateauId);
        intent.putExtra("flag","");
        startActivity(intent);
    }

    /**
     * Builds a request for one unit of a product. A non-empty capacity1 is used; otherwise
     * capacity is used, and the content field is read from whichever one was chosen. For example,
     * with capacity1 "" and capacity set to a JSON object, both the capacity and its "content"
     * value come from capacity. A null capacity1 throws at length().
     */
    public void addCart(String capacity1,String capacity,String productId) {
        AddCartReq addCartReq = new AddCartReq();
        addCartReq.setActivityId(actId);
        addCartReq.setCount("1");
        if (capacity1.length() > 0) {
            addCartReq.setCapacity(capacity1);
            addCartReq.setContent(JsonUtil.getValue(capacity1,"content"));
        } else {
            addCartReq.setCapacity(capacity);
            addCartReq.setContent(JsonUtil.getValue(capacity,"content"));
        }
        addCartReq.setProductId(productId);
        // The request is serialized with Gson and posted as a UTF-8 JSON body.
        String json = new Gson().toJson(addCartReq);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiManager.getInstance().getService().addCart(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Code 200 shows a fixed success toast, and any other code shows the server's
                // message text.
                if (response.body().code == 200) {
                    ToastUtil.showToast(getContext(),"成功加入购物车");
                } else {
                    ToastUtil.showToast(getContext(),response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                Log.i("zgj", String.valueOf(throwable.getMessage()));
            }
        });
    }
}
