/*
 * Sends data-center requests for backup file lists, backup deletion, board and device versions,
 * and device details. Each reply becomes an error code, a dialog or an exception. Most methods
 * wrap BaseCommManager.sendSyncMsg in an anonymous SyncCommand started against the main frame.
 * They then check two levels of failure: the transport code returned by the send, and the error
 * number inside the response object that the send fills. A nonzero transport code wins; otherwise
 * the response's own error number decides. Callers supply empty response objects and read the data
 * from them after the call.
 */
package com.huawei.dc.common.controller;

import com.huawei.dc.adapter.swimap.iview.framework.util.DCFrameworkUtilities;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnBackUpFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDeleteFileListResp;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceIdReq;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceInfo;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLst;
import com.huawei.dc.common.asndatacenter.AsnDCDeviceLstRsp;
import com.huawei.dc.common.asndatacenter.AsnDCIntegerLst;
import com.huawei.dc.common.asndatacenter.AsnDCOpertionRsp;
import com.huawei.dc.common.asndatacenter.AsnDCSyncReq;
import com.huawei.dc.common.asndatacenter.AsnDCSyncRsp;
import com.huawei.dc.common.asndatacenter.AsnDeleteBackUpFileReq;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.GUIConstants;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.framework.ErrorCodeReader;
import com.beldatra.iview.util.SyncCommand;

import java.math.BigInteger;
import java.util.List;
import java.util.Vector;
import javax.swing.JOptionPane;

