/*
 * Shows a refund request form for one order line, built from an OrderDetail that arrives as JSON
 * in the "detail" intent extra. onCreate binds the views first, then initView fills the product,
 * count, price and coupon rows, initData seeds the image grid, and initListener wires the clicks.
 * Picked photos go from onActivityResult to uploadImage. Each server path returned is kept in
 * listUrl and mirrored in upLoadPath for the grid. applyRefund combines the chosen reason (type),
 * up to five image paths, the remark and the refund price into an ApplyRefundReq and posts it as
 * JSON. Both back routes reopen MineOrderDetailActivity with the same extras.
 */
package com.pelrolor.jzj.acivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.FeedBackTypeAdapter;
import com.pelrolor.jzj.adapter.UploadPicGridViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.UpLoadBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.ApplyRefundReq;
import com.pelrolor.jzj.entity.Capacity;
import com.pelrolor.jzj.entity.OrderDetail;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.wildma.pictureselector.PermissionUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RevokeRefundActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_drinkname)
    TextView tv_drinkname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_allprice)
    TextView tv_allprice;
    @BindView(R.id.tv_allcount)
    TextView tv_allcount;
    @BindView(R.id.img_jz)
    SimpleDraweeView img_jz;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_couponprice)
    TextView tv_couponprice;
    @BindView(R.id.tv_refund_price)
    TextView tv_refund_price;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.ed_remark)
    ContainsEmojiEditText ed_remark;
    @BindView(R.id.btn_commint)
    Button btn_commint;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.tv_select)
    TextView tv_select;
    /**
     * Reason labels for the popup; an item's index plus one becomes type, so the order of the
     * entries fixes the codes sent.
     */
    List<String> list = new ArrayList<>();
    OrderDetail orderDetail;
    /**
     * img1 to img5 start empty; applyRefund fills the first listUrl.size() of them, and any slot
     * it does not fill is sent as it stands.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    private String img4 = "";
    private String img5 = "";
    /**
     * 0 means no reason has been picked; applyRefund refuses to submit while it is 0.
     */
    private Integer type = 0;
    /**
     * Passed to PermissionUtils.checkPermissionFirst; onRequestPermissionsResult does not compare
     * requestCode, so it reacts the same way to any permission result.
     */
    private final int PERMISSION_CODE_FIRST = 20;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revokerefund);
        // Must run before initView, which writes into the bound fields; until then those fields
        // are null.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * listUrl holds only uploaded server paths. Under five images, upLoadPath is the "upload"
     * marker followed by the same paths, so an upLoadPath index is the listUrl index plus one.
     */
    List<String> listUrl = new ArrayList<>();
    List<String> upLoadPath =new ArrayList<>();
    String detailJson ="";
    String detailId = "";
    String status = "";
    @Override
    protected void initView() {
        // detailId and status are not used here; they are only passed back to
        // MineOrderDetailActivity.
        detailJson = getIntent().getStringExtra("detail");
        status = getIntent().getStringExtra("status");
        detailId = getIntent().getStringExtra("detailId");
        orderDetail = new Gson().fromJson(detailJson,OrderDetail.class);
        tv_drinkname.setText(orderDetail.getProductName());
        img_jz.setImageURI("https://images.example/"+orderDetail.getProductLogo());
        tv_allcount.setText("共"+orderDetail.getCount()+"件商品 合计");
        tv_count.setText("x"+orderDetail.getCount());
        // With no coupon, both totals show the raw total and the coupon row is hidden. Otherwise
        // the coupon is subtracted as a BigDecimal, so a total of "30.00" with a coupon of "5"
        // gives 25.00 for both the paid and the refund figures.
        if (orderDetail.getCouponPrice()==null||orderDetail.getCouponPrice().equals("")) {
            tv_allprice.setText("¥ "+ BigDecimalUtil.ConvertNumber(orderDetail.getTotalPrice()));
            tv_refund_price.setText("¥ "+BigDecimalUtil.ConvertNumber(orderDetail.getTotalPrice()));
            // INVISIBLE rather than GONE, so the row keeps its space in the layout.
            rl_coupon.setVisibility(View.INVISIBLE);
        }else {
            BigDecimal decimal = new BigDecimal(orderDetail.getTotalPrice()).subtract(new BigDecimal(orderDetail.getCouponPrice()));
            tv_allprice.setText("¥ "+BigDecimalUtil.ConvertNumber(decimal.toString()));
            tv_couponprice.setText("-"+BigDecimalUtil.ConvertNumber(orderDetail.getCouponPrice()));
            tv_refund_price.setText("¥ "+ BigDecimalUtil.ConvertNumber(decimal.toString()));
        }
        img.setImageURI("https://images.example/"+orderDetail.getProductLogo());
        tv_order.setText("订单编号："+ orderDetail.getOrderNo());
        // The capacity field is itself a JSON string, so it is parsed a second time to get the
        // volume and unit price.
        Capacity capacity = new Gson().fromJson(orderDetail.getCapacity(),Capacity.class);
        tv_content.setText(orderDetail.getBrandName() + " " + capacity.getContent()+"ml" );
        tv_price.setText("¥ "+ BigDecimalUtil.ConvertNumber(capacity.getPrice()));
    }

    @Override
    protected void initData() {
        // The marker goes first, so grid position 0 is the add tile that the grid click handler
        // treats as "pick a photo".
        upLoadPath.add("upload");
        setType();
        gridview.setAdapter(new UploadPicGridViewAdapter(this,upLoadPath));
    }
    public void setType(){
        list.add("错发商品");
        list.add("商品运输受损");
    }
    /**
     * Builds a fresh popup listing the reasons on each call and drops it down under the tapped
     * view.
     */
    public void popWindow(View parent){
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_feedback,null,false);
        ListView listView = popView.findViewById(R.id.listview);
        listView.setAdapter(new FeedBackTypeAdapter(this,list));
        PopupWindow pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,false);
        // A background is set along with the focusable and outside-touchable flags, so a tap
        // outside the list closes the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds one so that 0 can stay "not chosen"; picking the second entry gives type 2.
                type = position+1;
                tv_select.setText(list.get(position));
                pop.dismiss();
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
            }
        });
        pop.showAsDropDown(parent);
    }
    @Override
    protected void initListener() {
        btn_commint.setOnClickListener(this);
        tv_select.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This check runs before both branches, so at five images a tap on any tile only
                // shows the toast.
                if (listUrl.size()>=5){
                    ToastUtil.showToast(RevokeRefundActivity.this,"图片不得超过5张");
                    return;
                }
                if (position == 0) {//选择照片
                    // If the check does not return true here, the picker is opened later from
                    // onRequestPermissionsResult once every permission has been granted.
                    if (PermissionUtils.checkPermissionFirst(RevokeRefundActivity.this, PERMISSION_CODE_FIRST, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})){
                        selectPicture();
                    }
                } else {//移除照片
                    // listUrl has no add tile, so its index is one less. The adapter is rebuilt to redraw the grid.
                    upLoadPath.remove(position);
                    listUrl.remove(position - 1);
                    gridview.setAdapter(new UploadPicGridViewAdapter(RevokeRefundActivity.this,upLoadPath));
                }
            }
        });
    }
    /**
     * 进入相册
     */
    public void selectPicture() {
        // Request code 21 must match the check in onActivityResult, or the chosen image is never
        // uploaded.
        PictureSelector.create(this, 21)
                .selectPicture(true,  300, 300, 1, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for request codes 17, 18 or 19 closes this screen. The picker's code
        // 21 is handled below.
        if (resultCode == RESULT_CANCELED && (requestCode == 17 || requestCode == 18 || requestCode == 19)) {
            finish();
        }
        //onActivityResult里得到选择完的图片的地址
        if (requestCode == 21 && data != null) {
            uploadImage(data.getStringExtra("image_Path"));
        }
    }
    public void uploadImage(String imagePath){
        // Sends the file as a multipart part named "uploadFile". The grid changes only after the
        // server returns code 200, and Retrofit delivers these callbacks on the main thread.
        File file = new File(imagePath);
        RequestBody filePart = RequestBody.create(
                MediaType.parse("application/octet-stream"),
                file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploadFile",file.getName(),filePart);
        _apiManager.getService().upload(part).enqueue(new Callback<UpLoadBean>() {
            @Override
            public void onResponse(Call<UpLoadBean> call, Response<UpLoadBean> response) {
                if (response.body()==null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200){
                    // The path is appended to both lists in the same step, which keeps the index
                    // offset of one used by the removal branch.
                    listUrl.add(response.body().getData().getContextPath());
                    upLoadPath.add(response.body().getData().getContextPath());
                    // Size 6 means the marker plus five images. The marker is then dropped so that
                    // no add tile is shown; for example, the fifth upload takes the grid from six
                    // tiles to five.
                    if (upLoadPath.size()>=6){
                        for (int i = 0;i<upLoadPath.size();i++){
                            if (upLoadPath.get(i).equals("upload")){
                                upLoadPath.remove(i);
                            }
                        }
                    }
                    gridview.setAdapter(new UploadPicGridViewAdapter(RevokeRefundActivity.this,upLoadPath));
                }else {
                    ToastUtil.showToast(RevokeRefundActivity.this,"图片上传异常");
                }
            }

            @Override
            public void onFailure(Call<UpLoadBean> call, Throwable t) {
                // A network failure is only logged, and the user sees no message.
                Log.i("refund", String.valueOf(t.getMessage()));
            }
        });
    }
    //动态申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Assumes every permission was granted until a denied entry is found. The picker opens
        // only when none were denied.
        boolean isAllGranted = true;
        //判断是否所有的权限都已经授予了
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                isAllGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    //表示不再提示
                    Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (isAllGranted) {
            // 如果所有的权限都授予了, 则进入相册
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            selectPicture();
        } else {
            // 提示用户去应用权限管理中手动打开权限
            Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three views registered in initListener, telling them apart by id.
        switch (v.getId()){
            case R.id.tv_select:
                popWindow(v);
                break;
            case R.id.btn_commint:
                applyRefund();
                break;
            case R.id.rl_back:
                // Re-serializes orderDetail and passes back the original detailId and status, so
                // the detail screen can be rebuilt without fetching it again.
                Intent intent = new Intent(RevokeRefundActivity.this, MineOrderDetailActivity.class);
                intent.putExtra("detail",new Gson().toJson(orderDetail));
                intent.putExtra("detailId",detailId);
                intent.putExtra("status",status);
                startActivity(intent);
                finish();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same navigation as the rl_back branch, so the system back button also returns to the
        // order detail.
        Intent intent = new Intent(RevokeRefundActivity.this, MineOrderDetailActivity.class);
        intent.putExtra("detail",new Gson().toJson(orderDetail));
        intent.putExtra("detailId",detailId);
        intent.putExtra("status",status);
        startActivity(intent);
        finish();
    }

    public void applyRefund(){
        // Stops here until a reason is picked in the popup.
        if (type == 0){
            ToastUtil.showToast(RevokeRefundActivity.this,"请选择退款原因");
            return;
        }
        // Copies the first n paths into the slots. With 3 images, img1 to img3 are set and img4
        // and img5 are left as they are; with 0 images, none of the slots changes.
        switch (listUrl.size()){
            case 1:
                img1 = listUrl.get(0);
                break;
            case 2:
                img1 = listUrl.get(0);
                img2 = listUrl.get(1);
                break;
            case 3:
                img1 = listUrl.get(0);
                img2 = listUrl.get(1);
                img3 = listUrl.get(2);
                break;
            case 4:
                img1 = listUrl.get(0);
                img2 = listUrl.get(1);
                img3 = listUrl.get(2);
                img4 = listUrl.get(3);
                break;
            case 5:
                img1 = listUrl.get(0);
                img2 = listUrl.get(1);
                img3 = listUrl.get(2);
                img4 = listUrl.get(3);
                img5 = listUrl.get(4);
                break;
        }
        ApplyRefundReq applyRefundReq = new ApplyRefundReq();
        applyRefundReq.setRemark(ed_remark.getText().toString());
        applyRefundReq.setDetailId(orderDetail.getId());
        // Uses the same subtraction as the display, but sends the plain BigDecimal string, for
        // example "25.00", rather than the formatted text.
        if (orderDetail.getCouponPrice()!=null && !orderDetail.getCouponPrice().equals("")){
            applyRefundReq.setRefundPrice(new BigDecimal(orderDetail.getTotalPrice()).subtract(new BigDecimal(orderDetail.getCouponPrice())).toString());
        }else {
            applyRefundReq.setRefundPrice(orderDetail.getTotalPrice());
        }
        applyRefundReq.setType(type);
        applyRefundReq.setImg1(img1);
        applyRefundReq.setImg2(img2);
        applyRefundReq.setImg3(img3);
        applyRefundReq.setImg4(img4);
        applyRefundReq.setImg5(img5);
        String json = new Gson().toJson(applyRefundReq);
        // The request is sent as a UTF-8 JSON body built with Gson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        _apiManager.getService().applyRefund(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body()==null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // On success the screen just finishes, without starting the detail activity the
                // back routes start; any other code shows the server's message.
                if (response.body().code == 200){
                    finish();
                }else {
                    ToastUtil.showToast(RevokeRefundActivity.this,response.body().message);
                }
            }
            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("refund", String.valueOf(t.getMessage()));
            }
        });
    }
}
