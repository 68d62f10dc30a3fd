/*
 * Keeps a search history in a SharedPreferences file, using each search's time as the key and the
 * search text as the value, and shows it newest first. Submitting the editor text saves it, opens
 * SearchDrinkActivity with that text under "serachname" and closes this screen; tapping a history
 * row opens the same screen with that row's text. After every change to storage, getHistory
 * rebuilds mList from the stored map, sorts it, trims storage to the 20 newest entries, and shows
 * or hides the list and the clear button. initListener opens the preferences before calling
 * getHistory, so the history methods depend on it having run first.
 */
package com.pelrolor.jzj.acivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.SerachHistoryAdapter;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.ed_serach)
    ContainsEmojiEditText ed_serach;
    @BindView(R.id.listview_serachistory)
    ListView listview_serachistory;
    @BindView(R.id.rl_clear_history)
    LinearLayout rl_clear_history;
    /**
     * Rows shown in the list, rebuilt by getHistory; the item click handler indexes it by list
     * position, so it must hold the same order the adapter was given.
     */
    List<HistroyBean> mList = new ArrayList<>();
    /**
     * Opened in initListener; every history method uses it, so none may run before that.
     */
    SharedPreferences mSharedPreferences;

    /**
     * One stored pair: the timestamp key and the search text saved under it.
     */
    public class HistroyBean {
        public String getSearchtime() {
            return searchtime;
        }

        public void setSearchtime(String searchtime) {
            this.searchtime = searchtime;
        }

        public String getSearchmsg() {
            return searchmsg;
        }

        public void setSearchmsg(String searchmsg) {
            this.searchmsg = searchmsg;
        }

        String searchtime;
        String searchmsg;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initListener, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initListener() {
        rl_back.setOnClickListener(this);
        mSharedPreferences = this.getSharedPreferences("History", Context.MODE_APPEND);
        getHistory();
        ed_serach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, search, send and go all submit; any other action returns false and is left
                // to the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_SEND:
                    case EditorInfo.IME_ACTION_GO:
                        //搜索
                        saveHistory(ed_serach.getText().toString());
                        startActivity(new Intent(SearchActivity.this, SearchDrinkActivity.class).putExtra("serachname", ed_serach.getText().toString()));
                        // Finishing keeps this screen off the back stack, so going back from the
                        // results skips it.
                        SearchActivity.this.finish();
                        return true;
                }
                return false;
            }
        });
        listview_serachistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into mList, which is in the sorted order the adapter
                // received.
                startActivity(new Intent(SearchActivity.this, SearchDrinkActivity.class).putExtra("serachname", mList.get(position).getSearchmsg()));
                SearchActivity.this.finish();
            }
        });
        rl_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }

    }

    public void saveHistory(String msg) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The formatted time becomes the key, so a second search within the same second replaces
        // the earlier entry, while repeating a term at another time adds a new entry.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        editor.putString(df.format(new Date()), msg);
        // commit writes synchronously, so the getHistory call below reads the new entry back.
        editor.commit();
        getHistory();
    }

    public void getHistory() {
        mList.clear();
        // Every value in this file is written by saveHistory as a String, which this cast relies
        // on.
        Map<String, String> data = (Map<String, String>) mSharedPreferences.getAll();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            HistroyBean mHistroyBean = new HistroyBean();
            mHistroyBean.setSearchtime(entry.getKey());
            mHistroyBean.setSearchmsg(entry.getValue());
            mList.add(mHistroyBean);
        }
        // Returns 1 when o1 is older, so newer times sort first; keys are parsed with the same
        // pattern they were written with.
        Collections.sort(mList, new Comparator<HistroyBean>() {
            @Override
            public int compare(HistroyBean o1, HistroyBean o2) {
                if (stringToDate(o1.getSearchtime()).before(stringToDate(o2.getSearchtime()))) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
        // With 23 entries, indices 20 to 22 (the three oldest) have their keys removed, so storage
        // keeps the 20 newest.
        if (mList.size() >= 20) {
            for (int i = 20; i < mList.size(); i++) {
                removeHository(mList.get(i).getSearchtime());
            }
        }
        // A new adapter is set on each call; with no history, both the list and the clear button
        // are hidden.
        if (mList.size() > 0) {
            listview_serachistory.setAdapter(new SerachHistoryAdapter(SearchActivity.this, mList));
            rl_clear_history.setVisibility(View.VISIBLE);
            listview_serachistory.setVisibility(View.VISIBLE);
        } else {
            rl_clear_history.setVisibility(View.GONE);
            listview_serachistory.setVisibility(View.GONE);
        }
    }

    public void removeHository(String time) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(time);
        editor.commit();
    }

    public void clearHistory() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.commit();
        // Reloading after the clear empties mList and hides the list and the button.
        getHistory();
    }

    public Date stringToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // This parse overload returns null instead of throwing when the text does not match the
        // pattern.
        return formatter.parse(strTime, pos);
    }
}
