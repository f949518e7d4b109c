package com.huawei.dc.common.framework.utility;

import com.beldatra.iview.framework.modulemanagement.InternalLocalMsg;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Title: CommonUtil
 * </p>
 * <p>
 * Description: Class providing common utilities
 * </p>
 */
public class CommonUtil
{
	/**
     * Updates the device operation result held in the internal message. If the message data is a List, each entry is an Object array holding
     * the result and the device ID; if it is a Map, it is keyed by device ID. The given result is stored for the given device ID.
     * 
     * @param oInternalmsg
     *            - Internal local message
     * @param deviceId
     *            - device id of DC device
     * 
     * @param result
     *            - operation result
     */

    public static void updateDeviceBackupResult(InternalLocalMsg oInternalmsg, String deviceId, int result) {

        // A null message or null data changes nothing. Data that is neither a List nor a Map is
        // ignored.
        if (null != oInternalmsg && null != oInternalmsg.data) {

            if (oInternalmsg.data instanceof List) {
                List oDevInfoLst = (List)oInternalmsg.data;
                int iSizeOfLst = oDevInfoLst.size();
                int number = 0;
                for (int i = 0; i < iSizeOfLst; i++) {
                    // Each entry must be an Object[] with an Integer device ID at index 1. Any
                    // other shape throws ClassCastException.
                    Object[] oDevInfo = (Object[])oDevInfoLst.get(i);
                    number = ((Integer)oDevInfo[1]);
                    // deviceId must parse as an int or NumberFormatException is thrown. Only the
                    // first matching entry is updated.
                    if (number == (Integer.valueOf(deviceId).intValue())) {

                        oDevInfo[0] = result;
                        break;
                    }
                }
            }
            if (oInternalmsg.data instanceof Map) {

                Map devOptResult = (Map)oInternalmsg.data;
                
                boolean bpresent = false;
                bpresent = devOptResult.containsKey(Integer.valueOf(deviceId));
                // Only device IDs already present as Integer keys are updated. Unknown IDs are not
                // added.
                if(bpresent)
                {
                	devOptResult.remove(Integer.valueOf(deviceId));
                	devOptResult.put(Integer.valueOf(deviceId), result);
                }
                
            }

        }

    }

}
