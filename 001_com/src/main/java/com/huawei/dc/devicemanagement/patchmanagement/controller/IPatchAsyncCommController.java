/*
 * Declares the asynchronous request for one device's patch detail information.
 */
package com.huawei.dc.devicemanagement.patchmanagement.controller;

public interface IPatchAsyncCommController {
  void getIPNePatchDetailInfo(int id);
}
