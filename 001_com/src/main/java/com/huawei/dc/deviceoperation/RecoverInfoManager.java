/*
 * Fetches recovery file lists from devices and feeds them to a recover dialog or a table panel.
 * openRecoverDialog records the selected devices by ID, sends one synchronous file-list request
 * and returns its error code; each device's result then arrives as a separate message handled by
 * processMessage. Before those arrive, a caller must register either a notify object or a table
 * component, plus a lock object, because processMessage routes each result by which one is set.
 * One shared instance exists until setToNULL clears it.
 */
package com.huawei.dc.deviceoperation;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCRecoveryFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.recover.IUpdateRecoverFile;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverGroupTablePanel;
import com.huawei.dc.devicemanagement.deviceoperation.recoverdb.RecoverTablePanel;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.TIntObjectHashMap;

import java.math.BigInteger;

import javax.swing.JComponent;

/**
 * This class is responsible to interact with the device for getting the
 * sequential recover information
 * 
 * 
 */
public class RecoverInfoManager extends AbstractDCMSGReceiver implements IDCObjectDeallocator
{

    /**
     * Shared instance, handed to the object destructor when first built; setToNULL resets it to
     * null so the next getInstance creates a new one.
     */
    private static RecoverInfoManager m_oRecoverManager = null;
    /**
     * Set by setNotifyObj; when it is non-null it takes priority over m_oComponent in
     * processMessage.
     */
    private IUpdateRecoverFile m_oNotifyObj = null;
    /**
     * Target panel used only while m_oNotifyObj is null; only the two recover panel types are
     * acted on.
     */
    private JComponent m_oComponent = null;
    private BaseCommManager m_oCommManager = DCFrameWorkUtil.getCommManager();
    /**
     * Maps device ID to DeviceInfo and is rebuilt by each openRecoverDialog; processMessage uses
     * it to turn the ID in each result into a device name.
     */
    private TIntObjectHashMap<DeviceInfo> m_oDevIdDevInfoHashMap;
    /**
     * This acts as a object for locking
     */
    private Object m_oSyncObj;

    /**
     * Method to get the singleton instance of this class
     * 
     * @return
     */
    public synchronized static RecoverInfoManager getInstance()
    {
        if (null == m_oRecoverManager)
        {
            m_oRecoverManager = new RecoverInfoManager();
            DCObjectDestructor.getInstance().addObjectForDestructor(m_oRecoverManager);
        }
        
        return m_oRecoverManager;
    }
    
    /**
     * Method to set all objects to null 
     */
    @Override
    public void setToNULL()
    {
        // The component, the device map and the lock object are left as they are; only these
        // references and the shared instance are cleared.
        this.closeReceiver();
        m_oCommManager = null;
        m_oNotifyObj = null;
        m_oRecoverManager = null;
    }

    /**
     * Constructor is made private to not create the object of this class
     * outside.
     */
    private RecoverInfoManager()
    {
        super(43821);
    }

