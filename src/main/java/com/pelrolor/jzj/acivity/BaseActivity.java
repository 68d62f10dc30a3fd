/*
 * Gives every screen the shared API manager, application object and preferences helper, and
 * declares the three setup hooks that subclasses implement. completeVipInfo sends the member's id,
 * phone and a new alias to the server as JSON. On success it writes the alias into the cached
 * login data and saves that data through the application.
 */
package com.pelrolor.jzj.acivity;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.CompleteVipInfoBean;
import com.pelrolor.jzj.entity.LoginData;
import com.pelrolor.jzj.util.SpfHelper;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of every screen. Subclasses set their layout, bind their views and call initView,
 * initData and initListener from their own onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * These fields are set when the activity object is constructed, before onCreate runs, so
     * subclasses can use them from their first lifecycle call.
     */
    protected ApiManager _apiManager = ApiManager.getInstance();
    protected BgdApplication _mApplication = BgdApplication.getInstance();
    protected SpfHelper _spfHelper = BgdApplication.getInstance().getSpfHelper();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * 保存绑定的推送别名到账户，成功后同步本地登录信息
     */
    public void completeVipInfo(final String alias) {
        // Id and phone come from the cached login data. Gson turns this three-entry map into a
        // JSON object, sent with a UTF-8 JSON content type.
        Map<String, String> info = new HashMap<>();
        info.put("id", _mApplication.getUserInfo().getVip().getId());
        info.put("phone", _mApplication.getUserInfo().getVip().getPhone());
        info.put("alias", alias);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(info));
        _apiManager.getService().completeVipInfo(body).enqueue(new Callback<CompleteVipInfoBean>() {
            @Override
            public void onResponse(Call<CompleteVipInfoBean> call, Response<CompleteVipInfoBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The cached LoginData is changed in place and then persisted with loginSave,
                    // so memory and storage both hold the new alias.
                    LoginData userInfo = _mApplication.getUserInfo();
                    userInfo.getVip().setAlias(alias);
                    _mApplication.loginSave(userInfo);
                } else {
                    // Server-side rejections show the server's message through the application
                    // context, which does not depend on any one activity still being open.
                    ToastUtil.showToast(BgdApplication.context, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<CompleteVipInfoBean> call, Throwable t) {
                // Network failures are only logged, and the cached alias stays as it was.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
