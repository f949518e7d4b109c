/*
 * Turns asynchronous ASN.1 response packets into device-management actions, choosing the handler
 * by the packet's command code. Board responses are decoded into a DeviceInformation tree (frames,
 * then boards, then subslots), wrapped in a ProgressDetail and published through
 * DeviceInfoNotifier. Export responses drive the shared ProgressManager and error dialogs, but
 * only for the request id last stored with setExportRequestId. setoProgressPaint and
 * setExportRequestId must be called before export responses arrive, because the export handler
 * uses both without checks. setToNULL closes the receiver and drops the comm manager, so it ends
 * all decoding.
 */
package com.huawei.dc.devicemanagement.controller;

import com.huawei.dc.common.ProgressManager;
import com.huawei.dc.common.asndatacenter.AsnDCBoardInfo;
import com.huawei.dc.common.asndatacenter.AsnDCBoardList;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoardNotification;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceBoards;
import com.huawei.dc.common.asndatacenter.AsnDCExportDeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnDCFrameInfo;
import com.huawei.dc.common.asndatacenter.AsnDCFrameList;
import com.huawei.dc.common.asndatacenter.AsnDCSubSlotInfo;
import com.huawei.dc.common.asndatacenter.AsnDCSubSlotList;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.event.ProgressDetail;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.event.DeviceInfoEvent;
import com.huawei.dc.devicemanagement.event.DeviceInfoNotifier;
import com.huawei.dc.devicemanagement.model.deviceinfo.DeviceInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.FrameInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SlotInformation;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubslotInformation;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.communicate.MSGPacketExt;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Receives asynchronous device board and device export responses.
 */
public class DeviceInfoAsyncCtrller extends AbstractDCMSGReceiver
{
	/**
	 * Decodes every incoming payload; it is set once in the constructor and cleared only by
	 * setToNULL.
	 */
	private BaseCommManager m_oCommManager;

	/**
	 * Stays -1 until set, so export responses are ignored until then. For example, if it is set to
	 * 7, a response carrying reqID 8 is traced and dropped.
	 */
	private int exportRequestId = -1;

	/**
	 * Stays null until setoProgressPaint is called; the export handler calls end and
	 * updateProgress on it without a null check.
	 */
	private ProgressManager oProgressManager = null;

	/**
	 * set oProgressPaint to oProgressManager
	 * 
	 * @param oProgressPaint
	 *            oProgressManager
	 */
	public void setoProgressPaint(ProgressManager oProgressPaint)
	{
		oProgressManager = oProgressPaint;
	}

	/**
	 * set exportRequestId to exportRequestId
	 * 
	 * @param exportRequestId
	 *            exportRequestId
	 */
	public void setExportRequestId(int exportRequestId)
	{
		// Replacing the id makes responses to any earlier export request fall through the id check
		// and be ignored.
		this.exportRequestId = exportRequestId;
	}

	/**
	 * construct a new DeviceInfoAsyncCtrller
	 */
	DeviceInfoAsyncCtrller()
	{
		super(43851);
		// Fetched once here, so every message decodes through the same framework comm manager.
		m_oCommManager = DCFrameWorkUtil.getCommManager();
	}

	/**
	 * process Message
	 * 
	 * @param oPacketExt
	 *            MSGPacketExt
	 */
	protected void processMessage(MSGPacketExt oPacketExt)
	{
		// Any exception from either handler, including a NullPointerException from an absent ASN.1
		// field, is caught and only traced. It never reaches the caller.
		try
		{
			DCDebugTracer.trace("receive asyn msg cmdCode=" + oPacketExt.mheader.cmdCode);
			switch (oPacketExt.mheader.cmdCode)
			{
			// device board response
			case CMFDCCmdCode.DC_GET_MULTIPL_EDEVICE_BOARDS:
				handleGetBoardRsp(oPacketExt);
				break;

			// export device response
			case CMFDCCmdCode.EXPORT_DEVICE:
				handleExportDeviceRsp(oPacketExt);
				break;

			// Command codes other than the two above are dropped without a trace beyond the line
			// above.
			default:
			}
		}
		catch (Exception e)
		{
			DCDebugTracer.trace(e);
		}
	}

