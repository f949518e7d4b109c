/*
 * A singleton message receiver that lets a second launch wake the running instance. When a
 * DC_CHECK_IS_EXIST_OTHER_DC request arrives, it restores and raises the main frame and answers
 * with a nonzero startup status through the shared comm manager. In WebLCT mode it also refreshes
 * the device view. It registers itself with the object destructor on creation, and setToNULL
 * closes it and clears the singleton.
 */
package com.huawei.dc.standalone.startup;

import com.huawei.dc.common.asndatacenter.AsnDCConfirmStartupStatusRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.dcmodule.DataCenterModuleManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.devicemanagement.deviceview.DeviceOperationPanel;
import com.beldatra.iview.communicate.MSGHead;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.framework.util.FrameworkUtilities;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * class for receive wake up message,then set the frame to be front.
 * 
 */
public class StartupAsyncCtrller extends
		AbstractDCMSGReceiver implements IDCObjectDeallocator{
	
	private static StartupAsyncCtrller m_instance = null;
	
	private StartupAsyncCtrller() {
		super(44076);
	}
	/**
	 * Field initializers run after the super constructor, so this captures whatever comm manager
	 * DCFrameWorkUtil holds when the singleton is first created; a later replacement is not picked
	 * up.
	 */
	private BaseCommManager m_oCommManager = DCFrameWorkUtil.getCommManager();

	public synchronized static StartupAsyncCtrller getInstance() {
		if (null == m_instance) {
			m_instance = new StartupAsyncCtrller();
			DCObjectDestructor.getInstance().addObjectForDestructor(m_instance);

		}
		return m_instance;
	}

	protected void processMessage(MSGPacketExt oPacketExt) {
		switch (oPacketExt.mheader.cmdCode) {
			case CMFDCCmdCode.DC_CHECK_IS_EXIST_OTHER_DC:
                // 被唤醒
                JFrame frame = DCFrameWorkUtil.getMainFrame();
                if (null == frame) {
                    frame = FrameworkUtilities.getMainFrame();
                }
                if (null != frame) {
                    // Setting NORMAL un-minimizes the frame before toFront, so a minimized window
                    // also comes back into view.
                    frame.setState(Frame.NORMAL);
                    frame.toFront();
                }
                // 回复通知,存在DC:
                AsnDCConfirmStartupStatusRsp oRsp = new AsnDCConfirmStartupStatusRsp();
                // notifyOtherDC in the waking process reads any nonzero value as success.
                oRsp.oStartupStatus.value=2;
                m_oCommManager.sendAsyncMsg(
                        constructRespHeader(oPacketExt.mheader),
                        oRsp, null);
                refreshDevice();
				break;
			default:
				break;
		}
    }

	/**
	 * Builds the reply by mirroring the request: sender and receiver fields swap. The reply's
	 * command handle is the request's sender handle, and its sender handle is the request's
	 * command handle, so the reply is addressed back to the requester.
	 */
	private MSGHead constructRespHeader(MSGHead reqHeader) {
		MSGHead header = new MSGHead();
		header.cmdCode = reqHeader.cmdCode;
		header.cmdHandle = reqHeader.senderCmdHandle;
		header.msgType = 7;

		header.receiverDeskID = reqHeader.senderDeskID;
		header.receiverModule = reqHeader.senderModule;
		header.receiverProcHandle = reqHeader.senderProcHandle;
		header.receiverProcID = reqHeader.senderProcID;

		header.senderCmdHandle = reqHeader.cmdHandle;
		header.senderDeskID = reqHeader.receiverDeskID;
		header.senderModule = reqHeader.receiverModule;
		header.senderProcHandle = reqHeader.receiverProcHandle;
		header.senderProcID = reqHeader.receiverProcID;

		return header;
	}

	private void refreshDevice(){
		Object obj = System.getProperties().get(
				"StandaloneForWebLCT");
		// Acts only when checkIsForWebLCT stored Boolean.TRUE; otherwise a wake-up only raises the
		// frame and replies.
		if (null != obj && Boolean.TRUE.equals(obj)) {
			DataCenterModuleManager oModuleMgr = DCFrameWorkUtil
					.getDCModuleManager();
			if (null != oModuleMgr) {
				DeviceOperationPanel oDevOprPanel = oModuleMgr
						.getDeviceOperationPanel();
				if (null != oDevOprPanel) {
					oDevOprPanel.deviceOperationRefresh();
				}
			}

		}
	}
	public void setToNULL() {
		closeReceiver();
		// Clearing the field lets a later getInstance build and register a new receiver.
		m_instance = null;
	}
}
