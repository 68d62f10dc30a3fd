/*
 * Lists the member's coupons under three tabs. Tabs "0" and "1" show unused coupons filtered by
 * type, and tab "2" shows used coupons. The type and page fields are shared state: a tab click
 * resets page to 1, fetches, and highlights the tab. Refresh and load-more send type "2" to
 * uselistVipCoupons and the other tabs to listVipCoupons. Both fetchers call the same paged
 * endpoint; a first page builds a new MineCouponAdapter or shows the empty view, and later pages
 * are appended. The list field holds the entries from the latest reply.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.MineCouponAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.VipCouponsBean;
import com.pelrolor.jzj.entity.VipCoupons;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//我的优惠券页面
public class MineCouponActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recyclerview_minecoupon)
    XRecyclerView recyclerview_minecoupon;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_dp)
    TextView tv_dp;
    @BindView(R.id.tv_use)
    TextView tv_use;

    MineCouponAdapter mineCouponAdapter;
    int page = 1;
    /**
     * The selected tab: "0" for tv_all, "1" for tv_dp, "2" for tv_use. Set by onClick and passed
     * to every new adapter.
     */
    String type = "0";

    /**
     * Holds the latest page's entries. listVipCoupons clears and refills it, and uselistVipCoupons
     * replaces it outright.
     */
    List<VipCoupons> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_coupon);
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        recyclerview_minecoupon.setLayoutManager(new GridLayoutManager(this, 1));
        // The loading listener is attached in initListener rather than here.
        recyclerview_minecoupon.setLoadingMoreEnabled(true);
    }

    @Override
    protected void initData() {
        listVipCoupons(type);
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_dp.setOnClickListener(this);
        tv_use.setOnClickListener(this);

        //recyclerview下拉加载监听
        recyclerview_minecoupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                page = 1;
                // Type "2" is the used tab, which reads a different list from the reply, so it
                // needs its own fetcher.
                if (type.equals("2")) {
                    uselistVipCoupons();
                } else {
                    listVipCoupons(type);
                }
                recyclerview_minecoupon.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                if (type.equals("2")) {
                    uselistVipCoupons();
                } else {
                    listVipCoupons(type);
                }
                recyclerview_minecoupon.loadMoreComplete();
            }
        });
    }

    //我的优惠券/未使用，按类型筛选
    public void listVipCoupons(String type) {
        String vipId = _mApplication.getUserInfo().getVip().getId();
        // Both tabs hit the same endpoint. This method keeps only unused coupons whose getType
        // equals the given type string.
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        _apiManager.getService().listVipCoupons(page + "", vipId).enqueue(new Callback<VipCouponsBean>() {
            @Override
            public void onResponse(Call<VipCouponsBean> call, Response<VipCouponsBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData().getUnused() != null) {
                        // Clearing first means only the current page's matches are kept, never
                        // those of an earlier page or tab.
                        list.clear();
                        for (int i = 0; i < response.body().getData().getUnused().size(); i++) {
                            // Compares against the parameter, which hides the field of the same
                            // name. For example, with type "1" and unused coupon types "0", "1",
                            // "1", the two "1" coupons are kept.
                            if (type.equals(response.body().getData().getUnused().get(i).getType())) {
                                list.add(response.body().getData().getUnused().get(i));
                            }
                        }

                        // The first page either shows the filtered matches or the empty view. This
                        // holds even when the server sent coupons but none matched the type.
                        if (pageNo == 1) {
                            if (list != null && list.size() > 0) {
                                rl_nodata.setVisibility(View.GONE);
                                recyclerview_minecoupon.setVisibility(View.VISIBLE);
                                // A copy, as list is cleared and refilled for each later page.
                                mineCouponAdapter = new MineCouponAdapter(MineCouponActivity.this, new ArrayList<>(list), type);
                                recyclerview_minecoupon.setAdapter(mineCouponAdapter);
                            } else {
                                rl_nodata.setVisibility(View.VISIBLE);
                                recyclerview_minecoupon.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages pass the filtered matches to the existing adapter.
                            if (list != null) {
                                mineCouponAdapter.addAll(list);
                            }
                        }
                    } else {
                        // On a later page, a missing unused list leaves the shown entries as they
                        // are.
                        if (pageNo == 1) {
                            //没数据
                            rl_nodata.setVisibility(View.VISIBLE);
                            recyclerview_minecoupon.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VipCouponsBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    //我的优惠券/已使用
    public void uselistVipCoupons() {
        String vipId = _mApplication.getUserInfo().getVip().getId();
        // Same request as listVipCoupons, but this method reads the used list without filtering.
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        _apiManager.getService().listVipCoupons(page + "", vipId).enqueue(new Callback<VipCouponsBean>() {
            @Override
            public void onResponse(Call<VipCouponsBean> call, Response<VipCouponsBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // Replaces the field with the server's list, or with an empty one when the
                        // server sends none, as listVipCoupons clears and refills the field.
                        list = response.body().getData().getUsed();
                        // A null used list becomes empty, so the size check below shows the empty
                        // view instead of dereferencing null.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (pageNo == 1) {
                            if (list != null && list.size() > 0) {
                                mineCouponAdapter = new MineCouponAdapter(MineCouponActivity.this, list, type);
                                recyclerview_minecoupon.setAdapter(mineCouponAdapter);
                                rl_nodata.setVisibility(View.GONE);
                                recyclerview_minecoupon.setVisibility(View.VISIBLE);
                            } else {
                                rl_nodata.setVisibility(View.VISIBLE);
                                recyclerview_minecoupon.setVisibility(View.GONE);
                            }
                        } else {
                            //增加数据
                            mineCouponAdapter.addAll(list);
                        }
                    } else {
                        if (pageNo == 1) {
                            //没数据
                            rl_nodata.setVisibility(View.VISIBLE);
                            recyclerview_minecoupon.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VipCouponsBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab sets type, resets page so the reply replaces the adapter, fetches, and moves
        // the highlight.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_all:
                type = "0";
                page = 1;
                listVipCoupons(type);
                changeSelect(0);
                break;
            case R.id.tv_dp:
                type = "1";
                page = 1;
                listVipCoupons(type);
                changeSelect(1);
                break;
            case R.id.tv_use:
                type = "2";
                page = 1;
                uselistVipCoupons();
                changeSelect(2);
                break;
        }
    }

    /**
     * Paints all three tabs white, then gives only the chosen one the line drawable. For example,
     * 1 highlights tv_dp, and a value outside 0 to 2 leaves all three white. The int parameter
     * hides the String field of the same name.
     */
    public void changeSelect(int type) {
        tv_all.setBackgroundColor(getResources().getColor(R.color.white));
        tv_dp.setBackgroundColor(getResources().getColor(R.color.white));
        tv_use.setBackgroundColor(getResources().getColor(R.color.white));
        switch (type) {
            case 0:
                tv_all.setBackground(getResources().getDrawable(R.drawable.mine_yhq_type_line));
                break;
            case 1:
                tv_dp.setBackground(getResources().getDrawable(R.drawable.mine_yhq_type_line));
                break;
            case 2:
                tv_use.setBackground(getResources().getDrawable(R.drawable.mine_yhq_type_line));
                break;
        }
    }
}
