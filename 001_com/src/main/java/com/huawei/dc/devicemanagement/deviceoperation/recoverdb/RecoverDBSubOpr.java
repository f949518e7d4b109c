/*
 * Reports the progress of one recovery step to the task framework. The constructor builds a
 * one-node tree in SubOprCheckItemDetails, keyed by the localized RECOVER string under an empty
 * parent. updateSubOprDetails later feeds device results into that same node. It accepts either
 * device-operation info or resource-progress info, and resource-progress info is first copied into
 * a device-operation record. The status from the last accepted update is kept for getOprStatus.
 */
package com.huawei.dc.devicemanagement.deviceoperation.recoverdb;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class RecoverDBSubOpr implements ITaskSubOperation, Serializable {
    private static final long serialVersionUID = 1L;

    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

    /**
     * Stays -1 until the first update that carries a recognized object, then holds the value of
     * the last reported status.
     */
    int m_iOprStatus = -1;

    int m_iResDomain = -1;

    public RecoverDBSubOpr() {
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        addTaskSubOprNnode();
    }

    /**
     * The key is parent ID plus node ID, so with an empty parent it equals the localized RECOVER
     * string. updateSubOprDetails addresses the node with the same empty parent and string, so the
     * two must stay in step.
     */
    private void addTaskSubOprNnode() {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString("RECOVER"));
        oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(), oSubOperationObject);
        oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    @Override
    public SubOprCheckItemDetails getSubOprObject() {
        return m_oSubOprCheckItemDetails;
    }

    @Override
    public void updateSubOprDetails(Object oObj) {
        // Null input is ignored and leaves the stored status unchanged.
        if (null == oObj) {
            return;
        }
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
        if (oObj instanceof AsnTaskDevOpInfo) {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
            this.m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        } else if (oObj instanceof AsnResourceProgressInfo) {
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            this.m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;

            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
        }

        // An object of any other type reaches this call with a null record, and the stored status
        // stays as it was.
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "", ResourceManager.getInstance().getResString(
                "RECOVER"), 3);
    }

    @Override
    public int getOprStatus() {
        return this.m_iOprStatus;
    }

    @Override
    public boolean hasCheckItems() {
        return false;
    }

    @Override
    public boolean mustShowData() {
        return true;
    }

    @Override
    public void setDomain(int iDomain) {
        this.m_iResDomain = iDomain;

    }
}
