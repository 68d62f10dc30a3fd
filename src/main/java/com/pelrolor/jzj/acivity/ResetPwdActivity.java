/*
 * Password reset screen that sends an SMS code to a phone and, once the server confirms that code,
 * submits a new password. Get code requires a non-empty phone, starts the 59-second countdown on
 * btn_getcode and requests a code with type "2". Reset sends phone, code and type "2" for
 * validation, and a valid answer calls newPassWord, which posts the JSON request and closes the
 * screen on code 200. Countdown state lives in btn_getcode's label and in timerSubscription, which
 * back navigation cancels through exitCountDown.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.bean.ValidaPhoneCodeBean;
import com.pelrolor.jzj.entity.SecureVipReq;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 修改密码界面
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_phone)
    EditText ed_phone;

    @BindView(R.id.btn_reset)
    Button btn_reset;

    @BindView(R.id.btn_getcode)
    Button btn_getcode;

    @BindView(R.id.ed_code)
    EditText ed_code;

    @BindView(R.id.ed_pwd)
    EditText ed_pwd;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    //计时器
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Binding must follow setContentView; initListener then uses the bound views.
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
        btn_getcode.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        rl_back.setOnClickListener(this);

        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the reset button's look follows the phone field. Clicks reach onClick
                // whatever it shows.
                if(ed_phone.getText().toString().length()>0){
                    btn_reset.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_reset.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_reset.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_reset.setTextColor(getResources().getColor(R.color.color69));
                }
            }
        });
    }

    public void phoneCode() {
        // Type "2" is used here and in validaPhoneCode, where the registration screen uses "1".
        // The result is not shown to the user.
        _apiManager.getService().phoneCode(ed_phone.getText().toString(),"2").enqueue(new Callback<PhoneCodeBean>() {
            @Override
            public void onResponse(Call<PhoneCodeBean> call, Response<PhoneCodeBean> response) {
                if(response.body() == null){
                    return;
                }
                int retCode = response.body().code;
            }

            @Override
            public void onFailure(Call<PhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    public void validaPhoneCode() {
        _apiManager.getService().validaPhoneCode(ed_phone.getText().toString(), ed_code.getText().toString(),"2").enqueue(new Callback<ValidaPhoneCodeBean>() {
            @Override
            public void onResponse(Call<ValidaPhoneCodeBean> call, Response<ValidaPhoneCodeBean> response) {
                // Here a null body shows a network error toast instead of returning silently.
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if(response.body().code == 200){
                    // Only a 200 code whose data marks the code valid leads to newPassWord.
                    // Otherwise a fixed toast or the server message is shown.
                    if(response.body().getData().isValida()){
                        newPassWord();
                    }else{
                        ToastUtil.showToast(ResetPwdActivity.this,"验证码错误");
                    }
                }else{
                    ToastUtil.showToast(ResetPwdActivity.this,response.body().message);
                }

            }

            @Override
            public void onFailure(Call<ValidaPhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 发送验证码倒计时
     */
    private void countDown() {
        btn_getcode.setText("59s");
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Tick 0, one second after the click, shows "58s", and tick 57 shows "1s".
                        // Tick 58 restores the label and unsubscribes the stored timer.
                        if (aLong >= 58) {
                            btn_getcode.setText("获取验证码");
                            timerSubscription.unsubscribe();
                        } else {
                            btn_getcode.setText(58 - aLong + "s");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a timer error the label is restored, since onClick starts a new code
                        // request only when the label has exactly this text.
                        btn_getcode.setText("获取验证码");
                    }
                });
    }

    /**
     * 修改密码
     */
    public void newPassWord(){

        // No invite code here. The request holds code, phone and new password as typed, sent as a
        // UTF-8 JSON body.
        SecureVipReq secureVipReq = new SecureVipReq();
        secureVipReq.setCode(ed_code.getText().toString());
        secureVipReq.setPhone(ed_phone.getText().toString());
        secureVipReq.setPassword(ed_pwd.getText().toString());

        String json = new Gson().toJson(secureVipReq);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        _apiManager.getService().newPassWord(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if(response.body().code == 200){
                    // Success closes the screen without a toast, and other codes show the server
                    // message.
                    finish();
                }else{
                    ToastUtil.showToast(ResetPwdActivity.this,response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                // Reset goes straight to validation, and the server's answer decides what happens
                // next.
                validaPhoneCode();
                break;
            case R.id.btn_getcode:
                if(ed_phone.getText().toString().length()==0){
                    ToastUtil.showToast(this,"手机号不能为空");
                    return;
                }
                // While the countdown runs, the label shows seconds, so repeat clicks do nothing.
                if(btn_getcode.getText().toString().equals("获取验证码") ){
                    countDown();
                    phoneCode();
                }
                break;
            case R.id.rl_back:
                // Cancelling the timer stops it from updating btn_getcode after the screen is
                // left.
                finish();
                exitCountDown();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no countdown ran or it already ended.
     */
    public void exitCountDown() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    //用户点击返回键
    @Override
    public void onBackPressed() {
        // The back key follows the same exit path as rl_back.
        super.onBackPressed();
        finish();
        exitCountDown();
    }
}
