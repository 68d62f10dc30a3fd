/*
 * Collects user feedback (a type picked from a popup list, a phone number, a remark and up to five
 * images) and posts it as JSON. Images flow from the grid's add tile through a permission check
 * and the picture selector to onActivityResult, which uploads the chosen file. Each successful
 * upload appends the server path to listUrl and to upLoadPath, the list the grid shows.
 * commitAdvice validates the form, copies listUrl into the five image fields and closes the screen
 * when the server answers with code 200. A denied permission also closes the screen.
 */
package com.pelrolor.jzj.acivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.pelrolor.jzj.entity.CommitAdviceReq;
import com.pelrolor.jzj.util.PhoneUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.wildma.pictureselector.PermissionUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_remark)
    ContainsEmojiEditText ed_remark;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ed_phone)
    ContainsEmojiEditText ed_phone;
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.ll_callphone)
    LinearLayout ll_callphone;

    /**
     * Labels of the feedback types, filled by setType; a label's position plus one is the type
     * code sent, so their order fixes the codes.
     */
    List<String> list = new ArrayList<>();
    /**
     * Type code as a string, "1" to "6"; "" means none chosen yet and makes commitAdvice stop with
     * a toast.
     */
    private String type = "";
    /**
     * Request code handed to PermissionUtils; onRequestPermissionsResult does not compare against
     * it.
     */
    private final int PERMISSION_CODE_FIRST = 20;// 请求权限
    /**
     * Image paths for the request, reset and refilled from listUrl on each submit.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    private String img4 = "";
    private String img5 = "";

    /**
     * Server paths of the uploaded images in upload order; these are the paths that get submitted.
     */
    List<String> listUrl = new ArrayList<>();
    /**
     * Grid entries: the "upload" add tile first, then the same paths as listUrl in the same order;
     * the tile is dropped once five images are in.
     */
    List<String> upLoadPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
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
        setType();
        // The "upload" entry stands for the add tile and must sit at index 0, since a tap at
        // position 0 opens the picker.
        upLoadPath.add("upload");
        gridview.setAdapter(new UploadPicGridViewAdapter(this, upLoadPath));
    }

    @Override
    protected void initListener() {
        tv_select.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        ll_callphone.setOnClickListener(this);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The limit counts uploaded images only, not the tile, and is checked before any
                // other tap handling.
                if (listUrl.size() >= 5) {
                    ToastUtil.showToast(FeedBackActivity.this, "图片不得超过5张");
                } else {
                    if (position == 0) {
                        // When the check returns true the picker opens at once; otherwise
                        // onRequestPermissionsResult opens it once every requested permission is
                        // granted.
                        if (PermissionUtils.checkPermissionFirst(FeedBackActivity.this, PERMISSION_CODE_FIRST,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                            selectPicture();
                        }
                    } else {
                        // listUrl has no add tile, so its index is one less.
                        upLoadPath.remove(position);
                        listUrl.remove(position - 1);
                        // The grid is refreshed by giving it a new adapter over the changed list.
                        gridview.setAdapter(new UploadPicGridViewAdapter(FeedBackActivity.this,upLoadPath));
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // The popup drops down below the bound placeholder field view, not below the
                // tapped label.
                popWindowFeedback(this.view);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_callphone:
                // ACTION_DIAL only fills in the dialer, so the user places the call and no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "055100000000");
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_commit:
                commitAdvice();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the six labels; it runs once, from initData, and a second call would list each label
     * twice.
     */
    public void setType() {
        list.add("功能意见");
        list.add("界面意见");
        list.add("新需求");
        list.add("操作意见");
        list.add("流量问题");
        list.add("其他");
    }

    /**
     * 上传图片
     */
    public void uploadImage(String url) {
        // The path comes from the picker's "image_Path" extra; the whole file goes up as one
        // multipart part named "uploadFile" under its own file name.
        File file = new File(url);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestBody);
        _apiManager.getService().upload(body).enqueue(new Callback<UpLoadBean>() {
            @Override
            public void onResponse(Call<UpLoadBean> call, Response<UpLoadBean> response) {
                if(response.body()==null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                }else {
                    if (response.body().code == 200) {
                        // Appending the same path to both lists keeps their orders aligned for
                        // removal by grid position.
                        listUrl.add(response.body().getData().getContextPath());
                        upLoadPath.add(response.body().getData().getContextPath());
                        // Six entries mean the tile plus five images, for example after the fifth
                        // upload following four; the tile is then removed so nothing more can be
                        // added.
                        if(upLoadPath.size()>=6) {
                            for (int i = 0; i < upLoadPath.size(); i++) {
                                if (upLoadPath.get(i).equals("upload")) {
                                    upLoadPath.remove(i);
                                }
                            }
                        }
                        gridview.setAdapter(new UploadPicGridViewAdapter(FeedBackActivity.this,upLoadPath));

                    } else {
                        ToastUtil.showToast(FeedBackActivity.this, "图片上传异常");
                    }
                }

            }

            @Override
            public void onFailure(Call<UpLoadBean> call, Throwable t) {
                // A transport failure is only logged; the user sees no message and the grid stays
                // unchanged.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 选择反馈类型弹框
     */
    public void popWindowFeedback(View view) {
        // Inflated without a parent, so the width and height given to the PopupWindow below set
        // its size.
        View vPopWindow = LayoutInflater.from(this).inflate(R.layout.popwindow_feedback, null, false);
        ListView listView = (ListView) vPopWindow.findViewById(R.id.listview);
        FeedBackTypeAdapter adapter = new FeedBackTypeAdapter(this, list);
        listView.setAdapter(adapter);

        final PopupWindow popupWindow = new PopupWindow(vPopWindow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        // A background drawable is needed for outside touches to dismiss the popup on older
        // Android versions; being focusable also lets it take the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // For example, tapping the third label gives type "3" and shows that label in
                // tv_select.
                type = (position + 1) + "";
                tv_select.setText(list.get(position));
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * 添加图片
     */
    public void selectPicture(){
            // Request code 21 must match the check in onActivityResult; the arguments turn
            // cropping on, with a 300 by 300 output at a 1:1 ratio.
            PictureSelector.create(this, 21)
                    .selectPicture(true, 300, 300, 1, 1);
    }

    /**
     * 提交建议
     */
    public void commitAdvice() {
        // The checks run in this order and stop at the first failure, so one tap reports only one
        // problem.
        if (type.equals("")) {
            ToastUtil.showToast(this, "请选择反馈类型");
        }  else if (ed_phone.getText().toString().length() == 0) {
            ToastUtil.showToast(this, "请输入联系电话");
        }  else if (!PhoneUtil.isMobileNO(ed_phone.getText().toString())) {
            ToastUtil.showToast(this, "手机号码格式不正确");
        } else if (ed_remark.getText().toString().length() == 0) {
            ToastUtil.showToast(this, "请输入您的建议");
        } else {

            // Only the first listUrl.size() image fields are assigned. For example, three uploads
            // fill img1 to img3, and img4 and img5 stay "", also after an image was taken out since
            // an earlier submit. Zero or more than five assigns nothing.
            img1 = img2 = img3 = img4 = img5 = "";
            switch (listUrl.size()){
                case 1:
                     img1=listUrl.get(0);
                    break;
                case 2:
                    img1=listUrl.get(0);
                    img2=listUrl.get(1);
                    break;
                case 3:
                    img1=listUrl.get(0);
                    img2=listUrl.get(1);
                    img3=listUrl.get(2);
                    break;
                case 4:
                   img1=listUrl.get(0);
                   img2=listUrl.get(1);
                   img3=listUrl.get(2);
                   img4=listUrl.get(3);
                    break;
                case 5:
                     img1=listUrl.get(0);
                     img2=listUrl.get(1);
                     img3=listUrl.get(2);
                     img4=listUrl.get(3);
                     img5=listUrl.get(4);
                    break;
                default:
                    break;
            }
            CommitAdviceReq adviceReq = new CommitAdviceReq();
            adviceReq.setPhone(ed_phone.getText().toString());
            adviceReq.setRemark(ed_remark.getText().toString());
            adviceReq.setVipId(_mApplication.getUserInfo().getVip().getId());
            adviceReq.setType(type);

            adviceReq.setImg1(img1);
            adviceReq.setImg2(img2);
            adviceReq.setImg3(img3);
            adviceReq.setImg4(img4);
            adviceReq.setImg5(img5);

            // The whole request goes as one JSON body with a UTF-8 content type.
            String jsonString = new Gson().toJson(adviceReq);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

            _apiManager.getService().commitAdvice(body).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.body() == null) {
                        ToastUtil.showErroeNet(BgdApplication.context);
                    } else {
                        // Only code 200 closes the screen; any other code shows the server's
                        // message and leaves the form filled in.
                        if (response.body().code == 200) {
                            finish();
                        } else {
                            ToastUtil.showToast(FeedBackActivity.this, response.body().message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // As with uploads, a failed submit is only logged and the form stays open.
                    Log.i("zgj", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel for request codes 17, 18 or 19 closes this screen.
        if (resultCode == RESULT_CANCELED) {
            if(requestCode==17||requestCode==18||requestCode==19){
                finish();
            }
        }
        //选择、裁剪图片后返回
        if (requestCode == 21) {
            // A result without data uploads nothing.
            if (data != null) {
                String picPath = data.getStringExtra("image_Path");
                uploadImage(picPath);
            }
        }
    }

    /**
     * 回调方法中处理涉及到运行时权限的逻辑
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and turns false on any denied permission, so an empty result array counts as
        // granted and opens the picker.
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {//检查权限申请结果
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) { //权限申请失败的处理方法
                result = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {//勾选了不在询问 ，提示需要手动打开权限
                    Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Any denial shows a toast and closes the screen, whatever the request code; for a
        // permanently blocked permission the toast appears twice.
        if (result) {//权限申请成功的处理方法
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
           selectPicture();
        } else {
            Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

}
