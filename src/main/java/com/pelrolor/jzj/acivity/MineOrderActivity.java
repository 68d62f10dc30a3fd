/*
 * Shows the signed-in user's orders filtered by a status tab, and drives the order actions:
 * delete, cancel, confirm receipt, pay, and view logistics. Each tab click sets pos, and
 * selectChange turns pos into a status filter, resets page to 1 and reloads the list through
 * queryOrderList. Each action calls the backend through _apiManager and, on code 200, reloads page
 * 1 so the list reflects the change. Paying goes from showPopWindowPay to either a WeChat prepay
 * request (payWeChat, then weChatPay) or a six-digit password popup (showPopWindowBalancePay, then
 * checkPayPassword, then balancePay). That balance path is only offered when information() has
 * already stored a non-empty payPassWord. Every popup dims the window to 0.6 alpha and restores it
 * to 1 in its dismiss listener.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.pelrolor.jzj.adapter.MineOrderPayListAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.app.Constants;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.InformationBean;
import com.pelrolor.jzj.bean.LogisticsQueryBean;
import com.pelrolor.jzj.bean.MineOrderListBean;
import com.pelrolor.jzj.bean.WeChatOrderBean;
import com.pelrolor.jzj.entity.LogisticsQuery;
import com.pelrolor.jzj.entity.Order;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.NavigationBarUtil;
import com.pelrolor.jzj.util.ToastUtil;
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

/**
 * 我的订单
 */

