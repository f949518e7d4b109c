/*
 * Declares the manual operations a workstation can start (backup, recovery, version and patch
 * queries, software upgrade or downgrade, patch update), plus callbacks that record per-device
 * operation status, cancellation and version-query progress from board notifications.
 */
package com.huawei.dc.standalone;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.deviceinfo.DeviceInfo;

/**
 * 定义了管理工作站手动操作的接口
 */
public interface IManualOperation {
    void backup();

    void recover();

    void getVersion();

    void getPatch();

    void softwareUpgradeDowngrade();

    void patchUpdate();

    // 设置某个网元的操作状态
    void setOperationStartedStatusForDevice(DeviceInfo deviceInfo, int operationResultFlag);

    // 取消某个操作的过程
    void setCancelOperationProgress(AsnDCDeviceBoardNotification deviceBoardNotification);

    // 设置查询网元版本的过程状态
    void setVersionProgress(AsnDCDeviceBoardNotification deviceBoardNotification);

    // 保存设备列表信息
    void saveDevInfoLst();
}