    /**
     * This method is responsible to open the recover dialog on success of sync
     * request
     * 
     * @param iReqId
     * @param arrDeviceInfo
     * @return
     */
    public int openRecoverDialog(int iReqId, DeviceInfo[] arrDeviceInfo)
    {
        // Must run before the request is sent, because results for these devices come back through
        // processMessage, which looks up their names in this map.
        updateHashMap(arrDeviceInfo);
        final AsnDCSyncReq oReq = new AsnDCSyncReq();
        final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
        oReq.oReqID = BigInteger.valueOf(iReqId);
        int iReturnCode = 0;
        int iLength = arrDeviceInfo.length;
        // One device ID per entry, in array order; an empty array still sends a request, with no
        // devices in it.
        for (int i = 0; i < iLength; i++)
        {
            oReq.oDevIDLst.add(BigInteger.valueOf(arrDeviceInfo[i].getDevId()));
        }
        final BaseCommManager commManager = DCFrameWorkUtil.getCommManager();
        SyncCommand syncCommand = new SyncCommand()
        {

            @Override
            public Object call() throws Exception
            {
                int errorcode = 0;
                errorcode = commManager.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_FILE_LIST_FOR_RECOVERY), oReq, oRsp);
                return errorcode;
            }

        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        // A null result leaves the code at 0, so the response's own error number is then returned.
        if (syncCommand.getResult() != null)
        {
            iReturnCode = ((Integer) syncCommand.getResult()).intValue();
        }
        // Transport errors take precedence over the response error: a send returning 3 gives 3, a
        // send returning 0 with response error 5 gives 5, and 0 with 0 gives 0, meaning success.
        if (0 == iReturnCode)
        {
            iReturnCode = oRsp.oErrorInfo.iErrorNo.intValue();
        }
        return iReturnCode;
    }

    /**
     * hashmap is updated with the DeviceInfo object for the devices involved in
     * recover
     * 
     * @param arrDeviceInfo
     */
    private void updateHashMap(DeviceInfo[] arrDeviceInfo)
    {
        // The map is replaced rather than merged, so devices from an earlier call are forgotten; a
        // repeated device ID keeps the later entry.
        int iNosDevices = arrDeviceInfo.length;
        this.m_oDevIdDevInfoHashMap = new TIntObjectHashMap<DeviceInfo>(8);
        for (int i = 0; i < iNosDevices; i++)
        {
            DeviceInfo oDevInfo = arrDeviceInfo[i];
            this.m_oDevIdDevInfoHashMap.put(oDevInfo.getDevId(), oDevInfo);
        }
    }

    /**
     * This method is responsible to set the Object of recover dialog for
     * updating the file path & progress bar.
     * 
     * @param oObjectOfDialog
     * @param oSyncObj
     */
    public void setNotifyObj(IUpdateRecoverFile oObjectOfDialog, Object oSyncObj)
    {
        // Leaves m_oComponent untouched, but processMessage checks the notify object first, so the
        // notify object wins.
        m_oNotifyObj = oObjectOfDialog;
        m_oSyncObj = oSyncObj;
    }

    /**
     * This method is responsible to register the jcomponent object, which will
     * be used to generate response from server
     * 
     * @param oObjectOfDialog
     * @param oSyncObj
     */
    public void setComponentForResponse(JComponent oObjectOfDialog, Object oSyncObj)
    {
        // Clearing the notify object switches processMessage to the component branch.
        m_oNotifyObj = null;
        m_oSyncObj = oSyncObj;
        m_oComponent = oObjectOfDialog;
    }

    public void processMessage(MSGPacketExt packetExt)
    {
        try
        {
            // Each message waits 50 ms before it is handled; an interrupt is only traced, and
            // handling goes on.
            Thread.sleep(50);
        }
        catch (InterruptedException e)
        {
            DCDebugTracer.trace("sleep got error.");
        }
        try
        {

            DCDebugTracer.trace("receive asyn msg cmdCode=" + packetExt.mheader.cmdCode);

            // Only file-list results are handled; messages with any other command code are traced
            // and ignored.
            if (packetExt.mheader.cmdCode == CMFDCCmdCode.DC_GET_FILE_LIST_FOR_RECOVERY)
            {
                AsnDCRecoveryFileLstRsp asnDCRecoveryFileLstRsp = new AsnDCRecoveryFileLstRsp();
                int errorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnDCRecoveryFileLstRsp, packetExt.getData());
                // A decode failure drops the message without telling the dialog.
                if (0 == errorcode)
                {
                    if (null == this.m_oNotifyObj)
                    {
                        // Panel mode: files are added only when the device reports error 0, but
                        // progress is always updated with the device name and the error's
                        // description, so failures still show in the progress display.
                        if (this.m_oComponent instanceof RecoverGroupTablePanel)
                        {
                            DeviceInfo oDevInfo = m_oDevIdDevInfoHashMap.get(asnDCRecoveryFileLstRsp.iDevId.intValue());
                            if (asnDCRecoveryFileLstRsp.oErrorInfo.iErrorNo.intValue() == 0)
                            {
                                ((RecoverGroupTablePanel) this.m_oComponent).addFilesToFilePathMap(
                                        asnDCRecoveryFileLstRsp.strTimeOrFileNameLst, asnDCRecoveryFileLstRsp.iDevId.intValue());
                            }
                            // Progress updates run under the lock object that
                            // setComponentForResponse or setNotifyObj supplied.
                            synchronized (m_oSyncObj)
                            {
                                ((RecoverGroupTablePanel) this.m_oComponent).updateProgressValue(
                                        asnDCRecoveryFileLstRsp.oProgressInfo.iPercentageProgress.intValue(), oDevInfo.getDevName(),
                                        ErrorCodeReader.getInstance().getErrorDesc(asnDCRecoveryFileLstRsp.oErrorInfo.iErrorNo));
                            }
                        }
                        else if (this.m_oComponent instanceof RecoverTablePanel)
                        {
                            // Same handling as the group panel, for the single table panel.
                            DeviceInfo oDevInfo = m_oDevIdDevInfoHashMap.get(asnDCRecoveryFileLstRsp.iDevId.intValue());
                            if (asnDCRecoveryFileLstRsp.oErrorInfo.iErrorNo.intValue() == 0)
                            {
                                ((RecoverTablePanel) this.m_oComponent).addFilesToFilePathMap(
                                        asnDCRecoveryFileLstRsp.strTimeOrFileNameLst, asnDCRecoveryFileLstRsp.iDevId.intValue());
                            }
                            synchronized (m_oSyncObj)
                            {
                                ((RecoverTablePanel) this.m_oComponent).updateProgressValue(
                                        asnDCRecoveryFileLstRsp.oProgressInfo.iPercentageProgress.intValue(), oDevInfo.getDevName(),
                                        ErrorCodeReader.getInstance().getErrorDesc(asnDCRecoveryFileLstRsp.oErrorInfo.iErrorNo));
                            }
                        }
                    }
                    else if (m_oNotifyObj instanceof IUpdateRecoverFile)
                    {
                        // Dialog mode: files are passed on whatever the device's error number, and
                        // progress carries no error text.
                        m_oNotifyObj.addFileForDev(asnDCRecoveryFileLstRsp.iDevId.intValue(), asnDCRecoveryFileLstRsp.strTimeOrFileNameLst);
                        DeviceInfo oDevInfo = m_oDevIdDevInfoHashMap.get(asnDCRecoveryFileLstRsp.iDevId.intValue());
                        synchronized (m_oSyncObj)
                        {
                            m_oNotifyObj.updateProgressValue(asnDCRecoveryFileLstRsp.oProgressInfo.iPercentageProgress.intValue(), oDevInfo
                                    .getDevName());
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure while handling one message, such as a device ID missing from the map, is
            // traced and that message is dropped.
            DCDebugTracer.trace(e);
        }
    }

    public void recoverDlgListener() throws DCException
    {
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.common.controller.AbstractDCMSGReceiver#timeout(int, java.lang.Character)
     */
    @Override
    public void timeout(int timeout, Character c)
    {
        
    }

    /**
     * Timeouts, in this overload and the int one above, cause no action.
     */
    public void timeout(char timeout, Character c)
    {
        
    }
    
   
}
