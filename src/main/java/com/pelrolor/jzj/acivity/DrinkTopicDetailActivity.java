/*
 * Loads a product's details for an activity id and a product id, then lists that product's images
 * except those of type "0" with DrinkDetailListViewAdapter. initView must run before initData,
 * because the request body is built from the two ids that initView reads from the intent.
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
import com.pelrolor.jzj.adapter.DrinkDetailListViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ProDetailBean;
import com.pelrolor.jzj.entity.ActidProductid;
import com.pelrolor.jzj.entity.Imgs;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 专题详情: a product's detail pictures (extras actId, productId), one under another.
 */
public class DrinkTopicDetailActivity extends BaseActivity {
    @BindView(R.id.listview_topicdetail)
    ListView listview_topicdetail;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    /**
     * Both ids come from intent extras in initView, and either one is null when its extra is
     * missing.
     */
    String actId = "";
    String productId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_topic_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        actId = getIntent().getStringExtra("actId");
        productId = getIntent().getStringExtra("productId");
    }

    @Override
    protected void initData() {
        // Both ids go into one ActidProductid object, which Gson turns into the JSON request body.
        ActidProductid actidProductid = new ActidProductid();
        actidProductid.setActId(actId);
        actidProductid.setProductId(productId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(actidProductid));
        _apiManager.getService().proDetail(body).enqueue(new Callback<ProDetailBean>() {
            @Override
            public void onResponse(Call<ProDetailBean> call, Response<ProDetailBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200 && response.body().getData() != null && response.body().getData().getProduct() != null) {
                    // Banner pictures (type "0") stay on the product page; the rest make the topic.
                    List<Imgs> typeList = new ArrayList<>();
                    // Filtering keeps the server's order: images typed 0, 1, 0, 2 leave the two of
                    // types 1 and 2, in that order.
                    for (Imgs img : response.body().getData().getProduct().getImgs()) {
                        // Writing the comparison as "0".equals(...) keeps an image whose type is
                        // null instead of throwing on it.
                        if (!"0".equals(img.getType())) {
                            typeList.add(img);
                        }
                    }
                    // Each successful response sets a new adapter over the freshly filtered list.
                    listview_topicdetail.setAdapter(new DrinkDetailListViewAdapter(DrinkTopicDetailActivity.this, typeList));
                }
            }

            @Override
            public void onFailure(Call<ProDetailBean> call, Throwable t) {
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
