/*
 * Shows a product detail screen. The ids arrive as intent extras, and then two independent network
 * requests fill the screen: the product request fills the banner images with their indicator dots,
 * the description, the logo and the collect state, and the chateau request fills the chateau logo,
 * name and item count. Click handling reads the state those responses leave in fields and view
 * tags. The product object gates sharing and buying, and the tags on the like, collect and chateau
 * views decide which request a tap sends and which chateau id is passed on. Buying opens a bottom
 * popup built from the product's capacity JSON, where a size and a quantity are picked before the
 * order screen starts. The two responses can arrive in either order.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.PopwindowCapacityAdapter;
import com.pelrolor.jzj.adapter.ViewPagerDrinkDetailBannerAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ChateauDetailBean;
import com.pelrolor.jzj.bean.ShareProductBean;
import com.pelrolor.jzj.bean.YhhProductDetailBean;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.entity.ActPros;
import com.pelrolor.jzj.entity.ActidProductid;
import com.pelrolor.jzj.entity.YhhProDetail;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.JsonUtil;
import com.pelrolor.jzj.util.NavigationBarUtil;
import com.pelrolor.jzj.util.ShareUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the single click listener for the eight controls registered in initListener, and
 * onClick dispatches on the view id.
 */
public class YhhDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewpager_drinkdetail)
    ViewPager viewpager_drinkdetail;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img_jz)
    SimpleDraweeView img_jz;
    @BindView(R.id.tv_jz_name)
    TextView tv_jz_name;
    @BindView(R.id.tv_jz_sale)
    TextView tv_jz_sale;
    @BindView(R.id.rl_jzdetail)
    RelativeLayout rl_jzdetail;
    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_like)
    RelativeLayout rl_like;
    @BindView(R.id.rl_pl)
    RelativeLayout rl_pl;
    @BindView(R.id.rl_collect)
    RelativeLayout rl_collect;
    @BindView(R.id.img_like)
    ImageView img_like;
    @BindView(R.id.img_collect)
    ImageView img_collect;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.btn_buy)
    Button btn_buy;
    @BindView(R.id.img_logo)
    SimpleDraweeView img_logo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    String product = "";
    Intent intent;
    /**
     * Holds one indicator dot per banner image and is rebuilt on each product response, so dot i
     * is highlighted when page i is selected. It is null until the first product response arrives.
     */
    private ImageView[] mTips = null;
    /**
     * Set only by a successful product response and null before that, which is what the share
     * click checks.
     */
    YhhProDetail yhhProDetail;
    /**
     * initView replaces the "" initializers, and getStringExtra returns null for an absent extra.
     * vipId stays "" unless someProDetail finds a logged-in user.
     */
    String actId = "", productId = "", vipId = "", chateauId = "";
    /**
     * Refers to the same object as yhhProDetail, typed as ActPros. showPopWindow reads capacities,
     * the logo and ids from it.
     */
    ActPros actPros;

    /**
     * Order matters here: views must be bound before initData and initListener touch them, and
     * initView must read the extras before initData sends requests with them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhh_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        productId = getIntent().getStringExtra("productId");
        actId = getIntent().getStringExtra("actId");
        chateauId = getIntent().getStringExtra("chateauId");
    }

    @Override
    protected void initData() {
        // Both requests are only enqueued here, and Retrofit runs their callbacks later on the
        // main thread, in either order. The scroll to the top runs now, before any response has
        // filled the views.
        someProDetail();
        chateauDetail();
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Requests the product detail with actId, productId and the vip id of a logged-in user (an
     * empty string otherwise), then fills the product views and rebuilds the banner indicator.
     */
    public void someProDetail() {
        if (_mApplication.getUserInfo().isLogin()) {
            vipId = _mApplication.getUserInfo().getVip().getId();
        }
        _apiManager.getService().someProDetail(actId, productId, vipId).enqueue(new Callback<YhhProductDetailBean>() {
            @Override
            public void onResponse(Call<YhhProductDetailBean> call, Response<YhhProductDetailBean> response) {
                // Retrofit leaves the body null for an unsuccessful HTTP status. In that case the
                // network error toast shows and nothing else changes.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Any code other than 200 shows the server's message as a toast instead.
                if (response.body().code == 200) {
                    // A null or empty image name hides the logo view instead of loading a URL
                    // built from the media host prefix.
                    if (response.body().getData().getProduct().getImg() != null && !response.body().getData().getProduct().getImg().equals(""))
                        GlideUtil.showImage(YhhDetailActivity.this, "https://media.example/" + response.body().getData().getProduct().getImg(), img_logo);
                    else
                        img_logo.setVisibility(View.GONE);
                    yhhProDetail = response.body().getData().getProduct();
                    actPros = yhhProDetail;
                    tv_content.setText(response.body().getData().getProduct().getRemark());
                    // The collect tag mirrors the server's collect type. "-1" means not collected
                    // and shows the plain icon, and any other non-null value shows the highlighted
                    // one. A null type leaves the icon as it is, and a later tap then sends "1".
                    rl_collect.setTag(response.body().getData().getCollectType());
                    if (response.body().getData().getCollectType() != null)
                        if (response.body().getData().getCollectType().equals("-1"))
                            img_collect.setImageResource(R.mipmap.ic_yhh_detail_coll);
                        else
                            img_collect.setImageResource(R.mipmap.ic_collect_h);
                    viewpager_drinkdetail.setAdapter(new ViewPagerDrinkDetailBannerAdapter(YhhDetailActivity.this, response.body().getData().getProduct().getImgs()));
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                    // The dot array is sized to the image list: 3 images give 3 dots, with dot 0
                    // highlighted. Removing the old children first keeps dots from an earlier
                    // response from piling up.
                    mTips = new ImageView[response.body().getData().getProduct().getImgs().size()];
                    for (int i = 0; i < mTips.length; i++) {
                        ImageView imageView = new ImageView(YhhDetailActivity.this);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
                        imageView.setLayoutParams(layoutParams);
                        mTips[i] = imageView;
                        if (i == 0) {
                            imageView.setBackgroundResource(R.mipmap.sort_circle_shape_h);
                        } else {
                            imageView.setBackgroundResource(R.mipmap.sort_circle_shape_n);
                        }
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        viewGroup.addView(imageView, params);
                    }
                } else
                    ToastUtil.showToast(YhhDetailActivity.this, response.body().message);
            }

            @Override
            public void onFailure(Call<YhhProductDetailBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Posts productId and chateauId as a JSON body (a serialized ActidProductid) and fills the
     * chateau header. No login state is read.
     */
    public void chateauDetail() {
        ActidProductid actidProductid = new ActidProductid();
        actidProductid.setProductId(productId);
        actidProductid.setChateauId(chateauId);
        String json = new Gson().toJson(actidProductid);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        _apiManager.getService().chateauDetail(requestBody).enqueue(new Callback<ChateauDetailBean>() {
            @Override
            public void onResponse(Call<ChateauDetailBean> call, Response<ChateauDetailBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // A 200 response with no data leaves the header untouched and the tag null, so
                    // the chateauId extra stays in use.
                    if (response.body().getData() == null)
                        return;
                    img_jz.setImageURI("https://media.example/" + response.body().getData().getChateau().getLogo());
                    // For a count of 12 the label reads "在售商品  12件".
                    tv_jz_sale.setText("在售商品  " + response.body().getData().getChateau().getProCount() + "件");
                    tv_jz_name.setText(response.body().getData().getChateau().getName());
                    // The chateau click and share() read this tag; before this response they use
                    // the chateauId extra.
                    rl_jzdetail.setTag(response.body().getData().getChateau().getId());
                }
            }

            @Override
            public void onFailure(Call<ChateauDetailBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initListener() {
        rl_jzdetail.setOnClickListener(this);
        tv_gz.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_like.setOnClickListener(this);
        rl_pl.setOnClickListener(this);
        rl_collect.setOnClickListener(this);
        img_share.setOnClickListener(this);
        btn_buy.setOnClickListener(this);
        viewpager_drinkdetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For position 2 of 4 dots, dot 2 gets the highlighted shape and dots 0, 1 and 3
                // get the normal one.
                for (int i = 0; i < mTips.length; i++) {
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
            case R.id.rl_jzdetail:
                intent = new Intent(this, DrinkManorActivity.class);
                // The extra key is spelled "chateuaId". The receiving activity must read this
                // exact key. Until the chateau response has set the tag, the id this screen was
                // opened with is passed.
                intent.putExtra("chateuaId", rl_jzdetail.getTag() != null ? rl_jzdetail.getTag().toString() : chateauId);
                startActivity(intent);
                break;
            case R.id.tv_gz: // 关注或取消关注
                // The label text is the follow state. "+关注" sends type "1" and switches to "已关注",
                // and any other text sends "-1" and switches back. The label changes right away,
                // without waiting for the response.
                if (tv_gz.getText().toString().equals("+关注")) {
                    jzfocus(chateauId, "1");
                    tv_gz.setText("已关注");
                } else {
                    jzfocus(chateauId, "-1");
                    tv_gz.setText("+关注");
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_like:
                // The tag holds the last type the server accepted: null or "" sends "1", "-1"
                // sends "1", and "1" (or any other value) sends "-1". Taps therefore alternate
                // only as far as the requests succeed.
                if (rl_like.getTag() == null || rl_like.getTag().equals(""))
                    like(productId, "1", rl_like);
                else {
                    if (rl_like.getTag().equals("-1"))
                        like(productId, "1", rl_like);
                    else
                        like(productId, "-1", rl_like);
                }
                break;
            case R.id.rl_pl:
                intent = new Intent(this, DrinkDetailEvaluateListActivity.class);
                intent.putExtra("productId", productId);
                startActivity(intent);
                break;
            case R.id.rl_collect:
                // Uses the same toggle rule as like, applied to the collect tag set by the product
                // response or by the last accepted collect request.
                if (rl_collect.getTag() == null || rl_collect.getTag().equals(""))
                    collect("1");
                else {
                    if (rl_collect.getTag().toString().equals("-1"))
                        collect("1");
                    else
                        collect("-1");
                }
                break;
            case R.id.img_share: // 分享
                // Sharing and buying need the product, which someProDetail's response brings.
                if (yhhProDetail != null)
                    shareProduct();
                break;
            case R.id.btn_buy: // 购买
                if (actPros != null)
                    showPopWindow(v);
                break;
        }
    }

    /*
     *关注或取消关注
     */
    public void jzfocus(String chateauId, String type) {
        // Sends the current user's vip id with the chateau id and the type. Only a null body is
        // reported, and the follow label that onClick set is not touched here.
        String id = _mApplication.getUserInfo().getVip().getId();
        ApiManager.getInstance().getService().jzfocus(chateauId, type, id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /*
     * 点赞
     */
    public void like(String productId, final String type, final RelativeLayout rl_like) {
        // The product id comes from the parameter and the activity id from the actId field. The
        // icon and the tag change only on a 200 response, so after a failed request the next tap
        // sends the same type again.
        ApiManager.getInstance().getService().like(actId, productId, type).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (type.equals("1")) img_like.setImageResource(R.mipmap.ic_yhh_xl_h);
                    else img_like.setImageResource(R.mipmap.ic_yhh_detail_xl);
                    rl_like.setTag(type);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /*
     *收藏
     */
    public void collect(final String type) {
        // An empty id is sent when no user is logged in.
        String id = "";
        if (_mApplication.getUserInfo().isLogin()) {
            id = _mApplication.getUserInfo().getVip().getId();
        }

        _apiManager.getService().collect(productId, type, id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // On 200 the icon follows the sent type ("-1" plain, "1" highlighted), and the
                    // tag stores that type for the next toggle.
                    if (type.equals("-1"))
                        img_collect.setImageResource(R.mipmap.ic_yhh_detail_coll);
                    else
                        img_collect.setImageResource(R.mipmap.ic_collect_h);
                    rl_collect.setTag(type);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /*
     *分享商品
     */
    public void shareProduct() {
        // Asks the server for the share page URL and the app download path, then builds the share
        // from them in share().
        _apiManager.getService().shareProduct().enqueue(new Callback<ShareProductBean>() {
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
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    public void share(String shareUrl, String apkPath) {
        // With shareUrl "S", apkPath "A", productId "7", a null tag and chateauId "3", the result
        // is "S?apkPath=A&productId=7&chateauId=3". The values are appended without URL encoding.
        String url = shareUrl + "?apkPath=" + apkPath + "&productId=" + productId + "&chateauId=" + (rl_jzdetail.getTag() != null ? rl_jzdetail.getTag().toString() : chateauId);
        // Needs the product response (yhhProDetail); the chateau id falls back to the chateauId
        // extra until the chateau response has set the tag.
        String img = "https://media.example/" + yhhProDetail.getImg();
        String title = yhhProDetail.getProName();
        ShareUtil.showShareDetail(this, img, title, url, "", url);
    }

    /**
     * Builds the buy popup. It parses the capacity JSON into parallel price and size lists, shows
     * the first price, wires up the quantity buttons and the size choice, and dims the window
     * while the popup is open. It needs actPros to be non-null, which onClick checks.
     */
    public void showPopWindow(View view) {
        JSONArray capacityArray = null;
        final List<String> capacityList = new ArrayList<>();
        final List<String> priceList = new ArrayList<>();
        try {
            capacityList.clear();
            priceList.clear();
            // When both strings are present, the new capacity is parsed second and wins.
            if (actPros.getCapacity() != null)
                capacityArray = new JSONArray(actPros.getCapacity());
            if (actPros.getNewCapacity() != null)
                capacityArray = new JSONArray(actPros.getNewCapacity());
            // If neither string is present, the no-spec toast shows and no popup opens.
            if (capacityArray == null) {
                ToastUtil.showToast(view.getContext(), "商品暂无规格");
                return;
            }
            // Each entry adds its price and its content with "ml" appended:
            // [{"price":"99","content":"750"}] gives the price "99" and the size "750ml". The
            // lists stay index-aligned, so a grid position picks its own price.
            for (int i = 0; i != capacityArray.length(); i++) {
                JSONObject childObject = capacityArray.getJSONObject(i);
                priceList.add(childObject.getString("price"));
                capacityList.add(childObject.getString("content") + "ml");
            }
        } catch (
                JSONException e) {
            // An entry missing "price" or "content" ends parsing here. The popup still opens with
            // the entries read before it.
            e.printStackTrace();
        }
        View pop1View = LayoutInflater.from(this).inflate(R.layout.popwindow_drinkdetail_buy, null, false);
        final GridViewForScrollView gridview_capacity = (GridViewForScrollView) pop1View.findViewById(R.id.gridview_capacity);
        final TextView tv_order_price = ((TextView) pop1View.findViewById(R.id.tv_order_price));
        final TextView tv_reduce = (TextView) pop1View.findViewById(R.id.tv_reduce);
        SimpleDraweeView img = (SimpleDraweeView) pop1View.findViewById(R.id.img);
        final TextView tv_count = (TextView) pop1View.findViewById(R.id.tv_count);
        TextView tv_add = (TextView) pop1View.findViewById(R.id.tv_add);
        Button btn_ok = (Button) pop1View.findViewById(R.id.btn_ok);
        img.setImageURI("https://media.example/" + actPros.getLogo());
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never goes below 1: "1" stays "1" and "3" becomes "2".
                int count = Integer.parseInt(tv_count.getText().toString());
                if (count > 1) {
                    count = count - 1;
                    tv_count.setText(count + "");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound.
                int count = Integer.parseInt(tv_count.getText().toString());
                count = count + 1;
                tv_count.setText(count + "");
            }
        });
        // The tag holds the chosen size's entry, which 确定 sends; it starts at the first entry the popup shows.
        tv_order_price.setTag(JsonUtil.getValue(actPros.getNewCapacity() != null ? actPros.getNewCapacity() : actPros.getCapacity(), 0));
        // With no parsed prices, the label shows only the currency sign.
        if (priceList.size() > 0) {
            tv_order_price.setText("¥ " + BigDecimalUtil.ConvertNumber(priceList.get(0)));
        } else
            tv_order_price.setText("¥ ");
        final PopwindowCapacityAdapter adapter = new PopwindowCapacityAdapter(this, capacityList);
        gridview_capacity.setAdapter(adapter);
        gridview_capacity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the grid, whose items are capacityList, so
                // priceList.get(position) is that size's price.
                tv_order_price.setText("¥ " + BigDecimalUtil.ConvertNumber(priceList.get(position)));
                // actId decides which capacity string the tag reads: an empty actId uses the
                // capacity, and any other value uses the new capacity.
                if (actPros.getActId().equals(""))
                    tv_order_price.setTag(JsonUtil.getValue(actPros.getCapacity(), position));
                else
                    tv_order_price.setTag(JsonUtil.getValue(actPros.getNewCapacity(), position));
                adapter.changeState(position);
            }
        });
        final PopupWindow pop = new PopupWindow(pop1View, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // With a background drawable set and outside touch enabled, a tap outside the popup or the
        // back key closes it. Being focusable is what lets the popup receive the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        // Every close path, btn_ok included, ends here and restores full window alpha.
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
                // Dismissing first restores the window's alpha before the order screen opens. That
                // screen gets the product and activity ids, the quantity text, an empty cart id
                // string and the tag chosen above.
                pop.dismiss();
                Intent intent = new Intent(YhhDetailActivity.this, BuyOrderActivity.class);
                intent.putExtra("productId", actPros.getProductId());
                intent.putExtra("actId", actPros.getActId());
                intent.putExtra("count", tv_count.getText().toString());
                intent.putExtra("cartIds", "");
                intent.putExtra("capacity", tv_order_price.getTag().toString());
                startActivity(intent);
            }
        });
        // The popup is anchored at the bottom and lifted by the navigation bar height so it sits
        // above that bar. The window dims to 0.6 only after the popup is shown.
        pop.showAtLocation(view, Gravity.BOTTOM, 0, NavigationBarUtil.getNavigationBarHeight(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * Sets the alpha of the whole activity window: 0.6 while the popup is open and 1 after it
     * closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
