/*
 * Keeps the client's view of managed devices in step with the info-manager module. It requests the
 * device tree synchronously, turns each ASN node record into a TKNodeStruct, and pushes NE list
 * and gateway changes back. As a lazily built singleton it also listens for two notice codes from
 * the communication layer and re-registers for them on each reconnect. Login-state notices trigger
 * a background NE property query, while tree-change notices are parsed and routed by operation
 * type. Results reach the UI only through the registered TKDeviceInterface notifiers, which share
 * one list guarded by its own monitor.
 */
package com.huawei.dc.toolkit.client.te.toolkit.nemgr;

import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCmdMSG;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.communicate.TKNoticeReceiver;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKBoardStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKNeStruct;
import com.huawei.dc.toolkit.client.te.toolkit.base.TKSupport;
import com.huawei.dc.toolkit.control.TKCommNotifier;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterface;
import com.huawei.dc.toolkit.control.Toolkit4T2kInterfaceMgr;
import com.huawei.te.toolkit.AsnSingleReturn;
import com.huawei.te.toolkit.AsnTkSwitchGatewayReq;
import com.huawei.te.toolkit.AsnTkSwitchGatewayRsp;
import com.huawei.te.toolkit.AsnToolkitFuncIDAndSupport;
import com.huawei.te.toolkit.AsnToolkitGetNEPropertyReq;
import com.huawei.te.toolkit.AsnToolkitGetNEPropertyRsp;
import com.huawei.te.toolkit.AsnToolkitGetTreeReq;
import com.huawei.te.toolkit.AsnToolkitGetTreeRsp;
import com.huawei.te.toolkit.AsnToolkitNeLoginStateRpt;
import com.huawei.te.toolkit.AsnToolkitNodeChangedInfo;
import com.huawei.te.toolkit.AsnToolkitSetNEListInfoReq;
import com.huawei.te.toolkit.AsnToolkitTreeChangedRpt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

public class TKDeviceFactory implements TKNoticeReceiver, TKCommNotifier {
	/**
	 * Registered TKDeviceInterface callbacks, kept without duplicates; add, remove and copy lock
	 * on this list, and three of the five broadcasts work on a copy of it.
	 */
	private ArrayList notifierList = new ArrayList();
	/**
	 * Values of operateType in a tree-change notice, switched on in processNodeChangeRpt; any
	 * other value is ignored there.
	 */
	public static final int ADD_OPERATE = 1;
	public static final int EDIT_OPERATE = 2;
	public static final int DEL_OPERATE = 3;
	public static final int QUERY_OPERATE = 4;

	private static TKDeviceFactory instance = null;

	/**
	 * Wait passed to sendCommand for the tree and NE-list requests; queryNeInfo and switchGateway
	 * pass 120 instead.
	 */
	private static int TIMEOUT = 1200;

	/**
	 * Synchronized so concurrent first callers build only one factory, whose constructor registers
	 * it with the communication layer.
	 */
	public synchronized static TKDeviceFactory instance() {
		if (instance == null) {
			instance = new TKDeviceFactory();
		}
		return instance;
	}

	/**
	 * Registers for connection changes first; if no link exists yet, the two notice listeners are
	 * added later by notifyCommunication(true).
	 */
	private TKDeviceFactory() {
		TKCommUtility.addCommunicationNotifier(this);
		if (TKCommUtility.comm != null) {
			TKCommUtility.comm
					.registerListener(
							'\u010b',
							this);
			TKCommUtility.comm.registerListener(
					'\u0116', this);
		}
	}

	/**
	 * On connect, drops and then re-adds both notice listeners on the current link; a disconnect
	 * changes nothing.
	 */
	public void notifyCommunication(boolean isConnected) {
		if (isConnected) {
			TKCommUtility.comm
					.unregisterListener(
							'\u010b',
							this);
			TKCommUtility.comm.unregisterListener(
					'\u0116', this);
			TKCommUtility
					.comm
					.registerListener(
							'\u010b',
							this);
			TKCommUtility.comm.registerListener(
					'\u0116', this);
		}
	}

	/**
	 * Same as the three-argument form with catchError true: busy cursor, error dialog and null on
	 * failure.
	 */
	public ArrayList getDeviceListFromLocal(int operType, int funcId) {
		return getDeviceListFromLocal(operType, funcId, true);
	}

