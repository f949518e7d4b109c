package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.resource.TKErrorCodeRes;
import com.huawei.dc.toolkit.control.TKCommNotifier;
import com.huawei.te.toolkit.AsnToolkitOperateLogRpt;

/**
 * this class implements the interface {@link TKNoticeReceiver} and {@link TKCommNotifier}.
 * this class used to process the toolkit log information.
 * 
 */
public class TKLogUtility implements TKNoticeReceiver, TKCommNotifier
{

    private static TKLogUtility instance = new TKLogUtility();

    private static char TOOLKIT_CMD_RPT_LOG_TO_T2K = 0x1307;

    private static int SUCC_CODE = 0;

    private static int FAILED_CODE = 0;

    /**
     * install the TKLogUtility(used for communicate log between client and
     * Toolkit Server).
     */
    public static void init()
    {
        TKCommUtility.addCommunicationNotifier(instance);
    }

    /**
     * uninstall the TKLogUtility.
     * 
     */
    public static void unInstall()
    {
        if (TKCommUtility.comm != null)
        {
            TKCommUtility.comm.unregisterListener(TOOLKIT_CMD_RPT_LOG_TO_T2K, instance);
        }
        TKCommUtility.removeCommunicationNotifier(instance);
    }

    /**
     * control the default construction;
     */
    private TKLogUtility()
    {
        // do none;
    }

    /**
     * handle notice information(used for communicating between client and Toolkit Server).
     *             
     * @param cmdCode
     *            the command code for notice infomation.
     * @param data
     *            the data of this notice.
     * @return 1: Process the information successfully. 0: Fail to process the information.
     */
    public byte handleNotice(char cmdCode, TKCmdMSG data)
    {
        if (cmdCode == TOOLKIT_CMD_RPT_LOG_TO_T2K)
        {
            AsnToolkitOperateLogRpt rpt = new AsnToolkitOperateLogRpt();
            boolean result = TKCommUtility.getASNData(data, rpt);
            if (!result)
            {
                TKDebug.inmAssert(false, "Decode Fail!");
                return 0;
            }
            String object = new String(rpt.neName);
            String detail = new String(rpt.result);
            String sTimeInfo = new String(rpt.time);
            int errCode = 0;
            if (rpt.errCode.intValue() > SUCC_CODE)
            {
                String reason = "(" + TKRes.instance().getString("ErrCode") + ":";
                reason += TKErrorCodeRes.instance().parseCode(rpt.errCode.intValue()) + ")";
                detail += reason;
                errCode = 74040;
            }

            TKLogManager.writeT2kLog(object, detail, sTimeInfo, errCode);
        }

        return 1;
    }

    /**
     * notify communication.
     * 
     * @param isConnected
     *            the tag of the connection.
     */
    public void notifyCommunication(boolean isConnected)
    {
        if (isConnected)
        {
            TKCommUtility.comm.unregisterListener(TOOLKIT_CMD_RPT_LOG_TO_T2K, instance);
            TKCommUtility.comm.registerListener(TOOLKIT_CMD_RPT_LOG_TO_T2K, instance);
        }
    }

}