	private void handleExportDeviceRsp(MSGPacketExt oPacketExt)
	{
		AsnDCExportDeviceRsp oAsnDCExportDeviceRsp = new AsnDCExportDeviceRsp();

		// A nonzero result means decoding failed and the response object cannot be trusted.
		int iErrorCode = m_oCommManager.decodeAsn1Data(oAsnDCExportDeviceRsp, oPacketExt.getData());

		if (0 != iErrorCode)
		{
			oProgressManager.end();
			// The progress display is ended before the dialog, and the raw numeric code is shown.
			// This check runs before the request-id check, so it applies whichever request the
			// packet belonged to.
			DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), BigInteger.valueOf(iErrorCode),
					ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (oAsnDCExportDeviceRsp.oReqID.intValue() != exportRequestId)
		{
			DCDebugTracer.trace("reuqestID is not the same :  " + exportRequestId);

			return;
		}

		// The device-side error number is translated through ErrorCodeReader. There is no return
		// here, so the progress check below still runs for the same response.
		if (null != oAsnDCExportDeviceRsp.oErrorInfo && null != oAsnDCExportDeviceRsp.oErrorInfo.iErrorNo
				&& 0 != oAsnDCExportDeviceRsp.oErrorInfo.iErrorNo.intValue())
		{
			oProgressManager.end();

			DCOptionPane.showMessageDialog(
					DCFrameWorkUtil.getMainFrame(),
					ErrorCodeReader.getInstance().getErrorDesc(oAsnDCExportDeviceRsp.oErrorInfo.iErrorNo),
					ResourceManager.getInstance().getResString("ERROR"), JOptionPane.ERROR_MESSAGE);
		}

		// Values up to 100 are forwarded; for example, 45 calls updateProgress(45), while 101 is
		// only skipped. There is no lower bound, so negative values are forwarded as well.
		if (oAsnDCExportDeviceRsp.iProgress.intValue() <= 100)
		{
			DCDebugTracer.trace("ExportDevice iProgress:" + oAsnDCExportDeviceRsp.iProgress);

			oProgressManager.updateProgress(oAsnDCExportDeviceRsp.iProgress.intValue());
			
		}

	}

	/**
	 * Synchronized, so concurrent board notifications on this instance are decoded and published
	 * one at a time.
	 */
	synchronized private void handleGetBoardRsp(MSGPacketExt oPacketExt)
	{
		// Decoding structure
		AsnDCDeviceBoardNotification oAsnDCDevBoardNotification = new AsnDCDeviceBoardNotification();

		int iErrorCode = m_oCommManager.decodeAsn1Data(oAsnDCDevBoardNotification, oPacketExt.getData());
		// A decode failure drops the notification: no event is sent and listeners are not told.
		if (0 != iErrorCode)
		{
			return;
		}

		// populate the Progress Detail
		ProgressDetail oProgress = new ProgressDetail();
		// The progress fields are read without null checks; a notification lacking progress info
		// throws here and is traced by processMessage.
		oProgress.setRequestId(oAsnDCDevBoardNotification.oProgressInfo.oReqID.intValue());
		oProgress.setFinal(oAsnDCDevBoardNotification.bIsFinal);
		oProgress.setProgress(oAsnDCDevBoardNotification.oProgressInfo.iPercentageProgress.intValue());
		// populate the Device Information
		DeviceInformation oDevInfo = populateDeviceInfoStructure(oAsnDCDevBoardNotification);
		// Without board info the event is still published, but it carries only the progress, with
		// no device object or error map.
		if (null != oDevInfo)
		{
			oProgress.setProgressObject(oDevInfo);
			HashMap oMap = new HashMap(1);
			// The map has one entry, keyed by device id and holding the notification's error
			// number. oErrorInfo is read unchecked, so a notification with boards but no error
			// info throws before it is published.
			oMap.put(Integer.valueOf(oDevInfo.getDeviceId()), oAsnDCDevBoardNotification.oErrorInfo.iErrorNo);
			oProgress.setErrorCodeMap(oMap);

		}
		// notify to listeners
		if (0 == iErrorCode)
		{
			DeviceInfoEvent oEvent = new DeviceInfoEvent(oProgress, DeviceInfoEvent.GET_BOARDS_INFO);
			DeviceInfoNotifier.getInstance().notifyEvent(oEvent);
		}
	}

