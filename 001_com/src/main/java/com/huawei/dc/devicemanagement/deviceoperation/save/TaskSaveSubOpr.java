package com.huawei.dc.devicemanagement.deviceoperation.save;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class TaskSaveSubOpr This class handles the sub operation of the save operation at node level
 */
public class TaskSaveSubOpr implements ITaskSubOperation, Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * m_oSubOprCheckItemDetails object reference is used to hold the sub operation details to be displayed
	 */
	private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

	/**
	 * m_iOprStatus int Flag to hold the operation status
	 */
	int m_iOprStatus = -1;

	/**
	 * m_iResDomain int Flag to hold the resource domain
	 */
	int m_iResDomain = -1;

	public TaskSaveSubOpr()
	{
		m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
		// Registers the single save node at construction, so the details hold it before any status
		// arrives.
		addTaskSubOprNnode();
	}

	/**
	 * This function add the corresponding node values
	 */
	private void addTaskSubOprNnode()
	{
		HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
		ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();
		SubOperationObject oSubOperationObject = new SubOperationObject();
		oSubOperationObject.setParentID("");
		oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString("SAVE"));
		// The key is parent id plus node id. With an empty parent id, the key is just the
		// localized save text, and the node map and order list use the same key.
		oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(), oSubOperationObject);
		oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());
		m_oSubOprCheckItemDetails.setNodeList(oNodeList);
		m_oSubOprCheckItemDetails.setOrderList(oOrderList);
	}

	/**
	 * This method will return the object for suboperations to show in the UI
	 * 
	 * @return
	 */
	@Override
	public SubOprCheckItemDetails getSubOprObject()
	{
		return m_oSubOprCheckItemDetails;
	}

	/**
	 * This method will update the suboperations from the received data
	 * 
	 * @param oObj Object value to be updated
	 */
	@Override
	public void updateSubOprDetails(Object oObj)
	{
		// A null update is ignored, and the status and details stay unchanged.
		if (null == oObj)
			return;
		AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
		// Any other input type leaves the status unchanged and passes a null info to the details
		// update.
		if (oObj instanceof AsnTaskDevOpInfo)
		{
			oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
			/* update the operation for status */
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
		}
		else if (oObj instanceof AsnResourceProgressInfo)
		{
			// Progress info is copied field by field into a task operation info, so both input
			// types go through the same details update.
			oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
			oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
			oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
			oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
			/* update the operation for status */
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
			oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
			oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
		}
		/* Update the SuboperationDetails */
		m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "",
				ResourceManager.getInstance().getResString("SAVE"), 1);
	}

	/**
	 * Function returns the operation status
	 * 
	 * @return int status of the operation
	 */
	@Override
	public int getOprStatus()
	{
		return m_iOprStatus;
	}

	/**
	 * This method decides if the operation data should be displayed in the UI
	 * 
	 * @return
	 */
	@Override
	public boolean mustShowData()
	{
		return true;
	}

	/**
	 * Function Operation does not have any check item defined so returns false
	 * 
	 * @return boolean flag on whether do the operation have CheckItems
	 */
	@Override
	public boolean hasCheckItems()
	{
		// There are no check items for this operation, so this is always false.
		return (false);
	}

	/**
	 * This function sets the domain to which the operation belongs
	 * 
	 * @param iDomain int Domain ID to be set
	 */
	@Override
	public void setDomain(int iDomain)
	{
		m_iResDomain = iDomain;
	}
}
