/*
 * Shows a sale's products split by category: one request fetches the category list for the "actid"
 * intent extra and builds a row of tabs plus one YhhFragment per category. An extra first tab with
 * id "-1" comes before the server's categories. listTextView, linearLayoutsList and listfragment
 * share the same index as the tabs, so a tab click, a pager swipe and setCurrentTab all refer to
 * the same category. setCurrentTab enlarges the chosen label and scrolls the strip so that tab
 * sits near the middle of the screen.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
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
import com.pelrolor.jzj.adapter.ViewPagerYhhFrgamentAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.ListSomeProBean;
import com.pelrolor.jzj.entity.CategoryList;
import com.pelrolor.jzj.fragment.mainpage.YhhFragment;
import com.pelrolor.jzj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YhhActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.liear)
    LinearLayout liear;

    @BindView(R.id.hscrollview)
    HorizontalScrollView hscrollview;
    private String actId = "";
    /**
     * Matches the id of the extra first tab; it stays "-1" for the one request made here.
     */
    private String categoryId = "-1";
    int page =1;
    /**
     * Makes the tab-building code run only for the first successful response, so a later reply
     * cannot add duplicate tabs or fragments.
     */
    boolean firstFlag = true;

    List<CategoryList> list = new ArrayList<>();

    List<YhhFragment> listfragment = new ArrayList<>();

    List<TextView> listTextView = new ArrayList<>();

    List<LinearLayout> linearLayoutsList = new ArrayList<>();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhh);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        actId = getIntent().getStringExtra("actid");
    }

    public void setCurrentTab(int i){

        // Every label is reset to the normal background and 12sp first, so only the chosen tab
        // ends up highlighted.
        for (int j =0;j<listTextView.size();j++){

            listTextView.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_yhh_type));
            listTextView.get(j).setTextSize(12);
        }

        listTextView.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.drink_yhh_type_line));
        listTextView.get(i).setTextSize(14);

        // Right after the tabs are added they have not been laid out, so width and left read 0 and
        // the offset is negative.
        final int childWidth = linearLayoutsList.get(i).getWidth();
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        //使点击的控件位于屏幕中央
        int scrollX  = (dm.widthPixels - childWidth) / 2;
        int offset = linearLayoutsList.get(i).getLeft() - scrollX;
        hscrollview.smoothScrollTo(offset, 0);

    }



    @Override
    protected void initData() {

        listSomePro();

    }

    @Override
    protected void initListener() {

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                YhhActivity.this.finish();
            }
        });

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {


                // A swipe updates the tab strip; a tab click sets the page, which calls this again
                // with the same index.
                setCurrentTab(position);

            }
        });
    }

    //获取分类列表
    public void listSomePro() {

        // Always asks for page 1 of category "-1"; the response serves mainly to supply the
        // category list.
        _apiManager.getService().listSomePro(actId, categoryId,""+page).enqueue(new Callback<ListSomeProBean>() {
            @Override
            public void onResponse(Call<ListSomeProBean> call, Response<ListSomeProBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // The extra first entry is added before the server's categories, so tab and
                // fragment index 0 is that entry.
                if (response.body().code == 200 && response.body().getData() != null && firstFlag) {
                    CategoryList categoryList = new CategoryList();
                    categoryList.setId("-1");
                    categoryList.setName("全部");
                     list.add(categoryList);
                    list.addAll(response.body().getData().getCategoryList());

                    // Each tab takes a sixth of the screen width, e.g. 180 px on a 1080 px screen,
                    // so more than six tabs scroll horizontally.
                    int tabWidth = getWindowManager().getDefaultDisplay().getWidth()/6;

                    for (int i =0;i<list.size();i++){


                        LinearLayout linearLayout=new LinearLayout(YhhActivity.this);

                        LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

                        linearLayout.setLayoutParams(layoutparams);
                        linearLayout.setGravity(Gravity.CENTER);

                        // Each fragment gets its category id and the sale id, in the same order as
                        // the tabs.
                        listfragment.add(YhhFragment.newInstance(list.get(i).getId(),actId));

                     TextView textView = new TextView(YhhActivity.this);
                        textView.setText(list.get(i).getName());
                     textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextSize(12);
                        textView.setTextColor(getResources().getColor(R.color.white));
                     linearLayout.addView(textView);
                        // The tab's index is stored as its tag, and the click handler parses it
                        // back to pick both the tab and the page.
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

                    pager.setAdapter(new ViewPagerYhhFrgamentAdapter(getSupportFragmentManager(),listfragment));

                    // The flag is cleared before tab 0 is highlighted; setCurrentTab needs the
                    // lists to be filled.
                    firstFlag = false;
                    setCurrentTab(0);
                }
            }

            @Override
            public void onFailure(Call<ListSomeProBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
                // Unlike the success path, a failure both logs and shows the network error.
                ToastUtil.showErroeNet(BgdApplication.context);
            }
        });
    }
}
