/*
 * Gives the action-command strings for the device tree panel's ten buttons as shared constants;
 * all ten values are distinct, so each button's action can be told apart by string comparison.
 */
package com.huawei.dc.common.components.devicetreepanel;

/**
 * Interface for enumerating various Button-Actions <P>
 */
public interface DeviceTreeButtonActions
{

    /**
     * Each value drops "_BUTTON" from its constant's name (e.g. "DEVICE_ACTION"), so compare
     * against the constants rather than spelling the names.
     */
    public static final String DEVICE_BUTTON_ACTION = "DEVICE_ACTION";

    public static final String SUBMAP_BUTTON_ACTION = "SUBMAP_ACTION";

    public static final String DEVICE_BOARD_BUTTON_ACTION = "DEVICE_BOARD_ACTION";

    public static final String SUBMAP_BOARD_BUTTON_ACTION = "SUBMAP_BOARD_ACTION";

    public static final String IMPORT_BUTTON_ACTION = "IMPORT_ACTION";

    public static final String EXPORT_BUTTON_ACTION = "EXPORT_ACTION";

    public static final String SEARCH_BUTTON_ACTION = "SEARCH_ACTION";

    public static final String FILTER_BUTTON_ACTION = "FILTER_ACTION";

    public static final String EXPAND_BUTTON_ACTION = "EXPAND_ACTION";

    public static final String COLLAPSE_BUTTON_ACTION = "COLLAPSE_ACTION";

    /**
     * Dummy method used only for eliminating a FindBugs warning.
     */
    public void eludeFindBugs();
}
