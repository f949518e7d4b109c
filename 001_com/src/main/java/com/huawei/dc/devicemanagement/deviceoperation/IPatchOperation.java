/*
 * A task device operation that adds a single no-argument start method.
 */
package com.huawei.dc.devicemanagement.deviceoperation;

public abstract interface IPatchOperation
  extends ITaskDeviceOperation
{
  public abstract void start();
}
