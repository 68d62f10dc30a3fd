/*
 * Shows one winery's header and its products in a two-column grid that can be refreshed and paged,
 * for the id passed in the launching intent. Every list request goes through chateauHomePage,
 * which reads the shared fields sort, page, brandId and the price and alcohol bounds. The sort
 * tabs, the side filter popup and the refresh and load-more listener each change those fields
 * first and then call it. Two brand lists are fetched at start: a short one with an added 'more'
 * entry for the popup grid, and a full one for the popup's brand list. The follow label switches
 * the follow state through its own request.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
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
import com.pelrolor.jzj.adapter.CountryDrinkAdapter;
import com.pelrolor.jzj.adapter.DrinkBrandAllGridViewAdapter;
import com.pelrolor.jzj.adapter.DrinkOptionGridViewAdapter;
import com.pelrolor.jzj.adapter.DrinkPriceAlcoholGridViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ChateauIntroduceBean;
import com.pelrolor.jzj.bean.ProBrandBean;
import com.pelrolor.jzj.entity.ProBrand;
import com.pelrolor.jzj.util.GlideUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener so that one switch in onClick handles the back, follow and introduce
 * views and the four header views that sort or filter, all registered in initListener.
 */
public class DrinkManorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.img_drinkmanor)
    SimpleDraweeView img_drinkmanor;
    @BindView(R.id.img_jz_bg)
    ImageView img_jz_bg;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.tv_zh)
    TextView tv_zh;
    @BindView(R.id.tv_xl)
    TextView tv_xl;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_sx)
    TextView tv_sx;
    @BindView(R.id.img_down_price)
    ImageView img_down_price;
    @BindView(R.id.img_up_price)
    ImageView img_up_price;
    @BindView(R.id.recyclerView_drink)
    XRecyclerView recyclerView_drink;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Read from the 'chateuaId' intent extra in initView, replacing this empty default before any
     * request is sent, and passed with every list and follow request.
     */
    private String chateuaId="";//酒庄Id
    /**
     * videourl, imgurl and chateualogo are filled from each successful list response and passed on
     * as extras when the introduce view is tapped.
     */
    String videourl="";
    String imgurl="";
    String chateuaname="";
    String chateualogo="";
    /**
     * Sort key sent with each list request: -1 for tv_zh, 0 for tv_xl, and 1 or 2 for the two
     * directions of the price tab; changeSelect styles the header from this value.
     */
    String sort="-1";
    /**
     * An empty brandId means no brand filter; it is set either from the short brand grid or from
     * the full brand list in the popup.
     */
    String brandId="";
    /**
     * The price and alcohol bounds go to the server as strings, where empty means no bound; the
     * popup cells set them in start and end pairs.
     */
    String priceStart="";
    String priceEnd="";
    String  alcoholEnd="";
    String alcoholStart="";
    /**
     * Page number counting from 1: a reply for page 1 replaces the adapter, and replies for higher
     * pages are appended to it.
     */
    int page=1;
    /**
     * Replaced by the response list in queryProBrandList, so it stays empty until that request
     * succeeds, and then it ends with the added 'more' entry.
     */
    List<ProBrand> proBrandList=new ArrayList<>();
    List<ProBrand> proBrandAllList=new ArrayList<>();
    /**
     * Label lists filled by changeScreen; their order must match the position switches in the
     * popup's price and alcohol listeners.
     */
    List<String> listprice=new ArrayList<>();
    List<String> listalcohol=new ArrayList<>();
    /**
     * Selected cell index in each popup grid, with -1 meaning none; the values are kept on the
     * activity so a new popup can highlight them again.
     */
    int pricePos=-1;
    int degreesPos=-1;
    int brandPos=-1;

    /**
     * Created again on each page-1 reply that has items; later pages are appended to it.
     */
    CountryDrinkAdapter countryDrinkAdapter;

    DrinkOptionGridViewAdapter drinkOptionGridViewAdapter;
    DrinkPriceAlcoholGridViewAdapter drinkdegreesGridViewAdapter;
    DrinkPriceAlcoholGridViewAdapter drinkpriceGridViewAdapter;
    DrinkBrandAllGridViewAdapter drinkBrandAllGridViewAdapter;

    /**
     * ButterKnife.bind must follow setContentView so that the bound views exist, and must come
     * before initView, which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drink_manor);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    @Override
    protected void initView() {

        // Set here, before initData sends the requests that read it.
        chateuaId=this.getIntent().getStringExtra("chateuaId");

        // Two columns; load more is enabled so that reaching the end of the grid calls onLoadMore.
        recyclerView_drink.setLayoutManager(new GridLayoutManager(this,2));
        recyclerView_drink.setLoadingMoreEnabled(true);
        recyclerView_drink.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the reply replace the adapter instead of appending to
                // it.
                page=1;
                chateauHomePage();
                // The request is asynchronous, so the refresh indicator ends as soon as the call
                // is queued, not when the reply arrives.
                recyclerView_drink.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so that the next page is asked for;
                // onFailure lowers it again.
                page++;
                chateauHomePage();
                recyclerView_drink.loadMoreComplete();
            }
        });
    }

    @Override
    protected void initData() {

        // The two brand requests run in the background while the list loads; their results are
        // only used when the filter popup opens.
        queryProBrandList();
        queryProBrandListAll();
        chateauHomePage();
        // changeScreen appends to the label lists without clearing them, so it runs only once,
        // here.
        changeScreen();

    }


    /**
     * Requests one page of the winery's products with all the current filter fields, then updates
     * the grid and the header (logo, background, name, follow label) from the reply; userId stays
     * empty when nobody is logged in.
     */
    public void chateauHomePage(){

        String userId="";
        if(_mApplication.getUserInfo().isLogin()){
            userId=_mApplication.getUserInfo().getVip().getId();
        }
        _apiManager.getService()
                .chateauHomePage(userId,chateuaId,sort,page+"",brandId,priceStart,priceEnd,alcoholStart,alcoholEnd)
                .enqueue(new Callback<ChateauIntroduceBean>() {
                    @Override
                    public void onResponse(Call<ChateauIntroduceBean> call, Response<ChateauIntroduceBean> response) {
                        // Retrofit gives a null body for a reply that is not successful; that
                        // shows the network toast, while a body with a code other than 200 changes
                        // nothing.
                        if (response.body() == null) {
                            ToastUtil.showErroeNet(BgdApplication.context);
                            return;
                        }
                        if(response.body().code==200){
                            if(response.body().getData()!=null){
                                // On page 1, a null or empty list swaps the grid for the no-data
                                // view; with items, a new adapter replaces the earlier one so that
                                // results from old filters are not mixed in.
                                if(page==1){
                                    if(response.body().getData().getChateauProList().getList()!=null&&response.body().getData().getChateauProList().getList().size()>0){
                                        countryDrinkAdapter=new CountryDrinkAdapter(DrinkManorActivity.this,response.body().getData().getChateauProList().getList());
                                        recyclerView_drink.setAdapter(countryDrinkAdapter);

                                        rl_nodata.setVisibility(View.GONE);
                                        recyclerView_drink.setVisibility(View.VISIBLE);
                                    }else{
                                        rl_nodata.setVisibility(View.VISIBLE);
                                        recyclerView_drink.setVisibility(View.GONE);
                                    }

                                }else{
                                    countryDrinkAdapter.addAll(response.body().getData().getChateauProList().getList());
                                }
                                // The logo is loaded with a circle crop on every successful reply,
                                // later pages included.
                                Glide.with(DrinkManorActivity.this).load("https://media-bucket.example/"+ response.body().getData().getChateau().getLogo()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img_drinkmanor);

                                // A null or empty home image sets the background to white instead
                                // of leaving an earlier image in place.
                                if(response.body().getData().getChateau().getHomeImg()!=null&&!response.body().getData().getChateau().getHomeImg().equals("")){
                                    GlideUtil.showImage(DrinkManorActivity.this,"https://media-bucket.example/"+ response.body().getData().getChateau().getHomeImg(),img_jz_bg);
                                }else{
                                    img_jz_bg.setImageResource(R.color.white);
                                }


                                // Stored with the same prefix used for loading the logo, so the
                                // introduce screen gets a full address.
                                chateualogo="https://media-bucket.example/"+ response.body().getData().getChateau().getLogo();
                                tv_name.setText(response.body().getData().getChateau().getName());
                                videourl=response.body().getData().getChateau().getVideo();
                                imgurl=response.body().getData().getChateau().getBackImg();
                                chateuaname=response.body().getData().getChateau().getName();

                                // Any status other than '-1' is shown as followed; onClick later
                                // reads this label to decide which status to send.
                                if(response.body().getData().getChateau().getFocusStatus().equals("-1")){//-1未关注、1关注
                                    tv_gz.setText("关注");
                                }else{
                                    tv_gz.setText("已关注");
                                }


                            }else{
                                // A reply with no data shows the no-data view on any page.
                                rl_nodata.setVisibility(View.VISIBLE);
                                recyclerView_drink.setVisibility(View.GONE);
                            }



                        }

                    }

                    @Override
                    public void onFailure(Call<ChateauIntroduceBean> call, Throwable t) {
                        Log.i("zgj", String.valueOf(t.getMessage()));
                        ToastUtil.showErroeNet(BgdApplication.context);
                        // The page that failed is asked for again by the next load.
                        if(page>1){
                            page--;
                        }
                    }
                });

    }

    /**
     * Fetches brands with the argument '5' for the popup grid, then adds a local entry with id
     * 'more', which the grid's click listener uses to switch to the full list; a failure is only
     * logged, so the grid stays empty.
     */
    public void queryProBrandList(){
        _apiManager.getService().queryProBrandList("5")
                .enqueue(new Callback<ProBrandBean>() {
                    @Override
                    public void onResponse(Call<ProBrandBean> call, Response<ProBrandBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if(response.body().code==200){
                            if(response.body().getData()!=null){
                                proBrandList=response.body().getData();
                                ProBrand proBrand=new ProBrand();
                                proBrand.setName("更多");
                                proBrand.setId("more");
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
     * The same request with the argument '10000'; the result feeds the popup's full brand
     * ListView.
     */
    public void queryProBrandListAll(){
        _apiManager.getService().queryProBrandList("10000")
                .enqueue(new Callback<ProBrandBean>() {
                    @Override
                    public void onResponse(Call<ProBrandBean> call, Response<ProBrandBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if(response.body().code==200){
                            if(response.body().getData()!=null){
                                proBrandAllList=response.body().getData();
                            }


                        }

                    }

                    @Override
                    public void onFailure(Call<ProBrandBean> call, Throwable t) {
                        Log.i("zgj", String.valueOf(t.getMessage()));

                    }
                });
    }


    @Override
    protected void initListener() {

        rl_back.setOnClickListener(this);
        tv_gz.setOnClickListener(this);

        tv_introduce.setOnClickListener(this);
        tv_zh.setOnClickListener(this);
        tv_sx.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_xl.setOnClickListener(this);
    }

    /**
     * Sends the new follow status ('1' to follow, '-1' to unfollow) for the winery. tv_gz is
     * relabelled only after a reply with code 200, so the label follows the server's answer and
     * not the tap.
     */
    public void jzfocus(String id, final String status){

        if(_mApplication.getUserInfo().isLogin()){
            String userId=_mApplication.getUserInfo().getVip().getId();
            ApiManager.getInstance().getService()
                    .jzfocus(id,status,userId)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                            if (response.body() == null) {
                                ToastUtil.showErroeNet(BgdApplication.context);
                                return;
                            }
                            if (response.body().code == 200) {
                                if(status.equals("1")){
                                    tv_gz.setText("已关注");
                                }else{
                                    tv_gz.setText("关注");
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                            Log.i("zgj", String.valueOf(t.getMessage()));
                        }
                    });

        }else{

            // Closing this screen means it is not left on the back stack beneath the login screen.
            startActivity(new Intent(DrinkManorActivity.this,LoginActivity.class));
            finish();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_gz:
                // The label carries the follow state: '关注' means not followed, so a tap sends '1';
                // any other label sends '-1'.
                if(tv_gz.getText().toString().equals("关注")){
                    jzfocus(chateuaId,"1");
                }else{
                    jzfocus(chateuaId,"-1");
                }
                break;
            case R.id.tv_introduce:

                Intent intent=new Intent(DrinkManorActivity.this,DrinkManorIntroduceActivity.class);
                intent.putExtra("videourl",videourl);
                intent.putExtra("imgurl",imgurl);
                intent.putExtra("chateualogo",chateualogo);
                startActivity(intent);
                break;
            case R.id.tv_zh:
                // A sort tab first restyles the header, then clearScreen drops the brand and range
                // filters and reloads from page 1.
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
                // The price tab's tag remembers the direction. The first tap finds no tag and sets
                // sort 1 with tag '1', the next sets sort 2 with tag '2', and so on; the tag is
                // not cleared by the other tabs, so coming back to price flips from the last
                // direction.
                if(tv_price.getTag()==null){
                    sort="1";
                    tv_price.setTag("1");
                }else{
                    if(tv_price.getTag().toString().equals("1")){
                        sort="2";
                        tv_price.setTag("2");
                    }else{
                        sort="1";
                        tv_price.setTag("1");
                    }
                }

                changeSelect(sort);
                clearScreen();
                break;
            case R.id.tv_sx:
                // Opening the filter highlights tv_sx alone and sets both price arrows back to
                // their plain icons.
                img_down_price.setImageResource(R.mipmap.ic_down_n);
                img_up_price.setImageResource(R.mipmap.ic_up_n);
                tv_zh.setTextColor(getResources().getColor(R.color.color69));
                tv_xl.setTextColor(getResources().getColor(R.color.color69));
                tv_price.setTextColor(getResources().getColor(R.color.color69));
                tv_sx.setTextColor(getResources().getColor(R.color.app_main_color));


                // Opening the filter clears the price and alcohol bounds with their cells but keeps
                // brandId and sort. No request is sent until OK or reset is tapped.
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
     * Resets the page, brand and range filters but keeps sort, then reloads; pricePos and
     * degreesPos are left as they are here and are reset when the popup opens.
     */
    public void clearScreen(){
        page=1;
        brandId="";
        priceEnd="";
        priceStart="";
        alcoholEnd="";
        alcoholStart="";
        brandPos=-1;
        chateauHomePage();
    }

    /**
     * Sets all four header labels and both arrows to the plain style, then highlights the one that
     * matches sort; 1 lights the down arrow and 2 the up arrow, and an unknown key leaves
     * everything plain.
     */
    public void changeSelect(String sort){
        img_down_price.setImageResource(R.mipmap.ic_down_n);
        img_up_price.setImageResource(R.mipmap.ic_up_n);
        tv_zh.setTextColor(getResources().getColor(R.color.color69));
        tv_xl.setTextColor(getResources().getColor(R.color.color69));
        tv_price.setTextColor(getResources().getColor(R.color.color69));
        tv_sx.setTextColor(getResources().getColor(R.color.color69));
        tv_zh.setTextColor(getResources().getColor(R.color.color69));
        tv_xl.setTextColor(getResources().getColor(R.color.color69));
        tv_price.setTextColor(getResources().getColor(R.color.color69));
        tv_sx.setTextColor(getResources().getColor(R.color.color69));
        if(sort.equals("-1")){
            tv_zh.setTextColor(getResources().getColor(R.color.app_main_color));
        }else if(sort.equals("0")){
            tv_xl.setTextColor(getResources().getColor(R.color.app_main_color));
        }else if(sort.equals("1")){
            tv_price.setTextColor(getResources().getColor(R.color.app_main_color));
            img_down_price.setImageResource(R.mipmap.ic_down_h);
            img_up_price.setImageResource(R.mipmap.ic_up_n);
        }else if(sort.equals("2")){
            tv_price.setTextColor(getResources().getColor(R.color.app_main_color));
            img_down_price.setImageResource(R.mipmap.ic_down_n);
            img_up_price.setImageResource(R.mipmap.ic_up_h);

        }
    }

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
     * Builds a new side popup on each opening, with new adapters over the current brand lists and
     * label lists. Taps on cells only change fields; the grid reloads only through OK or reset.
     */
    public void  showPopWindowOption(View v){
        WindowManager manager = this.getWindowManager();
        View pop =  LayoutInflater.from(this).inflate(R.layout.popwindow_countrydrink_option,null,false);
        GridView gridview_brand=(GridView)pop.findViewById(R.id.gridview_brand);
        GridView gridview_degrees=(GridView)pop.findViewById(R.id.gridview_degrees);
        GridView gridview_price=(GridView)pop.findViewById(R.id.gridview_price);
        Button btn_reset=(Button)pop.findViewById(R.id.btn_reset);
        Button btn_ok=(Button)pop.findViewById(R.id.btn_ok);
        TextView tv_brand_name=(TextView)pop.findViewById(R.id.tv_brand_name);
        LinearLayout rl_brand=(LinearLayout)pop.findViewById(R.id.rl_brand);

        TextView tv_title=(TextView)pop.findViewById(R.id.tv_title);
        ImageView img_clear=(ImageView)pop.findViewById(R.id.img_clear);
        ListView listview=(ListView)pop.findViewById(R.id.listview);
        LinearLayout ll_screen=(LinearLayout)pop.findViewById(R.id.ll_screen);

        drinkOptionGridViewAdapter=new DrinkOptionGridViewAdapter(this,proBrandList);
        gridview_brand.setAdapter(drinkOptionGridViewAdapter);

        drinkdegreesGridViewAdapter=new DrinkPriceAlcoholGridViewAdapter(this,listalcohol);
        gridview_degrees.setAdapter(drinkdegreesGridViewAdapter);


        drinkpriceGridViewAdapter=new DrinkPriceAlcoholGridViewAdapter(this,listprice);
        gridview_price.setAdapter(drinkpriceGridViewAdapter);

        drinkBrandAllGridViewAdapter=new DrinkBrandAllGridViewAdapter(this,proBrandAllList);
        listview.setAdapter(drinkBrandAllGridViewAdapter);

        // brandPos survives between openings, so an earlier brand is highlighted again.
        drinkpriceGridViewAdapter.selectBg(pricePos);
        drinkdegreesGridViewAdapter.selectBg(degreesPos);
        drinkOptionGridViewAdapter.selectBg(brandPos);

        // Width is three quarters of the display with integer division first: 1080 px gives 1080/4
        // = 270, times 3 = 810; the height is the full display.
        PopupWindow popupWindow=new PopupWindow(pop, manager.getDefaultDisplay().getWidth()/4*3, manager.getDefaultDisplay().getHeight(), false);
        // A background drawable together with outside-touchable lets a tap outside close the
        // popup, which runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With clipping off, the popup may extend past the screen bounds at full display height.
        popupWindow.setClippingEnabled(false);
        // Restores the window alpha however the popup closes, undoing the dimming to 0.8 done when
        // it opens.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { //监听popwindow 消失的时间
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                setBackgroundAlpha(1f);
            }
        });

        // Clears a brand chosen from the full list; nothing reloads until OK or reset.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandId="";
                brandPos=-1;
                tv_brand_name.setText("");
                tv_brand_name.setVisibility(View.GONE);
                img_clear.setVisibility(View.GONE);
            }
        });

        // Reset reloads at once with no filters but keeps sort and leaves the popup open; the
        // request reads only the string fields, so clearing the positions after it does not change
        // what is sent.
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alcoholStart="";
                alcoholEnd="";
                priceStart="";
                priceEnd="";
                page=1;
                brandId="";
                chateauHomePage();
                pricePos=-1;
                degreesPos=-1;
                brandPos=-1;
                drinkpriceGridViewAdapter.selectBg(pricePos);
                drinkdegreesGridViewAdapter.selectBg(degreesPos);
                drinkOptionGridViewAdapter.selectBg(brandPos);
                tv_brand_name.setText("");
                tv_brand_name.setVisibility(View.GONE);
                img_clear.setVisibility(View.GONE);
            }
        });

        // OK sends whatever the cells left in the fields, starting from page 1, then closes the
        // popup.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               page=1;
                chateauHomePage();
                popupWindow.dismiss();
                setBackgroundAlpha(1.0f);
            }
        });

        // Tapping 'more' swaps the filter panel for the full brand list and removes the grid
        // highlight, leaving brandId unchanged; tapping the selected brand again deselects it, and
        // tapping any other brand makes it the filter.
        gridview_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(proBrandList.get(position).getId().equals("more")){
                    ll_screen.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    tv_title.setText("品牌");
                    brandPos=-1;
                    drinkOptionGridViewAdapter.selectBg(brandPos);
                }else{
                    if(brandPos==position){
                        brandPos=-1;
                        brandId="";
                    }else{
                        brandPos=position;
                        brandId=proBrandList.get(position).getId();
                    }
                    drinkOptionGridViewAdapter.selectBg(brandPos);
                }

            }
        });

        // Picking from the full list sets brandId, shows the brand's name with a clear icon and
        // returns to the filter panel.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandId=proBrandAllList.get(position).getId();
                tv_brand_name.setText(proBrandAllList.get(position).getName());

                tv_brand_name.setVisibility(View.VISIBLE);
                img_clear.setVisibility(View.VISIBLE);

                ll_screen.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);

                // Points brandPos at the same brand in the short grid so it is highlighted the
                // next time the popup opens. For example, an id found at index 2 gives 2, and an
                // id missing from the grid leaves -1.
                brandPos=-1;
                for(int i=0;i<proBrandList.size();i++){
                    if(proBrandList.get(i).getId().equals(brandId)) brandPos=i;
                }

            }
        });



        gridview_degrees.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the label order: 0 gives 0 to 35, 1 gives 35 to 39, 2 gives 40
                // to 49, and 3 gives 50 to 100.
                switch(position){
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
                    default:
                        break;
                }

                // The bounds are set before this check, so tapping the selected cell again clears
                // both the bounds and the highlight, while tapping another cell replaces the
                // bounds.
                if(degreesPos==position){
                    degreesPos=-1;
                    alcoholStart="";
                    alcoholEnd="";
                }else{
                    degreesPos=position;
                }

                drinkdegreesGridViewAdapter.selectBg(degreesPos);
            }
        });

        gridview_price.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each cell sends bounds 100 times the figures in its label: '100-500' at position
                // 1 gives 10000 to 50000, and '5000以上' is capped at 5000000.
                switch(position){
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
                    default:break;
                }

                // For example, tapping position 1 twice: the first tap sets 10000 and 50000 with
                // pricePos 1, and the second sets both bounds back to empty with pricePos -1.
                if(pricePos==position){
                    pricePos=-1;
                    priceStart="";
                    priceEnd="";
                }else{
                    pricePos=position;
                }

                drinkpriceGridViewAdapter.selectBg(pricePos);
            }
        });
        // Anchored at the right edge of the window, with the activity dimmed until the popup is
        // dismissed.
        popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
        setBackgroundAlpha(0.8f);




    }

    /**
     * Changes the alpha of the whole activity window; 1f is fully opaque and 0.8f is the dimmed
     * level used while the popup is open.
     */
    public  void setBackgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.alpha=bgAlpha;
        getWindow().setAttributes(lp);
    }



}
