package com.huawei.dc.common.components.deviceselection.table;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * This class represents any action that has been performed on the device selection table
 * 
 */
public class DeviceTableActionEvent extends DCEventObject {

    /**
     * SerialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Specifies the event type where devices/resources are to be deleted from the device selection table.
     */
    public static final int DEVICE_DELETION_EVENT = 1;

    /**
     * Specifies the event type for the deletion of OLT devices.
     */
    public static final int OLT_DEVICE_DELETION_EVENT = 2;

    /**
     * specify the mode of event type where devices/resources are deleted from the device selection table thought high
     * mode
     */
    public static final int DEVICE_DELETE_HIGH_MODE = 3;

    /**
     * specify the mode of event type where devices/resources are add to the device selection table thought high mode
     */
    public static final int DEVICE_ADD_HIGH_MODE = 4;

    /**
     * Holds the type of the event.
     */
    private int iEventType;

    /**
     * Constructor
     * 
     * @param oEventSource
     *            source of the event
     * @param iEventType
     *            type of the event
     */
    public DeviceTableActionEvent(Object oEventSource, int iEventType) {
        // The panel passes a resource set for DEVICE_DELETION_EVENT and the DeviceInfo array for
        // the two high-mode types.
        super(oEventSource);
        this.iEventType = iEventType;
    }

    /**
     * Returns one of the constants above. Listeners use it to tell additions from deletions,
     * because the source type differs.
     */
    public int getEventType() {
        return iEventType;
    }

}
