package com.huawei.dc.common.components.tree.devicetree;

/**
 * Device tree view type enum
 */
public class DeviceTreeViewTypeEnum
{

    /**
     * Device View in the tree
     */
    public static final int DEVICE_VIEW = 1;
    /**
     * Board view in the tree
     */
    public static final int DEVICE_BOARD_VIEW = 2;

    /**
     * Submap view in the tree
     */
    public static final int SUBMAP_VIEW = 3;
    /**
     * Submap Board view in tree
     */
    public static final int SUBMAP_BOARD_VIEW = 4;
    /**
     * OLT Submap view in tree
     */
    public static final int OLT_SUBMAP_VIEW = 5;
    /**
     * User defined policy tree.
     */
    public static final int USER_DEFINED_POLICY_TREE = 6;
    
    /**
     * MXU Submap view in tree
     */
    public static final int MXU_SUBMAP_VIEW = 7;
}
