package com.huawei.dc.standalone.event;

import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * This class works as a event object for the notification about the 
 * add,delete,modify and statistics of devices.
 * 
 */
public class StandAloneEvent extends DCEventObject
{  
    private static final long serialVersionUID = 1L;

     /**
      * Defines a notification about the addition of a device
      * use for add device progress
      */
    public static final int ADD_DEVICE_NOTIFICATION = 0x00;
    
     /**
      * Defines a notification about the deletion of a device
      */
    public static final int DELETE_DEVICE_NOTIFICATION = 0x01;
    
    /**
     * Defines a notification about the modification of a device
     * use for modify device progress
     */
    public static final int MODIFY_DEVICE_NOTIFICATION = 0x02;
    
    /**
     * Defines a notification about  export of a device.
     */
    public static final int EXPORT_DEVICE_NOTIFICATION = 0x03;
    
    /**
     * Defines a notification about the  statistics of a device.
     */
    public static final int SOFTWARE_STATISTICS_NOTIFICATION = 0x04;
    
    /**
     * Defines snmp delete notification.
     */
    public static final int DELETE_SNMP_NOTIFICATION = 0x05;
    
    /**
     * Defines snmp set notification.
     * use for set snmp info to device progress
     */
    public static final int SET_SNMP_NOTIFICATION = 0x06;
    /**
     * type of this stand alone event
     */
    private int m_iStandAloneEventType;
    
    /**
     * the resource which this event is created on.
     */
    private Resource m_oResource;
    /**
     * statistics report info list
     */
    private List m_oReportInfoList = new ArrayList(0);
    
    /**
     * error code
     */
    private int m_iErrorCode;
    
    /*flag,use for process Bar dispose,false process Bar not close
     * when cancel,true set this flag true;when finish,true set this
     * flag true;
     */
    private boolean m_bIsFinal;
    
    /**
     * Creates a StandAloneEvent with the passed event type and source object.
     * 
     * @param oUserEventObject
     *            User defined Object passed to the listener.
     * @param iStandAloneEventType
     *            indicated the type of notification.
     */
    public StandAloneEvent(Object oUserEventObject, int iStandAloneEventType)
    {
        super(oUserEventObject);    
        m_iStandAloneEventType = iStandAloneEventType;
    }
    /**
     * Creates a StandAloneEvent with the passed event type and no source object.
     * 
     * @param iStandAloneEventType
     *            indicated the type of notification.
     */
    public StandAloneEvent(int iStandAloneEventType)
    {
        // Passes null as the user object, so listeners get no source object for events built this
        // way.
        super(null);    
        m_iStandAloneEventType = iStandAloneEventType;
    }

    /**
     * get stand alone event type
     * @return which stand alone event 
     */
    public int getEventType()
    {
        return m_iStandAloneEventType;
    }
    
    
    /**
     * update device list for pregress Bar about notification.
     * @return returns the resource object.
     */
    public Resource getResource()
    {
        // Null until setResource is called.
        return m_oResource;
    }
    
    public void setResource(Resource oResource)
    {
        m_oResource = oResource;
    }
    
    /**
     * Set Statistics Report Info of StandAloneEvent
     * @param oReportInfo by which collect statistics report
     */
    public void setStatisticsReportInfo( List oReportInfo )
    {
        // Keeps the given list itself and replaces the empty default. Passing null makes
        // getStatisticsReportInfoList return null.
        m_oReportInfoList = oReportInfo;
    }
    
    /**
     * Return statistics report total info
     * @return return statistics report total info
     */
    public List getStatisticsReportInfoList()
    {
        // Returns the stored list, not a copy. Changes made by one listener are seen by the
        // listeners notified after it.
        return m_oReportInfoList;
    }
 
    /**
     * return add device progress bar error code
     * @return error code
     */
    public int getErrorCode()
    {
        // Stays 0 until setErrorCode is called.
        return m_iErrorCode;
    }
    
    /**
     * set add device progess bar error code
     * @param iErrorCode error code
     */
    public void setErrorCode(int iErrorCode)
    {
        m_iErrorCode = iErrorCode;
    }
    
    /**
     * Get stand alone event pregress bar for dispose of flag
     * @return flag is ture stand alone event pregress bar is dispose 
     */
    public boolean isFinal()
    {
        // False by default. It is set to true on cancel or finish so that the progress bar can be
        // closed.
        return m_bIsFinal;
    }
    
    /**
     * if stand alone event pregress bar is dispose set the flag is true
     * @param bIsFinal dispose of flag
     */
    public void setFinal(boolean bIsFinal)
    {
        m_bIsFinal = bIsFinal;
    }
}