public class DevInfoSynMsgHelper {
  /**
   * Returns the nonzero transport code if the send failed, else the error number in the delete
   * response, so 0 means both levels succeeded.
   */
  static int deleteBackupFiles(final AsnDeleteBackUpFileReq asnDeleteBackUpFileReq, final AsnDCDeleteFileListResp asnDCDeleteFileListResp) {
    SyncCommand syncCommand = new SyncCommand() {
      public Object call() throws Exception {
    	  int iErrorcode = DCFrameWorkUtil.getCommManager().sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_DELETE_BACKUP_FILES), asnDeleteBackUpFileReq, asnDCDeleteFileListResp);
        return Integer.valueOf(iErrorcode); 
      }
    };
    syncCommand.startCall(DCFrameworkUtilities.getMainFrame(), true);
    
    int iReturnCode;
    // A null result from the command is not treated as failure; control falls through to the
    // response's own error number.
    if (syncCommand.getResult() != null) {
      iReturnCode = ((Integer)syncCommand.getResult()).intValue();
      if (iReturnCode != 0) {
        return iReturnCode;
      }
    } 
    return asnDCDeleteFileListResp.oErrorInfo.iErrorNo.intValue();
  }
  
  /**
   * Same two-level error check as deleteBackupFiles, but the request carries every ID from the
   * list in order; an empty list sends an empty request.
   */
  static int getSaveAsBackupFileList(List<BigInteger> oDevIDList, final AsnBackUpFileListResp oAsnBackUpFileListResp) {
    AsnDCIntegerLst oAsnDeviceIdReq = new AsnDCIntegerLst();
    int iSize = oDevIDList.size();
    for (int i = 0; i < iSize; i++) {
      oAsnDeviceIdReq.add(oDevIDList.get(i));
    } 
    // The anonymous command captures this final reference to the filled request.
    final AsnDCIntegerLst oAsnDeviceIdReqTemp = oAsnDeviceIdReq;
    SyncCommand syncCommand = new SyncCommand() {
        public Object call() throws Exception {
        	BaseCommManager oCommMgr = DCFrameWorkUtil.getCommManager();

                int iErrorcode = oCommMgr.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_BACKUP_FILE_LIST), oAsnDeviceIdReqTemp, oAsnBackUpFileListResp);

                return Integer.valueOf(iErrorcode);
            }
      };
    syncCommand.startCall(DCFrameworkUtilities.getMainFrame(), true);
    int iReturnCode;
    if (syncCommand.getResult() != null) {
      iReturnCode = ((Integer)syncCommand.getResult()).intValue();
      if (iReturnCode != 0)
        return iReturnCode; 
    } 
    // Here the response error sits in iErrorCode, not oErrorInfo as in the delete and version
    // responses.
    return oAsnBackUpFileListResp.iErrorCode.iErrorNo.intValue();
  }
  
  /**
   * Unlike the other senders, this one calls sendSyncMsg directly on the calling thread without a
   * SyncCommand, for a single device ID.
   */
  static int getBackupFileList(final int iDevId, AsnBackUpFileListResp asnBackUpFileListResp) {
    AsnDCDeviceIdReq asnDeviceIdReq = new AsnDCDeviceIdReq();
    asnDeviceIdReq.iDeviceId = BigInteger.valueOf(iDevId);
    BaseCommManager oCommMgr = DCFrameWorkUtil.getCommManager();
    int iErrorcode = oCommMgr.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_BACKUP_FILE_LIST), asnDeviceIdReq, asnBackUpFileListResp);
    if (iErrorcode != 0) {
      return iErrorcode;
    }
    return asnBackUpFileListResp.iErrorCode.iErrorNo.intValue();
  }
  
  /**
   * Board data is not read from the response here: devInfoManager is registered as the listener
   * for DC_GET_BOARD_VERSION before sending, and the returned code only reports whether the
   * request was accepted.
   */
  static int getBoardVersion(final int iDeviceId, final AbstractDeviceInfoManager devInfoManager) {
    DCDebugTracer.trace("getBoardVersion iDeviceId:" + iDeviceId);
    final AsnDCOpertionRsp asnOperationRsp = new AsnDCOpertionRsp();
    // The shared board frame list is emptied before a new request so entries from an earlier
    // device do not mix with the new reply.
    DeviceInfoManagerImplHelper.oBoardFrameList.removeAllElements();
    DCFrameWorkUtil.getCommManager().addMessageListener(CMFDCCmdCode.DC_GET_BOARD_VERSION, devInfoManager);
    int errorcode = 0;
    SyncCommand syncCommand = new SyncCommand() {
        public Object call() throws Exception {
			 AsnDCDeviceIdReq asnDevIdReq = new AsnDCDeviceIdReq();
			 asnDevIdReq.iDeviceId = BigInteger.valueOf(iDeviceId);
        	BaseCommManager oCommMgr = DCFrameWorkUtil.getCommManager();
        	  // This header names the DC server explicitly, with the two middle arguments set to
        	  // 0, unlike the one-argument getMSGHead used elsewhere in this class.
        	  int errorcode = oCommMgr.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_BOARD_VERSION, 0, 0,
        		        GUIConstants.DC_SERVER_ID), asnDevIdReq, asnOperationRsp);

                return Integer.valueOf(errorcode);
            }
      };
      syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
      if (syncCommand.getResult() != null) {
        errorcode = ((Integer)syncCommand.getResult()).intValue();
        if (errorcode != 0) {
			// On either failure the listener is removed, so a failed request leaves no
			// registration behind; on success (0) it stays registered past this method.
			DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_BOARD_VERSION, devInfoManager);
			  return errorcode;
		}
	}

    errorcode = asnOperationRsp.oErrorInfo.iErrorNo.intValue();
    if (errorcode != 0) {
		DCFrameWorkUtil.getCommManager().removeMessageListener(CMFDCCmdCode.DC_GET_BOARD_VERSION, devInfoManager);
	}
    return errorcode;
  }
  
  /**
   * Asks for the versions of all given devices under request ID iReqId; the reply's version data
   * is not read here, only its error number.
   */
  static void getDevicesVersion(int iReqId, DeviceInfo[] oDevInfo) 
    throws DCException {
    final AsnDCSyncReq oAsnGetVersionReq = new AsnDCSyncReq();
    final AsnDCSyncRsp oRsp = new AsnDCSyncRsp();
    
    oAsnGetVersionReq.oReqID = BigInteger.valueOf(iReqId);
    int iLength = oDevInfo.length;
    for (int i = 0; i < iLength; i++)
      oAsnGetVersionReq.oDevIDLst.add(BigInteger.valueOf(oDevInfo[i].getDevId())); 

    SyncCommand syncCommand = new SyncCommand() {
        public Object call() throws Exception {
            BaseCommManager oCommMgr = DCFrameWorkUtil.getCommManager();
            
            int errorcode = oCommMgr.sendSyncMsg(BaseCommManager.getMSGHead(CMFDCCmdCode.DC_GET_DEVICE_VERSION), oAsnGetVersionReq, oRsp);
            
            return Integer.valueOf(errorcode);
        }
      };
    syncCommand.startCall(DCFrameWorkUtil.getMainFrame(), true);
    
    int errorcode; if (syncCommand.getResult() != null) {
      errorcode = ((Integer)syncCommand.getResult()).intValue();
      // A send failure only shows the SEND_FAIL dialog and returns normally, so callers see no
      // exception in this case.
      if (errorcode != 0) {
    	  DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString("SEND_FAIL"), ResourceManager.getInstance()
      .getResString("ERROR"), JOptionPane.ERROR_MESSAGE);

        return;
      } 
    } 
    
    // A server-side error shows a dialog with the numeric code and then throws a DCException whose
    // text comes from ErrorCodeReader for that code.
    if (0 != oRsp.oErrorInfo.iErrorNo.intValue()) {
        errorcode = oRsp.oErrorInfo.iErrorNo.intValue();
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), errorcode, ResourceManager.getInstance().getResString("ERROR"), 
          JOptionPane.ERROR_MESSAGE);
      throw new DCException(errorcode, ErrorCodeReader.getInstance().getErrorDesc(BigInteger.valueOf(errorcode)));
    } 
  }
  
  /**
   * Builds an integer-list request from the IDs and throws a DCException on either a transport or
   * a response error, both with the same message key.
   */
  public static DeviceInfo[] getDevInfoByAppointedDevIds(int[] arrDevId) throws DCException {
    AsnDCIntegerLst oGetDevInfoReq = new AsnDCIntegerLst();
    AsnDCDeviceLstRsp oGetDevInfoRsp = new AsnDCDeviceLstRsp();

    for (int iDevId : arrDevId)
      oGetDevInfoReq.add(BigInteger.valueOf(iDevId)); 
    int errorcode = DCFrameWorkUtil.getCommManager().sendSyncMsgWithSyncCommand(44068, oGetDevInfoReq, oGetDevInfoRsp);
    DCDebugTracer.trace("errorcode : " + errorcode);
    
    if (errorcode != 0)
      throw new DCException(errorcode, ResourceManager.getInstance().getResString("GET_DEVICETYPE_INFO_ERROR"));

    errorcode = oGetDevInfoRsp.oErrorInfo.iErrorNo.intValue();
    if (errorcode != 0)
      throw new DCException(errorcode, ResourceManager.getInstance().getResString("GET_DEVICETYPE_INFO_ERROR")); 
    
    // Each returned ASN device is converted through the DeviceInfoManagerImpl singleton, so the
    // result keeps the response order; it may differ in length from arrDevId if the server returns
    // fewer or more entries.
    AsnDCDeviceLst asnDeviceList = oGetDevInfoRsp.oDeviceLst;
    int length = asnDeviceList.size();
    
    Vector<DeviceInfo> oDevInfoVec = new Vector<DeviceInfo>(length);

    for (int i = 0; i < length; i++) {
      AsnDCDeviceInfo asnDevice = (AsnDCDeviceInfo)asnDeviceList.elementAt(i);

      DeviceInfo deviceInfo = DeviceInfoManagerImpl.getInstance().getDeviceFromAsn(asnDevice);
      oDevInfoVec.add(deviceInfo);
    } 
    
    // An empty device list in the response yields an empty array, not null.
    return oDevInfoVec.toArray(new DeviceInfo[0]);
  }
}
