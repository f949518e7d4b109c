package com.huawei.dc.devicemanagement.deviceoperation.loaddata;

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
 * This class is used to get the progress data for the task operation.
 */
public class LoadDataSubOpr implements ITaskSubOperation, Serializable
{

	/**
	 * long serial UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The m_o sub opr check item details.
	 */
	private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

	/**
	 * The m_i opr status.
	 */
	int m_iOprStatus = -1;

	/**
	 * The resource domain.
	 */
	int m_iResDomain = -1;

	/**
	 * The details start with a single root node for loading the file.
	 */
	public LoadDataSubOpr()
	{
		m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
		addTaskSubOprNnode();
	}

	/**
	 * method add the node for the sub operation.
	 */
	private void addTaskSubOprNnode()
	{
		HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails
				.getNodeList();
		ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

		SubOperationObject oSubOperationObject = new SubOperationObject();
		// With an empty parent id, the map key and order key equal the node id alone.
		// updateSubOprDetails passes the same "" parent and LOAD_FILE node, so the two must stay
		// in step.
		oSubOperationObject.setParentID("");
		oSubOperationObject.setNodeID(ResourceManager.getInstance()
				.getResString("LOAD_FILE"));
		oNodeList.put(oSubOperationObject.getParentID()
				+ oSubOperationObject.getNodeID(), oSubOperationObject);
		oOrderList.add(oSubOperationObject.getParentID()
				+ oSubOperationObject.getNodeID());

		m_oSubOprCheckItemDetails.setNodeList(oNodeList);
		m_oSubOprCheckItemDetails.setOrderList(oOrderList);
	}

	/**
	 * method to get the subopration object details.
	 * 
	 * @return the object.
	 */
	public SubOprCheckItemDetails getSubOprObject()
	{
		return m_oSubOprCheckItemDetails;
	}

	/**
	 * update the sub operation details from the device details.
	 * 
	 * @param oObj
	 *            the object.
	 */
	@Override
	public void updateSubOprDetails(Object oObj)
	{
		if (null == oObj)
		{
			// A null input changes nothing.
			return;
		}
		AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

		// For any other input type, null is passed on below and the status keeps its previous
		// value.
		if (oObj instanceof AsnTaskDevOpInfo)
		{
			oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
		}
		else if (oObj instanceof AsnResourceProgressInfo)
		{
			// Progress info is copied field by field into a new AsnTaskDevOpInfo so that both
			// input types share one update path.
			oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
			oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
			oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
			oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
			m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
			oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
			oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
		}

		m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo,
				"", ResourceManager.getInstance().getResString(
						"LOAD_FILE"), 7);
	}

	/**
	 * method to get the operation status.
	 * 
	 * @return operation status.
	 */
	@Override
	public int getOprStatus()
	{
		// The status is -1 until the first update that carries one.
		return m_iOprStatus;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean hasCheckItems()
	{
		return false;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public boolean mustShowData()
	{
		return true;
	}

	@Override
	public void setDomain(int iDomain)
	{
		this.m_iResDomain =iDomain;
	}
 }
