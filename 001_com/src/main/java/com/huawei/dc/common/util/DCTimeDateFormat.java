package com.huawei.dc.common.util;

import com.beldatra.iview.util.format.TimeDateFormatUtil;

import java.util.Calendar;

/**
 * This Class is used in displaying time/data at Data Collection Module
 */
public class DCTimeDateFormat
{

    /** the calendar to format. */
    protected Calendar cal;

    /** only time flag. */
    protected boolean m_bOnlyTime = false;

    /**
     * Constructor of DCTimeDateFormat
     * @param cal
     */
    public DCTimeDateFormat(Calendar cal)
    {
        // The calendar is kept by reference, so later changes to it show up in toString.
        this.cal = cal;
    }

    /**
     * Constructor of DCTimeDateFormat
     * @param cal the date of calendar.
     * @param bOnlyTime the flag of time 
     */
    public DCTimeDateFormat(Calendar cal, boolean bOnlyTime)
    {
        this.cal = cal;
        m_bOnlyTime = bOnlyTime;
    }

    /**
     * Converts the date to string representation
     */
    @Override
    public String toString()
    {
        String strDateTime = "";

        // m_bOnlyTime defaults to false, which gives date and time.
        if (!m_bOnlyTime) // whether to display date along with time.
        {
            try
            {
                // Any exception from the XML reader falls back to TimeDateFormatUtil, so a string
                // is always produced on this path.
                strDateTime = XMLDateTimeReader.getInstance().getFormatedDateTime(cal);
            }
            catch (Exception ex)
            {
                //Format date time according to time zone.
                strDateTime = TimeDateFormatUtil.getFormatDateTime(cal);
            }

        }
        else
        {
            try
            {
                // Same fallback as above, but only the time part is formatted.
                strDateTime = XMLDateTimeReader.getInstance().getFormatedTime(cal);
            }
            catch (Exception ex)
            {
                // format time according to time zone.
                strDateTime = TimeDateFormatUtil.getFormatTime(cal);
            }
        }
        return strDateTime;
    }
}
