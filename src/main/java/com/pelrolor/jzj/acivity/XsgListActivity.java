/*
 * Shows one limited-time sale: it fetches the sale's time slots for the "actid" intent extra and
 * lays them out as a grid wider than the screen. It picks the first slot whose type is "1" (or
 * slot 0) and loads that slot's products into a paged XRecyclerView. The selected slot's start
 * time (timing), its type and the page number live in fields that listLimitPro reads, so slot
 * clicks, refresh and load-more set them before calling it. For a type "1" slot, a one-second Rx
 * timer counts down the seconds in time, and the back button, back key and onDestroy all stop it.
 * rushTobuy asks the server to reserve a product and opens the detail screen only on code 200.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.pelrolor.jzj.adapter.XsgListDrinkAdapter;
import com.pelrolor.jzj.adapter.XsgTimeListViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ListLimitProBean;
import com.pelrolor.jzj.bean.ListLimitTimingBean;
import com.pelrolor.jzj.entity.ListLimitTiming;
import com.pelrolor.jzj.util.TimeUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class XsgListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.girdview_time)
    GridView girdview_time;

    @BindView(R.id.recyclerView_xsg)
    XRecyclerView recyclerView_xsg;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.img)
    SimpleDraweeView img;

    @BindView(R.id.tv_h)
    TextView tv_h;

    @BindView(R.id.tv_m)
    TextView tv_m;

    @BindView(R.id.tv_s)
    TextView tv_s;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    @BindView(R.id.rl_countdown)
    RelativeLayout rl_countdown;

    XsgListDrinkAdapter xsgListDrinkAdapter;

    XsgTimeListViewAdapter xsgTimeListViewAdapter;

    /**
     * Page index sent to listLimitPro: 1 replaces the list with a new adapter, higher values
     * append to the existing one.
     */
    int page = 1;
    String actid = "";
    /**
     * Start-time string of the selected slot, sent as the slot filter to listLimitPro; empty until
     * the slot list arrives.
     */
    String timing = "";
    /**
     * Seconds left in the slot found at load time; each timer tick lowers it by one, and
     * startDetail passes it on as the "flag" extra.
     */
    int time = 0;
    /**
     * Kept so the timer can cancel itself at zero and be cancelled on exit; null until countDown
     * first runs.
     */
    private Subscription timerSubscription;

    List<ListLimitTiming> listLimitTimings = new ArrayList<>();

    /**
     * Type of the selected slot, handed to each new XsgListDrinkAdapter; a slot click shows the
     * countdown only when it equals "1".
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsg_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();

    }

    @Override
    protected void initView() {

        // Replaces the "" default; getStringExtra returns null when the intent has no "actid"
        // extra.
        actid = getIntent().getStringExtra("actid");
        // A single-column grid, so products appear one per row.
        recyclerView_xsg.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView_xsg.setLoadingMoreEnabled(true);

    }

    @Override
    protected void initData() {

        // Products are not requested here: listLimitTiming requests them once it has set timing
        // and type.
        listLimitTiming();
    }

    /**
     * 倒计时
     */
    private void countDown() {

        // With a period, Observable.timer emits first after one second and then every second off
        // the main thread; observeOn moves each tick to the main thread because the tick writes to
        // views.
        timerSubscription = Observable.timer(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long along) {
                        // At zero the subscription cancels itself and hides the countdown. For
                        // example, with time 3 the next three ticks show 2, 1 and 0, and the
                        // fourth tick stops the timer.
                        if (time == 0) {
                            timerSubscription.unsubscribe();
                            rl_countdown.setVisibility(View.INVISIBLE);
                            return;
                        } else {
                            time--;
                            String time_str = TimeUtil.getTimeHour(time);
                            // getTimeHour's result is split on commas, and its first three parts
                            // go to tv_h, tv_m and tv_s.
                            String[] time_array = time_str.split(",");
                            tv_h.setText(time_array[0]);
                            tv_m.setText(time_array[1]);
                            tv_s.setText(time_array[2]);

                        }
                    }
                }, new Action1<Throwable>() {

                    // An error ends the stream without a message, and the last shown value stays
                    // on screen.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


    }

    /**
     * 退出倒计时
     */
    public void exitCountDown() {

        // The null check covers exits before any countdown started, and the isUnsubscribed check
        // skips a timer that already stopped itself at zero.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();

        }
    }

    //获取产品列表
    public void listLimitPro() {

        // Sends actid, the page as a string and timing; whether the reply replaces or extends the
        // list depends on page, so callers set page first.
        _apiManager.getService().listLimitPro(actid, "" + page, timing).enqueue(new Callback<ListLimitProBean>() {
            @Override
            public void onResponse(Call<ListLimitProBean> call, Response<ListLimitProBean> response) {

                // Retrofit returns a null body for non-2xx responses, and this is reported as a
                // network error.
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200 && response.body().getData() != null) {
                    // The first page always builds a fresh adapter with the current type, so a
                    // refresh or slot change drops the old rows; an empty first page shows
                    // rl_nodata instead of the list.
                    if (page == 1) {
                        if (response.body().getData().getActPros() == null || response.body().getData().getActPros().size() == 0) {

                            recyclerView_xsg.setVisibility(View.GONE);
                            rl_nodata.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView_xsg.setVisibility(View.VISIBLE);
                            rl_nodata.setVisibility(View.GONE);
                        }

                        xsgListDrinkAdapter = new XsgListDrinkAdapter(XsgListActivity.this, response.body().getData().getActPros(), type);
                        recyclerView_xsg.setAdapter(xsgListDrinkAdapter);

                    } else {
                        // Later pages are appended to the adapter built for page 1.
                        xsgListDrinkAdapter.addAll(response.body().getData().getActPros());
                    }

                }
            }

            @Override
            public void onFailure(Call<ListLimitProBean> call, Throwable t) {
                // Failures are only logged, and the list keeps its previous content.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    //抢购接口
    public void rushTobuy(final String productId, final String chateauId) {

        // Only actid and productId go to the server; chateauId is held for the detail screen
        // opened on success.
        _apiManager.getService().rushTobuy(actid, productId, "").enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {

                    startDetail(productId, chateauId);
                } else {

                    // Any code other than 200 shows the server's own message, and no screen opens.
                    ToastUtil.showToast(XsgListActivity.this, response.body().message);
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });

    }

    //获取限时购时间列表
    public void listLimitTiming() {

        _apiManager.getService().listLimitTiming(actid).enqueue(new Callback<ListLimitTimingBean>() {
            @Override
            public void onResponse(Call<ListLimitTimingBean> call, Response<ListLimitTimingBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Stored in the field so the grid click handler indexes the same list the time
                    // adapter shows.
                    listLimitTimings = response.body().getData();
                    int timingCount = listLimitTimings == null ? 0 : listLimitTimings.size();

                    // With no slots, the no-data view is shown and the method returns, so no
                    // product request is made.
                    if (listLimitTimings == null || listLimitTimings.size() <= 0) {
                        recyclerView_xsg.setVisibility(View.GONE);
                        rl_nodata.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        recyclerView_xsg.setVisibility(View.VISIBLE);
                        rl_nodata.setVisibility(View.GONE);
                    }

                    girdview_time.setNumColumns(listLimitTimings.size());
                    ViewGroup.LayoutParams params = girdview_time.getLayoutParams();
                    // Each slot gets a quarter of the screen width. For example, a 1080 px screen
                    // and 5 slots give 270 × 5 = 1350 px, wider than the screen.
                    params.width = (getWindowManager().getDefaultDisplay().getWidth() / 4) * response.body().getData().size();
                    girdview_time.setLayoutParams(params);
                    girdview_time.setNumColumns(response.body().getData().size());
                    int schedulerPos = 0;
                    // Finds the first slot with type "1". timing is first set from slot 0, so when
                    // no slot matches, slot 0 is requested and highlighted, with its own type.
                    for (int i = 0; i < timingCount; i++) {
                        ListLimitTiming listLimitTiming = listLimitTimings.get(0);
                        timing = listLimitTiming.getStartTimeStr();
                        type = response.body().getData().get(i).getType();
                        if (type.equals("1")) {
                            ListLimitTiming listLimitTiming_cur = listLimitTimings.get(i);
                            timing = listLimitTiming_cur.getStartTimeStr();
                            // End time minus the server's current time, in milliseconds. For
                            // example, an end of 12:00:00 and a current time of 11:30:00 give
                            // 1,800,000 ms, which becomes 1800 seconds.
                            Long timeDif = TimeUtil.timeStrToMillis(listLimitTiming_cur.getEndTimeStr()) - TimeUtil.timeStrToMillis(listLimitTiming_cur.getCurrentTime());
                            Long timehour = timeDif / 1000;
                            time = Integer.parseInt(timehour + "");
                            String time_str = TimeUtil.getTimeHour(time);
                            String[] time_array = time_str.split(",");
                            tv_h.setText(time_array[0]);
                            tv_m.setText(time_array[1]);
                            tv_s.setText(time_array[2]);
                            // The first values are written before the timer starts, so the display
                            // is right before the first one-second tick.
                            countDown();
                            rl_countdown.setVisibility(View.VISIBLE);
                            schedulerPos = i;
                            break;
                        }

                    }
                    // When no slot matches, the loop leaves type holding the last slot's type, so
                    // it is reset from the chosen position.
                    type = listLimitTimings.get(schedulerPos).getType();

                    xsgTimeListViewAdapter = new XsgTimeListViewAdapter(XsgListActivity.this, response.body().getData());
                    girdview_time.setAdapter(xsgTimeListViewAdapter);
                    // The chosen cell is highlighted, and the products are then requested for the
                    // timing and type just set.
                    xsgTimeListViewAdapter.selectBg(schedulerPos);
                    listLimitPro();
                }
            }

            @Override
            public void onFailure(Call<ListLimitTimingBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void initListener() {

        findViewById(R.id.rl_back).setOnClickListener(this);

        recyclerView_xsg.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A refresh goes back to page 1, which rebuilds the adapter.
                page = 1;
                listLimitPro();


                recyclerView_xsg.refreshComplete();
            }

            @Override
            public void onLoadMore() {

                // The page counter moves on, so the reply is appended to the current rows.
                page++;
                listLimitPro();

                recyclerView_xsg.loadMoreComplete();
            }
        });


        girdview_time.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                TextView tv = (TextView) view.findViewById(R.id.tv_time);

                // The slot's start time is read from the tag on the clicked cell's tv_time view,
                // not from listLimitTimings.
                timing = tv.getTag().toString();

                // Position indexes listLimitTimings directly, since the time adapter was built
                // from the same list in the same order.
                type = listLimitTimings.get(position).getType();
                page = 1;

                xsgTimeListViewAdapter.selectBg(position);

                // Only visibility changes: the timer keeps counting down for the slot found at
                // load time.
                if (type.equals("1")) {
                    rl_countdown.setVisibility(View.VISIBLE);
                } else {
                    rl_countdown.setVisibility(View.INVISIBLE);
                }
                listLimitPro();

            }
        });
    }


    public void startDetail(String productId, String chateauId) {

        Intent intent = new Intent(this, DrinkDetailActivity.class);
        intent.putExtra("actId", actid);
        intent.putExtra("productId", productId);
        intent.putExtra("chateauId", chateauId);
        // The remaining seconds are passed as a string, e.g. "1795".
        intent.putExtra("flag", time + "");
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rl_back) {
            // The timer is stopped before finish so no tick writes to the views of a finishing
            // screen.
            exitCountDown();
            this.finish();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity first, then the running timer is cancelled.
        exitCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any other way out, such as a rotation, stops the timer here.
        exitCountDown();
    }
}
