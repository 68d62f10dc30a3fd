/*
 * Lets a user who has forgotten the payment password enter a new one twice and send it to the
 * server. onCreate inflates the layout, binds the five view fields and then wires the listeners.
 * The finish button checks that both fields are non-empty and equal before restPassWord posts the
 * VIP id and the new password as JSON. A response with code 200 blanks the locally saved payment
 * password and closes the screen; other codes show the server message, and a missing body or a
 * network failure shows a generic network toast. A text watcher on the first field switches the
 * button between two looks.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.app.Constants;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.entity.SecureVipReq;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 支付密码忘记后的交互页
 */

public class PayPassFrogetSetActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ed_pwd)
    EditText ed_pwd;
    @BindView(R.id.ed_new_pwd)
    EditText ed_new_pwd;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.tv_resetpaypwd)
    TextView tv_resetpaypwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pass_froget_set);
        // Must run after setContentView and before initListener, because the listeners dereference
        // the bound views.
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
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and each one returns early, so only the first problem is
                // reported: an empty first field stops here before the confirmation is looked at.
                if (ed_pwd.getText().toString().equals("") && ed_pwd.getText().toString().length() == 0) {
                    ToastUtil.showToast(PayPassFrogetSetActivity.this, "请输入新密码");
                    return;
                }
                if (ed_new_pwd.getText().toString().equals("") && ed_new_pwd.getText().toString().length() == 0) {
                    ToastUtil.showToast(PayPassFrogetSetActivity.this, "请确认新密码");
                    return;
                }
                // Compares exactly, so "1234" against "1234 " fails and shows the mismatch toast.
                if (!ed_pwd.getText().toString().equals(ed_new_pwd.getText().toString())) {
                    ToastUtil.showToast(PayPassFrogetSetActivity.this, "两次密码输入不一致");
                    return;
                }
                restPassWord();
            }
        });
        tv_resetpaypwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgot-password screen without finishing this one, so going back
                // returns here.
                startActivity(new Intent(PayPassFrogetSetActivity.this, ForgetPayPwdActivity.class));
            }
        });

        ed_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first field decides the button's look, and the button stays clickable
                // either way; the real validation happens in the click handler.
                if (ed_pwd.getText().toString().length() > 0) {
                    btn_finish.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_finish.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_finish.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_finish.setTextColor(getResources().getColor(R.color.color69));
                }
            }
        });
    }

    //修改支付密码
    public void restPassWord() {
        SecureVipReq secureVipReq = new SecureVipReq();
        // Requires a logged-in user with a VIP record, because both getUserInfo() and getVip() are
        // dereferenced directly.
        secureVipReq.setVipId(_mApplication.getUserInfo().getVip().getId());
        secureVipReq.setPayWord(ed_new_pwd.getText().toString());
        String json = new Gson().toJson(secureVipReq);
        // The JSON produced by Gson from the request object is sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<BaseBean> call = _apiManager.getService().restPassWord(body);

        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread, so toasts and finish() can be called here.
        call.enqueue(new Callback<BaseBean>() {
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Retrofit leaves the body null for non-2xx HTTP responses, so server errors land
                // in this branch.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Overwrites the cached payment password under SPF_USER_PAYPASSWORD with an
                    // empty string before closing.
                    _spfHelper.saveData(Constants.SPF_USER_PAYPASSWORD, "");
                    finish();
                } else {
                    ToastUtil.showToast(PayPassFrogetSetActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                ToastUtil.showErroeNet(BgdApplication.context);
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null to Log.i.
                Log.i("zgj", String.valueOf(throwable.getMessage()));
            }
        });
    }
}
