/*
 * A task sub-operation with a single node for deleting the database. The constructor adds that
 * node to a new SubOprCheckItemDetails. updateSubOprDetails later passes progress to the node,
 * either as an AsnTaskDevOpInfo or converted from an AsnResourceProgressInfo. The node is keyed by
 * the empty parent ID joined to the localized node ID. The same resource key is looked up again
 * when updating, so the registered node and the update target match. The last status seen is kept
 * for getOprStatus and starts at -1.
 */
package com.huawei.dc.devicemanagement.deviceoperation.deletedb;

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
 * 模块名    : URM.DeviceManagement<br>
 * 功能 : URM.DeviceManagement删除数据库的子操作<br>
 *
 */
public class DeleteDBSubOpr implements ITaskSubOperation, Serializable
{

    private static final long serialVersionUID = 1L;

    /** 子操作节点明细 */
    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

    /** 子操作状态 */
    int m_iOprStatus = -1;

    /** 子操作资源域 */
    int m_iResDomain = -1;

    /**
     * 功能 : 构造函数<br>
     */
    public DeleteDBSubOpr()
    {
        // The details object must exist before addTaskSubOprNnode runs, because that method writes
        // into its node and order lists.
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        addTaskSubOprNnode();
    }

    /**
     * 功能 : 创建删除数据库操作节点入口<br>
     */
    private void addTaskSubOprNnode()
    {
        // 节点列表
        HashMap<String, SubOperationObject> oNodeList =
            m_oSubOprCheckItemDetails.getNodeList();

        // 节点顺序列表
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        SubOperationObject oSubOperationObject = new SubOperationObject();

        // With an empty parent ID the key is just the node ID: parent "" and node "X" give the key
        // "X".
        oSubOperationObject.setParentID("");

        // 节点ID:删除数据库
        oSubOperationObject.setNodeID(ResourceManager.getInstance()
            .getResString("NODE_ID_DELETE_DATABASE"));

        // The same key goes into the node map and the order list, which keeps the two in step for
        // this single node.
        oNodeList.put(oSubOperationObject.getParentID()
            + oSubOperationObject.getNodeID(), oSubOperationObject);

        // 把节点id放入oOrderList
        oOrderList.add(oSubOperationObject.getParentID()
            + oSubOperationObject.getNodeID());

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    /**
     * 功能 : 获取子操作的对象。<br>
     *
     * @return 子操作的对象<br>
     */
    @Override
	public SubOprCheckItemDetails getSubOprObject()
    {
        return m_oSubOprCheckItemDetails;
    }

    /**
     * 功能 : 更新子操作的详细信息并且Set方法传入给大对象<br>
     *
     * @param oObj 传入对象<br>
     */
    @Override
	public void updateSubOprDetails(Object oObj)
    {
        // A null argument is ignored, leaving both the status and the details unchanged.
        if (null == oObj)
        {
            return;
        }
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

        // 分别判断输入类型是AsnTaskDevOpInfo，还是AsnResourceProgressInfo
        if (oObj instanceof AsnTaskDevOpInfo)
        {
            // An AsnTaskDevOpInfo is passed on as it is, and its status value becomes the stored
            // status.
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo)oObj;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        }
        else if (oObj instanceof AsnResourceProgressInfo)
        {
            // A progress info is copied field by field into a new AsnTaskDevOpInfo (start and end
            // time, status, error info and result), so the details object only ever receives this
            // one type.
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime =
                ((AsnResourceProgressInfo)oObj).oOprStartTime;

            oAsnTaskDevOpInfo.oOprEndTime =
                ((AsnResourceProgressInfo)oObj).oOprEndTime;

            oAsnTaskDevOpInfo.enOpStatus =
                ((AsnResourceProgressInfo)oObj).enStatus;

            // The status is read after the copy, so it always matches what is passed to the
            // details.
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;

            oAsnTaskDevOpInfo.stErrorInfo =
                ((AsnResourceProgressInfo)oObj).oAsnDCErrorCodeInfo;

            oAsnTaskDevOpInfo.enOpResult =
                ((AsnResourceProgressInfo)oObj).enResult;
        }

        // 资源域 3
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo,
            "",
            ResourceManager.getInstance().getResString("NODE_ID_DELETE_DATABASE"),
            3);
    }

    /**
     * 功能 : 获取子操作状态<br>
     *
     * @return 子操作状态<br>
     */
    @Override
	public int getOprStatus()
    {
        // -1 until the first update that carries one of the two accepted types.
        return m_iOprStatus;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#hasCheckItems()
     */
    @Override
	public boolean hasCheckItems()
    {
        // Always false: this sub-operation has no check items.
        return false;
    }

    /**
     * 功能 : 子操作是否必须展开操作数据<br>
     *
     * @return boolean <br>
     */
    @Override
	public boolean mustShowData()
    {
        // Always true, so the operation data is always shown expanded.
        return true;
    }

    /**
     * 功能 : 设置子操作的域<br>
     *
     * @param iDomain 域信息<br>
     */
    @Override
	public void setDomain(int iDomain)
    {
        m_iResDomain = iDomain;
    }

}
