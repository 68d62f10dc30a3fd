package com.pelrolor.jzj.util;

public class PhoneUtil {

    //手机号：1开头，第二位3-9，共11位
    public static boolean isMobileNO(String mobiles) {
        // matches needs the whole string to fit, so "13800138000" passes and "12800138000" fails.
        return mobiles != null && mobiles.matches("1[3-9]\\d{9}");
    }
}
