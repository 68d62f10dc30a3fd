/*
 * Shows the signed-in member's favourites in a paged, pull-to-refresh list and lets the user
 * select entries and remove them. listCollection requests one page for the member id. A first page
 * builds a new CollectAdapter or shows the empty view, and any later page is appended to the
 * existing adapter. The manage label toggles the bottom bar and the adapter's edit mode, while the
 * select-all icon and the delete button act through that same adapter. A successful removal resets
 * page to 1 and reloads, so the refresh, load-more and removal paths all share the page field.
 * addCart separately posts one item to the cart.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CollectAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.MineCollectListBean;
import com.pelrolor.jzj.entity.AddCartReq;
import com.pelrolor.jzj.entity.CancelCollectReq;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//我的收藏
public class MineCollectActivity extends BaseActivity {

    @BindView(R.id.recyclerview_collect)
    XRecyclerView recyclerview_collect;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.img_all)
    ImageView img_all;
    @BindView(R.id.btn_delete)
    Button btn_delete;


    /**
     * Stays null until a first page with at least one entry arrives; the manage click checks for
     * null before using it.
     */
    CollectAdapter collectAdapter;
    /**
     * One-based page number, sent to the server as a string. It is reset to 1 on refresh and after
     * a removal, and incremented on load-more.
     */
    int page = 1;

    /**
     * Holds the value that the last select-all click passed to the adapter; the next click passes
     * the opposite value.
     */
    boolean selectAll = false;

    /**
     * Passed to each new CollectAdapter. The no-argument Handler binds to the looper of the thread
     * that creates the activity, so the icon changes run on that thread. A message with what 1
     * shows the checked icon, 2 shows the unchecked icon, and any other value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //全选图标
                    img_all.setImageResource(R.mipmap.ic_check_p);
                    break;
                case 2:
                    //取消全选图标
                    img_all.setImageResource(R.mipmap.ic_check_n);
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        // Binding must follow setContentView so the views exist; initView then sets up the list
        // before initData starts the first request that fills it.
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // A span count of 1 lays the entries out as a single column.
        recyclerview_collect.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerview_collect.setLoadingMoreEnabled(true);
        //设置下拉刷新上拉加载更多
        recyclerview_collect.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                page = 1;
                listCollection();
                recyclerview_collect.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // After the first load page is 1, so load-more asks for page "2" and the reply is
                // appended rather than replacing the adapter.
                page++;
                listCollection();
                recyclerview_collect.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {
        listCollection();
    }

    @Override
    protected void initListener() {
        tv_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no favourites loaded there is nothing to manage.
                if (collectAdapter == null) {
                    return;
                }
                // The bottom bar's visibility doubles as the edit-mode flag: GONE means not
                // editing, so this click enters edit mode, and the next click leaves it.
                if (rl_bottom.getVisibility() == View.GONE) {
                    collectAdapter.changeEdit(true);
                    rl_bottom.setVisibility(View.VISIBLE);
                    tv_manager.setText("完成");
                } else {
                    collectAdapter.changeEdit(false);
                    rl_bottom.setVisibility(View.GONE);
                    tv_manager.setText("管理");
                }
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips on each click: the first click passes true, the second passes false, and
                // so on.
                if (selectAll) {
                    collectAdapter.selectAll(false);
                    selectAll = false;
                } else {
                    collectAdapter.selectAll(true);
                    selectAll = true;
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelVipCollect();
            }
        });
    }

    //加入购物车
    public void addCart(String activityId,String productId,String count,String content) {
        AddCartReq addCartReq = new AddCartReq();
        addCartReq.setActivityId(activityId);
        addCartReq.setCount(count);
        addCartReq.setContent(content);
        addCartReq.setProductId(productId);
        String json = new Gson().toJson(addCartReq);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        _apiManager.getService().addCart(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    Toast.makeText(MineCollectActivity.this,"成功加入购物车",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(MineCollectActivity.this,response.body().message,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    //收藏列表
    public void listCollection() {
        String vipId = _mApplication.getUserInfo().getVip().getId();
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        // The page goes out as a decimal string, for example 3 becomes "3", next to the member id.
        _apiManager.getService().listCollection(page + "", vipId).enqueue(new Callback<MineCollectListBean>() {
            @Override
            public void onResponse(Call<MineCollectListBean> call, Response<MineCollectListBean> response) {
                // Retrofit returns a null body for a non-2xx reply, which is reported as a network
                // error.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Replies with any code other than 200 change nothing on screen.
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // A first page replaces whatever was shown. When it is empty, the method
                        // shows the empty view and returns before the adapter is touched, so
                        // collectAdapter keeps its previous value.
                        if (pageNo == 1) {
                            if (response.body().getData().getList() == null || response.body().getData().getList().size() == 0) {
                                rl_nodata.setVisibility(View.VISIBLE);
                                recyclerview_collect.setVisibility(View.GONE);
                                return;
                            }
                            rl_nodata.setVisibility(View.GONE);
                            recyclerview_collect.setVisibility(View.VISIBLE);
                            collectAdapter = new CollectAdapter(MineCollectActivity.this, response.body().getData().getList(), mHandler);
                            recyclerview_collect.setAdapter(collectAdapter);
                        } else {
                            // Later pages hand their list to the existing adapter instead of
                            // rebuilding it.
                            collectAdapter.addAll(response.body().getData().getList());
                        }
                    } else {
                        // A reply with no data block shows the empty view on any page, not only
                        // the first.
                        rl_nodata.setVisibility(View.VISIBLE);
                        recyclerview_collect.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<MineCollectListBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    //取消收藏
    public void cancelVipCollect() {
        CancelCollectReq cancelCollectReq = new CancelCollectReq();
        String vipId = _mApplication.getUserInfo().getVip().getId();
        cancelCollectReq.setVipId(vipId);
        // The product ids come from the adapter's getListId, so removal acts on whatever that
        // method reports.
        cancelCollectReq.setProductIds(collectAdapter.getListId());
        String json = new Gson().toJson(cancelCollectReq);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        _apiManager.getService().cancelVipCollect(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Resetting page to 1 makes the reload replace the adapter instead of appending to
                // it. Hiding the bar and restoring the label then puts the manage toggle back into
                // its not-editing state, so the next click enters edit mode again.
                if (response.body().code == 200) {
                    //重新请求接口
                    page = 1;
                    listCollection();
                    rl_bottom.setVisibility(View.GONE);
                    tv_manager.setText("管理");
                } else {
                    ToastUtil.showToast(MineCollectActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
