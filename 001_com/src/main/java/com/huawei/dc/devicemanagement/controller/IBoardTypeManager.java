package com.huawei.dc.devicemanagement.controller;

import java.util.Hashtable;

/**
 * Board type lookups by device type and protocol kind. The description lookup also takes a device
 * ID.
 */
public interface IBoardTypeManager
{
    Hashtable getBoardTypes(String deviceType, String iProtocolKind);

    String getBoardTypeDescription(String newBoardType, String iProtocolKind, int ideviceId);
}
