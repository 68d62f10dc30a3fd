/*
 * Shows one country's categories as a horizontally scrolling strip of tabs above a ViewPager of
 * fragments. onCreate binds the views, reads countryId and countryName from the intent, and
 * requests page 1 for category "-1". The first successful response builds an "全部" tab at index 0,
 * then one tab and one CountryChateauFragment for each returned category, sets the pager adapter
 * and selects tab 0. Tab clicks and page swipes both go through setCurrentTab, so the strip's
 * highlight and scroll position follow the pager. list, listfragment, listTextView and
 * linearLayoutsList are filled in the same loop, so index i means the same category in each.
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
import com.pelrolor.jzj.adapter.ViewPagerCountryChateauAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.CountryChateauPageBean;
import com.pelrolor.jzj.entity.CategoryList;
import com.pelrolor.jzj.entity.ChateauReq;
import com.pelrolor.jzj.fragment.sort.CountryChateauFragment;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//国家酒庄列表
public class CountryChateauActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_country)
    SimpleDraweeView img_country;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.liear)
    LinearLayout liear;

    /**
     * Both are replaced in initView by the intent extras; if an extra is absent the field becomes
     * null and is sent or shown as such.
     */
    private String countryId ="",countryName ="";
    /**
     * "-1" is also the id given to the "全部" entry, so the first request asks for all categories.
     */
    private String categoryId = "-1";
    private int page =1;
    /**
     * Guards the tab build so tabs, fragments and the adapter are created at most once, even if a
     * later successful response arrives.
     */
    boolean firstFlag= true;
    /**
     * Holds the "全部" entry followed by the server's categories, in tab order.
     */
    List<CategoryList> list = new ArrayList<>();
    List<CountryChateauFragment> listfragment = new ArrayList<>();
    List<TextView> listTextView = new ArrayList<>();
    List<LinearLayout> linearLayoutsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_chateau);
        // Binding has to run before initView and initListener, which use tv_title, rl_back and
        // pager.
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        countryId = getIntent().getStringExtra("countryId");
        countryName = getIntent().getStringExtra("countryName");

        tv_title.setText(countryName);
    }

    /**
     * Resets every tab to the plain background at size 12, then marks the one at position with the
     * underline background at size 14 and scrolls it toward the screen centre; position must be a
     * valid index or get throws.
     */
    public void setCurrentTab(int position) {
        //重置所有条目的背景和字号
        for (int i =0;i<listTextView.size();i++){
            listTextView.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_recommend_type));
            listTextView.get(i).setTextSize(12);
        }

        //选中当前tablayout
        listTextView.get(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_recommend_type_line));
        listTextView.get(position).setTextSize(14);

        //目标：选中的条目居屏幕中间
        //屏幕宽度的一半 - 条目的宽度的一半
        int x = (getResources().getDisplayMetrics().widthPixels - linearLayoutsList.get(position).getWidth()) / 2;
        int length = linearLayoutsList.get(position).getLeft() - x;
        hscrollview.smoothScrollTo(length, 0);

    }

    @Override
    protected void initData() {
        countryChateauPage();
    }



    /**
     * Serialises the category, country and page into a JSON request body and queues the call; the
     * UI is built in the callback.
     */
    public void countryChateauPage(){

        ChateauReq req = new ChateauReq();
        req.setCategoryId(categoryId);
        req.setCountryId(countryId);
        // The page number is sent as a string, and page is never changed here, so it stays "1".
        req.setPageNo(""+page);

        Gson gson = new Gson();
        String json = gson.toJson(req);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        _apiManager.getService().countryChateauPage(requestBody).enqueue(new Callback<CountryChateauPageBean>() {
            @Override
            public void onResponse(Call<CountryChateauPageBean> call, Response<CountryChateauPageBean> response) {

                // Retrofit leaves the body null for a non-2xx status, so that case shows the
                // network error toast and stops.
                if (response.body()== null){
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }


                // Only code 200 with non-null data goes on; any other code is dropped without a
                // message.
                if (response.body().code == 200) {
                    if (response.body().getData()!= null) {
                        if (firstFlag){
                            CategoryList categoryList = new CategoryList();
                            categoryList.setId("-1");
                            categoryList.setName("全部");
                            list.add(categoryList);
                            list.addAll(response.body().getData().getCategoryList());

                            // Each tab is one sixth of the display width, so six tabs fill the
                            // screen and further tabs are reached by scrolling.
                            int width = getWindowManager().getDefaultDisplay().getWidth() / 6;

                            for (int i=0;i<list.size();i++){


                                LinearLayout linearLayout = new LinearLayout(CountryChateauActivity.this);
                                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
                                linearLayout.setGravity(Gravity.CENTER);

                                // Each fragment gets its category id and the country id, so pager
                                // page i shows the category of tab i.
                                listfragment.add(CountryChateauFragment.newInstance(list.get(i).getId(),countryId));

                                TextView textView = new TextView(CountryChateauActivity.this);
                                textView.setText(list.get(i).getName());
                                textView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                textView.setGravity(Gravity.CENTER);
                                textView.setTextSize(12);
                                textView.setTextColor(getResources().getColor(R.color.color63));
                                linearLayout.addView(textView);
                                // The tag holds the tab's index, so the shared click handler can
                                // tell which tab was tapped.
                                linearLayout.setTag(i);

                                linearLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Highlights the tab before moving the pager; when the
                                        // page actually changes, onPageSelected applies the same
                                        // highlight again.
                                        setCurrentTab(Integer.parseInt(view.getTag().toString()));

                                        pager.setCurrentItem(Integer.parseInt(view.getTag().toString()));
                                    }
                                });

                                listTextView.add(textView);
                                linearLayoutsList.add(linearLayout);
                                liear.addView(linearLayout);
                            }



                            // The adapter is set only after the loop, so the pager's page count
                            // matches the number of tabs.
                            pager.setAdapter(new ViewPagerCountryChateauAdapter(getSupportFragmentManager(),listfragment));
                            firstFlag = false;

                            // Starts with the "全部" tab highlighted, in step with pager page 0.
                            setCurrentTab(0);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<CountryChateauPageBean> call, Throwable t) {
                // String.valueOf keeps the log call from failing when the throwable has no
                // message.
                Log.i("zgj", String.valueOf(t.getMessage()));
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });


    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);

        // Swiping to a page re-highlights and re-centres the matching tab; the other two callbacks
        // are left empty.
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





    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it closes the screen.
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }


}
