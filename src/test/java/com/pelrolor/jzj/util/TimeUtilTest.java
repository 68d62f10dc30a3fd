/*
 * Checks that the difference between two server time strings, cut to whole seconds, formats as
 * zero-padded hours, minutes and seconds.
 */
package com.pelrolor.jzj.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The flash-sale countdown: (end - current) / 1000 seconds, shown as "h,m,s". */
public class TimeUtilTest {

    @Test
    public void countdownFromServerTimes() {
        // From 23:58:00 to 01:00:05 the next day is 120 s + 3605 s = 3725 s, so 3,725,000 ms
        // across midnight.
        long dif = TimeUtil.timeStrToMillis("2024-03-02 01:00:05") - TimeUtil.timeStrToMillis("2024-03-01 23:58:00");
        assertEquals(3725000L, dif);
        assertEquals("01,02,05", TimeUtil.getTimeHour((int) (dif / 1000)));
        assertEquals("00,00,00", TimeUtil.getTimeHour(0));
    }
}
