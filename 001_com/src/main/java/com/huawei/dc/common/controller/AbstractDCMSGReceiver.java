/*
 * Registers this receiver with the communication manager for one or more command codes when it is
 * constructed, and removes those registrations when closeReceiver is called. Subclasses share the
 * device arrays and maps, the maximum device id and the closed flag declared here.
 * handleoT2000DevInfoLst turns each entry of an ASN device response into a T2000DevInfo model and
 * appends it to the caller's list.
 */
package com.huawei.dc.common.controller;

import com.huawei.dc.common.asndatacenter.AsnDCT2000DeviceRsp;
import com.huawei.dc.common.asndatacenter.AsnDevInfo;
import com.huawei.dc.common.asndatacenter.AsnDevInfoList;
import com.huawei.dc.common.asndatacenter.AsnProtocolTypeEnum;
import com.huawei.dc.common.asndatacenter.AsnT2000DevInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.standalone.IManualOperation;
import com.huawei.dc.standalone.model.T2000DevInfo;
import com.beldatra.iview.communicate.MSGReceiver;

import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class AbstractDCMSGReceiver extends MSGReceiver {
	//所有设备列表
	protected DeviceInfo[] m_arrDeviceInfo  = null;

	//本地已经存在的设备类型
	protected Map <String, DeviceTypeInfo>m_oDeviceTypeHm  = null;

	protected Map<String, DeviceTypeInfo> existDeviceTypeList;

	protected int m_iMaxDevID = 0;
	/**
	 * Holds the codes passed to the constructor; the same array is walked to add and later remove
	 * listeners, so both loops cover the same codes.
	 */
	private int []m_iCmdCodes;

	protected static final int WAIT_TIME = 200;

	protected Vector<IManualOperation> m_oManualOperationVec;
	
	protected byte[] syncObj = new byte[0];
	protected byte[] m_oGetDevSyncObj = new byte[0];
	protected Vector deviceInfoVec = new Vector(0);

	protected boolean m_isClosed = false;
	
	protected int iDevInfoError = 0;

	public int getDeviceInfoError() {
		return iDevInfoError;
	}

	public void setDeviceInfoError(int deviceInfoError) {
		iDevInfoError = deviceInfoError;
	}
	
	/**
	 * Wraps a single code in a one-element array, so a code of 5 is handled as {5} by the array
	 * constructor.
	 */
	public AbstractDCMSGReceiver(int iCmdCode){
		this(new int[]{iCmdCode});
	}
	/**
	 * Registration runs inside the constructor, before any subclass field initializers or
	 * constructor body, so messages for these codes can reach this object before subclass state is
	 * set.
	 */
	public AbstractDCMSGReceiver(int [] iCmdCodes ){
		m_isClosed = false;
		m_iCmdCodes = iCmdCodes;
		addMessageListener();	
	}	

    private void removeMessageListener() {

		DCDebugTracer.trace("remove message listener start...");
		for(int iCommandCode:m_iCmdCodes){
		  DCDebugTracer.trace("remove command code is " + iCommandCode);
		  DCFrameWorkUtil.getCommManager().removeMessageListener(iCommandCode, this);
		}
		DCDebugTracer.trace("remove message listener end...");
	}

	private void addMessageListener() {

		DCDebugTracer.trace("add message listener start...");
		for(int iCommandCode:m_iCmdCodes){
		  DCDebugTracer.trace("add command code is " + iCommandCode);
 		  DCFrameWorkUtil.getCommManager().addMessageListener(iCommandCode, this);
		}
		DCDebugTracer.trace("add message listener end...");
	}

	/**
	 * The flag is set before the listeners are removed, so isClosed already reports true while the
	 * close is in progress; close() is then inherited from MSGReceiver.
	 */
	protected void closeReceiver(){
		m_isClosed = true;
		DCDebugTracer.trace("close receiver start...");
		removeMessageListener();
		close();
		DCDebugTracer.trace("close receiver end...");
	}

	/**
	 * Writes a trace line on every call made after closing, not only the first.
	 */
	protected boolean isClosed() {
		if (m_isClosed) {
			DCDebugTracer.trace(this.getClass().getName() + " : m_isClosed = true");
		}
		return m_isClosed;
	}
	
	public void timeout(int iTimerId, Character oTimerArg) {
		
		DCDebugTracer.trace(this.getClass().getName() + " time out.");
	}

 
	/**
	 * Appends to the given list without clearing it, so repeated calls accumulate entries; null
	 * entries in the response are skipped.
	 */
	public void handleoT2000DevInfoLst(AsnDCT2000DeviceRsp oAsnDCT2000DeviceRsp, List<T2000DevInfo> oT2000DevInfoLst){
		
		AsnDevInfoList asnDevInfoList = oAsnDCT2000DeviceRsp.oDeviceInfoLst;
		DCDebugTracer.trace("T2k package " + "asnDevInfoList.size()" + asnDevInfoList.size());
		T2000DevInfo oT2000DevInfo = null;
		AsnT2000DevInfo oAsnT2000DevInfo = null;
		AsnDevInfo oAsnDevInfo = null;
		for (int i = 0; i < asnDevInfoList.size(); i++){					
        	oAsnDevInfo = (AsnDevInfo)asnDevInfoList.get(i);
        	if (null != oAsnDevInfo){
	        	oAsnT2000DevInfo = oAsnDevInfo.oAsnT2000DevInfo;
				oT2000DevInfo = new T2000DevInfo();
				oT2000DevInfo.setDeviceID(oAsnDevInfo.iDevId.intValue());
				oT2000DevInfo.setDeviceName(new String(oAsnDevInfo.strDevName));
				oT2000DevInfo.setProtocolType(oAsnDevInfo.enDevProtocol.value);
				// protocol type 2 is MML, 4 is TL1
				if (AsnProtocolTypeEnum.MML == oT2000DevInfo.getProtocolType()){
					oT2000DevInfo.setMMLProtocolDevPhyId(oAsnT2000DevInfo.iNeID.intValue());
				} else if (AsnProtocolTypeEnum.TL1 == oT2000DevInfo.getProtocolType()){
					oT2000DevInfo.setTL1ProtocolDevPhyId(new String(oAsnT2000DevInfo.strNETid));
				}
				oT2000DevInfo.setGateWayType(oAsnT2000DevInfo.enGatewayType.value);
				oT2000DevInfo.setGatewayAddress(new String(oAsnT2000DevInfo.strGatewayIP));
				oT2000DevInfo.setPort(oAsnT2000DevInfo.iIPPort.intValue());
				oT2000DevInfo.setUserName(new String(oAsnT2000DevInfo.strUserName));
				// The byte array is converted to a char array rather than a String.
				oT2000DevInfo.setPass(DCCommonUtil.convertByteArrayToChar(oAsnT2000DevInfo.strPassword));
				oT2000DevInfo.setISUseSSH(oAsnT2000DevInfo.bUseSSH);
				
				// The SSH and SFTP fields are optional in the response, so each is copied only
				// when present and the model keeps its own default otherwise.
				if (null != oAsnT2000DevInfo.iSSHLoginMode){
					oT2000DevInfo.setSSHLoginMode(oAsnT2000DevInfo.iSSHLoginMode.intValue());
				}
				if (null != oAsnT2000DevInfo.strSSHLoginKey){
					oT2000DevInfo.setSSHLoginKey(DCCommonUtil.convertByteArrayToChar(oAsnT2000DevInfo.strSSHLoginKey));
				}
				if (null != oAsnT2000DevInfo.strSSHPassPhrase){
					oT2000DevInfo.setSSHPassPhrase(DCCommonUtil.convertByteArrayToChar(oAsnT2000DevInfo.strSSHPassPhrase));
				}

	        	if (null != oAsnT2000DevInfo.strSFTPPassPhrase) {
					oT2000DevInfo.setSFTPPassPhrase(DCCommonUtil.convertByteArrayToChar(oAsnT2000DevInfo.strSFTPPassPhrase));
				}
				
				oT2000DevInfoLst.add(oT2000DevInfo);
			}
		}
	}	
}
