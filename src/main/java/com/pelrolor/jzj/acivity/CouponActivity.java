/*
 * Lists paged coupons for the chateau and price passed in the intent, hides any coupon whose id is
 * in the comma-separated couponId extra, and returns a chosen coupon to the caller. initView reads
 * the extras and sets up the list, initData loads page 1, and initListener wires refresh and
 * load-more to the same request. getCouponList either replaces the adapter on page 1 or appends
 * later pages, and setResult sends back id, price and name with result code 2.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CouponAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.CouponListBean;
import com.pelrolor.jzj.entity.VipCoupons;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.recyclerview_coupon)
    XRecyclerView recyclerview_coupon;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    private String chateauId = "";
    private String couponId = "";
    private String price = "";
    private int position = 0;


    CouponAdapter couponAdapter;
    int page = 1;
    Intent intent;

    /**
     * Coupon ids to leave out of the list. For example, "12,15" becomes ["12", "15"].
     */
    String[] couponIdList = {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }
    @Override
    protected void initView() {
        intent = getIntent();
        chateauId = intent.getStringExtra("chateauId");
        couponId = intent.getStringExtra("couponId");
        price = intent.getStringExtra("price");
        // The couponId extra must be present, since split is called on it directly.
        couponIdList = couponId.split(",");


        recyclerview_coupon.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_coupon.setLoadingMoreEnabled(true);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    protected void initData() {
         getCouponList();
    }
    @Override
    protected void initListener() {
        recyclerview_coupon.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the callback build a new adapter in place of the old
                // one. refreshComplete is called right away rather than when the response arrives.
                page = 1;
                getCouponList();
                recyclerview_coupon.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The page number rises before the request, and the callback appends that page to
                // the existing adapter.
                page++;
                getCouponList();
                recyclerview_coupon.loadMoreComplete();
            }
        });

    }

    /**
     * Sends back the same intent that started this activity, so its extras such as chateauId
     * return together with id, price and name.
     */
    public void setResult(String id,String price,String name){
        intent.putExtra("id",id);
        intent.putExtra("price",price);
        intent.putExtra("name",name);
        setResult(2, intent);
        finish();
    }

    public void getCouponList(){
        ApiManager.getInstance().getService().getCouponList(price,chateauId,page+"").enqueue(new Callback<CouponListBean>() {
            @Override
            public void onResponse(Call<CouponListBean> call, Response<CouponListBean> response) {
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if(response.body().code == 200 && response.body().getData()!=null){
                    List<VipCoupons> list = response.body().getData().getList();
                    if(list!=null){
                        // Removes from the received page any coupon whose id is among the excluded
                        // ids before it is displayed.
                        for (int i = 0;i<couponIdList.length;i++){
                            for (int j = 0;j<list.size();j++){
                                if(couponIdList[i].equals(list.get(j).getId())){
                                    list.remove(j);
                                }
                            }
                        }
                        // Later pages call addAll on the adapter made for page 1, so page 1 must
                        // have been loaded first.
                        if(page == 1){
                            couponAdapter = new CouponAdapter(CouponActivity.this, list);
                            recyclerview_coupon.setAdapter(couponAdapter);
                        }else {
                            couponAdapter.addAll(list);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponListBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
