/*
 * Main screen with five bottom tabs, each backed by a fragment inside R.id.container. Tab taps and
 * incoming intents with a "flag" extra both go through changeCurrentTab. It gives a short
 * vibration, recolours the tab labels and icons, then hides every existing tab fragment and shows
 * or adds the chosen one. The five fragment fields are shared state: onCreate looks them up by tag
 * so that fragments restored after recreation are reused, and setFragment creates them on first
 * use. onCreate also stores 1 under Constants.SPF_KEY_FIRST, initialises the push manager and
 * calls AppUpdateManager.checkAppVersion.
 */
package com.pelrolor.jzj.acivity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.app.Constants;
import com.pelrolor.jzj.fragment.community.CommunityFragment;
import com.pelrolor.jzj.fragment.mainpage.MainFrgament;
import com.pelrolor.jzj.fragment.mine.MineFragment;
import com.pelrolor.jzj.fragment.shoppingcar.ShoppingCarFragment;
import com.pelrolor.jzj.fragment.sort.SortFragment;
import com.pelrolor.jzj.service.DemoPushService;
import com.pelrolor.jzj.service.GetuiIntentService;
import com.pelrolor.jzj.util.AndroidWorkaround;
import com.pelrolor.jzj.util.AppUpdateManager;
import com.pelrolor.jzj.util.ToastUtil;
import com.hjm.bottomtabbar.BottomTabBar;
import com.igexin.sdk.PushManager;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bottom_bar)
    BottomTabBar bottom_bar;
    @BindView(R.id.ll_home) LinearLayout ll_home;
    @BindView(R.id.ll_fl) LinearLayout ll_fl;
    @BindView(R.id.ll_sq) LinearLayout ll_sq;
    @BindView(R.id.ll_gwc) LinearLayout ll_gwc;
    @BindView(R.id.ll_mine) LinearLayout ll_mine;

    @BindView(R.id.tv_home) TextView tv_home;
    @BindView(R.id.tv_fl) TextView tv_fl;
    @BindView(R.id.tv_gwc) TextView tv_gwc;
    @BindView(R.id.tv_mine) TextView tv_mine;

    @BindView(R.id.img_home) ImageView img_home;
    @BindView(R.id.img_fl) ImageView img_fl;
    @BindView(R.id.img_sq) ImageView img_sq;
    @BindView(R.id.img_gwc) ImageView img_gwc;
    @BindView(R.id.img_mine) ImageView img_mine;

    /**
     * Tab ids 1 to 5 are shared by changeCurrentTab, changeTextImg, setFragment and the "flag"
     * extra. For example, LoginActivity sends flag 1 to reach HOME.
     */
    final int HOME = 1;
    final int FL = 2;
    final int SQ = 3;
    final int GWC = 4;
    final int MINE = 5;
    int type = 0;

    private MainFrgament mainFrgament;
    private SortFragment sortFragment;
    private CommunityFragment communityFragment;
    private ShoppingCarFragment shoppingCarFragment;
    private MineFragment mineFragment;
    /**
     * Set in initData. changeCurrentTab calls it directly, so initData must run before the first
     * tab change.
     */
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The navigation-bar workaround is applied to the content view only when AndroidWorkaround
        // reports that the device has a navigation bar.
        if(AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        ButterKnife.bind(this);
        // A recreated activity gets back the tab fragments that its FragmentManager restored.
        mainFrgament = (MainFrgament) getSupportFragmentManager().findFragmentByTag("home_fragment");
        // The tags used in these lookups must match the ones passed to transaction.add in
        // setFragment. Otherwise a recreated activity would add a second copy of each fragment.
        sortFragment = (SortFragment) getSupportFragmentManager().findFragmentByTag("sort_fragment");
        communityFragment = (CommunityFragment) getSupportFragmentManager().findFragmentByTag("community_fragment");
        shoppingCarFragment = (ShoppingCarFragment) getSupportFragmentManager().findFragmentByTag("shop_fragment");
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine_fragment");
        // Written on every onCreate, not just the first launch.
        BgdApplication.getInstance().getSpfHelper().saveIntData(Constants.SPF_KEY_FIRST,1);
        // Must precede changeCurrentTab at the end of onCreate, because that call uses the
        // vibrator created here.
        initData();
        initListener();
        //初始化基础，用于注册cid
        com.igexin.sdk.PushManager.getInstance().initialize(this, DemoPushService.class);
        // 注册其他服务让 SDK 识别，必须步骤
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        // Only logs the client id; nothing else is done with it.
        getCid();
        // Creation always ends on the home tab. After recreation the restored fragments are hidden
        // and home is shown, whichever tab was open before.
        changeCurrentTab(HOME);
    }

    // 获取cid
    private void getCid() {
        String cid = PushManager.getInstance().getClientid(this);
        Log.i("zzz", "bindAlias: "+cid);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        AppUpdateManager.checkAppVersion(this, _apiManager);
    }

    @Override
    protected void initListener() {
        ll_home.setOnClickListener(this);
        ll_fl.setOnClickListener(this);
        ll_sq.setOnClickListener(this);
        ll_gwc.setOnClickListener(this);
        ll_mine.setOnClickListener(this);
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press always
     * count as more than 2000 ms ago.
     */
    private long firstTime = 0;//控制退出，两次后关闭
    //监听返回键，再按一次退出程序
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at time t shows the hint and stores t. A press at t+1500 differs by
            // 1500, which is within 2000, so the app exits. A press at t+2500 shows the hint again
            // and stores the new time.
            if (secondTime - firstTime > 2000) {
                ToastUtil.showToast(this,"再按一次退出程序");
                firstTime = secondTime;//更新firstTime
                // Returning true consumes the key-up, so the default back handling does not finish
                // the activity on the first press.
                return true;
            } else {
                finish();
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //改变当前显示的Fragment
    public void changeCurrentTab(int newCurrentTab) {
        Log.i("zssss", "changeCurrentTab: "+mVibrator.hasVibrator());
        mVibrator.hasVibrator();
        // A 50 ms vibration on every tab change, including the initial one in onCreate and
        // switches made from onNewIntent.
        mVibrator.vibrate(50);
        // The tab bar is updated first, then the fragment is swapped.
        changeTextImg(newCurrentTab);
        setFragment(newCurrentTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing flag reads as 0 and changes nothing. Only the GWC, FL and HOME values are
        // acted on; 3 and 5 are ignored.
        int tab = intent.getIntExtra("flag",0);
        if(tab==GWC){
            changeCurrentTab(GWC);
        }else if(tab==FL){
            changeCurrentTab(FL);
        }else if(tab==HOME){
            changeCurrentTab(HOME);
        }
    }

    /**
     * Resets all labels and icons to the normal look, then highlights the one for the given id. SQ
     * has no label, so only its icon changes, and an id outside 1 to 5 leaves everything normal.
     */
    public void changeTextImg(int type){
        tv_home.setTextColor(getResources().getColor(R.color.tabtextn));
        tv_fl.setTextColor(getResources().getColor(R.color.tabtextn));
        tv_gwc.setTextColor(getResources().getColor(R.color.tabtextn));
        tv_mine.setTextColor(getResources().getColor(R.color.tabtextn));

        img_home.setImageResource(R.mipmap.ic_home_n);
        img_fl.setImageResource(R.mipmap.ic_fl_n);
        img_sq.setImageResource(R.mipmap.ic_sq_n);
        img_gwc.setImageResource(R.mipmap.ic_gwc_n);
        img_mine.setImageResource(R.mipmap.ic_mine_n);

        switch (type){
            case HOME:
                tv_home.setTextColor(getResources().getColor(R.color.tabtexth));
                img_home.setImageResource(R.mipmap.ic_home_h);
                break;
            case FL:
                tv_fl.setTextColor(getResources().getColor(R.color.tabtexth));
                img_fl.setImageResource(R.mipmap.ic_fl_h);
                break;
            case SQ:
                img_sq.setImageResource(R.mipmap.ic_sq_h);
                break;
            case GWC:
                tv_gwc.setTextColor(getResources().getColor(R.color.tabtexth));
                img_gwc.setImageResource(R.mipmap.ic_gwc_h);
                break;
            case MINE:
                tv_mine.setTextColor(getResources().getColor(R.color.tabtexth));
                img_mine.setImageResource(R.mipmap.ic_mine_h);
                break;
        }
    }

    //显示指定的fragment对象
    private void setFragment(int index) {
        //获取FragmentManager对象
        FragmentManager fm = getSupportFragmentManager();
        // 开启一个事务
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // The first visit to a tab creates its fragment and adds it under the tag that onCreate
        // looks up. Later visits only show the hidden instance, which keeps its state.
        switch (index) {
            case HOME:
                if (mainFrgament == null) {
                    mainFrgament = new MainFrgament();
                    transaction.add(R.id.container, mainFrgament, "home_fragment");
                } else {
                    transaction.show(mainFrgament);
                }
                break;
            case FL:
                if (sortFragment == null) {
                    sortFragment = new SortFragment();
                    transaction.add(R.id.container, sortFragment, "sort_fragment");
                } else {
                    transaction.show(sortFragment);
                }
                break;
            case SQ:
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    transaction.add(R.id.container, communityFragment, "community_fragment");
                } else {
                    transaction.show(communityFragment);
                }
                break;
            case GWC:
                if (shoppingCarFragment == null) {
                    shoppingCarFragment = new ShoppingCarFragment();
                    transaction.add(R.id.container, shoppingCarFragment, "shop_fragment");
                } else {
                    transaction.show(shoppingCarFragment);
                }
                break;
            case MINE:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment, "mine_fragment");
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // Allowing state loss lets a tab switch go through even after the activity's state has
        // been saved, for example when it comes from onNewIntent, where a plain commit would
        // throw.
        transaction.commitAllowingStateLoss();
    }

    // 将所有的Fragment全部隐藏起来
    private void hideFragments(FragmentTransaction transaction) {
        // Only fragments that already exist are hidden; tabs never visited have none yet.
        if (mainFrgament != null) {
            transaction.hide(mainFrgament);
        }
        if (sortFragment != null) {
            transaction.hide(sortFragment);
        }
        if (communityFragment != null) {
            transaction.hide(communityFragment);
        }
        if (shoppingCarFragment != null) {
            transaction.hide(shoppingCarFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public void onClick(View view) {
        // Maps each tab layout to its tab id.
        switch(view.getId()){
            case R.id.ll_home:
                changeCurrentTab(HOME);
                break;
            case R.id.ll_fl:
                changeCurrentTab(FL);
                break;
            case R.id.ll_sq:
                changeCurrentTab(SQ);
                break;
            case R.id.ll_gwc:
                changeCurrentTab(GWC);
                break;
            case R.id.ll_mine:
                changeCurrentTab(MINE);
                break;
        }
    }

    /**
     * Butter Knife attaches this to the same five layouts. Returning false leaves the touch
     * unconsumed, so the click listener set in initListener still fires.
     */
    @OnTouch({R.id.ll_home, R.id.ll_fl, R.id.ll_sq, R.id.ll_gwc,R.id.ll_mine})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing shrinks the tab to 80 percent, and lifting restores it to full size.
                scaleView( true, 0.8f, v);
                break;

            case MotionEvent.ACTION_UP:
                scaleView(false, 1f, v);
                break;
        }
        return false;
    }

    /**
     * 缩放视图
     *
     * @param setSize   是否设置大小
     * @param scalTo    缩放实际大小
     * @param viewArray 执行缩放的对象集合
     */
    private void scaleView(boolean setSize, float scalTo, View... viewArray) {
        // With setSize false the scalTo argument is ignored and each view is reset to scale 1.
        for (View view : viewArray) {
            if (setSize) {
                view.setScaleX(scalTo);
                view.setScaleY(scalTo);
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }

}
