package com.huawei.dc.toolkit.client.base.util;

/**
 * A code with the text that shows it, as an item of a combo box or a radio button: the combo box
 * shows the name, the caller reads the value.
 */
public class TKNameValuePair
{
    public int value;

    public String name;

    public TKNameValuePair(int value, String name)
    {
        this.value = value;
        this.name = name;
    }

    /**
     * The shown text is the name.
     */
    public String toString()
    {
        return name;
    }
}
