package com.huawei.dc.devicemanagement.deviceoperation.recover.model;

import com.huawei.dc.devicemanagement.deviceoperation.ParaValue;

import java.util.Calendar;

/**
 * <p>
 * <code>RecoverModel</code> class assemble some parameters about recover
 * operation.
 * </p>
 */
public class RecoverModel
{
    /**
     * device ids array.
     */
    private int[] m_iarrDevId;

    /**
     * user id.
     */
    private int m_iUserId;

    /**
     * device id.
     */
    private int m_iDevId;

    /**
     * set device reboot immediately or not.
     */
    private boolean m_bRebootImmediatly;

    /**
     * set reboot type.
     */
    private int m_iRebootType;

    /**
     * set reboot time.
     */
    private Calendar m_oRebootTime;

    /**
     * set recover content type.
     */
    private int m_iContentType = -1;

    /**
     * set recover board info.
     */
    private ParaValue m_oBoardSelected;

    /**
     * set recover file type file name.
     */
    private byte[] m_strFile;

    /**
     * is deliver file to board and reboot.
     */
    private boolean m_deliverToBoardReboot = false;

    /**
     * set is deliver file to board and reboot or not,
     * true deliver file to board and reboot.
     * 
     * @param deliverToBoardReboot
     *            is deliver file to board and reboot or not.
     */
    public void setDeliverToBoardReboot(final boolean deliverToBoardReboot)
    {
        // Defaults to false until set.
        this.m_deliverToBoardReboot = deliverToBoardReboot;
    }

    /**
     * get is deliver file to board and reboot or not.
     * 
     * @return the deliverToBoardReboot
     */
    public boolean getDeliverToBoardReboot()
    {
        return m_deliverToBoardReboot;
    }

    /**
     * set recover content type.
     * 
     * @param iContentType
     *            recover content type.
     */
    public void setContentType(int iContentType)
    {
        this.m_iContentType = iContentType;
    }

    /**
     * get recover content type.
     * 
     * @return recover content type.
     */
    public int getContentType()
    {
        // Stays -1 until setContentType is called, so callers can tell an unset type apart.
        return this.m_iContentType;
    }

    /**
     * set device ids.
     * 
     * @param iarrDevId
     *            device ids.
     */
    public void setDeviceIDs(int[] iarrDevId)
    {
        // The caller's array is kept by reference, so later changes to it show here. getDeviceIDs
        // hands back the same array.
        this.m_iarrDevId = iarrDevId;
    }

    /**
     * Get device ids.
     * 
     * @return array of device ids.
     */
    public int[] getDeviceIDs()
    {
        return m_iarrDevId;
    }

    /**
     * Set user id.
     * 
     * @param iUserId
     *            user id.
     */
    public void setUserId(int iUserId)
    {
    	this.m_iUserId = iUserId;
    }

    /**
     * Get user id.
     * 
     * @return Return user id.
     */
    public int getUserId()
    {
        return m_iUserId;
    }

    /**
     * Set device id.
     * 
     * @param iDevId
     *            device id.
     */
    public void setDevId(int iDevId)
    {
    	this.m_iDevId = iDevId;
    }

    /**
     * Get device id.
     * 
     * @return Return device id.
     */
    public int getDevId()
    {
        return m_iDevId;
    }

    /**
     * Set devices reboot.
     * 
     * @param bRebootImmediatly
     *            Reboot or not.
     */
    public void setReboot(boolean bRebootImmediatly)
    {
        // This flag is stored apart from the reboot type and scheduled time. Nothing here keeps
        // the three consistent.
        this.m_bRebootImmediatly = bRebootImmediatly;
    }

    /**
     * Get is devices reboot or not.
     * 
     * @return Return is devices reboot.
     */
    public boolean getReboot()
    {
        return m_bRebootImmediatly;
    }

    /**
     * Set reboot type.
     * 
     * @param iRebootType
     *            reboot type.
     */
    public void setRebootType(int iRebootType)
    {
        this.m_iRebootType = iRebootType;
    }

    /**
     * Get reboot type.
     * 
     * @return reboot type.
     */
    public int getRebootType()
    {
        // Stays 0 until setRebootType is called.
        return m_iRebootType;
    }

    /**
     * Set scheduled reboot time.
     * 
     * @param oRebootTime
     *            reboot time.
     */
    public void setScheduledRebootTime(Calendar oRebootTime)
    {
        // The mutable Calendar is kept by reference, so changes made by the caller after this call
        // show through. It is null until set.
        this.m_oRebootTime = oRebootTime;
    }

    /**
     * Get scheduled reboot time.
     * 
     * @return Return scheduled reboot time.
     */
    public Calendar getScheduledRebootTime()
    {
        return m_oRebootTime;
    }

    /**
     * set recover board type info.
     * 
     * @param oBoardValue
     *            recover board infomation.
     */
    public void setBoardInfo(ParaValue oBoardValue)
    {
        this.m_oBoardSelected = oBoardValue;
    }

    /**
     * get recover board info.
     * 
     * @return recover board info.
     * 
     */
    public ParaValue getBoardInfo()
    {
        // Null until setBoardInfo is called.
        return this.m_oBoardSelected;
    }

    /**
     * set recover file type info.
     * 
     * @param FileName
     *            recover file type file name.
     */
    public void setFileName(String FileName)
    {
        // The name is encoded with the platform default charset and stored as bytes. Readers of
        // getFileName must decode with the same charset. A null name throws NullPointerException.
        this.m_strFile = FileName.getBytes();
    }

    /**
     * get recover file type info.
     * 
     * @return recover file type file name.
     */
    public byte[] getFileName()
    {
        // Returns the internal array, or null if setFileName was never called.
        return this.m_strFile;
    }
}
