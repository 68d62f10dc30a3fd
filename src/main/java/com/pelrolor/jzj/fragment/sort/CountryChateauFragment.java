/*
 * Shows a one-column list of chateaus that can be pulled to refresh and extended page by page, for
 * the category and country passed in through newInstance. onCreateView reads both ids from the
 * arguments. initListen then sets up the list, fetches page 1 and points refresh and load-more at
 * countryChateauPage. countryChateauPage sends the shared page, categoryId and countryId as a JSON
 * body. Its asynchronous callback then either replaces the adapter or shows the empty view for
 * page 1, and appends for later pages. The callback reads the page field as it stands when the
 * reply arrives, not as it was when the call was queued.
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
import com.pelrolor.jzj.adapter.CountryChateauAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.CountryChateauPageBean;
import com.pelrolor.jzj.entity.ChateauReq;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryChateauFragment extends Fragment {

    View view;

    XRecyclerView xrecyclerview_country_chateau;

    RelativeLayout rl_nodata;

    /**
     * Filter values sent with every request; onCreateView replaces these defaults with the
     * argument values.
     */
    String categoryId = "";
    String countryId = "";

    /**
     * One-based number of the page most recently requested; a reply while this is 1 rebuilds the
     * list instead of extending it.
     */
    int page = 1;

    /**
     * Created only when a page-1 reply has a non-empty list; replies for later pages append to it.
     */
    CountryChateauAdapter countryChateauAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.countrychateau_fragment, container,false);
        xrecyclerview_country_chateau = (XRecyclerView) view.findViewById(R.id.xrecyclerview_country_chateau);
        rl_nodata = (RelativeLayout) view.findViewById(R.id.rl_nodata);
        // Expects the argument bundle that newInstance sets.
        categoryId = getArguments().getString("categoryId");
        countryId = getArguments().getString("countryId");
        initListen();
        return view;
    }

    /**
     * 获取国家下的酒庄
     * */
    public void initListen(){
        // A GridLayoutManager with a span count of 1 lays the items out as a single vertical
        // column.
        xrecyclerview_country_chateau.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xrecyclerview_country_chateau.setLoadingMoreEnabled(true);

        // A new view starts from the first page, which gives it its own adapter.
        page = 1;
        countryChateauPage();

        xrecyclerview_country_chateau.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so that the reply replaces the adapter instead of
                // appending to it.
                page = 1;
                countryChateauPage();
                // The request is asynchronous, so the refresh indicator is closed as soon as the
                // call is queued, not when its data arrives.
                xrecyclerview_country_chateau.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page; for example, after pages 1 and 2 have loaded, the next
                // load asks for page 3.
                page ++;
                countryChateauPage();
                xrecyclerview_country_chateau.loadMoreComplete();
            }
        });
    }

    /**
     * 获取国家下的酒庄接口
     * */
    public void countryChateauPage(){
        ChateauReq chateauReq = new ChateauReq();
        chateauReq.setCategoryId(categoryId);
        chateauReq.setCountryId(countryId);
        // The page number goes out as a string, so page 3 is sent as "3".
        chateauReq.setPageNo(page + "");

        String json = new Gson().toJson(chateauReq);
        // The body is the Gson JSON of the request object, sent with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ApiManager.getInstance().getService().countryChateauPage(requestBody).enqueue(new Callback<CountryChateauPageBean>() {
            @Override
            public void onResponse(Call<CountryChateauPageBean> call, Response<CountryChateauPageBean> response) {
                // Retrofit gives a null body for a non-2xx reply; that case only shows the
                // network-error toast.
                if (response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                // Only code 200 with a data object is handled; any other code leaves the screen
                // unchanged.
                if (response.body().code == 200&&response.body().getData()!=null){
                    // On page 1 the reply decides between showing the list and showing the no-data
                    // layout.
                    if(page == 1){
                        if (response.body().getData().getChateauList()!=null&&response.body().getData().getChateauList().size() > 0){
                            countryChateauAdapter = new CountryChateauAdapter(getContext(),response.body().getData().getChateauList());
                            xrecyclerview_country_chateau.setAdapter(countryChateauAdapter);

                            rl_nodata.setVisibility(View.GONE);
                            xrecyclerview_country_chateau.setVisibility(View.VISIBLE);
                        }else {
                            rl_nodata.setVisibility(View.VISIBLE);
                            xrecyclerview_country_chateau.setVisibility(View.GONE);
                        }
                    }else{
                        // Later pages are added onto the adapter that the page-1 reply built.
                        countryChateauAdapter.addAll(response.body().getData().getChateauList());
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryChateauPageBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
                // The page that failed is asked for again by the next load.
                if (page > 1){
                    page--;
                }
            }
        });
    }

    /**
     * Stores both ids in the argument bundle, which onCreateView reads back.
     */
    public static CountryChateauFragment newInstance(String categoryId,String countryId) {
        CountryChateauFragment fragment = new CountryChateauFragment();
        Bundle args = new Bundle();
        args.putString("categoryId",categoryId);
        args.putString("countryId",countryId);
        fragment.setArguments(args);
        return fragment;
    }

}
