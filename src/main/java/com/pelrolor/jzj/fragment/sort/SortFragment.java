/*
 * Builds the sort tab from three independent asynchronous calls: a list of hot-selling countries,
 * a grid of hot products and a paged category menu. initView starts all three, and the
 * pull-to-refresh listener in initListener starts them again. The category reply goes to setMenu.
 * setMenu splits the categories into ViewPager pages of mPageSize grid cells and adds one
 * indicator dot per page. Taps on a country, product or menu cell open an activity with ids read
 * from the tags of TextViews in the tapped row. Tapping the search field opens the search screen.
 */
package com.pelrolor.jzj.fragment.sort;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CountryChateauActivity;
import com.pelrolor.jzj.acivity.CountryDrinkBrandActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.SearchActivity;
import com.pelrolor.jzj.adapter.CountryAdapter;
import com.pelrolor.jzj.adapter.GridViewMenuAdapter;
import com.pelrolor.jzj.adapter.ViewpageGridviewAdapter;
import com.pelrolor.jzj.adapter.ZdjGridViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.HotProListBean;
import com.pelrolor.jzj.bean.HotSellingCountryBean;
import com.pelrolor.jzj.bean.ListCategoryBean;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.customview.ListViewForScrollView;
import com.pelrolor.jzj.entity.ListCategory;
import com.pelrolor.jzj.fragment.BaseFragment;
import com.pelrolor.jzj.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SortFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.gridview_zdj)
    GridViewForScrollView gridview_zdj;

    @BindView(R.id.ed_serach)
    EditText ed_serach;

    @BindView(R.id.listview_country)
    ListViewForScrollView listview_country;

    @BindView(R.id.viewpager_menu)
    ViewPager viewpager_menu;

    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One GridView per menu page; a new list is built on every setMenu call.
     */
    private List<View> viewPagerList;
    /**
     * Number of category cells per ViewPager page; setMenu divides the category count by it.
     */
    private int mPageSize = 8;

    /**
     * Indicator dots, one per menu page; onPageSelected highlights the one that matches the
     * current page.
     */
    private ImageView[] mTips = null;
    /**
     * Page count computed by the most recent setMenu call.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.sort_frgament;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        listCountry();
        listHotPro();
        listCategory();

        // Both lists are made non-focusable so they do not take focus when they fill. The scroll
        // to (0,0) then starts the ScrollView at the top.
        listview_country.setFocusable(false);
        gridview_zdj.setFocusable(false);
        scrollView.smoothScrollTo(0,0);
    }

    /**
     * 热销国家接口
     */
    public void listCountry() {
        ApiManager.getInstance().getService().listCountry().enqueue(new Callback<HotSellingCountryBean>() {
            @Override
            public void onResponse(Call<HotSellingCountryBean> call, Response<HotSellingCountryBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                if (response.body().code == 200) {
                    // Each successful reply replaces the country list's adapter with the new data.
                    listview_country.setAdapter(new CountryAdapter(getContext(), response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<HotSellingCountryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 热门产品接口
     */
    public void listHotPro() {
        ApiManager.getInstance().getService().listHotPro().enqueue(new Callback<HotProListBean>() {
            @Override
            public void onResponse(Call<HotProListBean> call, Response<HotProListBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                if (response.body().code == 200) {
                    // Each successful reply replaces the hot-product grid's adapter with the new
                    // data.
                    gridview_zdj.setAdapter(new ZdjGridViewAdapter(getContext(), response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<HotProListBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    public void setMenu(List<ListCategory> categories) {
        // 计算总页数
        totalPage = (int) Math.ceil(categories.size() * 1.0 / mPageSize);

        viewPagerList = new ArrayList<>();

        for (int i = 0; i < totalPage; i++) {
            GridView gridview = (GridView) View.inflate(getActivity(), R.layout.item_gridview, null);
            // Each page's adapter receives the whole category list along with its page index and
            // the page size.
            gridview.setAdapter(new GridViewMenuAdapter(getActivity(), categories, i, mPageSize));
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), CountryDrinkBrandActivity.class);
                    // The category id is read from the tag on the tapped cell's tv_menu_name view,
                    // so toString() needs that tag to have been set.
                    intent.putExtra("categoryId", ((TextView) view.findViewById(R.id.tv_menu_name)).getTag().toString());
                    startActivity(intent);
                }
            });

            viewPagerList.add(gridview);
        }

        viewpager_menu.setAdapter(new ViewpageGridviewAdapter(viewPagerList));

        // 计算圆点数目
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        // One dot per page; for example, 3 pages gives 3 dots, and the first one starts
        // highlighted.
        mTips = new ImageView[totalPage];
        for (int i = 0; i < mTips.length; i++) {
            ImageView iv = new ImageView(getContext());
            // The addView call below passes WRAP_CONTENT parameters, which take the place of these
            // 10×10 ones.
            iv.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
            mTips[i] = iv;
            if (i == 0) { // 第一个默认选中
                iv.setBackgroundResource(R.mipmap.sort_circle_shape_h);
            } else {
                iv.setBackgroundResource(R.mipmap.sort_circle_shape_n);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewGroup.addView(iv, layoutParams);
        }


        // Setting the listener replaces any earlier one, so repeated rebuilds still leave a single
        // listener.
        viewpager_menu.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 当前页所在的位置 0 1 2 ～ length-1
                for (int i = 0; i < mTips.length; i++) {
                    if (position == i) {
                        mTips[i].setBackgroundResource(R.mipmap.sort_circle_shape_h);

                    } else {
                        mTips[i].setBackgroundResource(R.mipmap.sort_circle_shape_n);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 菜单数据接口
     */
    public void listCategory() {
        // Unlike the other two calls, this one goes through the _apiManager field inherited from
        // BaseFragment.
        _apiManager.getService().listCategory().enqueue(new Callback<ListCategoryBean>() {
            @Override
            public void onResponse(Call<ListCategoryBean> call, Response<ListCategoryBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // The tab has left the screen (its activity was recreated): there is no menu to build.
                if (getContext() == null) {
                    return;
                }

                if (response.body().code == 200) {
                    // Every successful reply rebuilds the whole menu through setMenu.
                    setMenu(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ListCategoryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });

    }


    @Override
    protected void initListener() {
        ed_serach.setOnClickListener(this);

        listview_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), CountryChateauActivity.class);
                // The country id comes from the name view's tag and the country name from its
                // text.
                TextView textView = (TextView) view.findViewById(R.id.tv_name);

                intent.putExtra("countryId", textView.getTag().toString());
                intent.putExtra("countryName", textView.getText().toString());
                startActivity(intent);
            }
        });

        gridview_zdj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
                TextView tv_price = (TextView)view.findViewById(R.id.tv_price);

                Intent intent = new Intent(getContext(), DrinkDetailActivity.class);
                // The product id comes from the name view's tag and the chateau id from the price
                // view's tag; actId is sent empty.
                intent.putExtra("actId","");
                intent.putExtra("productId",tv_name.getTag().toString());
                intent.putExtra("chateauId",tv_price.getTag().toString());
                startActivity(intent);
            }
        });

        // Only pull-to-refresh is enabled; this screen never loads more.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                listCountry();
                listHotPro();
                listCategory();

                // Closes the refresh header after a 1000 ms delay, whether or not the three calls
                // have returned.
                refreshLayout.finishRefresh(1000);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the search field is registered with this listener, in initListener.
        if (v.getId() == R.id.ed_serach) {
            startActivity(new Intent(getContext(), SearchActivity.class));
        }
    }
}
