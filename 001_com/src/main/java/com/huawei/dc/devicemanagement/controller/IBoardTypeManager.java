/*
 * Contract for looking up board types, and one board type's description, by device type and
 * version.
 */
package com.huawei.dc.devicemanagement.controller;

import java.util.Hashtable;

public interface IBoardTypeManager
{
    Hashtable getBoardTypes(String deviceType, String deviceTypeVersion);

    String getBoardTypeDescription(String deviceType, String deviceTypeVersion, int boardType);
}
