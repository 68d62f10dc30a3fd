/*
 * Lets the user move the account to a new phone number. A tap on btn_getcode asks the server to
 * text a code to the number typed in ed_phone and starts a 59-second countdown on that button. A
 * tap on btn_ok sends that number and the typed code for checking. Only when the check reports a
 * valid code does changePhone post the old and new numbers as JSON; on success the new number goes
 * to shared preferences and to the in-memory user info, then the screen closes. The button label
 * doubles as state: while it shows a countdown, onClick ignores further code requests.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.bean.ValidaPhoneCodeBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.ChangePhoneReq;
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

public class ChanegNewPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_phone)
    ContainsEmojiEditText ed_phone;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.ed_code)
    ContainsEmojiEditText ed_code;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * Holds the running countdown so that its own tick callback can stop it after the last tick.
     */
    private Subscription timerSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaneg_new_phone);
        // Binding must come before initListener, which dereferences the bound buttons; until bind
        // runs those fields are null.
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
        // All three clicks are routed to onClick, which dispatches on the view id.
        btn_getcode.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }


    private void countDown() {
        // The first label is set at once because the timer's first tick only arrives one second
        // later.
        btn_getcode.setText("59s");
        // With an initial delay and period of one second, tick n fires n+1 seconds after the tap;
        // ticks are observed on the main thread because the callback writes to the button.
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Traced: tick 0 shows 58s, tick 10 shows 48s and tick 57 shows 1s. Tick
                        // 58, 59 seconds after the tap, restores the idle label that onClick
                        // compares against and stops the timer.
                        if (aLong>=58){
                            btn_getcode.setText("获取验证码");
                            timerSubscription.unsubscribe();
                        }else {
                            // The subtraction is evaluated before the string concatenation, so 58
                            // - aLong is printed as a number followed by s.
                            btn_getcode.setText(58-aLong+"s");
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
        switch (v.getId()){
            case R.id.btn_getcode:
                // Only an empty field is rejected here; the number's format is not checked
                // locally.
                if (ed_phone.getText().toString().length()==0){
                    ToastUtil.showToast(this,"手机号不能为空");
                }else {
                    // only request a new code once the previous countdown has finished
                    if (btn_getcode.getText().toString().equals("获取验证码")) {
                        // The countdown starts before the request is queued and keeps running
                        // whatever the request's outcome.
                        countDown();
                        phoneCode();
                    }
                }
                break;
            case R.id.btn_ok:
                // No local check on empty fields here; validaPhoneCode sends whatever is typed.
                validaPhoneCode();
                break;
            case R.id.rl_back:
                finish();
                break;
        }

    }


    public void changePhone(){
        ChangePhoneReq req = new ChangePhoneReq();
        // The old number comes from the logged-in user info and the new one from ed_phone.
        req.setPhone(_mApplication.getUserInfo().getVip().getPhone());
        req.setNewPhone(ed_phone.getText().toString());
        String json = new Gson().toJson(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);

        _apiManager.getService().changePhone(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Retrofit leaves the body null for non-success HTTP responses, so those are
                // reported as the generic network error.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code==200){
                    // The new number is written both to preferences and to the user info so later
                    // reads of either see it; ed_phone is read again at response time, not taken
                    // from the request.
                    _spfHelper.saveData("phone", ed_phone.getText().toString());
                    _mApplication.getUserInfo().getVip().setPhone(ed_phone.getText().toString());
                    finish();
                }else {
                    ToastUtil.showToast(ChanegNewPhoneActivity.this,response.body().message);

                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Transport failures are only logged; the user sees no message.
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });
    }


    /**
     * Asks the server to send a code to the number in ed_phone, passing the literal "5" as the
     * second argument. Only a non-200 code produces a toast; success is silent because the
     * countdown is already running.
     */
    public void phoneCode() {
        _apiManager.getService().phoneCode(ed_phone.getText().toString(), "5").enqueue(new Callback<PhoneCodeBean>() {
            @Override
            public void onResponse(Call<PhoneCodeBean> call, Response<PhoneCodeBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code != 200) {
                    ToastUtil.showToast(ChanegNewPhoneActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<PhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });

    }

    public void validaPhoneCode() {
        // Sends the ed_phone text, the typed code and the same "5" argument that phoneCode uses.
        _apiManager.getService().validaPhoneCode(ed_phone.getText().toString(), ed_code.getText().toString(), "5").enqueue(new Callback<ValidaPhoneCodeBean>() {
            @Override
            public void onResponse(Call<ValidaPhoneCodeBean> call, Response<ValidaPhoneCodeBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code==200){
                    // A 200 code only means the request was handled; isValida decides whether the
                    // code matched, and only then does changePhone run.
                    if (response.body().getData().isValida()){
                        changePhone();
                    }else {
                        ToastUtil.showToast(ChanegNewPhoneActivity.this,"验证码错误");

                    }

                }else {

                    ToastUtil.showToast(ChanegNewPhoneActivity.this,response.body().message);
                }

            }

            @Override
            public void onFailure(Call<ValidaPhoneCodeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });

    }
}
