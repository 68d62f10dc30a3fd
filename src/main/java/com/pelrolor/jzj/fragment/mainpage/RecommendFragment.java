/*
 * Shows recommended products for one activity and category. The first product of the page-1 reply
 * fills a header with its image, name, price and buy button, and the remaining products fill a
 * two-column grid. A SmartRefreshLayout handles refresh and load-more, and the XRecyclerView's own
 * gestures are turned off. listDayPush sends the shared page field: page 1 rebuilds the header and
 * the adapter, while later pages are appended to the grid. Both the buy button and the public
 * startDetail open the detail screen, and the button uses the ids saved from the header product.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.adapter.RecommendListViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ListSomeProBean;
import com.pelrolor.jzj.entity.ActPros;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendFragment extends Fragment {
    View view;

    XRecyclerView recyclerView_recommend;
    SmartRefreshLayout refreshLayout;
    RecommendListViewAdapter recommendListViewAdapter;

    /**
     * Both ids come from the arguments bundle, and both are sent with every listDayPush request.
     */
    String categoryId = "";
    String actId = "";
    int page = 1;
    XRecyclerView recyclerView_proranking;
    SimpleDraweeView img;
    TextView tv_name;
    TextView tv_price;
    LinearLayout ll_layout;
    Button btn_buy;
    RelativeLayout rl_nodata;
    /**
     * These hold the header product's ids from the last non-empty page-1 reply. Until such a reply
     * arrives, the buy button sends empty strings.
     */
    String productId = "";
    String chateauId = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommend, container, false);

        recyclerView_recommend = (XRecyclerView)view.findViewById(R.id.recyclerView_recommend);
        img = view.findViewById(R.id.img);
        tv_name = view.findViewById(R.id.tv_name);
        tv_price = view.findViewById(R.id.tv_price);
        ll_layout = view.findViewById(R.id.ll_layout);
        btn_buy = view.findViewById(R.id.btn_buy);
        rl_nodata = view.findViewById(R.id.rl_nodata);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        // This reads the bundle written by newInstance, so the fragment has to be created there.
        categoryId = getArguments().getString("categoryId");
        actId = getArguments().getString("actId");

        initListen();
        return view;
    }



    public void initListen() {
        // The grid has two columns. The XRecyclerView's pull-refresh and load-more are disabled so
        // that only the SmartRefreshLayout responds to those gestures.
        recyclerView_recommend.setLayoutManager(new GridLayoutManager(getContext(),2));
        recyclerView_recommend.setLoadingMoreEnabled(false);
        recyclerView_recommend.setPullRefreshEnabled(false);
        recyclerView_recommend.setNestedScrollingEnabled(false);
        // The first request is only enqueued here, and its reply arrives later on the main thread,
        // after the listeners below have been set.
        listDayPush();
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDetail(productId,chateauId);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page, and the response appends it to the grid; there
                // is no next page until a first page has built the grid.
                if (recommendListViewAdapter != null) {
                    page = page + 1;
                    listDayPush();
                }
                // This runs whether or not a request was sent, so the load-more indicator closes
                // every time.
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 rebuilds both the header and the grid from the new reply.
                page = 1;
                listDayPush();
                refreshLayout.finishRefresh();
            }
        });
    }

    public void listDayPush() {
        ApiManager.getInstance().getService().listDayPush(actId,categoryId,page + "").enqueue(new Callback<ListSomeProBean>() {
            @Override
            public void onResponse(Call<ListSomeProBean> call, Response<ListSomeProBean> response) {
                // A null body (a non-2xx status or no content) only shows the network error toast.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            // A null or empty product list on page 1 hides both the grid and the
                            // header and shows the no-data view.
                            if (response.body().getData().getActPros() != null && response.body().getData().getActPros().size() != 0) {
                                recyclerView_recommend.setVisibility(View.VISIBLE);
                                rl_nodata.setVisibility(View.GONE);
                                ll_layout.setVisibility(View.VISIBLE);
                                // the first product is shown in the header, the rest in the grid
                                GlideUtil.showImage(getContext(),"https://images.example/" + response.body().getData().getActPros().get(0).getLogo(),img);
                                tv_name.setText(response.body().getData().getActPros().get(0).getProductName());
                                // The price is the "price" key read from the product's newCapacity
                                // JSON, then formatted by BigDecimalUtil.ConvertNumber.
                                tv_price.setText(BigDecimalUtil.ConvertNumber(JsonUtil.getValue(response.body().getData().getActPros().get(0).getNewCapacity(),"price")));
                                productId = response.body().getData().getActPros().get(0).getProductId();
                                chateauId = response.body().getData().getActPros().get(0).getChateauId();
                                // remove(0) changes the reply's own list, so the adapter receives
                                // the remaining products. For example, 5 products leave 4 grid
                                // cells, and a single product leaves an empty grid under the
                                // header.
                                List<ActPros> data = response.body().getData().getActPros();
                                data.remove(0);
                                recommendListViewAdapter = new RecommendListViewAdapter(RecommendFragment.this,data);
                                recyclerView_recommend.setAdapter(recommendListViewAdapter);
                            } else {
                                recyclerView_recommend.setVisibility(View.GONE);
                                rl_nodata.setVisibility(View.VISIBLE);
                                ll_layout.setVisibility(View.GONE);
                            }

                        } else {
                            // A later page is appended whole to the grid, and none of its products
                            // replaces the header.
                            recommendListViewAdapter.addAll(response.body().getData().getActPros());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ListSomeProBean> call, Throwable throwable) {
                // A failure is only logged, and page keeps its advanced value.
                Log.i("zgj", String.valueOf(throwable.getMessage()));
            }
        });
    }

    /**
     * Both ids go into the arguments bundle, which onCreateView reads back.
     */
    public static RecommendFragment newInstance(String categoryId,String actId){
        RecommendFragment contentFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("actId", actId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Opens the drink detail screen with the activity id, the given product ids and an empty flag.
     */
    public void startDetail(String productId,String chateauId) {
        Intent intent = new Intent(getContext(), DrinkDetailActivity.class);
        intent.putExtra("actId",actId);
        intent.putExtra("productId",productId);
        intent.putExtra("chateauId",chateauId);
        intent.putExtra("flag","");
        startActivity(intent);
    }
}
