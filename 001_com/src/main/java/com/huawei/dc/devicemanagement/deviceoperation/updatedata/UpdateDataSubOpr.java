/*
 * Models the auto-upgrade update step as a task sub-operation with a single tree node. The
 * constructor registers that node, keyed by an empty parent ID joined to its localized name, in a
 * SubOprCheckItemDetails and appends the key to the display order. updateSubOprDetails takes
 * either an AsnTaskDevOpInfo or an AsnResourceProgressInfo, turns the latter into the former,
 * records the operation status and forwards the result under the same node name. The step reports
 * no check items and always asks for its data to be shown.
 */
package com.huawei.dc.devicemanagement.deviceoperation.updatedata;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 【ClassName】：UpdateDataSubOpr<br>
 * 【Purpose】：自动升级子操作<br>
 */
public class UpdateDataSubOpr implements ITaskSubOperation
{

    private static final long serialVersionUID = 1L;
    
    /**
     * Holds the tree nodes and their order for display; created in the constructor and returned as
     * is by getSubOprObject.
     */
    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;
    
    /**
     * 【Information】：操作状态
     */
    int m_iOprStatus = -1;
    
    /**
     * 【Information】：资源域
     */
    int m_iResDomain = -1;

    /**
     * 【Constructor Method】：UpdateDataSubOpr <br>
     */
    public UpdateDataSubOpr()
    {
        // The details object must exist before addTaskSubOprNnode, which fills its node map and
        // order list.
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        addTaskSubOprNnode();
    }

    /**
     * 【Method Name】：addTaskSubOprNnode()<br>
     * 【Purpose】：将自动升级操作增加到树节点中显示<br>
     */
    private void addTaskSubOprNnode()
    {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();
        
        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString("AUTO_UPGRADE_UPDATE_OPERATION"));
        // The key is parent ID plus node ID; with an empty parent it is just the localized name,
        // and updateSubOprDetails passes the same empty parent and name to reach this node.
        oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(), oSubOperationObject);
        oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());
        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#getSubOprObject()
     */
    @Override
    public SubOprCheckItemDetails getSubOprObject()
    {
        return m_oSubOprCheckItemDetails;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#updateSubOprDetails(Object)
     */
    @Override
    public void updateSubOprDetails(Object oObj)
    {
        // Null input leaves the status and the details unchanged.
        if (null == oObj)
        {
            return;
        }
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
        // A task operation info object is forwarded as is and a resource progress object is copied
        // field by field into a new one; any other type leaves the variable null, which is still
        // forwarded below with the status unchanged.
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
            oAsnTaskDevOpInfo.oFileLst = ((AsnResourceProgressInfo) oObj).oFileLst;
        }
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "", ResourceManager.getInstance().getResString("AUTO_UPGRADE_UPDATE_OPERATION"),
            5);
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#getOprStatus()
     */
    @Override
    public int getOprStatus()
    {
        // Stays -1 until an update arrives with a status.
        return m_iOprStatus;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#hasCheckItems()
     */
    @Override
    public boolean hasCheckItems()
    {
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#mustShowData()
     */
    @Override
    public boolean mustShowData()
    {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#setDomain(int)
     */
    @Override
    public void setDomain(int iDomain)
    {
        m_iResDomain = iDomain;
    }

}
