/*
 * Lets the user rate one order item as good, medium or poor, with an optional remark, and submit
 * the rating. initView reads the detail and product ids from the launching intent. It also wires
 * three check boxes that act as one exclusive choice, each writing a score string into star.
 * initData shows the logged-in user's logo, and the submit click passes the ids, remark and star
 * to orderEvaluate. The screen closes when the server answers with code 200 or when back is
 * tapped.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvaluateDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ed_remark)
    EditText ed_remark;
    @BindView(R.id.checkbox_hp)
    CheckBox checkbox_hp;
    @BindView(R.id.checkbox_zp)
    CheckBox checkbox_zp;
    @BindView(R.id.checkbox_cp)
    CheckBox checkbox_cp;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Both ids are replaced in initView by the intent extras "detailid" and "productId", so they
     * are null when the launching intent lacks those extras.
     */
    private String detailId="";
    private String productId="";
    /**
     * Score sent on submit, one of "10", "5" or "0", kept in step with the check boxes by their
     * listeners; it starts at "10" before any box changes.
     */
    private String star="10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        // Binding must come before initView, which attaches listeners to the bound check boxes and
        // would otherwise hit null fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        detailId=getIntent().getStringExtra("detailid");
        productId=getIntent().getStringExtra("productId");
        checkbox_hp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // uncheck the others first, their listeners reset star
                    checkbox_zp.setChecked(false);
                    checkbox_cp.setChecked(false);
                    star="10";
                }else {
                    // Unchecking this box without checking another, for example by tapping it
                    // again, leaves star at "0".
                    star="0";
                }

            }
        });
        checkbox_zp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // As in the listener above, star is written only after the other boxes are
                    // cleared, because clearing a checked box runs its listener and sets star to
                    // "0"; writing "5" first would be overwritten.
                    checkbox_hp.setChecked(false);
                    checkbox_cp.setChecked(false);
                    star="5";
                }else {
                    star="0";
                }
            }
        });
        checkbox_cp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // Here the order does not matter, since clearing the other boxes also yields
                    // "0"; this listener has no unchecked branch, so unchecking this box keeps
                    // star at "0".
                    star="0";
                    checkbox_hp.setChecked(false);
                    checkbox_zp.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The logo URL is built from the VIP record of the logged-in user; a logged-out user keeps
        // whatever image the layout sets.
        if(_mApplication.getUserInfo().isLogin()) {
            Glide.with(this)
                    .load("https://images.example/" + _mApplication.getUserInfo().getVip().getLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(img);
        }
    }

    @Override
    protected void initListener() {
        tv_commit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    public void orderEvaluate(){
        // Sends the current star, so the last check-box change decides the score; the remark is
        // sent as typed and may be empty.
        _apiManager.getService().orderEvaluate(detailId,ed_remark.getText().toString(),star,productId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Retrofit leaves the body null for non-2xx answers, so that case gets the same
                // network-error toast as a transport failure.
                if(response.body()==null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                }else {
                    // Any code other than 200 shows the server's message and keeps the screen open
                    // for another try.
                    if(response.body().code==200) {
                        finish();
                    }else {
                        ToastUtil.showToast(EvaluateDetailActivity.this,response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                orderEvaluate();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
