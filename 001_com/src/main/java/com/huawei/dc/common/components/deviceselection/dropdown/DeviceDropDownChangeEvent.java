package com.huawei.dc.common.components.deviceselection.dropdown;

import com.huawei.dc.common.framework.event.DCEventObject;

/**
 * This class represents an Device Drop Down Event.
 * <p>
 * The event is generated when the selection in the device drop-down is
 * changed. The selection type tells whether the device type, the device
 * version, the board type or the filter selection changed.
 * </p>
 * 
 */
public class DeviceDropDownChangeEvent extends DCEventObject
{

    /**
     * The generated SERIAL VERSION UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The type of drop down selection change (Device Type, Device Version).
     */
    private int iSelectionType;

    /**
     * Selection type codes 1 to 4. The constructor does not check the value it is given.
     */
    public static final int DEVICE_TYPE_SELECTION = 1;

    public static final int DEVICE_VERSION_SELECTION = 2;

    public static final int DEVICE_BOARD_TYPE_SELECTION = 3;

    public static final int DEVICE_FILTER_SELECTION = 4;

    /**
     * The device version that goes with the selection change.
     */
    private String sDeviceVersion = null;

    /**
     * DeviceDropDownChangeEvent Constructor. Will only generate the
     * DeviceDropDownChangeEvent class object containing the data about the the
     * selected device version type
     * 
     * @param oEventSource
     *            the source of the event.
     * @param iSelectionType
     *            the type of selection.
     */
    public DeviceDropDownChangeEvent(Object oEventSource, int iSelectionType)
    {
        // The source depends on the type: DeviceDropDownEventHandler passes a DeviceTypeInfo for
        // type changes, the version String for version changes and a DevBoardTypeEvent for board
        // type changes.
        super(oEventSource);
        this.iSelectionType = iSelectionType;
    }

    /**
     * This method will return the selection type (Device Type,Device
     * deviceVersion selection ).
     * 
     * @return the slection type
     */
    public int getSelectionType()
    {
        return iSelectionType;
    }

    /**
     * This method will return the device version currently selected.
     * 
     * @return String. The device deviceVersion selected in the drop-down
     */
    public String getDeviceVersion()
    {
        return sDeviceVersion;
    }

    /**
     * Sets a new device deviceVersion in the event
     * 
     * @param sDeviceVersion
     */
    public void setDeviceVersion(String sDeviceVersion)
    {
        // Only type-change events set this; the others carry their version in the source and leave
        // this null.
        this.sDeviceVersion = sDeviceVersion;
    }

}