	/**
	 * populateDeviceInfoStructure
	 * 
	 * @param oAsnDCDevBoardNotification
	 *            AsnDCDeviceBoardNotification
	 * @return DeviceInformation
	 */
	private DeviceInformation populateDeviceInfoStructure(AsnDCDeviceBoardNotification oAsnDCDevBoardNotification)
	{
		// getting the AsnDCDeviceboards info
		AsnDCDeviceBoards oAsnDCDeviceBoards = oAsnDCDevBoardNotification.oBoardsInfo;

		// A null result tells handleGetBoardRsp to leave the progress object and error map unset.
		if (null == oAsnDCDeviceBoards)
		{
			return null;
		}

		// Setting the DeviceInformation structure
		DeviceInformation oDevInformation = new DeviceInformation();
		// The tree is built top-down, and each child receives its parent through its constructor.
		oDevInformation.setDeviceId(oAsnDCDeviceBoards.iDevId.intValue());

		// Populating frame List
		List oFrameList = getFrameList(oDevInformation, oAsnDCDeviceBoards.oFrameList);
		oDevInformation.setFrameList(oFrameList);
		return oDevInformation;
	}

	/**
	 * populate FrameList
	 * 
	 * @param oDevInfo
	 *            DeviceInformation
	 * @param oAsnFrameList
	 *            AsnDCFrameList
	 * @return list
	 */
	private List getFrameList(DeviceInformation oDevInfo, AsnDCFrameList oAsnFrameList)
	{
		// getting frame list
		List oFrameList = new ArrayList(0);
		// The frame list is read without a null check; an empty list gives an empty result. A
		// frame whose label is null keeps no name.
		final int iSizeOfList = oAsnFrameList.size();
		AsnDCFrameInfo oAsnFrameInfo = null;
		FrameInformation oFrameInfo = null;
		String strFrameName = null;
		List oBoardList = null;

		for (int i = 0; i < iSizeOfList; i++)
		{
			oFrameInfo = new FrameInformation(oDevInfo);
			oAsnFrameInfo = (AsnDCFrameInfo) oAsnFrameList.get(i);
			// setting the framemetadata
			oFrameInfo.setFrameId(oAsnFrameInfo.iFrameId.intValue());
			oFrameInfo.setFrameType(oAsnFrameInfo.iFrameType.intValue());
			if (null != oAsnFrameInfo.strFrameLabel)
			{
				strFrameName = new String(oAsnFrameInfo.strFrameLabel);
				oFrameInfo.setFrameName(strFrameName);
			}
			// getting the boardList
			oBoardList = getBoardInfoLst(oFrameInfo, oAsnFrameInfo.oBoardList);

			oFrameInfo.setBoardInformationList(oBoardList);

			oFrameList.add(oFrameInfo);

		}

		return oFrameList;
	}

