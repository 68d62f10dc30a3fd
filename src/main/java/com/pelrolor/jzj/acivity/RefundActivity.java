/*
 * Shows the user's refund orders. queryOrderList asks the server for orders with status '3' at the
 * current page, then either fills the ListView through MineOrderRefundListAdapter or, when nothing
 * comes back, hides the list and shows the empty-state layout. The request is made from initData
 * during onCreate and again in every onResume.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.MineOrderRefundListAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.MineOrderListBean;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的申请退款
 */
public class RefundActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * page is never advanced in this class, so every request asks for page 1 and the adapter is
     * rebuilt each time.
     */
    int page = 1;
    MineOrderRefundListAdapter refundAdapter;
    /**
     * Status filter sent with every queryOrderList request.
     */
    String status = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        queryOrderList();
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /***
     * 获取订单列表
     */
    public void queryOrderList() {
        _apiManager.getService().queryOrderList(status, page + "").enqueue(new Callback<MineOrderListBean>() {
            @Override
            public void onResponse(Call<MineOrderListBean> call, Response<MineOrderListBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // On the first page, a null data object or an empty list both switch to the
                    // empty-state view. A non-200 code leaves the screen as it is.
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            if (response.body().getData().getList() != null && response.body().getData().getList().size() > 0) {
                                refundAdapter = new MineOrderRefundListAdapter(RefundActivity.this, response.body().getData().getList());
                                listview.setAdapter(refundAdapter);
                            } else {
                                rl_nodata.setVisibility(View.VISIBLE);
                                listview.setVisibility(View.GONE);
                            }
                        } else {
                            // Later pages append their rows to the adapter created for page 1.
                            refundAdapter.addAll(response.body().getData().getList());
                        }
                    } else {
                        rl_nodata.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MineOrderListBean> call, Throwable t) {
                // Failures are only logged, and the screen keeps whatever it showed before.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Reloads the list each time the screen comes back to the front, so it shows the server's
     * current state rather than the state at first load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryOrderList();
    }
}
