/*
 * Receives asynchronous packets with device-specific configuration info and passes the decoded
 * entries to DeviceConfigModelCtrller. getInstance creates a single instance lazily and registers
 * it with DCObjectDestructor. setToNULL tears it down by closing the receiver and dropping the
 * static reference. processMessage filters packets by command code and sends matching ones to
 * processMessagePacket, which decodes an ASN.1 list and updates the model once per entry. The
 * remaining methods manage a shared dialog flag and set or clear a device status that uses the
 * XML_CONF_FILE_NO_FOUND resource text.
 */
package com.huawei.dc.taskmgmt.controller;

import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLInfoList;
import com.huawei.dc.common.asndatacenter.AsnDevTypeVerXMLListRsp;
import com.huawei.dc.common.consts.CMFDCCmdCode;
import com.huawei.dc.common.controller.AbstractDCMSGReceiver;
import com.huawei.dc.common.framework.interfaces.IDCObjectDeallocator;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.DCObjectDestructor;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.controller.DeviceConfigModelCtrller;
import com.huawei.dc.deviceoperation.util.OperationStatus;
import com.beldatra.iview.communicate.MSGPacketExt;

import java.awt.Color;

import javax.swing.JOptionPane;

public class TaskAsynCommForSpecificConfInfoNotify
extends AbstractDCMSGReceiver
implements IDCObjectDeallocator 
{
	private static TaskAsynCommForSpecificConfInfoNotify m_TaskAsynCommForSpecificConfInfoNotify = null;
	
	private long firstOpenClientTime = -1;

	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit field into an int by XOR of its high and low halves. For -1 that gives
		// 0xFFFFFFFF00000000, whose low int is 0, so the hash is 31*1+0 = 31.
		result = prime * result + (int) (firstOpenClientTime ^ (firstOpenClientTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		TaskAsynCommForSpecificConfInfoNotify other = (TaskAsynCommForSpecificConfInfoNotify) obj;
		// Equality rests only on firstOpenClientTime, which matches hashCode, and also requires
		// the exact same runtime class.
		if (firstOpenClientTime != other.firstOpenClientTime)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Static, so the toggle state used by showXMLNoFindDlg is shared across instances and survives
	 * setToNULL.
	 */
	private static boolean m_bIsShowXMLDlg = false;
	private TaskAsynCommForSpecificConfInfoNotify()
	{
		 super(43962);
	}
	public synchronized static TaskAsynCommForSpecificConfInfoNotify getInstance()
	{
		if( null == m_TaskAsynCommForSpecificConfInfoNotify )
		{
			m_TaskAsynCommForSpecificConfInfoNotify = new TaskAsynCommForSpecificConfInfoNotify();
			// Registration lets the destructor call setToNULL later. After that the field is null,
			// so the next call builds and registers a fresh instance.
			DCObjectDestructor.getInstance().addObjectForDestructor( m_TaskAsynCommForSpecificConfInfoNotify );
		}
		return m_TaskAsynCommForSpecificConfInfoNotify;
	}
	protected void processMessage(final MSGPacketExt oPacketExt )
	{
		DCDebugTracer.trace("receive asyn msg cmdCode="+ oPacketExt.mheader.cmdCode);
		// Only DC_GET_DEVICE_SPECIFIC_CONFIG_INFO is handled; packets with any other command code
		// are traced and dropped.
		switch( oPacketExt.mheader.cmdCode )
		{
		case CMFDCCmdCode.DC_GET_DEVICE_SPECIFIC_CONFIG_INFO:
			processMessagePacket( oPacketExt );
			break;
		default:
			break;
		}
		DCDebugTracer.trace("method TaskAsynCommForSpecificConfInfoNotify#processMessage end..");
	}
	protected void processMessagePacket( MSGPacketExt oPacketExt )
	{
		DCDebugTracer.trace("method TaskAsynCommForSpecificConfInfoNotify start.");
		AsnDevTypeVerXMLListRsp oAsnDevTypeVerXMLListRsp = new AsnDevTypeVerXMLListRsp();
		int iErrorCode = DCFrameWorkUtil.getCommManager().decodeAsn1Data(oAsnDevTypeVerXMLListRsp, oPacketExt
				.getData());
		// A nonzero decode result is only traced, and the loop below still reads the list from the
		// response object.
		if ( iErrorCode != 0) 
		{
			DCDebugTracer.trace("TaskAsynCommForSpecificConfInfoNotify:"
					+ iErrorCode);
		}
		AsnDevTypeVerXMLInfoList oAsnDevTypeVerXMLInfoLst = oAsnDevTypeVerXMLListRsp.oAsnDevTypeVerXMLInfoList;
		String m_strDevTypeName;
		String m_strDevTypeVerName;
		for (int i = 0; i<oAsnDevTypeVerXMLInfoLst.size(); i++) 
		{
			AsnDevTypeVerXMLInfo oAsnDevTypeVerXMLInfo = (AsnDevTypeVerXMLInfo) oAsnDevTypeVerXMLInfoLst.get(i);
			
			m_strDevTypeName = new String(
					oAsnDevTypeVerXMLInfo.oAsnDevTypeInfo.strDevTypeName);
			m_strDevTypeVerName = new String(
					oAsnDevTypeVerXMLInfo.oAsnDevTypeInfo.strDevTypeVersionName);
			// Each entry carries its own error number. Entries with a nonzero number are traced
			// with their type and version names and skipped, so one failed entry does not stop the
			// others from updating the model.
			iErrorCode = oAsnDevTypeVerXMLInfo.oErrorInfo.iErrorNo.intValue();
			if (iErrorCode != 0)
			{
				DCDebugTracer.trace("TaskAsynCommForSpecificConfInfoNotify:ASNErrorcode:"+ iErrorCode + "--->"+ "DC: faild to get device type config info devcieType=" + m_strDevTypeName+ " strDeviceTypeVersion=" + m_strDevTypeVerName);
			}
			else
			{
				DeviceConfigModelCtrller.getInstance().updateDeviceXmlDataModel(oAsnDevTypeVerXMLInfo);
			}		
		}
	}
	public void showXMLNoFindDlg() 
	{
		// The shared flag is flipped before it is tested. Starting from false, the first call
		// shows the dialog and the second only resets the flag. setNotShowXMLDlg(false) makes the
		// next call show the dialog, and setNotShowXMLDlg(true) makes it skip the dialog.
		m_bIsShowXMLDlg = !m_bIsShowXMLDlg;
		if(m_bIsShowXMLDlg)
		{
			DCOptionPane.showMessageDialog( DCFrameWorkUtil.getMainFrame(),
					ResourceManager.getInstance().getResString("XML_CONF_FILE_NO_FOUND"),
					ResourceManager.getInstance().getResString("INFORMATION"),
					JOptionPane.INFORMATION_MESSAGE);
		}
	}
	
	public void setNotShowXMLDlg(boolean bIsShowXMLDlg) 
	{
		m_bIsShowXMLDlg = bIsShowXMLDlg;
	}
	
	public  void updateDeviceStatusToBusy(final DeviceInfo deviceInfo) 
	{
		String getVersionStatus = ResourceManager.getInstance().getResString("XML_CONF_FILE_NO_FOUND");
		OperationStatus operationStatus = deviceInfo.getDeviceOperationStatus();
		// Creates and attaches a status when the device has none, so the fields below always land
		// on the device's own status object.
		if( null == operationStatus )
		{
			operationStatus = new OperationStatus();
			deviceInfo.setDeviceOperationStatus(operationStatus);
		}
		
		operationStatus.setIsInitialize(true);
		
		operationStatus.setOperationName(getVersionStatus);
		// The not-found text goes into both the name and the reason, which is exactly what
		// clearDeviceStatusToIdle matches on later.
		operationStatus.setFailureReason(getVersionStatus);
		
		// Colours the status a red tone (RGB 196, 48, 45).
		operationStatus.setOperationStausColor( new Color(196,48,45));
	}
	
	public void clearDeviceStatusToIdle(final DeviceInfo deviceInfo) 
	{
		OperationStatus operationStatus = deviceInfo.getDeviceOperationStatus();
		final String getVersionStatus = ResourceManager
		.getInstance().getResString("XML_CONF_FILE_NO_FOUND");
		
		if (null == operationStatus)
		{
			operationStatus = new OperationStatus();
		}
		
		// Each field is blanked only while it still holds the not-found text, so a name or reason
		// set by another operation is kept.
		if (operationStatus.getOperationName().equals(getVersionStatus))
		{
			operationStatus.setOperationName("");
		}
		if (operationStatus.getFailureReason().equals(getVersionStatus))
		{
			operationStatus.setFailureReason("");
		}

		// Attaching the status back is needed when a new status was created above; otherwise this
		// re-sets the same object.
		deviceInfo.setDeviceOperationStatus(operationStatus);
	}


	/**
	 * define function for IDCObjectDeallocator Interface
	 */
	public void setToNULL() 
	{
		closeReceiver();
		m_TaskAsynCommForSpecificConfInfoNotify = null;
	}
}
