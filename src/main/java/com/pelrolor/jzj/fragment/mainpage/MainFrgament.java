/*
 * Home tab fragment. On view creation and on each pull-to-refresh it fires nine independent
 * Retrofit requests, and each callback fills only its own block of views. Some callbacks also
 * store ids (xsgActId, yhhActId, tjActId, chateauId, recommendPro) that click handlers later pass
 * to the activities they open. A flash-sale countdown ticks the shared time field through an Rx
 * timer, and a broadcast receiver toggles the unread-message dot. onDestroy stops the timer and
 * unregisters the receiver.
 */
package com.pelrolor.jzj.fragment.mainpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CountryChateauActivity;
import com.pelrolor.jzj.acivity.DayUpNewsActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.DrinkManorActivity;
import com.pelrolor.jzj.acivity.InviteActivity;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MessageListActivity;
import com.pelrolor.jzj.acivity.NetRedProActivity;
import com.pelrolor.jzj.acivity.ProRankingActivity;
import com.pelrolor.jzj.acivity.RecommendActivity;
import com.pelrolor.jzj.acivity.SearchActivity;
import com.pelrolor.jzj.acivity.SignInActivity;
import com.pelrolor.jzj.acivity.VoucherCenterCouponsActivity;
import com.pelrolor.jzj.acivity.XsgListActivity;
import com.pelrolor.jzj.acivity.YhhActivity;
import com.pelrolor.jzj.adapter.CountryAdapter;
import com.pelrolor.jzj.adapter.DayTopNewGridViewAdapter;
import com.pelrolor.jzj.adapter.JxhdGridViewAdapter;
import com.pelrolor.jzj.adapter.JzGridViewAdapter;
import com.pelrolor.jzj.adapter.MainpageMenuAdapter;
import com.pelrolor.jzj.adapter.ViewPagerMainBannerAdapter;
import com.pelrolor.jzj.adapter.ViewpageGridviewAdapter;
import com.pelrolor.jzj.adapter.XsgGridViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ChoiceActBean;
import com.pelrolor.jzj.bean.HomepageFirstNewProBean;
import com.pelrolor.jzj.bean.HotSellingCountryBean;
import com.pelrolor.jzj.bean.ListMallActivityBean;
import com.pelrolor.jzj.bean.ListMallBannerBean;
import com.pelrolor.jzj.bean.ProRankingBean;
import com.pelrolor.jzj.bean.QueryAdvPositionListBean;
import com.pelrolor.jzj.bean.RecommendChateauBean;
import com.pelrolor.jzj.bean.RecommendProBean;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.entity.Chateau;
import com.pelrolor.jzj.entity.ListMall;
import com.pelrolor.jzj.entity.ListMallAllActivity;
import com.pelrolor.jzj.entity.QueryAdvPositionList;
import com.pelrolor.jzj.entity.RecommendPro;
import com.pelrolor.jzj.fragment.BaseFragment;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.pelrolor.jzj.util.TimeUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Home tab: banner, menu, entries, flash sale, channels, picks, hot countries and a recommended
 * chateau. Each request fills its own block; a pull-to-refresh repeats them all.
 */
