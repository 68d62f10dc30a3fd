/*
 * Runs a checkout screen. It reads either one product (actId, productId, count and capacity
 * extras) or a cart id list from the launching Intent, asks the server to confirm the order, and
 * shows the address, item list, freight and total. Submitting posts the order with a dedup key,
 * then opens a payment popup offering WeChat pay or balance pay; balance pay first has the server
 * check a six-digit password. Totals are shown in yuan and sent to the pay endpoints in cents.
 * Results from the address, coupon and password screens return through onActivityResult and update
 * the shared totals, coupon fields and productJsonStrReqs.
 */
package com.pelrolor.jzj.acivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.BuyOrderProListViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.AddOrderBean;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ConfirmOrderBean;
import com.pelrolor.jzj.bean.InformationBean;
import com.pelrolor.jzj.bean.WeChatOrderBean;
import com.pelrolor.jzj.customview.ListViewForScrollView;
import com.pelrolor.jzj.entity.AddOrderReq;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.ConfirmOrderAddress;
import com.pelrolor.jzj.entity.ConfirmOrderBodyReq;
import com.pelrolor.jzj.entity.ConfirmOrderProList;
import com.pelrolor.jzj.entity.ConfirmOrderReq;
import com.pelrolor.jzj.entity.Order;
import com.pelrolor.jzj.entity.ProductJsonStrReq;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.NavigationBarUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.pelrolor.jzj.util.UUIDUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener so the four views wired in initListener share the single onClick
 * switch.
 */
