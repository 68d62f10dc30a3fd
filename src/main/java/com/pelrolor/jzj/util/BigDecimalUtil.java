/*
 * Turns numeric strings into two-decimal values, rounding half up.
 */
package com.pelrolor.jzj.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * Divides by 100, so "12345" gives "123.45" and "1234.5" gives "12.35".
     */
    public static String ConvertNumber(String data) {
        BigDecimal hundred = new BigDecimal(100);
        BigDecimal price = new BigDecimal(data);
        return price.divide(hundred, 2, BigDecimal.ROUND_HALF_UP).toString();
    }

    //保留两位小数
    public static BigDecimal scaleNumberTwo(String str) {
        BigDecimal price = new BigDecimal(str);
        return price.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
