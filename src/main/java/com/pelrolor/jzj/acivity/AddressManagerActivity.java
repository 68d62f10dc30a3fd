/*
 * Lists the signed-in member's shipping addresses and, in select mode, returns the tapped one to
 * the caller. initView reads the mode and attaches an adapter over the list field. listAddr runs
 * from onResume and refills that same list from the server, then notifies the adapter, so the
 * adapter is never replaced. The back bar, the system back key and an item tap all end in back,
 * which sets a result only in select mode and then finishes.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.AddressManagerAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.AddressListBean;
import com.pelrolor.jzj.entity.AddressList;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收货地址管理. The "type" extra "select" (from BuyOrderActivity) makes a tapped address go back
 * as JSON under "address" with result code 1; any other type only lists and edits.
 */
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.btn_add_address)
    Button btn_add_address;

    /**
     * The mode is taken from the "type" extra. It becomes null when the extra is absent, and the
     * "select".equals checks then treat the screen as list-only.
     */
    String type = "";
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<AddressList> list = new ArrayList<>();
    AddressManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        adapter = new AddressManagerAdapter(this, list);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an address added, edited or deleted shows at once.
        listAddr();
    }

    public void listAddr() {
        // Addresses are requested by the cached member id. Retrofit on Android runs this callback
        // on the main thread, so it can touch the list and adapter directly.
        _apiManager.getService().listAddr(_mApplication.getUserInfo().getVip().getId()).enqueue(new Callback<AddressListBean>() {
            @Override
            public void onResponse(Call<AddressListBean> call, Response<AddressListBean> response) {
                // A null body, as with an HTTP error status, shows the generic network error toast
                // and leaves the list unchanged.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Clearing before adding keeps repeated reloads from duplicating rows. If data
                    // is null, the list ends up empty.
                    list.clear();
                    if (response.body().getData() != null) {
                        list.addAll(response.body().getData());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(AddressManagerActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<AddressListBean> call, Throwable t) {
                // Transport failures are only logged, and the list keeps what it showed before.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        btn_add_address.setOnClickListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside select mode, tapping a row does nothing.
                if ("select".equals(type)) {
                    // The chosen AddressList is serialized to JSON with Gson, and that string
                    // reaches the caller through back.
                    back(new Gson().toJson(list.get(position)));
                }
            }
        });
    }

    /**
     * In select mode reports the picked address JSON, or "back", under result code 1.
     */
    public void back(String address) {
        // Outside select mode no result is set, so the caller receives the default canceled
        // result.
        if ("select".equals(type)) {
            Intent intent = new Intent();
            intent.putExtra("address", address);
            setResult(1, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key through back gives a selecting caller result code 1 carrying
        // the "back" marker instead of a plain cancel.
        back("back");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back("back");
                break;
            case R.id.btn_add_address:
                Intent intent = new Intent(this, CreatNewAddressActivity.class);
                // An empty address extra is passed here. When this screen returns, the onResume
                // reload picks up any change made there.
                intent.putExtra("address", "");
                startActivity(intent);
                break;
        }
    }
}
