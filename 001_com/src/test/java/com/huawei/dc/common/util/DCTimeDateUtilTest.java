package com.huawei.dc.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DCTimeDateUtilTest
{
    /** The policy and task times go to the server in 24-hour form. */
    @Test
    public void twelveHourTimesBecomeTwentyFourHourTimes()
    {
        assertEquals("15:15", DCTimeDateUtil.convertTo24HrFormat("03:15 PM", 3));
        assertEquals("12:05", DCTimeDateUtil.convertTo24HrFormat("12:05 PM", 12));
        assertEquals("00:40", DCTimeDateUtil.convertTo24HrFormat("12:40 AM", 12));
        assertEquals("09:30", DCTimeDateUtil.convertTo24HrFormat("09:30 AM", 9));
    }
}
