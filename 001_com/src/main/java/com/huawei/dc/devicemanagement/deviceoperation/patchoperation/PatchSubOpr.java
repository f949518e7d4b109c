package com.huawei.dc.devicemanagement.deviceoperation.patchoperation;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * class to handle the common operation for the sub operations in patch operation.
 */
public class PatchSubOpr implements ITaskSubOperation, Serializable
{

    private static final long serialVersionUID = 1L;

    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

    /**
     * Stays -1 until an update arrives with a recognised info type.
     */
    int m_iOprStatus = -1;

    int m_iResDomain = -1;

    int m_iOpeId = -1;

    String m_strNodeID;

    /**
     * Constructor used to initialize variables.
     * 
     * @param iOpeId
     * @param strNodeID
     */
    public PatchSubOpr(int iOpeId, String strNodeID)
    {
        // The details object must exist before addTaskSubOprNnode runs, because that method reads
        // its node and order lists.
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        m_iOpeId = iOpeId;
        m_strNodeID = strNodeID;
        addTaskSubOprNnode();
    }


    /**
     * This function will be used to create the sub operation node.
     */
    private void addTaskSubOprNnode()
    {
        // Both lists are set back on the details object afterwards, so the added node persists
        // even if the getters return copies.
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        oSubOperationObject.setNodeID(m_strNodeID);

        // The map key and the order entry are built the same way, parent ID followed by node ID,
        // so every ordered entry finds its node.
        oNodeList.put((oSubOperationObject.getParentID() + oSubOperationObject.getNodeID()), oSubOperationObject);
        oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }


    /**
     * returns the SubOprCheckItemDetails object
     */
    public SubOprCheckItemDetails getSubOprObject()
    {
        return m_oSubOprCheckItemDetails;
    }


    /**
     * Updates the details of this sub operation node from the given progress information.
     */
    public void updateSubOprDetails(Object oObj)
    {
        // Null input is ignored, and the status and details keep their previous values.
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
            // Progress info is converted into a device-op info carrying times, status, error and
            // result, so the details update receives a single type.
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;// use for storing start
                                                                                             // time
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;// use for storing end time
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
        }

        // Any other object type leaves the status unchanged and passes null here. The parent and
        // node IDs match those used when the node was added.
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "", m_strNodeID, m_iOpeId);
    }


    /**
     * returns the status of operation for this sub operation
     */
    public int getOprStatus()
    {
        return m_iOprStatus;
    }


    /**
     * This to check whether to show label and progress bar for that sub node.
     */
    public boolean mustShowData()
    {
        return true;
    }


    /**
     * Not to show label and progress bar for check items of sub node.
     */
    public boolean hasCheckItems()
    {
        return false;
    }


    /**
     * Assigning Resource Domain.
     * 
     * @param iDomain
     */
    public void setDomain(int iDomain)
    {
        m_iResDomain = iDomain;
    }
}
