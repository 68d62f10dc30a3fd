/*
 * Shows the invite page in a WebView and turns taps in it into a share dialog. invite() fetches
 * the user's invite data, builds the page address and the share address from it, and loads the
 * page. MyWebViewClient then intercepts link loads and opens the share dialog with the share
 * address instead.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.InviteBean;
import com.pelrolor.jzj.util.ShareUtil;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**邀请
 * 页面*/
public class InviteActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Share address built by invite(). It stays empty until the reply arrives, so a share opened
     * before then carries an empty link.
     */
    String  urlshare="";
    String inviteurl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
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
        // The request is only enqueued here. Its reply arrives later, after the settings below are
        // applied, and then loads the page.
        invite();
        WebSettings webSettings = webview.getSettings();
        webview.getSettings().setSupportZoom(false);
        // 自适应
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webview.getSettings().setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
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
    public void invite() {
        String vipId = _mApplication.getUserInfo().getVip().getId();
        _apiManager.getService().invite(vipId).enqueue(new Callback<InviteBean>() {
            @Override
            public void onResponse(Call<InviteBean> call, Response<InviteBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                   // For example, an invite URL ".../invite" with a count of 3 gives
                   // ".../invite?inviteCount=3". The share URL gets apkUrl and inviteCode appended
                   // as query values exactly as they arrive.
                   inviteurl=response.body().getData().getInviteUrl()+"?inviteCount="+response.body().getData().getInviteCount();
                    urlshare=response.body().getData().getShareUrl()+"?apkUrl="+response.body().getData().getApkUrl()+"&inviteCode="+response.body().getData().getInviteCode();
                    webview.loadUrl(inviteurl);
                } else {
                    ToastUtil.showToast(InviteActivity.this, response.body().message
                    );
                }

            }

            @Override
            public void onFailure(Call<InviteBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                ShareUtil.showShare(InviteActivity.this,"酒之家欢迎您",urlshare,
                        "酒之家欢迎您",urlshare);

                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }

    }

}
