/*
 * Shows one refund request, identified by the 'detailId' intent extra, and lets the user withdraw
 * it. getRefundDetail runs once from onCreate and fills the remark, amount and time views. The
 * cancel button calls cancelRefund, which closes the screen when the server answers 200 and
 * otherwise shows the server's message. Both calls are asynchronous and send the same detailId.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.RefundDetailBean;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请退款详情
 */
public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.tv_refund_remark)
    TextView tv_refund_remark;
    @BindView(R.id.tv_refundprice)
    TextView tv_refundprice;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Read in initView, which runs before initData, so both requests send the id from the intent.
     * It is null if the extra is missing.
     */
    private String detailId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revokerefund_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        detailId = getIntent().getStringExtra("detailId");
    }

    @Override
    protected void initData() {
        getRefundDetail();
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRefund();
            }
        });
    }

    /***
     * 撤回申请退款
     */
    public void cancelRefund() {
        // The screen closes only on code 200. Any other code keeps it open and shows the server's
        // message.
        _apiManager.getService().cancelRefund(detailId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A missing body shows the generic network error toast instead of reading the
                // code.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    finish();
                } else {
                    ToastUtil.showToast(RefundDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /***
     * 获取退款详情
     */
    public void getRefundDetail() {
        _apiManager.getService().getRefundDetail(detailId).enqueue(new Callback<RefundDetailBean>() {
            @Override
            public void onResponse(Call<RefundDetailBean> call, Response<RefundDetailBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // When data is null, nothing is filled and the views keep their layout
                    // defaults.
                    if (response.body().getData() == null) {
                        return;
                    } else {
                        // Each field is set only when present, so a missing value leaves that view
                        // unchanged instead of showing "null".
                        if (response.body().getData().getRemark() != null) {
                            tv_refund_remark.setText(response.body().getData().getRemark());
                        }
                        if (response.body().getData().getRefundPrice() != null) {
                            // The amount goes through BigDecimalUtil.ConvertNumber and is prefixed
                            // with '¥ '.
                            tv_refundprice.setText("¥ " + BigDecimalUtil.ConvertNumber(response.body().getData().getRefundPrice()));
                        }
                        if (response.body().getData().getCreateTimeStr() != null) {
                            tv_time.setText(response.body().getData().getCreateTimeStr());
                        }
                    }
                } else {
                    ToastUtil.showToast(RefundDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<RefundDetailBean> call, Throwable t) {
                // Transport failures are only logged, and the views stay as laid out.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
