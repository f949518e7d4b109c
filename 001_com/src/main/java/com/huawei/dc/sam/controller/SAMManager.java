/*
 * Client-side manager for software files on a server: it sends synchronous requests for file
 * details, import, delete, modify, version lookups and break-packet work, and it handles the
 * asynchronous replies. Incoming packets go through processMessage and processAsynMessage to one
 * handler per command code. Each handler decodes the data and then passes it to the registered
 * import panel, to the shared data model or to the SAM event listeners. A single instance comes
 * from getInstance and is torn down by setToNULL. Threads that wait for the software list
 * synchronize on a static lock, and handleInitSAMInfo wakes them when the final list packet
 * arrives.
 */
package com.huawei.dc.sam.controller;

import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnCancelTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacket;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketNtf;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketReq;
import com.huawei.dc.common.asndatacenter.AsnDCBreakPacketResult;
import com.huawei.dc.common.asndatacenter.AsnDCGetASMDCInfoInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnDCGetDCInfoReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirReq;
import com.huawei.dc.common.asndatacenter.AsnDCGetTargetVersionDirRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfoList;
import com.huawei.dc.common.asndatacenter.AsnGetSWFileInfoRsp;
import com.huawei.dc.common.asndatacenter.AsnImportModeEnum;
import com.huawei.dc.common.asndatacenter.AsnSAMDeleteTempFileReq;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteReq;
import com.huawei.dc.common.asndatacenter.AsnSAMFileDeleteRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileModifyReq;
import com.huawei.dc.common.asndatacenter.AsnSAMFileModifyRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetFileDetailsRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionReq;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileReq;
import com.huawei.dc.common.asndatacenter.AsnSAMImportFileRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.controller.BaseCommManager;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.framework.ErrorCodeReader;
import com.huawei.dc.sam.SAMUtil;
import com.huawei.dc.sam.event.ISAMEventListener;
import com.huawei.dc.sam.event.SAMEvent;
import com.huawei.dc.sam.model.BreakPacketInfo;
import com.huawei.dc.sam.model.ISAMDataModel;
import com.huawei.dc.sam.model.ISAMFileInfo;
import com.huawei.dc.sam.model.SAMDataModel;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.sam.view.SAMFileInfoImportPanel;
import com.beldatra.iview.communicate.MSGPacketExt;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton receiver: the constructor passes a fixed set of command codes to the base receiver.
 * Extra listeners are added and removed per operation on the comm manager, so which handlers fire
 * depends on which register or break-packet call ran before the packet arrived.
 */
public class SAMManager extends AbstractDCMSGReceiver implements ISAMManager , IDCObjectDeallocator
{
	/**
	 * Comm manager taken from the framework at construction; it is used for every request and
	 * listener registration until setToNULL sets it to null.
	 */
	private BaseCommManager m_oCommManager; 
	/**
	 * Static holder for the singleton; setToNULL clears it so the next getInstance builds a new
	 * manager.
	 */
	private static ISAMManager m_oSAMFileInfoController;
	/**
	 * Data model fetched lazily from SAMDataModel.getInstance the first time a list packet or a
	 * new file info needs it; it stays null until then.
	 */
	private ISAMDataModel m_oSAMDataModel;
	/**
	 * Panel that receives file details, import and whole-version import replies; one field is
	 * shared by all three registrations, so any of the three unregister methods clears it for all
	 * of them.
	 */
	private SAMFileInfoImportPanel m_SAMFileInfoImportPanel=null;
	private SAMUtil m_oSAMUtil;
	/**
	 * Raw list of event listeners; addSAMEventListener keeps out null and duplicate entries, and
	 * setToNULL sets it to null.
	 */
	private List m_oNotificationListenerList;
	
	/**
	 * Static lock object shared by all instances; a zero-length array works because only its
	 * monitor is used.
	 */
	private static final byte[] m_oGetSAMSyncObj = new byte[0];
	
	/**
	 * Construction timestamp from System.nanoTime; equals and hashCode depend only on this value.
	 */
	private long firstOpenClientTime=-1;

	/**
	 * Folds the 64-bit timestamp into an int by XOR of its high and low halves; for a timestamp of
	 * 5 the high half is 0, so the fold gives 5 and the result is 31 * 1 + 5 = 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	/**
	 * Two managers are equal only when they are the same class and were created at the same
	 * nanoTime reading, which is consistent with hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (null == obj) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SAMManager other = (SAMManager) obj;
		if (firstOpenClientTime != other.firstOpenClientTime) {
			return false;
		}
		return true;
	}

	/**
	 * Command codes passed to the base receiver constructor; processMessage also compares one of
	 * them directly against the incoming header.
	 */
	private static final int COMMAND_CODES[] = { 43916, 43917, 43919, 43975, 43948 };

	/**
	 * Constructor.
	 */
	private SAMManager()
	{
		// The base receiver must get the command codes before anything else, because super must be
		// the first statement.
		super(COMMAND_CODES);
		firstOpenClientTime=System.nanoTime();
		m_oSAMUtil = SAMUtil.getInstance();
		m_oCommManager = DCFrameWorkUtil.getCommManager();
		m_oNotificationListenerList = new ArrayList(0);
	}
	
