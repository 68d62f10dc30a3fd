/*
 * Confirmation screen with two exits. The back bar only closes it. The order button opens
 * MineOrderActivity with a fixed "pos" value and then closes this screen.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;

/**
 * 支付成功
 */
public class PayOrderSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * 查看订单
     */
    @BindView(R.id.btn_order_detail)
    Button btn_order_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order_success);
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
        rl_back.setOnClickListener(this);
        btn_order_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_order_detail:
                //已付款的订单在待发货中
                Intent intent = new Intent(this, MineOrderActivity.class);
                // The value 3 is sent as an int extra under "pos".
                intent.putExtra("pos", 3);
                startActivity(intent);
                // Finishing right after the start takes this screen off the back stack, so
                // pressing back in the order list does not return here.
                finish();
                break;
        }
    }
}