public class MainFrgament extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife sets these in BaseFragment.onCreateView before initView runs.
     */
    @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R.id.gridview_xsg) GridViewForScrollView gridview_xsg;
    @BindView(R.id.gridview_yhh) GridViewForScrollView gridview_yhh;
    @BindView(R.id.gridview_jxhd) GridViewForScrollView gridview_jxhd;
    @BindView(R.id.gridview_rxgj) GridViewForScrollView gridview_rxgj;
    @BindView(R.id.gridview_jz) GridViewForScrollView gridview_jz;
    @BindView(R.id.ed_serach) EditText ed_serach;
    @BindView(R.id.img_msg) ImageView img_msg;
    @BindView(R.id.viewpager_main_banner) ViewPager viewpager_main_banner;
    @BindView(R.id.viewpager_menu) ViewPager viewpager_menu;
    @BindView(R.id.img_jxhd) SimpleDraweeView img_jxhd;
    @BindView(R.id.img) ImageView img;
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_product) TextView tv_product;
    @BindView(R.id.tv_categoryName) TextView tv_categoryName;
    @BindView(R.id.tv_countryName) TextView tv_countryName;
    @BindView(R.id.tv_price) TextView tv_price;
    @BindView(R.id.tv_jz_name) TextView tv_jz_name;
    @BindView(R.id.tv_jz_foucs) TextView tv_jz_foucs;
    @BindView(R.id.img_jz) SimpleDraweeView img_jz;
    @BindView(R.id.tv_h) TextView tv_h;
    @BindView(R.id.tv_m) TextView tv_m;
    @BindView(R.id.tv_s) TextView tv_s;
    @BindView(R.id.tv_starttime) TextView tv_starttime;
    @BindView(R.id.rl_recommend) RelativeLayout rl_recommend;
    @BindView(R.id.rl_jz) RelativeLayout rl_jz;
    @BindView(R.id.tv_gz) TextView tv_gz;
    @BindView(R.id.img_xsg) ImageView img_xsg;
    @BindView(R.id.img_qd) ImageView img_qd;
    @BindView(R.id.img_phb) ImageView img_phb;
    @BindView(R.id.img_xpsf) ImageView img_xpsf;
    @BindView(R.id.img_yhh) ImageView img_yhh;
    @BindView(R.id.img_recommend) ImageView img_recommend;
    @BindView(R.id.ll_wntj) LinearLayout ll_wntj;
    @BindView(R.id.ll_jz) LinearLayout ll_jz;
    @BindView(R.id.rl_nodata) RelativeLayout rl_nodata;
    @BindView(R.id.scrollView) ScrollView scrollView;
    @BindView(R.id.view_red_circle) View view_red_circle;

    /**
     * Menu icons per page; slots 6 and 7 are the adapter's local coupon and invite entries.
     */
    private int mPageSize = 8;

    /**
     * Activity ids written by listMallActivity; they stay empty strings until that response
     * arrives, so an earlier tap on the matching image passes an empty actid.
     */
    private String xsgActId = "";
    private String yhhActId = "";
    private String tjActId = "";
    /**
     * Written by recommendChateau; read by the rl_jz tap and by jzfocus, so both act on the
     * chateau from the most recent response.
     */
    private String chateauId = "";
    /**
     * First item of the last recommendPro response, or null when that list was empty; the
     * rl_recommend tap does nothing while it is null.
     */
    private RecommendPro recommendPro;

    /**
     * Seconds left in the flash sale's running slot.
     */
    private int time = 0;
    /**
     * Current countdown; countDown cancels the previous one before assigning a new one, so at most
     * one timer decrements time.
     */
    private Subscription timerSubscription;

    //消息红点
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The dot shows only when the isread extra is exactly "false"; any other value,
            // including a missing extra, hides it.
            view_red_circle.setVisibility("false".equals(intent.getStringExtra("isread")) ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {
        // Registered on the activity with action "com.jzj.getui" and unregistered in onDestroy.
        getActivity().registerReceiver(receiver, new IntentFilter("com.jzj.getui"));
        // Non-focusable grids do not take focus when their adapters fill, so the ScrollView is not
        // pulled down to them; together with the scroll to 0,0 this keeps the page at its top.
        gridview_xsg.setFocusable(false);
        gridview_yhh.setFocusable(false);
        gridview_jxhd.setFocusable(false);
        gridview_rxgj.setFocusable(false);
        gridview_jz.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void initData() {
        loadAll();
    }

    /**
     * All nine calls are enqueued at once without waiting for one another, so responses can arrive
     * in any order; this is fine only because each callback touches its own views and fields.
     */
    private void loadAll() {
        listMallBanner();
        queryAdvPositionList();
        queryProRanking();
        queryHomepageFirstNewPro();
        listMallActivity();
        recommendPro();
        choiceAct();
        hotSellingCountry();
        recommendChateau();
    }

    @Override
    protected void initListener() {
        ed_serach.setOnClickListener(this);
        img_msg.setOnClickListener(this);
        img_qd.setOnClickListener(this);
        img_phb.setOnClickListener(this);
        img_xpsf.setOnClickListener(this);
        img_xsg.setOnClickListener(this);
        img_yhh.setOnClickListener(this);
        img_recommend.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        rl_jz.setOnClickListener(this);
        tv_gz.setOnClickListener(this);

        // The flash-sale and channel cells carry their activity id on tv_name's tag.
        gridview_xsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startAct(XsgListActivity.class, view.findViewById(R.id.tv_name).getTag().toString());
            }
        });
        gridview_yhh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startAct(YhhActivity.class, view.findViewById(R.id.tv_name).getTag().toString());
            }
        });
        gridview_rxgj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Country cells carry the country id on tv_name's tag and the country name as its
                // text, and both are passed on.
                TextView textView = (TextView) view.findViewById(R.id.tv_name);
                Intent intent = new Intent(getContext(), CountryChateauActivity.class);
                intent.putExtra("countryId", textView.getTag().toString());
                intent.putExtra("countryName", textView.getText().toString());
                startActivity(intent);
            }
        });
        gridview_jz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In chateau product cells tv_name's tag is the product id and tv_price's tag is
                // the chateau id; actId is sent empty because these cells belong to no activity.
                startDetail("", view.findViewById(R.id.tv_name).getTag().toString(), view.findViewById(R.id.tv_price).getTag().toString());
            }
        });

        // Only pull-to-refresh is enabled; there is no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadAll only enqueues the requests, so the spinner closes after 1000 ms whether
                // or not any response has returned.
                loadAll();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Sends the id under the key "actid", while startDetail uses "actId"; the receiving screen
     * must read the matching key.
     */
    private void startAct(Class<?> cls, String actid) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("actid", actid);
        startActivity(intent);
    }

    /**
     * The flag extra is always an empty string from this fragment.
     */
    private void startDetail(String actId, String productId, String chateauId) {
        Intent intent = new Intent(getContext(), DrinkDetailActivity.class);
        intent.putExtra("actId", actId);
        intent.putExtra("productId", productId);
        intent.putExtra("chateauId", chateauId);
        intent.putExtra("flag", "");
        startActivity(intent);
    }

    /**
     * Returns false and opens LoginActivity when no user is logged in; callers then drop the
     * action, so the user must tap again after logging in.
     */
    private boolean isLogin() {
        if (_mApplication.getUserInfo().isLogin()) {
            return true;
        }
        startActivity(new Intent(getContext(), LoginActivity.class));
        return false;
    }

    @Override
    public void onClick(View v) {
        // One listener serves every view registered in initListener, dispatched by view id; ids
        // without a case do nothing.
        switch (v.getId()) {
            case R.id.ed_serach:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.img_msg:
                startActivity(new Intent(getContext(), MessageListActivity.class));
                break;
            case R.id.img_qd://签到
                if (isLogin()) {
                    startActivity(new Intent(getContext(), SignInActivity.class));
                }
                break;
            case R.id.img_phb://排行榜
                startActivity(new Intent(getContext(), ProRankingActivity.class));
                break;
            case R.id.img_xpsf://新品首发
                startActivity(new Intent(getContext(), DayUpNewsActivity.class));
                break;
            case R.id.img_xsg:
                startAct(XsgListActivity.class, xsgActId);
                break;
            case R.id.img_yhh:
                startAct(YhhActivity.class, yhhActId);
                break;
            case R.id.img_recommend:
                startAct(RecommendActivity.class, tjActId);
                break;
            case R.id.rl_recommend:
                // recommendPro is null before the first response and after an empty one.
                if (recommendPro != null) {
                    startDetail(recommendPro.getActId(), recommendPro.getProductId(), recommendPro.getChateauId());
                }
                break;
            case R.id.rl_jz:
                // The chateau id goes out under the key "chateuaId" as written here.
                startActivity(new Intent(getContext(), DrinkManorActivity.class).putExtra("chateuaId", chateauId));
                break;
            case R.id.tv_gz:
                if (isLogin()) {
                    // The current label picks the direction: "关注" sends "1" and any other text
                    // sends "-1". The label is set by recommendChateau and flipped by jzfocus on
                    // success, so consecutive taps alternate.
                    jzfocus(tv_gz.getText().toString().equals("关注") ? "1" : "-1");
                }
                break;
        }
    }

    /**
     * 轮播图
     */
    public void listMallBanner() {
        // Every loader in this class follows the same pattern: enqueue asynchronously, handle the
        // reply on the main thread, and only log on transport failure.
        _apiManager.getService().listMallBanner().enqueue(new Callback<ListMallBannerBean>() {
            @Override
            public void onResponse(Call<ListMallBannerBean> call, Response<ListMallBannerBean> response) {
                // Retrofit returns a null body for non-2xx responses, which is reported as a
                // network error; a 2xx reply whose code is not 200 is ignored without any message.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // A fresh adapter replaces the old one on every refresh.
                    viewpager_main_banner.setAdapter(new ViewPagerMainBannerAdapter(getContext(), response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<ListMallBannerBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 广告位菜单，每页8个
     */
    public void queryAdvPositionList() {
        _apiManager.getService().queryAdvPositionList().enqueue(new Callback<QueryAdvPositionListBean>() {
            @Override
            public void onResponse(Call<QueryAdvPositionListBean> call, Response<QueryAdvPositionListBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    setMenu(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<QueryAdvPositionListBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Builds one GridView page per mPageSize entries and puts the pages in viewpager_menu; an
     * empty list yields zero pages and an empty pager.
     */
    private void setMenu(List<QueryAdvPositionList> lists) {
        // Multiplying by 1.0 forces floating division before rounding up: 19 entries give 19 / 8 =
        // 2.375, so 3 pages, whereas integer division would give 2 and drop the last three
        // entries.
        int totalPage = (int) Math.ceil(lists.size() * 1.0 / mPageSize);
        List<View> viewPagerList = new ArrayList<>();
        for (int i = 0; i < totalPage; i++) {
            GridView gridview = (GridView) View.inflate(getActivity(), R.layout.item_gridview, null);
            // Each page's adapter receives the whole list together with its page index i and the
            // page size.
            gridview.setAdapter(new MainpageMenuAdapter(getActivity(), lists, i, mPageSize));
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // id is the index in the whole list.
                    if (id == 6) {
                        startActivity(new Intent(getContext(), VoucherCenterCouponsActivity.class));
                    } else if (id == 7) {
                        // Opening the invite screen needs a logged-in user; the coupon screen does
                        // not.
                        if (isLogin()) {
                            startActivity(new Intent(getContext(), InviteActivity.class));
                        }
                    } else {
                        // Every other entry opens NetRedProActivity, with the position id taken
                        // from the tag on tv_menu_name.
                        Intent intent = new Intent(getContext(), NetRedProActivity.class);
                        intent.putExtra("avId", view.findViewById(R.id.tv_menu_name).getTag().toString());
                        startActivity(intent);
                    }
                }
            });
            viewPagerList.add(gridview);
        }
        viewpager_menu.setAdapter(new ViewpageGridviewAdapter(viewPagerList));
    }

    /**
     * 排行榜首位商品
     */
    public void queryProRanking() {
        _apiManager.getService().queryProRanking().enqueue(new Callback<ProRankingBean>() {
            @Override
            public void onResponse(Call<ProRankingBean> call, Response<ProRankingBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Both a 200 code and non-null data are required; otherwise the tile keeps its
                // current image.
                if (response.body().code == 200 && response.body().getData() != null) {
                    // Only the image changes here; a tap on img_phb still opens ProRankingActivity
                    // without passing this product.
                    GlideUtil.showImage(getContext(), "https://images.example/" + response.body().getData().getLogo(), img_phb);
                }
            }

            @Override
            public void onFailure(Call<ProRankingBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 新品首发首位商品
     */
    public void queryHomepageFirstNewPro() {
        _apiManager.getService().queryHomepageFirstNewPro().enqueue(new Callback<HomepageFirstNewProBean>() {
            @Override
            public void onResponse(Call<HomepageFirstNewProBean> call, Response<HomepageFirstNewProBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200 && response.body().getData() != null) {
                    // Same handling as queryProRanking, applied to the new-release tile.
                    GlideUtil.showImage(getContext(), "https://images.example/" + response.body().getData().getLogo(), img_xpsf);
                }
            }

            @Override
            public void onFailure(Call<HomepageFirstNewProBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 限时购、一号会、今日推荐
     */
    public void listMallActivity() {
        _apiManager.getService().listMallActivity().enqueue(new Callback<ListMallActivityBean>() {
            @Override
            public void onResponse(Call<ListMallActivityBean> call, Response<ListMallActivityBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Each of the three sections is optional and handled on its own. A missing section
                // leaves its earlier id and views untouched, so after a refresh that drops one,
                // taps still use the previous actId.
                if (response.body().code == 200 && response.body().getData() != null) {
                    ListMallAllActivity all = response.body().getData();
                    ListMall xsg = all.getXsg();
                    if (xsg != null) {
                        xsgActId = xsg.getActId();
                        GlideUtil.showImage(getContext(), "https://images.example/" + xsg.getImg(), img_xsg);
                        gridview_xsg.setAdapter(new XsgGridViewAdapter(getContext(), xsg.getList()));
                        // Restarts the countdown from this response's times, even during a
                        // refresh.
                        countDown(xsg);
                    }
                    ListMall yhh = all.getYhh();
                    if (yhh != null) {
                        yhhActId = yhh.getActId();
                        GlideUtil.showImage(getContext(), "https://images.example/" + yhh.getImg(), img_yhh);
                        gridview_yhh.setAdapter(new DayTopNewGridViewAdapter(getContext(), yhh.getList()));
                    }
                    if (all.getTj() != null) {
                        tjActId = all.getTj().getActId();
                        GlideUtil.showImage(getContext(), "https://images.example/" + all.getTj().getImg(), img_recommend);
                    }
                }
            }

            @Override
            public void onFailure(Call<ListMallActivityBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 限时购倒计时，到本场结束；没有进行中的场次时不显示
     */
    private void countDown(ListMall xsg) {
        // Cancelling first matters on refresh: otherwise two timers would both decrement time, and
        // the clock would run at double speed.
        exitCountDown();
        // Without both end and current time there is no running slot, so the label is cleared and
        // the clock shows zero with no timer started.
        if (xsg.getEndTimeStr() == null || xsg.getCurrentTime() == null) {
            tv_starttime.setText("");
            time = 0;
            setTime();
            return;
        }
        tv_starttime.setText(TimeUtil.dataConvert(xsg.getStartTimeStr()) + "场");
        // Uses the server's current time rather than the device clock. If the two strings parse to
        // millis 90,000 apart, time starts at 90; an end already passed gives a negative value,
        // which setTime clamps to 0 and the first tick then stops.
        time = (int) ((TimeUtil.timeStrToMillis(xsg.getEndTimeStr()) - TimeUtil.timeStrToMillis(xsg.getCurrentTime())) / 1000);
        setTime();
        // The first tick fires after 1 s and then once per second; observeOn keeps the view
        // updates on the main thread.
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long along) {
                        // Starting from time = 2, the first tick shows 1, the second shows 0, and
                        // the third finds 0 and stops the timer.
                        if (time <= 0) {
                            exitCountDown();
                            return;
                        }
                        time--;
                        setTime();
                    }
                }, new Action1<Throwable>() {
                    // Supplying an error action means an error ends the stream quietly instead of
                    // RxJava 1 raising OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private void setTime() {
        // TimeUtil.getTimeHour returns a comma-separated string; its first three parts go to
        // hours, minutes and seconds, so it must contain at least three parts. Math.max keeps
        // negative counts at zero.
        String[] time_array = TimeUtil.getTimeHour(Math.max(time, 0)).split(",");
        tv_h.setText(time_array[0]);
        tv_m.setText(time_array[1]);
        tv_s.setText(time_array[2]);
    }

    private void exitCountDown() {
        // Calling this before any timer exists or after one has stopped is a no-op because of the
        // null and isUnsubscribed checks.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * 为你推荐
     */
    public void recommendPro() {
        _apiManager.getService().recommendPro().enqueue(new Callback<RecommendProBean>() {
            @Override
            public void onResponse(Call<RecommendProBean> call, Response<RecommendProBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    List<RecommendPro> list = response.body().getData();
                    // An empty or missing list hides the block, shows the no-data view, and clears
                    // recommendPro so the rl_recommend tap does nothing.
                    if (list == null || list.size() == 0) {
                        recommendPro = null;
                        ll_wntj.setVisibility(View.GONE);
                        rl_nodata.setVisibility(View.VISIBLE);
                        return;
                    }
                    ll_wntj.setVisibility(View.VISIBLE);
                    rl_nodata.setVisibility(View.GONE);
                    // Only the first item is displayed, and it is the one a tap opens.
                    recommendPro = list.get(0);
                    GlideUtil.showImage(getContext(), "https://images.example/" + recommendPro.getLogo(), img);
                    tv_name.setText(recommendPro.getProductName());
                    tv_product.setText(recommendPro.getChateauName());
                    tv_categoryName.setText(recommendPro.getCategoryName());
                    tv_countryName.setText(recommendPro.getCountryName());
                    // The price is read from newCapacity under the key "price" by JsonUtil and
                    // then formatted by BigDecimalUtil before the currency sign is added.
                    tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(recommendPro.getNewCapacity(), "price")));
                }
            }

            @Override
            public void onFailure(Call<RecommendProBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 精选活动
     */
    public void choiceAct() {
        _apiManager.getService().choiceAct().enqueue(new Callback<ChoiceActBean>() {
            @Override
            public void onResponse(Call<ChoiceActBean> call, Response<ChoiceActBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200 && response.body().getData() != null) {
                    // This image is loaded through SimpleDraweeView.setImageURI rather than
                    // GlideUtil.
                    img_jxhd.setImageURI("https://images.example/" + response.body().getData().getImg());
                    gridview_jxhd.setAdapter(new JxhdGridViewAdapter(getContext(), response.body().getData().getProList()));
                }
            }

            @Override
            public void onFailure(Call<ChoiceActBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 热销国家
     */
    public void hotSellingCountry() {
        _apiManager.getService().hotSellingCountry().enqueue(new Callback<HotSellingCountryBean>() {
            @Override
            public void onResponse(Call<HotSellingCountryBean> call, Response<HotSellingCountryBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Unlike the other loaders there is no null check on data here; the list goes
                    // straight to CountryAdapter.
                    gridview_rxgj.setAdapter(new CountryAdapter(getContext(), response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<HotSellingCountryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 推荐酒庄，关注状态按当前用户
     */
    public void recommendChateau() {
        // getVip() is called only when the user is logged in; otherwise an empty vipId is sent.
        // The login state is read when the request fires, so a later login is not reflected in the
        // follow label until this runs again.
        String vipId = _mApplication.getUserInfo().isLogin() ? _mApplication.getUserInfo().getVip().getId() : "";
        _apiManager.getService().recommendChateau(vipId).enqueue(new Callback<RecommendChateauBean>() {
            @Override
            public void onResponse(Call<RecommendChateauBean> call, Response<RecommendChateauBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Unlike the other blocks this one is hidden, not left as it was, on any non-200
                // code or missing chateau.
                if (response.body().code != 200 || response.body().getData() == null || response.body().getData().getChateau() == null) {
                    ll_jz.setVisibility(View.GONE);
                    return;
                }
                ll_jz.setVisibility(View.VISIBLE);
                Chateau chateau = response.body().getData().getChateau();
                // Stored for the rl_jz tap and for jzfocus.
                chateauId = chateau.getId();
                img_jz.setImageURI("https://images.example/" + chateau.getLogo());
                tv_jz_name.setText(chateau.getName());
                tv_jz_foucs.setText(chateau.getProCount() + "款酒");
                // A focusStatus of "-1" shows "关注"; any other value, including null, shows "已关注",
                // which decides the direction of the next tap in onClick.
                tv_gz.setText("-1".equals(chateau.getFocusStatus()) ? "关注" : "已关注");
                gridview_jz.setAdapter(new JzGridViewAdapter(getContext(), response.body().getData().getProductInformationPoList()));
            }

            @Override
            public void onFailure(Call<RecommendChateauBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    //关注或取消关注酒庄
    public void jzfocus(final String status) {
        // Needs a logged-in user, since it reads getVip().getId(); the tv_gz branch of onClick
        // calls it only after isLogin() succeeds. It acts on chateauId from the last
        // recommendChateau response.
        _apiManager.getService().jzfocus(chateauId, status, _mApplication.getUserInfo().getVip().getId()).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Status "1" sets "已关注" and "-1" sets "关注", the same texts onClick tests, so
                    // the next tap reverses this one.
                    tv_gz.setText(status.equals("1") ? "已关注" : "关注");
                } else {
                    // On a non-200 code the label is left unchanged and the server's message is
                    // shown.
                    ToastUtil.showToast(getContext(), response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps ticks from writing to this fragment's views after it is
        // destroyed.
        exitCountDown();
        // Balances the registerReceiver call made in initView.
        getActivity().unregisterReceiver(receiver);
    }
}
