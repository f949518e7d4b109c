/*
 * Keeps the client's view of the license state in a lazily created singleton that is also
 * registered for teardown. It receives server broadcasts and records the previous and current
 * status from each decoded broadcast. When they differ, it asks the task-table buttons to recheck.
 * All status reads and writes go through synObj. A current status of -1 means not yet known, and
 * the first isCurrStatusValid call then queries the server synchronously. LicenseInfoDlg also
 * writes the status directly after its own query.
 */
package com.huawei.dc.configuration.licence;

import com.huawei.dc.common.DCConfigFileParser;
import com.huawei.dc.common.asndatacenter.AsnDCLicenseInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCLicenseStatusRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.communicate.MSGPacketExt;

public class LicenseMonitor extends AbstractDCMSGReceiver implements IDCObjectDeallocator
{
    /**
     * Read once at construction from the configuration file, so a later change to the
     * configuration has no effect on this instance.
     */
    private boolean isControlTranLicesne = false;

    private int iLastStatus = 0;
    /**
     * 1 means valid, 0 means invalid and -1 means unknown, which triggers a query on the next
     * validity check.
     */
    private int iCurrStatus = -1;
    /**
     * Guards iLastStatus and iCurrStatus across the receiver thread and callers.
     */
    private Object synObj = new Object();
    private static final int WAIT_TIME = 100;
    
    private static LicenseMonitor oLicenseMonitor;
    
    private LicenseMonitor()
    {
        // Passes 44080 to the receiver base class.
        super(44080);
        isControlTranLicesne = DCConfigFileParser.isTranNeedLicense();
    }
    
    public boolean isControlTran()
    {
       return isControlTranLicesne; 
    }
    
    /**
     * Synchronized so that only one instance is built and registered. DCObjectDestructor later
     * calls setToNULL, which closes the receiver.
     */
    public static synchronized LicenseMonitor getInstance()
    {
        if(null == oLicenseMonitor)
        {
            oLicenseMonitor = new LicenseMonitor();
            DCObjectDestructor.getInstance().addObjectForDestructor(oLicenseMonitor);
        }
        return oLicenseMonitor;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see
     * com.huawei.dc.common.controller.AbstractDCMSGReceiver#processMessage(com.beldatra.iview.communicate.MSGPacketExt)
     */
    protected void processMessage(final MSGPacketExt msg)
    {
    	DCDebugTracer.trace("DC::LicenseMonitor-processMessage|CMDCODE=" + msg.mheader.cmdCode);
        // Only license status broadcasts are handled; other command codes are just traced.
        if (msg.mheader.cmdCode == CMFDCCmdCode.DC_BORADCAST_LICENSE_STATUS)
        {
            try
            {
                // Waits 100 ms before decoding. An interrupt is traced and processing continues.
                Thread.sleep(WAIT_TIME);
            }
            catch (InterruptedException ex)
            {
                DCDebugTracer.trace(ex);
            }
            AsnDCLicenseStatusRsp oLicenseInfoRsp = new AsnDCLicenseStatusRsp();
            int errorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(
                    oLicenseInfoRsp, msg.getData());

            if (errorcode == 0)
            {
                // Both fields are updated together under the lock, so readers never see a status
                // from one broadcast paired with the other's.
                synchronized (synObj)
                {
                    iLastStatus = oLicenseInfoRsp.enLastStatus.value;
                    iCurrStatus = oLicenseInfoRsp.enCurrentStatus.value;

                    // The button recheck runs while the lock is held, so it can read the new
                    // status consistently.
                    if (iLastStatus != iCurrStatus &&  DCFrameWorkUtil.getTaskTableButtonPanel() != null)
                    {
                        DCFrameWorkUtil.getTaskTableButtonPanel()
                                .checkButtonsStatus();
                    }
                }
            }
            else
            {
                DCDebugTracer
                        .trace("DC::LicenseMonitor-processMessage AsnDCLicenseInfoRsp decode failed.");
            }
        }
    }

    /**
     * @return Returns the iLastStatus.
     */
    public int getiLastStatus()
    {
        synchronized (synObj)
        {
            return iLastStatus;
        }
    }

    /**
     * Returns true only for status 1.
     */
    public boolean isCurrStatusValid()
    {
        synchronized (synObj)
        {
            // The server query runs while synObj is held, so other status calls block until it
            // returns.
            if (-1 == iCurrStatus)
            {
                // 同步查询license info
                SystemManager sysMgr = new SystemManager();
                AsnDCLicenseInfoRsp oAsnDCLIcense = sysMgr.getLicenseInformation();
                int iErrorCode = oAsnDCLIcense.oErrorNo.iErrorNo.intValue();

                if (iErrorCode == 0)
                {
                    iCurrStatus = 1;
                }
                else
                {
                    iCurrStatus = 0;
                }
            }

            return iCurrStatus == 1;
        }
    }

    /**
     * @param iCurrStatus The iCurrStatus to set.
     */
    public void setiCurrStatus(final int iCurrStatus)
    {
        // Setting -1 forces the next isCurrStatusValid call to query the server again.
        synchronized (synObj)
        {
            this.iCurrStatus = iCurrStatus;
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.beldatra.iview.communicate.CommEventListener#timeout(int, java.lang.Character)
     */
    @Override
    public void timeout(final int cCmdCode, final Character character)
    {
        StringBuffer szBuf = new StringBuffer(5);
        szBuf.append(ResourceManager.getInstance().getResString(
                "TIMEOUT"));
        szBuf.append(": ");
        szBuf.append(ResourceManager.getInstance().getResString(
                "CMD_CODE_" + cCmdCode));
        szBuf.append("/n");
        return;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator#setToNULL()
     */
    public void setToNULL()
    {
        // Called at teardown through the registration in getInstance. It closes the receiver, but
        // the static instance stays set.
        this.closeReceiver();
    }
}
