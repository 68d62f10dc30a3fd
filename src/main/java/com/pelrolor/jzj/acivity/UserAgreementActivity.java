/*
 * Shows the user agreement in a WebView: initData configures the view and loads a fixed HTTPS
 * page, and the back area closes the screen. onCreate binds the views first, then runs initData
 * and initListener; it does not call initView.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        WebSettings webSettings = webview.getSettings();
        // 不支持缩放
        webview.getSettings().setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        // 将页面调整到屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text encoding, DOM storage and JavaScript are all set before loadUrl, so the page loads
        // with them in effect.
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.getSettings().setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        //加载网页
        webview.loadUrl("https://www.agreement-host.example/h5/userAgreement.html");

    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to whichever screen opened it.
                finish();
            }
        });
    }
}
