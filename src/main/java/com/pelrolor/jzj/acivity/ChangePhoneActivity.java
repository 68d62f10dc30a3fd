/*
 * Confirms the user holds the current phone number before it may be changed. The number is read
 * from the in-memory user info and shown masked in the title. A tap on btn_getcode restarts a
 * 59-second countdown on the button and asks the server for a code to that number with the
 * argument "4". btn_next changes its look as ed_code gains or loses text, rejects an empty code,
 * and otherwise sends the number and code for checking. A valid code opens ChanegNewPhoneActivity,
 * where the new number is entered.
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

public class ChangePhoneActivity extends BaseActivity {
    @BindView(R.id.ed_code)
    ContainsEmojiEditText ed_code;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * The current countdown; countDown stops it before replacing it, and its own callback stops it
     * after the last tick.
     */
    private Subscription timerSubscription;
    /**
     * Set in initView and reused by phoneCode, so initView must run before any code request.
     */
    String phone = "";
    /**
     * Masked form, used only in the title.
     */
    String phonenum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // The number must have at least 11 characters, or substring(7, 11) below throws. For
        // 12345678901 the title shows 123****8901, and anything past the eleventh character is
        // dropped.
        phone = _mApplication.getUserInfo().getVip().getPhone();
        // mask the middle four digits of the phone number
        phonenum = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        tv_title.setText("短信验证码已发送至+86 " + phonenum);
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
                // Only the background and text colour change; btn_next stays clickable, and its
                // click handler repeats the empty check.
                if (ed_code.getText().toString().length() > 0) {
                    btn_next.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_next.setTextColor(getResources().getColor(R.color.white));

                } else {
                    btn_next.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_next.setTextColor(getResources().getColor(R.color.color69));

                }


            }
        });


        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both tests hold for exactly the same text, so only an empty code is rejected.
                if (ed_code.getText().toString().equals("") && ed_code.getText().toString().length() == 0) {
                    ToastUtil.showToast(ChangePhoneActivity.this, "请输入验证码");
                } else {
                    validaPhoneCode();

                }
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // There is no label check here. Each tap stops the running countdown, starts another one
        // in timerSubscription, and requests another code.
        btn_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // countDown runs first, so the label changes at once, before the request is even
                // queued.
                countDown();
                phoneCode();
            }
        });
    }

    public void phoneCode() {

        // Uses the number captured in initView, not an editable field.
        _apiManager.getService().phoneCode(phone, "4").enqueue(new Callback<PhoneCodeBean>() {
            @Override
            public void onResponse(Call<PhoneCodeBean> call, Response<PhoneCodeBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code != 200) {
                    ToastUtil.showToast(ChangePhoneActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<PhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });

    }

    public void validaPhoneCode() {
        // Reads the number from user info again, the same source initView used for phone.
        _apiManager.getService().validaPhoneCode(_mApplication.getUserInfo().getVip().getPhone(), ed_code.getText().toString(), "4").enqueue(new Callback<ValidaPhoneCodeBean>() {
            @Override
            public void onResponse(Call<ValidaPhoneCodeBean> call, Response<ValidaPhoneCodeBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Only a 200 response is acted on; any other code shows nothing.
                if (response.body().code == 200) {
                    if (response.body().getData().isValida()) {
                        // This screen is not finished, so it stays beneath the new-number screen.
                        startActivity(new Intent(ChangePhoneActivity.this, ChanegNewPhoneActivity.class));


                    } else {
                        ToastUtil.showToast(ChangePhoneActivity.this, "验证码错误");

                    }
                }
            }

            @Override
            public void onFailure(Call<ValidaPhoneCodeBean> call, Throwable t) {
                // Transport failures are only logged.
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });

    }

    private void countDown() {
        btn_getcode.setText("59s");
        // Stopping the old timer first keeps two timers from writing competing counts into the
        // same label.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Same arithmetic as the other countdown: tick 0 shows 58s, and tick 58
                        // restores the idle label 59 seconds after the tap.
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
                    }
                });

    }
}
