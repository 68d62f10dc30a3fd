/*
 * Sets up the process when it starts and keeps the signed-in user's data both in memory and in a
 * preferences file. onCreate stores the singleton, opens the two preference files, starts Fresco,
 * xUtils, MobSDK, OpenInstall in the main process and crash reporting, creates the storage folders
 * and loads the user. loginSave and loginOut write the user keys from Constants as one committed
 * batch and then call initUserInfo, so the LoginData from getUserInfo is rebuilt from what was
 * just written. Other code reaches this state through getInstance or the static context, which
 * onCreate assigns.
 */
package com.pelrolor.jzj.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.pelrolor.jzj.entity.LoginData;
import com.pelrolor.jzj.entity.VipInformationPo;
import com.pelrolor.jzj.util.FrescoHelper;
import com.pelrolor.jzj.util.SpfHelper;
import com.pelrolor.jzj.util.StorageUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fm.openinstall.OpenInstall;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import org.xutils.x;

public class BgdApplication extends Application {
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static BgdApplication instance;
    private SpfHelper spfHelper;
    private LoginData userInfo;
    /**
     * Read from the SPF_KEY_FIRST key in onCreate; a value of 0 triggers loginOut.
     */
    private int isFirst;

    /**
     * Application context, assigned in onCreate after the SDKs are set up.
     */
    public static Context context;


    /**
     * 获取Application实例
     */
    public static synchronized BgdApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // userInfo must exist before initUserInfo runs, because that method fills this object in
        // place rather than replacing it.
        userInfo = new LoginData();

        //初始化配置文件
        spfHelper = new SpfHelper(this, Constants.SPF_NAME_APP);
        // Both helpers are created here, before initUserInfo and the isFirst read, since both of
        // those use spfHelper.
        spfHelperConfig = new SpfHelper(this, Constants.SPF_NAME_APP_CONFIG);

        //初始化Fresco
        Fresco.initialize(this, FrescoHelper.getImagePipelineConfig(this));
        //初始化相关文件
        initAppDirs();
        //初始化用户信息
        initUserInfo();

        x.Ext.init(this);
        x.Ext.setDebug(true);

        MobSDK.init(this);

        // Application.onCreate runs in every process of the app, so OpenInstall is started only in
        // the process named after the package.
        if (isMainProcess()) {
            OpenInstall.init(this);
        }

        context = getApplicationContext();

        // When getIntData returns 0 for this key, loginOut blanks every stored user field and
        // rebuilds userInfo as logged out.
        isFirst = spfHelper.getIntData(Constants.SPF_KEY_FIRST);
        if (isFirst == 0) {
            loginOut();
        }

