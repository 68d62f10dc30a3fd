/*
 * Shows one product's detail screen: a banner pager with page dots, detail images, price and
 * capacity, the first evaluation, the chateau card, and a flash-sale countdown when one is
 * running. onCreate reads the intent extras (initView), starts the product, chateau and cart-count
 * requests (initData), then wires the clicks. The product response fills shared state that later
 * clicks read: capacity, newCapacity, popImgUrl, mTips and the tags on rl_collect and rl_jzdetail.
 * Clicks open popups, share, favourite or navigate. The buy popup passes a capacity entry to the
 * order screen or to rushTobuy, and the cart popup hands a size to addCart. stopClock cancels the
 * countdown on back, cart and destroy.
 */
package com.pelrolor.jzj.acivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.DrinkDetailJzGridViewAdapter;
import com.pelrolor.jzj.adapter.DrinkDetailListViewAdapter;
import com.pelrolor.jzj.adapter.PopwindowCapacityAdapter;
import com.pelrolor.jzj.adapter.ViewPagerDrinkDetailBannerAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.CarCountBean;
import com.pelrolor.jzj.bean.ChateauDetailBean;
import com.pelrolor.jzj.bean.ProDetailBean;
import com.pelrolor.jzj.bean.ShareProductBean;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.customview.ListViewForScrollView;
import com.pelrolor.jzj.entity.ActidProductid;
import com.pelrolor.jzj.entity.AddCartReq;
import com.pelrolor.jzj.entity.Imgs;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.pelrolor.jzj.util.NavigationBarUtil;
import com.pelrolor.jzj.util.ShareUtil;
import com.pelrolor.jzj.util.TimeUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 酒水/酒庄详情
 */
