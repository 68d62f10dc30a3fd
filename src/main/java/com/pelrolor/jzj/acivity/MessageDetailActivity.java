/*
 * Builds a chat screen with a message list, an attachment menu that can be shown or hidden, and a
 * switch between a text-edit bar and a voice bar. onCreate binds the fields, then runs initView,
 * initData and initListener. initView builds the menu entries and sets the chat adapter, and
 * onClick handles the three click targets.
 */
package com.pelrolor.jzj.acivity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.MessageChatListviewAdapter;
import com.pelrolor.jzj.entity.GridViewMenu;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.message_girdview_menu)
    GridView message_girdview_menu;

    @BindView(R.id.img_add)
    ImageView img_add;

    @BindView(R.id.img_picsend)
    ImageView img_picsend;

    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;

    @BindView(R.id.rl_voice)
    RelativeLayout rl_voice;

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @BindView(R.id.listview_message_chat)
    ListView listview_message_chat;

    //菜单栏
    public String[] menuStr = {"拍照", "视频", "相册", "位置"};
    /**
     * Holds one GridViewMenu per menuStr entry, in the same order, filled by initView.
     */
    List<GridViewMenu> list = new ArrayList<GridViewMenu>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        //菜单栏的数据
        for (int i = 0; i < menuStr.length; i++) {
            // A new entry is made per name, so running initView again would append a second set of
            // four.
            GridViewMenu gridViewMenu = new GridViewMenu();
            gridViewMenu.setName(menuStr[i]);
            list.add(gridViewMenu);
        }

        //消息列表的数据适配
        listview_message_chat.setAdapter(new MessageChatListviewAdapter(MessageDetailActivity.this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        img_add.setOnClickListener(this);
        img_picsend.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // Toggles the menu: GONE becomes VISIBLE, and both VISIBLE and INVISIBLE become
                // GONE.
                if (message_girdview_menu.getVisibility() == View.GONE) {
                    message_girdview_menu.setVisibility(View.VISIBLE);
                } else {
                    message_girdview_menu.setVisibility(View.GONE);
                }

                break;
            case R.id.img_picsend:
                // Keeps exactly one of rl_edit and rl_voice shown: if the edit bar is hidden it
                // appears and the voice bar hides, otherwise they swap the other way.
                if (rl_edit.getVisibility() == View.GONE) {
                    rl_edit.setVisibility(View.VISIBLE);
                    rl_voice.setVisibility(View.GONE);
                } else {
                    rl_edit.setVisibility(View.GONE);
                    rl_voice.setVisibility(View.VISIBLE);
                }
                // The menu is hidden on every switch, whichever bar ends up shown.
                message_girdview_menu.setVisibility(View.GONE);

                break;

            case R.id.rl_back:
                finish();

                break;
        }
    }
}
