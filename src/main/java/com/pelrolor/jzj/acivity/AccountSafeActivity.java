/*
 * Menu screen whose two entries open the same password-change screen and tell it which password to
 * change through the "flag" extra. The back bar only closes the screen. The activity itself is the
 * one click listener for all three views and tells them apart by view id.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;

/**
 * 账户安全: leads to ChangePwdActivity for the login password ("login") or the pay password ("pay").
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_loginpwd)
    TextView tv_loginpwd;
    @BindView(R.id.tv_paypwd)
    TextView tv_paypwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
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
        // Because the activity is registered as the listener, all three clicks arrive in onClick
        // below.
        rl_back.setOnClickListener(this);
        tv_loginpwd.setOnClickListener(this);
        tv_paypwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids that are not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_loginpwd:
                intent = new Intent(this, ChangePwdActivity.class);
                // The flag string is the only difference between the two entries:
                // ChangePwdActivity gets "login" here and "pay" in the next case.
                intent.putExtra("flag", "login");
                startActivity(intent);
                break;
            case R.id.tv_paypwd:
                intent = new Intent(this, ChangePwdActivity.class);
                intent.putExtra("flag", "pay");
                startActivity(intent);
                break;
        }
    }
}
