/*
 * Shows a ranking screen split by category, with a horizontal strip of tabs on top and a ViewPager
 * holding one ProRankingFragment per category. initView sets up the list and calls
 * queryProRankingList; the first successful response prepends an all entry with id -1 to the
 * returned categories and builds one tab and one fragment for each, in the same order, so a tab
 * index is also its page index. Tab clicks move the pager, and page changes call setCurrentTab,
 * which restyles the tabs and scrolls the strip to center the chosen one. firstFlag makes sure the
 * tabs and pager are built only once.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.ProRankingListViewAdapter;
import com.pelrolor.jzj.adapter.ProRankingTypeGridViewAdapter;
import com.pelrolor.jzj.adapter.ViewPagerFrgamentAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ProRankingListBean;
import com.pelrolor.jzj.entity.CategoryList;
import com.pelrolor.jzj.fragment.mainpage.ProRankingFragment;
import com.pelrolor.jzj.util.ToastUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProRankingActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.gridview_type)
    GridView gridview_type;
    ProRankingTypeGridViewAdapter proRankingTypeGridViewAdapter;
    ProRankingListViewAdapter proRankingListViewAdapter;
    @BindView(R.id.recyclerView_proranking)
    XRecyclerView recyclerView_proranking;
    @BindView(R.id.liear)
    LinearLayout liear;
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    private String actId="";
    /**
     * Starts at -1, the same id given to the prepended all entry.
     */
    private String categoryId="-1";
    /**
     * Sent as a string with each query; refresh resets it to 1 and load more raises it by one.
     */
    int page=1;
    /**
     * Stays true until the first successful response has built the tabs and the pager.
     */
    boolean firstFlag=true;
    /**
     * These four lists stay index-aligned: entry i of each belongs to tab i and page i.
     */
    List<CategoryList> list=new ArrayList<>();
    List<ProRankingFragment> listfragment=new ArrayList<ProRankingFragment>();
    List<TextView> listTextView=new ArrayList<>();
    List<LinearLayout> linearLayoutsList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_ranking);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        //创建GridLayoutManager
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1);
        // A span count of 1 makes the grid lay items out as a single-column list.
        recyclerView_proranking.setLayoutManager(gridLayoutManager);
        recyclerView_proranking.setLoadingMoreEnabled(true);


        initTab();
    }

    public void initTab(){
        queryProRankingList();

    }

    /**
     * position must be a valid tab index. Every tab is first drawn unselected at size 12, then the
     * chosen one gets the underline background and size 14. For centering, on a 1080 px screen
     * with 180 px tabs the offset is (1080 - 180) / 2 = 450, so a tab whose left edge is at 720
     * scrolls the strip to 270.
     */
    public void setCurrentTab(int position){
        for (int i=0 ;i<listTextView.size();i++){
            listTextView.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_proranking_type));
            listTextView.get(i).setTextSize(12);
        }
        listTextView.get(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_proranking_type_line));
        listTextView.get(position).setTextSize(14);
        int screenWidth=getResources().getDisplayMetrics().widthPixels;
        int linewidth=linearLayoutsList.get(position).getWidth();
        int offset = (screenWidth - linewidth) / 2;
        int scroll_to = linearLayoutsList.get(position).getLeft() - offset;
        //滑动
        hscrollview.smoothScrollTo(scroll_to,0);
    }


    public void queryProRankingList(){
        // Sent with the current categoryId and page; the response is only used to build the tabs
        // on the first pass.
        _apiManager.getService().queryProRankingList(categoryId,page+"").enqueue(new Callback<ProRankingListBean>() {
            @Override
            public void onResponse(Call<ProRankingListBean> call, Response<ProRankingListBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        if (firstFlag){
                            CategoryList categoryList=new CategoryList();
                            categoryList.setId("-1");
                            categoryList.setName("全部");
                            list.add(categoryList);
                            list.addAll(response.body().getData().getCategoryList());
                            Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
                            int screenWidth = d.getWidth();
                            for (int i = 0;i<list.size();i++){
                                // Each tab is a sixth of the screen wide, 180 px on a 1080 px
                                // screen, so more than six categories make the strip scroll.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth/6, LinearLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout tabLayout = new LinearLayout(ProRankingActivity.this);
                                tabLayout.setLayoutParams(lp);
                                tabLayout.setGravity(Gravity.CENTER);
                                // Each fragment gets its category id and actId, which stays empty
                                // on this screen.
                                listfragment.add(ProRankingFragment.newInstance(list.get(i).getId(),actId));
                                TextView textView = new TextView(ProRankingActivity.this);
                                textView.setText(list.get(i).getName());
                                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextSize(12);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                tabLayout.addView(textView);

                                // The tag holds the index, read back on click to select both the
                                // tab and the matching page.
                                tabLayout.setTag(i);
                                tabLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setCurrentTab(Integer.parseInt(v.getTag().toString()));
                                        pager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
                                    }
                                });
                                listTextView.add(textView);
                                linearLayoutsList.add(tabLayout);
                                liear.addView(tabLayout);
                            }
                            ViewPagerFrgamentAdapter fragmentAdapter=new ViewPagerFrgamentAdapter(getSupportFragmentManager(),listfragment);
                            pager.setAdapter(fragmentAdapter);
                            // Cleared before setCurrentTab(0), so later responses skip this block
                            // and add no duplicate tabs.
                            firstFlag=false;
                            // Marks the all tab as the first selection and scrolls the strip to
                            // it.
                            setCurrentTab(0);
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ProRankingListBean> call, Throwable t) {
                // Failures are only logged; since firstFlag is still true, the next successful
                // query builds the tabs.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridview_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                proRankingTypeGridViewAdapter.changeState(position);
                pager.setCurrentItem(position);
            }
        });


        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        recyclerView_proranking.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshComplete and loadMoreComplete run right after the request is queued, not
                // when its response arrives, so the indicators stop before the data is back.
                page=1;
                queryProRankingList();
                recyclerView_proranking.refreshComplete();

            }
            @Override
            public void onLoadMore() {
                page++;
                queryProRankingList();
                recyclerView_proranking.loadMoreComplete();
            }
        });
    }
}
