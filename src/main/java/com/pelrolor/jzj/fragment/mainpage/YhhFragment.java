/*
 * Shows a paged, single-column list of products for one activity and category, with
 * pull-to-refresh and load-more from the XRecyclerView. listSomePro records the page it sends. Its
 * reply or failure closes the matching refresh or load-more indicator, and the result is applied
 * only if page still equals that recorded value. Page 1 builds a new adapter, passing it actId,
 * and later pages are appended to it. startDetail opens the detail screen for a product.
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
import com.pelrolor.jzj.acivity.YhhDetailActivity;
import com.pelrolor.jzj.adapter.YhhListViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ListSomeProBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YhhFragment extends Fragment {
    View view;

    XRecyclerView recyclerView_yhh;
    YhhListViewAdapter yhhListViewAdapter;

    String categoryId = "";
    String actId = "";
    /**
     * This is the 1-based page shared by the listeners and the callbacks. onLoadMore advances it
     * before the request, and a failed later page moves it back.
     */
    int page = 1;
    RelativeLayout rl_nodata;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yhh_fragment, container, false);

        recyclerView_yhh = (XRecyclerView)view.findViewById(R.id.recyclerView_yhh);
        rl_nodata = view.findViewById(R.id.rl_nodata);

        // These come from the bundle that newInstance writes.
        categoryId = getArguments().getString("categoryId");
        actId = getArguments().getString("actId");

        initListen();
        return view;
    }

    public void initListen() {
        recyclerView_yhh.setLayoutManager(new GridLayoutManager(getContext(),1));
        recyclerView_yhh.setLoadingMoreEnabled(true);
        recyclerView_yhh.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                listSomePro();
            }

            @Override
            public void onLoadMore() {
                page = page + 1;
                listSomePro();
            }
        });
        listSomePro();
    }

    public void listSomePro() {
        // The page this request is for: a refresh may set page back to 1 before the reply comes.
        final int sentPage = page;
        ApiManager.getInstance().getService().listSomePro(actId,categoryId,page + "").enqueue(new Callback<ListSomeProBean>() {
            @Override
            public void onResponse(Call<ListSomeProBean> call, Response<ListSomeProBean> response) {
                // The refresh or load-more ends with its reply, so no other load starts meanwhile.
                if (sentPage == 1) recyclerView_yhh.refreshComplete(); else recyclerView_yhh.loadMoreComplete();
                // A later page asked for before a refresh is dropped; the refresh's page 1
                // replaces the list.
                if (sentPage != page) return;
                // For a null body the indicator has already closed, but page is not moved back the
                // way it is in onFailure.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // A code other than 200, or null data, leaves the list unchanged.
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            if (response.body().getData().getActPros() != null && response.body().getData().getActPros().size() != 0) {
                                recyclerView_yhh.setVisibility(View.VISIBLE);
                                rl_nodata.setVisibility(View.GONE);
                            } else {
                                recyclerView_yhh.setVisibility(View.GONE);
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                            // The adapter is built even for a null or empty list, while the
                            // no-data view covers it. A later load-more then appends to this
                            // adapter.
                            yhhListViewAdapter = new YhhListViewAdapter(YhhFragment.this,response.body().getData().getActPros(),actId);
                            recyclerView_yhh.setAdapter(yhhListViewAdapter);
                        } else {
                            // A later page is appended to the adapter that page 1 built.
                            yhhListViewAdapter.addAll(response.body().getData().getActPros());
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ListSomeProBean> call, Throwable throwable) {
                // For example, when page 2 is showing, a load-more sends page 3. If that request
                // fails, page goes back to 2, so the next load-more asks for 3 again. A failed
                // page 1 stays at 1.
                Log.i("zgj", String.valueOf(throwable.getMessage()));
                if (sentPage == 1) recyclerView_yhh.refreshComplete(); else recyclerView_yhh.loadMoreComplete();
                // The failed page is asked for again by the next load-more.
                if (sentPage == page && page > 1) page = page - 1;
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }

    /**
     * Both ids go into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static YhhFragment newInstance(String categoryId,String actId){
        YhhFragment contentFragment = new YhhFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putString("actId", actId);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    /**
     * Opens the detail screen with the product, activity and chateau ids. No flag extra is sent.
     */
    public void startDetail(String productId,String chateauId) {
        Intent intent = new Intent(getContext(), YhhDetailActivity.class);
        intent.putExtra("productId",productId);
        intent.putExtra("actId",actId);
        intent.putExtra("chateauId",chateauId);
        startActivity(intent);
    }
}
