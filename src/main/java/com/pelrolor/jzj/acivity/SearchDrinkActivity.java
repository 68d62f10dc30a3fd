/*
 * Shows a two-column, pageable list of drinks for the name passed in the "serachname" extra. The
 * list is sorted by the tab the user picks and narrowed by brand, price and alcohol ranges chosen
 * in a side panel. All query parameters live in fields: sort, page, brandId, the four bounds and
 * serachname. Tab clicks, the panel's controls and the list's refresh and load-more callbacks
 * change those fields and then call proListByCategory, which sends them all at once; a page-1
 * result replaces the adapter and later pages are appended. The two brand lists that feed the
 * panel are fetched in initData, and the panel is rebuilt from them each time it opens.
 */
package com.pelrolor.jzj.acivity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CountryDrinkRecyclerViewAdapter;
import com.pelrolor.jzj.adapter.DrinkBrandAllGridViewAdapter;
import com.pelrolor.jzj.adapter.DrinkOptionGridViewAdapter;
import com.pelrolor.jzj.adapter.DrinkPriceAlcoholGridViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ProBrandBean;
import com.pelrolor.jzj.bean.ProListByCategoryBean;
import com.pelrolor.jzj.entity.ProBrand;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchDrinkActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.recyclerView_country_drink)
    XRecyclerView recyclerView_country_drink;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_zh)
    TextView tv_zh;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.img_up_price)
    ImageView img_up_price;
    @BindView(R.id.img_down_price)
    ImageView img_down_price;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * Created anew by every page-1 response and appended to by later pages, so an appended page
     * needs an earlier page-1 response to have created it.
     */
    CountryDrinkRecyclerViewAdapter countryDrinkRecyclerViewAdapter;
    DrinkOptionGridViewAdapter drinkOptionGridViewAdapter;
    DrinkBrandAllGridViewAdapter drinkBrandAllGridViewAdapter;
    /**
     * Recreated on every panel open; kept in fields so the panel's click handlers can move the
     * highlighted cell.
     */
    DrinkPriceAlcoholGridViewAdapter drinkdegreesGridViewAdapter,drinkpriceGridViewAdapter;

    /**
     * Page number starting at 1. onLoadMore raises it before querying, and a failed query lowers
     * it again.
     */
    int page=1;
    /**
     * Sort code sent to the server: "-1" goes with tv_zh, "0" with tv_xl, and "1" and "2" with the
     * two states of tv_price.
     */
    String sort="-1";
    /**
     * Empty means no brand filter. It is set from either the short brand grid or the full brand
     * list.
     */
    String brandId="";
    /**
     * Empty means no bound. The panel's cells always set a start and end as a pair.
     */
    String priceStart="",priceEnd="",alcoholEnd="",alcoholStart="";
    /**
     * Short brand list for the panel grid, ending in a synthetic entry whose id is "more". The
     * fetch replaces this reference rather than filling the list.
     */
    List<ProBrand> proBrandList=new ArrayList<>();
    /**
     * Full brand list shown when the "more" entry is tapped.
     */
    List<ProBrand> proBrandAllList=new ArrayList<>();
    /**
     * Cell labels for the price and alcohol grids. Index i of each list matches case i in that
     * grid's click handler.
     */
    List<String> listprice=new ArrayList<>();
    List<String> listalcohol=new ArrayList<>();
    String serachname="";
    /**
     * Selected indexes in the filter grids, where -1 means none. brandPos outlives the panel, so
     * the next open restores its highlight.
     */
    int pricePos=-1,degreesPos=-1,brandPos=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drink);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, and the value is sent to the
        // server as it is.
        serachname=getIntent().getStringExtra("serachname");
        recyclerView_country_drink.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_country_drink.setLoadingMoreEnabled(true);
    }
    /**
     * On a 200 response with data, replaces proBrandList with the fetched list and appends an
     * entry with id "more", which the brand grid handler turns into a switch to the full list. On
     * a null body, another code or null data, the previous list is kept and nothing is shown to
     * the user.
     */
    public void queryProBrandList(){
        _apiManager.getService().queryProBrandList("5").enqueue(new Callback<ProBrandBean>() {
            @Override
            public void onResponse(Call<ProBrandBean> call, Response<ProBrandBean> response) {
                if (response.body()==null){
                    return;
                }
                if (response.body().code==200&& response.body().getData()!=null){
                    proBrandList=response.body().getData();
                    ProBrand brand=new ProBrand();
                    brand.setName("更多");
                    brand.setId("more");
                    proBrandList.add(brand);
                }
            }

            @Override
            public void onFailure(Call<ProBrandBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * Same endpoint as queryProBrandList with a different argument. The result feeds the panel's
     * full list view, so no "more" entry is added here.
     */
    public void queryProBrandListAll(){
        _apiManager.getService().queryProBrandList("10000").enqueue(new Callback<ProBrandBean>() {
            @Override
            public void onResponse(Call<ProBrandBean> call, Response<ProBrandBean> response) {
                if (response.body()==null){
                    return;
                }
                if (response.body().code==200&& response.body().getData()!=null){
                    proBrandAllList=response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<ProBrandBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }
    @Override
    protected void initData() {
        // Both brand fetches are asynchronous. The panel reads the lists only when it opens, so
        // opening it before a fetch returns shows whatever list is held at that moment.
        queryProBrandList();
        queryProBrandListAll();
        // Must run before any panel open, because the price and alcohol grids take their cells
        // from these label lists.
        changeScreen();
        proListByCategory();
    }

    /**
     * Used by the sort tabs. It resets the page and the price and alcohol bounds, but keeps
     * brandId, so a chosen brand survives a change of sort.
     */
    public void clearScreen(){
        page=1;
        priceEnd="";
        priceStart="";
        alcoholEnd="";
        alcoholStart="";
        proListByCategory();
    }
    /**
     * Sends every filter field in one request, with the page turned into text (page 3 becomes
     * "3"). A null body shows a network toast. A 200 response with data either starts a new
     * adapter (page 1) or appends to the existing one. Any other response changes nothing.
     */
    public void proListByCategory(){
        _apiManager.getService().proListByCategory(sort,page+"",brandId,priceStart,priceEnd,alcoholStart,alcoholEnd,serachname).enqueue(new Callback<ProListByCategoryBean>() {
            @Override
            public void onResponse(Call<ProListByCategoryBean> call, Response<ProListByCategoryBean> response) {
                if (response.body()==null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code==200&&response.body().getData()!=null){
                    // Replacing the adapter on page 1 drops every earlier page, which is how
                    // refresh, sort and filter changes clear the list.
                    if (page==1){
                        countryDrinkRecyclerViewAdapter=new CountryDrinkRecyclerViewAdapter(SearchDrinkActivity.this,response.body().getData().getList());
                        recyclerView_country_drink.setAdapter(countryDrinkRecyclerViewAdapter);
                    }else {
                        countryDrinkRecyclerViewAdapter.addAll(response.body().getData().getList());
                    }
                }
            }

            @Override
            public void onFailure(Call<ProListByCategoryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
                // The page that failed is asked for again by the next load.
                if (page>1){
                    page--;
                }
            }
        });
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        tv_zh.setOnClickListener(this);
        tv_zh.setOnClickListener(this);
        tv_sx.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_xl.setOnClickListener(this);
        // Completion is signalled right after the request is queued, not when the response
        // arrives. onLoadMore raises page before querying, and onFailure lowers it again.
        recyclerView_country_drink.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                proListByCategory();
                recyclerView_country_drink.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                page++;
                proListByCategory();
                recyclerView_country_drink.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
             finish();
                break;
            case R.id.tv_zh:
                // Each sort tab sets the code, recolours the tabs, then reloads from page 1
                // through clearScreen.
                sort="-1";
                changeSelect(sort);
                clearScreen();
                break;
            case R.id.tv_xl:
                sort="0";
                changeSelect(sort);
                clearScreen();
                break;
            case R.id.tv_price:
                // The tag cycles the price sort. The first tap (tag null) gives "1", the next
                // gives "2", then "1" again, and so on. The tag is never cleared by the other
                // tabs, so returning to price after tv_zh continues from the last state: after "1"
                // the next tap gives "2".
                if (tv_price.getTag()==null){
                    sort="1";
                    tv_price.setTag("1");
                }else if (tv_price.getTag().toString().equals("1")){
                    sort="2";
                    tv_price.setTag("2");
                }else {
                    sort="1";
                    tv_price.setTag("1");
                }
                changeSelect(sort);
                clearScreen();
                break;
            case R.id.tv_sx:
                // Unlike the other tabs, this does not query. It clears the price and alcohol
                // bounds with their cells and opens the panel. The list reloads only from the
                // panel's OK or reset buttons.
                img_down_price.setImageResource(R.mipmap.ic_down_n);
                img_up_price.setImageResource(R.mipmap.ic_up_n);
                tv_zh.setTextColor(getResources().getColor(R.color.color69));
                tv_xl.setTextColor(getResources().getColor(R.color.color69));
                tv_price.setTextColor(getResources().getColor(R.color.color69));
                tv_sx.setTextColor(getResources().getColor(R.color.app_main_color));
                page=1;
                priceEnd="";
                priceStart="";
                alcoholEnd="";
                alcoholStart="";
                pricePos=-1;
                degreesPos=-1;
                showPopWindowOption(v);
                break;

        }
    }
    /**
     * Resets all four tabs and both arrows to the unselected look, then highlights the tab for the
     * given code. Sort "1" lights the down arrow and "2" lights the up arrow. A code outside "-1"
     * to "2" leaves everything unselected.
     */
    public void changeSelect(String sort){
        img_down_price.setImageResource(R.mipmap.ic_down_n);
        img_up_price.setImageResource(R.mipmap.ic_up_n);
        tv_zh.setTextColor(getResources().getColor(R.color.color69));
        tv_xl.setTextColor(getResources().getColor(R.color.color69));
        tv_price.setTextColor(getResources().getColor(R.color.color69));
        tv_sx.setTextColor(getResources().getColor(R.color.color69));
        if (sort.equals("-1")){
            tv_zh.setTextColor(getResources().getColor(R.color.app_main_color));
        }else if (sort.equals("0")){
            tv_xl.setTextColor(getResources().getColor(R.color.app_main_color));
        }else if (sort.equals("1")){
            tv_price.setTextColor(getResources().getColor(R.color.app_main_color));
            img_down_price.setImageResource(R.mipmap.ic_down_h);
            img_up_price.setImageResource(R.mipmap.ic_up_n);
        }else if (sort.equals("2")){
            tv_price.setTextColor(getResources().getColor(R.color.app_main_color));
            img_down_price.setImageResource(R.mipmap.ic_down_n);
            img_up_price.setImageResource(R.mipmap.ic_up_h);
        }
    }


    //加载filter
    public void showPopWindowOption(View view) {
        // Builds a new panel on every call. Each grid and button handler writes straight to the
        // activity's filter fields, and only OK or reset sends a query.
        WindowManager wm = getWindowManager();
        View mPopView = LayoutInflater.from(SearchDrinkActivity.this).inflate(R.layout.popwindow_countrydrink_option, null, false);
        GridView gridview_brand = (GridView) mPopView.findViewById(R.id.gridview_brand);
        GridView gridview_degrees = (GridView) mPopView.findViewById(R.id.gridview_degrees);
        GridView gridview_price = (GridView) mPopView.findViewById(R.id.gridview_price);
        Button btn_reset = (Button) mPopView.findViewById(R.id.btn_reset);
        Button btn_ok = (Button) mPopView.findViewById(R.id.btn_ok);
        TextView tv_brand_name = (TextView) mPopView.findViewById(R.id.tv_brand_name);
        LinearLayout rl_brand = (LinearLayout) mPopView.findViewById(R.id.rl_brand);
        TextView tv_title = (TextView) mPopView.findViewById(R.id.tv_title);
        ImageView img_clear = (ImageView) mPopView.findViewById(R.id.img_clear);
        ListView listview = (ListView) mPopView.findViewById(R.id.listview);
        LinearLayout ll_screen = (LinearLayout) mPopView.findViewById(R.id.ll_screen);

        // The adapters wrap the lists held at this moment. A brand fetch that finishes later
        // assigns new lists and does not reach this panel.
        drinkOptionGridViewAdapter = new DrinkOptionGridViewAdapter(SearchDrinkActivity.this, proBrandList);
        gridview_brand.setAdapter(drinkOptionGridViewAdapter);
        drinkdegreesGridViewAdapter = new DrinkPriceAlcoholGridViewAdapter(SearchDrinkActivity.this, listalcohol);
        gridview_degrees.setAdapter(drinkdegreesGridViewAdapter);
        drinkpriceGridViewAdapter = new DrinkPriceAlcoholGridViewAdapter(SearchDrinkActivity.this, listprice);
        gridview_price.setAdapter(drinkpriceGridViewAdapter);
        //初始化显示品牌
        gridview_brand.setVisibility(View.VISIBLE);
        rl_brand.setVisibility(View.VISIBLE);

        drinkBrandAllGridViewAdapter = new DrinkBrandAllGridViewAdapter(SearchDrinkActivity.this, proBrandAllList);
        listview.setAdapter(drinkBrandAllGridViewAdapter);
        // Restores the highlights from the stored positions. After tv_sx the price and degrees
        // positions are -1, so only the brand may show as selected.
        drinkpriceGridViewAdapter.selectBg(pricePos);
        drinkdegreesGridViewAdapter.selectBg(degreesPos);
        drinkOptionGridViewAdapter.selectBg(brandPos);
        // The panel is three quarters of the screen width, using integer division: a width of 1080
        // gives 1080 / 4 = 270, times 3 = 810.
        PopupWindow mPop = new PopupWindow(mPopView, wm.getDefaultDisplay().getWidth() / 4 * 3, wm.getDefaultDisplay().getHeight(), false);
        // On older Android versions, a PopupWindow without a background does not close on outside
        // touches or the back key.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setClippingEnabled(false);
        // Any way of closing the panel restores the window alpha that showPopWindowOption lowered
        // to 0.8.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPop.dismiss();
                //当退出时，设置不透明度为最大
                setBackgroundAlpha(1f);
            }
        });
        //清空品牌
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandId="";
                brandPos = -1;
                tv_brand_name.setText("");
                tv_brand_name.setVisibility(View.GONE);
                img_clear.setVisibility(View.GONE);
            }
        });
        //重置
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重置数据
                alcoholStart="";
                alcoholEnd="";
                priceStart="";
                priceEnd="";
                page=1;
                brandId="";
                proListByCategory();
                pricePos = -1;
                degreesPos = -1;
                brandPos = -1;
                drinkpriceGridViewAdapter.selectBg(pricePos);
                drinkdegreesGridViewAdapter.selectBg(degreesPos);
                drinkOptionGridViewAdapter.selectBg(brandPos);
                tv_brand_name.setText("");
                tv_brand_name.setVisibility(View.GONE);
                img_clear.setVisibility(View.GONE);
            }
        });
        //确定
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                proListByCategory();
                mPop.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        //选择品牌
        gridview_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "more" entry hides the filter screen and shows the full brand list. It
                // clears the grid highlight but leaves brandId as it was.
                if (proBrandList.get(position).getId().equals("more")) {
                    ll_screen.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    tv_title.setText("品牌");
                    brandPos=-1;
                    drinkOptionGridViewAdapter.selectBg(brandPos);
                } else {
                    //如果相同
                    if (brandPos == position) {
                        brandPos = -1;
                        brandId="";
                    } else {//如果不同
                        brandPos = position;
                        brandId=proBrandList.get(position).getId();
                    }
                    drinkOptionGridViewAdapter.selectBg(brandPos);
                }
            }
        });
        //选择更多品牌
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandId=proBrandAllList.get(position).getId();
                tv_brand_name.setText(proBrandAllList.get(position).getName());
                tv_brand_name.setVisibility(View.VISIBLE);
                img_clear.setVisibility(View.VISIBLE);
                ll_screen.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                brandPos=-1;
                // If the chosen brand is also in the short grid, its index is stored (the last
                // match wins). The grid is not repainted here, so the highlight shows on the next
                // panel open.
                for (int i=0;i<proBrandList.size();i++){
                    if (proBrandList.get(i).getId().equals(brandId)) brandPos=i;
                }
            }
        });
        //选择度数
        gridview_degrees.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds are set before the toggle check, so a repeated tap clears them. For
                // example, tapping cell 2 sets "40" to "49" with degreesPos 2; tapping cell 2
                // again resets both bounds to "" and degreesPos to -1.
                switch (position){
                    case 0:
                        alcoholStart="0";
                        alcoholEnd="35";
                        break;
                    case 1:
                        alcoholStart="35";
                        alcoholEnd="39";
                        break;
                    case 2:
                        alcoholStart="40";
                        alcoholEnd="49";
                        break;
                    case 3:
                        alcoholStart="50";
                        alcoholEnd="100";
                        break;
                }
                //如果相同
                if (degreesPos == position) {
                    degreesPos = -1;
                    alcoholStart="";
                    alcoholEnd="";
                } else {
                    degreesPos = position;
                }
                drinkdegreesGridViewAdapter.selectBg(degreesPos);
            }
        });
        //选择价格
        gridview_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same toggle as the alcohol grid. For example, tapping cell 4 sets "500000" to
                // "5000000" with pricePos 4, and tapping it again clears both bounds.
                switch (position){
                    case 0:
                        priceStart="0";
                        priceEnd="10000";
                        break;
                    case 1:
                        priceStart="10000";
                        priceEnd="50000";
                        break;
                    case 2:
                        priceStart="50000";
                        priceEnd="100000";
                        break;
                    case 3:
                        priceStart="100000";
                        priceEnd="500000";
                        break;
                    case 4:
                        priceStart="500000";
                        priceEnd="5000000";
                        break;
                }
                //如果相同
                if (pricePos == position) {
                    pricePos = -1;
                    priceStart="";
                    priceEnd="";
                } else {
                    pricePos = position;
                }
                drinkpriceGridViewAdapter.selectBg(pricePos);
            }
        });
        // The panel is anchored to the right edge, and the activity window is dimmed while it is
        // open.
        mPop.showAtLocation(view, Gravity.RIGHT, 0, 0);
        setBackgroundAlpha(0.8f);
    }
    /**
     * Appends rather than replaces, so every call adds five more price labels and four more
     * alcohol labels. initData calls it once.
     */
    public void changeScreen(){
        listprice.add("100以下");
        listprice.add("100-500");
        listprice.add("500-1000");
        listprice.add("1000-5000");
        listprice.add("5000以上");
        listalcohol.add("35度以下");
        listalcohol.add("35-39度");
        listalcohol.add("40-49度");
        listalcohol.add("50度以上");
    }
    /**
     * Queries a separate search endpoint with only the name and page, ignoring sort and the panel
     * filters. Unlike proListByCategory, it shows the no-data view when page 1 is empty or when
     * the data is null.
     */
    public void searchPro(){
        _apiManager.getService().searchPro(serachname+"",page+"").enqueue(new Callback<ProListByCategoryBean>() {
            @Override
            public void onResponse(Call<ProListByCategoryBean> call, Response<ProListByCategoryBean> response) {
                if (response.body()==null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                }else {
                    if (response.body().code==200){
                        if (response.body().getData()!=null){
                            if (page==1){
                                // Even an empty first page still gets a new adapter, so that any
                                // earlier rows are dropped.
                                if (response.body().getData().getList()==null||response.body().getData().getList().size()==0){
                                    rl_nodata.setVisibility(View.VISIBLE);
                                    recyclerView_country_drink.setVisibility(View.GONE);
                                }
                                countryDrinkRecyclerViewAdapter=new CountryDrinkRecyclerViewAdapter(SearchDrinkActivity.this,response.body().getData().getList());
                                recyclerView_country_drink.setAdapter(countryDrinkRecyclerViewAdapter);
                            }else {
                                countryDrinkRecyclerViewAdapter.addAll(response.body().getData().getList());
                            }
                        }else {
                            rl_nodata.setVisibility(View.VISIBLE);
                            recyclerView_country_drink.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProListByCategoryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
                // The page that failed is asked for again by the next load.
                if (page>1){
                    page--;
                }
            }
        });
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The popup is a separate window, so it
        // stays fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
