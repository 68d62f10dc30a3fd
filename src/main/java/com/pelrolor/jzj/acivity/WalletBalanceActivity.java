/*
 * Shows the member's wallet balance, with one tap leading to the recharge screen and another to
 * the balance detail screen. initView and initData do nothing; the balance is fetched only in
 * onResume. That fetch calls center with the member id and writes the reply's balance, formatted
 * by BigDecimalUtil.ConvertNumber, into tv_balance.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.VipCenterBean;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletBalanceActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_cz)
    TextView tv_cz;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_balance);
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

    }

    @Override
    protected void initListener() {
        // The two text views open other screens, and on coming back, onResume fetches the balance
        // again.
        tv_cz.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cz:
                startActivity(new Intent(WalletBalanceActivity.this,RechargeActivity.class));
                break;
            case R.id.tv_detail:
                startActivity(new Intent(WalletBalanceActivity.this,BalanceDetailActivity.class));
                break;
        }
    }

    public void getBalance(){
        String id = _mApplication.getUserInfo().getVip().getId();
        _apiManager.getService().center(id).enqueue(new Callback<VipCenterBean>() {
            @Override
            public void onResponse(Call<VipCenterBean> call, Response<VipCenterBean> response) {
                // A null body shows the network toast; the previous balance text stays.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // A non-200 code or null data leaves tv_balance unchanged, with no message.
                if (response.body().code == 200) {
                    if(response.body().getData() != null){
                        tv_balance.setText(BigDecimalUtil.ConvertNumber(response.body().getData().getBalance()));
                    }
                }
            }

            @Override
            public void onFailure(Call<VipCenterBean> call, Throwable t) {
                // Failures are only logged, so the old balance stays on screen.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this covers the first load as well as each
        // return from RechargeActivity or BalanceDetailActivity.
        getBalance();
    }
}
