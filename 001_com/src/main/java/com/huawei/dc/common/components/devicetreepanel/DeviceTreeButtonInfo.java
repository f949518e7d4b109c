package com.huawei.dc.common.components.devicetreepanel;

/**
 * Represents button identifier and button-enable states.
 */
public class DeviceTreeButtonInfo
{
    /**
     * Represents the Device Version button.
     */
    public static final int DEVICE_VERSION_BUTTON = 0;

    /**
     * Represents the Submap button.
     */
    public static final int SUBMAP_BUTTON = 1;

    /**
     * Represents the Device Board button.
     */
    public static final int DEVICE_BOARD_BUTTON = 2;

    /**
     * Represents the Submap Board button.
     */
    public static final int SUBMAP_BOARD_BUTTON = 3;

    /**
     * Button types 4 to 9 continue the sequence above. Types are plain ints, and nothing here
     * checks that a value passed in lies within 0 to 9.
     */
    public static final int SEARCH_BUTTON = 4;

    public static final int FILTER_BUTTON = 5;

    public static final int IMPORT_BUTTON = 6;

    public static final int EXPORT_BUTTON = 7;

    public static final int EXPAND_BUTTON = 8;

    public static final int COLLAPSE_BUTTON = 9;

    /**
     * The button type and the enable state are independent, and either can be changed after
     * construction through its setter.
     */
    private int iButtonType;

    private boolean bEnableButton;

    /**
     * Creates a <b>DeviceTreeButtonInfo</b> with the given button type identifier. Default button state is set to
     * True (enabled).
     * 
     * @param iButtonType
     */
    public DeviceTreeButtonInfo(int iButtonType)
    {
        this.iButtonType = iButtonType;
        this.bEnableButton = true;
    }

    /**
     * Creates a <b>DeviceTreeButtonInfo</b> with the given button type identifier and button-state.
     * 
     * @param iButtonType
     * @param bIsEnabled
     */
    public DeviceTreeButtonInfo(int iButtonType, boolean bIsEnabled)
    {
        this.iButtonType = iButtonType;
        this.bEnableButton = bIsEnabled;
    }

    /**
     * Gets the type of the button.
     * 
     * @return the button type
     */
    public int getButtonType()
    {
        return iButtonType;
    }

    /**
     * Sets the button type.
     * 
     * @param buttonType
     *            the type of button to set
     */
    public void setButtonType(int buttonType)
    {
        // No range check is made; any int is stored as the type.
        this.iButtonType = buttonType;

    }

    /**
     * Returns whether the button can be enabled.
     * 
     * @return <code>True</code> if the button can be enabled.<BR>
     *         <code>False</code> otherwise.
     */
    public boolean isButtonEnabled()
    {
        return bEnableButton;
    }

    /**
     * Enables the button.
     * 
     * @param enableButton
     *            <code>True</code> to enable the button.<BR>
     *            <code>False</code> otherwise.
     */
    public void enableButton(boolean enableButton)
    {
        this.bEnableButton = enableButton;
    }
}
