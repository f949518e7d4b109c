package com.huawei.dc.devicemanagement.deviceview.common;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * User Event object for device tree table data selection
 * 
 */
public class DeviceTreeTableDataSelectionEventObject extends DCEventObject {

    /**
     * No constructor sets this, so it stays 0 (DEVICE_CHANGE_EVENT) until setEventType is called.
     */
    private int m_iEventType;
    /**
     * False when built with the one-argument constructor.
     */
    private boolean m_bIsOpTabRefresh;
    public static final int DEVICE_CHANGE_EVENT = 0;
    public static final int REFRESH_EVENT = 1;
    public static final int BACK_UP_REFRESH_EVENT = 2;
    public static final int RESOURCE_PROGRESS_NOTIFICATION = 3;
    /**
     * Stays 0 unless the three-argument constructor is used.
     */
    private int m_iTaskID;
	private static final long serialVersionUID = 1L;

	/**
     * Constructor for <code>DeviceTreeTableDataSelectionEventObject</code>
     * @param oUserEventObject Object of input device information.
     * 
     */
    public DeviceTreeTableDataSelectionEventObject(Object oUserEventObject) {
        super(oUserEventObject);
    }
    
    public DeviceTreeTableDataSelectionEventObject(Object oUserEventObject, boolean bIsOpTabRefresh) {
        super(oUserEventObject);
        m_bIsOpTabRefresh = bIsOpTabRefresh;
    }
    
    public DeviceTreeTableDataSelectionEventObject(Object opUserEventObject, boolean bIsOpTabRefresh,int iTaskID) {
        super(opUserEventObject);
        m_bIsOpTabRefresh = bIsOpTabRefresh;
        m_iTaskID = iTaskID;
    }
    
    /**
     * Get the event type
     * @return 0 device change event (default), 
     * 			1 refresh event, 
     * 			2 back up refresh event, 
     * 			3 resource progress notification
     */
    public int getEventType() {
        return m_iEventType;
    }

    /**
     * Set the event type.
     * @param iEventType 0 device change event, 
     * 			1 refresh event, 
     * 			2 back up refresh event, 
     * 			3 resource progress notification
     */
    public void setEventType(int iEventType) {
        // Any int is stored as given; values outside 0 to 3 are not rejected.
        this.m_iEventType = iEventType;
    }

    public boolean getIsOpTabRefresh() {
        return m_bIsOpTabRefresh;
    }
    
    public int getTaskID() {
		return m_iTaskID;
	}
}
