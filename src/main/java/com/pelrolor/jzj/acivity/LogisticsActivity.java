/*
 * Logistics tracking screen. initView reads the tracking number, carrier code and carrier name
 * from the launching intent and shows the number and name. initListener then asks the server for
 * the tracking record, and on a 200 reply the list is filled through a LogisticsAdapter built from
 * the entries and the overall state. The request uses the fields that initView sets, so that call
 * must come first in onCreate. The close icon simply finishes the screen.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.LogisticsAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.LogisticsQueryBean;
import com.pelrolor.jzj.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 物流查询页面
 */
public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.tv_logisticsnum) TextView tv_logisticsnum;
    @BindView(R.id.tv_expressname) TextView tv_expressname;
    @BindView(R.id.img_close) ImageView img_close;
    @BindView(R.id.listview_logistics) ListView listview_logistics;

    /**
     * These empty defaults are overwritten in initView. getStringExtra returns null for a missing
     * extra, so a missing number would show as "物流单号：null" and be sent as null.
     */
    String logisticsNum = "";
    String express = "";
    String expressName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        logisticsNum = getIntent().getStringExtra("logisticsNum");
        express = getIntent().getStringExtra("express");
        expressName = getIntent().getStringExtra("expressName");
        tv_expressname.setText(expressName);
        tv_logisticsnum.setText("物流单号："+logisticsNum);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The query starts as soon as listeners are set up, with no user action.
        queryLogistics();
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 物流查询
     */
    public void queryLogistics(){
        // The carrier code goes first and the tracking number second. The call is asynchronous and
        // fills the list when the reply arrives.
        _apiManager.getService().queryLogistics(express,logisticsNum).enqueue(new Callback<LogisticsQueryBean>() {
            @Override
            public void onResponse(Call<LogisticsQueryBean> call, Response<LogisticsQueryBean> response) {
                if(response.body()==null){
                    // The application context is used for this toast, so it does not depend on
                    // this activity still being shown.
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if(response.body().code==200){
                    // The state is read before the list is checked, and the adapter receives it
                    // together with the entries.
                    String state = response.body().getData().getState();
                    // If the reply has no entry list, the ListView stays empty and no message is
                    // shown.
                    if(response.body().getData().getDataList()!=null){
                        listview_logistics.setAdapter(new LogisticsAdapter(LogisticsActivity.this,response.body().getData().getDataList(),state));
                    }
                }else{
                    ToastUtil.showToast(LogisticsActivity.this,response.body().message);
                }
            }

            @Override
            public void onFailure(Call<LogisticsQueryBean> call, Throwable t) {
                // Failures are only logged, so the screen stays blank with no message to the user.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
