package com.huawei.dc.devicemanagement.model.deviceinfo;

/**
 * <PRE>
 * 本类用于在显示配置信息时，有些字段要求显示字符串，有些要求显示枚举值，因此需将其组合起来用VisualData对象包装
 * XML元件在显示时，会显示VisualData的showValue值
 * Validate时，会取VisualData的value值作校验
 * </PRE>
 */
public class VisualData implements Comparable
{
    
    /**
     * showValue
     */
    protected String showValue;
    
    /**
     * value
     */
    protected Object value;
    
    /**
     * @param value 实际值
     * @param showValue 显示值
     */
    public VisualData(Object value, String showValue)
    {
        this.value = value;
        this.showValue = showValue;
    }
    
    public Object getValue()
    {
        return value;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return null == showValue ? value.toString() : showValue;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object that)
    {
        if (!(that instanceof VisualData))
        {
            return false;
        }
        // Equality and hash use only the display text, so two items with different values but the
        // same text are equal.
        return showValue == null ? ((VisualData) that).showValue == null
            : showValue.equals(((VisualData) that).showValue);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        return showValue == null ? 0 : showValue.hashCode();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object o)
    {
        if (this == o)
        {
            return 0;
        }
        VisualData that = (VisualData) o;
        // Two Integer values compare numerically and any other pair, such as a String value beside
        // an Integer, by displayed text: 9 sorts before 10 as Integers but after it as text.
        if (value instanceof Integer && that.value instanceof Integer)
        {
            return ((Integer) value).compareTo(((Integer) that.value));
        }
        
        return toString().compareTo(that.toString());
    }
}
