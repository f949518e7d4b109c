package com.huawei.dc.common.framework.event;

import java.io.Serializable;

/**
 * Base of the events that the program's views send each other. The source is the object the
 * event is about, and may be null.
 */
public class DCEventObject implements Serializable
{
    private static final long serialVersionUID = 1L;

    protected transient Object source;

    public DCEventObject(Object oSource)
    {
        source = oSource;
    }

    public Object getSource()
    {
        return source;
    }

    /**
     * Points a reused event at another object.
     */
    public void setSource(Object oSource)
    {
        source = oSource;
    }

    /**
     * Drops the reference to the source.
     */
    public void clearUpObject()
    {
        source = null;
    }

    @Override
    public String toString()
    {
        return getClass().getName() + "[source=" + source + "]";
    }
}
