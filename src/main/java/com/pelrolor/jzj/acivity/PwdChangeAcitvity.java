/*
 * Screen that sets a new password for the logged-in member. Two entry fields must be non-empty and
 * equal before restPassWord posts the second one as JSON, together with the member id from the
 * application's stored user info. A reply with code 200 closes the screen. Leaving by the back
 * control or the back key instead opens ChangePwdActivity with flag "login" and closes this one.
 * The confirm button's look follows whether the first field has text.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.SecureVipReq;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PwdChangeAcitvity extends BaseActivity{
    @BindView(R.id.ed_pwd)
    ContainsEmojiEditText ed_pwd;
    @BindView(R.id.ed_newpwd)
    ContainsEmojiEditText ed_newpwd;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_change);
        // Fields are bound here, before initListener dereferences them.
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
                Intent intent = new Intent(PwdChangeAcitvity.this,ChangePwdActivity.class).putExtra("flag", "login");
                startActivity(intent);
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The checks run in order and stop at the first failure, each with its own toast:
               // an empty first field, then an empty second field, then a mismatch. For example,
               // "abc" and "abd" pass the first two checks and stop at the third. Only input that
               // passes all three reaches restPassWord.
               if(ed_pwd.getText().toString().equals("") && ed_pwd.getText().toString().length() == 0){
                    ToastUtil.showToast(PwdChangeAcitvity.this,"请输入新密码");
                    return;
                }else if(ed_newpwd.getText().toString().equals("") && ed_newpwd.getText().toString().length() == 0){
                    ToastUtil.showToast(PwdChangeAcitvity.this,"请确认新密码");
                    return;
                }else if(!ed_pwd.getText().toString().equals(ed_newpwd.getText().toString())){
                    ToastUtil.showToast(PwdChangeAcitvity.this,"两次密码输入不一致");
                    return;
                }
                restPassWord();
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
               // Any text in the first field gives the highlighted drawable and white text, and an
               // empty field restores the normal drawable with color69 text; the second field is
               // not tested.
               if(ed_pwd.getText().toString().length() > 0){
                   btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_h));
                   btn_ok.setTextColor(getResources().getColor(R.color.white));
               }else{
                   btn_ok.setBackground(getResources().getDrawable(R.drawable.btn_login_n));
                   btn_ok.setTextColor(getResources().getColor(R.color.color69));
               }
            }
        });
    }

    public void restPassWord(){
        SecureVipReq secureVipReq = new SecureVipReq();
        // Either field would do here, since the click handler only calls this after the two
        // compare equal.
        secureVipReq.setPassword(ed_newpwd.getText().toString());
        // Each step of this chain is dereferenced, so stored user info with a vip must be present
        // when the button is pressed.
        secureVipReq.setVipId(_mApplication.getUserInfo().getVip().getId());
        String requestBodyJson = new Gson().toJson(secureVipReq);
        RequestBody requestBody = RequestBody.create( MediaType.parse( "application/json; charset=utf-8" ), requestBodyJson );

        _apiManager.getService().restPassWord(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Retrofit returns a null body for non-2xx replies, and that case shows the
                // network error toast.
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Any other code leaves the screen open with no message.
                if(response.body().code == 200){
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // Transport failures are only logged; nothing is shown to the user.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then ChangePwdActivity is opened with the same
        // extra the on-screen back control uses.
        super.onBackPressed();
        Intent intent = new Intent(PwdChangeAcitvity.this,ChangePwdActivity.class).putExtra("flag", "login");
        startActivity(intent);
        finish();
    }
}
