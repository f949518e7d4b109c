package com.huawei.dc.toolkit.client.base.util;

/**
 * An IPv4 address held as a number, the first byte in the highest bits: 129.9.0.1 is 0x81090001.
 * toString gives the dotted form.
 */
public class TKIpValue
{
    private long value;

    public TKIpValue(long value)
    {
        setValue(value);
    }

    public long getValue()
    {
        return value;
    }

    /**
     * Only the low 32 bits are kept.
     */
    public void setValue(long value)
    {
        this.value = value & 0xFFFFFFFFL;
    }

    /**
     * The dotted form, for example "129.9.0.1"; 0 gives "0.0.0.0".
     */
    public String toString()
    {
        return ((value >> 24) & 0xFF) + "." + ((value >> 16) & 0xFF) + "." + ((value >> 8) & 0xFF)
                + "." + (value & 0xFF);
    }
}
