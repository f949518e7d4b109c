/*
 * Receives the asynchronous responses for reading and setting a single device's activation group
 * and turns them into dialogs and task-table updates. The private constructor registers the one
 * shared instance for both response command codes, and processMessage routes each packet to the
 * matching handler. The read handler decodes the board list, checks that its request id matches
 * the open progress dialog, and opens a grouping dialog built from tree-table nodes. The set
 * handler writes the device's result text into that same progress dialog. setToNULL unregisters
 * the listener, closes the receiver and clears the singleton, so a later getInstance call builds
 * and registers a new one.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.asndatacenter.AsnDCActGroupBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo4ActGrp;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceoperation.activationgroupfordevice.GroupingBdActForSingleDevDlg;
import com.huawei.dc.devicemanagement.deviceoperation.activationgroupfordevice.RowData;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.communicate.MSGReceiver;

import java.util.Vector;

import javax.swing.JOptionPane;

public class TaskAsnyCommForDev extends MSGReceiver implements IDCObjectDeallocator {

    /**
     * This is the only instance field, and equals and hashCode read nothing else; it starts at -1.
     */
    private long firstOpenClientTime = -1;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit value into an int by XORing its high and low halves; for the initial -1
        // the XOR leaves the low 32 bits zero, so the result is 31 * 1 + 0 = 31.
        result = prime * result + (int)(firstOpenClientTime ^ (firstOpenClientTime >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact runtime classes, so an instance of a subclass is never equal to an
        // instance of this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TaskAsnyCommForDev other = (TaskAsnyCommForDev)obj;
        if (firstOpenClientTime != other.firstOpenClientTime) {
            return false;
        }
        return true;
    }



    /**
     * single instance
     */
    private static TaskAsnyCommForDev m_TaskAsnyCommForDev;

    /**
     * TaskAsnyCommForDev constructor, registers the response listeners
     */
    private TaskAsnyCommForDev() {
        // Registration happens once per constructed instance, and getInstance only constructs
        // while the static field is null, so a live singleton is registered once per command code.
        addMessageListener();
    }

    /**
     * method getInstance
     * 
     * @return the single instance
     */
    public static synchronized TaskAsnyCommForDev getInstance() {
        // The method is synchronized, so concurrent first calls cannot create and register two
        // receivers.
        if (null == m_TaskAsnyCommForDev) {
            m_TaskAsnyCommForDev = new TaskAsnyCommForDev();
            // The new instance goes to the destructor registry as an IDCObjectDeallocator, whose
            // only method here is setToNULL.
            DCObjectDestructor.getInstance().addObjectForDestructor(m_TaskAsnyCommForDev);
        }
        return m_TaskAsnyCommForDev;
    }

    protected void processMessage(MSGPacketExt oPacketExt) {
        // Responses
        DCDebugTracer.trace("receive asyn msg cmdCode=" + oPacketExt.mheader.cmdCode);
        // Only the two codes registered in addMessageListener are acted on; any other code falls
        // to the empty default and is only traced.
        switch (oPacketExt.mheader.cmdCode) {
            // get single device active group response
            case CMFDCCmdCode.DC_SINGLE_DEVICE_GET_ACTIVE_GROUP:
                processGetSingleDevActiveGroupRsp(oPacketExt);
                break;
            // set single device active group response
            case CMFDCCmdCode.DC_SINGLE_DEVICE_SET_ACTIVE_GROUP:
                processSetSingleDevActiveGroupRsp(oPacketExt);
                break;
            default:
                break;
        }
        DCDebugTracer.trace("method TaskAsynCommForDevOprLogWait#processMessage end..");

    }

    /**
     * method addMessageListener
     */
    private void addMessageListener() {
        // Responses receiving
        DCFrameWorkUtil.getCommManager().addMessageListener(
            CMFDCCmdCode.DC_SINGLE_DEVICE_GET_ACTIVE_GROUP,
            this);
        DCFrameWorkUtil.getCommManager().addMessageListener(
            CMFDCCmdCode.DC_SINGLE_DEVICE_SET_ACTIVE_GROUP,
            this);
    }

    /**
     * method removeMessageListener
     */
    private void removeMessageListener() {
        // When no comm manager is available, unregistering is skipped rather than calling through
        // a null reference.
        if (null != DCFrameWorkUtil.getCommManager()) {
            DCFrameWorkUtil.getCommManager().removeMessageListener(
                CMFDCCmdCode.DC_SINGLE_DEVICE_GET_ACTIVE_GROUP,
                this);
            DCFrameWorkUtil.getCommManager().removeMessageListener(
                CMFDCCmdCode.DC_SINGLE_DEVICE_SET_ACTIVE_GROUP,
                this);
        }
    }

    /**
     * method processGetSingleDevActiveGroupRsp
     * 
     * @param oPacketExt
     *            protocol packet
     */

    public void processGetSingleDevActiveGroupRsp(MSGPacketExt oPacketExt) {
        DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp start");
        AsnDCActGroupBoardInfo oAsnDCActGroupBoardInfoRsp = new AsnDCActGroupBoardInfo();
        // A nonzero return means the packet bytes could not be decoded into the response object,
        // so none of its fields can be used.
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCActGroupBoardInfoRsp,
            oPacketExt.getData());

        if (0 != iErrorCode) {
            DCDebugTracer.trace("TaskAsnyCommForDev#processGetSingleDevActiveGroupRsp  --> DCConstants.SUCCESS_RESPONSE_CODE !="
                + iErrorCode);// for progress bar,update progress bar
            // Every early exit in this handler reports device 0 and request 0 to the task table
            // panel before returning.
            DCFrameWorkUtil.getTaskTablePanel().handSingleDeviceGetActiveGroupRsp(0, 0);
            return;
        }

        // A decoded response can still carry a device-side error number; a nonzero value is passed
        // straight to the error dialog.
        if (null != oAsnDCActGroupBoardInfoRsp.oErrorInfo && 0 != oAsnDCActGroupBoardInfoRsp.oErrorInfo.iErrorNo.intValue()) {
            DCFrameWorkUtil.getTaskTablePanel().handSingleDeviceGetActiveGroupRsp(0, 0);
            int errorCode = oAsnDCActGroupBoardInfoRsp.oErrorInfo.iErrorNo.intValue();
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), errorCode,
                	ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
            DCFrameWorkUtil.getTaskTablePanel().handSingleDeviceGetActiveGroupRsp(0, 0);
            return;
        }
        
        // An error-free response with a missing or empty board list means there is nothing to
        // group, so an information message is shown instead of the dialog.
        if (null != oAsnDCActGroupBoardInfoRsp.oErrorInfo
        		&& 0 == oAsnDCActGroupBoardInfoRsp.oErrorInfo.iErrorNo.intValue()
        		&& (null == oAsnDCActGroupBoardInfoRsp.oAsnDCBoardInfo4ActGrpLst
        		|| 0 == oAsnDCActGroupBoardInfoRsp.oAsnDCBoardInfo4ActGrpLst.size())) {
            DCFrameWorkUtil.getTaskTablePanel().handSingleDeviceGetActiveGroupRsp(0, 0);
        	DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
        			ResourceManager.getInstance().getResString("DEVICE_IS_NOT_IN_WAIT_ACTIVE"),
        			ResourceManager.getInstance().getResString("INFO"),
        			JOptionPane.INFORMATION_MESSAGE);
        	DCFrameWorkUtil.getTaskTablePanel().handSingleDeviceGetActiveGroupRsp(0, 0);
        	return;
        }
        int devId = oAsnDCActGroupBoardInfoRsp.iDeviceID.intValue();
        int reqId = oAsnDCActGroupBoardInfoRsp.iRequestID.intValue();
        int lastReqId = 0;
        // Responses are only handled while a result dialog is open; its progress dialog id
        // identifies the current request.
        if (null != DCFrameWorkUtil.getTaskTablePanel().getResultDlg()) {
            lastReqId = DCFrameWorkUtil.getTaskTablePanel().getResultDlg().getProgressDlgId();
            // A response for an earlier request is dropped: for example reqId 7 against a dialog
            // id of 8 only traces both ids and returns.
            if (lastReqId != reqId) {
                DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp lastReqId=" + lastReqId);
                DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp reqId=" + reqId);
                DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp requetId is not correct.");
                return;
            }
            // Unlike the failure paths, this call passes the real device and request ids from the
            // response.
            DCFrameWorkUtil.getTaskTablePanel().handSingleDeviceGetActiveGroupRsp(devId, reqId);   
            // need add treetablenode
            int boardSize = oAsnDCActGroupBoardInfoRsp.oAsnDCBoardInfo4ActGrpLst.size();
            Vector<TreeTableNode> boardList = new Vector<TreeTableNode>();
            // Each board entry in the response becomes one tree-table node holding its group id,
            // slot, board name and reset mode.
            for(int i =0; i< boardSize; i++)
            {
           	 AsnDCBoardInfo4ActGrp oAsnDCBoardInfo4ActGrp = (AsnDCBoardInfo4ActGrp) oAsnDCActGroupBoardInfoRsp.oAsnDCBoardInfo4ActGrpLst.get(i);
           	 int groupId = oAsnDCBoardInfo4ActGrp.iGroupId.intValue();
           	 int slotId = oAsnDCBoardInfo4ActGrp.iSlotId.intValue();
           	 String boardName = new String(oAsnDCBoardInfo4ActGrp.strBoardName);
           	 int resetInfo = oAsnDCBoardInfo4ActGrp.enActiveDeviceMode.value;
           	 Resource boardRes = new Resource();
           	 boardRes.setBoardTypeName(boardName);
           	 boardRes.setSlotId(slotId);
           	 boardRes.setBoardResetType(resetInfo);
           	 // 4 is the board node type of the tree table
           	 RowData boardNodeInfo = new RowData(groupId, boardRes, 4, boardRes.getDeviceType());
           	 TreeTableNode devNode = new TreeTableNode(boardNodeInfo);
           	 boardList.add(devNode);
            }

            try{
            	 // Exceptions from building the dialog are only traced, so the receiver keeps
            	 // handling later packets.
            	 new GroupingBdActForSingleDevDlg(boardList,devId);
            }
             catch (Exception e)
             {
            	 DCDebugTracer.trace(e);
             }

        } else {
            DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp m_oCommProgressDlg is null.");
        }
    }
    /**
     * Handles the set response; unlike the read handler it returns on a decode failure without
     * notifying the task table panel.
     */
    public void processSetSingleDevActiveGroupRsp(MSGPacketExt oPacketExt) {
        DCDebugTracer.trace("Method processSetSingleDevActiveGroupRsp start");
        AsnDCActGroupBoardInfo oAsnDCActGroupBoardInfoRsp = new AsnDCActGroupBoardInfo();
        int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCActGroupBoardInfoRsp,
            oPacketExt.getData());

        if (0 != iErrorCode) {
            DCDebugTracer.trace("TaskAsnyCommForDev#processGetSingleDevActiveGroupRsp  --> DCConstants.SUCCESS_RESPONSE_CODE !="
                + iErrorCode);
            return;
        }

        int devId = oAsnDCActGroupBoardInfoRsp.iDeviceID.intValue();
        int reqId = oAsnDCActGroupBoardInfoRsp.iRequestID.intValue();
        int lastReqId = 0;
        // Uses the same request-id match against the open result dialog, so a stale set response
        // is dropped.
        if (null != DCFrameWorkUtil.getTaskTablePanel().getResultDlg()) {
            lastReqId = DCFrameWorkUtil.getTaskTablePanel().getResultDlg().getProgressDlgId();
            if (lastReqId != reqId) {
                DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp lastReqId=" + lastReqId);
                DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp reqId=" + reqId);
                DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp requetId is not correct.");
                return;
            }
            String strOperationResult;
            // Converts the device's error number into display text, which becomes the operation
            // result shown for this device.
            strOperationResult = ErrorCodeReader.getInstance().getErrorDesc(
                oAsnDCActGroupBoardInfoRsp.oErrorInfo.iErrorNo);
            // Writes the result into the progress dialog row keyed by device id, labelled with the
            // device name looked up from the device info manager.
            DCFrameWorkUtil.getTaskTablePanel().getResultDlg().setProgress(
                devId,
                DeviceInfoManagerImpl.getInstance().getResourceForID(devId).getDeviceName(),
                strOperationResult);
        } else {
            DCDebugTracer.trace("Method processGetSingleDevActiveGroupRsp m_oCommProgressDlg is null.");
        }

    }
    /**
     * Timeouts are ignored here.
     */
    public void timeout(int iTimeoutId, Character oTimeoutKey) {
    }

    @Override
    public void setToNULL() {
        // Listeners are removed before close, and the static field is cleared last so the next
        // getInstance call creates and registers a fresh receiver.
        removeMessageListener();
        close();
        m_TaskAsnyCommForDev = null;
    }
}
