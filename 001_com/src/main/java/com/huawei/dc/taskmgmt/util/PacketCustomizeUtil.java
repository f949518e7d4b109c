/*
 * Reads the packet-customization result from a task device operation's configured parameter and
 * maps that result to a checkbox selection.
 */
package com.huawei.dc.taskmgmt.util;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;

public class PacketCustomizeUtil {
	private PacketCustomizeUtil() {
	}

	/**
	 * Returns 0 when the configured parameter is not a LoadFileInfoListParam, including when it is
	 * null.
	 */
	public static int getPacketCmtResult(ITaskDeviceOperation oTaskDevOPeration) {
		int iPacketCmtResult = 0;
		Object paraObj = oTaskDevOPeration.getConfiguredPara();
		if (paraObj instanceof LoadFileInfoListParam) {
			LoadFileInfoListParam oLoadInfoParam = (LoadFileInfoListParam) paraObj;
			iPacketCmtResult = oLoadInfoParam.getpacketCustomizedResult();
		}
		return iPacketCmtResult;
	}

    /**
     * This method get selected state of the packet customized checkbox, in
     * fact, selected means customized.
     *
     * @param iPacketCmtResult
     *          value of iPacketCmtResult
     * @param strPos
     *          string of current position
     * */
    public static boolean getCheckBoxSelect(int iPacketCmtResult, String strPos) {
        boolean bIsSelected = false;
        // 1 gives false and 2 gives true. Any other value is traced with strPos and also gives
        // false.
        switch (iPacketCmtResult) {
            case 1:
                bIsSelected = false;
                break;
            case 2:
                bIsSelected = true;
                break;
            default:
                DCDebugTracer.trace("DC::" + strPos
                        + ":the default value of m_iPacketCmtResult is " + iPacketCmtResult);
                break;
        }

        return bIsSelected;
    }
}
