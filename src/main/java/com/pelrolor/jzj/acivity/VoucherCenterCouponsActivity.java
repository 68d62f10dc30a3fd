/*
 * Shows mall coupons in a list that loads page by page, with two tabs that pick either the "all"
 * list or the "chateau" list from the same reply. listMallCoupons sends the current page and the
 * member id, and its callback either builds a new adapter (page 1) or appends to the current one
 * (later pages). The page, type, list and adapter fields are shared by the loading listener, the
 * tab clicks and that callback. gather posts one coupon id with the member id, and sends guests to
 * login first.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.VoucherCenterCouponAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.VoucherCenterCouponsBean;
import com.pelrolor.jzj.entity.VipCoupons;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherCenterCouponsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_dp)
    TextView tv_dp;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.recyclerview_mallcoupon)
    XRecyclerView recyclerview_mallcoupon;

    /**
     * Created only by a page-1 reply with a non-empty list, and replaced on each such reply; until
     * then it stays null.
     */
    VoucherCenterCouponAdapter voucherCenterCouponAdapter;
    /**
     * Page number for the next request: reset to 1 by refresh and by either tab, and raised by one
     * on each load-more.
     */
    int page = 1;
    /**
     * Tab selector read when a reply arrives: "0" takes getAll(), any other value takes
     * getChateau().
     */
    String type = "0";
    /**
     * Holds only the last reply's list, since each reply replaces it; the adapter keeps the
     * running contents.
     */
    List<VipCoupons> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_mall_coupons);
        // Binding has to run before initView, which uses recyclerview_mallcoupon, and before
        // initListener, which uses the tabs.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // A span count of 1 gives a single column, so the grid behaves as a plain vertical list.
        recyclerview_mallcoupon.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_mallcoupon.setLoadingMoreEnabled(true);//加载更多
        recyclerview_mallcoupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply rebuild the adapter rather than append a
                // duplicate of the first page.
                page = 1;
                listMallCoupons();
                recyclerview_mallcoupon.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // For example, the first load-more after page 1 asks for page 2, and that reply's
                // list goes through addAll.
                page++;
                listMallCoupons();
                recyclerview_mallcoupon.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        listMallCoupons();
    }

    @Override
    protected void initListener() {
        tv_all.setOnClickListener(this);
        tv_dp.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    public void listMallCoupons(){
        // Guests keep the empty id, so they still get the coupon list, just without a member id.
        String id = "";
        if(_mApplication.getUserInfo().isLogin()){
            id = _mApplication.getUserInfo().getVip().getId();
        }
        // The page goes as a string, e.g. page 3 is sent as "3".
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        _apiManager.getService().listMallCoupons(""+page,id).enqueue(new Callback<VoucherCenterCouponsBean>() {
            @Override
            public void onResponse(Call<VoucherCenterCouponsBean> call, Response<VoucherCenterCouponsBean> response) {
                // A null body, as Retrofit gives for a non-2xx status, shows the network toast and
                // leaves the list as it was.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Any code other than 200 is ignored with no message, and the current list stays
                // on screen.
                if (response.body().code == 200) {
                    if(response.body().getData() != null){
                        // type is read when the reply lands, so a tab switched while a request is
                        // in flight decides which list is used.
                        if(type.equals("0")){
                            list = response.body().getData().getAll();
                        }else{
                            list = response.body().getData().getChateau();
                        }
                        // Only page 1 can create the adapter or toggle the empty view. Later pages
                        // append to the adapter a non-empty first page created, when they bring a list.
                        if (pageNo == 1) {
                            if(list != null && list.size() > 0){
                                rl_nodata.setVisibility(View.GONE);
                                recyclerview_mallcoupon.setVisibility(View.VISIBLE);
                                 voucherCenterCouponAdapter = new VoucherCenterCouponAdapter(VoucherCenterCouponsActivity.this, list);
                                recyclerview_mallcoupon.setAdapter(voucherCenterCouponAdapter);
                            }else{
                                rl_nodata.setVisibility(View.VISIBLE);
                                recyclerview_mallcoupon.setVisibility(View.GONE);
                            }
                        } else if (list != null) {
                            voucherCenterCouponAdapter.addAll(list);
                        }
                    }else{
                        // Null data empties the screen only on page 1; on a later page, what is
                        // already loaded stays.
                        if (pageNo == 1) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            recyclerview_mallcoupon.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VoucherCenterCouponsBean> call, Throwable t) {
                // Failures are only logged, so the empty view and the list keep whatever state
                // they had.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    public void gather(String couponId){
        // Guests are sent to LoginActivity and no request goes out.
        if(!_mApplication.getUserInfo().isLogin()){
            startActivity(new Intent(VoucherCenterCouponsActivity.this,LoginActivity.class));
            return;
        }
        String id = _mApplication.getUserInfo().getVip().getId();
        _apiManager.getService().gather(couponId, id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // A 200 reply changes nothing on screen; any other code toasts the server's
                // message.
                if (response.body().code == 200) {

                }else{
                    ToastUtil.showToast(VoucherCenterCouponsActivity.this,response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_all:
                // Resetting to page 1 makes the reply create a fresh adapter for the chosen tab
                // instead of appending to the old tab's items.
                page = 1;
                type = "0";
                listMallCoupons();
                changeSelect(0);
                break;
            case R.id.tv_dp:
                page = 1;
                type = "1";
                listMallCoupons();
                changeSelect(1);
                break;
        }
    }

    /**
     * Both tabs go back to white first, then the chosen one gets the underline drawable; an index
     * other than 0 or 1 leaves both plain.
     */
    public void changeSelect(int index){
        tv_all.setBackgroundColor(getResources().getColor(R.color.white));
        tv_dp.setBackgroundColor(getResources().getColor(R.color.white));
        switch (index){
            case 0:
                tv_all.setBackground(getResources().getDrawable(R.drawable.mine_yhq_type_line));
                break;
            case 1:
                tv_dp.setBackground(getResources().getDrawable(R.drawable.mine_yhq_type_line));
                break;
        }
    }


}
