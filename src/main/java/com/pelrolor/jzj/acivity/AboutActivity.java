/*
 * Shows the installed app's version name with a "V" prefix and closes when the back bar is tapped.
 * onCreate sets the layout and binds the views before it runs initView, initData and initListener,
 * because initView writes into the bound version label.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.util.AppUtil;

/**
 * 关于我们: the app name and its version.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // The version name is read on each creation, so a version name of 1.2.0 appears as V1.2.0.
        tv_version.setText("V" + AppUtil.getAppVersionName(this));
    }

    @Override
    protected void initData() {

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
}
