package com.huawei.dc.devicemanagement.deviceview.deviceinfo;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * Carries the selected device ids and an event type; the type defaults to DEV_SELECTION_CHANGE.
 */
public class DeviceSelectionEvent extends DCEventObject {
	
    public static final int DEV_SELECTION_CHANGE = 1;
    
    /*
     * 当前的事件是备份列表刷新的操作
     */
    public static final int BACK_UP_REFRESH_EVENT = 2;
    
    /**
     * Stored as given, without copying. DeviceInfoTabPanel treats both null and empty as nothing
     * selected.
     */
    private int[] m_iSelectedDevIds = null;
    
    private int m_iEventType = DEV_SELECTION_CHANGE;

    /**
     * Constructor
     */
    public DeviceSelectionEvent() {
        super(null);
    }

    /**
     * Constructor.
     * 
     * @param source source
     */
    public DeviceSelectionEvent(Object source) {
        super(source);
    }

    /**
     * @param iEventType the iEventType to set
     */
    public void setEventType(int iEventType)
    {
        m_iEventType = iEventType;
    }
    
    /**
     * @return the iEventType
     */
    public int getEventType()
    {
        return m_iEventType;
    }

    /**
     * @param iSelectedDevIds the iSelectedDevIds to set
     */
    public void setSelectedDevIds(int[] iSelectedDevIds) {
        m_iSelectedDevIds = iSelectedDevIds;
    }

    /**
     * @return the iSelectedDevId
     */
    public int[] getSelectedDevIds() {
        return m_iSelectedDevIds;
    }


}
