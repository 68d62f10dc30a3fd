/*
 * Registration screen that collects a phone number, SMS code, password and invite code, then
 * registers the user in two server round trips. Get code checks the phone, starts a 59-second
 * countdown on btn_getcode and requests a code with type "1". Register checks the phone and asks
 * the server to validate the code; only a valid answer calls regVipInfo, which posts the JSON
 * request and closes the screen on code 200. btn_getcode's label doubles as countdown state, and
 * timerSubscription is shared with exitCountDown, which back navigation calls.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.bean.ValidaPhoneCodeBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.RegVipReq;
import com.pelrolor.jzj.util.PhoneUtil;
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
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_phone)
    ContainsEmojiEditText ed_phone;

    @BindView(R.id.btn_reg)
    Button btn_reg;

    @BindView(R.id.btn_getcode)
    Button btn_getcode;

    @BindView(R.id.ed_code)
    ContainsEmojiEditText ed_code;

    @BindView(R.id.ed_pwd)
    ContainsEmojiEditText ed_pwd;

    @BindView(R.id.ed_invite)
    ContainsEmojiEditText ed_invite;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;

    //计时器
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
         // Binding must come after setContentView, since the views are looked up in the inflated
         // layout, and before initListener, which uses them.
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
                // Only the register button's look follows the phone field: highlighted when
                // non-empty, inactive otherwise. Clicks still reach onClick either way, which
                // repeats the emptiness check.
                if(ed_phone.getText().toString().length()>0){
                    btn_reg.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_reg.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_reg.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_reg.setTextColor(getResources().getColor(R.color.color69));
                }
            }
        });

        btn_getcode.setOnClickListener(this);
        btn_reg.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_agreement.setOnClickListener(this);
    }

    public void phoneCode() {
        // Type "1" is sent here and in validaPhoneCode, where ResetPwdActivity sends "2". Nothing
        // about the outcome is shown to the user: a null body returns and a failure is only
        // logged.
        _apiManager.getService().phoneCode(ed_phone.getText().toString(),"1").enqueue(new Callback<PhoneCodeBean>() {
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
        _apiManager.getService().validaPhoneCode(ed_phone.getText().toString(), ed_code.getText().toString(),"1").enqueue(new Callback<ValidaPhoneCodeBean>() {
            @Override
            public void onResponse(Call<ValidaPhoneCodeBean> call, Response<ValidaPhoneCodeBean> response) {
               // A null body, as Retrofit gives for a non-2xx status, ends silently here, unlike
               // regVipInfo, which shows a network error toast.
               if(response.body() == null){
                   return;
               }
                // Registration starts only when the server code is 200 and the data marks the code
                // valid. A 200 with an invalid code shows a fixed toast, and any other code shows
                // the server message.
                if(response.body().code == 200){
                    if(response.body().getData().isValida()){
                        regVipInfo();
                    }else{
                        ToastUtil.showToast(RegisterActivity.this,"验证码错误");
                    }
                }else{
                    ToastUtil.showToast(RegisterActivity.this,response.body().message);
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
        // The label is set to "59s" at once because the first tick arrives only after one second.
        btn_getcode.setText("59s");
        // Ticks count up from 0, one per second, and are delivered on the main thread so the
        // button can be updated.
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Tick n shows 58 - n: tick 0 shows "58s", tick 57 shows "1s", and tick
                        // 58, 59 seconds after the click, restores the label and stops the timer.
                        // timerSubscription is already assigned by then, because subscribe
                        // returned a second earlier.
                        if (aLong >= 58) {
                            // The exact text matters, since onClick starts a new countdown only
                            // when the label equals it.
                            btn_getcode.setText("获取验证码");
                            timerSubscription.unsubscribe();
                        } else {
                            btn_getcode.setText(58 - aLong + "s");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 用户注册
     */
    public void regVipInfo() {

        // The code is sent again along with phone, password and invite code as typed, serialized
        // by Gson into a UTF-8 JSON body.
        RegVipReq regVipReq = new RegVipReq();
        regVipReq.setCode(ed_code.getText().toString());
        regVipReq.setPhone(ed_phone.getText().toString());
        regVipReq.setPassword(ed_pwd.getText().toString());
        regVipReq.setRegCode(ed_invite.getText().toString());
        String json = new Gson().toJson(regVipReq);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        _apiManager.getService().regVipInfo(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // The network error toast uses the application context rather than this activity.
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if(response.body().code == 200){
                    // On code 200 the screen closes and a success toast follows. Other codes show
                    // the server message and keep the form.
                    finish();
                    ToastUtil.showToast(RegisterActivity.this,"注册成功");
                }else {
                    ToastUtil.showToast(RegisterActivity.this,response.body().message);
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
            // Both button branches check in the same order, empty phone first and then
            // PhoneUtil.isMobileNO, each with its own toast and early return.
            case R.id.btn_reg:
                if(ed_phone.getText().toString().length()==0){
                    ToastUtil.showToast(this,"手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isMobileNO(ed_phone.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确手机号");
                    return;
                }
                validaPhoneCode();
                break;
            case R.id.btn_getcode:
                if(ed_phone.getText().toString().length()==0){
                    ToastUtil.showToast(this,"手机号不能为空");
                    return;
                }
                if (!PhoneUtil.isMobileNO(ed_phone.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确手机号");
                    return;
                }
                // While the countdown runs, the label shows seconds, so repeat clicks start
                // neither a second timer nor a second code request.
                if(btn_getcode.getText().toString().equals("获取验证码") ){
                    countDown();
                    phoneCode();
                }
                break;
            case R.id.rl_back:
                // The timer is cancelled so its callbacks stop updating btn_getcode after the
                // screen is left.
                finish();
                exitCountDown();
                break;
            case R.id.ll_agreement:
                startActivity(new Intent(this,UserAgreementActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no countdown ever ran (null) or when it already ended and unsubscribed
     * itself.
     */
    public void exitCountDown() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }


    //用户点击返回键
    @Override
    public void onBackPressed() {
        // The back key takes the same exit path as rl_back and also cancels any running countdown.
        super.onBackPressed();
        finish();
        exitCountDown();
    }
}
