/*
 * Shows the user's VIP level, points and next level, fetched from the vipCenter service, and
 * offers back, sign-in and recharge buttons. onCreate sets the layout, binds the annotated fields,
 * then runs initView, initData and initListener in that order; initData sends the first request.
 * onResume repeats the request, and because onResume also runs after onCreate, the first display
 * sends it twice. Responses fill the four text views, and clicks go through the single onClick
 * switch.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.VipLevelCenterBean;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberCenterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.img_sign)
    ImageView img_sign;

    @BindView(R.id.img_open)
    ImageView img_open;

    @BindView(R.id.tv_hy_level)
    TextView tv_hy_level;

    @BindView(R.id.tv_hy_level_points)
    TextView tv_hy_level_points;

    @BindView(R.id.tv_hy_points)
    TextView tv_hy_points;

    @BindView(R.id.tv_hy_next_level)
    TextView tv_hy_next_level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        // Binding must follow setContentView so the ids resolve, and must come before
        // initListener, which dereferences rl_back, img_sign and img_open.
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
        vipCenter();
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        img_sign.setOnClickListener(this);
        img_open.setOnClickListener(this);
    }

    /**
     * Sends the request asynchronously and returns at once; the callback fills the views later. A
     * null body, as Retrofit gives for a non-2xx response, shows the network error toast. A body
     * whose code is not 200, or whose data is null, leaves the views unchanged.
     */
    public void vipCenter() {
        _apiManager.getService().vipCenter()
                .enqueue(new Callback<VipLevelCenterBean>() {
                    @Override
                    public void onResponse(Call<VipLevelCenterBean> call, Response<VipLevelCenterBean> response) {
                        if (response.body() == null) {
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }
                        if (response.body().code == 200) {
                            if (response.body().getData() != null) {
                                tv_hy_level.setText("VIP" + response.body().getData().getLevelName());
                                tv_hy_level_points.setText("距离下一等级还差" + response.body().getData().getPoints() + "积分");
                                tv_hy_points.setText(response.body().getData().getPoints());
                                tv_hy_next_level.setText("您差一点就到" + response.body().getData().getNextLevelName() + "VIP啦");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VipLevelCenterBean> call, Throwable t) {
                        // Network or parsing failures are only logged; String.valueOf turns a null
                        // message into "null", so Log.i always gets a string.
                        Log.i("zgj", String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Each case matches an id registered in initListener; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();

                break;
            case R.id.img_open:
                startActivity(new Intent(MemberCenterActivity.this, RechargeActivity.class));

                break;
            case R.id.img_sign:
                startActivity(new Intent(MemberCenterActivity.this, SignInActivity.class));

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次回到页面时刷新数据
        vipCenter();
    }
}
