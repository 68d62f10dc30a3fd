/*
 * Top-up screen that turns an entered amount into a WeChat app payment in three steps. recharge
 * posts the amount as JSON and receives an order id. payrecharge sends that id with the amount
 * converted to hundredths and receives signed payment parameters. weChatPay copies those
 * parameters into a PayReq and hands it to the SDK handle created in onCreate. Server replies
 * without code 200 show a message only at the first step, and transport failures are only logged.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.app.Constants;
import com.pelrolor.jzj.bean.RechargeBean;
import com.pelrolor.jzj.bean.WeChatOrderBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.Order;
import com.pelrolor.jzj.entity.RechargeReq;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.ed_price)
    ContainsEmojiEditText ed_price;
    @BindView(R.id.btn_recharge)
    Button btn_recharge;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Created and registered with Constants.APP_ID in onCreate, which must run before weChatPay
     * can use it.
     */
    private IWXAPI api;
    int length = 5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);

        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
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
        btn_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected here; any other text goes straight to recharge.
                if(ed_price.getText().toString().equals("")){
                    ToastUtil.showToast(RechargeActivity.this,"请输入正确充值金额");
                }else{
                    recharge();
                }
            }
        });

        ed_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A lone "." typed as the first character is replaced by "0", with the cursor
                // moved to the end. Setting the text calls this watcher again, but "0" is not ".",
                // so the recursion stops there.
                if (ed_price.getText().length() == 1) {

                    if (ed_price.getText().toString().equals(".")) {

                        ed_price.setText("0");
                        ed_price.setSelection(ed_price.getText().length());
                    }
                }
                // Allow at most two characters after a non-digit (the decimal point)
                char[] cArr = ed_price.getText().toString().toCharArray();
                // Trace: for "12.3" the point sits at index 2, so the limit becomes 2 + 2 + 1 = 5
                // and "12.34" is the longest text accepted. The filter is reset for each non-digit
                // found, so the last one decides the limit. Text with only digits leaves the
                // earlier filter in place.
                for (int i = 0; i < cArr.length; i++) {
                    if (isInteger("" + cArr[i]) == false) {
                        ed_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i + 2 + 1)});
                        ed_price.setSelection(ed_price.getText().length());
                    }
                }

            }

        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Whether the string parses as an int.
     */
    public static boolean isInteger(String value) {
        // Single characters are passed in here; "-" and "." both fail to parse and so count as
        // non-digits.
        try {
            Integer.parseInt(value);
            return true;
        } catch (final NumberFormatException e) {
            return false;
        }
    }

    public void recharge() {
        RechargeReq req = new RechargeReq();
        // The raw entered text is sent unchanged; only payrecharge converts it to hundredths.
        req.setPrice(ed_price.getText().toString());
        String requestBodyJson = new Gson().toJson(req);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodyJson);

        _apiManager.getService().recharge(requestBody).enqueue(new Callback<RechargeBean>() {
            @Override
            public void onResponse(Call<RechargeBean> call, Response<RechargeBean> response) {
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if(response.body().code == 200){

                    // The data in this reply is the order id passed on to payrecharge; a 200 reply
                    // with no data ends the flow silently.
                    if(response.body().getData() != null){
                        payrecharge(response.body().getData());
                    }

                }else{
                    ToastUtil.showToast(RechargeActivity.this,response.body().message);
                }
            }

            @Override
            public void onFailure(Call<RechargeBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    public void payrecharge(String id){
        // The field is read again when the order reply arrives, so the value it holds at that
        // moment is what gets sent.
        if (ed_price.getText().toString().trim().equals("")) {
            ToastUtil.showToast(RechargeActivity.this, "请输入充值金额");
            return;
        }
        BigDecimal amount = new BigDecimal(ed_price.getText().toString());
        BigDecimal hundred = new BigDecimal("100");
        // Converts to whole hundredths: "12.34" becomes 1234.00 and then 1234. A third decimal
        // would round half up, so 12.345 would become 1235.
        BigDecimal amountInCents = amount.multiply(hundred).setScale(0, RoundingMode.HALF_UP);
        _apiManager.getService().payrecharge(id,amountInCents.toString()).enqueue(new Callback<WeChatOrderBean>() {
            @Override
            public void onResponse(Call<WeChatOrderBean> call, Response<WeChatOrderBean> response) {
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                // Non-200 replies and 200 replies without data both end here with no message.
                if(response.body().code == 200){
                    if(response.body().getData() != null){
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
     * 微信支付
     */
    public void weChatPay(Order data) {
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        // The package field takes the fixed value "Sign=WXPay" that the SDK's app payment expects;
        // the other fields come from the server's signed order.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // sendReq passes the request to the WeChat app, and this method returns right after.
        api.sendReq(req);
    }
}
