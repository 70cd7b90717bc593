/*
 * Checks that DateUtils.getChatTime takes epoch seconds and labels a time from today as 今天 plus
 * HH:mm, but a time from another year as year/month/day plus HH:mm.
 */
package com.mivalor.shopping.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    @Test
    public void chatTimeTakesSecondsAndNamesTheDay() {
        long nowMillis = System.currentTimeMillis();
        String hourMin = new SimpleDateFormat("HH:mm").format(new Date(nowMillis));
        assertEquals("今天 " + hourMin, DateUtils.getChatTime(nowMillis / 1000));

        Calendar lastYear = Calendar.getInstance();
        // Going back a full year keeps the time out of today and out of the current year.
        lastYear.add(Calendar.YEAR, -1);
        String expected = new SimpleDateFormat("yyyy/M/d HH:mm").format(lastYear.getTime());
        assertEquals(expected, DateUtils.getChatTime(lastYear.getTimeInMillis() / 1000));
    }
}
