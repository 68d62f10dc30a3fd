/*
 * Builds a promotion page from modules fetched for the intent's avId: the first fills a banner
 * pager, the second a row of cards, the third a row of type items, and the fourth supplies the id
 * of the product list below. getAdModuleList, started from initView, sets admoduleId and moduleId,
 * then starts getAdProduct for the horizontal ad-product grid and getAdProductList for the
 * two-column list. Each loader keeps its own page counter: a type tap resets adpage and the
 * vertical "more" label advances it, while pull-to-refresh resets page and load-more advances it.
 * Failed calls are only logged, and a null body shows a network-error toast.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.GridViewNetRedAdProductAdapter;
import com.pelrolor.jzj.adapter.GridViewNetRedAdapter;
import com.pelrolor.jzj.adapter.GridViewTypeNetRedAdapter;
import com.pelrolor.jzj.adapter.NetRedProAdapter;
import com.pelrolor.jzj.adapter.ViewPagerNetRedBannerAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.AdModuleBean;
import com.pelrolor.jzj.bean.AdProductBean;
import com.pelrolor.jzj.entity.AdProductList;
import com.pelrolor.jzj.util.JsonUtil;
import com.pelrolor.jzj.util.ScrollGridLayoutManager;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetRedProActivity extends BaseActivity {
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.gridview_type)
    GridView gridview_type;
    @BindView(R.id.gridview_adproduct)
    GridView gridview_adproduct;
    @BindView(R.id.xrecyclerview)
    XRecyclerView xrecyclerview;
    @BindView(R.id.viewpager_banner)
    ViewPager viewpager_banner;//轮播图
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;//刷新控件

    /**
     * Read from the "avId" intent extra in initView and sent as the only argument of the
     * module-list request.
     */
    private String avId = "";
    /**
     * Module JSON strings, filled by position from the module-list response; any position the
     * response does not reach keeps the empty string.
     */
    private String moduleStr1 = "";
    private String moduleStr2 = "";
    private String moduleStr3 = "";
    private String moduleStr4 = "";
    /**
     * page counts pages of the lower list and adpage counts pages of the ad grid; both start at 1,
     * and page 1 is the one that rebuilds an adapter instead of appending to it.
     */
    private int page = 1;
    private int adpage = 1;
    GridViewNetRedAdapter gridViewNetRedAdapter;
    GridViewTypeNetRedAdapter gridViewTypeNetRedAdapter;
    GridViewNetRedAdProductAdapter gridViewNetRedAdProductAdapter;
    /**
     * params, width and dishtypes are scratch values shared by all grids: each sizing step reads
     * one grid's layout params, overwrites these fields and writes the params back.
     */
    ViewGroup.LayoutParams params;
    int width = 0;//每个item的宽度
    int dishtypes = 0;//根据菜品种类设置宽度
    NetRedProAdapter netRedProAdapter;
    /**
     * Set only when the module list has exactly four entries; otherwise the lower list is
     * requested with the initial empty value.
     */
    String moduleId = "";//下端商品id
    /**
     * Starts as the first id in the second module's list and changes to the tag of whichever type
     * item is tapped.
     */
    String admoduleId = "";//广告商品id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_red_pro);
        // Binding has to come before initView, which configures xrecyclerview, and before
        // initListener, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    /**
     * Left empty because every load starts from initView.
     */
    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is absent, and that value is passed to the
        // request as is.
        avId = getIntent().getStringExtra("avId");
        getAdModuleList();
        // Two columns through ScrollGridLayoutManager; the recycler's own pull and load-more are
        // switched off because refreshLayout supplies both gestures.
        xrecyclerview.setLayoutManager(new ScrollGridLayoutManager(this, 2));
        xrecyclerview.setLoadingMoreEnabled(false);
        xrecyclerview.setPullRefreshEnabled(false);
        xrecyclerview.setNestedScrollingEnabled(false);


    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The newlines put one character per line so the label reads vertically.
        tv_more.setText("查\n看\n更\n多");
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap requests the next ad page. The callback appends it and widens the grid,
                // so there is no next page until the first one has built the grid.
                if (gridViewNetRedAdProductAdapter == null) return;
                adpage++;
                getAdProduct();
            }
        });
        gridview_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type items carry their module id as the tag of their tv_name view; tapping one
                // restarts the ad grid at its first page for that module.
                TextView tv = view.findViewById(R.id.tv_name);
                admoduleId = tv.getTag().toString();
                adpage = 1;
                getAdProduct();
            }

        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is read when the request is built, so it has to change first. There is no
                // next page until the first one has built the adapter.
                if (netRedProAdapter != null) {
                    page++;
                    getAdProductList();
                }
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getAdProductList();
                // finishRefresh runs right after the request is enqueued, so the header closes
                // without waiting for the response; finishLoadmore above behaves the same way.
                refreshLayout.finishRefresh();
            }
        });
        gridview_adproduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Product cells keep ids in tags instead of text: tv_price holds the main product
                // id and tv_name the sub-product id, while the chateau id comes from the
                // AdProductList item at the clicked position.
                TextView tv_price = view.findViewById(R.id.tv_price);
                TextView tv_name = view.findViewById(R.id.tv_name);//此处名字存放产品id
                Intent intent = new Intent(NetRedProActivity.this, DrinkDetailActivity.class);
                intent.putExtra("actId", tv_price.getTag().toString());//主产品id
                intent.putExtra("productId", tv_name.getTag().toString());//子产品id
                intent.putExtra("chateauId", ((AdProductList) parent.getItemAtPosition(position)).getChateauId());
                intent.putExtra("flag", "");
                startActivity(intent);
            }
        });
    }

    /**
     * 广告模块
     */
    public void getAdModuleList() {
        _apiManager.getService().getAdModuleList(avId).enqueue(new Callback<AdModuleBean>() {
            @Override
            public void onResponse(Call<AdModuleBean> call, Response<AdModuleBean> response) {
                // Retrofit leaves the body null for non-2xx responses, so this covers server
                // errors as well as empty bodies; a code other than 200 falls through without any
                // message.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // Each case copies the first N module strings; a response with more than
                        // four modules matches no case, so all four strings stay empty.
                        switch (response.body().getData().size()) {
                            case 1:
                                moduleStr1 = response.body().getData().get(0).getModuleJsonStr();
                                break;
                            case 2:
                                moduleStr1 = response.body().getData().get(0).getModuleJsonStr();
                                moduleStr2 = response.body().getData().get(1).getModuleJsonStr();
                                break;
                            case 3:
                                moduleStr1 = response.body().getData().get(0).getModuleJsonStr();
                                moduleStr2 = response.body().getData().get(1).getModuleJsonStr();
                                moduleStr3 = response.body().getData().get(2).getModuleJsonStr();
                                break;
                            case 4:
                                moduleStr1 = response.body().getData().get(0).getModuleJsonStr();
                                moduleStr2 = response.body().getData().get(1).getModuleJsonStr();
                                moduleStr3 = response.body().getData().get(2).getModuleJsonStr();
                                moduleStr4 = response.body().getData().get(3).getModuleJsonStr();
                                break;
                        }
                        viewpager_banner.setAdapter(new ViewPagerNetRedBannerAdapter(NetRedProActivity.this, JsonUtil.getModuleList(moduleStr1)));
                        params = gridview.getLayoutParams();
                        // Each card gets half the screen less 40 pixels, and the grid is made as
                        // wide as all cards side by side with one column per card: on a 1080-pixel
                        // screen with 3 cards, each is (1080 - 40) / 2 = 520 and the single-row
                        // grid is 1560 wide.
                        width = (getWindowManager().getDefaultDisplay().getWidth() - 40) / 2;

                        dishtypes = JsonUtil.getModuleList(moduleStr2).size();
                        params.width = width * dishtypes;
                        gridview.setLayoutParams(params);
                        gridview.setNumColumns(JsonUtil.getModuleList(moduleStr2).size());
                        gridViewNetRedAdapter = new GridViewNetRedAdapter(NetRedProActivity.this, JsonUtil.getModuleList(moduleStr2));
                        gridview.setAdapter(gridViewNetRedAdapter);
                        // The first card's id becomes the ad module id before getAdProduct runs,
                        // so the ad grid opens on that module; an empty moduleStr2 leaves
                        // admoduleId as it was.
                        if (moduleStr2 != null && !moduleStr2.equals("")) {
                            admoduleId = JsonUtil.getModuleList(moduleStr2).get(0).getId();
                        }
                        getAdProduct();
                        params = gridview_type.getLayoutParams();
                        // Type items get a quarter of the screen each: 5 types on a 1080-pixel
                        // screen give 270 each and a 1350-wide single-row grid.
                        width = getWindowManager().getDefaultDisplay().getWidth() / 4;
                        dishtypes = JsonUtil.getModuleList(moduleStr3).size();
                        params.width = width * dishtypes;
                        gridview_type.setLayoutParams(params);
                        gridview_type.setNumColumns(JsonUtil.getModuleList(moduleStr3).size());
                        gridViewTypeNetRedAdapter = new GridViewTypeNetRedAdapter(NetRedProActivity.this, JsonUtil.getModuleList(moduleStr3));
                        gridview_type.setAdapter(gridViewTypeNetRedAdapter);
                        // Only a four-module response sets moduleId, and it takes the fourth
                        // module's own id, not an id from its JSON string.
                        if (response.body().getData().size() == 4) {
                            moduleId = response.body().getData().get(3).getId();
                        }
                        // The lower list is requested last, for whatever value page holds at this
                        // point.
                        getAdProductList();
                    }
                }
            }

            @Override
            public void onFailure(Call<AdModuleBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 获取广告模块产品
     */
    public void getAdProductList() {
        // The endpoint takes the page number as a string.
        _apiManager.getService().getAdProductList(moduleId, page + "").enqueue(new Callback<AdProductBean>() {
            @Override
            public void onResponse(Call<AdProductBean> call, Response<AdProductBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null && response.body().getData().getList() != null) {
                        // Page 1 swaps in a new adapter and drops rows from earlier pages, which
                        // is how refresh replaces the list; later pages are appended to the
                        // existing adapter.
                        if (page == 1) {
                            netRedProAdapter = new NetRedProAdapter(NetRedProActivity.this, response.body().getData().getList());
                            xrecyclerview.setAdapter(netRedProAdapter);
                        } else {
                            netRedProAdapter.addAll(response.body().getData().getList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdProductBean> call, Throwable t) {
                // Only logged: the list keeps its rows, and page keeps the value it was
                // incremented to.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 广告模块单个商品
     */
    public void getAdProduct() {
        // Same endpoint as the lower list, keyed by admoduleId and adpage instead.
        _apiManager.getService().getAdProductList(admoduleId, adpage + "").enqueue(new Callback<AdProductBean>() {
            @Override
            public void onResponse(Call<AdProductBean> call, Response<AdProductBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null && response.body().getData().getList() != null) {
                        params = gridview_adproduct.getLayoutParams();
                        // Each product column is a third of the screen wide.
                        int widthproduct = getWindowManager().getDefaultDisplay().getWidth() / 3;

                        if (adpage == 1) {
                            // A first page sets one column per product: 4 products on a 1080-pixel
                            // screen give 4 columns of 360 and a 1440-wide grid.
                            int prodtypes = response.body().getData().getList().size();
                            params.width = widthproduct * prodtypes;
                            gridview_adproduct.setLayoutParams(params);
                            gridview_adproduct.setNumColumns(response.body().getData().getList().size());
                            gridViewNetRedAdProductAdapter = new GridViewNetRedAdProductAdapter(NetRedProActivity.this, response.body().getData().getList());
                            gridview_adproduct.setAdapter(gridViewNetRedAdProductAdapter);
                        } else {
                            // Later pages widen the grid by the number of new products: 4 existing
                            // columns plus 3 new ones give 7 columns and 7 × 360 = 2520 pixels.
                            int prodtypes = gridview_adproduct.getNumColumns() + response.body().getData().getList().size();
                            params.width = widthproduct * prodtypes;
                            gridview_adproduct.setLayoutParams(params);
                            gridview_adproduct.setNumColumns(gridview_adproduct.getNumColumns() + response.body().getData().getList().size());
                            gridViewNetRedAdProductAdapter.addAll(response.body().getData().getList());
                        }
                    } else {
                        // A null data block or list leaves the grid unchanged and only shows the
                        // no-more-data toast.
                        ToastUtil.showToast(NetRedProActivity.this, "暂无更多数据");
                    }
                }
            }

            @Override
            public void onFailure(Call<AdProductBean> call, Throwable t) {
                // Only logged; the tap has already incremented adpage, so the next tap asks for
                // the page after the one that failed.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
}
