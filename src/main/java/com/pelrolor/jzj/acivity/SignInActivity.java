/*
 * Runs a monthly check-in calendar: it builds the grid cells for the displayed month, asks the
 * server which days of that month have check-ins, and lets the user check in for today.
 * getYearMonth fills list and the title from year and month. listSign then fetches the marked days
 * into signlist and installs a new CalendarGridViewAdapter over both lists. signState refreshes
 * the summary and decides whether the check-in button shows. Month navigation and a successful
 * check-in rerun these steps, and the asynchronous network callbacks update the views.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CalendarGridViewAdapter;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ListSignBean;
import com.pelrolor.jzj.bean.SignStateBean;
import com.pelrolor.jzj.entity.ListSign;
import com.pelrolor.jzj.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_signstate)
    TextView tv_signstate;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.tv_yearmonth)
    TextView tv_yearmonth;

    @BindView(R.id.img_before)
    ImageView img_before;

    @BindView(R.id.img_next)
    ImageView img_next;

    @BindView(R.id.gridview)
    GridView gridview;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.ll_status)
    LinearLayout ll_status;

    @BindView(R.id.tv_jf)
    TextView tv_jf;

    /**
     * calendar is reused by getYearMonth to find the weekday of each month's first day, so it must
     * exist before the first call.
     */
    Calendar calendar;										// 日历对象
    int month; // 显示的月份
    int year;// 显示的年份
    /**
     * Set by getYearMonth to the number of days in the displayed month.
     */
    int day; // 显示月份的天数
    String point = "";

    /*** 日历数据源*/
    List<String> list = new ArrayList<>();
    /**
     * list holds the grid cells in order: empty strings for the leading blanks, then "1" to day.
     * signlist holds the third '-'-separated field of each check-in day returned for the displayed
     * month. Both lists are cleared and refilled, never replaced.
     */
    List<String> signlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // calendar is created first because getYearMonth writes to it. year and month must be set
        // before listSign builds its query from them.
        calendar = Calendar.getInstance();
        signState();
        // Calendar.MONTH counts from 0, so January becomes 1 here; the rest of the class keeps
        // month in 1..12.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        getYearMonth(year, month);
        listSign();

    }

    @Override
    protected void initListener() {
        tv_sign.setOnClickListener(this);

        img_before.setOnClickListener(this);

        img_next.setOnClickListener(this);

        rl_back.setOnClickListener(this);

    }


    /**
     * 签到状态
     */
    public void signState() {
        // The query sends only the vip id, so its result does not depend on the displayed month.
        String vipCode = _mApplication.getUserInfo().getVip().getId();
        Call<SignStateBean> call = _apiManager.getService().signState(vipCode);
        call.enqueue(new Callback<SignStateBean>() {
            @Override
            public void onResponse(Call<SignStateBean> call, Response<SignStateBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Codes other than 200 are ignored without any message.
                if (response.body().code == 200) {
                    // A state of "false" means not checked in today: the tv_sign button shows and
                    // the status row hides. Any other value hides the button and shows today's
                    // points in tv_jf.
                    if (response.body().getData().getState().equals("false")) {
                        ll_status.setVisibility(View.GONE);
                        tv_sign.setVisibility(View.VISIBLE);
                    } else {
                        ll_status.setVisibility(View.VISIBLE);
                        tv_sign.setVisibility(View.GONE);
                        tv_jf.setText("获得" + response.body().getData().getTodayPoint() + "积分");
                    }
                    tv_signstate.setText("已签到" + response.body().getData().getSignCount() + "天获得" + response.body().getData().getSumPoint() + "积分");

                }
            }


            @Override
            public void onFailure(Call<SignStateBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 添加签到
     */
    public void sign(String week) {
        String vipCode = _mApplication.getUserInfo().getVip().getId();
        // week is the weekday string from getWeek, sent together with the vip id.
        Call<BaseBean> call = _apiManager.getService().sign(week, vipCode);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // On success, both the summary and the displayed month's marks are fetched
                    // again, so the new check-in appears when the current month is on screen.
                    signState();
                    listSign();

                } else {

                    ToastUtil.showToast(SignInActivity.this, response.body().message);
                }
            }


            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });
    }

    /**
     * 某个月的签到记录
     */
    public void listSign() {
        String vipCode = _mApplication.getUserInfo().getVip().getId();
        // Zero-pads the month to two digits after the year: month 3 gives "-03" and month 11 gives
        // "-11".
        String yearMonth = year + "-" + (month < 10 ? "0" + month : "" + month);
        Call<ListSignBean> call = _apiManager.getService().listSign(yearMonth, vipCode);
        call.enqueue(new Callback<ListSignBean>() {
            @Override
            public void onResponse(Call<ListSignBean> call, Response<ListSignBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // signlist is cleared only when a 200 response arrives, so after a failed
                    // fetch it still holds the previous marks.
                    signlist.clear();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        ListSign listSign = response.body().getData().get(i);
                        String signDay = listSign.getSignDay();

                        // Keeps the third '-'-separated field of each signDay; a value with fewer
                        // than three fields throws ArrayIndexOutOfBoundsException.
                        String[] sign = signDay.split("-");

                        signlist.add(sign[2]);

                    }
                    // A new adapter is built over the same list and signlist objects. list must
                    // already hold the cells for year and month, which getYearMonth fills before
                    // every listSign call.
                    gridview.setAdapter(new CalendarGridViewAdapter(SignInActivity.this, list, signlist));
                }
            }


            @Override
            public void onFailure(Call<ListSignBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_next:

                // Moving past December wraps to January of the next year. The title and cells are
                // rebuilt before the fetch, so listSign's query and the grid match.
                if (month == 12) {
                    month = 1;
                    year++;

                } else {
                    month = month + 1;

                }
                getYearMonth(year, month);
                signState();
                listSign();

                break;

            case R.id.img_before:
                // Moving back from January wraps to December of the previous year.
                if (month == 1) {
                    month = 12;
                    year--;
                } else {
                    month = month - 1;

                }

                getYearMonth(year, month);
                signState();
                listSign();


                break;

            case R.id.tv_sign:
                // Check-in always uses today's weekday from the device clock, whichever month is
                // displayed.
                String week = getWeek();
                sign(week);
                break;

            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * 获取一周的第几天（周一为1，周日为7）
     */
    public String getWeek() {
        String week = "";
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. The switch maps Sunday to "7" and
        // every other day to one less than its value.
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                week = "7";
                break;
            case Calendar.MONDAY:
                week = "1";
                break;
            case Calendar.TUESDAY:
                week = "2";
                break;
            case Calendar.WEDNESDAY:
                week = "3";
                break;
            case Calendar.THURSDAY:
                week = "4";
                break;
            case Calendar.FRIDAY:
                week = "5";
                break;
            case Calendar.SATURDAY:
                week = "6";
                break;
        }


        return week;
    }

    /**
     * 填充日历list
     */
    public void getYearMonth(int iY, int iM) {
        list.clear();
        // Each month name ends in two spaces before the year is appended; month 5 shows "May  "
        // followed by the year.
        String xMonth = "";// 选择的月份

        switch (iM) {
            case 1:
                xMonth = "January  ";
                break;
            case 2:
                xMonth = "February  ";
                break;
            case 3:
                xMonth = "March  ";
                break;
            case 4:
                xMonth = "April  ";
                break;
            case 5:
                xMonth = "May  ";
                break;
            case 6:
                xMonth = "June  ";
                break;
            case 7:
                xMonth = "July  ";
                break;
            case 8:
                xMonth = "August  ";
                break;
            case 9:
                xMonth = "September  ";
                break;
            case 10:
                xMonth = "October  ";
                break;
            case 11:
                xMonth = "November  ";
                break;
            case 12:
                xMonth = "December  ";
                break;
        }
        tv_yearmonth.setText(xMonth + iY);
        // February follows the leap rule: divisible by 4 but not by 100, or divisible by 400. So
        // 1900 gets 28 days and 2000 gets 29. Callers keep iM in 1..12; any other value leaves
        // xMonth empty and day at its previous value.
        switch (iM) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;

            case 2:
                if (iY % 4 == 0 && iY % 100 != 0 || iY % 400 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;

            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
        }

        // DATE is set to 1 before the get below. Calendar recomputes its fields only on get, so
        // today's day of the month, such as the 31st, cannot roll a shorter month into the next
        // one.
        calendar.set(Calendar.YEAR, iY);
        calendar.set(Calendar.MONTH, iM - 1);// 月份是从0开始的
        calendar.set(Calendar.DATE, 1);
        int iDay = 0;
        int iCurrentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 每月1号前的空白格数（周一为一周的第一天）
        switch (iCurrentDayOfWeek) {
            // Sunday is the last column, so a month that starts on a Sunday gets 6 blanks.
            case Calendar.SUNDAY:
                iDay = 6;
                break;
            case Calendar.MONDAY:
                iDay = 0;
                break;
            case Calendar.TUESDAY:
                iDay = 1;
                break;
            case Calendar.WEDNESDAY:
                iDay = 2;
                break;
            case Calendar.THURSDAY:
                iDay = 3;
                break;
            case Calendar.FRIDAY:
                iDay = 4;
                break;
            case Calendar.SATURDAY:
                iDay = 5;
                break;
        }

        // The cell count is iDay + day; a 30-day month starting on a Wednesday gives 2 empty
        // cells, then "1" to "30", 32 entries in all.
        for (int i = 0; i < iDay; i++) {
            String date = "";
            list.add(date);
        }
        for (int j = 1; j <= day; j++) {
            String date = j + "";
            list.add(date);
        }
    }
}
