/*
 * Event object that carries a SAM event type, an error code, a final flag and an optional file
 * info to ISAMEventListener callbacks.
 */
package com.huawei.dc.sam.event;

import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.sam.model.ISAMFileInfo;

public class SAMEvent extends DCEventObject
{
    private static final long serialVersionUID = 1L;

    /**
     * Values returned by getEventType.
     */
    public static final int BREAK_PACKET_NOTIFICATION = 0;

    public static final int FILE_DELETION_NOTIFICATION = 1;

    private int m_iSAMEventType;

    private int m_iErrorCode;

    private boolean m_bIsFinal;

    private ISAMFileInfo m_oSAMFileInfo;

    public SAMEvent(Object oUserEventObject, int iSAMEventType)
    {
        super(oUserEventObject);
        m_iSAMEventType = iSAMEventType;
    }

    /**
     * Leaves the type at its default of 0, which reads as BREAK_PACKET_NOTIFICATION. The error
     * code starts at 0, the final flag at false and the file info at null.
     */
    public SAMEvent(Object oUserEventObject)
    {
        super(oUserEventObject);
    }

    public int getEventType()
    {
        return m_iSAMEventType;
    }

    public int getErrorCode()
    {
        return m_iErrorCode;
    }

    public void setErrorCode(int iErrorCode)
    {
        m_iErrorCode = iErrorCode;
    }

    public boolean isFinal()
    {
        return m_bIsFinal;
    }

    public void setFinal(boolean bIsFinal)
    {
        m_bIsFinal = bIsFinal;
    }

    public ISAMFileInfo getSAMFileInfo()
    {
        return m_oSAMFileInfo;
    }

    public void setSAMFileInfo(ISAMFileInfo oFileInfo)
    {
        m_oSAMFileInfo = oFileInfo;
    }

}