        //Bugly信息
        CrashReport.initCrashReport(getApplicationContext(), Constants.BUGLYID, false);

    }

    /**
     * Finds the running-process entry whose pid matches this process and compares its name with
     * the package name; returns false when no entry matches.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }

        return false;
    }

    /**
     * Creates two folders if they are missing and ignores the result of mkdirs: the
     * StorageUtil.getSDCardPath() string followed by "/jzj//jzj", and "bgd/" under the external
     * storage root.
     */
    private void initAppDirs() {
        File file;
        // app 目录
        file = new File(StorageUtil.getSDCardPath() + Constants.FILE_APP + Constants.FILE_APP_IMG);
        if (!file.exists()) {
            file.mkdirs();
        }

        String bgdPath= Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+Constants.PATH;
        file = new File(bgdPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }


    /**
     * Returns the object that initUserInfo filled; loginSave and loginOut refill this same
     * instance.
     */
    public LoginData getUserInfo() {
        if (userInfo == null) {
            initUserInfo();
        }
        return userInfo;
    }

    /**
     * 读取用户信息登录信息
     */
    private void initUserInfo() {
        // A new VipInformationPo is built on each call, so every vip field comes from storage;
        // only a stored login value of "1" counts as logged in.
        VipInformationPo info = new VipInformationPo();
        String islogin = spfHelper.getData(Constants.SPF_USER_LOGIN);
        if (islogin.equals("1")) {
            userInfo.setLogin(true);
            userInfo.setToken(spfHelper.getData(Constants.SPF_USER_TOKEN));
            info.setPhone(spfHelper.getData(Constants.SPF_USER_PHONE));
            info.setId(spfHelper.getData(Constants.SPF_USER_ID));
            info.setAlias(spfHelper.getData(Constants.SPF_USER_ALIAS));
            info.setInviteCode(spfHelper.getData(Constants.SPF_USER_INVITECODE));
            info.setLogo(spfHelper.getData(Constants.SPF_USER_LOGO));
            info.setName(spfHelper.getData(Constants.SPF_USER_NAME));
            info.setPassword(spfHelper.getData(Constants.SPF_USER_PASSWORD));
            info.setPayPassWord(spfHelper.getData(Constants.SPF_USER_PAYPASSWORD));
            info.setRegCode(spfHelper.getData(Constants.SPF_USER_REGCODE));

            // An empty sex string stands for null; any other value is parsed, so "2" becomes 2,
            // which reverses how loginSave writes it.
            boolean sexUnset = spfHelper.getData(Constants.SPF_USER_SEX).equals("");

            if (sexUnset == true) {
                info.setSex(null);
            } else {
                info.setSex(Integer.parseInt(spfHelper.getData(Constants.SPF_USER_SEX)));
            }

            info.setOpenId(spfHelper.getData(Constants.SPF_USER_OPENID));
            userInfo.setVip(info);
        } else {
            // This branch only clears the flag; a token and vip set by an earlier call stay on
            // userInfo.
            userInfo.setLogin(false);
        }
    }


    // APP配置文件接口
    private SpfHelper spfHelperConfig;

    /**
     * Creates the helper with double-checked locking on SpfHelper.class, the same lock
     * getSetupSpfHelper uses.
     */
    public SpfHelper getSpfHelper() {
        if (spfHelper == null) {
            synchronized (SpfHelper.class) {
                if (spfHelper == null) {
                    spfHelper = new SpfHelper(this, Constants.SPF_NAME_APP);
                }
            }
        }
        return spfHelper;
    }

    /**
     * Backed by the SPF_NAME_APP_CONFIG file, separate from the user data kept in SPF_NAME_APP.
     */
    public SpfHelper getSetupSpfHelper() {
        if (spfHelperConfig == null) {
            synchronized (SpfHelper.class) {
                if (spfHelperConfig == null) {
                    spfHelperConfig = new SpfHelper(this, Constants.SPF_NAME_APP_CONFIG);
                }
            }
        }
        return spfHelperConfig;
    }

    /**
     * Stages an empty value for each user key and "0" for the login flag, writes them all with one
     * commit, then rebuilds userInfo as logged out; SPF_KEY_FIRST is left unchanged.
     */
    public void loginOut() {
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_TOKEN, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_PHONE, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_OPENID, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_SEX, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_REGCODE, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_ID, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_PAYPASSWORD, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_PASSWORD, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_NAME, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_LOGO, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_INVITECODE, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_ALIAS, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_LOGIN, "0");
        getSpfHelper().commit();
        initUserInfo();
    }

    /**
     * 保存用户登录数据
     */
    public void loginSave(LoginData entity) {
        // entity.getVip() is dereferenced throughout, so it must be non-null; both password keys
        // are stored as empty strings rather than copied from the entity.
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_ID, entity.getVip().getId());
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_TOKEN, entity.getToken());
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_PHONE, entity.getVip().getPhone());
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_OPENID, entity.getVip().getOpenId());

        // A null sex is stored as "", which initUserInfo reads back as null.
        if (entity.getVip().getSex() == null) {
            getSpfHelper().saveDataNoCommit(Constants.SPF_USER_SEX, "");
        } else {
            getSpfHelper().saveDataNoCommit(Constants.SPF_USER_SEX, "" + entity.getVip().getSex());
        }

        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_REGCODE, entity.getVip().getRegCode());
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_PAYPASSWORD, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_PASSWORD, "");
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_NAME, entity.getVip().getName());
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_LOGO, entity.getVip().getLogo());
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_INVITECODE, entity.getVip().getInviteCode());
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_ALIAS, entity.getVip().getAlias());
        // initUserInfo checks this "1" flag after the commit below.
        getSpfHelper().saveDataNoCommit(Constants.SPF_USER_LOGIN, "1");
        getSpfHelper().commit();
        initUserInfo();
    }
}
