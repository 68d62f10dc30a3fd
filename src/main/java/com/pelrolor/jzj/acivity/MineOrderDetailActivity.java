/*
 * Shows the detail of one order and lets the user act on it according to its status. The launching
 * Intent supplies the status and ids, and initView uses the status to choose the visible buttons.
 * getODetail fills the order lines, the shared order fields and a payable total, then chains into
 * queryLogistics. Button clicks call server actions that close the screen on success. Payment runs
 * from a chooser popup, either to a WeChat prepay request or to a six-digit balance password check
 * and then balancePay. Fields such as orderTotalPrice, orderNo and listLog are filled by
 * asynchronous callbacks, so actions that read them see empty values until those calls return.
 */
package com.pelrolor.jzj.acivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.LogisticsAdapter;
import com.pelrolor.jzj.adapter.MineOrderDetailAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.InformationBean;
import com.pelrolor.jzj.bean.LogisticsQueryBean;
import com.pelrolor.jzj.bean.MineOrderResultBean;
import com.pelrolor.jzj.bean.WeChatOrderBean;
import com.pelrolor.jzj.entity.LogisticsQuery;
import com.pelrolor.jzj.entity.MineOrder;
import com.pelrolor.jzj.entity.Order;
import com.pelrolor.jzj.entity.OrderDetail;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.NavigationBarUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both to create and register the IWXAPI in initView and as PayReq.appId in weChatPay, so
     * those two uses always carry the same value.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_order_status)
    TextView tv_order_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_mineaddress)
    TextView tv_mineaddress;
    @BindView(R.id.tv_refund)
    TextView tv_refund;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.btn_evaluate)
    Button btn_evaluate;
    @BindView(R.id.btn_logistics)
    Button btn_logistics;
    @BindView(R.id.btn_receivi)
    Button btn_receivi;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.tv_kf)
    TextView tv_kf;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.ll_wl)
    LinearLayout ll_wl;
    /**
     * initView empties one of detailId and orderId according to status, so getODetail effectively
     * queries by one of them. For a status outside "1" to "7", neither id is cleared.
     */
    private String detailId = "";
    private String status = "";
    private String orderId = "";
    private String productId="";

    /**
     * Copied from the first result line in getODetail and used by copy, cancel, WeChat pay and
     * balance pay.
     */
    private String orderNo="";//订单号
    private String logisticsNo="";//快递编号
    private String express="";
    private String expressName="";//物流公司名
    /**
     * Set by queryLogistics and passed to LogisticsAdapter when the logistics popup opens.
     */
    private String logisticsstatus="";//物流状态


    /**
     * Stays "" until getODetail computes it. The pay button checks for "" before it opens the
     * chooser, and payWeChat parses the value as a BigDecimal.
     */
    String orderTotalPrice = "";
    /**
     * Filled by information() on every onResume. When it is empty, the balance option sends the
     * user to ChangePwdActivity instead of the password popup.
     */
    String payPassWord = "";

    private IWXAPI api;//微信初始化
    /**
     * Set to true when the pay chooser opens and back to false when either payment option is
     * tapped.
     */
    boolean canclePay = false;
    OrderDetail orderDetail;

    /**
     * Holds the order lines from getODetail. The first line carries the order-level fields, and
     * the refund click checks that the list is not empty before it reads that line.
     */
    List<MineOrder> list = new ArrayList<>();
    /**
     * Replaced, not appended to, by queryLogistics. The logistics popup reads it at the moment it
     * opens, so opening it before the query returns shows an empty list.
     */
    List<LogisticsQuery> listLog = new ArrayList<>();

    /**
     * Order matters here: views must be bound before initView touches them, and initView must
     * clear an id before initData sends the fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // A one-column grid acts as a plain list. Refresh and load-more are off because the order
        // is fetched once.
        xrecyclerview.setLayoutManager(new GridLayoutManager(this, 1));
        xrecyclerview.setLoadingMoreEnabled(false);
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setNoMore(false);
        // The app id is registered here so that api.sendReq in weChatPay goes to an initialised
        // SDK instance.
        api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        api.registerApp(WECHAT_APP_ID);
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getStringExtra("status");
        orderId = getIntent().getStringExtra("orderId");

        // Status "1" (awaiting payment) is the only branch that clears detailId, so that order is
        // fetched by orderId. Every other listed status clears orderId and is fetched by detailId.
        if (status.equals("1")) {//等待付款
            btn_cancle.setVisibility(View.VISIBLE);
            tv_order_status.setText("等待买家付款");
            btn_pay.setVisibility(View.VISIBLE);
            tv_refund.setVisibility(View.GONE);
            detailId = "";
        } else if (status.equals("2")) {//等待发货
            tv_order_status.setText("等待卖家发货");
            rl_bottom.setVisibility(View.GONE);
            orderId = "";
        } else if (status.equals("5")) {//卖家发货
            btn_logistics.setVisibility(View.VISIBLE);
            btn_receivi.setVisibility(View.VISIBLE);
            tv_order_status.setText("卖家已发货");
            orderId = "";
        } else if (status.equals("6")) {//等待评价
            btn_delete.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.VISIBLE);
            btn_evaluate.setVisibility(View.VISIBLE);
            tv_order_status.setText("等待评价");
            orderId = "";
        } else if (status.equals("3")) {//退款中
            tv_refund.setVisibility(View.GONE);
            tv_order_status.setText("退款中");
            rl_bottom.setVisibility(View.GONE);
            orderId = "";
        } else if (status.equals("7")) {//交易完成
            tv_refund.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
            tv_order_status.setText("交易完成");
            orderId = "";
        } else if (status.equals("4")) {//已退款
            tv_refund.setVisibility(View.GONE);
            tv_order_status.setText("已退款");
            orderId = "";
        }
    }

    @Override
    protected void initData() {
        // The pay password is not loaded here. onResume also runs after onCreate, and it calls
        // information(), which covers the first showing and every return from ChangePwdActivity.
        getODetail();

    }

    @Override
    protected void initListener() {
        // The activity itself is the listener for every control here, and onClick dispatches by
        // view id.
        tv_refund.setOnClickListener(this);
        btn_logistics.setOnClickListener(this);
        btn_receivi.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_delete.setOnClickListener(this);
        btn_evaluate.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        tv_kf.setOnClickListener(this);
        tv_copy.setOnClickListener(this);


    }

    public void getODetail() {
        // Both ids are sent, and one of them is empty after initView.
        ApiManager.getInstance().getService().getODetail(orderId,detailId).enqueue(new Callback<MineOrderResultBean>() {
            @Override
            public void onResponse(Call<MineOrderResultBean> call, Response<MineOrderResultBean> response) {
                // This handler reads list.get(0) for the address, contact and order fields, so an
                // error or an empty result leaves the screen as it is.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code != 200) {
                    ToastUtil.showToast(MineOrderDetailActivity.this, response.body().message);
                    return;
                }
                // The same list object is handed to the adapter and kept in the field, which later
                // feeds the refund intent.
                list = response.body().getData().getResult();
                if (list.isEmpty()) {
                    return;
                }
                MineOrderDetailAdapter adapter = new MineOrderDetailAdapter(MineOrderDetailActivity.this, list);
                xrecyclerview.setAdapter(adapter);
                // The address, contact and tracking fields are read only from the first line,
                // which treats them as shared by every line of the order.
                tv_mineaddress.setText(list.get(0).getLinkAddress());
                tv_phone.setText(list.get(0).getLinkPhone());
                tv_order.setText("订单编号："+list.get(0).getOrderNo());
                tv_name.setText(list.get(0).getLinkMan());
                productId=list.get(0).getProductId();
                orderNo=list.get(0).getOrderNo();
                logisticsNo=list.get(0).getLogisticsNo();
                express=list.get(0).getExpress();
                expressName=list.get(0).getExpressName();


                // Example: lines priced "30.00" and "20.50" with coupons "5" and "" give 50.50 - 5
                // = 45.50. That is not above 10000, so freight "8" is added and orderTotalPrice
                // becomes "53.50".
                BigDecimal totalprice = BigDecimal.ZERO;
                BigDecimal couponprice = BigDecimal.ZERO;
                for (int i = 0; i < list.size(); i++) {
                    totalprice = totalprice.add(new BigDecimal(list.get(i).getTotalPrice()));
                }

                for(int i=0;i<list.size();i++){
                    // A null or empty coupon is skipped, because new BigDecimal("") would throw
                    // NumberFormatException.
                    if(list.get(i).getCouponPrice()==null ||list.get(i).getCouponPrice().equals("")){

                    }else{
                        couponprice=couponprice.add(new BigDecimal(list.get(i).getCouponPrice()));
                    }
                }
                totalprice=totalprice.subtract(couponprice);

                // compareTo returns 1 only for a strictly greater value, so a total of exactly
                // 10000 still has freight added.
                if (totalprice.compareTo(new BigDecimal("10000")) == 1) {
                    //订单大于10000包邮
                    orderTotalPrice = totalprice.toString();
                }else{
                    // Freight is taken once, from the first line, and is not summed per line.
                    if (list.get(0).getFreight()!=null){
                        totalprice = totalprice.add(new BigDecimal(list.get(0).getFreight()));
                        orderTotalPrice = totalprice.toString();
                    }else{
                        orderTotalPrice = totalprice.toString();
                    }

                }

                // The tracking lookup has to wait for this response because express and
                // logisticsNo come from it. It runs for every status.
                queryLogistics();

            }

            @Override
            public void onFailure(Call<MineOrderResultBean> call, Throwable t) {
                // A failed call is only logged. The screen keeps its empty fields and
                // orderTotalPrice stays "", so the pay button does nothing.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Called with detailId, which statuses "6" and "7" (the statuses that show delete) keep. A 200
     * reply closes the screen.
     */
    public void delOrder(String id) {
        _apiManager.getService().delOrder(id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else if (response.body().code == 200) {
                    finish();
                } else {
                    ToastUtil.showToast(MineOrderDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The button passes orderNo here, not orderId, so cancelling works only after getODetail has
     * filled orderNo.
     */
    public void cancelOrder(String id) {
        _apiManager.getService().cancelOrder(id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else if (response.body().code == 200) {
                    finish();
                } else {
                    ToastUtil.showToast(MineOrderDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Asks for a refund on orderDetail's id. A 200 reply closes the screen, and any other reply
     * shows the server message.
     */
    public void applyRefund() {
        ApiManager.getInstance().getService().applyRefund(orderDetail.getId()).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body().code == 200) {
                    finish();
                } else {
                    ToastUtil.showToast(MineOrderDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Any non-null body closes the screen, whatever its code. Only a missing body shows the
     * network error.
     */
    public void confirmReceipt(String id) {
        ApiManager.getInstance().getService().confirmReceipt(id).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Dims or restores the whole activity window. Each popup sets 0.6 when shown and resets it to
     * 1 in its dismiss listener.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Every field except the fixed packageValue comes from the server's prepay reply. The request
     * is sent through the IWXAPI registered in initView.
     */
    public void weChatPay(Order order) {
        //微信支付
        PayReq req = new PayReq();
        req.appId = WECHAT_APP_ID;
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        api.sendReq(req);

    }

    public void payWeChat() {
        // The amount is rounded to a whole number with HALF_UP, so "53.50" is sent as "54" and
        // "53.49" as "53".
        BigDecimal tPrice = new BigDecimal(orderTotalPrice).setScale(0, RoundingMode.HALF_UP);

        _apiManager.getService().payWeChat(orderNo, tPrice.toString()).enqueue(new Callback<WeChatOrderBean>() {
            @Override
            public void onResponse(Call<WeChatOrderBean> call, Response<WeChatOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else if (response.body().code == 200) {
                    // A non-200 code or a null data object does nothing, with no message to the
                    // user.
                    if (response.body().getData() != null) {
                        weChatPay(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<WeChatOrderBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * A full-screen popup for balance payment. Six TextViews mirror the length of a password
     * field, and a sixth character sends the password to the server.
     */
    public void showPopWindowBalancePay() {
        View viewPopwindow;
        viewPopwindow = LayoutInflater.from(this).inflate(R.layout.popwindow_balancetpay, null, false);
        final PopupWindow pop = new PopupWindow(viewPopwindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        TextView tv_price = (TextView) viewPopwindow.findViewById(R.id.tv_price);
        EditText ed_pwd = (EditText) viewPopwindow.findViewById(R.id.ed_pwd);
        ImageView img_close = (ImageView) viewPopwindow.findViewById(R.id.img_close);
        TextView tvCode1 = (TextView) viewPopwindow.findViewById(R.id.tvCode1);
        TextView tvCode2 = (TextView) viewPopwindow.findViewById(R.id.tvCode2);
        TextView tvCode3 = (TextView) viewPopwindow.findViewById(R.id.tvCode3);
        TextView tvCode4 = (TextView) viewPopwindow.findViewById(R.id.tvCode4);
        TextView tvCode5 = (TextView) viewPopwindow.findViewById(R.id.tvCode5);
        TextView tvCode6 = (TextView) viewPopwindow.findViewById(R.id.tvCode6);

        tv_price.setText("¥" + BigDecimalUtil.ConvertNumber(orderTotalPrice));
        ed_pwd.setFocusable(true);


        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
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
            public void afterTextChanged(Editable editable) {

                // Every box is cleared first, then the switch falls through from the current
                // length down to 1. For example, length 3 enters at case 3 and stars boxes 3, 2
                // and 1. A length of 0, or above 6, leaves all boxes blank.
                tvCode1.setText("");
                tvCode2.setText("");
                tvCode3.setText("");
                tvCode4.setText("");
                tvCode5.setText("");
                tvCode6.setText("");
                switch (editable.length()) {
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
                        break;
                    default:
                        break;
                }

                // The check is sent each time the text reaches exactly six characters. Deleting a
                // character and retyping it sends the check again.
                if (ed_pwd.getText().length() == 6) {
                    checkPayPassword(ed_pwd.getText().toString(), pop);
                }
            }
        });

        pop.setBackgroundDrawable(new BitmapDrawable());
        // The popup must be focusable so the password field inside can take typing.
        pop.setFocusable(true);
        pop.setOutsideTouchable(false);
        pop.setClippingEnabled(false);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // rl_top only supplies the window to attach to, and the popup is centred.
        pop.showAtLocation(rl_top, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }

    /**
     * The payment chooser sits at the bottom, lifted by the navigation bar height, and shows the
     * same formatted total as the balance popup.
     */
    public void showPopWindowPay() {
        canclePay = true;
        View viewPopwindow;
        viewPopwindow = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null, false);
        LinearLayout ll_wechat = (LinearLayout) viewPopwindow.findViewById(R.id.ll_wechat);
        LinearLayout ll_balance = (LinearLayout) viewPopwindow.findViewById(R.id.ll_balance);
        RelativeLayout rl_back = (RelativeLayout) viewPopwindow.findViewById(R.id.rl_back);
        TextView tv_price = (TextView) viewPopwindow.findViewById(R.id.tv_price);

        tv_price.setText("¥" + BigDecimalUtil.ConvertNumber(orderTotalPrice));
        final PopupWindow pop = new PopupWindow(viewPopwindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        // This listener restores full brightness however the chooser is closed: back, outside
        // touch or an option.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chooser closes right after the prepay request is queued, and the request
                // continues on its own.
                canclePay = false;
                payWeChat();
                pop.dismiss();
            }
        });
        ll_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                canclePay = false;
                // When no pay password is stored, ChangePwdActivity opens with flag "pay" and the
                // chooser stays open. onResume fetches payPassWord again on return.
                if (payPassWord == null || payPassWord.equals("")) {
                    Intent intent = new Intent(MineOrderDetailActivity.this, ChangePwdActivity.class);
                    intent.putExtra("flag", "pay");
                    startActivity(intent);
                } else {
                    showPopWindowBalancePay();
                    pop.dismiss();
                }
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        pop.showAtLocation(rl_top, Gravity.BOTTOM, 0, NavigationBarUtil.getNavigationBarHeight(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * A 200 reply starts balancePay and closes the password popup. Any other code shows the server
     * message and leaves the popup open for another try.
     */
    public void checkPayPassword(String payPassword, final PopupWindow pop) {
        _apiManager.getService().checkPayPassword(payPassword).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else if (response.body().code == 200) {
                    balancePay();
                    pop.dismiss();
                } else {
                    ToastUtil.showToast(MineOrderDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    public void balancePay() {
        // The total is sent exactly as computed, unlike payWeChat, which rounds it to a whole
        // number.
        _apiManager.getService().balancePay(orderNo, orderTotalPrice).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else if (response.body().code == 200) {
                    finish();
                } else {
                    ToastUtil.showToast(MineOrderDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_evaluate://评价
                Intent intent = new Intent(this, EvaluateDetailActivity.class);
                // The extra key "detailid" is all lower case here, while the refund intent uses
                // "detailId".
                intent.putExtra("detailid", detailId);
                intent.putExtra("productId",productId);
                startActivity(intent);
                break;
            case R.id.btn_receivi://确认收货
                // Only status "5" shows this button, and that status keeps detailId.
                confirmReceipt(detailId);
                break;
            case R.id.tv_refund://退款
                // The first order line is serialised with Gson for RevokeRefundActivity, and this
                // screen then finishes. Before data arrives the click is ignored.
                if (list.isEmpty()) break;
                Intent refundIntent = new Intent(this, RevokeRefundActivity.class);
                refundIntent.putExtra("detail", new Gson().toJson(list.get(0)));
                refundIntent.putExtra("detailId", detailId);
                refundIntent.putExtra("status",status);
                startActivity(refundIntent);
                finish();
                break;
            case R.id.btn_logistics://物流
                showPopWindowLogistics();
                break;
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copy uses the order number from getODetail, and it is "" if that call has
                // not returned.
                cm.setText(orderNo);
                cm.getText();
                ToastUtil.showToast(MineOrderDetailActivity.this,"复制成功");

                break;
            case R.id.tv_kf:
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                dialIntent.setData(Uri.parse("tel:01234567890"));
                startActivity(dialIntent);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_delete://删除
                delOrder(detailId);
                break;
            case R.id.btn_cancle://取消
                cancelOrder(orderNo);
                break;
            case R.id.btn_pay:
                // The chooser is shown only after getODetail has produced a total.
                if (orderTotalPrice.equals("")) break;
                showPopWindowPay();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the user's info, with the vip id when logged in and "" when not, and keeps only the
     * pay password from a 200 reply.
     */
    public void information() {
        String vipid = "";
        if (_mApplication.getUserInfo().isLogin()) {
            vipid = _mApplication.getUserInfo().getVip().getId();
        } else {
            vipid = "";
        }

        _apiManager.getService().information(vipid).enqueue(new Callback<InformationBean>() {
            @Override
            public void onResponse(Call<InformationBean> call, Response<InformationBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else if (response.body().code == 200) {
                    payPassWord = response.body().getData().getPayPassWord();
                }
            }

            @Override
            public void onFailure(Call<InformationBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Builds the tracking popup from the current expressName, logisticsNo, listLog and
     * logisticsstatus. Nothing is refreshed while it is open.
     */
    public void showPopWindowLogistics() {
        View viewPopwindow;
        viewPopwindow = LayoutInflater.from(this).inflate(R.layout.activity_logistics, null, false);
        final PopupWindow pop = new PopupWindow(viewPopwindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        ImageView img_close=(ImageView) viewPopwindow.findViewById(R.id.img_close);
        TextView tv_expressname = (TextView) viewPopwindow.findViewById(R.id.tv_expressname);
        TextView tv_logisticsnum = (TextView) viewPopwindow.findViewById(R.id.tv_logisticsnum);
        ListView listview_logistics = (ListView) viewPopwindow.findViewById(R.id.listview_logistics);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        tv_expressname.setText(expressName);
        tv_logisticsnum.setText("物流单号："+logisticsNo);
        LogisticsAdapter adapter = new LogisticsAdapter(MineOrderDetailActivity.this, listLog,logisticsstatus);
        listview_logistics.setAdapter(adapter);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(false);
        pop.setClippingEnabled(false);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        pop.showAtLocation(rl_top, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }

    public void queryLogistics() {
        // Uses the express code and number copied from the order. A null data list keeps the
        // previous listLog.
        _apiManager.getService().queryLogistics(express,logisticsNo).enqueue(new Callback<LogisticsQueryBean>() {
            @Override
            public void onResponse(Call<LogisticsQueryBean> call, Response<LogisticsQueryBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                } else if (response.body().code == 200) {
                    logisticsstatus=response.body().getData().getState();
                    if (response.body().getData().getDataList()!=null){
                        listLog=response.body().getData().getDataList();
                    }
                }
            }

            @Override
            public void onFailure(Call<LogisticsQueryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        information();
    }
}