	/**
	 * Lazy creation inside a synchronized static method, so concurrent first calls cannot build
	 * two managers; each new instance is also handed to the object destructor, which is where its
	 * setToNULL teardown is expected to run.
	 */
	public synchronized static ISAMManager getInstance()
	{
		if (null == m_oSAMFileInfoController)
		{
			m_oSAMFileInfoController = new SAMManager();
			DCObjectDestructor.getInstance().addObjectForDestructor((SAMManager) m_oSAMFileInfoController);
		}
		return m_oSAMFileInfoController;
	}
	
	/**
	 * Adds a listener for file-details replies and records the panel that handleGetFileDetails
	 * forwards them to; call this before getSAMFileDetails so that replies have a receiver.
	 */
	public void registerForFileDetailsNtfn(SAMFileInfoImportPanel oImportPanel)
	{
		m_oCommManager.addMessageListener(CMFDCCmdCode.DC_SAM_GET_FILE_DETAILS, this);
		m_SAMFileInfoImportPanel = oImportPanel;
	}

	/**
	 * Registers for import-file replies, which handleImportFile passes to the given panel as sync
	 * responses.
	 */
	public void registerForImportFileNtfn(SAMFileInfoImportPanel oImportPanel)
	{
		m_oCommManager.addMessageListener(CMFDCCmdCode.DC_SAM_IMPORT_FILE, this);
		m_SAMFileInfoImportPanel = oImportPanel;
	}
	
	
	/**
	 * Registers for whole-version import replies, which handleWholeVersionImport passes to the
	 * panel as import-file responses.
	 */
	public void registerForWholeVersionImportNtfn(SAMFileInfoImportPanel oImportPanel)
    {
        m_oCommManager.addMessageListener(CMFDCCmdCode.DC_SAM_WHOLE_VERSION_IMPORT, this);
        m_SAMFileInfoImportPanel = oImportPanel;
    }

	/**
	 * Adds the listener that lets delete replies reach processDeleteFileResponse and, from there,
	 * the SAM event listeners; no panel is involved.
	 */
	public void registerForFileDeleteNtfn()
	{
		m_oCommManager.addMessageListener(CMFDCCmdCode.DC_SAM_FILE_DELETE, this);
	}
	
