/*
 * Shows a two-column, pageable product list for one brand passed in through the intent, with sort
 * tabs and a right-side filter panel for brand, price range and alcohol range. Every sort, filter
 * or paging change writes into shared fields (sort, page, brandId and the four range strings), and
 * a later call to proListByCategory sends all of them in one request. On page 1 that call replaces
 * the adapter, and on later pages it appends to it. Two brand lists load at start: a short one
 * with an added "more" entry for the panel's grid, and a full one for its list view. The panel's
 * selected cells live in pricePos, degreesPos and brandPos, so a reopened panel can highlight them
 * again.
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

public class CountryDrinkActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_title)
    TextView tv_title;

    CountryDrinkRecyclerViewAdapter countryDrinkRecyclerViewAdapter;

    /**
     * Page sent to the server, starting at 1; load-more increments it, and every sort or filter
     * change puts it back to 1 so the next response replaces the list.
     */
    int page = 1;
    /**
     * Sort code: "-1" for the tv_zh tab, "0" for tv_xl, and "1" and "2" for the two price
     * directions; changeSelect paints the tabs from the same codes.
     */
    String sort = "-1";
    /**
     * Brand filter sent with each request; it starts from the intent extra and is replaced or
     * cleared by the panel.
     */
    String brandId = "";
    String brandName = "";
    /**
     * Range bounds are sent as strings, and every reset writes an empty string to each of them.
     */
    String priceStart = "";
    String priceEnd = "";
    String alcoholEnd = "";
    String alcoholStart = "";
    /**
     * Short brand list for the panel grid, ending in the "more" entry once loaded; brandPos
     * indexes into it.
     */
    List<ProBrand> proBrandList = new ArrayList<>();
    /**
     * Full brand list for the panel's list view; its positions are looked up in the list view's
     * click listener.
     */
    List<ProBrand> proBrandAllList = new ArrayList<>();
    /**
     * Cell labels; their order must match the position switches in the price and degrees click
     * listeners.
     */
    List<String> listprice = new ArrayList<>();
    List<String> listalcohol = new ArrayList<>();
    DrinkPriceAlcoholGridViewAdapter drinkdegreesGridViewAdapter;
    DrinkPriceAlcoholGridViewAdapter drinkpriceGridViewAdapter;
    DrinkOptionGridViewAdapter drinkOptionGridViewAdapter;
    DrinkBrandAllGridViewAdapter drinkBrandAllGridViewAdapter;
    /**
     * Selected cell in each panel grid, or -1 for none; the values survive closing and reopening
     * the panel.
     */
    int pricePos = -1;
    int degreesPos = -1;
    int brandPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_drink);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        recyclerView_country_drink.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_country_drink.setLoadingMoreEnabled(true);
        // Pull-to-refresh restarts at page 1 and load-more moves to the next page; both reuse
        // proListByCategory, which decides from page whether to replace or append.
        recyclerView_country_drink.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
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
    protected void initData() {
        // brandName only titles the screen, while brandId becomes the first brand filter of the
        // list request.
        brandId = getIntent().getStringExtra("brandId");
        brandName = getIntent().getStringExtra("brandName");
        tv_title.setText(brandName);
        // The three requests are queued with no ordering between them, and the panel uses whatever
        // brand lists are in the fields when it opens.
        proListByCategory();
        queryProBrandList();
        queryProBrandListAll();
        // changeScreen appends to the label lists, so it runs once here.
        changeScreen();
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
        tv_zh.setOnClickListener(this);
        tv_sx.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_xl.setOnClickListener(this);
    }

    /**
     * Sends the current sort, page, brand and both ranges, plus an empty last argument. On a 200
     * response with data, page 1 builds a new adapter and drops the earlier rows, and any later
     * page appends to the existing adapter. A null body shows the network error toast, and other
     * codes leave the list as it is.
     */
    public void proListByCategory() {
        _apiManager.getService().proListByCategory(sort, page + "", brandId, priceStart, priceEnd, alcoholStart, alcoholEnd, "").enqueue(new Callback<ProListByCategoryBean>() {
            @Override
            public void onResponse(Call<ProListByCategoryBean> call, Response<ProListByCategoryBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        if (page == 1) {
                            countryDrinkRecyclerViewAdapter = new CountryDrinkRecyclerViewAdapter(CountryDrinkActivity.this, response.body().getData().getList());
                            recyclerView_country_drink.setAdapter(countryDrinkRecyclerViewAdapter);
                        } else {
                            // Relies on an earlier page-1 response having created the adapter.
                            countryDrinkRecyclerViewAdapter.addAll(response.body().getData().getList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProListByCategoryBean> call, Throwable t) {
                // For example, if loading page 3 fails, page goes back to 2, so the next load-more
                // asks for 3.
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
                // The page that failed is asked for again by the next load.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Loads the short brand list with argument "5" and appends an entry whose id is "more"; the
     * panel grid's click listener checks for that id to open the full list. A null body, any other
     * code or a failure leaves proBrandList as it was.
     */
    public void queryProBrandList() {
        _apiManager.getService().queryProBrandList("5").enqueue(new Callback<ProBrandBean>() {
            @Override
            public void onResponse(Call<ProBrandBean> call, Response<ProBrandBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        proBrandList = response.body().getData();
                        ProBrand proBrand = new ProBrand();
                        proBrand.setName("更多");
                        proBrand.setId("more");
                        // The entry is added to the list the response returned, so it becomes the
                        // last cell of the grid.
                        proBrandList.add(proBrand);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProBrandBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Same request with "10000" as the argument; the result feeds the panel's full brand list view
     * unchanged.
     */
    public void queryProBrandListAll() {
        _apiManager.getService().queryProBrandList("10000").enqueue(new Callback<ProBrandBean>() {
            @Override
            public void onResponse(Call<ProBrandBean> call, Response<ProBrandBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        proBrandAllList = response.body().getData();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProBrandBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sort tabs set the sort code, repaint through changeSelect and reload page 1 through
     * clearScreen. tv_sx instead opens the filter panel and loads nothing until the panel's
     * confirm or reset button is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_zh:
                sort = "-1";
                changeSelect(sort);
                clearScreen();
                break;
            case R.id.tv_sx:
                // Paints tv_sx as selected and the other tabs plain without calling changeSelect;
                // the sort code is left unchanged here.
                img_down_price.setImageResource(R.mipmap.ic_down_n);
                img_up_price.setImageResource(R.mipmap.ic_up_n);
                tv_zh.setTextColor(getResources().getColor(R.color.color69));
                tv_xl.setTextColor(getResources().getColor(R.color.color69));
                tv_price.setTextColor(getResources().getColor(R.color.color69));
                tv_sx.setTextColor(getResources().getColor(R.color.app_main_color));
                // Opening the filter panel clears the page and both ranges with their cells. Brand
                // and sort keep their values.
                page = 1;
                priceEnd = "";
                priceStart = "";
                alcoholEnd = "";
                alcoholStart = "";
                pricePos = -1;
                degreesPos = -1;
                showPopWindowOption(v);
                break;
            case R.id.tv_price:
                // The price tab toggles on each tap: the first tap (no tag) gives "1", then "2",
                // then "1" again, with the tag holding the last direction.
                if (tv_price.getTag() == null) {
                    sort = "1";
                    tv_price.setTag("1");
                } else {
                    if (tv_price.getTag().toString().equals("1")) {
                        sort = "2";
                        tv_price.setTag("2");
                    } else {
                        sort = "1";
                        tv_price.setTag("1");
                    }
                }
                changeSelect(sort);
                clearScreen();
                break;
            case R.id.tv_xl:
                sort = "0";
                changeSelect(sort);
                clearScreen();
                break;
        }
    }

    /**
     * Resets page and both ranges but keeps brandId and sort, then reloads. The range cell
     * positions are cleared separately, when tv_sx opens the panel.
     */
    public void clearScreen() {
        page = 1;
        priceEnd = "";
        priceStart = "";
        alcoholEnd = "";
        alcoholStart = "";
        proListByCategory();
    }

    /**
     * First paints every tab plain and both arrows unlit, then highlights the tab for the code:
     * "1" lights the down arrow and "2" the up arrow. A code outside the four leaves everything
     * plain.
     */
    public void changeSelect(String sort) {
        img_down_price.setImageResource(R.mipmap.ic_down_n);
        img_up_price.setImageResource(R.mipmap.ic_up_n);
        tv_zh.setTextColor(getResources().getColor(R.color.color69));
        tv_xl.setTextColor(getResources().getColor(R.color.color69));
        tv_price.setTextColor(getResources().getColor(R.color.color69));
        tv_sx.setTextColor(getResources().getColor(R.color.color69));
        if (sort.equals("-1")) {
            tv_zh.setTextColor(getResources().getColor(R.color.app_main_color));
        } else if (sort.equals("0")) {
            tv_xl.setTextColor(getResources().getColor(R.color.app_main_color));
        } else if (sort.equals("1")) {
            tv_price.setTextColor(getResources().getColor(R.color.app_main_color));
            img_down_price.setImageResource(R.mipmap.ic_down_h);
            img_up_price.setImageResource(R.mipmap.ic_up_n);
        } else if (sort.equals("2")) {
            tv_price.setTextColor(getResources().getColor(R.color.app_main_color));
            img_down_price.setImageResource(R.mipmap.ic_down_n);
            img_up_price.setImageResource(R.mipmap.ic_up_h);
        }
    }

    /**
     * Price labels fill positions 0 to 4 and alcohol labels positions 0 to 3, matching the cases
     * in the panel's click listeners.
     */
    public void changeScreen() {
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
     * Builds a new panel on every opening: fresh adapters over the current brand and label lists,
     * highlights from the saved positions, and listeners that write straight into the activity's
     * filter fields. Choices reach the list only when btn_ok or btn_reset calls proListByCategory.
     */
    public void showPopWindowOption(View v) {

        WindowManager wm = getWindowManager();
        View inflate = LayoutInflater.from(CountryDrinkActivity.this).inflate(R.layout.popwindow_countrydrink_option, null, false);
        GridView gv_brand = (GridView) inflate.findViewById(R.id.gridview_brand);
        GridView gv_degrees = (GridView) inflate.findViewById(R.id.gridview_degrees);
        GridView gv_price = (GridView) inflate.findViewById(R.id.gridview_price);
        Button btn_reset = (Button) inflate.findViewById(R.id.btn_reset);
        Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
        TextView tv_brand_name = (TextView) inflate.findViewById(R.id.tv_brand_name);
        LinearLayout rl_brand = (LinearLayout) inflate.findViewById(R.id.rl_brand);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        ImageView img_clear = (ImageView) inflate.findViewById(R.id.img_clear);
        ListView listview = (ListView) inflate.findViewById(R.id.listview);
        LinearLayout ll_screen = (LinearLayout) inflate.findViewById(R.id.ll_screen);
        drinkOptionGridViewAdapter = new DrinkOptionGridViewAdapter(CountryDrinkActivity.this, proBrandList);
        gv_brand.setAdapter(drinkOptionGridViewAdapter);
        drinkdegreesGridViewAdapter = new DrinkPriceAlcoholGridViewAdapter(CountryDrinkActivity.this, listalcohol);
        gv_degrees.setAdapter(drinkdegreesGridViewAdapter);
        drinkpriceGridViewAdapter = new DrinkPriceAlcoholGridViewAdapter(CountryDrinkActivity.this, listprice);
        gv_price.setAdapter(drinkpriceGridViewAdapter);
        gv_brand.setVisibility(View.VISIBLE);
        rl_brand.setVisibility(View.VISIBLE);
        drinkBrandAllGridViewAdapter = new DrinkBrandAllGridViewAdapter(CountryDrinkActivity.this, proBrandAllList);
        listview.setAdapter(drinkBrandAllGridViewAdapter);
        // Highlights the brand kept from an earlier opening.
        drinkpriceGridViewAdapter.selectBg(pricePos);
        drinkdegreesGridViewAdapter.selectBg(degreesPos);
        drinkOptionGridViewAdapter.selectBg(brandPos);
        // Three quarters of the display width and its full height, shown against the right edge at
        // the end of this method.
        final PopupWindow pop = new PopupWindow(inflate, wm.getDefaultDisplay().getWidth() / 4 * 3, wm.getDefaultDisplay().getHeight(), false);
        // A background drawable together with outside touch lets a tap outside close the panel.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pop.dismiss();
                // 设置Activity的背景透明度
                setBackgroundAlpha(1.0f);
            }
        });

        // Drops the brand picked from the full list by clearing brandId, brandPos and the name
        // label; no request is sent until the panel is confirmed.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandId = "";
                brandPos = -1;
                tv_brand_name.setText("");
                tv_brand_name.setVisibility(View.GONE);
                img_clear.setVisibility(View.GONE);
            }
        });

        // Clears every filter including the brand, reloads page 1 at once and unhighlights all
        // cells, but leaves the panel open.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alcoholStart = "";
                alcoholEnd = "";
                priceStart = "";
                priceEnd = "";
                page = 1;
                brandId = "";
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
        // Applies whatever the listeners wrote into the fields by reloading page 1, then closes
        // the panel.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                proListByCategory();
                pop.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });

        // The "more" cell swaps the filter area for the full brand list and unselects the grid;
        // any other cell toggles. For example, tapping cell 2 sets brandPos to 2 and brandId to
        // that brand's id, and a second tap gives -1 and an empty brandId.
        gv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (proBrandList.get(position).getId().equals("more")) {
                    ll_screen.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    tv_title.setText("品牌");
                    brandPos = -1;
                    drinkOptionGridViewAdapter.selectBg(brandPos);
                } else {
                    if (brandPos == position) {
                        brandPos = -1;
                        brandId = "";
                    } else {
                        brandPos = position;
                        brandId = proBrandList.get(position).getId();
                    }
                    drinkOptionGridViewAdapter.selectBg(brandPos);
                }

            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes proBrandAllList, because the list view's adapter was built over
                // that list.
                brandId = proBrandAllList.get(position).getId();
                tv_brand_name.setText(proBrandAllList.get(position).getName());
                tv_brand_name.setVisibility(View.VISIBLE);
                img_clear.setVisibility(View.VISIBLE);
                ll_screen.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                // brandPos is set to the brand's cell in the short grid, or -1 when it has none.
                brandPos = -1;
                for (int i = 0; i < proBrandList.size(); i++) {
                    if (proBrandList.get(i).getId().equals(brandId)) brandPos = i;
                }
            }
        });

        gv_degrees.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The range is written first and cleared afterwards if the same cell was tapped
                // again. For example, tapping position 2 sets "40" to "49" and degreesPos 2, and a
                // second tap empties both bounds and sets -1.
                switch (position) {
                    case 0:
                        alcoholStart = "0";
                        alcoholEnd = "35";
                        break;
                    case 1:
                        alcoholStart = "35";
                        alcoholEnd = "39";
                        break;
                    case 2:
                        alcoholStart = "40";
                        alcoholEnd = "49";
                        break;
                    case 3:
                        alcoholStart = "50";
                        alcoholEnd = "100";
                        break;
                }
                if (degreesPos == position) {
                    degreesPos = -1;
                    alcoholStart = "";
                    alcoholEnd = "";
                } else {
                    degreesPos = position;
                }
                drinkdegreesGridViewAdapter.selectBg(degreesPos);
            }
        });
        gv_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each cell maps to fixed bound strings; for example, position 1 gives "10000" to
                // "50000". Tapping the selected cell again clears both, as in the degrees grid.
                switch (position) {
                    case 0:
                        priceStart = "0";
                        priceEnd = "10000";
                        break;
                    case 1:
                        priceStart = "10000";
                        priceEnd = "50000";
                        break;
                    case 2:
                        priceStart = "50000";
                        priceEnd = "100000";
                        break;
                    case 3:
                        priceStart = "100000";
                        priceEnd = "500000";
                        break;
                    case 4:
                        priceStart = "500000";
                        priceEnd = "5000000";
                        break;
                }
                if (pricePos == position) {
                    pricePos = -1;
                    priceStart = "";
                    priceEnd = "";
                } else {
                    pricePos = position;
                }
                drinkpriceGridViewAdapter.selectBg(pricePos);
            }
        });

        // Dims the activity to 0.8 while the panel is open; onDismiss restores 1.0.
        pop.showAtLocation(v, Gravity.RIGHT, 0, 0);
        setBackgroundAlpha(0.8f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Writes the alpha into the activity window's layout params and applies them again, which
        // fades the whole window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
