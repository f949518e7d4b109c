/*
 * Fixed integer codes for network-element types; 3 equals 1 | 2.
 */
package com.huawei.dc.toolkit.control;

public class DCTKConstants {
    public static final int QX_NE_TYPE = 1;

    public static final int TL1_NE_TYPE = 2;

    public static final int BOTH_NE_TYPE = 3;
}
