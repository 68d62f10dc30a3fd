/*
 * Lets a logged-in user confirm the stored phone number with a verification code and then opens a
 * screen to change the login password or to set or change the pay password. onCreate binds the
 * views, and initView masks the phone number and calls information(). The reply to information()
 * sets the title, the code type and whether a pay password exists. The code buttons send the
 * stored phone number and that code type to phoneCode and validaPhoneCode. A valid code opens the
 * next screen, chosen by codetype and payPassWord. A 59-second countdown on btn_getcode blocks
 * repeat sends and is cancelled in onDestroy.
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
import com.pelrolor.jzj.bean.InformationBean;
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.bean.ValidaPhoneCodeBean;
import com.pelrolor.jzj.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_phone)
    EditText ed_phone;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Filled from the "flag" extra; "login" selects the login-password path, and any other value
     * selects the pay-password path.
     */
    String flag = "";
    /**
     * Empty until information() gets a 200 reply, then "2" or "3"; both code requests send it.
     */
    String codetype ="";
    String phone = "";
    /**
     * Null or empty means no pay password exists yet; it chooses both the title and whether the
     * setting or the change screen opens.
     */
    String payPassWord ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_pwd);
        // Binding must come before initView and initListener, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is absent, and flag.equals in the reply would
        // then throw, so callers must pass "flag".
        flag =getIntent().getStringExtra("flag");
        information();
        String phone = _mApplication.getUserInfo().getVip().getPhone();
        // Keeps the first three characters and everything from index 7, so "13812345678" becomes
        // "138****5678"; a number shorter than seven characters makes substring throw.
        String phone_h = phone.substring(0,3)+"****"+phone.substring(7,
                _mApplication.getUserInfo().getVip().getPhone().length());
        ed_phone.setText(phone_h);
    }

    public void information(){
        String userId ="";
        if (_mApplication.getUserInfo().isLogin()) {
            userId = _mApplication.getUserInfo().getVip().getId();
        }
        // codetype and payPassWord are filled only when this reply has code 200. Until then they
        // keep their empty initial values, and the code buttons ask for this reply again.
        _apiManager.getService().information(userId).enqueue(new Callback<InformationBean>() {

            @Override
            public void onResponse(Call<InformationBean> call, Response<InformationBean> response) {
                // A reply without a body shows the network error toast and leaves codetype and
                // payPassWord unchanged.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Any other code leaves codetype empty, so the next button tap requests the
                // information again.
                if (response.body().code ==200){
                    payPassWord = response.body().getData().getPayPassWord();
                    if (flag.equals("login")){
                        tv_title.setText("修改登录密码");
                        codetype = "2";
                    }else{
                        if(payPassWord ==null ||payPassWord.equals("")){
                            tv_title.setText("设置支付密码");
                        }else{
                            tv_title.setText("修改支付密码");
                        }
                        codetype = "3";
                    }
                }
            }

            @Override
            public void onFailure(Call<InformationBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btn_getcode.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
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
                // Only the look of btn_ok changes; its clicks are handled whatever the field
                // holds.
                if (ed_phone.getText().toString().length()> 0) {
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_ok.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_ok.setTextColor(getResources().getColor(R.color.color69));
                }
            }
        });
    }

    private Subscription timerSubscription;
    //开始倒计时
    private void countDown() {
        btn_getcode.setText("59s");
        // The first tick comes after one second with aLong 0, showing "58s"; aLong 57 shows "1s",
        // and aLong 58 restores the label, so the countdown lasts about 59 seconds.
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong >= 58) {
                            btn_getcode.setText("获取验证码");
                            // Stopping the ticks keeps the label from being overwritten; the
                            // restored label is what lets the next tap send again.
                            timerSubscription.unsubscribe();
                            return;
                        }
                        btn_getcode.setText((58 - aLong) + "s");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the label is reset so that a new code can be requested.
                        btn_getcode.setText("获取验证码");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Without the user information the code type is unknown, so the code buttons ask for it
        // again instead of sending an empty type.
        if (codetype.equals("") && v.getId() != R.id.rl_back) {
            information();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_getcode:
                if(ed_phone.getText().toString().length() == 0){
                    ToastUtil.showToast(this,"手机号不能为空");
                    return;
                }
                // Acts only while the idle label is shown, so taps during the countdown do
                // nothing; the countdown starts before the request, whatever its outcome.
                if (btn_getcode.getText().toString().equals("获取验证码")) {
                    countDown();
                    phoneCode();
                }
                break;
            case R.id.btn_ok:
                validaPhoneCode();
                break;
            case R.id.rl_back:
                finish();
                break;

        }
    }

    public void phoneCode(){
        // Sends the stored full number, because ed_phone holds only the masked form.
        _apiManager.getService().phoneCode(_mApplication.getUserInfo().getVip().getPhone(),
                codetype).enqueue(new Callback<PhoneCodeBean>() {

            @Override
            public void onResponse(Call<PhoneCodeBean> call, Response<PhoneCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                int code = response.body().code;
            }

            @Override
            public void onFailure(Call<PhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    public void validaPhoneCode(){
        // An empty code shows a toast and sends no request.
        if(ed_code.getText().toString().equals("")&&ed_code.getText().toString().length()==0){
            ToastUtil.showToast(this,"请输入验证码");
            return;
        }
        _apiManager.getService().validaPhoneCode(_mApplication.getUserInfo().getVip().getPhone(),
                ed_code.getText().toString(),
                codetype).enqueue(new Callback<ValidaPhoneCodeBean>() {

            @Override
            public void onResponse(Call<ValidaPhoneCodeBean> call, Response<ValidaPhoneCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code==200){
                    if (response.body().getData().isValida()){
                        // Type "2" leads to the login-password screen. Otherwise the pay-password
                        // screen opens: the setting screen when none exists, the change screen
                        // when one does. finish() removes this screen, so going back does not
                        // return to it.
                        if(codetype.equals("2")){
                            Intent intent = new Intent(ChangePwdActivity.this,PwdChangeAcitvity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            Intent intent;
                            if(payPassWord ==null ||payPassWord.equals("")){
                                intent = new Intent(ChangePwdActivity.this,PayPwdSettingActivity.class);
                            }else{
                                intent = new Intent(ChangePwdActivity.this,PayPwdChangeActivity.class);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }else{
                        ToastUtil.showToast(ChangePwdActivity.this,"验证码错误");
                    }
                }else{
                    // A non-200 reply shows the server's own message.
                    ToastUtil.showToast(ChangePwdActivity.this,response.body().message);
                }

            }

            @Override
            public void onFailure(Call<ValidaPhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from reaching the views of a destroyed activity.
        exitCountDown();
    }

    //退出倒计时
    public void exitCountDown() {
        // The field is null when no countdown was ever started.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }
}
