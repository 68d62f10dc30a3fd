/*
 * Shows a row of category tabs above a ViewPager that holds one brand page per category, plus a
 * search box that filters the first page. onCreate binds the views and reads the starting category
 * id from the intent, then requests the category list. The response callback builds the tabs and
 * fragments in one loop, so index i in list, listTextView, linearLayoutsList and listfragment
 * always refers to the same category. Tab clicks, page swipes and search all go through
 * setCurrentTab, which restyles the labels and scrolls the strip to centre the chosen tab.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CountryDrinkBrandRecyclerViewAdapter;
import com.pelrolor.jzj.adapter.CountryDrinkBrandTypeGridViewAdapter;
import com.pelrolor.jzj.adapter.ViewPagerDrinkBrandFrgamentAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ListCategoryBean;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.entity.ListCategory;
import com.pelrolor.jzj.fragment.sort.CountryDrinkBrandFragment;
import com.pelrolor.jzj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountryDrinkBrandActivity extends BaseActivity{

    @BindView(R.id.ed_serach)
    ContainsEmojiEditText ed_serach;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    //分类栏
    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    @BindView(R.id.liear)
    LinearLayout liear;

    @BindView(R.id.pager)
    ViewPager pager;


    /**
     * Replaced in initView by the intent extra. "-1" is also the id given to the added
     * all-categories tab, so passing it selects the first tab.
     */
    String categoryId = "-1";
    /**
     * Current search text; a tab click resets it to empty.
     */
    String brandName = "";
    int pageNo = 1;

    CountryDrinkBrandRecyclerViewAdapter countryDrinkBrandRecyclerViewAdapter;
    CountryDrinkBrandTypeGridViewAdapter countryDrinkBrandTypeGridViewAdapter;

    /**
     * Index of the tab to select when the handler's message arrives; stays 0 if no category id
     * matches.
     */
    int selectPos = 0 ;

    //分类解析数据
    List<ListCategory> list = new ArrayList<>();
    /**
     * Filled in step with list by the same loop, so one index selects the matching fragment, label
     * and tab container.
     */
    List<CountryDrinkBrandFragment>listfragment = new ArrayList<>();
    List<TextView> listTextView = new ArrayList<>();
    List<LinearLayout> linearLayoutsList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_drink_brand);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // Must run before initData, because the category callback compares each id against this
        // value to choose the starting tab.
        categoryId = getIntent().getStringExtra("categoryId");
    }
    @Override
    protected void initData() {
        listCategory();
    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Makes the field focusable when it is first touched. Returning false lets the edit text
        // still handle the touch itself, placing the cursor and showing the keyboard.
        ed_serach.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ed_serach.setFocusable(true);
                ed_serach.setFocusableInTouchMode(true);
                return false;
            }
        });

        //输入搜索
        ed_serach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change sends the full current text to the first page, the
                // all-categories fragment, and switches to it. Before the categories arrive, the
                // text is only stored.
                brandName = ed_serach.getText().toString();
                // Until the categories have arrived there is no page to search in.
                if (listfragment.isEmpty()) {
                    return;
                }
                listfragment.get(0).setSearchName(brandName);
                setCurrentTab(0);
                pager.setCurrentItem(0);
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab and the strip's scroll in step with swipes as well as
                // taps.
                setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //获取分类列表
    public void listCategory(){
        Call<ListCategoryBean> call = _apiManager.getService().listCategory();
        call.enqueue(new Callback<ListCategoryBean>() {
            @Override
            public void onResponse(Call<ListCategoryBean> call, Response<ListCategoryBean> response) {
                // Retrofit gives a null body for non-success HTTP responses, so this covers server
                // errors as well as empty replies.
                if(response.body() == null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // firstFlag lets the tabs and fragments be built only once; a second successful
                // response would otherwise append a duplicate set of tabs.
                if(response.body().code == 200&&firstFlag){
                    // Adds an all-categories entry with id "-1" at index 0, ahead of the server's
                    // categories.
                    ListCategory listCategory = new ListCategory();
                    listCategory.setId("-1");
                    listCategory.setName("全部");
                    list.add(listCategory);
                    list.addAll(response.body().getData());


                    // Each tab's width is one sixth of the screen, e.g. 1080 px gives 180 px, so
                    // six tabs fill the row.
                    int tabWidth = getWindowManager().getDefaultDisplay().getWidth()/6;
                    for (int i = 0; i<list.size();i++){
                        //初始化LinearLayout
                        LinearLayout ll = new LinearLayout(CountryDrinkBrandActivity.this);
                        //设置LinearLayout的属性
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                        ll.setLayoutParams(params);
                        ll.setGravity(Gravity.CENTER);

                        // Each page is created with its category id and an empty search name; only
                        // page 0 later receives search text.
                        CountryDrinkBrandFragment countryDrinkBrandFragment = CountryDrinkBrandFragment.newInstance(list.get(i).getId(),"");
                        listfragment.add(countryDrinkBrandFragment);


                        //初始化TextView
                        TextView tv = new TextView(CountryDrinkBrandActivity.this);
                        tv.setText(list.get(i).getName());
                        //设置TextView的属性
                        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(12);
                        tv.setTextColor(getResources().getColor(R.color.color63));
                        //把TextView添加至LinearLayout
                        ll.addView(tv);
                        // The tag stores the tab's index, and the click handler parses it back to
                        // pick the tab, the category and the pager page.
                        ll.setTag(i);
                        ll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                    setCurrentTab(Integer.parseInt(v.getTag().toString()));
                                    categoryId = list.get(Integer.parseInt(v.getTag().toString())).getId();
                                    brandName = "";
                                    pager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
                            }});

                        listTextView.add(tv);
                        linearLayoutsList.add(ll);
                        liear.addView(ll);

                    }
                    // Finds the index of the starting category. For example, categoryId "-1"
                    // matches the added entry at index 0.
                    for (int i = 0;i<list.size();i++){
                        if(categoryId.equals(list.get(i).getId())){
                            selectPos = i;
                            // The message is handled only after this callback returns, and by then
                            // the pager adapter below has been set, so pager.setCurrentItem has
                            // pages to move to.
                            Message msg = new Message();
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    }

                    pager.setAdapter(new ViewPagerDrinkBrandFrgamentAdapter(getSupportFragmentManager(),listfragment));
                    firstFlag = false;
                }
            }

            @Override
            public void onFailure(Call<ListCategoryBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }

    boolean firstFlag = true;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 0 is handled: it highlights and shows the starting category chosen in
            // the category callback.
            if(msg.what == 0){
                setCurrentTab(selectPos);
                pager.setCurrentItem(selectPos);
            }
        }
    };


    //分类列表
    public void setCurrentTab(int position){
        // Resets every label to the plain background at 12 sp before the chosen one is set to the
        // underlined background at 14 sp. position must be a valid index into listTextView.
        for (int i = 0;i<listTextView.size();i++){
            listTextView.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_recommend_type));
            listTextView.get(i).setTextSize(12);
        }
        listTextView.get(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_recommend_type_line));
        listTextView.get(position).setTextSize(14);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int tabWidth = linearLayoutsList.get(position).getWidth();
        // Offset that centres the tab on screen. For example, a 1080 px screen and a 180 px tab
        // give 450; a tab whose left edge is at 900 then scrolls to 450, so it spans 450 to 630.
        int add = (screenWidth - tabWidth)/2;

        int len=  linearLayoutsList.get(position).getLeft() - add;
        hscrollview.setFocusable(true);
        // For the first tabs the target is negative and the strip stays at its left end.
        hscrollview.smoothScrollTo(len, 0);
    }
}
