/*
 * Shows the settings screen: it masks the signed-in user's phone number into tv_phone, sends taps
 * on each row to another screen, and logs out through the API. ButterKnife.bind must run before
 * initView and initListener, because both use the bound views. The shared intent field is rebuilt
 * on every tap, so it carries nothing from one tap to the next. The masked phone is written in
 * initView and again in onResume, which also runs right after onCreate, so both run when the
 * screen first opens.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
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
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_person)
    TextView tv_person;

    @BindView(R.id.tv_zhsafe)
    TextView tv_zhsafe;

    @BindView(R.id.btn_loginout)
    Button btn_loginout;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_aboutus)
    TextView tv_aboutus;

    @BindView(R.id.rl_changephone)
    RelativeLayout rl_changephone;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    @Override
    protected void initView() {
        // Keeps characters 0–2 and everything from index 7 on, with four stars between them; an
        // 11-character number becomes its first 3 characters, "****", then its last 4. The phone
        // must have at least 7 characters, or substring throws StringIndexOutOfBoundsException.
        String maskedPhone = _mApplication.getUserInfo().getVip().getPhone().substring(0, 3)
                + "****" + _mApplication.getUserInfo().getVip().getPhone().substring(7, _mApplication.getUserInfo().getVip().getPhone().length());
        tv_phone.setText(maskedPhone);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tv_person.setOnClickListener(this);
        tv_zhsafe.setOnClickListener(this);
        btn_loginout.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_changephone.setOnClickListener(this);
        tv_aboutus.setOnClickListener(this);
    }

    /**
     * Sends the stored token to the logout endpoint. Retrofit runs the callback on the main
     * thread, so it can close this screen and end the session directly.
     */
    public void logout() {
        String token = _mApplication.getUserInfo().getToken();
        Call<BaseBean> call = _apiManager.getService().logout(token);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP status, shows a network error
                // toast and leaves the user signed in.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Codes 200 and 400 both end the session locally: the screen closes and the
                // application's loginOut runs. Any other code only shows the server's message.
                if (response.body().code == 200) {
                    finish();
                    _mApplication.loginOut();
                } else if (response.body().code == 400) {

                    finish();
                    _mApplication.loginOut();
                } else {
                    ToastUtil.showToast(SettingActivity.this, response.body().message);
                }
            }


            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // A transport failure is only logged, so the user stays on this screen with no
                // message.
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_loginout:
                logout();
                break;
            case R.id.tv_person:

                intent = new Intent(this, PersonalActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_zhsafe:
                // The account-security row opens AccountSafeActivity only when the stored user is
                // marked logged in; otherwise it opens LoginActivity.
                if (_mApplication.getUserInfo().isLogin()) {
                    intent = new Intent(this, AccountSafeActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_address:

                intent = new Intent(this, AddressManagerActivity.class);
                // The address screen always gets an empty "type" extra from here.
                intent.putExtra("type", "");
                startActivity(intent);
                break;
            case R.id.rl_changephone:
                intent = new Intent(this, ChangePhoneActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_aboutus:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This is recomputed on every resume, so the label shows whatever phone the application
        // holds when the screen comes back to the front. It needs the same 7-character minimum as
        // in initView.
        String maskedPhone = _mApplication.getUserInfo().getVip().getPhone().substring(0, 3)
                + "****" + _mApplication.getUserInfo().getVip().getPhone().substring(7, _mApplication.getUserInfo().getVip().getPhone().length());
        tv_phone.setText(maskedPhone);

    }
}