public class MineOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_dfk)
    TextView tv_dfk;
    @BindView(R.id.tv_dfh)
    TextView tv_dfh;
    @BindView(R.id.tv_dsh)
    TextView tv_dsh;
    @BindView(R.id.tv_dpj)
    TextView tv_dpj;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Page sent with the list query; it is set to 1 before every reload, and queryOrderList
     * renders results only when it is 1.
     */
    int page = 1;
    /**
     * Status filter sent to the server and passed to the adapter; selectChange derives it from
     * pos, and the empty string is used for the first tab.
     */
    String status = "";
    /**
     * Selected tab, 1 to 5; it comes from the "pos" intent extra at start and from tab clicks
     * afterwards.
     */
    int pos = 1;
    MineOrderPayListAdapter mineOrderPayListAdapter;
    /**
     * Filled by information() on each resume and read when the balance option is tapped; null or
     * empty sends the user to ChangePwdActivity instead of the password popup.
     */
    String payPassWord = "";
    /**
     * Written by queryLogistics just before showPopWindowLogistics reads it, so the two must run
     * in that order.
     */
    String logisticsstatus = "";

    /**
     * Set to true when the payment chooser opens and back to false when either payment option is
     * tapped.
     */
    boolean canclePay = false;
    /**
     * WeChat API handle created and registered in onCreate; weChatPay sends payment requests
     * through it.
     */
    private IWXAPI api;

    /**
     * Replaced wholesale by queryLogistics with the server's list, then handed to the
     * LogisticsAdapter in the logistics popup.
     */
    List<LogisticsQuery> listLog = new ArrayList<LogisticsQuery>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order);
        // The WeChat handle is created and registered with the app id before any payment can be
        // started, since weChatPay uses it directly.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
        // Binding must come before initData, because initData calls selectChange, which colors the
        // bound tab views and touches listview.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initData() {
        // Defaults to 1 (the first tab, empty status) when the caller passes no "pos" extra.
        pos = getIntent().getIntExtra("pos", 1);
        selectChange();
    }

    @Override
    protected void initListener() {
        tv_all.setOnClickListener(this);
        tv_dfk.setOnClickListener(this);
        tv_dfh.setOnClickListener(this);
        tv_dsh.setOnClickListener(this);
        tv_dpj.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }


    /**
     * 我的订单列表
     */
    public void queryOrderList() {
        // Page is sent as a string; for example, page 1 is sent as "1".
        _apiManager.getService().queryOrderList(status, page + "").enqueue(new Callback<MineOrderListBean>() {
            @Override
            public void onResponse(Call<MineOrderListBean> call, Response<MineOrderListBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Non-200 codes are ignored here: no toast is shown and the list keeps whatever it
                // showed before.
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // Only page 1 is rendered. A non-empty list builds a new adapter,
                        // replacing the old one, and an empty or null list swaps in the no-data
                        // view. Any other page value leaves the list untouched.
                        if (page == 1) {
                            if (response.body().getData().getList() != null && response.body().getData().getList().size() > 0) {
                                listview.setVisibility(View.VISIBLE);
                                rl_nodata.setVisibility(View.GONE);
                                // The adapter is given this activity and the current status, so it
                                // is rebuilt with the filter that produced these rows.
                                mineOrderPayListAdapter = new MineOrderPayListAdapter(MineOrderActivity.this, response.body().getData().getList(), status);
                                listview.setAdapter(mineOrderPayListAdapter);
                            } else {
                                listview.setVisibility(View.GONE);
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // A 200 response with no data block is treated like an empty list.
                        rl_nodata.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MineOrderListBean> call, Throwable t) {
                // Network failures are only logged; the UI is not changed.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * 删除订单
     *
     * @param orderId
     */
    public void delOrder(String orderId) {
        // rl_back serves only as the anchor view that showAtLocation needs; the dialog itself is
        // centered on screen.
        showPopWindowDelete(rl_back, orderId);
    }

    /**
     * 删除订单提醒
     *
     * @param view
     */
    public void showPopWindowDelete(View view, String orderId) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_tips, null, false);

        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tv_add = (TextView) contentView.findViewById(R.id.tv_add);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText("确定要将选择的订单删除?");

        // The popup is sized to its content and made focusable afterwards so the back key and
        // outside touches can dismiss it.
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that outside touches and the back key can close the
        // popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        //设置弹出窗体消失的监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so a failure shows only a toast or
                // a log line, not the dialog.
                pop.dismiss();
                _apiManager.getService().delOrder(orderId).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() == null) {
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }
                        if (response.body().code == 200) {
                            // Success resets to the first page and reloads the list, so the
                            // deleted order disappears.
                            page = 1;
                            queryOrderList();
                        } else {
                            ToastUtil.showToast(MineOrderActivity.this, response.body().message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        Log.i("zgj", String.valueOf(t.getMessage()));
                    }
                });
            }
        });
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The window is dimmed after the popup is shown; the dismiss listener restores it.
        setBackgroundAlpha(0.6f);
    }


    /**
     * 取消订单
     *
     * @param orderId
     */
    public void cancelOrder(String orderId) {
        showPopWindowCancle(rl_back, orderId);
    }


    /**
     * 取消弹出框
     *
     * @param view
     * @param orderId
     */
    public void showPopWindowCancle(View view, String orderId) {

        // Same tips layout and flow as the delete dialog; only the prompt text and the endpoint
        // differ.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_tips, null, false);

        TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView tv_add = (TextView) contentView.findViewById(R.id.tv_add);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText("确定要将选择的订单取消?");

        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        //设置弹出窗体消失的监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                _apiManager.getService().cancelOrder(orderId).enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.body() == null) {
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }
                        if (response.body().code == 200) {
                            // Success reloads page 1 so the cancelled order moves out of or
                            // changes within the current tab.
                            page = 1;
                            queryOrderList();
                        } else {
                            ToastUtil.showToast(MineOrderActivity.this, response.body().message);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        Log.i("zgj", String.valueOf(t.getMessage()));
                    }
                });
            }
        });
        pop.showAtLocation(view, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }

    /**
     * 确认收货
     *
     * @param orderId
     */
    public void confirmReceipt(String orderId) {
        // No confirmation popup is shown; the request goes straight out, and on 200 the first page
        // is reloaded.
        _apiManager.getService().confirmReceipt(orderId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    page = 1;
                    queryOrderList();
                } else {
                    ToastUtil.showToast(MineOrderActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * 微信支付
     *
     * @param order
     */
    public void weChatPay(Order order) {
        // Builds a WeChat app-pay request entirely from the server-prepared order; only appId and
        // the fixed package value come from the client.
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        // The WeChat SDK expects this fixed package string for app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        // Hands the request to the WeChat app through the handle registered in onCreate.
        api.sendReq(req);
    }

    /**
     * 余额支付
     *
     * @param orderId
     * @param total
     */
    public void balancePay(String orderId, String total) {
        // Appending "" leaves total unchanged, except that a null total becomes the string "null".
        _apiManager.getService().balancePay(orderId, total + "").enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // After a successful balance payment, page 1 is reloaded so the paid order
                    // leaves or updates in the current tab.
                    page = 1;
                    queryOrderList();
                } else {
                    ToastUtil.showToast(MineOrderActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * 余额支付订单
     */
    public void showPopWindowBalancePay(String orderId, String total) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_balancetpay, null, false);
        // Full-screen popup; with outside touches off, only img_close or the back key closes it.
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        EditText ed_pwd = (EditText) contentView.findViewById(R.id.ed_pwd);
        ImageView img_close = (ImageView) contentView.findViewById(R.id.img_close);

        final TextView tvCode1 = (TextView) contentView.findViewById(R.id.tvCode1);
        final TextView tvCode2 = (TextView) contentView.findViewById(R.id.tvCode2);
        final TextView tvCode3 = (TextView) contentView.findViewById(R.id.tvCode3);
        final TextView tvCode4 = (TextView) contentView.findViewById(R.id.tvCode4);
        final TextView tvCode5 = (TextView) contentView.findViewById(R.id.tvCode5);
        final TextView tvCode6 = (TextView) contentView.findViewById(R.id.tvCode6);

        // Shows the amount formatted by BigDecimalUtil.ConvertNumber after a yuan sign.
        tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(total));

        ed_pwd.setFocusable(true);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void afterTextChanged(Editable s) {

                // All six boxes are cleared first, so deleting a digit also removes its mask.
                tvCode1.setText("");
                tvCode2.setText("");
                tvCode3.setText("");
                tvCode4.setText("");
                tvCode5.setText("");
                tvCode6.setText("");


                //按已输入位数依次显示掩码（逐级贯穿）
                switch (s.length()) {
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
                    case 0:
                        break;

                    default:
                        break;
                }

                // The check runs every time the text reaches exactly six characters, so deleting
                // one digit and typing another resubmits the password.
                if (ed_pwd.getText().length() == 6) {
                    checkPayPassword(orderId, total, ed_pwd.getText().toString(), pop);
                }
            }
        });


        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        // Outside touches do not dismiss this popup, so stray taps do not lose the entered digits.
        pop.setOutsideTouchable(false);
        pop.setClippingEnabled(false);
        //设置弹出窗体消失的监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unlike the tips dialogs, this listener only restores the window alpha.
                setBackgroundAlpha(1f);
            }
        });


        pop.showAtLocation(rl_back, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }


    /**
     * 选择支付方式
     */
    public void showPopWindowPay(String orderId, String price) {
        // Set on opening the chooser and cleared by either payment option; closing the chooser
        // another way leaves it true.
        canclePay = true;

        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_pay, null, false);
        LinearLayout ll_wechat = (LinearLayout) contentView.findViewById(R.id.ll_wechat);
        LinearLayout ll_balance = (LinearLayout) contentView.findViewById(R.id.ll_balance);
        // This local rl_back is the popup's own close row. It hides the activity field of the same
        // name for the rest of this method, including the showAtLocation anchor.
        RelativeLayout rl_back = (RelativeLayout) contentView.findViewById(R.id.rl_back);
        TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        tv_price.setText("¥ " + BigDecimalUtil.ConvertNumber(price));
        // Full-width sheet sized to its content height, placed at the bottom above the navigation
        // bar.
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);


        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        //设置弹出窗体消失的监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canclePay = false;
                //选择微信支付
                payWeChat(orderId, price);
                pop.dismiss();
            }
        });

        ll_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canclePay = false;
                //选择余额支付
                if (payPassWord != null && !payPassWord.equals("")) {
                    showPopWindowBalancePay(orderId, price);
                    // The chooser closes only when the password popup opens; on the
                    // ChangePwdActivity branch it stays open underneath.
                    pop.dismiss();
                } else {
                    //跳转修改支付密码
                    Intent intent = new Intent(MineOrderActivity.this, ChangePwdActivity.class);
                    // The "pay" flag tells ChangePwdActivity which password it is handling.
                    intent.putExtra("flag", "pay");
                    startActivity(intent);
                }
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // The bottom offset equals the navigation bar height, so the sheet sits above the system
        // buttons rather than behind them.
        pop.showAtLocation(rl_back, Gravity.BOTTOM, 0, NavigationBarUtil.getNavigationBarHeight(this));
        setBackgroundAlpha(0.6f);
    }

    /**
     * 检查支付密码是否正确
     */
    public void checkPayPassword(String orderId, String price, String payPassword, PopupWindow pop) {
        // Only the entered password is sent; orderId, price and pop are held for the follow-up on
        // success.
        _apiManager.getService().checkPayPassword(payPassword).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    //调用余额支付接口
                    balancePay(orderId, price);
                    pop.dismiss();
                } else {
                    // On a wrong password the message is shown and the popup stays open with the
                    // digits still entered.
                    ToastUtil.showToast(MineOrderActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * 微信支付，获取支付订单编号
     *
     * @param orderId
     * @param total
     */
    public void payWeChat(String orderId, String total) {

        // Rounds to a whole number, half up, before sending. For example, "12.50" becomes "13" and
        // "12.49" becomes "12". A null total throws NullPointerException and a non-numeric one
        // throws NumberFormatException, both before any request is made.
        BigDecimal roundedTotal = new BigDecimal(total).setScale(0, RoundingMode.HALF_UP);

        _apiManager.getService().payWeChat(orderId, roundedTotal.toString()).enqueue(new Callback<WeChatOrderBean>() {
            @Override
            public void onResponse(Call<WeChatOrderBean> call, Response<WeChatOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // A 200 response without data, or any other code, ends silently with no toast.
                if (response.body().code == 200) {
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
     * 获取订单的微信支付信息并发起支付
     *
     * @param orderId
     * @param total
     */
    public void minepay(String orderId, String total) {
        // Unlike payWeChat, the total is sent unchanged, and a 200 response without data shows the
        // server message.
        _apiManager.getService().minepay(orderId, total).enqueue(new Callback<WeChatOrderBean>() {
            @Override
            public void onResponse(Call<WeChatOrderBean> call, Response<WeChatOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        weChatPay(response.body().getData());
                    } else {
                        ToastUtil.showToast(MineOrderActivity.this, response.body().message);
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
     * 更改窗口背景色
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha on the window attributes fades the whole activity window; popups use 0.6 while
        // shown and 1 to restore it.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 查询物流信息
     *
     * @param expressName
     * @param logisticsno
     */
    public void queryLogistics(String expressName, String type, String logisticsno) {
        // Only the type and tracking number are sent; expressName is kept for the popup heading.
        _apiManager.getService().queryLogistics(type, logisticsno).enqueue(new Callback<LogisticsQueryBean>() {
            @Override
            public void onResponse(Call<LogisticsQueryBean> call, Response<LogisticsQueryBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The state is stored even when the data list turns out to be null, in which
                    // case no popup is shown.
                    logisticsstatus = response.body().getData().getState();
                    if (response.body().getData().getDataList() != null) {
                        // Both fields must be set before showPopWindowLogistics runs, because it
                        // reads them rather than taking parameters.
                        listLog = response.body().getData().getDataList();
                        showPopWindowLogistics(expressName, logisticsno);
                    }


                }
            }

            @Override
            public void onFailure(Call<LogisticsQueryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * 物流信息
     *
     * @param expressName
     * @param logisticsno
     */
    public void showPopWindowLogistics(String expressName, String logisticsno) {
        // Reuses the activity_logistics layout as a full-screen popup instead of starting a
        // separate screen.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_logistics, null, false);
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        TextView tv_expressname = (TextView) contentView.findViewById(R.id.tv_expressname);
        TextView tv_logisticsnum = (TextView) contentView.findViewById(R.id.tv_logisticsnum);
        ListView listview_logistics = (ListView) contentView.findViewById(R.id.listview_logistics);
        ImageView img_close = (ImageView) contentView.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        tv_expressname.setText(expressName);
        tv_logisticsnum.setText("物流单号：" + logisticsno);
        // The adapter receives the list and state just stored by queryLogistics.
        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(MineOrderActivity.this, listLog, logisticsstatus);
        listview_logistics.setAdapter(logisticsAdapter);

        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        // Only img_close or the back key closes this popup.
        pop.setOutsideTouchable(false);
        pop.setClippingEnabled(false);
        //设置弹出窗体消失的监听
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        pop.showAtLocation(rl_back, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }

    /**
     * Resets all five tabs to the grey color, then highlights the one for pos and sets the
     * matching status. A pos outside 1 to 5 highlights nothing and keeps the previous status. It
     * always ends by resetting page to 1 and reloading the list.
     */
    public void selectChange() {
        tv_all.setTextColor(getResources().getColor(R.color.color66));
        tv_dfk.setTextColor(getResources().getColor(R.color.color66));
        tv_dfh.setTextColor(getResources().getColor(R.color.color66));
        tv_dsh.setTextColor(getResources().getColor(R.color.color66));
        tv_dpj.setTextColor(getResources().getColor(R.color.color66));
        switch (pos) {
            case 1:
                tv_all.setTextColor(getResources().getColor(R.color.app_main_color));
                // The empty status is sent for the first tab; the other tabs send the fixed codes
                // below.
                status = "";
                break;
            case 2:
                tv_dfk.setTextColor(getResources().getColor(R.color.app_main_color));
                status = "1";
                break;
            case 3:
                tv_dfh.setTextColor(getResources().getColor(R.color.app_main_color));
                status = "2";
                break;
            case 4:
                tv_dsh.setTextColor(getResources().getColor(R.color.app_main_color));
                status = "5";
                break;
            case 5:
                tv_dpj.setTextColor(getResources().getColor(R.color.app_main_color));
                status = "6";
                break;
        }
        page = 1;
        queryOrderList();
    }

    @Override
    public void onClick(View v) {
        // Each tab click only records its position; selectChange does the recoloring, filtering
        // and reload.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_all:
                pos = 1;
                selectChange();
                break;
            case R.id.tv_dfk:
                pos = 2;
                selectChange();
                break;
            case R.id.tv_dfh:
                pos = 3;
                selectChange();
                break;
            case R.id.tv_dsh:
                pos = 4;
                selectChange();
                break;
            case R.id.tv_dpj:
                pos = 5;
                selectChange();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first start right after onCreate, and
        // when coming back from ChangePwdActivity. It refreshes both the list and payPassWord.
        selectChange();
        information();
    }

    /**
     * 个人信息
     */
    public void information() {
        // When no user is logged in, the request is sent with an empty id.
        String id = "";
        if (_mApplication.getUserInfo().isLogin()) {
            id = _mApplication.getUserInfo().getVip().getId();
        }
        _apiManager.getService().information(id).enqueue(new Callback<InformationBean>() {
            @Override
            public void onResponse(Call<InformationBean> call, Response<InformationBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Only the pay password is kept from the profile; showPopWindowPay reads it at
                    // click time, so a change made in ChangePwdActivity takes effect after
                    // onResume fetches it again.
                    payPassWord = response.body().getData().getPayPassWord();


                }

            }

            @Override
            public void onFailure(Call<InformationBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
