/*
 * Lets the user enter an invite code and shows the user's own code. On start, information() asks
 * the server for the user's invite data. The reply shows the user's code and, if a code was
 * already entered earlier, fills it in, hides the save button and locks the field. Pressing save
 * with a non-empty field posts the code through fillInvite(), whose success calls information()
 * again, so the page ends in that locked state.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.InformationBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**当前页面是 填写邀请码页面*/
public class FillInviteActivity extends BaseActivity {
    @BindView(R.id.ed_invitecode)
    ContainsEmojiEditText ed_invitecode;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_mine_code)
    TextView tv_mine_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_invite);
        // Views are bound before the init steps run, since initListener() uses the bound fields
        // and starts the first server call.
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
       /*保存邀请码*/
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // An empty field only shows a prompt and sends no request.
               if(ed_invitecode.getText().toString().length()==0){
                   ToastUtil.showToast(FillInviteActivity.this,"请填写邀请码");
               }else {
                   fillInvite();/***邀请码*/
               }

            }
        });
   /*我的邀请码信息*/
        information();

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
    /**
     * When nobody is logged in, vipId stays an empty string and the request is still sent with it.
     */
    public void information(){
        String vipId="";
        /*判断用户是否前登陆 已登录 */
        if(_mApplication.getUserInfo().isLogin()){
           vipId= _mApplication.getUserInfo().getVip().getId();

        }
        _apiManager.getService().information(vipId).enqueue(new Callback<InformationBean>() {
            @Override
            public void onResponse(Call<InformationBean> call, Response<InformationBean> response) {
                if (response.body() == null) {
                    return;
                }
                // A body with any other code leaves the views unchanged.
                if (response.body().code==200){
                    tv_mine_code.setText("我的邀请码："+response.body().getData().getInviteCode());
                   ed_invitecode.setText(response.body().getData().getRegCode());
                   // A non-null registered code means one is already set, so saving is hidden and
                   // the field becomes read-only. With null, the line above leaves the field empty
                   // and it stays editable.
                   if(response.body().getData().getRegCode()!=null){
                       tv_save.setVisibility(View.GONE);
                       ed_invitecode.setEnabled(false);
                   }

                }
            }

            @Override
            public void onFailure(Call<InformationBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * Reads the vip id without a login check, so it expects a logged-in user. A reply with code
     * 200 reloads the invite data through information(); any other code shows the server's
     * message.
     */
    public void fillInvite(){
        String vipId= _mApplication.getUserInfo().getVip().getId();
        _apiManager.getService().fillInvite(ed_invitecode.getText().toString(),vipId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if(response.body()==null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
             if(response.body().code==200){
                   information();/***邀请码*/
                }else {
                    ToastUtil.showToast(FillInviteActivity.this,response.body().message
                    );
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
