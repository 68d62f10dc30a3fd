/*
 * Screen for creating, editing or deleting a delivery address. initView reads the "address" extra:
 * an empty string means a new address, and anything else is parsed as AddressList JSON to prefill
 * the form. The fields tag, type, province, city, district, id and operationtype hold the form
 * state. Click handlers, the switch listener and the city picker update them, and dealAddr copies
 * them with the text inputs into a DealAddr that it posts as JSON. Delete reuses dealAddr through
 * a confirmation popup, and a successful save in create mode hands the sent JSON back in the
 * launching intent before finishing.
 */
package com.pelrolor.jzj.acivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.customview.SwitchView;
import com.pelrolor.jzj.entity.AddressList;
import com.pelrolor.jzj.entity.DealAddr;
import com.pelrolor.jzj.util.PhoneUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新建/修改 收货地址
 */
public class CreatNewAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_save_address)
    Button btn_save_address;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ed_name)
    ContainsEmojiEditText ed_name;
    @BindView(R.id.ed_phonenum)
    ContainsEmojiEditText ed_phonenum;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.ed_address)
    ContainsEmojiEditText ed_address;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_commpany)
    TextView tv_commpany;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.sw)
    SwitchView sw;
    /**
     * The launching Intent; results for the caller are written into this same object before
     * setResult.
     */
    Intent intent;
    /**
     * Label text sent as Tag; it stays empty until a tag view is tapped or an edited address
     * supplies one.
     */
    String tag = "";
    /**
     * Sent as Type: "1" when the switch is on, "2" when off, so a new address starts as "2".
     */
    String type = "2";
    /**
     * Raw "address" extra; the empty-string check on it marks create mode on load, on back and
     * after a successful save.
     */
    String address = "";
    /**
     * Province, city and district are set by the city picker or by the edited address; an empty
     * province blocks saving in dealAddr.
     */
    String province = "";
    String city = "";
    String district = "";
    /**
     * "0" for a new address, "1" for an edit, "2" while a confirmed delete is sent. This value is
     * sent as OperationType.
     */
    String operationtype = "";
    /**
     * Server id of the edited address, sent as Id; it stays empty for a new address.
     */
    String id= "";

    /**
     * Rebuilt by createCityPicker on every tap of the area view.
     */
    private CityPicker cityPicker;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_new_address);
        // initView reads and writes the bound views, so ButterKnife.bind must run before it.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // The switch starts enabled and off, which matches the default type "2".
        sw.setEnable(true);
        sw.toggleSwitch(false);
        sw.setOpenColor(getResources().getColor(R.color.app_main_color));
        intent = getIntent();
        address = intent.getStringExtra("address");
        // Create mode sets the title, hides delete and uses operation "0"; every other value is
        // treated as AddressList JSON.
        if (address.equals("")) {
            tv_title.setText("新建收货地址");
            tv_delete.setVisibility(View.GONE);
            operationtype = "0";
        } else {
            tv_delete.setVisibility(View.VISIBLE);
            tv_title.setText("编辑收货地址");
            operationtype = "1";
            // Province, city, area and id are copied into fields so that a save without opening
            // the picker resends them unchanged.
            AddressList addressList = new Gson().fromJson(address, AddressList.class);
            ed_address.setText(addressList.getAddr());
            city = addressList.getCity();
            province = addressList.getProvince();
            district = addressList.getArea();
            id = addressList.getId();
            // The area label is the three parts joined with no separator, the same format the
            // picker's onSelected writes.
            tv_area.setText(addressList.getProvince() + addressList.getCity() + addressList.getArea());
            ed_name.setText(addressList.getName());
            //将游标移至EditText文本末
            ed_name.setSelection(ed_name.getText().length());
            ed_phonenum.setText(addressList.getPhone());
            type = addressList.getType();
            tag = addressList.getTag();
            // Only the three known tag values highlight a view; any other tag is still kept in tag
            // but nothing is highlighted.
            if (addressList.getTag().equals("家")) {
                changeTag(0);
            }
            if (addressList.getTag().equals("公司")) {
                changeTag(1);
            }
            if (addressList.getTag().equals("学校")) {
                changeTag(2);
            }
            // Type "1" turns the switch on; any other value shows it off, while type keeps the
            // received value until the switch is used.
            if (addressList.getType().equals("1")){
                sw.toggleSwitch(true);
            }else{
                sw.toggleSwitch(false);
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onBackPressed() {
        // Only create mode sets a result here, writing the marker "back" into the extra with
        // RESULT_CANCELED; edit mode finishes with no result set.
        if (address.equals("")) {
            intent.putExtra("address", "back");
            setResult(RESULT_CANCELED, intent);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Checks the form in order (name, phone present, phone format via PhoneUtil.isMobileNO,
     * province, street address) and stops at the first failure with a toast, sending nothing;
     * otherwise it builds a DealAddr from the inputs and the shared fields and posts it.
     */
    public void dealAddr() {
        if (ed_name.getText().toString().equals("")) {
            ToastUtil.showToast(this, "请填写收货人姓名");
            return;
        }
        if (ed_phonenum.getText().toString().equals("")) {
            ToastUtil.showToast(this, "请填写手机号码");
            return;
        }
        if (!PhoneUtil.isMobileNO(ed_phonenum.getText().toString())) {
            ToastUtil.showToast(this, "请填写正确手机号码");
            return;
        }
        // Province is empty until the picker is used or an address is loaded, so this one check
        // stands for the whole area selection.
        if (province.equals("")) {
            ToastUtil.showToast(this, "请填写区域");
            return;
        }
        if (ed_address.getText().toString().equals("")) {
            ToastUtil.showToast(this, "请填写街道，小区详细地址");
            return;
        }
        final DealAddr dealAddr = new DealAddr();
        dealAddr.setName(ed_name.getText().toString());
        dealAddr.setAddr(ed_address.getText().toString());
        dealAddr.setCity(city);
        dealAddr.setProvince(province);
        dealAddr.setArea(district);
        dealAddr.setPhone(ed_phonenum.getText().toString());
        dealAddr.setTag(tag);
        // VipId comes from the logged-in user held by the application object.
        dealAddr.setVipId(_mApplication.getUserInfo().getVip().getId());
        dealAddr.setType(type);
        dealAddr.setOperationType(operationtype);
        dealAddr.setId(id);
        // The JSON is serialized here, before the call is queued, so the operationtype present at
        // call time is what gets sent even if the field changes right after dealAddr returns.
        final String request = new Gson().toJson(dealAddr);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        // enqueue returns at once; the callback reads address and intent only when the response
        // arrives.
        _apiManager.getService().dealAddr(requestBody).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Retrofit leaves the body null for non-success HTTP statuses, and that case is
                // shown as a network error.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Example: saving a new address finishes with the sent JSON in the "address" extra
                // under RESULT_CANCELED; an edit or delete just finishes with no result set.
                if (response.body().code == 200) {
                    if (address.equals("")) {
                        intent.putExtra("address", request);
                        setResult(RESULT_CANCELED, intent);
                    }
                    finish();
                } else {
                    // Any other code shows the server's message and keeps the form open.
                    Toast.makeText(CreatNewAddressActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }

    /**
     * Confirmation popup shown before delete. Confirming runs dealAddr with operationtype set to
     * "2" for that one request.
     */
    public void showPopWindowDelete(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_tips, null, false);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView add = (TextView) view.findViewById(R.id.tv_add);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText("确定要删除该收货地址?");

        // The window is created unfocusable and then made focusable with outside touch enabled, so
        // back presses and outside taps reach it.
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // 为popupwindow设置背景，就能够返回事件和在外部点击都会消失
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // With clipping off the window may extend past the screen edges.
        pop.setClippingEnabled(false);
        // Every dismissal ends here, whether by cancel, confirm, an outside tap or back, and this
        // restores the opacity lowered when the popup opened.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // Delete is reachable only in edit mode, so the field returns to "1" afterwards;
                // if validation fails inside dealAddr, nothing is sent and the value is still
                // reset.
                operationtype = "2";
                dealAddr();
                operationtype = "1";
            }
        });
        // 设置popupwindow显示位置
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);
        // 设置popupwindow的背景变暗
        setBackgroundAlpha(0.6f);
    }

    /**
     * Sets the alpha of the whole activity window: 0.6 while the popup shows, 1 once it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void initListener() {
        btn_save_address.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        tv_home.setOnClickListener(this);
        tv_commpany.setOnClickListener(this);
        tv_school.setOnClickListener(this);
        tv_area.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        // Each direction stores its type and then sets the switch to that state: on gives "1", off
        // gives "2".
        sw.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(View view) {
                type = "1";
                sw.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(View view) {
                type = "2";
                sw.toggleSwitch(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_address:
                //保存收货地址
                dealAddr();
                break;
            case R.id.rl_back:
                // Same result handling as onBackPressed: the "back" marker is returned only in
                // create mode.
                if (address.equals("")) {
                    intent.putExtra("address", "back");
                    setResult(RESULT_CANCELED, intent);
                }
                finish();
                break;
            // A tag tap both stores the text sent as Tag and highlights it; positions 0, 1 and 2
            // map to the three tag views in changeTag.
            case R.id.tv_home:
                tag = "家";
                changeTag(0);
                break;
            case R.id.tv_commpany:
                tag = "公司";
                changeTag(1);
                break;
            case R.id.tv_school:
                tag = "学校";
                changeTag(2);
                break;
            case R.id.tv_delete:
                // Delete mode applies only once the popup is confirmed, so after a cancel save is
                // still an edit.
                showPopWindowDelete(btn_save_address);
                break;
            // A fresh picker is built on each tap, so the chosen values live only in province,
            // city and district.
            case R.id.tv_area:
                createCityPicker();
                cityPicker.show();
                break;
        }
    }

    /**
     * Resets all three tag views to the plain color and background, then highlights the one at
     * position; a position outside 0 to 2 leaves all three plain.
     */
    public void changeTag(int position) {
        tv_home.setTextColor(getResources().getColor(R.color.color63));
        tv_commpany.setTextColor(getResources().getColor(R.color.color63));
        tv_school.setTextColor(getResources().getColor(R.color.color63));

        tv_school.setBackgroundDrawable(getResources().getDrawable(R.drawable.creat_newaddress_tag));
        tv_commpany.setBackgroundDrawable(getResources().getDrawable(R.drawable.creat_newaddress_tag));
        tv_home.setBackgroundDrawable(getResources().getDrawable(R.drawable.creat_newaddress_tag));
        switch (position) {
            case 0:
                tv_home.setTextColor(getResources().getColor(R.color.app_main_color));
                tv_home.setBackgroundDrawable(getResources().getDrawable(R.drawable.creat_newaddress_tag_h));
                break;
            case 1:
                tv_commpany.setTextColor(getResources().getColor(R.color.app_main_color));
                tv_commpany.setBackgroundDrawable(getResources().getDrawable(R.drawable.creat_newaddress_tag_h));
                break;
            case 2:
                tv_school.setTextColor(getResources().getColor(R.color.app_main_color));
                tv_school.setBackgroundDrawable(getResources().getDrawable(R.drawable.creat_newaddress_tag_h));
                break;
        }
    }

    public void createCityPicker() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard before the picker is built and shown.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
        // A three-level picker with only the province column scrolling cyclically, and seven
        // visible rows.
        cityPicker = new CityPicker.Builder(CreatNewAddressActivity.this)
                .textSize(20)
                .title("所在区域")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#ffffff")
                .titleTextColor("#000000")
                .backgroundPop(0xa0000000)
                .confirTextColor("#000000")
                .cancelTextColor("#000000")
                .province("xx省")
                .city("xx市")
                .district("xx区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)//可循环滚动
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // onSelected fills province, city and district from indices 0 to 2 and rewrites the label
        // in the prefill format; cancel leaves the earlier values in place.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                province = citySelected[0];
                city = citySelected[1];
                district = citySelected[2];
                String code = citySelected[3];
                tv_area.setText(province + city + district);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
