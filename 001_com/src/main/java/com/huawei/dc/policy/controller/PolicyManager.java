/*
 * Keeps the client's in-memory list of policies and their device assignments in step with the
 * server. Outgoing requests go through sendRequestToServer, which sends them synchronously,
 * reports error codes and may open a progress dialog tied to the request ID. Replies and server
 * pushes arrive asynchronously through processMessage, which dispatches on the command code to a
 * handler. Each handler decodes the ASN.1 body, updates oCurPolicyInfoLst under the syncPolicy
 * lock, notifies registered listeners with a numbered event type and usually ends with
 * refreshCursorStatus to release the request ID, dialog and wait cursor. Device add, delete and
 * modify notifications from the configuration receiver are applied to the same list. The busy
 * request ID list decides whether a reply is flagged as this client's own, so handlers read it
 * before refreshCursorStatus removes the ID.
 */
package com.huawei.dc.policy.controller;

import com.huawei.dc.common.DCGUIUtil;
import com.huawei.dc.common.asndatacenter.AsnDCAllPolicyInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCAllPolicyInfoLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeletePolcyIDLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyState;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyStateLst;
import com.huawei.dc.common.asndatacenter.AsnDCDevicePolicyStateLstReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceSubmapNtfnInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCErrorCodeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCMultiDeviceErr;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoLst;
import com.huawei.dc.common.asndatacenter.AsnDCMxuUpgradePolicyInfoResp;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyPeriodEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyStateEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicyTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCPolicytypeInfo;
import com.huawei.dc.common.asndatacenter.AsnDCReq;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.MethodUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceoperation.deviceconfigchange.DeviceConfigEventReceiver;
import com.huawei.dc.deviceoperation.deviceconfigchange.IDeviceConfigChangeListener;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyProgressInfo;
import com.huawei.dc.policy.mxupolicy.MXUPolicyDlg;
import com.huawei.dc.policy.mxupolicy.MxuPolicyInfo;
import com.huawei.dc.policy.view.PolicyMgmtPanel;
import com.huawei.dc.policy.view.PolicyTablePanel;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.SyncCommand;

import gnu.trove.THashMap;
import gnu.trove.TIntArrayList;
import gnu.trove.TIntHashSet;
import gnu.trove.TIntIterator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.commustru.fstru.FStruct;

/**
 * Singleton that acts both as the asynchronous receiver for the policy command codes and as a
 * device configuration listener; writes to oCurPolicyInfoLst made by its methods happen under
 * syncPolicy.
 */
public class PolicyManager extends AbstractDCMSGReceiver implements IDeviceConfigChangeListener,IDCObjectDeallocator{
	
	/*
	 * create, update, delete, get, set device policy status,
	 * move device, MXU policy changed, timer backup result
	 */
	private static final int[] COMMAND_CODES = {
		43815,
		43827,
		43987,
		43976,
		43985,
		43828,
		43971,
		43816
	};
	
	/**
	 * Sole instance, created lazily by getInstance and reset to null by setToNULL, so a later
	 * getInstance builds a fresh manager.
	 */
	private static PolicyManager m_oPolicyMgr = null;
	
	/**
	 * Policies as currently known to this client. Handlers replace, merge and remove entries by
	 * policy ID, and lookups return the first entry whose ID or device map matches. It becomes
	 * null after setToNULL, which is why several lookups test it for null.
	 */
	private List<PolicyInfo> oCurPolicyInfoLst=new ArrayList<PolicyInfo>();
	
	/**
	 * Zero-length array used only as the monitor guarding oCurPolicyInfoLst; its contents are
	 * never read.
	 */
	private byte[] syncPolicy = new byte[0];
	
	/**
	 * Registered listeners, stored as Object but cast to IPolicyChangeListener in notifyEvent, so
	 * anything registered must implement that interface.
	 */
	private List<Object> m_oPolicyChangeListenerLst = new ArrayList<Object>();
	
	/**
	 * Request IDs whose replies count as this client's own. An ID is added only in initProgressDlg
	 * and removed by refreshCursorStatus, while every error path clears the whole list at once.
	 */
	private TIntArrayList m_oBusyRequestIDLst = new TIntArrayList();
	
	/**
	 * At most one progress dialog exists at a time. It carries the ID of the request that created
	 * it and is closed by a reply with that ID, by its cancel button, or by the error paths.
	 */
	private SimpleProgressDlg m_oProgressDlg = null;
	
