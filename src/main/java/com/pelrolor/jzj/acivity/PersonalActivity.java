/*
 * Shows and edits the signed-in member's profile: avatar, name, sex and a masked phone number.
 * onCreate binds the views, then initData calls information(), whose response fills the views and
 * the sex field. Picking a picture (after a permission check) comes back through onActivityResult
 * to uploadImage, which keeps the server path in logo, while the sex popup writes "1" or "0" into
 * sex. Pressing save runs completeVipInfo, which sends the edited name, sex and logo with the
 * stored id and phone as JSON and finishes the screen on code 200. All three requests are
 * asynchronous Retrofit calls whose callbacks update this activity's views and fields.
 */
package com.pelrolor.jzj.acivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.CompleteVipInfoBean;
import com.pelrolor.jzj.bean.InformationBean;
import com.pelrolor.jzj.bean.UpLoadBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.CompleteVipInfoReq;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.wildma.pictureselector.PermissionUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the rows and the save button; onClick dispatches on the view
 * id.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.ed_name)
    ContainsEmojiEditText ed_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.ed_phone)
    ContainsEmojiEditText ed_phone;
    @BindView(R.id.rl_chooseimg)
    RelativeLayout rl_chooseimg;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;

    @BindView(R.id.tv_save)
    TextView tv_save;
    static final int REQ_CAMERA = 1;
    static final int REQ_PIC = 2;
    static final int REQ_CLIP = 3;
    public static final int REQ_SET_PHONE = 4;
    private String tempCameraPath;
    private String KEY_PATH = "tempCameraPath";

    /**
     * logo holds the server path of an avatar uploaded on this screen, and stays empty if none was
     * uploaded. sex holds the loaded code, or "1" or "0" once a choice is made, and stays empty
     * otherwise.
     */
    String logo="";
    String sex="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding has to come before the init calls, because each of them reads the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Loads the profile of the logged-in member; when nobody is logged in the id sent is an empty
     * string. The callback fills the avatar, name, phone and sex views from the response data.
     */
    public void information(){
        String id="";
        if (_mApplication.getUserInfo().isLogin()){
            id=_mApplication.getUserInfo().getVip().getId();
        }
        _apiManager.getService().information(id).enqueue(new Callback<InformationBean>() {
            @Override
            public void onResponse(Call<InformationBean> call, Response<InformationBean> response) {
                // A null body, as Retrofit gives for a non-2xx status, shows the generic network
                // error toast and stops here.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // The avatar URL is the media host prefix joined to the relative logo path
                    // from the server, drawn circle-cropped into img.
                    Glide.with(PersonalActivity.this).load("https://media.example/"+response.body().getData().getLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                    ed_name.setText(response.body().getData().getName());
                    String phone=response.body().getData().getPhone();
                    // Masks the middle of the number after the bound label: for 13812345678 it
                    // keeps indices 0 to 2 and 7 onward, giving 138****5678.
                    ed_phone.setText("已绑定"+phone.substring(0,3)+"****"+phone.substring(7,phone.length()));
                    // Puts the cursor after the loaded name.
                    ed_name.setSelection(ed_name.getText().toString().length());
                    // An absent sex leaves the field sex empty and shows the not-set label;
                    // otherwise 0 shows female and any other value male, the same codes chooseSex
                    // writes.
                    if (response.body().getData().getSex() == null || response.body().getData().getSex().equals("")) {
                        tv_sex.setText("未设置");
                    }else{
                        sex = String.valueOf(response.body().getData().getSex());
                        if (response.body().getData().getSex() ==0) {
                            tv_sex.setText("女");
                        }else{
                            tv_sex.setText("男");
                        }
                    }
                }
            }

            @Override
            public void onFailure( Call<InformationBean> call, Throwable t) {
                // Transport failures are only logged, and the views keep whatever they showed.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Builds the save request from the current screen state. The phone comes from the stored user
     * info rather than ed_phone, since that box holds the masked display text.
     */
    public void completeVipInfo(){
        CompleteVipInfoReq info=new CompleteVipInfoReq();
        info.setName(ed_name.getText().toString());
        info.setPhone(_mApplication.getUserInfo().getVip().getPhone());
        // sex is still empty here unless it was loaded from the profile or picked in the popup.
        info.setSex(sex);
        info.setId(_mApplication.getUserInfo().getVip().getId());
        // A logo uploaded on this screen is sent; otherwise the stored logo value is sent
        // unchanged.
        if (!logo.equals("")) {
            info.setLogo(logo);
        }else{
            info.setLogo(_mApplication.getUserInfo().getVip().getLogo());
        }
        Gson gson = new Gson();
        String json = gson.toJson(info);
        // The request object is sent as a JSON body with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        _apiManager.getService().completeVipInfo(body).enqueue(new Callback<CompleteVipInfoBean>() {
            @Override
            public void onResponse(Call<CompleteVipInfoBean> call, Response<CompleteVipInfoBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Success closes the screen; any other code shows the server's message and leaves
                // the edits in place.
                if (response.body().code == 200) {
                   finish();
                } else {
                    ToastUtil.showToast(PersonalActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure( Call<CompleteVipInfoBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends the file at path as one multipart part named uploadFile with a generic binary type.
     * The path comes from the picture selector result handled in onActivityResult.
     */
    public void uploadImage(String path) {
        File file=new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestFile);
        _apiManager.getService().upload(body).enqueue(new Callback<UpLoadBean>() {
            @Override
            public void onResponse(Call<UpLoadBean> call, Response<UpLoadBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Kept so the next completeVipInfo sends it as the logo, and shown at once as
                    // the new circle-cropped avatar.
                    logo=response.body().getData().getContextPath();
                    Glide.with(PersonalActivity.this).load("https://media.example/"+logo).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                } else {
                    // Unlike the other callbacks, this toast shows the HTTP status message, not a
                    // message from the body.
                    ToastUtil.showToast(PersonalActivity.this, response.message());
                }
            }
            @Override
            public void onFailure( Call<UpLoadBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the profile load; the views are filled only when the response arrives.
        information();
    }

    public void selectPicture(){
        // Request code 21 is the one onActivityResult checks to pick up the chosen image path.
        PictureSelector.create(this,21)
                .selectPicture(true,300,300,1,1);//设置裁剪后图片大小
    }

    /**
     * Shows a centered popup with two choices and dims this activity's window to 0.6 alpha while
     * it is open. view only serves as the anchor for showAtLocation.
     */
    public void chooseSex(View view){
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_changesex, null,false);
        TextView tv_boy=(TextView)contentView.findViewById(R.id.tv_boy);
        TextView tv_girl=(TextView)contentView.findViewById(R.id.tv_girl);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup, and the dismiss listener then brings the window back to full alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        tv_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText("男");
                // "1" stands for male and "0" for female, matching what information() reads back.
                sex="1";
                popupWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        tv_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText("女");
                sex="0";
                popupWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }

    /**
     * Changes the alpha of the whole activity window; 1f is fully opaque and 0.6f is the dimmed
     * state used while the popup shows.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void initListener() {
        // rl_phone gets no listener, so tapping the phone row does nothing.
        rl_back.setOnClickListener(this);
        rl_chooseimg.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end after each edit; setSelection leaves the text
                // unchanged, so it does not fire this watcher again.
                ed_name.setSelection(ed_name.getText().toString().length());
            }
        });

        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ed_phone.setSelection(ed_phone.getText().toString().length());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling request 17, 18 or 19 closes this screen; there is no return, so the
        // request-21 check below still runs.
        if (resultCode==Activity.RESULT_CANCELED){
            if (requestCode==17||requestCode==18||requestCode==19){
                finish();
            }
        }
        // The selector hands back the saved image's path in the image_Path extra; a null intent,
        // as after a cancelled pick, uploads nothing.
        if (requestCode == 21 && data != null) {
            uploadImage(data.getStringExtra("image_Path"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_chooseimg:
                // If all three permissions are already granted the picker opens right away;
                // otherwise onRequestPermissionsResult opens it once every one of them is granted.
                if (PermissionUtils.checkPermissionFirst(this, PERMISSION_CODE_FIRST, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                    selectPicture();
                }
                break;
            case R.id.rl_sex:
                chooseSex(v);
                break;
            case R.id.tv_save:
                completeVipInfo();
                break;
        }
    }

    /**
     * Request code given to the permission check; onRequestPermissionsResult does not compare its
     * requestCode against it.
     */
    private final int PERMISSION_CODE_FIRST = 20;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true, so an empty result array counts as all granted and opens the picker.
        boolean isAllGranted = true;
        //判断开启权限结果
        for (int i=0;i<permissions.length;i++){
            if (grantResults[i]==PackageManager.PERMISSION_DENIED){
                //判断是否点击禁止后不再询问
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                }
                //有权限被拒绝
                isAllGranted = false;
            }
        }
        if (isAllGranted) {
            //开启权限成功
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            selectPicture();
        } else {
            //开启权限失败
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            // A single denied permission closes the whole profile screen, not just the picker.
            finish();
        }
    }


}
