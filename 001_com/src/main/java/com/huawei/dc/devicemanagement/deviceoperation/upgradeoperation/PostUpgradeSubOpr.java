/*
 * Builds a two-level progress tree for the post-upgrade step and keeps it updated from progress
 * messages. The constructor adds a root node labelled with a localized operation-type string, then
 * one child per selected sub operation, each into the SubOprCheckItemDetails node map and order
 * list. updateSubOprDetails later turns either kind of message into an AsnTaskDevOpInfo, records
 * its status value, and hands it to that details object.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * PostUpgradeSubOpr is a sub operation for version upgrade.
 */

public class PostUpgradeSubOpr implements ITaskSubOperation, Serializable {
    private static final long serialVersionUID = 1731096730471154315L;

    /**
     * Created in the constructor; getSubOprObject returns this object itself, so callers see every
     * later node update.
     */
    SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

    /**
     * Stays -1 until updateSubOprDetails receives a message, then holds that message's status
     * value.
     */
    int m_iOprStatus = -1;

    int m_iResDomain = -1;

    private List<IUpgradeSubOperation> m_oUpgradeSubOperationList = null;

    /**
     * 构造函数
     */
    public PostUpgradeSubOpr(List<IUpgradeSubOperation> oUpgradeSubOperationList) {
        // The details object must exist before the two add methods run. The root is added first so
        // it heads the order list.
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        m_oUpgradeSubOperationList = oUpgradeSubOperationList;

        addTaskOprNode();
        addTaskSubOprNode();
    }

    /**
     * Adds the root node of the post upgrade operation.
     */
    private void addTaskOprNode() {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString(
                "LOG_FILTER_DIALOG_OPERATION_TYPE_40"));
        // The map key is parent ID plus node ID. With an empty parent, the key is just the root
        // label, which the children below use as their parent ID.
        oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(), oSubOperationObject);
        oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);

    }

    /**
     * Adds a child node under the root for every selected sub operation.
     */
    private void addTaskSubOprNode() {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        int iSubOprCount = 0;
        if (null != m_oUpgradeSubOperationList) {
            iSubOprCount = m_oUpgradeSubOperationList.size();

            SubOperationObject oSubOperationObject = null;
            String oRoot = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_40");
            String oNode = "";
            IUpgradeSubOperation oSubOpr = null;

            for (int i = 0; i < iSubOprCount; i++) {
                oSubOperationObject = new SubOperationObject();
                oSubOpr = m_oUpgradeSubOperationList.get(i);
                // Selection is read once here, so the tree holds only the sub operations selected
                // when this object was built; each child starts with status 0.
                if (null != oSubOpr && oSubOpr.isSelected()) {
                    oNode = oSubOpr.getOperationName();
                    oSubOperationObject.setParentID(oRoot);
                    oSubOperationObject.setNodeID(oNode);
                    oSubOperationObject.getOprNodeAttributes().setStatus(0);
                    // Children are keyed by root label plus operation id string, while the
                    // displayed node ID is the operation name. Two entries with the same id string
                    // share one map entry but add two order entries.
                    oNodeList.put(oRoot + oSubOpr.getOperationIdString(), oSubOperationObject);
                    oOrderList.add(oRoot + oSubOpr.getOperationIdString());
                }
            }
        }
        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);

    }

    public int getOprStatus() {
        return m_iOprStatus;
    }

    public SubOprCheckItemDetails getSubOprObject() {
        return m_oSubOprCheckItemDetails;
    }

    public boolean hasCheckItems() {
        return true;
    }

    public boolean mustShowData() {
        return true;
    }

    public void setDomain(int iDomain) {
        m_iResDomain = iDomain;
    }

    /**
     * Updates the check item details from a task or resource progress info.
     * 
     * @param oObj
     */
    public void updateSubOprDetails(Object oObj) {
        if (null == oObj) {
            return;
        }

        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

        // A task message is used as it is; a resource progress message is copied field by field
        // into a new AsnTaskDevOpInfo.
        if (oObj instanceof AsnTaskDevOpInfo) {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        } else if (oObj instanceof AsnResourceProgressInfo) {
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
            // Missing node info is replaced with one whose parent and node IDs are empty, so this
            // branch always passes a node object on.
            if (null != ((AsnResourceProgressInfo) oObj).oAsnDCNodeInfo) {
                oAsnTaskDevOpInfo.oAsnDCNodeInfo = ((AsnResourceProgressInfo) oObj).oAsnDCNodeInfo;
            } else {
                oAsnTaskDevOpInfo.oAsnDCNodeInfo = new AsnDCNodeInfo();
                oAsnTaskDevOpInfo.oAsnDCNodeInfo.strParentID = "".getBytes();
                oAsnTaskDevOpInfo.oAsnDCNodeInfo.strNodeID = "".getBytes();
            }
        }

        // The same localized root label used for the root node is passed here, tying each update
        // to this tree.
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "",
                ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_40"),
                33);
    }
}