	/**
	 * The null check lets this run after setToNULL has cleared the comm manager.
	 */
	public void unregisterForFileDeleteNtfn()
	{
		if( null != m_oCommManager )
		{
			m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SAM_FILE_DELETE, this);
		}
	}

	/**
	 * Removes the import listener and also clears the shared panel, which stops forwarding of
	 * details and whole-version replies as well.
	 */
	public void unregisterForImportFileNtfn()
	{
		if( null != m_oCommManager )
		{
			m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SAM_IMPORT_FILE, this);
		}
		m_SAMFileInfoImportPanel = null;
	}

	/**
	 * Also called from processMessage when handling a packet fails, so a failed details reply ends
	 * the details session.
	 */
	public void unregisterForFileDetailsNtfn()
	{
		if( null != m_oCommManager )
		{
			m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SAM_GET_FILE_DETAILS, this);
		}
		m_SAMFileInfoImportPanel = null;
	}

    /**
     * Same teardown pattern as the other unregister methods: remove the listener if the manager
     * still exists, then drop the panel.
     */
    public void unregisterForWholeVersionImportNtfn()
    {
        if( null != m_oCommManager )
        {
            m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_SAM_WHOLE_VERSION_IMPORT, this);
        }
        m_SAMFileInfoImportPanel = null;
    }

    /**
     * Entry point for every incoming packet; it waits 100 ms before dispatching, and an interrupt
     * during that wait is only traced before processing goes on.
     */
    protected void processMessage(MSGPacketExt oMsgPacket)
	{
		DCDebugTracer.trace("[SAM] receive asyn msg cmdCode= " + oMsgPacket.mheader.cmdCode);
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			DCDebugTracer.trace(e);
		}
		// Every exception from a handler is caught here, so a bad packet never reaches the
		// receiver's caller.
		try
		{
			processAsynMessage(oMsgPacket);
		}
		catch (Exception e)
		{
			// For packets with the literal command code 43917 while a panel is set, the panel is
			// switched to its no-progress-bar state and the details listener is removed, so the
			// user is not left waiting on a progress bar.
			if (43917 == oMsgPacket.mheader.cmdCode && null != m_SAMFileInfoImportPanel)
			{
				m_SAMFileInfoImportPanel.setImportPanelWithoutProgressBar();
				unregisterForFileDetailsNtfn();
			}
			DCDebugTracer.trace(e);
		}
	}

	protected void processAsynMessage(MSGPacketExt oMsgPacket)
	{
		// Routes each command code to one handler; codes with no case are only traced and then
		// dropped.
		switch (oMsgPacket.mheader.cmdCode)
		{
		case CMFDCCmdCode.DC_SAM_GET_SW_FILE_LST:
			handleInitSAMInfo(oMsgPacket);
			break;
		case CMFDCCmdCode.DC_SAM_GET_FILE_DETAILS:
			handleGetFileDetails(oMsgPacket);
			break;
		case CMFDCCmdCode.DC_SAM_IMPORT_FILE:
			handleImportFile(oMsgPacket);
			break;
		case CMFDCCmdCode.DC_SAM_WHOLE_VERSION_IMPORT:
			handleWholeVersionImport(oMsgPacket);
			break;
		case CMFDCCmdCode.DC_SAM_FILE_DELETE:
			handleDeleteFile(oMsgPacket);
			break;
		case CMFDCCmdCode.DC_BREAK_PACKET:
			handleBreakPacket(oMsgPacket);
			break;
		default:
			DCDebugTracer.trace("[SAM] receive asyn msg cmdCode= " + oMsgPacket.mheader.cmdCode);
		}
	}

	/**
	 * @desc Refreshes the SAM data model from the received file info and wakes up waiting threads on the final packet.
	 */
	private void handleInitSAMInfo(MSGPacketExt oMsgPacket)
	{
		// A decode failure returns quietly, so waiters on the sync lock are not woken by a packet
		// that could not be decoded.
		AsnGetSWFileInfoRsp oAsnGetSWFileInfoRsp = new AsnGetSWFileInfoRsp();
		int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnGetSWFileInfoRsp, oMsgPacket.getData());
		if (0 != iErrorCode)
		{
			return;
		}
		SAMUtil oSAMUtil = SAMUtil.getInstance();
		if (null == m_oSAMDataModel)
		{
			m_oSAMDataModel = SAMDataModel.getInstance();
		}
		// The model is refreshed with every packet, final or not, so it builds up across a
		// multi-packet reply.
		oSAMUtil.refreshSAMDataModel(m_oSAMDataModel, oAsnGetSWFileInfoRsp);	
		boolean isFinal=oAsnGetSWFileInfoRsp.bFinal;
		DCDebugTracer.trace("DC::oAsnGetSWFileInfoRsp-bFinal:"+isFinal);
        // Only the final packet wakes the threads blocked on getSAMSyncObj and starts the XFTP
        // status check, so both happen once the whole list has arrived.
        if (isFinal) 
        {
			synchronized (m_oGetSAMSyncObj)
			{
				m_oGetSAMSyncObj.notifyAll();
			}
			//Start XFTP only after SAM software data has been fetched
			DCFrameWorkUtil.getDCModuleManager().checkXFTPStatus();
		}
		
	}

	/**
	 * @desc Decodes a file deletion response and passes it on to the SAM event listeners.
	 */
	private void handleDeleteFile(MSGPacketExt oMsgPacket)
	{
		// A reply that fails to decode produces no event, so listeners waiting for a final delete
		// event receive nothing for it.
		AsnSAMFileDeleteRsp oAsnSAMFileDeleteRsp = new AsnSAMFileDeleteRsp();
		int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnSAMFileDeleteRsp, oMsgPacket.getData());
		if (0 == iErrorcode)
		{
			processDeleteFileResponse(oAsnSAMFileDeleteRsp);
		}
	}

	/**
	 * @desc Decodes a break packet notification and passes it on for processing.
	 */
	private void handleBreakPacket(MSGPacketExt oMsgPacket)
	{
		// Break-packet notifications reach this point only while breakPacketFiles has its listener
		// in place.
		AsnDCBreakPacketNtf oAsnDCBreakPacketNtf = new AsnDCBreakPacketNtf();
		int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDCBreakPacketNtf, oMsgPacket.getData());
		if (0 == iErrorcode)
		{
			processBreakPacketResponse(oAsnDCBreakPacketNtf);
	}
	}
	
	/**
	 * Replies are dropped without a trace when decoding fails or when no panel is registered.
	 */
	private void handleWholeVersionImport(MSGPacketExt oMsgPacket)
	{
		AsnSAMImportFileRsp oAsnSAMImportFileRsp = new AsnSAMImportFileRsp();
		int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnSAMImportFileRsp, oMsgPacket.getData());
		if (0 == iErrorcode)
		{
			if( null != m_SAMFileInfoImportPanel)
			{
				m_SAMFileInfoImportPanel.processWholeVersionRsp(oAsnSAMImportFileRsp);
			}
		}
	}

	/**
	 * Import replies decode as a generic sync response, unlike whole-version imports, which decode
	 * as an import-file response.
	 */
	private void handleImportFile(MSGPacketExt oMsgPacket)
	{
		AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
		int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnRsp, oMsgPacket.getData());
		if (0 == iErrorcode)
		{
			if (null != m_SAMFileInfoImportPanel)
			{
				m_SAMFileInfoImportPanel.processImportFileRsp(oAsnRsp);
			}
		}
	}

	/**
	 * Forwards the decoded details to the panel; with no panel set, such as after an unregister,
	 * the reply is discarded.
	 */
	private void handleGetFileDetails(MSGPacketExt oMsgPacket)
	{
		AsnSAMGetFileDetailsRsp oFileDetailsRsp = new AsnSAMGetFileDetailsRsp();
		int iErrorcode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oFileDetailsRsp, oMsgPacket.getData());
		if (0 == iErrorcode)
		{
			if (null != m_SAMFileInfoImportPanel)
			{
				m_SAMFileInfoImportPanel.processFileDetailsRsp(oFileDetailsRsp);
			}
		}
	}

	/**
	 * Synchronized on the manager so delete events from separate packets reach listeners one at a
	 * time.
	 */
	private synchronized void processDeleteFileResponse(AsnSAMFileDeleteRsp oAsnSAMFileDeleteRsp)
	{
		if (null == oAsnSAMFileDeleteRsp)
		{
			return;
		}
		// File info is rebuilt from the device type id, version id and the file record in the
		// reply; if SAMUtil returns null, no event is raised.
		ISAMFileInfo oFileInfo = m_oSAMUtil.fillFileInfoObject(oAsnSAMFileDeleteRsp.iDevTypeId.intValue(),oAsnSAMFileDeleteRsp.iDevTypeVersionId.intValue(), oAsnSAMFileDeleteRsp.oFileInfo);
		if( null == oFileInfo )
			return;
		
		// The event carries the server error number and the final flag, so a listener can report
		// failures per file and tell when the batch is done.
		SAMEvent oEvent = new SAMEvent( oFileInfo,SAMEvent.FILE_DELETION_NOTIFICATION);
		oEvent.setErrorCode(oAsnSAMFileDeleteRsp.oErrorInfo.iErrorNo.intValue());
		oEvent.setFinal(oAsnSAMFileDeleteRsp.bIsFinal);
		notifySAMEvent(oEvent);
	}

	/**
	 * Sends a temp-file delete by path alone, with the fixed cancel type value 3; the sync
	 * response and the send result are not checked.
	 */
	public void deleteTempFiles(String strFilePath,int iReqID)
	{
		DCDebugTracer.trace("SAMManager#deleteTempFiles->strFilePath start...");
		AsnSAMDeleteTempFileReq oAsnSAMDeleteTempFileReq = new AsnSAMDeleteTempFileReq();
		AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
		oAsnSAMDeleteTempFileReq.strFilePath = strFilePath.getBytes();
		oAsnSAMDeleteTempFileReq.oReqID = BigInteger.valueOf(iReqID);
		oAsnSAMDeleteTempFileReq.enCancelType = new AsnCancelTypeEnum();
		// The cancel type value here is a fixed 3, whereas the overload below sends the caller's
		// operation type.
		oAsnSAMDeleteTempFileReq.enCancelType.value = 3;
		m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_DELETE_TEMP_FILE) , oAsnSAMDeleteTempFileReq, oAsnRsp);
		DCDebugTracer.trace("SAMManager#deleteTempFiles->strFilePath end...");
	}
	
	/**
	 * Sends a temp-file delete for one file, identified by name, device type, device version,
	 * version string and request id.
	 */
	public void deleteTempFiles(ISAMFileInfo oSAMFileInfo,int iReqID,int iOperationType)
	{
		DCDebugTracer.trace("SAMManager#deleteTempFiles->oSAMFileInfo start...");
		AsnSAMDeleteTempFileReq oAsnSAMDeleteTempFileReq = new AsnSAMDeleteTempFileReq();
		AsnDCSyncRsp oAsnDCOpertionRsp = new AsnDCSyncRsp();
		oAsnSAMDeleteTempFileReq.strFilePath = oSAMFileInfo.getFileName().getBytes();
		oAsnSAMDeleteTempFileReq.iDevTypeId = BigInteger.valueOf(oSAMFileInfo.getDeviceTypeInfo().getDevTypeID());
		oAsnSAMDeleteTempFileReq.iDevTypeVersionId = BigInteger.valueOf(oSAMFileInfo.getDeviceTypeInfo().getDevTypeVersionId());
		oAsnSAMDeleteTempFileReq.strVersion = oSAMFileInfo.getVersion().getBytes();
		oAsnSAMDeleteTempFileReq.oReqID = BigInteger.valueOf(iReqID);
		// An operation type of 1 sends content type 0; every other value sends the file's own
		// content type code, and the same operation type is also used as the cancel type.
		if( 1 == iOperationType )
		{
			oAsnSAMDeleteTempFileReq.iContentType = BigInteger.valueOf(0);
		}
		else
		{
			oAsnSAMDeleteTempFileReq.iContentType = BigInteger.valueOf(oSAMFileInfo.getFileType().getContentTypeCode());
		}
		oAsnSAMDeleteTempFileReq.enCancelType = new AsnCancelTypeEnum();
		oAsnSAMDeleteTempFileReq.enCancelType.value = iOperationType;
		m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_DELETE_TEMP_FILE) , oAsnSAMDeleteTempFileReq, oAsnDCOpertionRsp);
		DCDebugTracer.trace("SAMManager#deleteTempFiles->oSAMFileInfo end...");
	}

	/**
	 * Sends the details request through a SyncCommand on the main frame and throws a DCException
	 * on a failed send or a server error; the details themselves come back asynchronously through
	 * handleGetFileDetails.
	 */
	public void getSAMFileDetails(int iReqId, boolean bIsClient, String strFilePath, List<DeviceTypeInfo> oDevTypeInfoList, int iContentType, int iImportMode) throws DCException
	{
		DCDebugTracer.trace("Method getSAMFileDetails srart");
		final AsnSAMGetFileDetailsReq oAsnSAMGetFileDetailsReq = new AsnSAMGetFileDetailsReq();
		DCDebugTracer.trace("SAMManager.getSAMFileDetails(the request id is " + iReqId + ")");
		oAsnSAMGetFileDetailsReq.oReqID = BigInteger.valueOf(iReqId);
		oAsnSAMGetFileDetailsReq.bIsClientFile = bIsClient;
		oAsnSAMGetFileDetailsReq.strFilePath = strFilePath.getBytes();
		oAsnSAMGetFileDetailsReq.oDevTypeIdInfoList = new AsnDevTypeIdInfoList();
		DeviceTypeInfo oDevTypeInfo = null;
		int iDevTypeSize = oDevTypeInfoList.size();
		// Adds one device type id and version id pair per entry; an empty list sends an empty id
		// list.
		for (int i = 0; i < iDevTypeSize; i++)
		{
			oDevTypeInfo = oDevTypeInfoList.get(i);
			final AsnDevTypeIdInfo oAsnDevTypeIdInfo = new AsnDevTypeIdInfo();
			oAsnDevTypeIdInfo.iDevTypeId = BigInteger.valueOf(oDevTypeInfo.getDevTypeID());
			oAsnDevTypeIdInfo.iDevTypeVerId = BigInteger.valueOf(oDevTypeInfo.getDevTypeVersionId());
			oAsnSAMGetFileDetailsReq.oDevTypeIdInfoList.add(oAsnDevTypeIdInfo);
		}
		oAsnSAMGetFileDetailsReq.iContentType = BigInteger.valueOf(iContentType);
	    AsnImportModeEnum oAsnImportModeEnum = new AsnImportModeEnum(iImportMode);
	    oAsnSAMGetFileDetailsReq.enImportMode = oAsnImportModeEnum;
		final AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
		// send request to server through a SyncCommand
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call()
			{
				return m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_GET_FILE_DETAILS) , oAsnSAMGetFileDetailsReq, oAsnRsp);
			}
		};
		int iErrorCode = 0;
		DCDebugTracer.trace("Send request to server for get SAM file details");
		// startCall runs call on the main frame; the result, when present, is the Integer code
		// returned by sendSyncMsg.
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
		DCDebugTracer.trace("Get Sync response from server for get SAM file details");
		// A missing result is treated as send error -1, so the exception path below is taken with
		// the SEND_FAIL message.
		if( null != syncCommand.getResult() )
		{
			iErrorCode = ((Integer)syncCommand.getResult()).intValue();
		}
		else
		{
			iErrorCode = -1;
		}
		if ( 0 != iErrorCode )
		{
			DCDebugTracer.trace("Send request to server for get file details failed");
			throw new DCException(iErrorCode, DCFrameWorkUtil.getLocalizedString("SEND_FAIL"));
		}
		// A successful send can still carry a server error, which is checked separately and turned
		// into an exception with the error description.
		iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
		if (0 != iErrorCode )
		{
			DCDebugTracer.trace("Error in getSAMFiledetails request : " + ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
			throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
		}
		DCDebugTracer.trace("Method getSAMFileDetails end");
	}

	/**
	 * @desc Sends the import request with a new request id and returns the request id from the server response.
	 */
	public int importSoftware(final AsnSAMImportFileReq oAsnSAMImportFileReq, final int iCmdCode) throws DCException
	{
		// A new request id from the framework overwrites the one in the caller's request object,
		// so the caller's object is changed by this call.
		int iRequestId = DCFrameWorkUtil.generateRequestId();
		oAsnSAMImportFileReq.oReqID = BigInteger.valueOf(iRequestId);
		final AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call()
			{
				// The caller picks the command code, which lets single-file and whole-version
				// imports share this path.
				return m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(iCmdCode), oAsnSAMImportFileReq, oAsnRsp);
			}
		};
		int iErrorCode = 0;
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
		if( null != syncCommand.getResult() )
		{
			iErrorCode = ((Integer)syncCommand.getResult()).intValue();
		}
		else
		{
			iErrorCode = -1;
		}
		if ( 0 != iErrorCode )
		{
			throw new DCException(iErrorCode, DCFrameWorkUtil.getLocalizedString("SEND_FAIL"));
		}
		iErrorCode = oAsnRsp.oErrorInfo.iErrorNo.intValue();
		if (iErrorCode != 0)
		{
			throw new DCException(iErrorCode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(iErrorCode)));
		}
		// The id returned is the one in the server response, which can differ from the generated
		// one, so callers should match later replies against the returned value.
		iRequestId = oAsnRsp.oReqID.intValue();
		return iRequestId;
	}

	/**
	 * Returns the transport code if sending fails, otherwise the server error number, which is 0
	 * on success; the list contents are applied to the model by handleInitSAMInfo, not here.
	 */
	public int getSAMFileInfoRequest()
	{
		int iErrorCode = -1;
		AsnGetSWFileInfoRsp oAsnGetSWFileInfoRsp = new AsnGetSWFileInfoRsp();
		iErrorCode = m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_GET_SW_FILE_LST), null, oAsnGetSWFileInfoRsp);
		if (iErrorCode != 0)
		{
			return iErrorCode;
		}
		int iServerErrorCode = oAsnGetSWFileInfoRsp.oErrorInfo.iErrorNo.intValue();
		if (iServerErrorCode != 0)
		{
			return iServerErrorCode;
		}
		return iServerErrorCode;
	}

	public void setSAMFileInfo(AsnGetSWFileInfoRsp oAsnFetSWFileInfoRsp)
	{
	}

	/**
	 * Creates the model on first use if no list packet has arrived yet, then adds the file to it.
	 */
	public void addSAMFileInfoToDataModel(ISAMFileInfo oSAMFileInfo)
	{
		if (null == m_oSAMDataModel)
		{
			m_oSAMDataModel = SAMDataModel.getInstance();
		}
		m_oSAMDataModel.addNewFileInfo(oSAMFileInfo);
	}

	/**
	 * Returns null until a list packet or addSAMFileInfoToDataModel has created the model, and
	 * again after setToNULL.
	 */
	public ISAMDataModel getDataModel()
	{
		return m_oSAMDataModel;
	}

	/**
	 * The request is built by SAMUtil from the given files; per-file results arrive later as
	 * delete events, and only while registerForFileDeleteNtfn is active.
	 */
	public void sendSAMFiledeleteReq(int iReqId, ArrayList oDeleteFileLst) throws DCException
	{
		AsnSAMFileDeleteReq oAsnSAMFileDeleteReq = m_oSAMUtil.getAsnSAMFileDeleteReq(oDeleteFileLst);
		oAsnSAMFileDeleteReq.oReqID = BigInteger.valueOf(iReqId);
		final AsnDCSyncRsp oAsnRsp = new AsnDCSyncRsp();
		// send request to server through a SyncCommand
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call()
			{
				return m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_FILE_DELETE), oAsnSAMFileDeleteReq, oAsnRsp);
			}
		};
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true); 
		// Only a non-null command result is checked; a non-zero send code or a server error number
		// becomes a DCException carrying just the error description.
		if (syncCommand.getResult() != null)
		{
			int returnCode = ((Integer) syncCommand.getResult()).intValue();
			if (0 != returnCode )
			{
				throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(returnCode)));
			}
			if( 0 != oAsnRsp.oErrorInfo.iErrorNo.intValue())
			{
				throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(oAsnRsp.oErrorInfo.iErrorNo));
			}
		}
	}

	/**
	 * Only a failed send is reported, through an error dialog and a null return; a server error
	 * inside the response is left for the caller to check.
	 */
	public AsnSAMFileModifyRsp sendSAMFileModifyReq(SAMFileInfo oSAMFileInfo,boolean bOverWrite)
	{
		int iErrorCode = -1;
		String strMessageType = DCFrameWorkUtil.getLocalizedString("ERROR");
		int iMessageType = 0;
		AsnSAMFileModifyReq oAsnSAMFileModifyReq = m_oSAMUtil.getAsnSAMFileModifyReq(oSAMFileInfo,bOverWrite);
		AsnSAMFileModifyRsp oAsnSAMFileModifyRsp = new AsnSAMFileModifyRsp();
		iErrorCode = m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_MODIFY_FILE), oAsnSAMFileModifyReq, oAsnSAMFileModifyRsp);
		if (iErrorCode != 0)
		{
			showMessage(iErrorCode, strMessageType, iMessageType);
			return null;
		}
		return oAsnSAMFileModifyRsp;
	}

	/**
	 * Returns null on a failed send or a non-zero server error number, with no dialog, so the
	 * caller cannot tell the two cases apart.
	 */
	public AsnDCGetTargetVersionDirRsp getAsnSAMGetTargetVersionDir(AsnDCGetTargetVersionDirReq oAsnDCGetTargetVersionDirReq)
	{
		int iErrorCode = -1;
		AsnDCGetTargetVersionDirRsp oAsnDCGetTargetVersionDirRsp = new AsnDCGetTargetVersionDirRsp();
		iErrorCode = m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_TARGET_VERSION_DIR), oAsnDCGetTargetVersionDirReq, oAsnDCGetTargetVersionDirRsp);
		if (iErrorCode != 0)
		{
			return null;
		}
		if (oAsnDCGetTargetVersionDirRsp.oErrorInfo.iErrorNo.intValue() != 0)
		{
			return null;
		}
		return oAsnDCGetTargetVersionDirRsp;
	}

	/**
	 * Builds the version request from the file and task type; a failed send shows an error dialog
	 * and returns null.
	 */
	public AsnSAMGetVersionRsp getAsnSAMGetVersionReq(SAMFileInfo oSAMFileInfo, int iTaskTypeId)
	{
		int iErrorCode = -1;
		String strMessageType = DCFrameWorkUtil.getLocalizedString("ERROR");
		int iMessageType = 0;
		AsnSAMGetVersionReq oAsnSAMFileModifyReq = m_oSAMUtil.getAsnSAMGetVersionReq(oSAMFileInfo, iTaskTypeId);
		AsnSAMGetVersionRsp oAsnSAMGetVersionRsp = new AsnSAMGetVersionRsp();
		iErrorCode = m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_GET_VERSION), oAsnSAMFileModifyReq, oAsnSAMGetVersionRsp);
		if (iErrorCode != 0)
		{
			showMessage(iErrorCode, strMessageType, iMessageType);
			return null;
		}
		return oAsnSAMGetVersionRsp;
	}

	/**
	 * Fetches the file list of a device version; used by both isLoad checks, which treat a null
	 * return as no files.
	 */
	public AsnSAMGetVersionFileLstRsp getAsnSAMDeviceVersionFileReq(SAMFileInfo oSAMFileInfo)
	{
		int iErrorCode = -1;
		String strMessageType = DCFrameWorkUtil.getLocalizedString("ERROR");
		int iMessageType = 0;
		AsnSAMGetVersionFileLstReq oAsnSAMFileModifyReq = m_oSAMUtil.getAsnSAMGetVeersionFileLstReq(oSAMFileInfo);
		AsnSAMGetVersionFileLstRsp oAsnSAMGetVersionFileLstRsp = new AsnSAMGetVersionFileLstRsp();
		iErrorCode = m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_SAM_GET_VERSION_FILE_LST), oAsnSAMFileModifyReq, oAsnSAMGetVersionFileLstRsp);
		if (iErrorCode != 0)
		{
			showMessage(iErrorCode, strMessageType, iMessageType);
			return null;
		}
		return oAsnSAMGetVersionFileLstRsp;
	}

	/**
	 * Shows a dialog on the main frame with the error code, using the localized error title and
	 * message type 0 as the callers pass them.
	 */
	private void showMessage(int iErrorCode, String strMessageType, int iMessageType)
	{
		DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, strMessageType, iMessageType);
	}



	/**
	 * Teardown run through the object destructor: it clears listeners, closes the receiver and
	 * drops the singleton. Later calls on this instance that use these fields would dereference
	 * null; only the unregister methods and removeSAMEventListener check for null first.
	 */
	public void setToNULL()
	{
		if( null != m_oNotificationListenerList )
		{
			m_oNotificationListenerList.clear();
			m_oNotificationListenerList = null;
		}
		closeReceiver();
		m_oSAMFileInfoController = null;
		m_oSAMUtil = null;
		m_oCommManager = null;
		m_oSAMDataModel = null;
	}
