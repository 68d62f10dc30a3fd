/*
 * Second step of the SMS-code login. The screen receives a phone number in the "phone" intent
 * extra and shows it masked in the title. It then runs a 59-second countdown on the resend button.
 * Tapping next sends the typed code to validaPhoneCode. Only a valid result leads to
 * loginWithCode, which saves the user, stops the timer, binds a push alias when the account has
 * none, and opens MainActivity. The resend button requests a new code only after the countdown has
 * ended. Back and the back arrow both return to LoginActivity.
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
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.bean.ValidaPhoneCodeBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.util.ToastUtil;
import com.igexin.sdk.PushManager;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 验证码登录接口
 */

public class MsgCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ed_code)
    ContainsEmojiEditText ed_code;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;


    /**
     * The full number is used in every request, and phonenum holds its masked form for display
     * only.
     */
    String phone = "";
    String phonenum = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_code);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();


    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("phone");
        // The number must be at least 11 characters long, or substring throws. For example,
        // "12345678901" becomes "123****8901". A missing extra leaves phone null and fails here.
        phonenum = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        tv_title.setText("短信验证码已发送至+86 " + phonenum);
        // The timer starts right away, so the resend button is locked for the first 59 seconds
        // after the screen opens.
        countDown();

    }

    @Override
    protected void initData() {
    }

    //验证码
    public void phoneCode() {
        // Asks the server for a new code for this phone with type "4". A null body is ignored, and
        // failures are only logged.
        _apiManager.getService().phoneCode(phone, "4").enqueue(new Callback<PhoneCodeBean>() {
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

    /**
     * 验证验证码是否正确
     */
    public void validaPhoneCode() {
        // Sends the phone, the typed code and type "4". A 200 reply with a valid result moves on
        // to login. A 200 reply with an invalid result shows the wrong-code toast. Any other code
        // shows the server's message, and a null body does nothing.
        _apiManager.getService().validaPhoneCode(phone, ed_code.getText().toString(), "4").enqueue(new Callback<ValidaPhoneCodeBean>() {
            @Override
            public void onResponse(Call<ValidaPhoneCodeBean> call, Response<ValidaPhoneCodeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData().isValida() == true) {
                        loginWithCode();
                    } else {
                        ToastUtil.showToast(MsgCodeActivity.this, "验证码错误");
                    }
                } else {
                    ToastUtil.showToast(MsgCodeActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<ValidaPhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 验证码登录接口
     */
    public void loginWithCode() {
        // The same typed code is sent again here, after the validation call above has accepted it.
        _apiManager.getService().loginWithCode(phone, ed_code.getText().toString()).enqueue(new Callback<LoginDataBean>() {
            @Override
            public void onResponse(Call<LoginDataBean> call, Response<LoginDataBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The login data is saved before the alias check and before MainActivity
                    // starts, so whatever reads the stored user sees this account.
                    _mApplication.loginSave(response.body().getData());
                    // The countdown is stopped before finish, so no later tick updates the button
                    // after the screen has closed.
                    exitCountDown();
                    // A null or empty alias on the account means no alias has been bound yet, so
                    // the phone number is used as one.
                    if (response.body().getData().getVip().getAlias() == null || response.body().getData().getVip().getAlias().equals("")) {
                        bindAlias(phone);
                    }
                    startActivity(new Intent(MsgCodeActivity.this, MainActivity.class));
                    finish();

                } else {
                    // This shows the HTTP status message from Retrofit's Response, not the message
                    // field of the body.
                    ToastUtil.showToast(MsgCodeActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginDataBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 设置别名
     */
    private void bindAlias(final String alias) {
        // completeVipInfo is called only when the push SDK reports that the alias was bound.
        boolean aliasBound = PushManager.getInstance().bindAlias(this, alias);
        Log.i("zzz", "bindAlias: " + aliasBound);
        if (aliasBound) {
            completeVipInfo(alias);
        }
    }

    @Override
    protected void initListener() {
        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the look changes here: highlighted when any text is present, greyed when
                // empty. The click listener stays attached either way, so next can still be tapped
                // with an empty field.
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

    /**
     * Holds the running countdown, so it can be cancelled from a tick, from exitCountDown, or
     * replaced by a new countdown.
     */
    private Subscription timerSubscription;

    //验证码定时
    private void countDown() {

        // timer(1, 1, SECONDS) emits 0, 1, 2 and so on, the first value after one second and then
        // once a second. The label starts at "59s". Tick 0 shows "58s" and tick 57 shows "1s".
        // Tick 58 restores the button text and unsubscribes, about 59 seconds after the start.
        btn_getcode.setText("59s");
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // 对应的剩余时间
                        if (aLong >= 58) {
                            btn_getcode.setText("获取验证码");
                            // The restored button text also acts as the "countdown finished" flag
                            // that onClick checks before allowing a resend.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                // While the label shows seconds, taps are ignored. By the time the text matches
                // again, the previous timer has already unsubscribed itself, so replacing
                // timerSubscription leaves no timer running.
                if (btn_getcode.getText().toString().equals("获取验证码")) {
                    countDown();
                    phoneCode();
                }
                break;
            case R.id.btn_next:
                validaPhoneCode();
                break;
            case R.id.rl_back:
                // The timer is stopped before leaving, so it does not keep ticking on a finished
                // screen.
                exitCountDown();
                startActivity(new Intent(MsgCodeActivity.this, LoginActivity.class));
                finish();
                break;
        }

    }

    public void exitCountDown() {
        // This guards against the timer never having started and against it having already ended,
        // so extra calls are harmless.
        if (null != timerSubscription && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The login screen is then started explicitly,
        // so back always lands on LoginActivity whatever is on the back stack.
        super.onBackPressed();
        startActivity(new Intent(MsgCodeActivity.this, LoginActivity.class));
        finish();
    }


}
