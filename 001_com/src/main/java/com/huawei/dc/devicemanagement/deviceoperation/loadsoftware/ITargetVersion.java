/*
 * Callback contract for reacting to a target version change, which may throw DCException.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.DCException;

public interface ITargetVersion
{

    /**
     * 处理目标版本变更的通知
     */
    public abstract void handleTargetVersionChangeNotification(
            boolean checkIsOpen)
            throws DCException;
}
