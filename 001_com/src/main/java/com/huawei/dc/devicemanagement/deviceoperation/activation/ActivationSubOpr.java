/*
 * Represents device activation as a task sub-operation with a single node, keyed by the localized
 * "REBOOT" text, and no check items. The constructor sets up that node in the held
 * SubOprCheckItemDetails. updateSubOprDetails then feeds each progress report into that node,
 * either an AsnTaskDevOpInfo or an AsnResourceProgressInfo converted to one. It also records the
 * report's status, which getOprStatus returns.
 */
package com.huawei.dc.devicemanagement.deviceoperation.activation;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivationSubOpr implements ITaskSubOperation, Serializable
{
    private static final long serialVersionUID = 1L;
    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;
    /**
     * Stays -1 until the first update with a recognised report type.
     */
    int m_iOprStatus = -1;
    int m_iResDomain = -1;

    /**
     * Constructor of checkoperation for device activation
     */
    public ActivationSubOpr()
    {
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        addTaskSubOprNnode();
    }

    /**
     * To add <node> as child tag of <suboper>, for device(single/multi)
     * activation.
     */
    private void addTaskSubOprNnode()
    {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        SubOperationObject oSubOperationObject = new SubOperationObject();
        // The parent id is empty, so the node's key is just the localized "REBOOT" string.
        oSubOperationObject.setParentID("");
        oSubOperationObject.setNodeID(ResourceManager.getInstance()
                .getResString("REBOOT"));

        // The node list and the order list use the same key: the parent id followed by the node
        // id.
        oNodeList.put(oSubOperationObject.getParentID()
                + oSubOperationObject.getNodeID(), oSubOperationObject);

        oOrderList.add(oSubOperationObject.getParentID()
                + oSubOperationObject.getNodeID());

        // Stores both lists back, so the new node is in place without relying on the getters
        // returning the held collections.
        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    /**
     * Get the Node SubOPrCheckItemDetails
     * 
     * @return: the sub-operation object
     */
    public SubOprCheckItemDetails getSubOprObject()
    {
        return (m_oSubOprCheckItemDetails);
    }

    /**
     * Update the Node SubOPrCheckItemDetails
     * 
     * @param Object :
     *            the sub-operation detail
     * 
     */
    public void updateSubOprDetails(Object oObj)
    {
        // A null report is ignored and leaves the recorded status unchanged.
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
            // Copies start and end time, status, error info and result from the progress info into
            // a new AsnTaskDevOpInfo, so both report types go through the same update call below.
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
        }
        // The empty resource id and the localized "REBOOT" node id match the parent and node ids
        // used when the constructor added the node.
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo,
                "", // Resource ID
                ResourceManager.getInstance().getResString(
                        "REBOOT"), // Node ID
                8);
    }

    /**
     * Get sub Operation Status
     * 
     * @return the operation status
     */
    public int getOprStatus()
    {
        return m_iOprStatus;
    }

    /**
     * For activation operation there are no check items to be displayed.
     * 
     * @return is there any check item to display.
     */
    public boolean hasCheckItems()
    {
        return false;
    }

    public boolean mustShowData()
    {
        return true;
    }

    /**
     *@Function: Set the Res Domain
     * @param iDomain :
     *            the res Domain
     */
    public void setDomain(int iDomain)
    {
        this.m_iResDomain = iDomain;
    }
}
