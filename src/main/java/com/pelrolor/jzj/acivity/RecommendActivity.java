/*
 * Builds a row of category tabs and a matching swipeable set of RecommendFragment pages for the
 * activity id passed in the launching intent. The first successful listDayPush response supplies
 * the categories, and a synthetic '全部' entry with id -1 is put in front of them. For each entry,
 * one tab view and one fragment are created at the same index in listTextView, linearLayoutsList
 * and listfragment. Tab clicks and pager swipes both go through setCurrentTab, which restyles the
 * tabs and scrolls the chosen one toward the screen centre.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.RecommendListViewAdapter;
import com.pelrolor.jzj.adapter.RecommendTypeGridViewAdapter;
import com.pelrolor.jzj.adapter.ViewPagerRecommerFrgamentAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ListSomeProBean;
import com.pelrolor.jzj.entity.CategoryList;
import com.pelrolor.jzj.fragment.mainpage.RecommendFragment;
import com.pelrolor.jzj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 推荐和分类
 */
public class RecommendActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.liear)
    LinearLayout liear;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    RecommendListViewAdapter recommendListViewAdapter;
    /**
     * Activity id read from the 'actid' extra in initView. It is sent with the request and handed
     * to every fragment, and it is null if the extra is absent.
     */
    private String actId = "";
    /**
     * Category sent to listDayPush; -1 is the same id given to the synthetic '全部' tab.
     */
    private String categoryId = "-1";
    private String productId = "";
    private String chateauId = "";
    int page = 1;
    /**
     * Cleared once the tabs and pager are built, so a later successful response cannot add a
     * second set of tabs or fragments.
     */
    boolean firstFlag = true;
    /**
     * These lists are filled in step, one entry per category in the same order, so index i in each
     * refers to the same tab; setCurrentTab and the click handler rely on that.
     */
    List<TextView> listTextView = new ArrayList<>();
    List<LinearLayout> linearLayoutsList = new ArrayList<>();
    List<CategoryList> list = new ArrayList<>();
    List<RecommendFragment> listfragment = new ArrayList<>();
    RecommendTypeGridViewAdapter recommendTypeGridViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        // Binding has to come before initView and initListener, which use bound views such as
        // pager and rl_back.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        actId = getIntent().getStringExtra("actid");
    }

    @Override
    protected void initData() {
        listDayPush();
    }

    /**
     * 每日推荐列表
     */
    public void listDayPush() {
        // The request is asynchronous, so the tabs appear only after the callback runs. page is
        // sent as a string and is never changed in this class.
        _apiManager.getService().listDayPush(actId, categoryId, page + "").enqueue(new Callback<ListSomeProBean>() {
            @Override
            public void onResponse(Call<ListSomeProBean> call, Response<ListSomeProBean> response) {
                // A response with no body shows the generic network error toast and builds
                // nothing.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    response.body().getData();
                    if (firstFlag) {
                        CategoryList categoryList = new CategoryList();
                        categoryList.setId("-1");
                        categoryList.setName("全部");
                        list.add(categoryList);
                        list.addAll(response.body().getData().getCategoryList());
                        // Each tab is one sixth of the display width, for example 1080 px gives
                        // 180 px tabs; six tabs fill the screen and any more scroll horizontally.
                        int width = getWindowManager().getDefaultDisplay().getWidth() / 6;
                        for (int i = 0; i < list.size(); i++) {
                            LinearLayout linearLayout = new LinearLayout(RecommendActivity.this);
                            LinearLayout.LayoutParams layoutParams =
                                    new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linearLayout.setLayoutParams(layoutParams);
                            linearLayout.setGravity(Gravity.CENTER);
                            listfragment.add(RecommendFragment.newInstance(list.get(i).getId(), actId));

                            TextView textView = new TextView(RecommendActivity.this);
                            textView.setText(list.get(i).getName());
                            textView.setTextSize(12);
                            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextColor(getResources().getColor(R.color.color63));
                            linearLayout.addView(textView);
                            // The tag holds the tab's position. The click handler parses it back
                            // to select both the tab style and the pager page.
                            linearLayout.setTag(i);
                            linearLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setCurrentTab(Integer.parseInt(v.getTag().toString()));
                                    pager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
                                }
                            });
                            listTextView.add(textView);
                            linearLayoutsList.add(linearLayout);
                            liear.addView(linearLayout);
                        }

                        // The adapter is set only after every fragment is in listfragment, so page
                        // i shows the fragment for tab i.
                        pager.setAdapter(new ViewPagerRecommerFrgamentAdapter(RecommendActivity.this.getSupportFragmentManager(), listfragment));
                        firstFlag = false;
                        // Marks the first ('全部') tab as the initial selection.
                        setCurrentTab(0);
                    }
                }
            }

            @Override
            public void onFailure(Call<ListSomeProBean> call, Throwable t) {
                // Failures are only logged. No tabs are built, and firstFlag stays true.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Resets every tab to the plain background at 12 sp, then gives the tab at index the underline
     * background at 14 sp and scrolls to centre it. index must lie in 0..listTextView.size()-1.
     * Example: screen 1080, tab width 180, tab left 900 gives offset (1080-180)/2 = 450 and a
     * scroll target of 900-450 = 450.
     */
    public void setCurrentTab(int index) {
        for (int i = 0; i < listTextView.size(); i++) {
            listTextView.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_recommend_type));
            listTextView.get(i).setTextSize(12);
        }
        listTextView.get(index).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_recommend_type_line));
        listTextView.get(index).setTextSize(14);
        // 将选中的标签滚动到屏幕中间
        final int WidthScreen =
                getResources().getDisplayMetrics().widthPixels;
        int LinearLayoutWidth =
                linearLayoutsList.get(index).getWidth();
        int offset =
                (WidthScreen - LinearLayoutWidth) / 2;
        int LinearLayoutLeft =
                linearLayoutsList.get(index).getLeft();
        int ScrollMoveX =
                LinearLayoutLeft - offset;
        hscrollview.smoothScrollTo(ScrollMoveX, 0);
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the pager page changes, whether by swipe or by a tab click's setCurrentItem, the
        // tab row is restyled and scrolled to match.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


}