	private PolicyManager(){
		super(COMMAND_CODES);
		//注册接收配置事件变化的接口
		DeviceConfigEventReceiver.getInstance().resigterForConfigChangeEvent(this);
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls still build only one manager; the new
	 * instance is handed to DCObjectDestructor once, at creation.
	 */
	public synchronized static PolicyManager getInstance(){
		if (null == m_oPolicyMgr) {
			m_oPolicyMgr = new PolicyManager();
			DCObjectDestructor.getInstance().addObjectForDestructor(m_oPolicyMgr);
		}
		return m_oPolicyMgr;
	}
	
	/**
	 * process the asynchronous message.
	 * @param oMsgPacket
	 */
	protected void processMessage(MSGPacketExt oMsgPacket) {
		// Any exception raised while handling a message lands here. Besides tracing it, the UI is
		// unlocked by closing the progress dialog, re-enabling the refreshTree button, dropping
		// every busy request ID and restoring the cursor, because the failed handler never reached
		// refreshCursorStatus.
		try {
		processAsnMessage(oMsgPacket);
		} catch(Exception ignore){
			DCDebugTracer.trace(ignore);
			if(null != m_oProgressDlg){
				DCFrameWorkUtil.enableComponent(DCFrameWorkUtil.getToolBarButton("refreshTree"), true);
				m_oProgressDlg.dispose();
				m_oProgressDlg = null;
			}
			if (null != m_oBusyRequestIDLst){
				m_oBusyRequestIDLst.clear();
			}
			DCFrameWorkUtil.defaultCursor();
		}
	}
	/**
	 * process asynchronous message from server.
	 */
	private void processAsnMessage(MSGPacketExt oMsgPacket){
		DCDebugTracer.trace("receive asyn msg cmdCode="+oMsgPacket.mheader.cmdCode);
		try {
			// Every asynchronous message waits half a second before dispatch; an interrupt only
			// cuts the wait short and is traced.
			Thread.sleep(500);
			} catch (InterruptedException ex) {
				DCDebugTracer.trace("sleep got error.");
		}
		// Codes outside these cases are ignored. Device configuration changes do not come through
		// here but through handleDeviceConfigNotification.
		switch(oMsgPacket.mheader.cmdCode){
			case CMFDCCmdCode.DC_CREATE_NEW_POLICY:
				//create policy
				handleCreatePolicy(oMsgPacket);
				break;
			case CMFDCCmdCode.DC_UPDATE_POLICY_INFO:
				//modify the policy
				handleModifyPolicy(oMsgPacket);	
				break;
			case CMFDCCmdCode.DC_DELETE_USER_POLICY:
				//delete policy.
				handleDeletePolicy(oMsgPacket);	
				break;
			case CMFDCCmdCode.DC_GET_USER_POLICY_INFO:
				//get policy info.
				handleGetPolicy(oMsgPacket);
				break;
			case CMFDCCmdCode.DC_SET_DEVICE_POLICY_STATUS:
				//device policy status change.
				handleDevPolicyStateChange(oMsgPacket);
				break;
			case CMFDCCmdCode.DC_MOVE_DEVICE_TO_POLICY:
				//device move.
				handleDevMove(oMsgPacket);
				break;
			case CMFDCCmdCode.DC_SET_MXU_POLICY_INFO:
				//MXU policy change.
				handleMxuPolicyChange(oMsgPacket);
				break;
			case CMFDCCmdCode.DC_RETURN_DEVICE_TIME_BACKUP_POLICY:
				handleTimerBackupResult(oMsgPacket);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Sends the request synchronously and, if the server reports a distribution
	 * room problem, asks the user twice for confirmation.
	 * @param iCmdCode
	 * @param oAsnRequest
	 * @return true if the operation may continue
	 */
	public boolean isCheckDistRoomOK(int iCmdCode , FStruct oAsnRequest){
		boolean bCheckDistRoom = true;
		DCDebugTracer.trace("================>DC::CheckDistRoom send syn msg start!");

		final AsnDCErrorCodeInfo oErrorInfo = new AsnDCErrorCodeInfo();
		// The send runs inside a SyncCommand whose result is the transport status; the server's
		// own error number is written into oErrorInfo as a side effect, so both are checked below.
		SyncCommand syncCommand = new SyncCommand() {
			public Object call() throws Exception {
				int iErrorCode = DCFrameWorkUtil
						.getCommManager().sendSyncMsg(
								BaseCommManager.getMSGHead(iCmdCode),
								oAsnRequest, oErrorInfo);
				return iErrorCode;
			}
		};
		// The main frame is passed as owner. When the command yields no result, returnCode stays 0
		// and only oErrorInfo decides.
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
		int returnCode = 0;
		if(null != syncCommand.getResult()){
			returnCode = ((Integer)syncCommand.getResult()).intValue();
		}
		DCDebugTracer.trace("================>DC::CheckDistRoom send syn msg end!");

		if (null != syncCommand.getResult()) {
			returnCode = ((Integer) syncCommand.getResult()).intValue();
			// A nonzero transport status ends the check with false after an error dialog, and also
			// drops every busy request ID.
			if (returnCode != 0) {
				DCOptionPane.showMessageDialog(
						DCFrameWorkUtil.getMainFrame(), returnCode, ResourceManager
								.getInstance().getResString(
										"ERROR"),
						JOptionPane.ERROR_MESSAGE);
				DCFrameWorkUtil.defaultCursor();
				m_oBusyRequestIDLst.clear();
				bCheckDistRoom = false;
				return bCheckDistRoom;
			}
		}
		// Error number 0 passes the check without asking the user; any other value needs two
		// confirmations in a row, and a refusal at either one returns false.
		if (oErrorInfo.iErrorNo.intValue() == 0) {
			return bCheckDistRoom;
		}else{
			String strMsg = DCFrameWorkUtil.getLocalizedString("CHECK_DIST_ROOM_CONFIG1");
			int iConfirmOutputFirst = DCOptionPane.showConfirmDialog(
					DCFrameWorkUtil.getMainFrame(), strMsg,
					ResourceManager.getInstance().getResString(
							"CONFIRM"),
					JOptionPane.YES_NO_OPTION);
			// In JOptionPane the Yes answer has the same value as OK_OPTION, so only Yes lets the
			// flow reach the second question.
			if (JOptionPane.OK_OPTION != iConfirmOutputFirst) {
				bCheckDistRoom = false;
				return bCheckDistRoom;
			}

			strMsg = DCFrameWorkUtil.getLocalizedString("CHECK_DIST_ROOM_CONFIG2");
			int iConfirmOutputSecond = DCOptionPane.showConfirmDialog(
					DCFrameWorkUtil.getMainFrame(), strMsg,
					ResourceManager.getInstance().getResString(
							"CONFIRM"),
					JOptionPane.YES_NO_OPTION);
			if (JOptionPane.OK_OPTION != iConfirmOutputSecond) {
				bCheckDistRoom = false;
				return bCheckDistRoom;
			}
		}
		return bCheckDistRoom;
	}
	/**
	 * send request to server.
	 */
	public int sendRequestToServer(int iReqId, int iCmdCode , FStruct oAsnRequest){
		DCDebugTracer.trace("================>DC::policy send syn msg start!");
		PolicyMgmtPanel oPolicyMgrPanel = DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel();
		// A dialog is created only when none is open, the policy panel exists and the command is
		// not 43976, the one getPolicyInfoFromServer sends. Because initProgressDlg is the only
		// place that adds to the busy list, requests that open no dialog are never flagged as this
		// client's own.
		if(null == m_oProgressDlg&&null!=oPolicyMgrPanel&& 43976 != iCmdCode ) {
			initProgressDlg(iReqId );
		}
		// The wait cursor set here is restored by refreshCursorStatus when the asynchronous reply
		// is handled, or right away on the error paths below.
		DCFrameWorkUtil.waitCursor();
			
		DCDebugTracer.trace("DC::policy send syn msg cmdCode="+iCmdCode);
			
		//创建返回消息对象
		AsnDCSyncRsp oMsgRsp=new AsnDCSyncRsp();
			
		FStruct oInBsnData=oAsnRequest;
			
		FStruct oOutBsnData=oMsgRsp;
			
		//同步方式下发消息，oMsgRsp为返回消息包体，int为返回状态
		int iErrorCode = DCFrameWorkUtil
			.getCommManager().sendSyncMsgWithSyncCommand(iCmdCode, oInBsnData, oOutBsnData);
		 
		// Two levels of failure are checked: the return value is the transport status, and
		// oMsgRsp.oErrorInfo holds the server's answer. Either one shows an error dialog, resets
		// the cursor, clears all busy IDs, closes the dialog if it belongs to this request, and
		// returns that code to the caller.
		if(iErrorCode != 0)
		{
			DCOptionPane.showMessageDialog( DCFrameWorkUtil
					.getMainFrame(), iErrorCode, ResourceManager
							.getInstance().getResString(
									"ERROR"),
									JOptionPane.ERROR_MESSAGE);
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			closeProgressDlg(iReqId);
			return iErrorCode;
		}
		
		AsnDCErrorCodeInfo oAsnDCErrorCodeInfo = oMsgRsp.oErrorInfo;
		
		iErrorCode = oAsnDCErrorCodeInfo.iErrorNo.intValue();
		
		if(iErrorCode != 0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil
					.getMainFrame(), oAsnDCErrorCodeInfo.iErrorNo.intValue(), ResourceManager
							.getInstance().getResString(
									"ERROR"),
									JOptionPane.ERROR_MESSAGE);
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			closeProgressDlg(iReqId);
			return iErrorCode;
		}
		// The synchronous reply only acknowledges the request; its request ID is traced but not
		// used, and the policy data is handled later by the asynchronous handlers, which match on
		// the oReqID they decode.
		int iRequestID = oMsgRsp.oReqID.intValue();
		// The dialog is shown only after the request was accepted, and only if it exists, was not
		// closed and is not yet visible, so repeated sends do not show it twice. At this point the
		// return value is 0.
		if(null != m_oProgressDlg&&!m_oProgressDlg.isClosed() && !m_oProgressDlg.isVisible()){		
			showProgressDlg();
		}
		DCDebugTracer.trace("=======>DC::iRequestID is: "+ iRequestID);
		DCDebugTracer.trace("================>DC::policy send syn msg end!");
		
		return iErrorCode;
	}
	
	/**
	 * Creates the dialog, tags it with the request ID and records that ID as busy. Its cancel
	 * button disposes it, clears the field and calls doCleanUp; the busy ID is not removed by
	 * cancelling.
	 */
	public void initProgressDlg(int iRequestID){
		m_oProgressDlg = new SimpleProgressDlg(ResourceManager.getInstance()
				.getResString("POLICY_INFO_PROGRESS"), true,
				ResourceManager.getInstance().getResString(
						"GETTING_POLICY_INFO_PROGRESS")) {
			private static final long serialVersionUID = 1L;
	
			protected void cancelRollBtnActionPerformed() {
				// Checked first because closeProgressDlg or the error path in processMessage may
				// already have cleared the field.
				if (null == PolicyManager.this.m_oProgressDlg)
					return;
				PolicyManager.this.m_oProgressDlg.dispose();
				PolicyManager.this.m_oProgressDlg = null;
	
				doCleanUp();
			}
		};
	    m_oProgressDlg.setProgressDlgId(iRequestID);
		m_oProgressDlg.setLocationRelativeTo(DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel());
		m_oBusyRequestIDLst.add(iRequestID);
	}
	public void showProgressDlg() {
		// The refreshTree button is disabled at once; closeProgressDlg and the error path in
		// processMessage enable it again.
		DCFrameWorkUtil.getToolBarButton("refreshTree").setEnabled(false);
		// Display is deferred to the event thread and delayed a further 300 ms there. The field is
		// read again after the pause because other paths set it to null meanwhile, in which case
		// nothing is shown.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (null != m_oProgressDlg) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						DCDebugTracer.trace(e);
					}
					DCGUIUtil.setInnerModalDialogParent(m_oProgressDlg,
							5, true);
					if(null != m_oProgressDlg){
						m_oProgressDlg.setVisible(true);
					}
					// Showing the dialog also stamps the refresh time on the policy table, when
					// both the panel and the table exist.
					PolicyMgmtPanel oPolicyMgrPanel = DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel();
					if(null != oPolicyMgrPanel){
						PolicyTablePanel oTablePanel = oPolicyMgrPanel.getPolicyTablePanel();
						if(null != oTablePanel){
							oTablePanel.setRefreshDateTime();
						}
					}
				}
			}
		});
	}
	
	private void closeProgressDlg(int iRequestID){
		
		// A reply for another request leaves the dialog open: a dialog tagged 17 stays up when
		// reply 18 arrives and closes only when reply 17 does.
		if(null != m_oProgressDlg && m_oProgressDlg.getProgressDlgId() == iRequestID){
			DCFrameWorkUtil.enableComponent(DCFrameWorkUtil.getToolBarButton("refreshTree"), true);
			m_oProgressDlg.dispose();
			m_oProgressDlg = null;
		}
	}
	
	/**
	 * get policy info.
	 * @param oMsgPacket
	 */
	private void handleGetPolicy(MSGPacketExt oMsgPacket){
		
		// The full policy list may arrive split over several messages. Each one is decoded and
		// merged into oCurPolicyInfoLst through addPolicy. Only a message with bIsFinal set
		// rebuilds the panel and releases the request, so earlier pages leave the cursor and
		// dialog untouched.
		AsnDCAllPolicyInfoLstRsp oAsnDCAllPolicyInfoLstRsp=new AsnDCAllPolicyInfoLstRsp();
		
		long curTime = System.currentTimeMillis();
		DCDebugTracer.trace("Decode Time Start:"+curTime);
		
		int iErrorcode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCAllPolicyInfoLstRsp, oMsgPacket.getData());
		
		DCDebugTracer.trace("Decode Time End:"+(System.currentTimeMillis() - curTime));
		
		// Both a decode failure and a server error stop here without touching the list, and clear
		// every busy ID.
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("INFORMATION"),64);
			DCDebugTracer.trace("DC::policy faild to get policy decode error");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		int iRequestID = oAsnDCAllPolicyInfoLstRsp.oReqID.intValue();
		
		iErrorcode = oAsnDCAllPolicyInfoLstRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
		
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::policy faild to get policy decode error");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		AsnDCAllPolicyInfoLst oAsnDCAllPolicyInfoLst=oAsnDCAllPolicyInfoLstRsp.oAsnDCAllPolicyInfoLst;

		curTime = System.currentTimeMillis();
		
		DCDebugTracer.trace("decodePolicyInfoLst Time Start:"+curTime);
		
		List<PolicyInfo> oPolicyLst=PolicyUtil.decodePolicyInfoLst(oAsnDCAllPolicyInfoLst);
		
		DCDebugTracer.trace("decodePolicyInfoLst Time End:"+(System.currentTimeMillis() - curTime));
		
		// A null decode result is treated as an empty page, so the final-page handling still runs.
		if (null == oPolicyLst){
			DCDebugTracer.trace("DC::policy faild,receive the list is null.");
			oPolicyLst = new ArrayList<PolicyInfo>();
		}
		boolean bFinalInfo = oAsnDCAllPolicyInfoLstRsp.bIsFinal;
		DCDebugTracer.trace("DC::plicy get policy info is final? "+bFinalInfo);
		
		curTime = System.currentTimeMillis();
		
		DCDebugTracer.trace("addPolicy Time Start:"+curTime);
		for(PolicyInfo oPolicy : oPolicyLst){
			addPolicy(oPolicy);
		}
		
		DCDebugTracer.trace("addPolicy Time End:"+(System.currentTimeMillis() - curTime));
		
		
		curTime = System.currentTimeMillis();
		DCDebugTracer.trace("printLogInfo Time Start:"+curTime);
		
		PolicyUtil.printLogInfo(oCurPolicyInfoLst);
		
		DCDebugTracer.trace("printLogInfo Time End:"+(System.currentTimeMillis() - curTime));
		if(!bFinalInfo){
			return;
		}
		reInitPolicy();
		refreshCursorStatus(iRequestID);
	}
	
	/**
	 * Hands the whole current list to the panel's initData when the panel exists. The method locks
	 * the manager itself, not syncPolicy, so list writers are not held up by it.
	 */
	public synchronized void reInitPolicy(){
		DCDebugTracer.trace("Mark::PolidyManager::reInitPolicy::begin");
		if(null != DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel()){
			DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel().initData(oCurPolicyInfoLst);
		}
		DCDebugTracer.trace("Mark::PolidyManager::reInitPolicy::end");
	}
	
	/**
	 * Replaces any stored policy having the incoming ID, then decides whether the incoming one is
	 * kept at all.
	 */
	private void addPolicy(PolicyInfo oPolicy){
		synchronized (syncPolicy) {
			DCDebugTracer.trace("Mark::PolidyManager::addPolicy::begin");
			int policySize = oCurPolicyInfoLst.size();
			PolicyInfo tmpPolicy = null;
			// Scans backwards so removing index i does not shift the entries still to be checked;
			// every duplicate is cleared and removed, not only the first.
			for(int i = policySize-1; i >= 0; i--){
				tmpPolicy = oCurPolicyInfoLst.get(i);
				if(tmpPolicy.getPolicyID() == oPolicy.getPolicyID()){
					oCurPolicyInfoLst.get(i).clearObject();
					oCurPolicyInfoLst.remove(i);
				}
			}
			// ID -1 is also the value createOrModifyPolicy sets before sending a new policy; such
			// an entry is kept with no device check.
			if(-1 == oPolicy.getPolicyID()){
				oCurPolicyInfoLst.add(oPolicy);
				return;
			}
			// Devices the device manager no longer knows are dropped from the policy before its
			// size decides whether it is kept.
			TIntHashSet oDevIDLst = oPolicy.getDevIDLst();
			if(null != oDevIDLst){
				int iDevId = -1;
				DeviceInfo tmpDeviceInfo = null;
				for(TIntIterator oDevIdItr = oDevIDLst.iterator(); oDevIdItr.hasNext();){
					iDevId = oDevIdItr.next();
					tmpDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(iDevId);
					if(null == tmpDeviceInfo){
						oPolicy.removeDevice(iDevId);
					}
				}
				// A policy with devices left is kept; one without is kept only when it is
				// DEFAULT_POLICY_ID. For example, policy 3 with a null device set is only traced
				// and left out of the list.
				if(oDevIDLst.size() >0){
					oCurPolicyInfoLst.add(oPolicy);
				} else {
					if(PolicyConstants.DEFAULT_POLICY_ID == oPolicy.getPolicyID()){
						oCurPolicyInfoLst.add(oPolicy);
					}
					DCDebugTracer.trace("oPolicy : "+oPolicy.getPolicyName() + " device list is empty.");
				}
			} else {
				if(PolicyConstants.DEFAULT_POLICY_ID == oPolicy.getPolicyID()){
					oCurPolicyInfoLst.add(oPolicy);
				} else {
					DCDebugTracer.trace("oPolicy : "+oPolicy.getPolicyName() + " device list is empty.");
				}
			}
			DCDebugTracer.trace("Mark::PolidyManager::addPolicy::end");
		}
	}
	
	/**
	 * create a new policy.
	 * @param oMsgPacket
	 */
	private void handleCreatePolicy(MSGPacketExt oMsgPacket){
		
		DCDebugTracer.trace("DC::policy create new policy start");
		
		// Handles a created policy: decode, check both error levels, build the PolicyInfo, take
		// its devices from other policies, append it and announce it with event 0.
		AsnDCSetOrGetPolicyInfoRsp oAsnDCSetOrGetPolicyInfoRsp=new AsnDCSetOrGetPolicyInfoRsp();
		
		int iErrorcode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCSetOrGetPolicyInfoRsp, oMsgPacket.getData());

		//若为false则表示解析报文出现错误或者数据非法
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		int iRequstID = oAsnDCSetOrGetPolicyInfoRsp.oReqID.intValue();
		
		iErrorcode = oAsnDCSetOrGetPolicyInfoRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
		
		//若为false则表示解析报文出现错误或者数据非法
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		AsnDCSetOrGetPolicyInfo oAsnSetOrGetPolicy = oAsnDCSetOrGetPolicyInfoRsp.oAsnDCSetOrGetPolicyInfo;
		
		PolicyInfo oPolicyInfo = PolicyUtil.decode2PolicyInfo(oAsnSetOrGetPolicy);
		
		DCDebugTracer.trace("create policy "+oPolicyInfo.getPolicyName());
		
		// The new policy's device statuses are refreshed with PolicyProgressInfo(0, -1) before it
		// is published.
		PolicyProgressInfo oProgress = new PolicyProgressInfo(0, -1);
		oPolicyInfo.refreshDevStatus(oProgress);
		
		// Read before refreshCursorStatus removes the ID from the busy list; read afterwards, it
		// would always be false.
		boolean isThisClientRequest = m_oBusyRequestIDLst.contains(iRequstID);
		//去掉其他策略的设备信息
		removeDevsFromOtherPolicy(oPolicyInfo, isThisClientRequest);
		
			// Other policies lose these devices first, and any that becomes empty is announced
			// with event 1 and removed; only then is the new policy appended and announced.
			synchronized (syncPolicy) {
				oCurPolicyInfoLst.add(oPolicyInfo);
			}
		
		notifyEvent(0,oPolicyInfo, isThisClientRequest,true);
		
		refreshCursorStatus(iRequstID);
		
		DCDebugTracer.trace("DC::policy create new policy "+oPolicyInfo.getPolicyName());
		
	}
	/**
	 * modfiy policy.
	 * @param oMsgPacket
	 */
	private void handleModifyPolicy(MSGPacketExt oMsgPacket){
		// Handles modified policies by comparing each decoded policy with the stored one of the
		// same ID, moving devices that joined or left it, and merging the new data into the stored
		// entry.
		AsnDCAllPolicyInfoLstRsp oAsnDCAllPolicyInfoLstRsp=new AsnDCAllPolicyInfoLstRsp();
		
		int iErrorcode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCAllPolicyInfoLstRsp, oMsgPacket.getData());
		
		//若为false则表示解析报文出现错误或者数据非法
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		int iRequestID = oAsnDCAllPolicyInfoLstRsp.oReqID.intValue();
		
		// Taken before refreshCursorStatus releases the ID at the end of the method.
		boolean isThisClientRequest = isThisRequest(iRequestID);
		
		iErrorcode = oAsnDCAllPolicyInfoLstRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
		
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		AsnDCAllPolicyInfoLst oAsnPolicyLst = oAsnDCAllPolicyInfoLstRsp.oAsnDCAllPolicyInfoLst;
		
		List<PolicyInfo> oPolicyLst=PolicyUtil.decodePolicyInfoLst(oAsnPolicyLst);
		
		//原有策略
		PolicyInfo oOldPolicy = null;
		
		// Example: stored devices {1, 2, 3} and new devices {2, 3, 4}: device 1 leaves and goes to
		// policy 0, while device 4 joins and is removed from the policy that held it.
		for(PolicyInfo oPolicyInfo : oPolicyLst){
			oOldPolicy = getPolicyInfo(oPolicyInfo.getPolicyID());
			
			DCDebugTracer.trace("modify policy "+oPolicyInfo.toString());
			
			THashMap<Integer, DevicePolicyState> oDeletedDevHm = new THashMap<Integer, DevicePolicyState>();
			
			// When no stored policy has this ID, the call fails on the null argument; the
			// exception is traced and the empty map is kept, so no device falls back to policy 0.
			try{
 				oDeletedDevHm = getDeletedDevInfoHm(oOldPolicy,oPolicyInfo);
			}catch(Exception e){
				DCDebugTracer.trace(e);
			}
			
			// Arguments swapped: this yields devices present in the new policy but not the stored
			// one, i.e. joining devices. With no stored policy nothing counts as joining.
			THashMap<Integer, DevicePolicyState> oAddDevHm = null == oOldPolicy ? new THashMap<Integer, DevicePolicyState>() : getDeletedDevInfoHm(oPolicyInfo,oOldPolicy);
			
			Set<Entry<Integer, DevicePolicyState>> oAddDevSet = oAddDevHm.entrySet();
			
			PolicyInfo oTmpPolicy = null;
			
			int iDevID = -1;
			
			Iterator<Entry<Integer, DevicePolicyState>> oAddDevItor = oAddDevSet.iterator();
			
			// Each joining device is removed from its current holder, which is announced with
			// event 5. A holder left without devices is then announced with event 1 and removed,
			// though removePolicy keeps DEFAULT_POLICY_ID in the list.
			while (oAddDevItor.hasNext()) {
				iDevID = oAddDevItor.next().getKey().intValue();
				
				oTmpPolicy = getPolicyInfoByDevID(iDevID);
				
				if(null == oTmpPolicy){
					continue;
				}
				
				oTmpPolicy.removeDevice(iDevID);
				
				notifyEvent(5,oTmpPolicy,isThisClientRequest,false);
				
				THashMap<Integer, DevicePolicyState> odevLst = oTmpPolicy.getDevicePolicyStateHm();
				
				if (null != odevLst && odevLst.size()!=0) {
					continue;
				}
				
				notifyEvent(1,oTmpPolicy,isThisClientRequest,false);
				
				removePolicy(oTmpPolicy);
			}
				
			// Devices that left the policy are added to policy 0, which is then announced with
			// event 2 without a refresh.
			PolicyInfo oDefualtPolicy = getPolicyInfo(0);
			
			oDefualtPolicy.addDevice(oDeletedDevHm);
			
			// Only the first decoded policy's name is compared with the localized default name; on
			// a match, policy 0 takes over that policy's type info list.
			if(oPolicyLst.get(0).getPolicyName().equals(ResourceManager.getInstance()
						.getResString("POLICY_DEFAULT_NAME"))){
				oDefualtPolicy.setPolicyTypeInfoLst(oPolicyLst.get(0).getPolicyTypeInfoLst());
			}
			
			notifyEvent(2,oDefualtPolicy,isThisClientRequest,false);
				
			PolicyProgressInfo oProgress = new PolicyProgressInfo(0, -1);
				
			oPolicyInfo.refreshDevStatus(oProgress);
			
			// The stored entry is updated in place rather than replaced, so other references to it
			// still see the change; event 2 with refresh set follows.
			modifyPolicy(oPolicyInfo);
			
			notifyEvent(2,oPolicyInfo,isThisClientRequest,true);
		}
		refreshCursorStatus(iRequestID);
	}
	
	/**
	 * delete policy.
	 * @param oMsgPacket
	 */
	private void handleDeletePolicy(MSGPacketExt oMsgPacket){
		// Handles deleted policies: each known one is announced, its devices move to policy 0, and
		// it leaves the list.
		AsnDCDeletePolcyIDLstRsp oAsnDCDeletePolcyIDLstRsp=new AsnDCDeletePolcyIDLstRsp();
		
		int iErrorcode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCDeletePolcyIDLstRsp, oMsgPacket.getData());
		
		//若为false则表示解析报文出现错误或者数据非法
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		int iRequestID = oAsnDCDeletePolcyIDLstRsp.oReqID.intValue();
		
		boolean isThisClientRequest = isThisRequest(iRequestID);
		
		iErrorcode = oAsnDCDeletePolcyIDLstRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
		
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		AsnDCIntegerLst oAsnPlicyIDLst = oAsnDCDeletePolcyIDLstRsp.oAsnDCDeletePolcyIDLst;
		
		// A reply without an ID list returns here, before refreshCursorStatus.
		if(null == oAsnPlicyIDLst){
			return;
		}
		
		int iPolicyID = -1;
		
		PolicyInfo oPolicyInfo = null;
		
		// IDs unknown locally are skipped. Example: deleting policies 4 and 6 holding {10} and
		// {11, 12} sends event 1 for each, adds devices 10, 11 and 12 to policy 0, and ends with a
		// single event 4 for policy 0.
		for(int i=0;i<oAsnPlicyIDLst.size();i++){
			iPolicyID = ((java.math.BigInteger)oAsnPlicyIDLst.get(i)).intValue();
			
			oPolicyInfo  = getPolicyInfo(iPolicyID);
			
			if(null != oPolicyInfo){
				DCDebugTracer.trace("delete policy "+oPolicyInfo.toString());
				
				notifyEvent(1,oPolicyInfo,isThisClientRequest,false);
				
				moveDevice(oPolicyInfo,getPolicyInfo(0));
				
				synchronized (syncPolicy) {
					oCurPolicyInfoLst.remove(oPolicyInfo);
				}
			}
		}
		
		notifyEvent(4,getPolicyInfo(0),isThisClientRequest,true);
		
		refreshCursorStatus(iRequestID);
		
	}
	/**
	 * set device policy status.
	 * @param oMsgPacket
	 */
	private void handleDevPolicyStateChange(MSGPacketExt oMsgPacket){
		DCDebugTracer.trace("=================>set policy status start!");
		// Handles device status changes for one or more policies, as sent by the server in a
		// policy list.
		AsnDCAllPolicyInfoLstRsp oAsnDCAllPolicyInfoLstRsp = new AsnDCAllPolicyInfoLstRsp();
		int iErrorcode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCAllPolicyInfoLstRsp, oMsgPacket.getData());
		
		//若为false则表示解析报文出现错误或者数据非法
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		int iRequestID = oAsnDCAllPolicyInfoLstRsp.oReqID.intValue();
		
		boolean isThisClientRequest = isThisRequest(iRequestID);
		DCDebugTracer.trace("=================>response iRequestID is: "+ iRequestID);
		
		iErrorcode = oAsnDCAllPolicyInfoLstRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
		
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		AsnDCAllPolicyInfoLst oAsnPolicyLst = oAsnDCAllPolicyInfoLstRsp.oAsnDCAllPolicyInfoLst;
		
		List<PolicyInfo> oPolicyLst=PolicyUtil.decodePolicyInfoLst(oAsnPolicyLst);
		
		THashMap<Integer, DevicePolicyState> oSourceDevStateHm = null;
		
		int iPolicyID = -1;
		
		// Null policies and those without device states are skipped; for the rest, the stored
		// policy with the same ID gets its state map replaced as a whole, not merged.
		for(PolicyInfo oPolicyInfo : oPolicyLst){
			if(null == oPolicyInfo){
				continue;
			}
			oSourceDevStateHm = oPolicyInfo.getDevicePolicyStateHm();
			
			if(null == oSourceDevStateHm || oSourceDevStateHm.size() == 0){
				
				continue;
			}
			
			DCDebugTracer.trace("set policy state "+oPolicyInfo.getPolicyName());
			
			iPolicyID = oPolicyInfo.getPolicyID();
			
			updateDevicePolicyStatus(iPolicyID,oSourceDevStateHm);
		}
		// Event 6 carries the whole decoded list, skipped entries included, instead of a single
		// policy.
		notifyEvent(6,oPolicyLst,isThisClientRequest,true);
		
		refreshCursorStatus(iRequestID);
		
		DCDebugTracer.trace("=================>set policy status end!");
	}
	/**
	 * device move.
	 * @param oMsgPacket
	 */
	private void handleDevMove(MSGPacketExt oMsgPacket){
		// Handles devices moved into a policy; the decoded policy is the destination together with
		// the devices moving into it.
		AsnDCSetOrGetPolicyInfoRsp oAsnDCSetOrGetPolicyInfoRsp=new AsnDCSetOrGetPolicyInfoRsp();
		int iErrorcode=DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCSetOrGetPolicyInfoRsp, oMsgPacket.getData());
		
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		int iRequestID = oAsnDCSetOrGetPolicyInfoRsp.oReqID.intValue();
		
		boolean isThisClientRequest = isThisRequest(iRequestID);
		
		iErrorcode = oAsnDCSetOrGetPolicyInfoRsp.oAsnDCErrorCodeInfo.iErrorNo.intValue();
		
		if(iErrorcode!=0)
		{
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
					iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::POLICY::faild to receive create policy response, decode failed");
			DCFrameWorkUtil.defaultCursor();
			m_oBusyRequestIDLst.clear();
			return;
		}
		
		AsnDCSetOrGetPolicyInfo oAsnSetOrGetPolicy = oAsnDCSetOrGetPolicyInfoRsp.oAsnDCSetOrGetPolicyInfo;
		
		PolicyInfo oPolicyInfo = PolicyUtil.decode2PolicyInfo(oAsnSetOrGetPolicy);
		
		//移走其他策略的设备信息
		removeDevsFromOtherPolicy(oPolicyInfo, isThisClientRequest);
		
		int iPolicyID = oPolicyInfo.getPolicyID();
		
		THashMap<Integer, DevicePolicyState> oDevPolicyStateHm = oPolicyInfo.getDevicePolicyStateHm();
		
		// The destination is found in the local list by ID and updated in place: its device type
		// properties are replaced by the decoded ones and each moved device's state is added to
		// it.
		PolicyInfo oCuInfo = getPolicyInfo(iPolicyID);
		
		DCDebugTracer.trace("move device to policy: new DeType size:"+oPolicyInfo.getPolicyDevTypePropLst().size());
		
		DCDebugTracer.trace("move device to policy: old DeType size:"+oCuInfo.getPolicyDevTypePropLst().size());
		
		oCuInfo.setPolicyDevTypePropLst(oPolicyInfo.getPolicyDevTypePropLst());
		
		List<Integer> oDevIDLst = new ArrayList<Integer>();
		
		Set<Entry<Integer, DevicePolicyState>> oDevSet = oDevPolicyStateHm.entrySet();
		
		Entry<Integer, DevicePolicyState> element = null;
		
		Iterator<Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
		
		while (oDevItor.hasNext()) {
			element = oDevItor.next();
			
			oCuInfo.addDevice(element.getValue());
			
			oDevIDLst.add(element.getKey());
		}	
		DCDebugTracer.trace("move device to policy "+oCuInfo.getPolicyName());
		
		notifyEvent(4,oCuInfo, isThisClientRequest,true);
		
		// The moved device IDs are passed to the policy table, when it is shown.
		PolicyMgmtPanel oPolicyMgrPanel = DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel();
		if(null != oPolicyMgrPanel){
			PolicyTablePanel oTablePanel = oPolicyMgrPanel.getPolicyTablePanel();
			if(null != oTablePanel){
				oTablePanel.setMoveDeviceIDList(oDevIDLst);
			}
		}
		
		refreshCursorStatus(iRequestID);
	}
	
	/**
	 * MXU policy changed.
	 * @param oMsgPacket
	 */
	private void handleMxuPolicyChange(MSGPacketExt oMsgPacket){
		// Handles MXU upgrade policy changes. Decode errors show a dialog but, unlike the other
		// handlers, leave the busy list and cursor alone, and no request ID is read.
		AsnDCMxuUpgradePolicyInfoResp oAsnRsp = new AsnDCMxuUpgradePolicyInfoResp();
		
		int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnRsp, oMsgPacket.getData());
			
		if(iErrorcode != 0){
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::policy failed to decode mxu policy change notify");
			return;
		}
		
		AsnDCMxuUpgradePolicyInfoLst oAsnMxuPolicyLst = oAsnRsp.oUpgradeInfoLst;
		
		if(null == oAsnMxuPolicyLst || oAsnMxuPolicyLst.size() == 0){
			return;
		}
		
		MxuPolicyInfo oMxuPolicy = null;
		
		AsnDCMxuUpgradePolicyInfo oAsn = null;
		
		MXUPolicyDlg oMXUPolicyDlg = DCFrameWorkUtil.getMXUPolicyDlg();
		
		// Each decoded entry is passed to updateMxuPolicyInfo and, when the MXU policy dialog is
		// open, to that dialog; the dialog's table is redrawn once after the loop.
		for(int i = 0; i < oAsnMxuPolicyLst.size(); i++){
			oAsn = (AsnDCMxuUpgradePolicyInfo)oAsnMxuPolicyLst.get(i);
			oMxuPolicy = PolicyUtil.decodeMxuUpgradePolicyInfo(oAsn);
			if(null != oMxuPolicy){
				updateMxuPolicyInfo(oMxuPolicy);
				if(null != oMXUPolicyDlg){
					oMXUPolicyDlg.modifyPolicy(oMxuPolicy);
				}
			}
		}
		
		if(null != oMXUPolicyDlg){
			oMXUPolicyDlg.updateTabel();
		}
	}
	
	/**
	 * 处理定时备份配置结果通知
	 * @param oMsgPacket
	 */
	private void handleTimerBackupResult(MSGPacketExt oMsgPacket) {
		
		// Reports one device's scheduled backup result. No request ID is involved, so the busy
		// list, dialog and cursor are not touched.
		AsnDCMultiDeviceErr oAsnRsp = new AsnDCMultiDeviceErr();
		
		int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnRsp, oMsgPacket.getData());
			
		if(iErrorcode != 0){
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),iErrorcode,DCFrameWorkUtil
					.getLocalizedString("ERROR_MESSAGE_TITLE"),JOptionPane.ERROR_MESSAGE);
			DCDebugTracer.trace("DC::policy failed to decode timer backup result notify");
			return;
		}
			
		int iDevID = oAsnRsp.iDeviceId.intValue();
		int iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
		
		byte[] oErrorMsg = oAsnRsp.oErrorInfo.strResult;
		
		// A missing result string becomes empty text; the bytes are decoded with the platform
		// default charset.
		String sErrorMsg = null != oErrorMsg ? new String(oErrorMsg) : "";
		
		DCDebugTracer.trace("iDevID="+iDevID+" iErrorCode="+iErrorCode+" errorMsg="+sErrorMsg);
		
		// The result is stored as progress on the policy currently holding the device; a device
		// held by no policy only gets its table row refreshed.
		PolicyProgressInfo oProgress = new PolicyProgressInfo(1, iErrorCode, sErrorMsg);
		
		//刷新当前设备策略状态
		PolicyInfo oPolicy = getPolicyInfoByDevID(iDevID);
		
		if(null != oPolicy){
			oPolicy.setDeviceProgress(iDevID, oProgress);
		}
		
		PolicyMgmtPanel oPolicyMgrPanel = DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel();
		
		if(null != oPolicyMgrPanel){
			PolicyTablePanel oTablePanel = oPolicyMgrPanel.getPolicyTablePanel();
			if(null != oTablePanel){
				oTablePanel.refreshDevProgress(iDevID);
			}
		}
	}
	
	/**
	 * Replaces the state map of the first policy with the given ID. Empty or missing input, or an
	 * empty local list, changes nothing.
	 */
	private void updateDevicePolicyStatus(int iPolicyID, THashMap<Integer, DevicePolicyState> oSourceDevStateHm){
		
		if(null == oCurPolicyInfoLst || oCurPolicyInfoLst.isEmpty() || null == oSourceDevStateHm || oSourceDevStateHm.isEmpty()){
			return;
		}
		PolicyInfo oPolicy = null;
			synchronized (syncPolicy) {
		
				Iterator oPolicyItor = oCurPolicyInfoLst.iterator();
		
				while (oPolicyItor.hasNext()) {
		
					oPolicy = (PolicyInfo) oPolicyItor.next();
		
					if (null != oPolicy && oPolicy.getPolicyID() == iPolicyID) {
		
						oPolicy.setDevicePolicyStateHm(oSourceDevStateHm);
		
						break;
					}
				}
				return;
		}
	}
	/**
	 * we should remove the device from other policy. 
	 * @param oPolicyInfo
	 */
	private void removeDevsFromOtherPolicy(final PolicyInfo oPolicyInfo, boolean isThisClientRequest){
		if(null == oPolicyInfo){
			DCDebugTracer.trace("PolicyManager::removeDevsFromOtherPolicy::oPolicyInfo == null");
			return;
		}
		
		// The incoming policy's own ID is the one that keeps its devices; every other holder loses
		// them.
		int iSourcePolicyID = oPolicyInfo.getPolicyID();
		
		THashMap<Integer, DevicePolicyState> oDevHm = oPolicyInfo.getDevicePolicyStateHm();
		
		// A policy arriving with no devices is itself announced with event 1 and removed instead.
		if(null == oDevHm || oDevHm.size() == 0){
			notifyEvent(1, oPolicyInfo, isThisClientRequest,true);
			removePolicy(oPolicyInfo);
			return;
		}
		
		Set<Entry<Integer, DevicePolicyState>> oDevSet = oDevHm.entrySet();
		
		PolicyInfo oDestPolicy = null;
		
		int iDevID = -1;
		Iterator<Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
		
		// For each device, the first policy holding it loses it unless it is the incoming policy
		// itself, with event 7 when that holder then reports empty subnets. Whichever policy was
		// found is announced with event 1 and removed once its map is empty. Example: device 7,
		// the only device of policy 3, appears in incoming policy 5, so policy 3 loses it, becomes
		// empty and is removed.
		while(oDevItor.hasNext()){
			iDevID = oDevItor.next().getValue().getDevID();
			
			oDestPolicy = getPolicyInfoByDevID(iDevID);
			if(null == oDestPolicy){
				continue;
			}
			if(oDestPolicy.getPolicyID() != iSourcePolicyID){
				oDestPolicy.removeDevice(iDevID);
				
				if(0<oDestPolicy.getEmptySubnetVec().size()) {
					notifyEvent(7,oDestPolicy,isThisClientRequest, false);
				}
			}
			
			THashMap<Integer, DevicePolicyState> oDestDevHm = oDestPolicy.getDevicePolicyStateHm();
			
			if(null == oDestDevHm || oDestDevHm.size() == 0){
					notifyEvent(1, oDestPolicy, isThisClientRequest,false);
				removePolicy(oDestPolicy);
			}
		}
	}
	
	/**
	 * Copies every device state of the source into the destination. The source keeps its devices;
	 * handleDeletePolicy removes it from the list afterwards.
	 */
	private void moveDevice(PolicyInfo oSourcePolicyInfo,PolicyInfo oDestPolicyInfo){
		if(null == oSourcePolicyInfo || null == oDestPolicyInfo){
			return;
		}
		int iDeletePolicyID = oSourcePolicyInfo.getPolicyID();
		// The source is re-read from the list by ID, so the devices of the stored entry are used,
		// not those of the argument.
		PolicyInfo oSourcePolicy = getPolicyInfo(iDeletePolicyID);
		THashMap<Integer, DevicePolicyState> oSourceDevHm = oSourcePolicy.getDevicePolicyStateHm();
		if(null == oSourceDevHm || oSourceDevHm.size() == 0){
			return;
		}
		Set<Entry<Integer, DevicePolicyState>> oDevSet = oSourceDevHm.entrySet();
		Entry<Integer, DevicePolicyState> element = null;
		Iterator<Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
		while(oDevItor.hasNext()){
			element = oDevItor.next();
			oDestPolicyInfo.addDevice(element.getValue());
		}
	}
	
	private void removePolicy(PolicyInfo oPolicy){
		//the default policy (ID 0) is never removed
		if(null == oPolicy || oPolicy.getPolicyID() == PolicyConstants.DEFAULT_POLICY_ID){
			return;
		}
		// Removes every entry with that ID through the iterator, calling clearObject on each
		// before it is removed.
		synchronized (syncPolicy) {
			PolicyInfo oDestPolicy = null;
			Iterator<PolicyInfo> oPolicyItor = oCurPolicyInfoLst.iterator();
			while(oPolicyItor.hasNext()){
				oDestPolicy = oPolicyItor.next();
				if(null != oDestPolicy && oDestPolicy.getPolicyID() == oPolicy.getPolicyID()){
					oDestPolicy.clearObject();
					oPolicyItor.remove();
				}
			}
		}
	}
	
	/**
	 * get policy info from server.
	 */
	public int getPolicyInfoFromServer(final int reqId){
		// Sends command 43976, which sendRequestToServer exempts from the progress dialog and
		// therefore from the busy list; the status code from that call is returned.
		int iReqId = reqId;
		AsnDCReq oAsnReq = new AsnDCReq();
		oAsnReq.oReqID = BigInteger.valueOf(iReqId);
		return sendRequestToServer(iReqId,43976,oAsnReq);
	}
	
	/**
	 * get the device type and package version information.
	 * @return
	 */
	public List<PolicyDevTypeProperties> getDeVTypeProList(int iPolicyID){
		
		// Returns the property list of the first policy with the ID as held by that policy, or
		// null when the list is empty or no policy matches.
		if(null == oCurPolicyInfoLst || oCurPolicyInfoLst.isEmpty()){
			return null;
		}
		
		synchronized(syncPolicy){
			for(PolicyInfo oPolicyInfo:oCurPolicyInfoLst){
				if(oPolicyInfo.getPolicyID() == iPolicyID){
					return oPolicyInfo.getPolicyDevTypePropLst();
				}
			}
		}
		return null;
	}
	
	/**
	 * 发送消息修改或者创建策略.
	 * @param iCmdType
	 * @param oPolicyInfo
	 */
	public void  createOrModifyPolicy(int iCmdType,PolicyInfo oPolicyInfo){
		// Type 0 means create: command 43815 is used and the caller's policy gets ID -1. Any other
		// type sends 43827 with the ID kept. The status is discarded here, since
		// sendRequestToServer already shows errors.
		int iCmdCode = 43827;
		if(iCmdType == 0){
			iCmdCode = 43815;
			oPolicyInfo.setPolicyID(-1);
		}
		int iReqId = DCFrameWorkUtil.generateRequestId();
		AsnDCSetOrGetPolicyInfoReq oAsnReq = new AsnDCSetOrGetPolicyInfoReq();
		oAsnReq.oReqID = BigInteger.valueOf(iReqId);
		oAsnReq.oAsnDCSetOrGetPolicyInfo = PolicyUtil.encodeAsnDCSetOrGetPolicyInfo(oPolicyInfo);
		sendRequestToServer(iReqId, iCmdCode, oAsnReq);
	}
	/**
	 * delete policy.
	 * @param oPolicyIDLst
	 */
	public void deletePolicy(TIntArrayList oPolicyIDLst){
		// The policy IDs are carried in the request's oDevIDLst field in the caller's order; an
		// empty list still sends a request.
		AsnDCSyncReq oAsnReq = new AsnDCSyncReq();
		int iReqId = DCFrameWorkUtil.generateRequestId();
		oAsnReq.oReqID = BigInteger.valueOf(iReqId);
		for(int i=0;i<oPolicyIDLst.size();i++){
			oAsnReq.oDevIDLst.add(java.math.BigInteger.valueOf(oPolicyIDLst.get(i)));
		}
		sendRequestToServer(iReqId, 43987, oAsnReq);
	}
	
	/**
	 * set device policy state.
	 * @param oAsnDevLst
	 */
	public void setDevicePolicyStatus(AsnDCDevicePolicyStateLst oAsnDevLst){
		// Every entry of the given list is copied into a new request under a fresh request ID,
		// sent as command 43985.
		AsnDCDevicePolicyStateLstReq oAsnReq = new AsnDCDevicePolicyStateLstReq();
		int iReqId = DCFrameWorkUtil.generateRequestId();
		oAsnReq.oReqID = BigInteger.valueOf(iReqId);
		oAsnReq.oDevPolicyStateLst.addAll(oAsnDevLst);
		sendRequestToServer(iReqId, 43985, oAsnReq);
	}
	
	/**
	 * device move.
	 * @param m_oDevHm
	 * @param oDestPolicy
	 */
	public void moveDeviceToPolicy(THashMap<Integer, DevicePolicyState> m_oDevHm, PolicyInfo oDestPolicy){
		// Only the destination's ID plus one fixed type-info entry are encoded for the policy
		// itself; the devices come from the given map.
		AsnDCSetOrGetPolicyInfoReq oAsnReq = new AsnDCSetOrGetPolicyInfoReq();
		int iReqId = DCFrameWorkUtil.generateRequestId();
		oAsnReq.oReqID = BigInteger.valueOf(iReqId);
		
		AsnDCSetOrGetPolicyInfo oAsnDCSetOrGetPolicyInfo=oAsnReq.oAsnDCSetOrGetPolicyInfo;
		AsnDCPolicyInfo oAsnDCPolicyInfo = new AsnDCPolicyInfo();
		oAsnDCPolicyInfo.iPolicyID=new java.math.BigInteger(""+oDestPolicy.getPolicyID());
		AsnDCPolicytypeInfo oAsnDCPolicytypeInfo=new AsnDCPolicytypeInfo();
		oAsnDCPolicytypeInfo.enAsnDCPolicyTypeEnum=new AsnDCPolicyTypeEnum(0);
		oAsnDCPolicytypeInfo.enpPolicyStatus=new AsnDCPolicyStateEnum(0);
		oAsnDCPolicytypeInfo.oPolicyPeriod=new AsnDCPolicyPeriodEnum(2);
		oAsnDCPolicytypeInfo.strPolicyTime="11:00".getBytes();
		oAsnDCPolicyInfo.oAsnDCPolicytypeInfoLst.addElement(oAsnDCPolicytypeInfo);
		oAsnDCSetOrGetPolicyInfo.oAsnDCPolicyInfo=oAsnDCPolicyInfo;
		AsnDCDevicePolicyStateLst oAsnDCDevLst=new AsnDCDevicePolicyStateLst();
		AsnDCDevicePolicyState oAsnDev=null;
		DevicePolicyState oDev=null;
		Set<Entry<Integer, DevicePolicyState>> oDevSet = m_oDevHm.entrySet();
		
		Iterator<Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
		
		Entry<Integer, DevicePolicyState> element=null;
		
		// Each device is sent with its ID, name, IP address, type name, type ID and type version
		// ID, the strings as platform-default bytes.
		while(oDevItor.hasNext()){
			element = oDevItor.next();
			
			oDev = element.getValue();
			
			oAsnDev=new AsnDCDevicePolicyState();
			
			oAsnDev.iDevID=java.math.BigInteger.valueOf(oDev.getDevID());
			
			oAsnDev.strDevName=oDev.getNEName().getBytes();
			
			oAsnDev.strDevIPAddress=oDev.getIPAdress().getBytes();
			
			oAsnDev.strDevTypeName=oDev.getNETypeName().getBytes();
			
			oAsnDev.iDevTypeId=java.math.BigInteger.valueOf(oDev.getDevTypeID());
			
			oAsnDev.iDevTypeVersionId=java.math.BigInteger.valueOf(oDev.getDevTypeVerID());
			
			oAsnDCDevLst.add(oAsnDev);
		}
			oAsnDCSetOrGetPolicyInfo.iDevicePolicyStateLst=oAsnDCDevLst;
			//发送到服务器
			sendRequestToServer(iReqId, 43828, oAsnReq);			
	}


	
	/**
	 * Null and already registered listeners, compared by equals, are ignored, so a listener is
	 * called at most once per event.
	 */
	public void registerPolicyChangeListener(final Object oListener){
		if(null == oListener){
			return;
		}
		if(m_oPolicyChangeListenerLst.contains(oListener)){
			return;
		}
		m_oPolicyChangeListenerLst.remove(oListener);
		m_oPolicyChangeListenerLst.add(oListener);
	}
	public void unRegisterPolicyChangeListener(final Object oListener){
		if(null == oListener){
			return;
		}
		if(!m_oPolicyChangeListenerLst.contains(oListener)){
			return;
		}
		m_oPolicyChangeListenerLst.remove(oListener);		
	}
	
	/**
	 * One PolicyEventObject holding the type, the own-request flag and the refresh flag is shared
	 * by all listeners.
	 */
	private void notifyEvent(int iEventType, Object oEventObj, boolean isThisClientRequest, boolean isNeedRefresh){
		Iterator<Object> oListItor = m_oPolicyChangeListenerLst.iterator();
		IPolicyChangeListener oListener = null;
		PolicyEventObject oPolicyEvent = new PolicyEventObject(oEventObj);
		oPolicyEvent.setEventType(iEventType);
		oPolicyEvent.setThisClientRequest(isThisClientRequest);
		oPolicyEvent.setNeedRefresh(isNeedRefresh);
		// Each listener is called reflectively through
		// handleDeviceConfigNotification(PolicyEventObject). The live list is iterated, so adding
		// or removing a listener from within a callback on the same thread would throw
		// ConcurrentModificationException.
		Class[] methodSignal = new Class[]{PolicyEventObject.class};
		while(oListItor.hasNext()){
			oListener  = (IPolicyChangeListener)oListItor.next();
			MethodUtil.excMethodNoException(oListener,methodSignal,
					"handleDeviceConfigNotification",oPolicyEvent);
		}
	}
	
	/**
	 * Linear scan under the lock returning the first entry with the ID, or null when none matches
	 * or after setToNULL.
	 */
	public PolicyInfo getPolicyInfo(int iPolicyID){
		DCDebugTracer.trace("Mark::PolidyManager::getPolicyInfo::begin");
		if(null == oCurPolicyInfoLst){
			return null;
		}
		PolicyInfo oPolicy = null;
		synchronized (syncPolicy) {
		
			Iterator oPolicyItor = oCurPolicyInfoLst.iterator();
		
			while (oPolicyItor.hasNext()) {
		
				oPolicy = (PolicyInfo) oPolicyItor.next();
		
				if (null != oPolicy && oPolicy.getPolicyID() == iPolicyID) {
					DCDebugTracer.trace("Mark::PolidyManager::getPolicyInfo::end");
					return oPolicy;
				}
			}
		}
		DCDebugTracer.trace("Mark::PolidyManager::getPolicyInfo::end");
		return null;
	}
	
	/**
	 * Returns the first policy whose device map has the ID as key; policies with null or empty
	 * maps are passed over.
	 */
	public PolicyInfo getPolicyInfoByDevID(int iDevID){
		if(null == oCurPolicyInfoLst || oCurPolicyInfoLst.isEmpty()){
			return null;
		}
		PolicyInfo oPolicy = null;
		THashMap<Integer, DevicePolicyState> oDevHm = null;
		
		synchronized (syncPolicy) {
			Iterator oPolicyItor = oCurPolicyInfoLst.iterator();
			while(oPolicyItor.hasNext()){
				oPolicy = (PolicyInfo)oPolicyItor.next();
				
				oDevHm = oPolicy.getDevicePolicyStateHm();
				
				if(null == oDevHm||oDevHm.isEmpty()){				
				}else {
					if(oDevHm.containsKey(iDevID)){
						return oPolicy;
					}
					
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Same scan as getPolicyInfoByDevID, but returns the device's state object from the first
	 * matching policy.
	 */
	public DevicePolicyState getDevicePolicyState(int iDevID){
		if(null == oCurPolicyInfoLst || oCurPolicyInfoLst.isEmpty()){
			return null;
		}
		THashMap<Integer, DevicePolicyState> oDevHm = null;
		synchronized (syncPolicy) {
		
			Iterator oPolicyItor = oCurPolicyInfoLst.iterator();
		
			while (oPolicyItor.hasNext()) {
				PolicyInfo oPolicy = (PolicyInfo) oPolicyItor.next();
		
				oDevHm = oPolicy.getDevicePolicyStateHm();
		
				if (null != oDevHm && oDevHm.size() != 0 && oDevHm.containsKey(iDevID)) {
					return oDevHm.get(iDevID);
				}
			}
		}
		return null;
	}
	/**
	 * modify policy info.
	 * @param oPolicyInfo
	 */
	private void modifyPolicy(PolicyInfo oPolicyInfo){
		// Merges into the first stored entry with the same ID: name, type info and device type
		// properties are copied, and the device map is rebuilt keeping only devices the device
		// manager still knows. Example: incoming devices {4, 8} with only 4 known leave the stored
		// map as {4}. A null incoming map leaves the stored devices as they were.
		if(null == oPolicyInfo || null == oCurPolicyInfoLst || oCurPolicyInfoLst.isEmpty()){
			return;
		}
		synchronized(syncPolicy){
			for(PolicyInfo oDestPolicy:oCurPolicyInfoLst){
				if(null != oDestPolicy && oDestPolicy.getPolicyID() == oPolicyInfo.getPolicyID()){
					oDestPolicy.setPolicyName(oPolicyInfo.getPolicyName());
					oDestPolicy.setPolicyTypeInfoLst(oPolicyInfo.getPolicyTypeInfoLst());
					oDestPolicy.setPolicyDevTypePropLst(oPolicyInfo.getPolicyDevTypePropLst());
					if(null != oPolicyInfo.getDevicePolicyStateHm()){
						THashMap<Integer, DevicePolicyState> mapDevice = oPolicyInfo.getDevicePolicyStateHm();
						THashMap<Integer,DevicePolicyState> maptmpDevice = new THashMap<Integer,DevicePolicyState>();
						Collection<Integer> oDevSet = mapDevice.keySet();
						Iterator<Integer> oDevItor = oDevSet.iterator();
						DeviceInfo tmpDeviceInfo = null;
						DevicePolicyState oDevicePolicyState = null;
						while(oDevItor.hasNext()){
							Integer oDevID = oDevItor.next();
							tmpDeviceInfo = DeviceInfoManagerImpl.getInstance().getDevice(oDevID);
							if(null != tmpDeviceInfo){
								oDevicePolicyState = mapDevice.get(oDevID);
								maptmpDevice.put(oDevID, oDevicePolicyState);
							}
						}
						oDestPolicy.setDevicePolicyStateHm(maptmpDevice);
						if(null != oDevicePolicyState){
							DCDebugTracer.trace("oDevicePolicyState : "+oDevicePolicyState.getShowProgressInfo());
						}
					}
					break;
				}
			}
		}
	}
	
	
	/**
	 * @return The field oCurPolicyInfoLst
	 */
	public List<PolicyInfo> getPolicyInfoLst() {
		// Returns the list itself, not a copy; the lock covers only reading the reference, and
		// callers iterate outside it.
		synchronized (syncPolicy) {
			return oCurPolicyInfoLst;
		}
	}
	
	public int getPolicyCount(){
		synchronized (syncPolicy) {
			return oCurPolicyInfoLst.size();
		}
	}
	@Override
	public void handleDeviceConfigNotification(int iEventType,
			AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList) {
		// Event types other than 0, 1 and 2 are ignored.
		switch (iEventType) {
		case 0:{
			//device added
			handleDeviceAdd(oDeviceInfoList);
			break;
		}
			case 1:{
				//device deleted
				handleDeviceDelete(oDeviceInfoList);
				break;
			}
			case 2:{
				//device modified
				handleDeviceModify(oDeviceInfoList);
				break;
			}
			default:
				break;
		}
	}
	
	private void handleDeviceAdd(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList){
		if(null == oDeviceInfoList || oDeviceInfoList.size() == 0){
			return;
		}
		
		int iDevCount = oDeviceInfoList.size();
		
		AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
		
		DeviceInfo deviceInfo = null;
		
		IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
		
		// New devices always join policy 0; when it is missing, nothing is added.
		PolicyInfo oPolicyInfo = getPolicyInfo(0);
		if(null == oPolicyInfo){
			DCDebugTracer.trace("can not find default policy");
			return;
		}
		

		boolean bSucess = true;
		List<Integer> oChangeDevIDLst = new ArrayList<Integer>();
		
		// Each device that addDevice accepts is announced on its own with event 2, flagged as not
		// this client's request. The same changed-ID list object is cleared and refilled for each
		// device, so a listener that keeps it sees only the latest ID.
		for(int i=0;i<iDevCount;i++){
			oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);
			deviceInfo = oDevMgr.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
			
			bSucess = oPolicyInfo.addDevice(deviceInfo);
			
			if(bSucess){
				oChangeDevIDLst.clear();
				oChangeDevIDLst.add(deviceInfo.getDevId());
				oPolicyInfo.setChangedDevIdLst(oChangeDevIDLst);
				oPolicyInfo.setIsDevChange(true);
				notifyEvent(2, oPolicyInfo, false, true);
			}
		}
		
	}
	
	private void handleDeviceDelete(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList){
		if(null == oDeviceInfoList || oDeviceInfoList.size() == 0){
			return;
		}
		
		int iDevCount = oDeviceInfoList.size();
		
		AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
		
		DeviceInfo deviceInfo = null;
		
		IDeviceInfoManager oDevMgr = DeviceInfoManagerImpl.getInstance();
		
		int iDevID = -1;
		
		PolicyInfo oPolicyInfo = null;
		List<Integer> oChangeDevIDLst = new ArrayList<Integer>();
		for(int i=0;i<iDevCount;i++){
			//获取设备信息
			oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);
			deviceInfo = oDevMgr.getDeviceFromAsn(oAsnDeviceInfo.oDeviceInfo);
			iDevID = deviceInfo.getDevId();
			// Event 5 goes out while the device is still in the policy and it is removed
			// afterwards. A policy left empty is removed and then announced with event 1, the
			// reverse of the order in removeDevsFromOtherPolicy.
			oPolicyInfo = getPolicyInfoByDevID(iDevID);
			if(null != oPolicyInfo){
				oChangeDevIDLst.clear();
				oChangeDevIDLst.add(iDevID);
				oPolicyInfo.setChangedDevIdLst(oChangeDevIDLst);
				oPolicyInfo.setIsDevChange(true);
				notifyEvent(5, oPolicyInfo, false, true);
				oPolicyInfo.removeDevice(iDevID);
				THashMap<Integer, DevicePolicyState> oDevHm = oPolicyInfo.getDevicePolicyStateHm();
				if(null == oDevHm || oDevHm.size() == 0){
					removePolicy(oPolicyInfo);
					notifyEvent(1, oPolicyInfo, false, true);
				}
			}
		}
	}
	
	private void handleDeviceModify(AsnDCDeviceSubmapNtfnInfoLst oDeviceInfoList){
		AsnDCDeviceSubmapNtfnInfo oAsnDeviceInfo = null;
		
		int iDevCount = oDeviceInfoList.size();
		
		AsnDCDeviceInfo oAsnDCDeviceInfo = null;
		
		int iDevID = 0;
		
		PolicyInfo oPolicy = null;
		
		List<Integer> iChangeDevIDLst = new ArrayList<Integer>();
		
		for(int i=0;i<iDevCount;i++){
			oAsnDeviceInfo = (AsnDCDeviceSubmapNtfnInfo)oDeviceInfoList.get(i);
			oAsnDCDeviceInfo = oAsnDeviceInfo.oDeviceInfo;
			iDevID = oAsnDCDeviceInfo.iDevId.intValue();
			
			// Devices held by no policy are ignored; for the others, the policy's copy of the
			// device is updated from the notification and event 2 is sent with that single ID as
			// the changed list.
			oPolicy = getPolicyInfoByDevID(iDevID);
			//新设备还没有添加到我们的列表
			if(null == oPolicy){
				//nothing todo
			}else {
				iChangeDevIDLst.clear();
				iChangeDevIDLst.add(iDevID);
				oPolicy.setChangedDevIdLst(iChangeDevIDLst);
				DeviceInfoUtil.updateDeviceInfo(oPolicy, oAsnDCDeviceInfo);
				oPolicy.setIsDevChange(true);
				notifyEvent(2, oPolicy, false, true);
			}
		}
	}
	
	/**
	 * 获取被删除的设备
	 * @param oOldPolicyInfo
	 * @param oNewPolicyInfo
	 * @return
	 */
	private THashMap<Integer, DevicePolicyState> getDeletedDevInfoHm(PolicyInfo oOldPolicyInfo, PolicyInfo oNewPolicyInfo){
		// Returns the entries of the first policy whose IDs are missing from the second, keeping
		// the first policy's state objects. Example: old {1, 2, 3} and new {2, 3, 4} give {1};
		// with the arguments swapped the result is {4}. A null map on either side gives an empty
		// result.
		THashMap<Integer, DevicePolicyState> oRtnDevHm = new THashMap<Integer, DevicePolicyState>();
		
		THashMap<Integer, DevicePolicyState> oOldDevHm = oOldPolicyInfo.getDevicePolicyStateHm();
			
		THashMap<Integer, DevicePolicyState> oNewDevHm = oNewPolicyInfo.getDevicePolicyStateHm();
		
		if(null == oOldDevHm || null == oNewDevHm){
			return oRtnDevHm;
		}
		
		Set<Entry<Integer, DevicePolicyState>> oOldDevSet = oOldDevHm.entrySet();
		
		Iterator<Entry<Integer, DevicePolicyState>> oOldDevItor = oOldDevSet.iterator();
		
		Entry<Integer, DevicePolicyState> element = null;
		
		int iDevID = -1;
		
		while(oOldDevItor.hasNext()){
			element = oOldDevItor.next();
			iDevID = element.getKey().intValue();
			if(null != oNewDevHm && !oNewDevHm.containsKey(iDevID)){
				oRtnDevHm.put(iDevID, element.getValue());
			}
		}
		return oRtnDevHm;
	}
	
	/**
	 * Run once per completed reply: closes the dialog if it belongs to this request, removes the
	 * ID from the busy list and restores the default cursor once no busy ID remains. An ID that
	 * was never busy leaves other pending IDs in place.
	 */
	private void refreshCursorStatus(int iRequestID){
		DCDebugTracer.trace("[POLICY] update mouse status start! requestID="+iRequestID);
		closeProgressDlg(iRequestID);
		// With nothing pending the cursor is reset at once and the list scan is skipped.
		if(null == m_oBusyRequestIDLst || m_oBusyRequestIDLst.size() == 0){
			DCDebugTracer.trace("[POLICY]PolicyManager#refreshCursorStatus:----->null == m_oBusyRequestIDLst || m_oBusyRequestIDLst.size() == 0");
			DCFrameWorkUtil.defaultCursor();
			return;
		}
		for(int i=0;i<m_oBusyRequestIDLst.size();i++){
			if(iRequestID == m_oBusyRequestIDLst.get(i)){
				m_oBusyRequestIDLst.remove(i);
			}
		}
		if(null == m_oBusyRequestIDLst || m_oBusyRequestIDLst.size() == 0){
			DCFrameWorkUtil.defaultCursor();
		}
		DCDebugTracer.trace("[POLICY] update mouse status end!");
	}
	
	/**
	 * True only for IDs that opened a progress dialog and have not been released or cleared since.
	 */
	private boolean isThisRequest(int iRequestID){
		return m_oBusyRequestIDLst.contains(iRequestID);
	}
	
	public List<MxuPolicyInfo> generateAllMxuPolicyLst() {
		return new ArrayList<MxuPolicyInfo>();
	}
	public MxuPolicyInfo getConfigMxuPolicyInfo(String sSubmapID, int iDevTypeID, int iDevTypeVerID) {
		return null;
	}
	 
	public void updateMxuPolicyInfo(MxuPolicyInfo oMxuPolicyInfo){
		
	}
	
	public boolean setMxuInfoToServer(List<MxuPolicyInfo> oMxuPolicyInfoLst) {
		return true;
	}
	
	
	@Override
	public void setToNULL() {
		// The receiver is closed first, even when the manager was already released. Afterwards the
		// policy list, listener list and busy list are null and the singleton is cleared, so the
		// next getInstance builds and registers a new manager.
		closeReceiver();
		if(null == m_oPolicyMgr){
			return;
		}
		DeviceConfigEventReceiver.getInstance().unResigterForConfigChangeEvent(this);
		
		if(null != oCurPolicyInfoLst){
			oCurPolicyInfoLst.clear();
			oCurPolicyInfoLst = null;
		}
		if(null != m_oPolicyChangeListenerLst){
			m_oPolicyChangeListenerLst.clear();
			m_oPolicyChangeListenerLst = null;
		}
		
		if(null != m_oBusyRequestIDLst){
			m_oBusyRequestIDLst.clear();
			m_oBusyRequestIDLst = null;
		}
		m_oPolicyMgr = null;
	}

}
