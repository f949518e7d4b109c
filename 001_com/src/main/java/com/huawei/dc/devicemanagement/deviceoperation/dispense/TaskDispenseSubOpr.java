/*
 * Tracks the progress of a dispense step as a single top-level node inside a
 * SubOprCheckItemDetails. The constructor registers that node under a key made of an empty parent
 * ID plus the trimmed localized node ID. updateSubOprDetails later reports status against the same
 * parent and node pair, so both places must use the same resource key and trimming. The last
 * reported status is kept for getOprStatus.
 */
package com.huawei.dc.devicemanagement.deviceoperation.dispense;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TaskDispenseSubOpr implements ITaskSubOperation ,Serializable {
    private static final long serialVersionUID = 1L;
    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;
    /**
     * Stays at -1 until an update of a recognized type arrives.
     */
    int m_iOprStatus = -1;
    /**
     * Only written by setDomain; no method in this class reads it.
     */
    int m_iResDomain = -1;

    public TaskDispenseSubOpr() {
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        addTaskSubOprNode();
    }

    /**
     * Because the parent ID is empty, the map key and the order entry both equal the node ID
     * itself. Writing both collections back keeps them in place whether or not the getters return
     * the live collections.
     */
    private void addTaskSubOprNode() {
        HashMap oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        oSubOperationObject
                .setNodeID(ResourceManager
                        .getInstance()
                        .getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_20").trim());
        oNodeList.put((oSubOperationObject.getParentID() + oSubOperationObject
                .getNodeID()), oSubOperationObject);
        oOrderList.add((oSubOperationObject.getParentID() + oSubOperationObject
                .getNodeID()));

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    public SubOprCheckItemDetails getSubOprObject() {
        return m_oSubOprCheckItemDetails;
    }

    /**
     * A null argument is ignored. An AsnTaskDevOpInfo is used as is. An AsnResourceProgressInfo is
     * copied field by field into a new AsnTaskDevOpInfo. For any other type, the status is left
     * unchanged and null is passed on.
     */
    public void updateSubOprDetails(Object oObj) {
        if (null == oObj) {
            return;
        }
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
        if (oObj instanceof AsnTaskDevOpInfo) {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        } else if (oObj instanceof AsnResourceProgressInfo) {
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = (((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo);
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
        }

        // The empty parent ID and the trimmed node text must match the key built in
        // addTaskSubOprNode for the update to reach the registered node. The constant 18 is passed
        // through unchanged.
        m_oSubOprCheckItemDetails
                .updateSubOprDetails(
                        oAsnTaskDevOpInfo,
                        "",
                        ResourceManager
                                .getInstance()
                                .getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_20").trim(), 18);
    }

    public int getOprStatus() {
        return m_iOprStatus;
    }

    /**
     * This node has no check items, yet its data is always shown.
     */
    public boolean hasCheckItems() {
        return false;
    }

    public boolean mustShowData() {
        return true;
    }

    public void setDomain(int iDomain) {
        m_iResDomain = iDomain;
    }

}
