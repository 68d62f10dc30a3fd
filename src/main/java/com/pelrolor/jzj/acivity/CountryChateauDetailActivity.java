/*
 * Fetches one chateau's details by posting its id as JSON, then lists the chateau's products with
 * a DrinkDetailJzGridViewAdapter. The id is read in initView, and onCreate runs that before
 * initData sends the request, so the call order matters. The back bar only finishes the screen.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.DrinkDetailJzGridViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ChateauDetailBean;
import com.pelrolor.jzj.entity.ActidProductid;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 酒庄详情: the products of one chateau (extra chateauId).
 */
public class CountryChateauDetailActivity extends BaseActivity {
    @BindView(R.id.listview_country_chateau_detail)
    ListView listview_country_chateau_detail;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Replaced in initView by the extra's value, which is null if the caller did not pass
     * chateauId.
     */
    String chateauId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_chateau_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        chateauId = getIntent().getStringExtra("chateauId");
    }

    @Override
    protected void initData() {
        // Only the chateau id is set on the ActidProductid request object before Gson serializes
        // it.
        ActidProductid actidProductid = new ActidProductid();
        actidProductid.setChateauId(chateauId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(actidProductid));
        _apiManager.getService().chateauDetail(body).enqueue(new Callback<ChateauDetailBean>() {
            @Override
            public void onResponse(Call<ChateauDetailBean> call, Response<ChateauDetailBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // The adapter is set only when the code is 200 and both the data and its product
                // list are present. Otherwise the list stays blank without a message, unlike the
                // null-body case above.
                if (response.body().code == 200 && response.body().getData() != null && response.body().getData().getChateauProList() != null) {
                    listview_country_chateau_detail.setAdapter(new DrinkDetailJzGridViewAdapter(CountryChateauDetailActivity.this, response.body().getData().getChateauProList()));
                }
            }

            @Override
            public void onFailure(Call<ChateauDetailBean> call, Throwable t) {
                // Failures are only logged, and the list stays empty.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
