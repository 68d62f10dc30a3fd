/*
 * Pins BigDecimalUtil's conversion of fen strings to yuan text with two decimals and its half-up
 * rounding to two places. It also checks that a price string that is not a number is rejected with
 * NumberFormatException.
 */
package com.pelrolor.jzj.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Every price on every screen comes from the server in fen and goes through BigDecimalUtil. */
public class BigDecimalUtilTest {

    @Test
    public void fenBecomeYuanWithTwoDecimals() {
        // Dividing by 100: 12345 gives 123.45, 1 keeps its leading zero as 0.01, and 0 still gets
        // two decimals.
        assertEquals("123.45", BigDecimalUtil.ConvertNumber("12345"));
        assertEquals("0.01", BigDecimalUtil.ConvertNumber("1"));
        assertEquals("0.00", BigDecimalUtil.ConvertNumber("0"));
    }

    @Test
    public void scaleRoundsHalfUp() {
        // 1.005 lies exactly halfway between 1.00 and 1.01, and half-up takes it to 1.01; 2 is
        // padded to 2.00.
        assertEquals("1.01", BigDecimalUtil.scaleNumberTwo("1.005").toString());
        assertEquals("2.00", BigDecimalUtil.scaleNumberTwo("2").toString());
    }

    @Test(expected = NumberFormatException.class)
    public void aPriceThatIsNoNumberIsRefused() {
        BigDecimalUtil.ConvertNumber("");
    }
}
