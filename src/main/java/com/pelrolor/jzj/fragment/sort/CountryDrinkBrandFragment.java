/*
 * Shows a one-column brand list for a category, optionally narrowed by brand name, with
 * pull-to-refresh and load-more. initListen registers both listeners and then loads page 1.
 * listCategoryBrand passes the shared page, categoryId and brandName to the service call as
 * separate arguments. For page 1, its callback swaps in a new adapter and toggles the empty view;
 * for later pages it appends. The host can call setSearchName to change the name filter, which
 * restarts the list from page 1.
 */
package com.pelrolor.jzj.fragment.sort;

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
import com.pelrolor.jzj.adapter.CountryDrinkBrandRecyclerViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ListCategoryBrandBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryDrinkBrandFragment extends Fragment {

    View view;

    XRecyclerView xrecyclerview_drinkbrand;

    RelativeLayout rl_nodata;

    /**
     * Category filter; setSearchName overwrites it with "-1" when a name search is made.
     */
    String categoryId = "";

    int page = 1;

    CountryDrinkBrandRecyclerViewAdapter countryDrinkBrandRecyclerViewAdapter;

    /**
     * Brand-name filter, first read from the arguments and later replaced by setSearchName.
     */
    String brandName = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.countrydrinkbrand_fragment, container,false);
        xrecyclerview_drinkbrand = (XRecyclerView) view.findViewById(R.id.xrecyclerview_drinkbrand);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        categoryId = getArguments().getString("categoryId");
        brandName = getArguments().getString("brandName");

        initListen();
        return view;
    }

    public void initListen(){
        xrecyclerview_drinkbrand.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xrecyclerview_drinkbrand.setLoadingMoreEnabled(true);

        xrecyclerview_drinkbrand.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the reply rebuilds the adapter.
                page = 1;
                listCategoryBrand();
                // Closed right after the asynchronous call is queued, before any reply.
                xrecyclerview_drinkbrand.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Advances to the next page; the reply is appended to the current adapter.
                page ++;
                listCategoryBrand();
                xrecyclerview_drinkbrand.loadMoreComplete();
            }
        });

        // A new view starts from the first page, which gives it its own adapter.
        page = 1;
        listCategoryBrand();
    }

    /**
     * 根据品类得到品牌列表接口
     * */
    public void listCategoryBrand(){
        // The page goes out as a string, for example "2"; categoryId and brandName are passed
        // unchanged.
        ApiManager.getInstance().getService().listCategoryBrand(page + "",categoryId,brandName).enqueue(new Callback<ListCategoryBrandBean>() {
            @Override
            public void onResponse(Call<ListCategoryBrandBean> call, Response<ListCategoryBrandBean> response) {
                if (response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                if (response.body().code == 200){
                    if (page == 1){
                        // A missing or empty list on page 1 hides the list and shows the no-data
                        // layout.
                        if (response.body().getData().getList()==null||response.body().getData().getList().size() == 0){
                            xrecyclerview_drinkbrand.setVisibility(View.GONE);
                            rl_nodata.setVisibility(View.VISIBLE);
                        }else {
                            xrecyclerview_drinkbrand.setVisibility(View.VISIBLE);
                            rl_nodata.setVisibility(View.GONE);
                        }
                        // Page 1 always builds a new adapter, even from an empty or null list, so
                        // later pages have an adapter to append to.
                        countryDrinkBrandRecyclerViewAdapter = new CountryDrinkBrandRecyclerViewAdapter(getContext(),response.body().getData().getList());
                        xrecyclerview_drinkbrand.setAdapter(countryDrinkBrandRecyclerViewAdapter);
                    }else {
                        // Pages after 1 are appended to the adapter from the most recent page-1
                        // reply.
                        countryDrinkBrandRecyclerViewAdapter.addAll(response.body().getData().getList());
                    }
                }
            }

            @Override
            public void onFailure(Call<ListCategoryBrandBean> call, Throwable t) {
                // A failed call is only logged; the list and the page field stay as they were.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    // 搜索查找
    public void setSearchName(String brandName){
        // Switches the category filter to "-1" and resets to page 1, so the reply replaces the
        // list with the results for the new name.
        categoryId = "-1";
        page = 1;
        this.brandName = brandName;
        listCategoryBrand();
    }

    /**
     * Puts both values into the argument bundle that onCreateView reads.
     */
    public static CountryDrinkBrandFragment newInstance(String categoryId,String brandName) {
        CountryDrinkBrandFragment fragment = new CountryDrinkBrandFragment();
        Bundle args = new Bundle();
        args.putString("categoryId",categoryId);
        args.putString("brandName",brandName);
        fragment.setArguments(args);
        return fragment;
    }

}