	/**
	 * populate BoardInfoList
	 * 
	 * @param oFrameInfo
	 *            FrameInformation
	 * @param oAsnBoardList
	 *            AsnDCBoardList
	 * @return list
	 */
	private List getBoardInfoLst(FrameInformation oFrameInfo, AsnDCBoardList oAsnBoardList)
	{
		// getting the SlotInfo list
		List oBoardInformationLst = new ArrayList(0);

		final int iSizeOfLst = oAsnBoardList.size();
		AsnDCBoardInfo oAsnDCBoardInfo = null;
		SlotInformation oBoardInformation = null;
		String strBoardName = null;
		String strBoardVersion = null;

		// Populate SlotInformationLst..
		List oSlotInformationLst = null;

		for (int i = 0; i < iSizeOfLst; i++)
		{
			oAsnDCBoardInfo = (AsnDCBoardInfo) oAsnBoardList.get(i);

			oBoardInformation = new SlotInformation(oFrameInfo);
			// setting board metadata
			oBoardInformation.setBoardId(oAsnDCBoardInfo.iSlotId.intValue());
			oBoardInformation.setBoardType(oAsnDCBoardInfo.iBoardType.intValue());
			if (null != oAsnDCBoardInfo.strBoardVersion)
			{
				strBoardVersion = new String(oAsnDCBoardInfo.strBoardVersion);
				oBoardInformation.setBoardVersion(strBoardVersion);
			}

			if (null != oAsnDCBoardInfo.strSlotLabel)
			{
				strBoardName = new String(oAsnDCBoardInfo.strSlotLabel);
				oBoardInformation.setBoardName(strBoardName);
			}
			// populating sub Slot info
			if (null != oAsnDCBoardInfo.oSlotList)
			{
				// Subslots are set only when present; otherwise the board keeps whatever subslot
				// list SlotInformation starts with.
				oSlotInformationLst = getSlotInformation(oBoardInformation, oAsnDCBoardInfo.oSlotList);

				oBoardInformation.setSubslotList(oSlotInformationLst);

			}
			// Add to list
			oBoardInformationLst.add(oBoardInformation);
		}

		return oBoardInformationLst;
	}

	/**
	 * populate getSlotInformation
	 * 
	 * @param oBoardInformation
	 *            SlotInformation
	 * @param oAsnSlotList
	 *            AsnDCSubSlotList
	 * @return list
	 */
	private List getSlotInformation(SlotInformation oBoardInformation, AsnDCSubSlotList oAsnSlotList)
	{
		List oSlotInfoLst = new ArrayList(0);
		// iterate on the subslot info
		int iSizeOfLst = oAsnSlotList.size();
		AsnDCSubSlotInfo oAsnDCSubSlotInfo = null;
		SubslotInformation oSlotInformation = null;
		String strSlotName = null;
		String strSlotVersion = null;

		for (int i = 0; i < iSizeOfLst; i++)
		{
			oAsnDCSubSlotInfo = (AsnDCSubSlotInfo) oAsnSlotList.get(i);

			oSlotInformation = new SubslotInformation(oBoardInformation);
			// setting slot info
			oSlotInformation.setSlotId(oAsnDCSubSlotInfo.iSubSlotId.intValue());
			// The subslot id and type map to the slot id and type, and the subslot's
			// strBoardVersion becomes the slot version.
			oSlotInformation.setSlotType(oAsnDCSubSlotInfo.iSubSlotType.intValue());
			if (null != oAsnDCSubSlotInfo.strSubSlotLabel)
			{
				strSlotName = new String(oAsnDCSubSlotInfo.strSubSlotLabel);
				oSlotInformation.setSlotName(strSlotName);
			}
			if (null != oAsnDCSubSlotInfo.strBoardVersion)
			{
				strSlotVersion = new String(oAsnDCSubSlotInfo.strBoardVersion);
				oSlotInformation.setSlotVersion(strSlotVersion);
			}
			oSlotInfoLst.add(oSlotInformation);
		}

		return oSlotInfoLst;

	}

	/**
	 * time out
	 * 
	 * @param iRequestId
	 *            int
	 * @param cMsgType
	 *            Character
	 */
	@Override
	public void timeout(int iRequestId, Character cMsgType)
	{

	}

	/**
	 * set to null
	 */
	public void setToNULL()
	{
		// Closing comes first; any message still handled afterwards fails at decode with a
		// NullPointerException, which processMessage traces.
		closeReceiver();
		m_oCommManager = null;
	}
}
