/*
 * Holds the string keys and names shared across the app: the preference file names and user keys
 * that BgdApplication reads and writes, the folder parts it joins into storage paths, and the
 * crash-reporting ID it passes at startup.
 */
package com.pelrolor.jzj.app;

public class Constants {
    // 微信AppID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String BUGLYID = "YOUR_BUGLY_APP_ID";
    /**
     * Joined with FILE_APP_IMG in initAppDirs, which gives "/jzj//jzj" after the SD card path.
     */
    public static final String FILE_APP = "/jzj/";
    public static final String FILE_APP_IMG = "/jzj";
    public static final String FILE_APP_TEMP = "/temp";
    // 保存文件夹名
    public static final String FILE_CACHE_IMG = "jzj_img";
    public static final String FILE_USERHEAD = "userhead";
    public final static String PATH = "bgd/";
    /**
     * 首次进入APP
     */
    public static final String SPF_KEY_FIRST = "isfirst";
    // USER相关
    public static final String SPF_NAME_APP = "ocheckinfo";
    /**
     * Separate preferences file, reached through getSetupSpfHelper.
     */
    public static final String SPF_NAME_APP_CONFIG = "app_config";
    public static final String SPF_USER_TOKEN = "token";
    public static final String SPF_USER_PHONE = "phone";
    public static final String SPF_USER_OPENID = "openId";
    public static final String SPF_USER_SEX = "sex";
    public static final String SPF_USER_REGCODE = "regCode";
    public static final String SPF_USER_ID = "id";
    public static final String SPF_USER_PAYPASSWORD = "payPassWord";
    public static final String SPF_USER_PASSWORD = "password";
    public static final String SPF_USER_NAME = "name";
    public static final String SPF_USER_LOGO = "logo";
    public static final String SPF_USER_INVITECODE = "inviteCode";
    public static final String SPF_USER_ALIAS = "alias";
    /**
     * Holds "1" after loginSave and "0" after loginOut.
     */
    public static final String SPF_USER_LOGIN = "login";


}
