/*
 * Verifies the user with an SMS code before letting them set a new payment password. initData()
 * shows the stored phone number with its middle digits masked. The get-code button starts a
 * countdown and asks the server to text a code. The next button checks the typed code and opens
 * PayPassFrogetSetActivity when the server marks it valid. Leaving by the back arrow or the back
 * key stops the countdown and goes to PayPwdChangeActivity.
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
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.bean.ValidaPhoneCodeBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**当前页面是 忘记支付密码界面*/
public class ForgetPayPwdActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.ed_code)
    ContainsEmojiEditText ed_code;
    /**
     * Countdown subscription, kept so that the last tick can end it and exitCountDown() can stop
     * it when leaving.
     */
    private Subscription timerSubscription;
    /**
     * Masked phone number, used only for the title text.
     */
    String phone="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foeget_pay_pwd);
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
        phone =_mApplication.getUserInfo().getVip().getPhone();
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901". It needs a number of at least seven characters.
        phone=phone.substring(0,3)+"****"+phone.substring(7,_mApplication.getUserInfo().getVip().getPhone().length());
        tv_title.setText("短信验证码已发送至+86 "+phone);
    }

    /**
     * Shows "59s" at once, then ticks every second: tick 0 shows "58s", tick 57 shows "1s", and
     * tick 58 restores the label and unsubscribes, so the button stays busy for about 59 seconds.
     */
    private void countDown() {
        btn_getcode.setText("59s");
        // Ticks are observed on the main thread because the handler changes the button text.
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong >= 58) {
                            btn_getcode.setText("获取验证码");
                            timerSubscription.unsubscribe();
                        } else {
                            btn_getcode.setText((58 - aLong) + "s");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
/**验证码获取*/
    public void phoneCode() {
        // Sends the stored full phone number, not the masked one, with the type value "3", the
        // same value that validaPhoneCode() sends.
        _apiManager.getService().phoneCode(_mApplication.getUserInfo().getVip().getPhone(),"3"
        ).enqueue(new Callback<PhoneCodeBean>() {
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
   /**验证码验证*/
   public void validaPhoneCode(){
       // Sends the typed code even when it is empty. A 200 reply is decided by isValida(): true
       // opens the set-password page and false shows "验证码错误". Other codes show the server's
       // message.
       _apiManager.getService().validaPhoneCode(_mApplication.getUserInfo().getVip().getPhone(),ed_code.getText().toString()
               ,"3").enqueue(new Callback<ValidaPhoneCodeBean>() {
           @Override
           public void onResponse(Call<ValidaPhoneCodeBean> call, Response<ValidaPhoneCodeBean> response) {
               if (response.body() == null) {
                   ToastUtil.showErroeNet(BgdApplication.context);
                   return;
               }
               if (response.body().code == 200){
                   if (response.body().getData().isValida()){
                      startActivity(new Intent(ForgetPayPwdActivity.this,PayPassFrogetSetActivity.class));
                   }else {
                       ToastUtil.showToast(ForgetPayPwdActivity.this,"验证码错误");
                   }

               }else {
                   ToastUtil.showToast(ForgetPayPwdActivity.this,response.body().message);
               }
           }

           @Override
           public void onFailure(Call<ValidaPhoneCodeBean> call, Throwable t) {
               Log.i("zgj", String.valueOf(t.getMessage()));
           }
       });
   }

    @Override
    protected void initListener() {
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only restyles the next button, highlighted when the field has text and grey when
                // it is empty; the button stays clickable either way.
                if (ed_code.getText().toString().length() > 0) {
                    btn_next.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_next.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btn_next.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_next.setTextColor(getResources().getColor(R.color.color69));

                }
            }
        });
        rl_back.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
        btn_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                 // The countdown is stopped before leaving so that its ticks no longer touch this
                 // page's button.
                 exitCountDown();
                startActivity(new Intent(this,PayPwdChangeActivity.class));
                finish();
                break;
            case R.id.btn_getcode:
                // The label equals "获取验证码" only when no countdown is running, so clicks during the
                // countdown neither restart it nor request another SMS.
                if (btn_getcode.getText().toString().equals("获取验证码")) {
                    countDown();
                    phoneCode();
                }
                break;
            case R.id.btn_next:
                validaPhoneCode();
                break;
        }

    }


    /**
     * Does nothing when no countdown was started or when it has already ended.
     */
    public void exitCountDown() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }
    /**
     * Leaves the same way as the back arrow: it stops the countdown and opens PayPwdChangeActivity
     * before finishing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitCountDown();
        startActivity(new Intent(this,PayPwdChangeActivity.class));
        finish();
    }
}
