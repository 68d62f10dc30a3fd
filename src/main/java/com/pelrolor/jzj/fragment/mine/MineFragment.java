/*
 * Fills the "mine" tab with the member's profile, balance, counters, order badges and a grid of
 * footprint items, and routes each tap to the matching screen. On show and on every resume it
 * checks the login flag of the application's user info. When logged in it sends two asynchronous
 * Retrofit calls (member center and footprint list) whose callbacks write into the bound views.
 * When logged out it resets those views to placeholders. Taps on guarded entries go to the login
 * screen while logged out, so no screen that needs a member id opens without one.
 */
package com.pelrolor.jzj.fragment.mine;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.FeedBackActivity;
import com.pelrolor.jzj.acivity.FillInviteActivity;
import com.pelrolor.jzj.acivity.FootPrintActivity;
import com.pelrolor.jzj.acivity.InviteActivity;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MemberCenterActivity;
import com.pelrolor.jzj.acivity.MessageListActivity;
import com.pelrolor.jzj.acivity.MineCollectActivity;
import com.pelrolor.jzj.acivity.MineCouponActivity;
import com.pelrolor.jzj.acivity.MineGuanZhuActivity;
import com.pelrolor.jzj.acivity.MineOrderActivity;
import com.pelrolor.jzj.acivity.PersonalActivity;
import com.pelrolor.jzj.acivity.RechargeActivity;
import com.pelrolor.jzj.acivity.RefundActivity;
import com.pelrolor.jzj.acivity.SettingActivity;
import com.pelrolor.jzj.acivity.SignInActivity;
import com.pelrolor.jzj.acivity.VoucherCenterCouponsActivity;
import com.pelrolor.jzj.acivity.WalletBalanceActivity;
import com.pelrolor.jzj.adapter.ShoppingCarDrinkAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ListFootBean;
import com.pelrolor.jzj.bean.VipCenterBean;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.entity.Foot;
import com.pelrolor.jzj.fragment.BaseFragment;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.img_setting)
    ImageView img_setting;
    @BindView(R.id.img_msg)
    ImageView img_msg;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.ll_refund)
    LinearLayout ll_refund;
    @BindView(R.id.ll_footprint)
    LinearLayout ll_footprint;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_dfk)
    LinearLayout ll_dfk;
    @BindView(R.id.ll_dfh)
    LinearLayout ll_dfh;
    @BindView(R.id.ll_dsh)
    LinearLayout ll_dsh;
    @BindView(R.id.ll_dpj)
    LinearLayout ll_dpj;
    @BindView(R.id.ll_cz)
    LinearLayout ll_cz;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.ll_invitecode)
    LinearLayout ll_invitecode;
    @BindView(R.id.rl_member_center)
    RelativeLayout rl_member_center;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_collect_count)
    TextView tv_collect_count;
    @BindView(R.id.tv_foot_count)
    TextView tv_foot_count;
    @BindView(R.id.tv_points_count)
    TextView tv_points_count;
    @BindView(R.id.tv_balance_count)
    TextView tv_balance_count;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_dfkcount)
    TextView tv_dfkcount;
    @BindView(R.id.tv_dfhcount)
    TextView tv_dfhcount;
    @BindView(R.id.tv_dshcount)
    TextView tv_dshcount;
    @BindView(R.id.tv_dpjcount)
    TextView tv_dpjcount;
    @BindView(R.id.tv_ktkhcount)
    TextView tv_ktkhcount;
    @BindView(R.id.gridview_minelike)
    GridViewForScrollView gridview_minelike;

    @BindView(R.id.tv_order_all)
    TextView tv_order_all;
    @BindView(R.id.ll_vouchercenter)
    LinearLayout ll_vouchercenter;

    /**
     * Shared by all click handlers and overwritten on each tap; it only holds the last Intent
     * started and carries no state between clicks.
     */
    Intent intent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;

    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    /**
     * Replaced wholesale by each successful footprint response and handed to the grid adapter; it
     * starts empty and is never appended to here.
     */
    List<Foot> footList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Same login branch as onResume, so the tab looks right on its first build as well as when
        // it comes back into view.
        if (_mApplication.getUserInfo().isLogin()){
            initLogin();
            listFoot();
        }else {
            initUnLogin();
        }

        // A focusable grid inside the ScrollView could take focus when it is filled and pull the
        // scroll position down to itself; with focus off, the scroll to the top on the next line
        // holds.
        gridview_minelike.setFocusable(false);
        scrollView.smoothScrollTo(0,0);

    }

    @Override
    protected void initListener() {
        // All of these share onClick below, which applies the login check first; the voucher
        // center entry and the grid items have their own listeners and skip that check.
        img_setting.setOnClickListener(this);
        img_msg.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_guanzhu.setOnClickListener(this);
        ll_balance.setOnClickListener(this);
        ll_coupon.setOnClickListener(this);
        ll_refund.setOnClickListener(this);
        ll_footprint.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_sign.setOnClickListener(this);
        ll_dfk.setOnClickListener(this);
        ll_dfh.setOnClickListener(this);
        ll_dpj.setOnClickListener(this);
        ll_dsh.setOnClickListener(this);
        ll_cz.setOnClickListener(this);
        ll_invite.setOnClickListener(this);
        ll_invitecode.setOnClickListener(this);
        rl_member_center.setOnClickListener(this);
        tv_order_all.setOnClickListener(this);
        ll_login.setOnClickListener(this);
        img_head.setOnClickListener(this);

        // Opens product detail for a tapped footprint item with an empty actId; the ids come from
        // the row view's tags, not from footList.
        gridview_minelike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_name=(TextView) view.findViewById(R.id.tv_name);
                TextView tv_price=(TextView) view.findViewById(R.id.tv_price);
                Intent intent = new Intent(getContext(), DrinkDetailActivity.class);
                intent.putExtra("actId","");
                // Both tv_name and tv_price in the row must carry a tag, or toString() on a null
                // tag throws; the product id rides on the name tag and the chateau id on the price
                // tag.
                intent.putExtra("productId",tv_name.getTag().toString());
                intent.putExtra("chateauId",tv_price.getTag().toString());
                startActivity(intent);
            }
        });

        // Reachable while logged out, since it does not go through onClick's login check.
        ll_vouchercenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(getContext(), VoucherCenterCouponsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so any tap on a guarded view while logged out, ll_login
        // included, opens the login screen and nothing else.
        if (!_mApplication.getUserInfo().isLogin()){
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        switch (v.getId()){
            case R.id.img_setting://设置
                intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.img_msg://消息
                intent = new Intent(getContext(), MessageListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collect://我的收藏
                intent = new Intent(getContext(), MineCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_guanzhu://我的关注
                intent = new Intent(getContext(), MineGuanZhuActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_balance://钱包余额
                intent = new Intent(getContext(), WalletBalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_coupon://我的优惠劵
                intent = new Intent(getContext(), MineCouponActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_refund://活动退款
                intent = new Intent(getContext(), RefundActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_footprint://我的足迹
                intent = new Intent(getContext(), FootPrintActivity.class);
                startActivity(intent);
                break;
            case R.id.img_head:
                intent = new Intent(getContext(), PersonalActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                intent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sign:
                intent = new Intent(getContext(), SignInActivity.class);
                startActivity(intent);
                break;
            // These order entries all open MineOrderActivity and differ only in the "pos" extra:
            // tv_order_all sends 1, ll_dfk 2, ll_dfh 3, ll_dsh 4 and ll_dpj 5.
            case R.id.ll_dfk:
                intent = new Intent(getContext(), MineOrderActivity.class);
                intent.putExtra("pos",2);
                startActivity(intent);
                break;
            case R.id.ll_dfh:
                intent = new Intent(getContext(), MineOrderActivity.class);
                intent.putExtra("pos",3);
                startActivity(intent);
                break;
            case R.id.ll_dsh:
                intent = new Intent(getContext(), MineOrderActivity.class);
                intent.putExtra("pos",4);
                startActivity(intent);
                break;
            case R.id.ll_dpj:
                intent = new Intent(getContext(), MineOrderActivity.class);
                intent.putExtra("pos",5);
                startActivity(intent);
                break;
            case R.id.ll_cz:
                intent = new Intent(getContext(), RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_invite:
                intent = new Intent(getContext(), InviteActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_invitecode:
                intent = new Intent(getContext(), FillInviteActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_member_center:
                intent = new Intent(getContext(), MemberCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_order_all:
                intent = new Intent(getContext(), MineOrderActivity.class);
                intent.putExtra("pos",1);
                startActivity(intent);
                break;
                // ll_login has no case, so once logged in a tap on it falls through here and does
                // nothing.
                default:
                    break;
        }
    }

    /**
     * 获取会员中心
     */
    public void initLogin() {
        // Reads the member id synchronously; this runs only on the logged-in path, where getVip()
        // is expected to be set.
        String id=_mApplication.getUserInfo().getVip().getId();
        // enqueue returns at once, and onResponse/onFailure run later on Retrofit's callback
        // executor, so the views may have gone stale by then; the guards below cover that.
        _apiManager.getService().center(id).enqueue(new Callback<VipCenterBean>() {
            @Override
            public void onResponse(Call<VipCenterBean> call, Response<VipCenterBean> response) {
                // A missing body (for example a non-2xx HTTP status, where Retrofit leaves body()
                // null) shows the network error toast through the application context, which still
                // works after the fragment is detached.
                if (response.body()==null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // The tab has left the screen: there is nothing to show the member on.
                if (getContext()==null){
                    return;
                }
                // Any other code, or a null data object, leaves every view as it was, including
                // counts from an earlier refresh.
                if (response.body().code==200&&response.body().getData()!=null){
                    // The avatar path from the server is appended to a fixed storage base address
                    // and then loaded with a circular crop into img_head.
                    String url="https://oss.example/"+response.body().getData().getLogo();
                    Glide.with(getContext())
                            .load(url)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(img_head);
                    tv_name.setText(response.body().getData().getName());
                    // The balance goes through BigDecimalUtil.ConvertNumber before display; the
                    // other counters are shown as received.
                    tv_balance_count.setText(BigDecimalUtil.ConvertNumber(response.body().getData().getBalance()));
                    tv_collect_count.setText(response.body().getData().getCollectCount());
                    tv_foot_count.setText(response.body().getData().getFootCount());
                    // tv_points_count shows the focus count, not a points value.
                    tv_points_count.setText(response.body().getData().getFocusCount());

                    // Each order counter is parsed as an int to decide on its badge. "3" shows a
                    // badge reading "3", while "0" or a negative value hides it. A non-numeric or
                    // null count makes parseInt throw, so the server must send digits.
                    if (Integer.parseInt(response.body().getData().getDfkCount())>0){
                        tv_dfkcount.setText(response.body().getData().getDfkCount());
                        tv_dfkcount.setVisibility(View.VISIBLE);
                    }else {
                        tv_dfkcount.setVisibility(View.GONE);
                    }
                    if (Integer.parseInt(response.body().getData().getDfhCount())>0){
                        tv_dfhcount.setText(response.body().getData().getDfhCount());
                        tv_dfhcount.setVisibility(View.VISIBLE);
                    }else {
                        tv_dfhcount.setVisibility(View.GONE);
                    }
                    if (Integer.parseInt(response.body().getData().getDshCount())>0){
                        tv_dshcount.setText(response.body().getData().getDshCount());
                        tv_dshcount.setVisibility(View.VISIBLE);
                    }else {
                        tv_dshcount.setVisibility(View.GONE);
                    }
                    if (Integer.parseInt(response.body().getData().getDpjCount())>0){
                        tv_dpjcount.setText(response.body().getData().getDpjCount());
                        tv_dpjcount.setVisibility(View.VISIBLE);
                    }else {
                        tv_dpjcount.setVisibility(View.GONE);
                    }
                    // The tv_ktkhcount badge is driven by the Dtk count, following the same
                    // show/hide rule.
                    if (Integer.parseInt(response.body().getData().getDtkCount())>0){
                        tv_ktkhcount.setText(response.body().getData().getDtkCount());
                        tv_ktkhcount.setVisibility(View.VISIBLE);
                    }else {
                        tv_ktkhcount.setVisibility(View.GONE);
                    }

                }

            }
            // Network failures are only logged, and the views keep whatever they showed before;
            // String.valueOf turns a null message into the text "null".
            @Override
            public void onFailure(Call<VipCenterBean> call, Throwable t) {
                Log.i("app", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 我的足迹
     */
    public void listFoot() {
        String id=_mApplication.getUserInfo().getVip().getId();
        // Sends the literal "1" together with the member id; only what comes back for that one
        // request is shown.
        _apiManager.getService().listFoot("1",id)
                .enqueue(new Callback<ListFootBean>() {
                    @Override
                    public void onResponse(Call<ListFootBean> call, Response<ListFootBean> response) {
                        // Same missing-body handling as the member-center call; unlike that call,
                        // there is no getContext() check before the views are touched.
                        if (response.body()==null){
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }

                        if (response.body().code==200){
                            // On no data or an empty or null list the whole section is hidden, and
                            // so is rl_nodata, so no empty-state view appears. rl_nodata is hidden
                            // in both branches.
                            if (response.body().getData()!=null&&response.body().getData().getList()!=null&&response.body().getData().getList().size()>0){
                                // The fetched list replaces footList, and a new adapter is built
                                // each time instead of refreshing the old one.
                                footList=response.body().getData().getList();
                                gridview_minelike.setAdapter(new ShoppingCarDrinkAdapter(getContext(),footList));
                                gridview_minelike.setVisibility(View.VISIBLE);
                                ll_like.setVisibility(View.VISIBLE);
                                rl_nodata.setVisibility(View.GONE);
                            }else {
                                rl_nodata.setVisibility(View.GONE);
                                gridview_minelike.setVisibility(View.GONE);
                                ll_like.setVisibility(View.GONE);
                            }

                        }
                    }
                    // On failure the footprint section keeps its previous visibility and contents.
                    @Override
                    public void onFailure(Call<ListFootBean> call, Throwable t) {
                        Log.i("app", String.valueOf(t.getMessage()));
                    }
                });
    }


    /**
     * Puts every view initLogin and listFoot may fill back into its logged-out state: a default
     * avatar, a login prompt, zero counters, no badges and no footprint section. Without this, a
     * resume after logout would still show the previous member's data.
     */
    public void initUnLogin() {
        img_head.setImageResource(R.mipmap.ic_mine_head);
        // The visible text is a login/register prompt; tapping the header area then goes through
        // onClick's login redirect.
        tv_name.setText("登陆/注册 >");
        tv_balance_count.setText("0");
        tv_collect_count.setText("0");
        tv_foot_count.setText("0");
        tv_points_count.setText("0");
        tv_dfkcount.setVisibility(View.GONE);
        tv_dfhcount.setVisibility(View.GONE);
        tv_dshcount.setVisibility(View.GONE);
        tv_dpjcount.setVisibility(View.GONE);
        tv_ktkhcount.setVisibility(View.GONE);
        rl_nodata.setVisibility(View.GONE);
        gridview_minelike.setVisibility(View.GONE);
        ll_like.setVisibility(View.GONE);

    }




    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from login, logout or any opened screen sends both
        // requests again and reloads or resets the view.
        if (_mApplication.getUserInfo().isLogin()){
            initLogin();
            listFoot();
        }else {
            initUnLogin();
        }

    }
}