	/**
	 * operType 11 asks for the tree without board lists. With catchError false the cursor and
	 * dialog are skipped, and the list is built from the response regardless of the result status.
	 */
	public ArrayList getDeviceListFromLocal(int operType, int funcId,
			boolean catchError) {
		ArrayList nodeList = new ArrayList();
		AsnToolkitGetTreeReq req = new AsnToolkitGetTreeReq();
		req.funcID = BigInteger.valueOf(funcId);
		if (operType != 11) {
			req.isNeedBDList = true;
		} else {
			req.isNeedBDList = false;
		}
		AsnToolkitGetTreeRsp rsp = new AsnToolkitGetTreeRsp();
		char cmdCode = '\u0101';
		byte recvModule = TKCommandCode.MODULEID_INFOMGR;
		if (catchError)
			TKScreenToolKit.setComponentCursorBusy(TKResourceManager
					.getMainFrame(), true);
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
				recvModule, TIMEOUT);
		if (catchError)
			TKScreenToolKit.setComponentCursorBusy(TKResourceManager
					.getMainFrame(), false);
		if (!(ret.isSuccess) && catchError) {
			TKOperationShowMgr.showOperationDlg(TKResourceManager
					.getMainFrame(), ret.resultInfo, false);
			return null;
		}

		// Boards are not split out here (bdInNE false), so board records come back as ordinary
		// TKNodeStruct entries.
		Iterator nodeInfoItr = rsp.treeNodeInfoList.iterator();
		nodeList = getNodeStructList(nodeInfoItr, funcId, false);
		return nodeList;
	}

	/**
	 * Returns null without sending anything when a T2K interface exists but holds no NEs yet.
	 * Board lists are requested only when operType is not 11 and bFreshBtn is true; a failed
	 * request shows a dialog and returns null.
	 */
	public ArrayList getDeviceList(int operType, int funcId, boolean bFreshBtn) {
		// 连接了主控但还没有设备时，说明底层还没有回传数据，直接返回null
		Toolkit4T2kInterface inf = Toolkit4T2kInterfaceMgr.getInstance();
		if (inf != null) {
			List<TKNodeStruct> Lst = inf.getNelist();
			if (Lst.size() == 0) {// 不是null，说明存在连接T2K服务端的T2K代理，但是Lst的size为0
				DCDebugTracer
						.trace("TKDeviceFactory#getDeviceList Toolkit4T2kInterfaceMgr.getInstance() get device is null!");
				return null;
			}
		}
		ArrayList nodeList = new ArrayList();
		AsnToolkitGetTreeReq req = new AsnToolkitGetTreeReq();
		req.funcID = BigInteger.valueOf(funcId);
		if (operType != 11 && bFreshBtn) {
			req.isNeedBDList = true;
		} else {
			req.isNeedBDList = false;
		}
		AsnToolkitGetTreeRsp rsp = new AsnToolkitGetTreeRsp();
		char cmdCode = '\u0101';
		byte recvModule = TKCommandCode.MODULEID_INFOMGR;
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager
				.getMainFrame(), true);
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
				recvModule, TIMEOUT);
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager
				.getMainFrame(), false);
		if (!(ret.isSuccess)) {
			TKOperationShowMgr.showOperationDlg(TKResourceManager
					.getMainFrame(), ret.resultInfo, false);
			return null;
		}
		
		Iterator nodeInfoItr = rsp.treeNodeInfoList.iterator();
		nodeList = getNodeStructList(nodeInfoItr, funcId, false);
		return nodeList;
	}

	/**
	 * Converts ASN node records in stream order. With bdInNE true, a type-2 record becomes a board
	 * that is kept only if its support list names funcId (the isSupport value is not consulted)
	 * and its father NE was already added; otherwise it is dropped. Every other record becomes a
	 * TKNodeStruct carrying its full support list. Example: records [NE 5, board under 5, board
	 * under 7], with funcId listed by both boards, yield one node, NE 5, holding one board.
	 */
	protected ArrayList getNodeStructList(Iterator nodeInfoItr, int funcId,
			boolean bdInNE) {
		ArrayList nodeList = new ArrayList();
		TKNodeStruct node = null;
		// A null iterator yields an empty list rather than null.
		if (null != nodeInfoItr) {
			while (nodeInfoItr.hasNext()) {
				AsnToolkitNodeChangedInfo asnNodeInfo = (AsnToolkitNodeChangedInfo) nodeInfoItr
						.next();
				// 节点类型2为单板
				if ((asnNodeInfo.nodeType.intValue() == 2)
						&& bdInNE) {
					TKBoardStruct board = new TKBoardStruct();
					board.fatherID = asnNodeInfo.fatherID.intValue();
					board.slotID = asnNodeInfo.nodeID.intValue();
					board.boardType = new String(asnNodeInfo.nodeName);
					board.boardKind = asnNodeInfo.boardKind.intValue();

					boolean isSupport = false;
					Iterator funcIDList = asnNodeInfo.supportFuncIDList
							.iterator();
					while (funcIDList.hasNext()) {
						AsnToolkitFuncIDAndSupport item = (AsnToolkitFuncIDAndSupport) funcIDList
								.next();
						TKSupport support = new TKSupport(item.funcID
								.intValue(), item.isSupport.intValue());
						if (support.funcID == funcId) {
							isSupport = true;
						}
					}
					if (isSupport) {
						node = findNodeFromListById(board.fatherID, nodeList);
						if (node != null) {
							node.boardList.add(board);
						}
					}
					continue;
				}
				TKNodeStruct nodeData = new TKNodeStruct();
				nodeData.fatherID = asnNodeInfo.fatherID.intValue();
				nodeData.nodeID = asnNodeInfo.nodeID.intValue();
				nodeData.nodeName = new String(asnNodeInfo.nodeName);
				nodeData.nodeType = asnNodeInfo.nodeType.intValue();
				nodeData.nodeRemark = new String(asnNodeInfo.nodeRemark);
				nodeData.boardKind = asnNodeInfo.boardKind.intValue();
				String nodeVer = new String(asnNodeInfo.nodeVersion);
				// An empty version keeps whatever default TKNodeStruct holds.
				if (!"".equals(nodeVer)) {
					nodeData.nodeVersion = nodeVer;
				}
				nodeData.neType = new String(asnNodeInfo.neType);
				nodeData.neUserName = new String(asnNodeInfo.userName);
				nodeData.nePass = DCCommonUtil.convertByteArrayToChar(asnNodeInfo.userPwd);
				nodeData.isLogin = asnNodeInfo.isLogin;
				nodeData.isTL1NE = asnNodeInfo.isTL1NE;
				nodeData.gatewayType = asnNodeInfo.gatewayType.intValue();
				nodeData.gatewayAddress = new String(asnNodeInfo.gatewayAddress);
				nodeData.gatewayPort = new String(asnNodeInfo.gatewayPort);
				// isSupport is set to 0; per-function support is carried in supportFuncIDList
				// instead.
				nodeData.isSupport = 0;
				nodeData.isGateway = asnNodeInfo.isGWType;

				Iterator funcIDList = asnNodeInfo.supportFuncIDList.iterator();
				while (funcIDList.hasNext()) {
					AsnToolkitFuncIDAndSupport item = (AsnToolkitFuncIDAndSupport) funcIDList
							.next();
					TKSupport support = new TKSupport(item.funcID.intValue(),
							item.isSupport.intValue());
					nodeData.supportFuncIDList.add(support);
				}
				
				// 和终端是否建立SSH连接认证
				nodeData.setISUseSSH(asnNodeInfo.bUseSSH);
				// SSH登录方式
				if (null != asnNodeInfo.iSSHLoginMode) {
					nodeData.setSSHLoginMode(asnNodeInfo.iSSHLoginMode
							.intValue());
				}
				// 私钥认证key
				if (null != asnNodeInfo.strSSHLoginKey) {
					nodeData.setSSHLoginKey(DCCommonUtil
							.convertByteArrayToChar(asnNodeInfo.strSSHLoginKey));
				}
				// 私钥口令
				if (null != asnNodeInfo.strSSHPassPhrase) {
					nodeData.setSSHPassPhrase(DCCommonUtil
							.convertByteArrayToChar(asnNodeInfo.strSSHPassPhrase));
				}
				nodeList.add(nodeData);
			}
		}
		return nodeList;
	}

	/**
	 * Linear search returning the first non-board node with this ID, or null; board-type entries
	 * never match, even with an equal ID.
	 */
	public TKNodeStruct findNodeFromListById(int nodeId, ArrayList nodeList) {
		TKNodeStruct node = null;
		for (int i = 0; i < nodeList.size(); i++) {
			TKNodeStruct nodeStruct = (TKNodeStruct) nodeList.get(i);
			if (nodeStruct.nodeType != TKObjectTreeNode.NODE_TYPE_BOARD) {
				if (nodeStruct.nodeID == nodeId) {
					return nodeStruct;
				}
			}

		}
		return node;
	}

	/**
	 * Hands out the live list rather than a copy, so changes made through it skip the list's lock.
	 */
	public ArrayList getDeviceInterfaceList() {
		return this.notifierList;
	}

	/**
	 * Adding an already registered notifier does nothing.
	 */
	public void addNotifier(TKDeviceInterface deviceInterface) {
		synchronized (this.notifierList) {
			if (!(this.notifierList.contains(deviceInterface))) {
				this.notifierList.add(deviceInterface);
			}
		}
	}

	public void removeDeviceInterface(TKDeviceInterface deviceInterface) {
		synchronized (this.notifierList) {
			this.notifierList.remove(deviceInterface);
		}
	}

	/**
	 * ADD, EDIT and QUERY broadcast the nodes as children of father 0 on a new background thread,
	 * so notifiers are called off the Swing event thread; DEL is queued onto the event thread.
	 */
	private void processNodeChangeRpt(int oprType,
			final ArrayList nodeStructList) {
		switch (oprType) {
		case ADD_OPERATE:
		case EDIT_OPERATE:
			// 在后台线程中加载子节点
			new Thread() {
				public void run() {
					updateChildrenNodes(0, nodeStructList);
				}

			}.start();
			break;
		case DEL_OPERATE:
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					removeNodes(nodeStructList);
				}
			});
			break;
		case QUERY_OPERATE:
			// 在后台线程中加载子节点
			new Thread() {
				public void run() {
					updateChildrenNodes(0, nodeStructList);
				}
			}.start();
			break;
		default:
			break;
		}
	}

	/**
	 * Snapshot taken under the lock so broadcasts can call notifiers without holding it.
	 */
	private ArrayList copyNotifiers() {
		synchronized (this.notifierList) {
			return new ArrayList(this.notifierList);
		}
	}

	public void updateChildrenNodes(int fatherId, ArrayList children) {
		// The list is copied once, so a notifier added during dispatch is not called this round.
		ArrayList snapshot = copyNotifiers();
		int notifierCount = snapshot.size();
		for (int i = 0; i < notifierCount; i++) {
			TKDeviceInterface notifier = (TKDeviceInterface) snapshot
					.get(i);
			if (notifier != null) {
				notifier.updateChildrenNodes(fatherId, children);
			}
		}
	}

	public void updateNeInfo(TKNeStruct neInfo) {
		ArrayList snapshot = copyNotifiers();
		int notifierCount = snapshot.size();
		for (int i = 0; i < notifierCount; i++) {
			TKDeviceInterface notifier = (TKDeviceInterface) snapshot
					.get(i);
			if (notifier != null) {
				notifier.updateNeInfo(neInfo);
			}
		}
	}

	/**
	 * Unlike the snapshot-based broadcasts, this one and removeNodes read the shared list directly
	 * and without the lock, using the size taken before the loop.
	 */
	public void updateNodeInfo(TKNodeStruct nodeInfo) {
		int notifierCount = this.notifierList.size();
		for (int i = 0; i < notifierCount; i++) {
			TKDeviceInterface notifier = (TKDeviceInterface) this.notifierList
					.get(i);
			if (notifier != null) {
				notifier.updateNodeInfo(nodeInfo);
			}
		}
	}

	public void removeNodes(ArrayList nodeStructList) {
		int notifierCount = this.notifierList.size();
		for (int i = 0; i < notifierCount; i++) {
			TKDeviceInterface notifier = (TKDeviceInterface) this.notifierList
					.get(i);
			if (notifier != null) {
				notifier.removeNodes(nodeStructList);
			}
		}
	}

	public void updateNeLoginState(int neID, boolean isLogin) {
		ArrayList snapshot = copyNotifiers();
		int notifierCount = snapshot.size();
		for (int i = 0; i < notifierCount; i++) {
			TKDeviceInterface notifier = (TKDeviceInterface) snapshot
					.get(i);
			if (notifier != null) {
				notifier.updateNeLoginState(neID, isLogin);
			}
		}
	}

	/**
	 * Decodes the notice into its ASN type and drops it if decoding fails. For a login notice the
	 * NE property query is started on its own thread first, so the login-state broadcast below
	 * does not wait for the NE info. Always returns 0.
	 */
	public byte handleNotice(char cmdCode, TKCmdMSG data) {
		if (cmdCode == '\u010b') {
			AsnToolkitNeLoginStateRpt asnRpt = new AsnToolkitNeLoginStateRpt();
			boolean result = TKCommUtility.getASNData(data, asnRpt);
			if (result) {
				if (asnRpt.isLogin == true) {
					queryNeInfo(asnRpt.neID.intValue(), asnRpt.isLogin);
				}
				updateNeLoginState(asnRpt.neID.intValue(), asnRpt.isLogin);
			}
		} else if (cmdCode == '\u0116') {
			AsnToolkitTreeChangedRpt asnRpt = new AsnToolkitTreeChangedRpt();
			boolean result = TKCommUtility.getASNData(data, asnRpt);
			if (result) {
				Iterator nodeItr = asnRpt.nodeChangedInfoList.iterator();
				// The message's receiver module is passed as funcId, which only matters for board
				// filtering, and that is off here.
				ArrayList nodeStructList = getNodeStructList(nodeItr, data.msgHead.receiverModule, false);
				processNodeChangeRpt(asnRpt.operateType.intValue(),
						nodeStructList);
			}
		}
		return 0;
	}

	/**
	 * Runs on its own thread with a 120 wait. A failed exchange only trips a debug assertion, and
	 * a response whose own result is unsuccessful is ignored. Otherwise the NE fields and support
	 * list are copied and broadcast through updateNeInfo.
	 */
	protected void queryNeInfo(final int neId, final boolean isLogin) {
		new Thread() {
			public void run() {
				AsnToolkitGetNEPropertyReq req = new AsnToolkitGetNEPropertyReq();

				req.neID = BigInteger.valueOf(neId);

				AsnToolkitGetNEPropertyRsp rsp = new AsnToolkitGetNEPropertyRsp();
				char cmdCodeNP = '\u010c';
				byte recvModuleNP = TKCommandCode.MODULEID_INFOMGR;
				TKCommandResult ret = TKCommUtility.sendCommand(req, rsp,
						cmdCodeNP, recvModuleNP, 120);
				if (!(ret.isSuccess)) {
					TKDebug.inmAssert(false,
							"query_NE_property  failed or timeout.");
					return;
				}

				TKNeStruct neData = new TKNeStruct();
				neData.neID = neId;
				neData.isLogin = isLogin;
				neData.isServerLogin = isLogin;

				if (rsp.ret.isSuccess) {
					String neType_NEW = new String(rsp.neType);
					String neName_NEW = new String(rsp.neName);
					String neGateAdr_NEW = new String(rsp.gateAddress);
					String port_NEW = new String(rsp.port);

					neData.neType = neType_NEW;
					neData.neName = neName_NEW;
					neData.gatewayIP = neGateAdr_NEW;
					neData.isGateway = rsp.isGWType;
					neData.actionVersion = new String(rsp.activeVersion);
					TKLogManager.writeToDebug("neData.actionVersion "
							+ neData.actionVersion);
					// A non-numeric port leaves ipPort at its default.
					try {
						neData.ipPort = Integer.parseInt(port_NEW);
					} catch (Exception ex) {
						ex.toString();
					}

					if (neData.isTL1NE) {
						neData.TID = neName_NEW;
					}

					Iterator supportInfoItr = rsp.supportFuncIDList.iterator();
					while (supportInfoItr.hasNext()) {
						AsnToolkitFuncIDAndSupport asnSptInfo = (AsnToolkitFuncIDAndSupport) supportInfoItr
								.next();

						TKSupport support = new TKSupport(
								asnSptInfo.funcID.intValue(),
								asnSptInfo.isSupport.intValue());
						neData.supportList.add(support);
					}

					updateNeInfo(neData);
				}
			}
		}.start();
	}

	/**
	 * Sends the whole NE list in one blocking request; a null or empty list sends a request with
	 * no nodes. Failures, at either the transport or the result level, are only written to the
	 * debug log.
	 */
	public static void setDeviceList(List nodeList) {
		AsnToolkitSetNEListInfoReq req = null;
		if (nodeList == null || nodeList.size() < 1) {
			req = new AsnToolkitSetNEListInfoReq();
		} else {
			req = new AsnToolkitSetNEListInfoReq();
			for (int i = 0; i < nodeList.size(); i++) {
				AsnToolkitNodeChangedInfo nodeInfo = new AsnToolkitNodeChangedInfo();
				TKNodeStruct nodeData = (TKNodeStruct) nodeList.get(i);

				fillNodeAsnInfo(nodeData, nodeInfo);
				req.nodeInfoList.add(nodeInfo);
			}
		}

		AsnSingleReturn rsp = new AsnSingleReturn();
		char cmdCode = '\u0103';
		byte recvModule = TKCommandCode.MODULEID_INFOMGR;
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager
				.getMainFrame(), true);
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
				recvModule, TIMEOUT);
		TKScreenToolKit.setComponentCursorBusy(TKResourceManager
				.getMainFrame(), false);
		if (!(ret.isSuccess)) {
			TKLogManager.writeToDebug("set neList:" + ret.resultInfo);
			return;
		}
		if (!rsp.isSuccess) {
			TKLogManager.writeToDebug("set neList error:" + rsp.retCode);
		}
	}

	/**
	 * Inverse of the ASN-to-struct mapping in getNodeStructList; null strings go out as empty byte
	 * arrays, and char arrays pass through String.valueOf first.
	 */
	private static void fillNodeAsnInfo(TKNodeStruct nodeData,
			AsnToolkitNodeChangedInfo asnNodeInfo) {
		asnNodeInfo.fatherID = BigInteger.valueOf(nodeData.fatherID);
		asnNodeInfo.nodeID = BigInteger.valueOf(nodeData.nodeID);
		asnNodeInfo.nodeName = getMemberBytes(nodeData.nodeName);
		asnNodeInfo.nodeType = BigInteger.valueOf(nodeData.nodeType);
		asnNodeInfo.nodeRemark = getMemberBytes(nodeData.nodeRemark);
		asnNodeInfo.boardKind = BigInteger.valueOf(nodeData.boardKind);
		asnNodeInfo.neType = getMemberBytes(nodeData.neType);
		asnNodeInfo.userName = getMemberBytes(nodeData.neUserName);
		asnNodeInfo.userPwd = getMemberBytes(String.valueOf(nodeData.nePass));
		asnNodeInfo.isLogin = nodeData.isLogin;
		asnNodeInfo.isTL1NE = nodeData.isTL1NE;
		asnNodeInfo.gatewayType = BigInteger.valueOf(nodeData.gatewayType);
		asnNodeInfo.gatewayAddress = getMemberBytes(nodeData.gatewayAddress); // 网关地址
		asnNodeInfo.gatewayPort = getMemberBytes(nodeData.gatewayPort);
		asnNodeInfo.isGWType = nodeData.isGateway;
		asnNodeInfo.nodeVersion = getMemberBytes(nodeData.nodeVersion);
		// copy了ssh信息之后，才是ssh可用;
		asnNodeInfo._bUseSSH = true;
		asnNodeInfo.bUseSSH = nodeData.isUseSSH();
		asnNodeInfo.iSSHLoginMode = BigInteger.valueOf(nodeData
				.getSSHLoginMode());
		asnNodeInfo.strSSHLoginKey = getMemberBytes(String.valueOf(nodeData
				.getSSHLoginKey()));
		asnNodeInfo.strSSHPassPhrase = getMemberBytes(String
				.valueOf(nodeData.getSSHPassPhrase()));

	}

	/**
	 * Null becomes a zero-length array, so no ASN byte field is left null; encoding uses the
	 * platform default charset.
	 */
	private static byte[] getMemberBytes(String member) {
		byte[] data = "".getBytes();
		if (member != null) {
			data = member.getBytes();
		}
		return data;
	}

	/**
	 * The outcome is only logged, with a 120 wait; null strings throw NullPointerException from
	 * getBytes.
	 */
	public static void switchGateway(int neID, String oldGateway,
			String newGateway, String port, int gatewayType) {
		AsnTkSwitchGatewayReq req = new AsnTkSwitchGatewayReq();
		req.neID = BigInteger.valueOf(neID);
		req.oldGateway = oldGateway.getBytes();
		req.newGateway = newGateway.getBytes();
		req.port = port.getBytes();
		req.gatewayType = BigInteger.valueOf(gatewayType);
		char cmdCode = '\u011a';
		byte recvModule = TKCommandCode.MODULEID_INFOMGR;
		AsnTkSwitchGatewayRsp rsp = new AsnTkSwitchGatewayRsp();
		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode,
				recvModule, 120);
		TKLogManager.writeToDebug("switchGateway.isSuccess: " + ret.isSuccess);
	}

}
