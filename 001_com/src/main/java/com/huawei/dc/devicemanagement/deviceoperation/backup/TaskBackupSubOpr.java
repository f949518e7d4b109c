/*
 * Builds and keeps a two-level tree of sub-operation nodes for a backup task: one root node named
 * by the localized BACKUP string, and one child for each selected content type taken from the
 * task's configured parameters. The constructor fills the node map and the order list once. After
 * that, updateSubOprDetails feeds status messages into the same SubOprCheckItemDetails and records
 * the latest status for getOprStatus. The domain given to setDomain is stored and passed along on
 * every later update, so it should be set before updates arrive.
 */
package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.model.ContentType;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskBackupSubOpr implements ITaskSubOperation, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds the node map and order list built in the constructor; getSubOprObject hands out this
     * same instance.
     */
    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

    private ITaskDeviceOperation m_oTaskDevOp = null;

    private ContentConfigParam m_oBackupConfigParam = null;

    /**
     * Latest status value taken from updateSubOprDetails; it stays -1 until a non-null message of
     * one of the two accepted types arrives.
     */
    int m_iOprStatus = -1;

    /**
     * Domain forwarded on each update; it stays -1 until setDomain is called.
     */
    int m_iResDomain = -1;

    public TaskBackupSubOpr(TaskBackupOperation oOperation)
    {
        this.m_oTaskDevOp = oOperation;
        this.m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        // The root node is added first so that its key leads the order list, ahead of the
        // content-type children.
        addTaskOprNode();
        addTaskSubOprNode();
    }

    /*
     * Adds the header text of the Management Task
     */
    private void addTaskOprNode()
    {
        // Add task operation Node
        HashMap<String, SubOperationObject> oNodeList = this.m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = this.m_oSubOprCheckItemDetails.getOrderList();
        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString("BACKUP"));
        // The parent ID is empty, so the map key and the order entry are just the BACKUP string,
        // and each child node uses that same string as its parent ID.
        oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID(),
                oSubOperationObject);
        oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID());
        this.m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        this.m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    /*
     * Adds the nodes items for the Backup Task, i.e like the types of
     * content
     */
    private void addTaskSubOprNode()
    {
        // Add sub nodes for the task operation node
        HashMap<String, SubOperationObject> oNodeList = this.m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = this.m_oSubOprCheckItemDetails.getOrderList();

        // The configured parameters must be a ContentConfigParam; any other type makes this cast
        // throw ClassCastException and the constructor fail.
        m_oBackupConfigParam = (ContentConfigParam) m_oTaskDevOp.getConfiguredPara();
        List<ContentType> oContentTypeList = this.m_oBackupConfigParam.getSelectedContentType();
        int iContentTypeCount = 0;
        // With no selected content types, the tree holds only the root node.
        if (null != oContentTypeList)
        {
            iContentTypeCount = oContentTypeList.size();
            SubOperationObject oSubOperationObject = null;
            String oRoot = ResourceManager.getInstance().getResString("BACKUP");
            String oNode = "";
            ContentType oContentType = null;
            for (int i = 0; i < iContentTypeCount; i++)
            {
                oSubOperationObject = new SubOperationObject();
                oContentType = oContentTypeList.get(i);
                // Null entries in the list are skipped and add no node.
                if (null != oContentType)
                {
                    oNode = oContentType.getStrContentType();
                    oSubOperationObject.setParentID(oRoot);
                    oSubOperationObject.setNodeID(oNode);
                    oSubOperationObject.getOprNodeAttributes().setContentTypeID(oContentType.getContentTypeCode());
                    oSubOperationObject.getOprNodeAttributes().setStatus(0);
                    // Children are keyed by root plus content type code, while their node ID is
                    // the content type name; for a root string R and codes 3 and 7, the order list
                    // ends up as R, R3, R7.
                    oNodeList.put(oRoot + oContentType.getContentTypeCode(), oSubOperationObject);
                    oOrderList.add(oRoot + oContentType.getContentTypeCode());
                }
            }
        }
        this.m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        this.m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    /*
     * Returns the object containing information about the sub
     * operation items of the Task
     */
    @Override
    public SubOprCheckItemDetails getSubOprObject()
    {
        return this.m_oSubOprCheckItemDetails;
    }

    /*
     * Updates the sub operation status details of the
     * Task.
     */
    @Override
    public void updateSubOprDetails(final Object oObj)
    {
        if (null == oObj)
        {
            return;
        }

        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
        // Two message types are accepted: a device-operation info, used as is, or a resource
        // progress info whose times, status, error info, result and file list are copied into a
        // new device-operation info.
        if (oObj instanceof AsnTaskDevOpInfo)
        {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
            this.m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        }
        else if (oObj instanceof AsnResourceProgressInfo)
        {
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            // The status is read only after enOpStatus has been copied from the progress info's
            // enStatus.
            this.m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
            oAsnTaskDevOpInfo.oFileLst = ((AsnResourceProgressInfo) oObj).oFileLst;
        }

        // The stored domain is pushed before each update, so setDomain must run first for the
        // update to carry a real domain.
        this.m_oSubOprCheckItemDetails.setDomain(m_iResDomain);
        // The empty parent ID and the BACKUP string match the root node's key built in
        // addTaskOprNode; the last argument is always the constant 2.
        this.m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "", ResourceManager
                .getInstance().getResString("BACKUP"), 2);
    }

    /*
     * Returns the overall operation status of the task
     */
    @Override
    public int getOprStatus()
    {
        return this.m_iOprStatus;
    }

    /**
     * Indicates whether check items exist for this command
     */
    @Override
    public boolean hasCheckItems()
    {
        return true;
    }

    @Override
    public boolean mustShowData()
    {
        return true;
    }

    /*
     * Sets the domain type for the task
     */
    @Override
    public void setDomain(final int iDomain)
    {
        m_iResDomain = iDomain;
    }
}
