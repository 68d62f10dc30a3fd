/*
 * Pins PhoneUtil.isMobileNO to these cases: eleven digits starting 13 or 19 pass, while a 12
 * prefix, ten or twelve digits, a letter or an empty string fail.
 */
package com.pelrolor.jzj.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilTest {

    @Test
    public void acceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(PhoneUtil.isMobileNO("13812345678"));
        assertTrue(PhoneUtil.isMobileNO("19912345678"));
        assertFalse(PhoneUtil.isMobileNO("12812345678"));
        assertFalse(PhoneUtil.isMobileNO("1381234567"));
        assertFalse(PhoneUtil.isMobileNO("138123456789"));
        assertFalse(PhoneUtil.isMobileNO("1381234567a"));
        assertFalse(PhoneUtil.isMobileNO(""));
    }
}
