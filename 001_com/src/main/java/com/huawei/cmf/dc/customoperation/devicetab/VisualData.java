package com.huawei.cmf.dc.customoperation.devicetab;

import com.huawei.dc.adapter.swimap.iview.commstyle.resource.DCResourceMng;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * It provide visual data and also could be use for compare and sort in table.
 * 
 */

public class VisualData implements Comparable
{
    /**
     *  Original value
     */
    protected Object value;

    /**
     *  Show value on screen
     */
    protected String showValue;

    /**
     *  Constructor
     *  @param value Original value
     *  @param showValue Show value on screen
     */  
    public VisualData(Object value, String showValue)
    {
        this.value = value;
        this.showValue = showValue;
    }

    /**
     * Get original value
     * @return the original value
     */
    public Object getValue()
    {
        return value;
    }

    /**
     * @see java.lang.Object#toString()
     * @return the visual data.
     */
    public String toString()
    {
        if (null == showValue)
        {
            return getFormatFileSize(value);
        }
        else
        {
            // The shown text is parsed back as an integer, so showValue must hold plain digits. For
            // example, "1234567" displays as "1,234,567" in an English locale.
            return getFormatFileSize(showValue);
        }

    }

    public String getFormatFileSize(Object obj)
    {

        Locale oLocal = DCResourceMng.getInstance().getLocale();
        NumberFormat oNumberFormat = NumberFormat.getNumberInstance(oLocal);
        // A non-numeric string throws NumberFormatException here.
        return oNumberFormat.format(new BigInteger(obj.toString()));

    }

    /**
     * Check whether the VisualData is equal
     * @param that the VisualData should be compared with the current VisualData
     * @return the compare result(true or false)
     */
    public boolean equals(Object that)
    {
        if (!(that instanceof VisualData))
        {
            return false;
        }
        // Equality and hashCode use showValue only, so two entries with the same text are equal
        // even if their values differ.
        return showValue == null ? ((VisualData)that).showValue == null
            : showValue.equals(((VisualData)that).showValue);
    }

    /**
     * Get the hash code for the VisualData
     * @return the hash code for the VisualData
     */
    public int hashCode()
    {
        return showValue == null ? 0 : showValue.hashCode();
    }

    /**
     * For compare value
     * @param o value should be compared with the current value
     * @return the compare result(int)
     */
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }

        VisualData that = (VisualData)o;

        // The type check is made on the other value, and this value is cast to the same type. Both
        // must hold the same class, or a ClassCastException follows.
        if (that.value instanceof Integer)
        {
            return ((Integer)value).compareTo((Integer)that.value);
        }
        else if (that.value instanceof BigInteger)
        {
            return ((BigInteger)value).compareTo((BigInteger)that.value);
        }
        else
        {
            // Other types compare by their formatted text, so "9" sorts after "10".
            return this.toString().compareTo(that.toString());
        }
    }
}
