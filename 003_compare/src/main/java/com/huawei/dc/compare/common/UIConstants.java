package com.huawei.dc.compare.common;

import java.awt.Color;

/**
 * The constant definition for UI
 * 
 */
public class UIConstants
{
    /**
     * color for lines added in compare result panel
     */
    public static final Color ADD_COLOR = new Color(64, 128, 128);

    /**
     * color for lines deleted in compare result panel
     */
    public static final Color DELETE_COLOR = new Color(45, 45, 255);

    /**
     * color for lines modified in compare result panel
     */
    public static final Color MODIFY_COLOR = new Color(255, 111, 183);
}
