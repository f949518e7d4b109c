/*
 * Receives asynchronous messages for five command codes, decodes each payload as an ASN.1
 * structure and applies it to the online board upgrade window. Upgrade info lists open that window
 * or append rows to it. Board notifications update the status cell of matching rows and of linked
 * boards. Operation responses update an access row only while their request and device are still
 * pending in the window's request map. One shared instance is built by getInstance;
 * addMessageListener and removeMessageListener register and unregister it with the comm manager
 * for each code, and handler failures are only traced.
 */
package com.huawei.dc.onlineboard;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoLst;
import com.huawei.dc.common.asndatacenter.AsnBoardUpgradeInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCT2000DeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnDevInfoList;
import com.huawei.dc.common.asndatacenter.AsnOnlineBoardNtf;
import com.huawei.dc.common.asndatacenter.AsnOnlineBoardNtfLst;
import com.huawei.dc.common.asndatacenter.AsnStatusEnum;
import com.huawei.dc.common.asndatacenter.AsnTaskResultEnum;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.framework.ObjectStore;
import com.huawei.dc.onlineboard.controller.OnlineBoardManager;
import com.huawei.dc.onlineboard.model.OnlineBoardUtility;
import com.huawei.dc.onlineboard.model.PkgDevInfo;
import com.huawei.dc.onlineboard.view.OnlineBoardUpgradeFrame;
import com.beldatra.iview.communicate.MSGPacketExt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DeviceBoardConfigEventReceiver extends AbstractDCMSGReceiver implements IDCObjectDeallocator
{
    /**
     * The same array goes to the base constructor and is walked by addMessageListener and
     * removeMessageListener, so a code added here is registered with the rest; processAsynMessage
     * still needs its own branch for it.
     */
    private static final int[] COMMAND_CODES =
    {
        0x0000ABB6,
        0x0000ABC2,
        0x0000D31E,
        0x0000ABDE,
        0x0000ABB0
    };

    private static DeviceBoardConfigEventReceiver m_oDeviceBoardConfigEventReceiver = null;

    private BaseCommManager m_oCommManager;

    /**
     * Codes handed to OnlineBoardUpgradeFrame.getOperationStatus by getBoardStatus to pick the
     * displayed status text.
     */
    public static final int SUCCESS = 0;

    public static final int FAILURE = 1;

    public static final int NOTRUN = 2;

    public static final int RUNNING = 3;

    /**
     * Private so instances come only from getInstance; the comm manager cached here is used for
     * listener registration.
     */
    private DeviceBoardConfigEventReceiver()
    {
        super(COMMAND_CODES);
        initializeCommManager();
    }

    /**
     * Synchronized so concurrent first calls build one instance; the first call also stores it in
     * ObjectStore under the class name.
     */
    public static synchronized DeviceBoardConfigEventReceiver getInstance()
    {
        if (null == m_oDeviceBoardConfigEventReceiver)
        {
            m_oDeviceBoardConfigEventReceiver = new DeviceBoardConfigEventReceiver();
            ObjectStore.getInstance().putObjectInstance("DeviceBoardConfigEventReceiver",
                    m_oDeviceBoardConfigEventReceiver);
        }
        return m_oDeviceBoardConfigEventReceiver;
    }

    /**
     * Entry point for delivered packets; any exception from decoding or handling is traced here
     * instead of reaching the caller.
     */
    protected void processMessage(MSGPacketExt oPacketExt)
    {
        try
        {
            DCDebugTracer.trace("receive asyn msg cmdCode=" + oPacketExt.mheader.cmdCode);
            processAsynMessage(oPacketExt);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    private void processAsynMessage(MSGPacketExt oPacketExt)
    {

        // A null packet, or an empty payload in any branch, is ignored without a trace.
        if (null == oPacketExt)
            return;

        DCDebugTracer.trace("[BOARDCFG] receive asyn msg cmdCode= " + oPacketExt.mheader.cmdCode);

        // Each branch decodes the payload into its own ASN.1 type and acts only when
        // decodeAsn1Data returns 0; any other result drops the message silently. 0xABB6 and 0xABDE
        // share the upgrade-info handling.
        if (0xABB6 == oPacketExt.mheader.cmdCode
                || 0xABDE == oPacketExt.mheader.cmdCode)
        {
            byte[] arrReceivedData = oPacketExt.getData();

            if ((null == arrReceivedData) || (0 == arrReceivedData.length))
                return;
            AsnBoardUpgradeInfoLst oAsnBoardUpgradeInfoLst = new AsnBoardUpgradeInfoLst();

            int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnBoardUpgradeInfoLst, arrReceivedData);

            if (0 == iErrorCode)
            {
                try
                {
                    addDeviceBoard(oAsnBoardUpgradeInfoLst);
                }
                catch (Exception oException)
                {
                    DCDebugTracer
                            .trace("DC::DeviceBoardConfigEventReceiver::processAsynMessage()::throw exception::"
                                    + oException.getMessage());

                }
            }
        }
        else if (0xABC2 == oPacketExt.mheader.cmdCode)
        {
            byte[] arrReceivedData = oPacketExt.getData();

            if ((null == arrReceivedData) || (0 == arrReceivedData.length))
                return;

            // Board notifications go to changeBoardState, which handles one entry per board.
            AsnOnlineBoardNtfLst oAsnOnlineBoardNtf = new AsnOnlineBoardNtfLst();

            int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnOnlineBoardNtf, arrReceivedData);

            if (0 == iErrorCode)
            {
                try
                {
                    changeBoardState(oAsnOnlineBoardNtf);
                }
                catch (Exception oException)
                {
                    DCDebugTracer
                            .trace("DC::DeviceBoardConfigEventReceiver::processAsynMessage()::throw exception::"
                                    + oException.getMessage());

                }
            }
        }
        else if (0xD31E == oPacketExt.mheader.cmdCode)
        {
            byte[] arrReceivedData = oPacketExt.getData();

            if ((null == arrReceivedData) || (0 == arrReceivedData.length))
                return;

            // Operation responses update an access row through changeAccessBoardState.
            AsnDCOpertionRsp oAsnDCOpertionRsp = new AsnDCOpertionRsp();

            int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCOpertionRsp, arrReceivedData);

            if (0 == iErrorCode)
            {
                try
                {
                    changeAccessBoardState(oAsnDCOpertionRsp);
                }
                catch (Exception oException)
                {
                    DCDebugTracer
                    .trace("DC::DeviceBoardConfigEventReceiver::processAsynMessage()::throw exception::"
                            + oException.getMessage());
                }
            }

        }
        else if (0xABB0 == oPacketExt.mheader.cmdCode)
        {
            byte[] arrReceivedData = oPacketExt.getData();

            if ((null == arrReceivedData) || (0 == arrReceivedData.length))
                return;

            AsnDCT2000DeviceRsp asnDCT2000DeviceRsp = new AsnDCT2000DeviceRsp();

            int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(asnDCT2000DeviceRsp, arrReceivedData);

            if (0 == iErrorCode)
            {
                AsnDevInfoList asnDevInfoList;

                try
                {
                    // A non-zero error number becomes a DCException carrying its description,
                    // which the catch below only traces.
                    iErrorCode = asnDCT2000DeviceRsp.oErrorInfo.iErrorNo.intValue();

                    if (iErrorCode != 0)
                    {
                        DCDebugTracer.trace("asnDCT2000DeviceRsp.oErrorInfo.iErrorNo:" + iErrorCode);
                        throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(
                                BigInteger.valueOf(iErrorCode)));
                    }

                    // On success this branch writes the device list size to the trace.
                    asnDevInfoList = asnDCT2000DeviceRsp.oDeviceInfoLst;
                    DCDebugTracer.trace("get t2k asyn msg,dev list:" + asnDevInfoList.size());

                    DCDebugTracer
                            .trace("DC::DeviceBoardConfigEventReceiver::processAsynMessage()::asnDevInfoList.size::"
                                    + asnDevInfoList.size());

                }
                catch (DCException oException)
                {
                    DCDebugTracer
                            .trace("DC::DeviceBoardConfigEventReceiver::processAsynMessage()::throw exception::"
                                    + oException.getMessage());
                }
            }

        }
    }

    /**
     * Validation is all-or-nothing: the first entry with a non-zero error number is traced and the
     * whole list is dropped. For example, in a list of three whose second entry carries an error,
     * no rows are added, even for the valid entries.
     */
    private void addDeviceBoard(AsnBoardUpgradeInfoLst oAsnBoardUpgradeInfoLst)
    {

        if (null == oAsnBoardUpgradeInfoLst)
            return;

        AsnBoardUpgradeInfoRsp oAsnBoardUpgradeInfoRsp = null;
        int iBoardUpgradeInfoLstSize = oAsnBoardUpgradeInfoLst.size();
        for (int index = 0; index < iBoardUpgradeInfoLstSize; index++)
        {
            oAsnBoardUpgradeInfoRsp = (AsnBoardUpgradeInfoRsp) oAsnBoardUpgradeInfoLst.get(index);
            if (0 != oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oErrorNo.iErrorNo.intValue())
            {
                DCDebugTracer
                        .trace("DeviceBoardConfigEventReceiver.addDeviceBoard "
                                + oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oErrorNo.iErrorNo.intValue()
                                + " "
                                + ErrorCodeReader.getInstance().getErrorDesc(
                                        oAsnBoardUpgradeInfoRsp.oOnlineBoardInfo.oErrorNo.iErrorNo));
                return;
            }
        }

        // Converts the ASN.1 entries into row data; an empty result shows an error dialog on the
        // main frame and stops.
        ArrayList oBoardUpgradeInfoLst = OnlineBoardUtility.getInstance().fillOnlineBoardUpgradeInfo(
                oAsnBoardUpgradeInfoLst);

        if (0 == oBoardUpgradeInfoLst.size())
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                    .getResString("NO_ONLINE_BOARD_ADDED"), ResourceManager.getInstance().getResString("INFO"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        OnlineBoardUpgradeFrame m_oOnlineBoardUpgradeFrame = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame();

        // A visible frame gets the new rows appended; a hidden or absent frame is replaced by a
        // new one built from the rows.
        if (null != m_oOnlineBoardUpgradeFrame && m_oOnlineBoardUpgradeFrame.isVisible())
        {
            DCDebugTracer.trace("DC::DeviceBoardConfigEventReceiver::show OnlineBoardUpgradeFrame");
            m_oOnlineBoardUpgradeFrame = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame();
            m_oOnlineBoardUpgradeFrame.addRowToTable(oBoardUpgradeInfoLst);
        }
        else
        {
            DCDebugTracer.trace("DC::DeviceBoardConfigEventReceiver::new OnlineBoardUpgradeFrame");
            m_oOnlineBoardUpgradeFrame = new OnlineBoardUpgradeFrame(oBoardUpgradeInfoLst);

            // Showing the frame is queued to the Swing event thread, and the runnable reads the
            // frame through getOnlineBoardUpgradeFrame, not through the local variable.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame().setVisible(true);
                }
            });
        }
    }

    private void initializeCommManager()
    {
        m_oCommManager = DCFrameWorkUtil.getCommManager();
    }

    /**
     * Closes the receiver and drops the cached comm manager and the shared instance, so the next
     * getInstance builds and registers a new receiver. Listener removal is separate and goes
     * through removeMessageListener.
     */
    public void setToNULL()
    {
        closeReceiver();
        m_oCommManager = null;
        m_oDeviceBoardConfigEventReceiver = null;
    }

    /**
     * For each entry, maps the task status and result to status text and writes it to the row
     * found by device, slot and package type.
     */
    private void changeBoardState(AsnOnlineBoardNtfLst oAsnOnlineBoardNtfLst)
    {

        if (null == oAsnOnlineBoardNtfLst)
            return;

        int listSize = oAsnOnlineBoardNtfLst.size();
        int iDevID = -1, iSlotID = -1, iPkgType = -1;
        int iTaskResult = -1, iTaskStatus = -1;
        String status = null;
        AsnOnlineBoardNtf oAsnOnlineBoardNtf = null;
        PkgDevInfo oPkgDevInfo = null;
        for (int i = 0; i < listSize; i++)
        {
            oAsnOnlineBoardNtf = (AsnOnlineBoardNtf) oAsnOnlineBoardNtfLst.get(i);
            iDevID = oAsnOnlineBoardNtf.iDeviceID.intValue();
            iSlotID = oAsnOnlineBoardNtf.iSlotID.intValue();
            iPkgType = oAsnOnlineBoardNtf.ePKGFileType.value;
            iTaskResult = oAsnOnlineBoardNtf.oTaskResult.value;
            iTaskStatus = oAsnOnlineBoardNtf.oTaskStatus.value;
            status = getBoardStatus(iTaskResult, iTaskStatus);
            oPkgDevInfo = new PkgDevInfo(iDevID, iSlotID, iPkgType);
            changeBoardState(oPkgDevInfo, status);

            // package type 1 also carries the boards linked to this one
            if (iPkgType == 1)
            {
                changeOthersBoardState(oPkgDevInfo, status, iTaskResult);
            }

        }
    }

    /**
     * Writes the result description of the first oResultOpt entry into column 5 of the access
     * table row for that entry's device. It goes ahead only if the request is still pending, the
     * frame exists and a row for the device is found; oResultOpt must hold at least one entry.
     */
    private void changeAccessBoardState(AsnDCOpertionRsp oAsnDCOpertionRsp)
    {
        String status = "";
        OnlineBoardUpgradeFrame oOnlineBoardUpgradeFrame = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame();
        // This consumes the pending device even if the row is missing below.
        boolean isFind = isFindAccessResource(oAsnDCOpertionRsp);
        if (!isFind)
        {
            return;
        }

        status = ErrorCodeReader.getInstance().getErrorDesc(((AsnDCMultiDeviceErr) oAsnDCOpertionRsp.oResultOpt.get(0)).oErrorInfo.iErrorNo);

        if (null == oOnlineBoardUpgradeFrame)
        {
            return;
        }

        int deviceId = ((AsnDCMultiDeviceErr) oAsnDCOpertionRsp.oResultOpt.get(0)).iDeviceId.intValue();

        int rowIndex = oOnlineBoardUpgradeFrame.isAccessResourceExist(deviceId);
        if (rowIndex < 0)
        {
            return;
        }

        try
        {
            // A failure in setValueAt is traced rather than thrown out of the handler.
            oOnlineBoardUpgradeFrame.getAccessInfoTable().getModel().setValueAt(status, rowIndex, 5);
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e.getMessage());
        }

    }

    /**
     * Checks whether the response answers a request the frame still waits on: a key in
     * getRequestidDevice whose int value equals oReqID and whose device list holds the first
     * result's device ID. A match removes that device ID, and removes the key once its list is
     * empty, so a repeated response for the same device returns false. Example: if request 7 waits
     * on devices 3 and 4, a response for 3 leaves only 4, and a later one for 4 removes key 7.
     */
    private boolean isFindAccessResource(AsnDCOpertionRsp oAsnDCOpertionRsp)
    {
        OnlineBoardUpgradeFrame oOnlineBoardUpgradeFrame = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame();
        
        if (null == oOnlineBoardUpgradeFrame || oOnlineBoardUpgradeFrame.getRequestidDevice().isEmpty())
        {
            return false;
        }
        BigInteger tempBigInt = null;
        Iterator<BigInteger> it = oOnlineBoardUpgradeFrame.getRequestidDevice().keySet().iterator();
        while (it.hasNext())
        {
            tempBigInt = it.next();
            if (tempBigInt.intValue() == oAsnDCOpertionRsp.oReqID.intValue())
            {
                Iterator<BigInteger> itInner = oOnlineBoardUpgradeFrame.getRequestidDevice().get(tempBigInt).oDevIDLst.iterator();

                 BigInteger tempBigIntInner = null;

                 while (itInner.hasNext())
                 {
                     tempBigIntInner = itInner.next();
                     if ( tempBigIntInner.intValue() == ((AsnDCMultiDeviceErr) oAsnDCOpertionRsp.oResultOpt.get(0)).iDeviceId
                     .intValue())
                     {
                         (oOnlineBoardUpgradeFrame.getRequestidDevice().get(tempBigInt).oDevIDLst).remove(tempBigIntInner);
                         if (oOnlineBoardUpgradeFrame.getRequestidDevice().get(tempBigInt).oDevIDLst.isEmpty())
                         {
                             oOnlineBoardUpgradeFrame.getRequestidDevice().remove(tempBigInt);
                         }
                         // Returning right after the removals ends both loops, so neither iterator
                         // is advanced after its collection has changed.
                         return true;
                     }

                 }

            }
        }
        
        // No frame, no pending requests, an unknown request ID or a device not listed under it all
        // end here.
        return false;
    }

    /**
     * Sets the status cell in column 5 of the row the frame reports for this package and device.
     * BMS-domain devices are written to the access table and all others to the info table, both
     * using the row index from isResourceExist. An unknown device type or a missing row leaves
     * both tables unchanged.
     */
    private void changeBoardState(PkgDevInfo oPkgDevInfo, String status)
    {
        OnlineBoardUpgradeFrame oOnlineBoardUpgradeFrame = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame();

        if (null == oOnlineBoardUpgradeFrame)
            return;

        int rowIndex = oOnlineBoardUpgradeFrame.isResourceExist(oPkgDevInfo);
        if (rowIndex < 0)
        {
            return;
        }

        try
        {
            int devID = oPkgDevInfo.getDevID();
            DeviceTypeInfo devTypeInfo = DeviceInfoManagerImpl.getInstance().getDeviceTypeInfoByDevId(devID);
            if (null == devTypeInfo)
            {
                DCDebugTracer.trace("isResourceExist#devTypeInfo is null,devid = " + devID);
                return;
            }
            if (devTypeInfo.isBMSDomain())
            {
                oOnlineBoardUpgradeFrame.getAccessInfoTable().getModel()
                        .setValueAt(status, rowIndex, 5);
            }
            else
            {
                oOnlineBoardUpgradeFrame.getInfoTable().getModel()
                        .setValueAt(status, rowIndex, 5);
            }

        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
        }
    }

    // maps task status/result to the displayed operation status text
    private String getBoardStatus(int iTaskResult, int iTaskStatus)
    {
        // Stays empty when there is no frame or no branch matches, for example a completed task
        // whose result is not SUCCESS; changeBoardState then writes the empty string.
        String status = "";
        OnlineBoardUpgradeFrame oOnlineBoardUpgradeFrame = OnlineBoardUpgradeFrame.getOnlineBoardUpgradeFrame();

        if (null == oOnlineBoardUpgradeFrame)
        {
            return status;
        }

        if (iTaskStatus == AsnStatusEnum.NOTRUN)
        {
            status = oOnlineBoardUpgradeFrame.getOperationStatus(NOTRUN);
        }
        else if (iTaskStatus == AsnStatusEnum.INPROGRESS)
        {
            status = oOnlineBoardUpgradeFrame.getOperationStatus(RUNNING);
        }
        else if (iTaskStatus == AsnStatusEnum.COMPLETED
                && iTaskResult == AsnTaskResultEnum.SUCCESS)
        {
            status = oOnlineBoardUpgradeFrame.getOperationStatus(SUCCESS);
        }
        else if (iTaskStatus == AsnStatusEnum.RUNNING
                && iTaskResult == AsnTaskResultEnum.FAILURE)
        {
            status = oOnlineBoardUpgradeFrame.getOperationStatus(FAILURE);
        }
        return status;
    }

    /**
     * Applies a board's status to the linked boards that OnlineBoardManager keeps for it in
     * getPkgDevHm. Every linked board is updated. When the task result is 0 or 1, each is also
     * removed, and the key is dropped once its list is empty. Example: three linked boards with
     * result 1 are updated and removed and the key is deleted; with result 2 all three are updated
     * and kept.
     */
    private void changeOthersBoardState(PkgDevInfo oPkgDevInfo, String status, int iStaskResult)
    {

        if (null == oPkgDevInfo)
            return;

        HashMap<PkgDevInfo, List<PkgDevInfo>> oPkgDevHm = OnlineBoardManager.getInstance().getPkgDevHm();

        if (null == oPkgDevHm)
            return;

        List<PkgDevInfo> corrPkgDevInfoLst = oPkgDevHm.get(oPkgDevInfo);

        if (null == corrPkgDevInfoLst || corrPkgDevInfoLst.size() == 0)
            return;

        PkgDevInfo oCorrPkgDevInfo = null;

        // Iterating from the end lets remove(i) run without shifting the indices still to be
        // visited.
        for (int i = corrPkgDevInfoLst.size() - 1; i >= 0; i--)
        {
            oCorrPkgDevInfo = corrPkgDevInfoLst.get(i);
            changeBoardState(oCorrPkgDevInfo, status);
            if (iStaskResult == 0 || iStaskResult == 1)
            {
                corrPkgDevInfoLst.remove(i);
            }
        }

        if (corrPkgDevInfoLst.size() == 0)
        {
            oPkgDevHm.remove(oPkgDevInfo);
        }

    }

    /**
     * Unregisters this receiver for each code in COMMAND_CODES; this is skipped once setToNULL has
     * cleared the comm manager.
     */
    public void removeMessageListener()
    {
        if (null != m_oCommManager)
        {
            for (int iCommandCode : COMMAND_CODES)
            {
                DCDebugTracer.trace("remove command code is " + iCommandCode);
                m_oCommManager.removeMessageListener(iCommandCode, this);
            }
        }
        DCDebugTracer.trace("remove message listener end...");
    }

    /**
     * Registers this receiver with the cached comm manager for each code in COMMAND_CODES.
     */
    public void addMessageListener()
    {
        DCDebugTracer.trace("add message listener start...");
        for (int iCommandCode : COMMAND_CODES)
        {
            DCDebugTracer.trace("add command code is " + iCommandCode);
            m_oCommManager.addMessageListener(iCommandCode, this);
        }
        DCDebugTracer.trace("add message listener end...");
    }

}
