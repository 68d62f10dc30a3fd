/*
 * Login screen for the SMS-code flow. Typing in the phone field switches the get-code button
 * between its active and idle look. A click on that button checks the number, asks the server for
 * a code and, on a 200 reply, opens MsgCodeActivity with the number and closes this screen. The
 * back control and the back key both return to MainActivity with flag 1, which MainActivity's
 * onNewIntent maps to its home tab.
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
import com.pelrolor.jzj.bean.PhoneCodeBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.util.PhoneUtil;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_pwdlogin)
    TextView tv_pwdlogin;//密码登录
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;//欢迎语
    @BindView(R.id.tv_reg)
    TextView tv_reg;//注册
    @BindView(R.id.ed_phone)
    ContainsEmojiEditText ed_phone;//手机号
    @BindView(R.id.btn_getcode)
    Button btn_getcode;//获取验证码
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to run before initView and initListener, because both use the annotated
        // fields, which stay null until bound.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        tv_welcome.setText("你好\n欢迎来到酒之家");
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
                // Any non-empty text gives the highlighted drawable and white text, and an empty
                // field gives the idle look. This only changes appearance: onClick still checks
                // the content itself before sending anything.
                if(ed_phone.getText().toString().length() > 0){
                    btn_getcode.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                    btn_getcode.setTextColor(getResources().getColor(R.color.white));
                }else{
                    btn_getcode.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                    btn_getcode.setTextColor(getResources().getColor(R.color.color69));
                }
            }
        });
        btn_getcode.setOnClickListener(this);
        tv_pwdlogin.setOnClickListener(this);
        tv_reg.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the rl_back branch uses this intent.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_getcode:
                // The empty case is tested first so it gets its own message instead of the
                // wrong-format one.
                if (ed_phone.getText().toString().length() == 0) {
                    ToastUtil.showToast(this, "手机号不能为空");
                    return;
                }
                // A request is sent only for text that PhoneUtil.isMobileNO accepts; anything else
                // just shows a toast.
                if (PhoneUtil.isMobileNO(ed_phone.getText().toString())) {
                    phoneCode();
                } else {
                    ToastUtil.showToast(this, "请输入正确手机号");
                }
                break;
            case R.id.tv_pwdlogin:
                startActivity(new Intent(this, PwdLoginActivity.class));
                // Finishing here removes the login screen, so backing out of password login does
                // not land here again.
                finish();
                break;
            case R.id.tv_reg:
                // Registration is opened without finishing, so pressing back there returns to this
                // screen.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.rl_back:
                intent = new Intent(this,MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the
                // screens above it, so the intent arrives in its onNewIntent. There flag 1 equals
                // its HOME constant and selects the home tab.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", 1);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    public void phoneCode() {
        // The request is asynchronous: it sends the field's current text and the fixed string "4",
        // and the Callback methods run later. A second tap while waiting sends another request.
        _apiManager.getService().phoneCode(ed_phone.getText().toString(), "4").enqueue(new Callback<PhoneCodeBean>() {
            @Override
            public void onResponse(Call<PhoneCodeBean> call, Response<PhoneCodeBean> response) {
                // A null body (for example an unsuccessful HTTP status) is dropped silently, with
                // no toast.
                if (response.body() == null) {
                    return;
                }
                // The code checked here is the one inside the reply body, not the HTTP status.
                if (response.body().code == 200) {
                    Intent intent = new Intent(LoginActivity.this, MsgCodeActivity.class);
                    // The phone number is read from the field again when the reply arrives, so an
                    // edit made while waiting is what gets passed on.
                    intent.putExtra("phone", ed_phone.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(LoginActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<PhoneCodeBean> call, Throwable t) {
                // A network failure is only logged; the user sees no message.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Mirrors the rl_back branch, so the system back key also lands on MainActivity's home tab
        // instead of whatever screen lies below.
        super.onBackPressed();
        Intent intent = new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", 1);
        startActivity(intent);
        finish();
    }
}
