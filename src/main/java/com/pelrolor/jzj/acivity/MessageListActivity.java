/*
 * Lists notices stored as JSON strings in the "jzj" SharedPreferences file, newest first, and lets
 * the user mark them all read. initView opens the preferences and calls getData, which parses
 * every entry into list, sorts it and shows either the list or the empty view. The read-all button
 * rewrites every entry with read set to true, tells the adapter and broadcasts the change. The
 * field map is shared by the read-all listener, changeread and getData, and each reloads it from
 * getAll before use; changeread and delete edit single entries by key.
 */
package com.pelrolor.jzj.acivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.MessageListViewAdapter;
import com.pelrolor.jzj.entity.Notice;
import com.pelrolor.jzj.util.TimeUtil;
import com.google.gson.Gson;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.listview_message)
    ListView listview_message;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.img_read)
    ImageView img_read;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    SharedPreferences sharedPreferences;
    private List<Notice> list = new ArrayList<Notice>();
    MessageListViewAdapter messageListViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        sharedPreferences = getSharedPreferences("jzj", Context.MODE_APPEND);
        getData();

        //一键已读
        img_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing listed, read-all does nothing, not even the broadcast.
                if (list == null || list.size() == 0) {
                    return;
                }

                map.clear();
                // The snapshot is taken before clear so the notices survive the wipe and can be
                // written back below.
                map = (Map<String, String>) sharedPreferences.getAll();

                //先清空数据
                clear();
                //再批量添加数据
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Each entry is rewritten under its old key, and commit runs once per entry,
                    // so n notices mean n synchronous writes.
                    Notice notice = new Gson().fromJson(entry.getValue(), Notice.class);
                    notice.setRead(true);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(entry.getKey(), new Gson().toJson(notice));
                    editor.commit();
                }

                //更新显示

                messageListViewAdapter.changeAllRead();
                //统一发送广播
                Intent intent = new Intent();

                // Receivers of this action get isread as the string "true", not as a boolean.
                intent.setAction("com.jzj.getui");
                intent.putExtra("isread", "true");
                sendBroadcast(intent);

            }
        });


    }

    Map<String, String> map = new HashMap<>();

    /**
     * 清空本地保存的消息
     */
    public void clear() {

        // Removes every key in the jzj file, not only the notices this screen showed.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 根据对象id更改消息读取状态
     *
     * @param id
     */
    public void changeread(String id) {

        // Only the entry whose key equals id is rewritten; an unknown id leaves the file
        // unchanged.
        map = (Map<String, String>) sharedPreferences.getAll();
        for (Map.Entry<String, String> entry : map.entrySet()) {

            if (entry.getKey().equals(id)) {

                Notice notice = new Gson().fromJson(entry.getValue(), Notice.class);
                notice.setRead(true);
                sharedPreferences.edit().putString(entry.getKey(), new Gson().toJson(notice)).commit();
            }
        }
    }

    /**
     * key：对象id
     * 删除对应id的数据
     */
    public void delete(String key) {

        // Removing an absent key does nothing; the in-memory list and the adapter are not updated
        // here.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }


    /**
     * 从SharedPreferences中读取数据
     */
    @SuppressLint("WrongConstant")
    public void getData() {
        sharedPreferences = getSharedPreferences("jzj", Context.MODE_APPEND);

        map = (Map<String, String>) sharedPreferences.getAll();

        // getData appends to list without clearing it, so it runs once, from initView; every
        // stored value must be a Notice JSON string.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Notice notice = new Notice();
            notice = new Gson().fromJson(entry.getValue(), Notice.class);
            list.add(notice);
        }
        //按时间降序排列
        Collections.sort(list, new Comparator<Notice>() {

            @Override
            public int compare(Notice lhs, Notice rhs) {

                if (lhs.getCreateTime() != null && rhs.getCreateTime() != null) {
                    // createTime must be decimal milliseconds; a non-numeric value throws
                    // NumberFormatException and aborts the sort. The millis are formatted by
                    // TimeUtil and then parsed back, so only the precision that format keeps
                    // affects the order.
                    String strTime1 = TimeUtil.getTimeFromMillisecond(Long.parseLong(lhs.getCreateTime()));
                    String strTime2 = TimeUtil.getTimeFromMillisecond(Long.parseLong(rhs.getCreateTime()));
                    Date date1 = stringToDate(strTime1);
                    Date date2 = stringToDate(strTime2);
                    // Returns 1 when lhs is earlier, which puts later notices first, and 0 for the
                    // same time.
                    if (date1.before(date2)) {
                        return 1;
                    }
                    return date1.after(date2) ? -1 : 0;
                }
                // A notice without a creation time goes after those with one.
                return lhs.getCreateTime() == null ? (rhs.getCreateTime() == null ? 0 : 1) : -1;

            }
        });

        // With at least one notice the adapter is created here; otherwise messageListViewAdapter
        // stays null and only the empty view shows.
        if (list != null && list.size() > 0) {
            //有数据的情况
            messageListViewAdapter = new MessageListViewAdapter(MessageListActivity.this, list);
            listview_message.setAdapter(messageListViewAdapter);
            rl_nodata.setVisibility(View.GONE);
            listview_message.setVisibility(View.VISIBLE);
        } else {
            rl_nodata.setVisibility(View.VISIBLE);
            listview_message.setVisibility(View.GONE);
        }
    }

    /**
     * 将字符串转为时间类型
     *
     * @param time
     * @return 返回Date类型
     */

    public Date stringToDate(String time) {
        // Parsing starts at position 0 and returns null instead of throwing when the text does not
        // match this pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

        ParsePosition position = new ParsePosition(0);

        Date dateValue = simpleDateFormat.parse(time, position);

        return dateValue;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is handled here; read-all has its own listener, set in initView.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();

                break;

        }
    }
}