/**
 * @desc Checks whether the version holds a file whose content type is the patch file type
 */
	public boolean isLoadPatchFilesPresent(SAMFileInfo oSAMFileInfo)
	{
		// Returns false when the file list cannot be fetched; in that case
		// getAsnSAMDeviceVersionFileReq has already shown a dialog on a send failure.
		boolean isPatchPresent = false;
		AsnSAMGetVersionFileLstRsp oAsnSAMGetVersionFileLstRsp = getAsnSAMDeviceVersionFileReq(oSAMFileInfo);
		if (null == oAsnSAMGetVersionFileLstRsp)
		{
			return isPatchPresent;
		}
		
		int iNoOfFile = oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst.size();

		AsnSAMFileInfo oSAMFileInfoFromServer = null;
		// The patch type name comes from a resource string and is trimmed; each server file's
		// content type is resolved with the flag true and compared after trimming, ignoring case.
		String sPatchContentType= ResourceManager.getInstance().getResString("PATCH_FILE_TYPE_BROWSE_TABLE").trim();
		ContentType oContentType = null;
        // The loop does not stop at the first match, so every file's content type is resolved even
        // after a patch is found.
        for (int index = 0; index < iNoOfFile; index++)
		{
			oSAMFileInfoFromServer = (AsnSAMFileInfo) oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst.get(index);
			oContentType = SAMUtil.getInstance().getContentType(oSAMFileInfo.getDeviceTypeInfo(), oSAMFileInfoFromServer.iFileType.intValue(), true,null );
			if(null != oContentType && oContentType.getStrContentType().trim().equalsIgnoreCase(sPatchContentType))
			{
				isPatchPresent = true;
			}
		}
		return isPatchPresent;
	}
	
	/**
	 * True when at least one server file type resolves to a content type with the flag false; a
	 * failed fetch or an empty list gives false.
	 */
	@Override
	public boolean isLoadSoftwaresPresent(SAMFileInfo oSAMFileInfo) {
		boolean isFilePresent = false;
		AsnSAMGetVersionFileLstRsp oAsnSAMGetVersionFileLstRsp = getAsnSAMDeviceVersionFileReq(oSAMFileInfo);
		if (null == oAsnSAMGetVersionFileLstRsp)
		{
			return isFilePresent;
		}
		
		int iNoOfFile = oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst.size();

		AsnSAMFileInfo oSAMFileInfoFromServer = null;
		
		ContentType oContentType = null;
        for (int index = 0; index < iNoOfFile; index++)
		{
			oSAMFileInfoFromServer = (AsnSAMFileInfo) oAsnSAMGetVersionFileLstRsp.oAsnSAMFileInfoLst.get(index);
			oContentType = SAMUtil.getInstance().getContentType(oSAMFileInfo.getDeviceTypeInfo(), oSAMFileInfoFromServer.iFileType.intValue(), false,null );
			if(null != oContentType)
			{
				isFilePresent = true;
			}
		}
		return isFilePresent;
	}
	
	/**
	 * Runs the DC info request through a SyncCommand and returns null only when the send code is
	 * non-zero. A null command result still returns the response object, and its server error
	 * number is not checked here, so the caller must inspect it.
	 */
	public AsnDCGetASMDCInfoInfoRsp getSAMDCInfoFiles(AsnDCGetDCInfoReq oAsnDCGetDCInfoReq)
    {
        final AsnDCGetDCInfoReq req = oAsnDCGetDCInfoReq;
        final AsnDCGetASMDCInfoInfoRsp oAsnDCGetASMDCInfoInfoRsp = new AsnDCGetASMDCInfoInfoRsp();
        SyncCommand syncCommand = new SyncCommand()
        {
            public Object call()
            {
                return m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_GET_SAM_DC_INFO), req, oAsnDCGetASMDCInfoInfoRsp);
            }
        };
        syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
        if (syncCommand.getResult() != null)
        {
            int returnCode = ((Integer) syncCommand.getResult()).intValue();
            if (0 != returnCode)
            {
                return null;
            }
        }
        return oAsnDCGetASMDCInfoInfoRsp;
    }

	/**
	 * Throws on a failed send, a missing command result (code -1 with SEND_FAIL) or a server
	 * error; results per file arrive later through processBreakPacketResponse.
	 */
	public void breakPacketFiles(int iReqId,List<ISAMFileInfo> oFileList) throws DCException
	{
		AsnDCBreakPacketReq oAsnDCBreakPacketReq = SAMUtil.getBreakPacketRequestForFiles(iReqId, oFileList);
		final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
		// The break packet listener is added before the request is sent, so notifications that
		// arrive before the synchronous reply are not lost. It is removed on any failure path
		// below, and otherwise only when a final notification arrives.
		m_oCommManager.addMessageListener(CMFDCCmdCode.DC_BREAK_PACKET,this);
		
		// send request to server through a SyncCommand
		SyncCommand syncCommand = new SyncCommand()
		{
			public Object call()
			{
				return m_oCommManager.sendSyncMsg(m_oCommManager.getMSGHead(CMFDCCmdCode.DC_BREAK_PACKET), oAsnDCBreakPacketReq, oRsp);
			}
		};
		syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true); 
		if (syncCommand.getResult() != null)
		{
			int returnCode = ((Integer) syncCommand.getResult()).intValue();
			if (0 != returnCode )
			{
				m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_BREAK_PACKET,this);
				throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(returnCode)));
			}
		}
		else
		{
			m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_BREAK_PACKET,this);
			throw new DCException(-1, DCFrameWorkUtil.getLocalizedString("SEND_FAIL"));
		}
		if(0 != oRsp.oErrorInfo.iErrorNo.intValue() )
		{
			m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_BREAK_PACKET,this);
			throw new DCException(ErrorCodeReader.getInstance().getErrorDesc(oRsp.oErrorInfo.iErrorNo));
		}
	}

	
	/**
	 * Synchronized so updates to the model's break-packet info and event delivery stay ordered
	 * across packets.
	 */
	private synchronized void processBreakPacketResponse(AsnDCBreakPacketNtf oAsnDCBreakPacketNtf)
	{
		if( null == oAsnDCBreakPacketNtf )
		{
			return;
		}
		AsnDCBreakPacket oAsnDCBreakPacket = oAsnDCBreakPacketNtf.oBreakPacket;
		// A file that cannot be found in the model ends processing with no event. The listener is
		// then not removed, even if this was the final notification.
		ISAMFileInfo oFileInfoInModel = m_oSAMUtil.getSAMFileFromModel(oAsnDCBreakPacketNtf.oBreakPacket.oFileInfo,oAsnDCBreakPacket.iDevTypeId.intValue(),oAsnDCBreakPacket.iDevTypeVersionId.intValue());
		if( null == oFileInfoInModel )
			return;
		
		// The model's break-packet info is updated only when both the model entry and the packet
		// result are present. The status is copied only when the result status value is 3, while
		// the error code is always copied.
		if( null != oFileInfoInModel.getBreakPacketInfo() && null != oAsnDCBreakPacket.oFileInfo.oBreakPacketResult)
		{
			AsnDCBreakPacketResult oBreakPktResult = oAsnDCBreakPacket.oFileInfo.oBreakPacketResult;
			BreakPacketInfo oBreakPacketInfo = oFileInfoInModel.getBreakPacketInfo();
			int iBreakOperationStatus = SAMUtil.getBreakPacketStatus(oBreakPktResult);
			if( 3 == oBreakPktResult.enStatus.value )
			{
				oBreakPacketInfo.setOperationStatus(iBreakOperationStatus);
			}
			oBreakPacketInfo.setErrorCode(oBreakPktResult.oErrorInfo.iErrorNo.intValue());
			
		}
		// The event gets a new file info built from the packet rather than the model entry, so
		// listeners see the server's view of the file.
		ISAMFileInfo oFileInfoRsp = m_oSAMUtil.fillFileInfoObject(oAsnDCBreakPacket.iDevTypeId.intValue(),oAsnDCBreakPacket.iDevTypeVersionId.intValue(), oAsnDCBreakPacketNtf.oBreakPacket.oFileInfo);
		
		SAMEvent oEvent = new SAMEvent( oFileInfoRsp,SAMEvent.BREAK_PACKET_NOTIFICATION);
		oEvent.setFinal(oAsnDCBreakPacketNtf.bIsFinal);
		notifySAMEvent(oEvent);
		
		// The final notification ends the session by removing the break-packet listener that
		// breakPacketFiles added.
		if( oAsnDCBreakPacketNtf.bIsFinal )
		{
			m_oCommManager.removeMessageListener(CMFDCCmdCode.DC_BREAK_PACKET,this);
		}
		
	}
	
	/**
	 * Null and already-registered listeners are ignored, so each listener is called at most once
	 * per event.
	 */
	public void addSAMEventListener(ISAMEventListener oListener)
	{
		if( null != oListener && ! m_oNotificationListenerList.contains(oListener))
		{
			m_oNotificationListenerList.add(oListener);
		}
	}
	/**
	 * Walks the list from last to first, so the most recent listener runs first. A listener that
	 * removes itself during its callback only shifts entries that have already been visited, so
	 * none are skipped.
	 */
	public void notifySAMEvent(SAMEvent oEvent)
	{
		int noOfListener = m_oNotificationListenerList.size();
		DCDebugTracer.trace("noOfListener count : " + noOfListener );
		Object oListenerObj = null;
		for( int index = noOfListener - 1;index>=0;index-- )
		{
			oListenerObj = m_oNotificationListenerList.get(index);
			// Entries that are not ISAMEventListener instances are skipped rather than cast.
			if( oListenerObj instanceof ISAMEventListener )
			{
				DCDebugTracer.trace("Listener Name : " + oListenerObj.getClass().getName() );
				((ISAMEventListener)oListenerObj).onSAMEvent(oEvent);
			}
		}
	}
	
	/**
	 * The null check on the list lets listeners detach after setToNULL without an exception.
	 */
	public void removeSAMEventListener(ISAMEventListener oListener)
	{
		if( null != oListener && null != m_oNotificationListenerList)
		{
			m_oNotificationListenerList.remove(oListener);
		}
	}

	/**
	 * Returns the static lock: callers synchronize on it and wait, and handleInitSAMInfo calls
	 * notifyAll on it when the final software-list packet arrives.
	 */
	public Object getSAMSyncObj()
	{
		
		return m_oGetSAMSyncObj;
	}

}