public class BuyOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 返回
     */
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * 根布局
     */
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    /**
     * 添加收货地址
     */
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    /**
     * Used only in single-product mode, where initView fills it from the Intent when no cartIds
     * were passed.
     */
    private String actId= "";
    private String productId="" ;
    /**
     * Set by the confirmOrder response or by addSelectAddress, and sent as the order's addrId.
     */
    private String addressId = "";
    /**
     * JSON text of the chosen capacity; confirmOrder parses it into Capacity to get the unit
     * price.
     */
    private String capacity = "";
    /**
     * Set only when addOrder succeeds; payWeChat and balancePay send it, so payment must follow a
     * successful order.
     */
    private String orderNo = "";
    /**
     * Expected to end with a separator: confirmOrder drops its last character on a copy, and
     * addOrder trims the field itself only when it ends with a comma.
     */
    private String cartIds = "";
    /**
     * Item count; in cart mode the confirmOrder callback adds each item's count onto it.
     */
    int count = 0;
    /**
     * Sum of count times capacity price, without freight or coupon discount; it is compared with
     * 10000 to decide free shipping.
     */
    private BigDecimal totalprice = BigDecimal.ZERO;
    //微信开放平台的AppId
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created and registered in onCreate, before weChatPay can use it.
     */
    private IWXAPI api;
    //提交订单post的数据
    ProductJsonStrReq req;
    //提交订单的列表
    List<ProductJsonStrReq> productJsonStrReqs = new ArrayList<>();
    /**
     * Last address JSON returned by an address screen.
     */
    String result = "";
    //用户地址
    ConfirmOrderAddress address;
    //备注信息
    @BindView(R.id.ed_remark)
    EditText ed_remark;
    //优惠券优惠金额
    String coupouprice = "";
    //优惠券ID
    String coupouid = "";
    //优惠券名字
    String coupouname = "";
    //总的优惠金额
    String coupouTotal = "0";
    //订单中的优惠券集合都有哪些优惠券
    String coupouTotalId = "";
    //快递费
    String freight = "";

    /**
     * 商品列表
     */
    @BindView(R.id.listview_pro)
    ListViewForScrollView listview_pro;
    /**
     * 订单总价
     */
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    /**
     * 运费
     */
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    /**
     * 下单
     */
    @BindView(R.id.btn_order_commit)
    Button btn_order_commit;
    /**
     * Created in the confirmOrder success callback, so it is null until the server answers;
     * onActivityResult's coupon case calls changeCoupou on it.
     */
    BuyOrderProListViewAdapter buyOrderProListViewAdapter;

    /**
     * Shown when an address is known and tv_add_address is hidden; addOrder treats a visible
     * tv_add_address as having no address.
     */
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    /**
     * 共计几件
     */
    @BindView(R.id.tv_totalcount)
    TextView tv_totalcount;
    /**
     * 收货人
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * 手机号
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * 收货人地址
     */
    @BindView(R.id.tv_address)
    TextView tv_address;
    //被选择优惠券的position
    private int position = 0;
    /**
     * 订单列表
     */
    List<ConfirmOrderProList> list = new ArrayList<>();
    /**
     * 用户支付密码
     */
    String payPassWord = "";
    //支付弹窗关闭时是否视为取消支付
    boolean canclePay = false;
    //放置uuid排重控制生成订单
    String uuid = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView, the two server calls start in initData, and the click
        // listeners are attached last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order);
        ButterKnife.bind(this);
        // The WeChat API is registered with the app id before any PayReq is sent in weChatPay.
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // A missing or empty cartIds extra selects single-product mode.
        cartIds = getIntent().getStringExtra("cartIds");
        if (cartIds == null || cartIds.equals("")) {
            actId = getIntent().getStringExtra("actId");
            productId =getIntent().getStringExtra("productId");
            // The count extra must be a decimal integer string; Integer.parseInt throws
            // NumberFormatException on anything else, including null.
            count =Integer.parseInt(getIntent().getStringExtra("count"));
            capacity = getIntent().getStringExtra("capacity");
        }

    }

    @Override
    protected void initData() {
        // Both requests are asynchronous and independent, so their callbacks can arrive in either
        // order.
        confirmOrder();
        information();

    }


    @Override
    protected void initListener() {
        tv_add_address.setOnClickListener(this);
        btn_order_commit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_address.setOnClickListener(this);
    }

    /**
     * 微信支付
     */
    public void weChatPay(Order order) {
        // Builds the app-pay request from the prepay Order returned by payWeChat.
        PayReq request = new PayReq();
        request.appId = WECHAT_APP_ID;
        request.partnerId = order.getPartnerid();
        request.prepayId = order.getPrepayid();
        // "Sign=WXPay" is the fixed package value the WeChat SDK uses for app payment.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = order.getNoncestr();
        request.timeStamp = order.getTimestamp();
        request.sign = order.getSign();
        // Hands the request to the WeChat app; the payment outcome is not handled in this class.
        api.sendReq(request);

    }

    public void addOrder() {
        // A visible add-address prompt means neither confirmOrder nor an address screen has
        // supplied an address.
        if (this.tv_add_address.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(this, "请添加收货地址");

        } else {
            AddOrderReq req = new AddOrderReq();
            req.setAddrId(addressId);
            req.setLinkMan(this.tv_name.getText().toString());
            req.setLinkPhone(this.tv_phone.getText().toString());
            // The key is created once and reused, so repeated taps on this screen send the same
            // dedup key and the server can reject duplicates.
            if (uuid.equals("")) {
                uuid = UUIDUtils.getUUID32();
            }
            req.setDedupKey(uuid);
            req.setLinkAddress(this.tv_address.getText().toString());
            req.setPrice(totalprice.toString());
            // compareTo returning 1 means strictly greater than 10000: 10000.01 sends an empty
            // freight, while exactly 10000 still sends the server's freight.
            if (totalprice.compareTo(new BigDecimal("10000")) == 1) {
                req.setFreight("");
            } else {
                req.setFreight(freight);
            }
            // A non-empty id list loses its last character, for example "12,15," becomes "12,15".
            if (this.coupouTotalId.length() == 0) {

                req.setCouponsId(coupouTotalId);
            } else {
                req.setCouponsId(coupouTotalId.substring(0, coupouTotalId.length() - 1));
            }
            // The cart ids are trimmed in place, so a second submit does not cut another
            // character.
            if (cartIds != null && cartIds.endsWith(",")) {
                cartIds = cartIds.substring(0, cartIds.length() - 1);
            }
            req.setCartIds(cartIds);
            req.setRemark(ed_remark.getText().toString());
            // Converts the discount from yuan to cents, and longValue drops any fraction left:
            // "12.5" becomes 1250, "0.005" becomes 0.
            req.setDiscountPrice(new BigDecimal(coupouTotal).multiply(new BigDecimal("100")).longValue());
            // The product list is embedded as a JSON string built by fastjson, while the outer
            // body is serialized with Gson.
            req.setProductJsonStr(JSONObject.toJSONString(productJsonStrReqs));

            Gson gson = new Gson();
            String gsonStr = gson.toJson(req);
            MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(MEDIA_TYPE, gsonStr);
            _apiManager.getService().addOrder(body).enqueue(new Callback<AddOrderBean>() {
                @Override
                public void onResponse(Call<AddOrderBean> call, Response<AddOrderBean> response) {
                    if (response.body() == null) {
                        ToastUtil.showErroeNet(BgdApplication.context);
                        return;
                    }
                    // orderNo is stored before the payment popup opens because both payment paths
                    // send it.
                    if (response.body().code == 200) {
                        orderNo = response.body().getData().getOrderNo();
                        Toast.makeText(BuyOrderActivity.this, "下单成功", Toast.LENGTH_SHORT).show();
                        showPopWindowPay();

                    } else {
                        Toast.makeText(BuyOrderActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AddOrderBean> call, Throwable t) {
                    // Network failures are only logged; the user sees no message.
                    Log.i("dbg", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    public void showPopWindowPay() {
        // Set before showing so any dismissal that does not come from a payment choice (back row,
        // outside touch, back key) leaves the screen for MainActivity with flag 4.
        canclePay = true;
        final View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null, false);
       LinearLayout llWechat = (LinearLayout) popView.findViewById(R.id.ll_wechat);
       LinearLayout llBalance= (LinearLayout) popView.findViewById(R.id.ll_balance);
        RelativeLayout rlBack = (RelativeLayout) popView.findViewById(R.id.rl_back);
        TextView tvPrice = (TextView) popView.findViewById(R.id.tv_price);
        // Reuses the already formatted total from the order price view.
        tvPrice.setText("¥" + tv_order_price.getText().toString());
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
                // Only true when no payment option was picked; the pay rows clear it before
                // dismissing.
                if (canclePay) {
                    Intent i = new Intent(BuyOrderActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance
                    // rather than stacking a new one, and finish closes this checkout.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("flag", 4);
                    startActivity(i);
                    finish();
                }
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before dismiss so the dismiss listener does not navigate away while the
                // WeChat request is in flight.
                canclePay = false;
                payWeChat();
                pop.dismiss();
            }
        });
        llBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first as well; when no pay password exists the user is sent to set one
                // and this popup stays open, now without redirecting on a later dismissal.
                canclePay = false;
                if (payPassWord == null || payPassWord.equals("")) {
                    Intent intent = new Intent(BuyOrderActivity.this, ChangePwdActivity.class);
                    intent.putExtra("flag", "pay");
                    startActivity(intent);
                } else {
                    showPopWindowBalancePay();
                    pop.dismiss();
                }

            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Anchored to the bottom and raised by the navigation bar height so the bar does not cover
        // it.
        pop.showAtLocation(btn_order_commit, Gravity.BOTTOM, 0, NavigationBarUtil.getNavigationBarHeight(this));
        // Dims the activity window while the popup is open; onDismiss restores full opacity.
        setBackgroundAlpha(0.6f);
    }

    public void payWeChat() {
        // The amount comes from the displayed total, so the view must hold a plain number
        // BigDecimal can parse.
        BigDecimal price = new BigDecimal(tv_order_price.getText().toString());
        BigDecimal result = price.multiply(new BigDecimal("100"));
        // Yuan to cents with HALF_UP rounding: 123.455 becomes 12345.5, then 12346.
        result = result.setScale(0, RoundingMode.HALF_UP);
        String amount = result.toString();

        _apiManager.getService().payWeChat(orderNo, amount).enqueue(new Callback<WeChatOrderBean>() {
            @Override
            public void onResponse(Call<WeChatOrderBean> call, Response<WeChatOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Non-200 codes are ignored silently; a 200 without data shows the server message
                // instead of paying.
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        weChatPay(response.body().getData());
                    } else {
                        ToastUtil.showToast(BuyOrderActivity.this, response.body().message);
                    }
                }

            }

            @Override
            public void onFailure(Call<WeChatOrderBean> call, Throwable t) {
                Log.i("dbg", String.valueOf(t.getMessage()));
            }
        });

    }

    /**
     * 余额支付
     */
    public void balancePay() {
        BigDecimal price = new BigDecimal(tv_order_price.getText().toString());
        // Same yuan-to-cents conversion as payWeChat, for example 59.90 becomes 5990.
        BigDecimal result = price.multiply(new BigDecimal("100"));
        result = result.setScale(0, RoundingMode.HALF_UP);
        String amount = result.toString();
        _apiManager.getService().balancePay(orderNo, amount).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // On success the screen is replaced by PayOrderSuccessActivity; on failure it
                // stays so the user can retry.
                if (response.body().code == 200) {
                    ToastUtil.showToast(BuyOrderActivity.this, "支付成功");
                    startActivity(new Intent(BuyOrderActivity.this, PayOrderSuccessActivity.class));
                    finish();
                } else {
                    ToastUtil.showToast(BuyOrderActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("dbg", String.valueOf(t.getMessage()));
            }
        });

    }


    //确认订单信息
    public void confirmOrder() {
        ConfirmOrderReq req = new ConfirmOrderReq();
        ConfirmOrderBodyReq bodyReq = new ConfirmOrderBodyReq();
        // Single-product mode sends count, actId and productId as a JSON string in proInfo; cart
        // mode sends an empty proInfo and the cart ids.
        if (cartIds == null || cartIds.equals("")) {
            req.setCount(count + "");
            req.setActId(actId);
            req.setId(productId);
            bodyReq.setProInfo(JSONObject.toJSONString(req));
        } else {
            bodyReq.setProInfo("");
            // Drops the last character, expecting a trailing separator: "3,7," becomes "3,7".
            bodyReq.setCartIds(cartIds.substring(0, cartIds.length() - 1));
        }
        Gson gson = new Gson();
        String gsonStr = gson.toJson(bodyReq);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(MEDIA_TYPE, gsonStr);
        _apiManager.getService().confirmOrder(body).
                enqueue(new Callback<ConfirmOrderBean>() {
                    @Override
                    public void onResponse(Call<ConfirmOrderBean> call, Response<ConfirmOrderBean> response) {
                        if (response.body() == null) {
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }
                        if (response.body().code == 200) {
                            // Kept as a string and parsed by BigDecimal later, both when the total
                            // is shown and when the order is submitted.
                            freight = response.body().getData().getFreight();
                            // The address may be absent or arrive as the literal text "null";
                            // either case shows the add-address prompt.
                            if (response.body().getData().getAddress() != null && !response.body().getData().getAddress().equals("null")) {
                                ll_address.setVisibility(View.VISIBLE);
                                tv_add_address.setVisibility(View.GONE);
                                tv_name.setText(response.body().getData().getAddress().getName());
                                tv_phone.setText(response.body().getData().getAddress().getPhone());
                                tv_address.setText(response.body().getData().getAddress().getProvince() + " " +
                                        response.body().getData().getAddress().getCity() + " " +
                                        response.body().getData().getAddress().getArea() + " " +
                                        response.body().getData().getAddress().getAddr());
                                addressId = response.body().getData().getAddress().getId();
                            } else {
                                tv_add_address.setVisibility(View.VISIBLE);
                                ll_address.setVisibility(View.GONE);
                            }
                            // Replaces the list with the server's items; the adapter built below
                            // displays this same list.
                            list = response.body().getData().getProList();
                            if (cartIds == null || cartIds.equals("")) {
                                // Keeps only the first item and attaches the capacity chosen
                                // earlier, so the adapter shows one row with that capacity.
                                ConfirmOrderProList bean = list.get(0);
                                bean.setCapacity(capacity);
                                list.clear();
                                list.add(bean);
                                // The server's count overwrites the one from the Intent; the local
                                // BigDecimal named count below shadows the field, which is why the
                                // field is read through BuyOrderActivity.this.
                                count = list.get(0).getCount();
                                BigDecimal count = new BigDecimal(list.get(0).getCount());
                                Gson gson = new Gson();
                                Capacity selectedCapacity = gson.fromJson(capacity, Capacity.class);
                                BigDecimal price = new BigDecimal(selectedCapacity.getPrice());
                                // For example 3 items at a capacity price of 59.90 give a
                                // totalprice of 179.70.
                                totalprice = count.multiply(price);
                                BuyOrderActivity.this.req = new ProductJsonStrReq();
                                BuyOrderActivity.this.req.setCount(BuyOrderActivity.this.count + "");
                                BuyOrderActivity.this.req.setProductId(productId);
                                BuyOrderActivity.this.req.setActivityId(bean.getActId());
                                BuyOrderActivity.this.req.setTotalPrice(totalprice.toString());
                                BuyOrderActivity.this.req.setCapacity(capacity);
                                productJsonStrReqs.add(BuyOrderActivity.this.req);

                            } else {
                                // One ProductJsonStrReq is added per item, in list order, so an
                                // adapter position also indexes productJsonStrReqs in selectCoupon
                                // and onActivityResult.
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        count += list.get(i).getCount();
                                        Gson gson = new Gson();
                                        // Each item carries its own capacity JSON, parsed for that
                                        // item's unit price.
                                        Capacity capacity = gson.fromJson(list.get(i).getCapacity(), Capacity.class);
                                        BigDecimal price = new BigDecimal(capacity.getPrice());
                                        BigDecimal count = new BigDecimal(list.get(i).getCount());
                                        // Accumulates onto totalprice, which starts at zero; for
                                        // items 2 × 30 and 1 × 50 the total is 110.
                                        totalprice = totalprice.add(count.multiply(price));
                                        BuyOrderActivity.this.req = new ProductJsonStrReq();
                                        BuyOrderActivity.this.req.setCount(list.get(i).getCount() + "");
                                        BuyOrderActivity.this.req.setProductId(list.get(i).getProductId());
                                        BuyOrderActivity.this.req.setTotalPrice(count.multiply(price).toString());
                                        BuyOrderActivity.this.req.setCapacity(list.get(i).getCapacity());
                                        productJsonStrReqs.add(BuyOrderActivity.this.req);
                                    }
                                }

                            }
                            // Above 10000 shipping is free; otherwise freight is added only to the
                            // displayed total, for example 179.70 + 10 = 189.70, while totalprice
                            // keeps 179.70.
                            if (totalprice.compareTo(new BigDecimal("10000")) == 1) {
                                tv_freight.setText("包邮");
                                tv_order_price.setText(BigDecimalUtil.ConvertNumber(totalprice.toString()));
                            } else {
                                BigDecimal total = totalprice.add(new BigDecimal(freight));
                                tv_freight.setText("¥ " + BigDecimalUtil.ConvertNumber(freight));
                                tv_order_price.setText(BigDecimalUtil.ConvertNumber(total.toString()));
                            }
                            buyOrderProListViewAdapter = new BuyOrderProListViewAdapter(BuyOrderActivity.this, list);
                            listview_pro.setAdapter(buyOrderProListViewAdapter);
                        }
                    }

                    @Override
                    public void onFailure(Call<ConfirmOrderBean> call, Throwable t) {
                        Log.i("dbg", String.valueOf(t.getMessage()));
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without an address, the prompt opens a popup to create one; with an address, the
            // address row opens the manager in select mode under request code 1.
            case R.id.tv_add_address:
                showPopWindow(v);
                break;
            case R.id.btn_order_commit://提交订单
                addOrder();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_address:
                Intent intent = new Intent();
                intent.putExtra("type", "select");
                intent.setClass(BuyOrderActivity.this, AddressManagerActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    public void showPopWindow(View v) {
        // Asks whether to create a new address; choosing add opens CreatNewAddressActivity under
        // request code 0 with an empty address extra.
        final View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_add_address, null, false);
        TextView tvCancle = (TextView) popView.findViewById(R.id.tv_cancle);
        TextView tvAdd = (TextView) popView.findViewById(R.id.tv_add);
        // Wraps its content and is centered on the tapped view, with the window dimmed until it is
        // dismissed.
        final PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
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
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent intent = new Intent();
                intent.setClass(BuyOrderActivity.this, CreatNewAddressActivity.class);
                intent.putExtra("address", "");
                startActivityForResult(intent, 0);

            }
        });
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);

    }




    /**
     * 余额支付弹框
     */
    public void showPopWindowBalancePay() {
        // Full-screen password popup; six hidden-text cells mirror the length of the password
        // field.
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_balancetpay, null, false);
        final PopupWindow pop = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, false);
        TextView tv_price = (TextView) popView.findViewById(R.id.tv_price);
        final EditText ed_pwd = (EditText) popView.findViewById(R.id.ed_pwd);
        ImageView imgClose = (ImageView) popView.findViewById(R.id.img_close);
        final TextView tvCode1 = (TextView) popView.findViewById(R.id.tvCode1);
        final TextView tvCode2 = (TextView) popView.findViewById(R.id.tvCode2);
        final TextView tvCode3 = (TextView) popView.findViewById(R.id.tvCode3);
        final TextView tvCode4 = (TextView) popView.findViewById(R.id.tvCode4);
        final TextView tvCode5 = (TextView) popView.findViewById(R.id.tvCode5);
        final TextView tvCode6 = (TextView) popView.findViewById(R.id.tvCode6);
        tv_price.setText("¥ " + tv_order_price.getText().toString());
        ed_pwd.setFocusable(true);
        // Closing abandons payment the same way as dismissing the method popup: back to
        // MainActivity with flag 4, then this screen finishes.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                Intent i = new Intent(BuyOrderActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("flag", 4);
                startActivity(i);
                finish();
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
                // All cells are blanked first so deleting a digit also clears its mask.
                tvCode1.setText("");
                tvCode2.setText("");
                tvCode3.setText("");
                tvCode4.setText("");
                tvCode5.setText("");
                tvCode6.setText("");
                // 按已输入位数依次显示掩码
                switch (s.length()) {
                    // No breaks: each case falls through to the lower ones, so length 4 masks
                    // cells 4 down to 1, while length 0 or above 6 matches no case and leaves
                    // every cell blank.
                    case 6:
                        tvCode6.setText("*");
                    case 5:
                        tvCode5.setText("*");
                    case 4:
                        tvCode4.setText("*");
                    case 3:
                        tvCode3.setText("*");
                    case 2:
                        tvCode2.setText("*");
                    case 1:
                        tvCode1.setText("*");
                }
                // The server check fires each time the length reaches exactly 6; the popup is
                // passed in so it can close on success.
                if (ed_pwd.getText().length() == 6) {
                    checkPayPassword(ed_pwd.getText().toString(), pop);
                }
            }
        });
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        // Outside touches do not dismiss, so the popup closes only through the close icon or a
        // successful check.
        pop.setOutsideTouchable(false);
        pop.setClippingEnabled(false);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only restores opacity; unlike the method popup this dismissal does not navigate
                // away.
                setBackgroundAlpha(1f);
            }
        });

        pop.showAtLocation(rl_top, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }

    /**
     * 使用优惠券
     *
     * @param position
     */
    public void selectCoupon(int position, String chateauId) {
        // Stored so onActivityResult's coupon case knows which product row and request entry to
        // update.
        this.position = position;
        String coupouId = "";
        // Builds a comma-terminated list of the coupon ids already set on each product, passed to
        // the coupon screen.
        for (int i = 0; i < productJsonStrReqs.size(); i++) {
            coupouId += productJsonStrReqs.get(i).getCouponsId() + ",";
        }

        Intent intent = new Intent();
        intent.setClass(BuyOrderActivity.this, CouponActivity.class);
        intent.putExtra("chateauId", chateauId);
        intent.putExtra("couponId", coupouId);
        // Passes totalprice, which excludes freight and any discount.
        intent.putExtra("price", totalprice.toString());
        startActivityForResult(intent, 2);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's window: 0.6 while a popup is open, 1 after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns no Intent changes nothing here.
        if (data == null) {
            return;
        }
        // Branches on resultCode, then confirms the requestCode: the new-address screen is
        // expected to return RESULT_CANCELED (0) for request 0, the address manager 1 for request
        // 1, and the coupon screen 2 for request 2.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                if (requestCode == 0) {
                    result = data.getStringExtra("address");
                    // "back" is the value an address screen returns when nothing was chosen, so
                    // the current address stays.
                    if (result.equals("back")) {
                        return;
                    }
                    addSelectAddress(result);
                }
                break;
            case 1:
                if (requestCode == 1) {
                    result = data.getStringExtra("address");
                    if (result.equals("back")) {
                        return;
                    }
                    addSelectAddress(result);
                }
                break;
            case 2:
                if (requestCode == 2) {
                    coupouid = data.getStringExtra("id");
                    coupouprice = data.getStringExtra("price");
                    coupouname = data.getStringExtra("name");
                    // The chosen coupon is recorded on the product at the position saved by
                    // selectCoupon, so it is sent with the order.
                    productJsonStrReqs.get(position).setCouponsId(coupouid);
                    // The adapter returns a colon-separated summary used as item count, discounted
                    // total, coupon id list and total discount; for example "3:169.70:12,:10"
                    // shows 3 items and 169.70, with ids "12," and discount 10.
                    String summary = buyOrderProListViewAdapter.changeCoupou(position, coupouid, coupouprice, coupouname);
                    String[] parts = summary.split(":");
                    coupouTotalId = parts[2];
                    coupouTotal = parts[3];
                    tv_totalcount.setText("共" + parts[0] + "件");
                    // Uses the discounted total, so a coupon can bring the order back under 10000
                    // and freight is then added to the displayed total.
                    if (new BigDecimal(parts[1]).compareTo(new BigDecimal(BigDecimalUtil.ConvertNumber("10000"))) == 1) {
                        tv_freight.setText("包邮");
                        tv_order_price.setText(parts[1]);
                    } else {

                        tv_freight.setText("¥ " + BigDecimalUtil.ConvertNumber(freight));
                        // The formatted freight is added to the discounted total, for example
                        // 169.70 + 10 = 179.70.
                        String total = new BigDecimal(parts[1]).add(new BigDecimal(BigDecimalUtil.ConvertNumber(freight))).toString();
                        tv_order_price.setText(total);
                    }
                }
                break;
        }
    }

    /**
     * 选定某个地址
     *
     * @param addressJson 地址的json字符串
     */
    public void addSelectAddress(String addressJson) {
        Gson gson = new Gson();
        // Parses the address JSON returned by an address screen and shows it in the same "province
        // city area addr" form that confirmOrder uses.
        address = gson.fromJson(addressJson, ConfirmOrderAddress.class);
        ll_address.setVisibility(View.VISIBLE);
        tv_add_address.setVisibility(View.GONE);
        tv_name.setText(address.getName());
        tv_phone.setText(address.getPhone());
        tv_address.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea() + " " + address.getAddr());
        // Replaces the server-provided address id, so the next addOrder sends the one chosen here.
        addressId = address.getId();
    }


    /**
     * 验证支付密码
     *
     * @param password
     */
    public void checkPayPassword(String password, final PopupWindow popupWindow) {
        // The server verifies the typed password; on success balancePay starts and the popup
        // closes, otherwise the message is shown and the popup stays open for another try.
        _apiManager.getService().checkPayPassword(password).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    balancePay();
                    popupWindow.dismiss();
                } else {
                    ToastUtil.showToast(BuyOrderActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("dbg", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 获取用户信息（含支付密码）
     */
    public void information() {
        // Sends an empty user id when the user is not logged in.
        String userId = "";
        if (_mApplication.getUserInfo().isLogin())
            userId = _mApplication.getUserInfo().getVip().getId();
        _apiManager.getService().information(userId).enqueue(new Callback<InformationBean>() {
            @Override
            public void onResponse(Call<InformationBean> call, Response<InformationBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The balance pay row reads this to choose between setting a password and
                    // entering it.
                    payPassWord = response.body().getData().getPayPassWord();//支付密码

                }
            }

            @Override
            public void onFailure(Call<InformationBean> call, Throwable t) {
                Log.i("dbg", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so a password just set in ChangePwdActivity is seen on
        // return; at first launch this runs after initData's call, so the request is sent twice.
        information();
    }
}
