/*
 * Turns the configured date pattern and the 12/24-hour setting into a byte format code for a date
 * chooser; when the pattern cannot be read, yyyy$MM$dd is used instead.
 */
package com.huawei.dc.common.util;

import java.text.Collator;

/**
 * Convert the format string to InmDateChooser format.
 * 
 */
public class DCInmDateChooserFormat
{

    /**
     * Get date format of InmDateChooser from XML file.
     * 
     * @return
     */
    public byte getDateFormat()
    {
        String strDateFormat = null;
        // 3 is both the starting value and the result for any unrecognised pattern in 24-hour
        // mode.
        byte oDateFormat = 3;

        try
        {
            strDateFormat = XMLDateTimeReader.getInstance().getDateFormat();
        }
        catch (Exception ex)
        {
            // set Default Format
            strDateFormat = "yyyy$MM$dd";
        }

        Collator oCompare = Collator.getInstance();

        // A collator result of 0 counts as a match; for example "dd$MM$yyyy" yields 8 in 24-hour
        // mode and 9 in 12-hour mode.
        if (0 == oCompare.compare(strDateFormat, "dd$MM$yyyy"))
        {
            if (!DCTimeDateUtil.is12HrFormat())
            {
                oDateFormat = 8;
            }
            else
            {
                oDateFormat = 9;
            }
        }
        else if (0 == oCompare.compare(strDateFormat, "MM$dd$yyyy"))
        {
            if (!DCTimeDateUtil.is12HrFormat())
            {
                oDateFormat = 10;
            }
            else
            {
                oDateFormat = 11;
            }
        }
        else
        {
            if (!DCTimeDateUtil.is12HrFormat())
            {
                // Default Format if not configured correctly
                oDateFormat = 3;
            }
            else
            {
                oDateFormat = 7;
            }
        }
        return oDateFormat;
    }
}