public class DrinkDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.viewpager_drinkdetail)
    ViewPager viewpager_drinkdetail;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.img_brand)
    SimpleDraweeView img_brand;
    @BindView(R.id.tv_all_evaluate)
    TextView tv_all_evaluate;
    @BindView(R.id.img_jz)
    SimpleDraweeView img_jz;
    @BindView(R.id.tv_jz_name)
    TextView tv_jz_name;
    @BindView(R.id.tv_jz_sale)
    TextView tv_jz_sale;
    @BindView(R.id.listview_img)
    ListViewForScrollView listview_img;
    @BindView(R.id.girdview_drinkdetailjz)
    GridViewForScrollView girdview_drinkdetailjz;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_xsgbuy)
    TextView tv_xsgbuy;
    @BindView(R.id.tv_h)
    TextView tv_h;
    @BindView(R.id.tv_m)
    TextView tv_m;
    @BindView(R.id.tv_s)
    TextView tv_s;
    @BindView(R.id.rl_evaluate)
    RelativeLayout rl_evaluate;
    @BindView(R.id.rl_jzdetail)
    RelativeLayout rl_jzdetail;
    @BindView(R.id.rl_collect)
    RelativeLayout rl_collect;
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.rl_kf)
    RelativeLayout rl_kf;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.rl_bottom_xsg)
    RelativeLayout rl_bottom_xsg;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_hd_price)
    TextView tv_hd_price;
    @BindView(R.id.tv_evaluate_count)
    TextView tv_evaluate_count;
    @BindView(R.id.tv_vipname)
    TextView tv_vipname;
    @BindView(R.id.img_vip)
    SimpleDraweeView img_vip;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_carcount)
    TextView tv_carcount;
    @BindView(R.id.tv_add_buycar)
    TextView tv_add_buycar;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.ll_evaluate)
    LinearLayout ll_evaluate;
    @BindView(R.id.img_kjsp)
    SimpleDraweeView img_kjsp;
    /**
     * Activity id from the intent. It goes into the product request, addCart, rushTobuy and the
     * order extras; in showPopWindow's size click, an empty value picks the regular capacity list.
     */
    String actId = "";
    /**
     * Intent extra holding the flash sale's remaining seconds as a decimal string. Any non-empty
     * value switches the bottom bar to the flash-sale bar.
     */
    String flag = "";
    String productId = "";
    String chateauId = "";
    /**
     * JSON array text of price/content objects for the regular capacities, taken from the product
     * response. The popups parse it when newCapacity is empty.
     */
    String capacity = "";
    /**
     * JSON array text of the activity capacities. When it is non-empty it replaces capacity in
     * both popups and in the activity price line.
     */
    String newCapacity = "";
    Intent intent;
    private int count = 0;
    // 轮播当前页下标
    int currentIndex = 0;
    /**
     * Number of banner images (type "0"), set by proDetail. countDownTime wraps the page index
     * once it reaches this value.
     */
    int countIndex;
    /**
     * Relative image path that gets appended to the static host for the popup image and the share
     * thumbnail. It stays empty until proDetail succeeds.
     */
    String popImgUrl = "";
    private Timer timer = new Timer();
    private Timer timerXsg = new Timer();
    /**
     * Banner auto-scroll task created by countDownTime and cancelled in stopClock.
     */
    TimerTask timerTask;
    TimerTask timerXsgTask;
    /**
     * Handle for the Rx countdown. The tick callback unsubscribes it itself when time reaches 0.
     */
    Subscription timerSubscription;
    /**
     * Capacity content value. proDetail sets it for the spec line, and the add-cart popup
     * overwrites it with the chosen size that is sent to addCart.
     */
    String content = "";
    private IWXAPI api;
    CountDownTimer countDownTimer;
    /**
     * Remaining flash-sale seconds parsed from flag. Each tick of either countdown lowers it by
     * one before it is formatted.
     */
    int time = 0;
    /**
     * Lets countDown show ll_countdown on the first tick only.
     */
    boolean isCountDown=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_detail);
        // Binding must happen before initView, because initView already writes to bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
        // The WeChat API object is only created here, after the data requests start; wxshare
        // relies on it being registered.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected void initView() {
        actId = getIntent().getStringExtra("actId");
        flag = getIntent().getStringExtra("flag");
        productId = getIntent().getStringExtra("productId");
        chateauId = getIntent().getStringExtra("chateauId");
        // A non-empty flag must be numeric, or parseInt throws NumberFormatException here. With
        // flag "90" the countdown starts at 90 seconds and the flash-sale bar replaces the normal
        // buy bar.
        if (flag != null && !flag.equals("")) {
            time=Integer.parseInt(flag);
                countDownXsgTime();
            rl_bottom_xsg.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rx-based countdown that ticks once a second, first after one second. timerSubscription is
     * therefore assigned before the first tick can unsubscribe it. It hides the flash-sale bar at
     * zero.
     */
    private void countDown() {
        rl_bottom_xsg.setVisibility(View.VISIBLE);

        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (time == 0) {
                    rl_bottom_xsg.setVisibility(View.GONE);
                    timerSubscription.unsubscribe();
                } else {
                    time--;
                    // TimeUtil output is split on commas, and three parts are read, so the string
                    // needs at least two commas.
                    String[] times = TimeUtil.getTimeHour(time).split(",");
                    tv_h.setText(times[0]);
                    tv_m.setText(times[1]);
                    tv_s.setText(times[2]);
                    if(isCountDown){
                        ll_countdown.setVisibility(View.VISIBLE);
                        isCountDown=false;
                    }
                }
            }
        }, new Action1<Throwable>() {
            // An empty error action swallows timer errors; RxJava 1 would otherwise raise
            // OnErrorNotImplementedException.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Runs for time × 1000 ms and ticks every 1000 ms; flag "90" gives 90000 ms and about 90
     * ticks. Each tick lowers time by one and writes the hour, minute and second parts from
     * TimeUtil; millisUntilFinished is not used.
     */
    public void countDownXsgTime() {
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                time--;
                String[] times = TimeUtil.getTimeHour(time).split(",");
                tv_h.setText(times[0]);
                tv_m.setText(times[1]);
                tv_s.setText(times[2]);
            }

            @Override
            public void onFinish() {

                // The sale is over when the timer finishes, even if a late tick (the phone asleep
                // or busy) was skipped and left `time` above 0.
                rl_bottom_xsg.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void initData() {
        // The three requests are independent and their callbacks may arrive in any order; each one
        // fills only its own views.
        proDetail();
        chateauDetail();
        getCartCount();
        // The nested list and grid are made non-focusable so they do not take focus and scroll the
        // ScrollView down, and the ScrollView is then moved back to the top.
        listview_img.setFocusable(false);
        girdview_drinkdetailjz.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
    }

    public void share(String url, String apkImg) {
        // The chateau id comes from `rl_jzdetail`'s tag, which is set only when the
        // `chateauDetail` response arrives. Before that response, or after it failed, the id this
        // screen was opened with is sent.
        String uri = "?apkPath=" + apkImg + "&productId=" + productId + "&chateauId=" + (rl_jzdetail.getTag() != null ? rl_jzdetail.getTag().toString() : chateauId);
        // popImgUrl and tv_name are filled by proDetail, so a share sent before that response has
        // no image path after the host. The same url + uri string is passed for two parameters.
        ShareUtil.showShareDetail(this, "https://static.wineshop.example/" + popImgUrl, tv_name.getText().toString(), url + uri, "", url + uri);
    }

    /**
     * 产品详情
     */
    public void proDetail() {
        // The body carries actId and productId as JSON.
        ActidProductid actidProductid = new ActidProductid();
        actidProductid.setActId(actId);
        actidProductid.setProductId(productId);
        Gson gson = new Gson();
        String json = gson.toJson(actidProductid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        _apiManager.getService().proDetail(body).enqueue(new Callback<ProDetailBean>() {
            @Override
            public void onResponse(Call<ProDetailBean> call, Response<ProDetailBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // All product-dependent views are filled only when the product has at
                        // least one image: banner, favourite state, detail list, prices, spec line
                        // and logos. Without images, only the evaluation block below is updated.
                        if (response.body().getData().getProduct() != null && response.body().getData().getProduct().getImgs().size() > 0) {
                            List<Imgs> imgsList = new ArrayList<>();
                            List<Imgs> typeList = new ArrayList<>();
                            ViewPagerDrinkDetailBannerAdapter viewPagerDrinkDetailBannerAdapter = null;
                            for (int i = 0; i < response.body().getData().getProduct().getImgs().size(); i++) {
                                // Images typed "0" go to the banner pager; every other type goes
                                // to the vertical detail list.
                                if ("0".equals(response.body().getData().getProduct().getImgs().get(i).getType())) {
                                    imgsList.add(response.body().getData().getProduct().getImgs().get(i));
                                } else {
                                    typeList.add(response.body().getData().getProduct().getImgs().get(i));
                                }
                            }
                            // A null or "-1" collectType shows the product as not favourited; any
                            // other value shows it as favourited.
                            if (response.body().getData().getCollectType() != null && !response.body().getData().getCollectType().equals("-1")) {
                                img_collect.setImageResource(R.mipmap.ic_collect_h);
                            } else {
                                img_collect.setImageResource(R.mipmap.ic_collect_n);
                            }
                            // The raw collectType is stored as the tag that onClick cycles
                            // through. A null tag makes the next tap send "1".
                            rl_collect.setTag(response.body().getData().getCollectType());
                            viewPagerDrinkDetailBannerAdapter = new ViewPagerDrinkDetailBannerAdapter(DrinkDetailActivity.this, imgsList);
                            viewpager_drinkdetail.setAdapter(viewPagerDrinkDetailBannerAdapter);
                            if (viewGroup != null) {
                                viewGroup.removeAllViews();
                            }
                            // One dot per banner image, index-aligned with the pager pages;
                            // onPageSelected highlights mTips[position]. The dots are rebuilt on
                            // each response after viewGroup is cleared.
                            mTips = new ImageView[imgsList.size()];
                            for (int i = 0; i < mTips.length; i++) {
                                ImageView imageView = new ImageView(DrinkDetailActivity.this);
                                LinearLayout.LayoutParams tipParam = new LinearLayout.LayoutParams(10, 10);
                                imageView.setLayoutParams(tipParam);
                                mTips[i] = imageView;
                                if (i == 0) {
                                    imageView.setBackgroundResource(R.mipmap.sort_circle_shape_h);
                                } else {
                                    imageView.setBackgroundResource(R.mipmap.sort_circle_shape_n);
                                }
                                //对小圆点重新布局
                                LinearLayout.LayoutParams gravityParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                viewGroup.addView(imageView, gravityParams);
                            }
                            // A product without banner images has its first other image in the popups and the share.
                            popImgUrl = (imgsList.size() > 0 ? imgsList : typeList).get(0).getImg();
                            // With 3 banner images countIndex is 3, which the auto-scroll uses as
                            // its wrap point.
                            countIndex = imgsList.size();
                            listview_img.setAdapter(new DrinkDetailListViewAdapter(DrinkDetailActivity.this, typeList));
                            // The list sits inside a ScrollView, so its height is set to the sum
                            // of its item heights so that all items show.
                            setListViewHeight(listview_img);
                            tv_name.setText(response.body().getData().getProduct().getName());
                            newCapacity = response.body().getData().getProduct().getNewCapacity();
                            capacity = response.body().getData().getProduct().getCapacity();
                            // With activity capacities present, the spec line's content comes from
                            // newCapacity and the activity price line is shown; the regular price
                            // line below always reads capacity.
                            if (newCapacity != null && !newCapacity.equals("")) {
                                content = JsonUtil.getValue(newCapacity, "content");
                                tv_hd_price.setVisibility(View.VISIBLE);
                                tv_hd_price.setText("活动价" + "  ¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(newCapacity, "price")));
                            } else {
                                tv_hd_price.setVisibility(View.GONE);
                                capacity = response.body().getData().getProduct().getCapacity();
                                content = JsonUtil.getValue(capacity, "content");
                            }
                            // JsonUtil reads the "price" key from the capacity JSON text, and
                            // BigDecimalUtil formats it for display after the yen sign.
                            tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(JsonUtil.getValue(capacity, "price")));
                            // The spec line concatenates the fields as received; a null field
                            // appears as the text "null", and "ml" is appended to content.
                            tv_product.setText("产地:" + response.body().getData().getProduct().getCountryName() + "  酒精含量:" + response.body().getData().getProduct().getAlcohol() + "%  口味类型:" + response.body().getData().getProduct().getFlavor() + "  含量:" + content + "ml");
                            img_brand.setImageURI("https://static.wineshop.example/" + response.body().getData().getProduct().getCountryLogo());
                            GlideUtil.showImage(DrinkDetailActivity.this, "https://static.wineshop.example/" + response.body().getData().getProduct().getChateauLogo(), img_kjsp);
                            tv_brand.setText(response.body().getData().getProduct().getCountryName() + "品牌");
                        }
                        // Only the first evaluation is shown: its avatar, name and remark, with
                        // the remark rendered from HTML. The header shows the total from the
                        // response; with no evaluations all three evaluation views are hidden.
                        if (response.body().getData().getEvaluateList() != null && response.body().getData().getEvaluateList().size() > 0) {
                            img_vip.setImageURI("https://static.wineshop.example/" + response.body().getData().getEvaluateList().get(0).getVipLogo());
                            tv_vipname.setText(response.body().getData().getEvaluateList().get(0).getVipName());
                            if (response.body().getData().getEvaluateList().get(0).getRemark() != null) {
                                tv_content.setText(Html.fromHtml(response.body().getData().getEvaluateList().get(0).getRemark()));
                            }
                            tv_evaluate_count.setText("商品评价（" + response.body().getData().getEvaluateTotal() + ")");
                        } else {
                            rl_evaluate.setVisibility(View.GONE);
                            ll_evaluate.setVisibility(View.GONE);
                            tv_content.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProDetailBean> call, Throwable t) {
                // Failures are only logged. A response with a code other than 200 is also dropped
                // without a message, so the views keep their layout defaults.
                Log.i("DrinkDetail", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * Auto-scrolls the banner 3 s after the call and then every 2 s, on the UI thread. With
     * countIndex 3 it requests items 0, 1, 2, 3, then 0 again, because the index resets only after
     * reaching countIndex.
     */
    public void countDownTime() {
        stopClock();
        // stopClock runs first, so a second call does not leave an older task scheduled beside the
        // new one.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        viewpager_drinkdetail.setCurrentItem(currentIndex);
                        if (currentIndex >= countIndex) {
                            currentIndex = 0;
                        } else {
                            currentIndex++;
                        }
                    }
                });

            }
        };
        timer.schedule(timerTask, 3000, 2000);
    }

    /**
     * Cancels the banner task and the flash-sale CountDownTimer; back, the cart button and
     * onDestroy all call it. When TimerTask.cancel() returns false, meaning the task had no
     * pending run, the Timer itself is cancelled, and after that it rejects new tasks.
     */
    private void stopClock() {
        if (timerTask != null) {
            if (!timerTask.cancel()) {
                timerTask.cancel();
                timer.cancel();
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    /**
     * 酒庄详情
     */
    public void chateauDetail() {
        // Only chateauId is set in the body; the other ActidProductid fields are left unset.
        ActidProductid actidProductid = new ActidProductid();
        actidProductid.setChateauId(chateauId);
        Gson gson = new Gson();
        String json = gson.toJson(actidProductid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        _apiManager.getService().chateauDetail(body).enqueue(new Callback<ChateauDetailBean>() {
            @Override
            public void onResponse(Call<ChateauDetailBean> call, Response<ChateauDetailBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // A non-null data object is expected to hold a chateau; logo, sale count,
                        // name and id are all read from it.
                        GlideUtil.showImage(DrinkDetailActivity.this, "https://static.wineshop.example/" + response.body().getData().getChateau().getLogo(), img_jz);
                        // A null product count is shown as 0 items on sale.
                        if (response.body().getData().getChateau().getProCount() != null) {
                            tv_jz_sale.setText("在售商品  " + response.body().getData().getChateau().getProCount() + "件");
                        } else {
                            tv_jz_sale.setText("在售商品  " + 0 + "件");
                        }
                        tv_jz_name.setText(response.body().getData().getChateau().getName());
                        // The chateau id from the response is stored as the tag that share and the
                        // chateau click prefer over the intent's chateauId.
                        rl_jzdetail.setTag(response.body().getData().getChateau().getId());
                        if (response.body().getData().getChateauProList() != null) {
                            girdview_drinkdetailjz.setAdapter(new DrinkDetailJzGridViewAdapter(DrinkDetailActivity.this, response.body().getData().getChateauProList()));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChateauDetailBean> call, Throwable t) {
                Log.i("DrinkDetail", String.valueOf(t.getMessage()));

            }
        });

    }

    /**
     * 收藏
     */
    public void collect(final String status) {
        // The member id stays empty for a guest; onClick only calls this after a login check.
        String vip = "";
        if (_mApplication.getUserInfo().isLogin()) {
            vip = _mApplication.getUserInfo().getVip().getId();
        }
        // status is "1" to add the favourite and "-1" to remove it, as chosen by onClick from
        // rl_collect's tag.
        Call<BaseBean> call = _apiManager.getService().collect(productId, status, vip);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The icon follows the requested status only after a 200 response; otherwise
                    // it keeps its previous state.
                    if (status.equals("-1")) {
                        img_collect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_collect_n));
                    } else {
                        img_collect.setImageDrawable(getResources().getDrawable(R.mipmap.ic_collect_h));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("DrinkDetail", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * 分享
     */
    public void shareProduct() {
        // Fetches the share link and apk path from the server; share() is called only on a 200
        // response, and it builds the final URL.
        Call<ShareProductBean> call = _apiManager.getService().shareProduct();
        call.enqueue(new Callback<ShareProductBean>() {
            @Override
            public void onResponse(Call<ShareProductBean> call, Response<ShareProductBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    share(response.body().getData().getShareUrl(), response.body().getData().getApkPath());
                }
            }

            @Override
            public void onFailure(Call<ShareProductBean> call, Throwable t) {
                Log.i("DrinkDetail", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * 加入购物车
     */
    public void addCart(String count, String content) {
        // The request carries activity id, count and content (the size value without "ml"), with
        // productId, as a JSON body.
        AddCartReq addCartReq = new AddCartReq();
        addCartReq.setActivityId(actId);
        addCartReq.setCount(count);
        addCartReq.setContent(content);
        addCartReq.setProductId(productId);
        Gson gson = new Gson();
        String json = gson.toJson(addCartReq);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        _apiManager.getService().addCart(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // On success the cart badge is refreshed through getCartCount; on any other code
                // the server's message is shown as a toast.
                if (response.body().code == 200) {
                    getCartCount();
                    Toast.makeText(DrinkDetailActivity.this, "成功加入购物车", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DrinkDetailActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("DrinkDetail", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * Sizes a ListView nested in a ScrollView so it shows every row instead of scrolling itself.
     * Each row is built and measured with measure(0, 0), which uses an UNSPECIFIED spec in both
     * directions, and the row heights are summed.
     */
    public static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With rows of 100, 120 and 80 px and a 2 px divider, the height is 300 + (2 × 3 − 1) =
        // 305.
        params.height = totalHeight + (listView.getDividerHeight() * listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    protected void initListener() {
        tv_all_evaluate.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        tv_xsgbuy.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_add_buycar.setOnClickListener(this);
        rl_jzdetail.setOnClickListener(this);
        rl_collect.setOnClickListener(this);
        img_share.setOnClickListener(this);
        rl_car.setOnClickListener(this);
        rl_kf.setOnClickListener(this);
        girdview_drinkdetailjz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Only onPageSelected acts: it marks the dot at the selected position and clears the rest.
        viewpager_drinkdetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mTips.length; i++) {
                    //判断点所在位置
                    if (position == i) {
                        mTips[i].setBackgroundResource(R.mipmap.sort_circle_shape_h);
                    } else {
                        mTips[i].setBackgroundResource(R.mipmap.sort_circle_shape_n);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sharing waits on the shareProduct request; share() runs from its callback.
            case R.id.img_share:
                shareProduct();

                break;
            case R.id.tv_xsgbuy:
                // Buying, rush-buying, adding to cart and favouriting all need a logged-in user; a
                // guest is sent to LoginActivity, and the action is not resumed afterwards.
                if (_mApplication.getUserInfo().isLogin()) {
                    showPopWindow(v, "xsg");
                } else {
                    startActivity(new Intent(DrinkDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.rl_kf:
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:00000000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.rl_jzdetail:
                this.intent = new Intent(DrinkDetailActivity.this, DrinkManorActivity.class);
                // The extra key is spelled "chateuaId". The receiving screen must read exactly
                // this key. The tag is only non-null once the chateau detail has loaded; until
                // then the id this screen was opened with is passed.
                this.intent.putExtra("chateuaId", rl_jzdetail.getTag() != null ? rl_jzdetail.getTag().toString() : chateauId);
                startActivity(this.intent);
                break;
            case R.id.rl_collect:
                if (_mApplication.getUserInfo().isLogin()) {
                    // The tag starts from collectType and cycles "1" → "-1" → "1"; it is set before
                    // the request completes, whatever the response turns out to be. "1" adds the
                    // product to favourites and "-1" removes it.
                    if (rl_collect.getTag() == null) {
                        collect("1");
                        rl_collect.setTag("1");
                    } else if (rl_collect.getTag().toString().equals("1")) {
                        collect("-1");
                        rl_collect.setTag("-1");
                    } else if (rl_collect.getTag().toString().equals("-1")) {
                        rl_collect.setTag("1");
                        collect("1");
                    }
                } else {
                    startActivity(new Intent(DrinkDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.rl_car:
                // The task is stopped and this screen finished before MainActivity is brought
                // forward. CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes the
                // activities above it, and the int extra "flag" 4 is passed to it.
                stopClock();
                finish();
                Intent mainIntent = new Intent(DrinkDetailActivity.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mainIntent.putExtra("flag", 4);
                startActivity(mainIntent);
                break;
            case R.id.rl_back:
                stopClock();
                finish();
                break;
            case R.id.tv_add_buycar:
                if (_mApplication.getUserInfo().isLogin()) {
                    showPopWindowAddCar(v);
                } else {
                    startActivity(new Intent(DrinkDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_all_evaluate:
                // The evaluation list screen receives only productId.
                this.intent = new Intent(DrinkDetailActivity.this, DrinkDetailEvaluateListActivity.class);
                this.intent.putExtra("productId", productId);
                startActivity(this.intent);
                break;
            case R.id.tv_buy:
                if (_mApplication.getUserInfo().isLogin()) {
                    showPopWindow(v, "buy");
                } else {
                    startActivity(new Intent(DrinkDetailActivity.this, LoginActivity.class));
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity first; stopClock still runs afterwards, and onDestroy calls
        // it again.
        super.onBackPressed();
        stopClock();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopClock();

    }


    /**
     * Page-dot views built by proDetail, one per banner page. The array stays null until the first
     * product response with images.
     */
    private ImageView[] mTips = null;

    /**
     * Sends a fixed webpage link with a fixed title, description and thumbnail to a WeChat chat
     * (WXSceneSession) through the api registered in onCreate.
     */
    public void wxshare() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://download.example/sample.apk";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "网页标题 ";
        msg.description = "网页描述";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_alipay);
        // The resource bitmap is recycled once its PNG bytes are produced, so it cannot be drawn
        // afterwards.
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Gives each request a unique transaction string, e.g. "webpage" followed by the current
        // milliseconds; a null type yields the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG, where the quality value 100 has no effect because PNG is
     * lossless. When needRecycle is true the caller's bitmap is released, after compressing and
     * before the bytes are read from the stream.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Buy popup shared by the normal buy ("buy") and flash-sale ("xsg") paths. The popup's size
     * grid and price list come from newCapacity when it is set, otherwise from the capacity field.
     * The local list named capacity shadows that field, so the field is reached through
     * DrinkDetailActivity.this.capacity.
     */
    public void showPopWindow(View parent, final String type) {
        final List<String> price = new ArrayList<>();
        final JSONArray jsonArray;
        final List<String> capacity = new ArrayList<>();
        try {
            capacity.clear();
            price.clear();
            if (newCapacity != null && !newCapacity.equals("")) {
                jsonArray = new JSONArray(newCapacity);
            } else {
                jsonArray = new JSONArray(DrinkDetailActivity.this.capacity);
            }
            // Builds two parallel lists: price holds the raw price and capacity holds "content" +
            // "ml" per entry. A JSONException stops the loop and leaves the lists as far as they
            // got, and the popup still opens.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                price.add(jsonObject.getString("price"));
                capacity.add(jsonObject.getString("content") + "ml");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_drinkdetail_buy, null, false);
        final GridViewForScrollView gridview_capacity = view.findViewById(R.id.gridview_capacity);
        final TextView tv_order_price = view.findViewById(R.id.tv_order_price);
        TextView tv_reduce = view.findViewById(R.id.tv_reduce);
        SimpleDraweeView img = view.findViewById(R.id.img);
        final TextView tv_count = view.findViewById(R.id.tv_count);
        TextView tv_add = view.findViewById(R.id.tv_add);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        img.setImageURI("https://static.wineshop.example/" + popImgUrl);
        // The quantity stepper reads its number back from tv_count's text, so that text must stay
        // an integer; the minus button stops at 1.
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(tv_count.getText().toString());
                if (count > 1) {
                    count--;
                    tv_count.setText(count + "");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(tv_count.getText().toString());
                count++;
                tv_count.setText(count + "");
            }
        });
        // The first size is preselected: its price is displayed, and its JSON entry is stored as
        // the tag that btn_ok sends on.
        if (price.size() > 0) {
            tv_order_price.setText("¥ " + BigDecimalUtil.ConvertNumber(price.get(0)));
        } else {
            tv_order_price.setText("¥ ");
        }
        if (newCapacity != null && !newCapacity.equals("")) {
            tv_order_price.setTag(JsonUtil.getValue(newCapacity, 0));
        } else {
            tv_order_price.setTag(JsonUtil.getValue(DrinkDetailActivity.this.capacity, 0));
        }

        final PopwindowCapacityAdapter popwindowAdapter = new PopwindowCapacityAdapter(DrinkDetailActivity.this, capacity);
        gridview_capacity.setAdapter(popwindowAdapter);
        gridview_capacity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_order_price.setText("¥ " + BigDecimalUtil.ConvertNumber(price.get(position)));
                if (actId.equals("")) {
                    tv_order_price.setTag(JsonUtil.getValue(DrinkDetailActivity.this.capacity, position));
                } else {
                    tv_order_price.setTag(JsonUtil.getValue(newCapacity, position));

                }
                popwindowAdapter.changeState(position);
            }
        });
        // The popup is focusable and dismisses on outside touches. The background drawable lets
        // those touches reach the dismiss logic on older Android versions, and with clipping off
        // it may extend past the screen edge.
        final PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        // Every way of closing the popup restores the window's full opacity here.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rush-buy first asks the server through rushTobuy, and the order screen opens
                // only on success; a normal buy goes straight to BuyOrderActivity. Both paths pass
                // the tag's capacity entry and an empty cartIds.
                if (type.equals("xsg")) {
                    rushTobuy(tv_count.getText().toString(), tv_order_price.getTag().toString());
                } else {
                    Intent intent = new Intent(DrinkDetailActivity.this, BuyOrderActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("actId", actId);
                    intent.putExtra("count", tv_count.getText().toString());
                    intent.putExtra("cartIds", "");
                    intent.putExtra("capacity", tv_order_price.getTag().toString());
                    startActivity(intent);
                }
                pop.dismiss();
            }
        });
        // Shown at the bottom, lifted by the navigation bar height so the bar does not cover it,
        // while the rest of the window dims to 0.6.
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, NavigationBarUtil.getNavigationBarHeight(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * Add-to-cart popup. Unlike the buy popup, it tracks the chosen size as the raw content value
     * in the content field, which btn_ok sends to addCart.
     */
    public void showPopWindowAddCar(View parent) {
        final JSONArray jsonArray;
        final List<String> price = new ArrayList<>();
        final List<String> capacity = new ArrayList<>();
        final List<String> sizelist = new ArrayList<>();
        try {
            capacity.clear();
            price.clear();
            if (newCapacity != null && !newCapacity.equals("")) {
                jsonArray = new JSONArray(newCapacity);
            } else {
                jsonArray = new JSONArray(DrinkDetailActivity.this.capacity);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                price.add(jsonObject.getString("price"));
                capacity.add(jsonObject.getString("content") + "ml");
                sizelist.add(jsonObject.getString("content"));

            }
            // The first size becomes the default content. A product with exactly one size is added
            // with count "1" at once, and no popup is shown.
            content = sizelist.get(0);
            if (sizelist.size() == 1) {
                addCart("1", content);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_drinkdetail_buy, null, false);
        final GridViewForScrollView gridview_capacity = view.findViewById(R.id.gridview_capacity);
        final TextView tv_order_price = view.findViewById(R.id.tv_order_price);
        TextView tv_reduce = view.findViewById(R.id.tv_reduce);
        SimpleDraweeView img = view.findViewById(R.id.img);
        final TextView tv_count = view.findViewById(R.id.tv_count);
        TextView tv_add = view.findViewById(R.id.tv_add);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        img.setImageURI("https://static.wineshop.example/" + popImgUrl);
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(tv_count.getText().toString());
                if (count > 1) {
                    count--;
                    tv_count.setText(count + "");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(tv_count.getText().toString());
                count++;
                tv_count.setText(count + "");
            }
        });
        if (price.size() > 0) {
            tv_order_price.setText("¥ " + BigDecimalUtil.ConvertNumber(price.get(0)));
            // Here the tag is the index string "0", not a JSON entry; the confirm button does not
            // read it.
            tv_order_price.setTag("0");
        } else {
            tv_order_price.setText("¥ ");
        }
        final PopwindowCapacityAdapter popwindowAdapter = new PopwindowCapacityAdapter(DrinkDetailActivity.this, capacity);
        gridview_capacity.setAdapter(popwindowAdapter);
        gridview_capacity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_order_price.setText("¥ " + BigDecimalUtil.ConvertNumber(price.get(position)));
                // Choosing a size overwrites the shared content field, which btn_ok then sends;
                // the spec text shown by proDetail is not rebuilt.
                content = sizelist.get(position);
                popwindowAdapter.changeState(position);
            }
        });
        final PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity comes from the stepper's text and the size from the content field
                // at the moment of the tap.
                addCart(tv_count.getText().toString(), content);
                pop.dismiss();
            }
        });
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, NavigationBarUtil.getNavigationBarHeight(this));
        // This popup dims the window to 0.8, compared with 0.6 for the buy popup.
        setBackgroundAlpha(0.8f);
    }

    /**
     * Sets the alpha of this activity's whole window; the popups dim it while open and their
     * dismiss listeners reset it to 1.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 获取购物车数量
     */
    public void getCartCount() {
        Call<CarCountBean> call = _apiManager.getService().getCartCount();
        call.enqueue(new Callback<CarCountBean>() {
            @Override
            public void onResponse(Call<CarCountBean> call, Response<CarCountBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The cart count arrives as a string and is shown unchanged; a null or empty
                    // value leaves the badge's previous text.
                    if (response.body().getData() != null && !response.body().getData().equals("")) {
                        tv_carcount.setText(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<CarCountBean> call, Throwable t) {
                Log.i("DrinkDetail", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Returns true as soon as an installed package has exactly the name in the literal, and false
     * when the list is null or no match is found. On Android 11 and later the list holds only the
     * packages visible to this app.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 抢购
     */
    public void rushTobuy(final String count, final String capacity) {
        // The server receives only activity id, product id and count; the chosen capacity is not
        // sent and only goes on to the order screen.
        Call<BaseBean> call = _apiManager.getService().rushTobuy(actId, productId, count);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // On success the order screen gets the same extras as the normal buy path;
                // otherwise the server's message is shown and the user stays here.
                if (response.body().code == 200) {
                    Intent intent = new Intent(DrinkDetailActivity.this, BuyOrderActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("actId", actId);
                    intent.putExtra("count", count);
                    intent.putExtra("cartIds", "");
                    intent.putExtra("capacity", capacity);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(DrinkDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("DrinkDetail", String.valueOf(t.getMessage()));
            }
        });
    }

}
