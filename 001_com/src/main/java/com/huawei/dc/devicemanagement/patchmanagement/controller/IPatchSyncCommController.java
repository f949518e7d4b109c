/*
 * Declares synchronous patch calls: fetching patches for a device id, and applying an operation
 * type to a patch list.
 */
package com.huawei.dc.devicemanagement.patchmanagement.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.deviceinfo.DeviceInfo;

import java.util.List;

public interface IPatchSyncCommController {
  void getPatches(int iDevId, DeviceInfo[] oDeviceInfos) throws DCException;

  int doPatchOperation(int iOpType, List oPatches);
}
