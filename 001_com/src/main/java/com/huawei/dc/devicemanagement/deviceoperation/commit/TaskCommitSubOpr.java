/*
 * Tracks the progress of one commit sub-operation for task display. The constructor builds a
 * SubOprCheckItemDetails holding a single node. updateSubOprDetails turns each incoming progress
 * object into an AsnTaskDevOpInfo, records its status value and forwards it to that details
 * object. The forwarded key uses the same empty parent id and trimmed label as the node.
 * getOprStatus returns the last recorded status, or -1 before any update.
 */
package com.huawei.dc.devicemanagement.deviceoperation.commit;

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
 * This class is the Sub Operation for Patch Commit Operation.
 *
 */
public class TaskCommitSubOpr implements ITaskSubOperation, Serializable
{
    // ///////////////////////////////////////////// ================ MEMBER VARIABLES ===========================
    // //////////////////////////////////////////////////
    // ============Reference Variables==============================================================
    // Sub operation object
    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;
    /**
     * default serial version UID.
     */
    private static final long serialVersionUID = 1L;
    // ==========Primitive Variables =============================================================
    int m_iOprStatus = -1;
    // Domain set for this sub operation
    int m_iResDomain = -1;
    
    // //////////////////////////////////////////////// ================ CONSTRUCTOR(S)
    // ================================================
    /**
     * Creates the sub operation with its single node.
     */
    public TaskCommitSubOpr()
    {
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        
        // The node is created at construction, before any update arrives, under the same empty
        // parent id and trimmed label that updateSubOprDetails later passes along.
        addTaskSubOprNode();
    }
    
    // ////////////////////////////////////////////////// ================ METHOD(S)
    // ======================================================
    /**
     * adds a sub operarion node
     */
	private void addTaskSubOprNode()
    {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();
        
        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        // The label is trimmed here and in updateSubOprDetails, so both places build identical
        // strings from the resource text.
        oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_21")
                .trim());
        
        // The key is the parent id joined to the node id. With an empty parent it equals the
        // trimmed label, and the same string goes into the order list so the map and the order
        // stay in step.
        oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(), oSubOperationObject);
        oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());
        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }
    
    /**
     * to get data.
     * 
     * @return SubOprCheckItemDetails object
     */
	@Override
	public SubOprCheckItemDetails getSubOprObject()
    {
        return m_oSubOprCheckItemDetails;
    }
    
    /**
     * to set the sub operation data
     * 
     * @param oObj
     */
	@Override
	public void updateSubOprDetails(Object oObj)
    {
        // A null argument leaves both the status and the details object unchanged.
        if (null == oObj)
        {
            return;
        }
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
        
        if (oObj instanceof AsnTaskDevOpInfo)
        {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        }
        else if (oObj instanceof AsnResourceProgressInfo)
        {
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
        }
        
        // The empty parent id and the trimmed label match the node key built in addTaskSubOprNode.
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "",
                ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_21").trim(),
                19);
    }
    
    /**
     * to fetch operation status.
     * 
     * @return operation status
     */
	@Override
	public int getOprStatus()
    {
        // Holds -1 until an update carrying a status has been received.
        return m_iOprStatus;
    }
    
    /**
     * return true if check item is present. else false.
     * 
     * @return boolean
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#hasCheckItems()
     */
	@Override
	public boolean hasCheckItems()
    {
        return false;
    }
    
    /**
     * must show icon.
     * 
     * @return boolean
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#mustShowData()
     */
	@Override
	public boolean mustShowData()
    {
        return true;
    }
    
    /**
     * @param iDomain
     */
	@Override
	public void setDomain(int iDomain)
    {
        // Stored in m_iResDomain, which starts at -1.
        m_iResDomain = iDomain;
    }
}
