/*
 * Callback for progress updates; each overload takes a percentage, an operation code and text, and
 * differs only in carrying a per-device or a general progress notification.
 */
package com.huawei.dc.deviceoperation;

import com.huawei.dc.common.asndatacenter.AsnDCDeviceProgressNotify;
import com.huawei.dc.common.asndatacenter.AsnDCProgressNotify;

public interface IProgressCBDialog
{
    void updateDeviceProgress(int piInfoIdentifier, int iProgressPercentage, AsnDCDeviceProgressNotify asnDCDeviceProgressNotify,
            int iOpCode, String sProgressInfo);

    void updateDeviceProgress(int devId, int iProgressPercentage, AsnDCProgressNotify objAsnDCProgressNotify, int iOpCode,
            String sProgressInfo);
}
