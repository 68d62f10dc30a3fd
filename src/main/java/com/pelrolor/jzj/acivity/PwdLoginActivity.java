/*
 * Phone-and-password login screen. login checks the phone format and posts phone and password as
 * JSON. On code 200 it saves the returned data in the application, binds a push alias to the phone
 * number when the member has none yet, then opens MainActivity and closes itself. Other codes show
 * the server message, and a null body or transport failure shows the network error toast. The
 * reset link opens ResetPwdActivity, and the back key leads to LoginActivity.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.LoginDataBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.LoginReq;
import com.pelrolor.jzj.util.PhoneUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PwdLoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_phone)
    ContainsEmojiEditText ed_phone;
    @BindView(R.id.ed_pwd)
    ContainsEmojiEditText ed_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_resetpwd)
    TextView tv_resetpwd;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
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
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button looks active as soon as the phone field has any text; the
                // password field does not affect its style.
                if (ed_phone.getText().toString().length() > 0) {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_login.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_login.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_login.setTextColor(getResources().getColor(R.color.color69));
                }
            }
        });

        // All three clicks go to this activity's onClick, which dispatches by view id.
        tv_resetpwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    public void login() {
        // Only the phone is checked locally; an empty password is still sent.
        if (!PhoneUtil.isMobileNO(ed_phone.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确手机号");
            return;

        }

        LoginReq loginReq = new LoginReq();
        loginReq.setPassword(ed_pwd.getText().toString());
        loginReq.setPhone(ed_phone.getText().toString());

        String requestBodyJson = new Gson().toJson(loginReq);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson);


        _apiManager.getService().login(requestBody).enqueue(new Callback<LoginDataBean>() {
            @Override
            public void onResponse(Call<LoginDataBean> call, Response<LoginDataBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The returned data is stored first; the alias check below reads the vip from
                    // the same reply.
                    _mApplication.loginSave(response.body().getData());
                    // Both a null and an empty alias trigger binding, and the phone is read again
                    // from the input field at this point rather than from the request.
                    if (response.body().getData().getVip().getAlias() == null || response.body().getData().getVip().getAlias().equals("")) {
                        // Navigation does not wait on the alias: MainActivity opens whether or not
                        // binding succeeds.
                        bindAlias(ed_phone.getText().toString());
                    }
                    startActivity(new Intent(PwdLoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    ToastUtil.showToast(PwdLoginActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<LoginDataBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }

    private void bindAlias(String alias) {
        // bindAlias reports whether the push SDK accepted the request. completeVipInfo is called
        // with the same alias only on true, so a rejected bind makes no further call.
        boolean bind = PushManager.getInstance().bindAlias(this, alias);
        Log.i("zzz", "bindAlias: " + bind);
        if (bind) {
            completeVipInfo(alias);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_resetpwd:
                startActivity(new Intent(PwdLoginActivity.this, ResetPwdActivity.class));
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.rl_back:
                // The on-screen back control only closes this screen, whereas the back key also
                // opens LoginActivity.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, LoginActivity is opened and this screen is finished.
        super.onBackPressed();
        startActivity(new Intent(PwdLoginActivity.this, LoginActivity.class));
        finish();
    }
}
