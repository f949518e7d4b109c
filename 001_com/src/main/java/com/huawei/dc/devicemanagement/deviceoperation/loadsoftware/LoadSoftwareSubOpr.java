/*
 * Builds the check-item tree for a load-software task's sub-operation and keeps it up to date as
 * progress reports arrive. The two-argument constructor creates the root node, then adds one child
 * per file to load, except when the device domain is 1. File entries come from the operation's
 * configured parameters, or from the task's SIM package data when that list is empty. Child nodes
 * are keyed by a string built from the root text, device ID, selection level and file sequence
 * number. Later, updateSubOprDetails turns each incoming report into an AsnTaskDevOpInfo and
 * passes it to the shared SubOprCheckItemDetails, along with the domain set through setDomain.
 */
package com.huawei.dc.devicemanagement.deviceoperation.loadsoftware;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.LoadSimPackageDevInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;
import com.huawei.dc.taskmgmt.util.TaskSubOperationUtil;

import gnu.trove.THashSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class implements the <code>ITaskSubOperation</code> interface for the
 * load software operation. It stores the sub-operation details of the files to
 * be loaded into a <code>SubOprCheckItemDetails</code> object.
 */

public class LoadSoftwareSubOpr implements ITaskSubOperation, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds the root node plus the node map and order list that the file children are added to.
     * The getSubOprObject method hands this same instance to callers.
     */
    SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;

    ITask m_oTaskObj = null;

    /**
     * Always a LoadSoftwareOperation when set, because the code casts it to that type to read the
     * device ID.
     */
    ITaskDeviceOperation m_oTaskDevOp = null;

    /**
     * Stays -1 until the first non-null progress report; after that it holds the report's
     * operation status value.
     */
    int m_iOprStatus = -1;

    /**
     * Stays -1 until setDomain is called, and is copied into the check-item details on each
     * update.
     */
    int m_iResDomain = -1;

    /**
     * This method creates <code>SubOprCheckItemDetails</code> object type for
     * the load software operation.
     */

    public LoadSoftwareSubOpr()
    {
        // Creates only the root node; the task and operation stay null, so no file children are
        // built.
        m_oSubOprCheckItemDetails = TaskSubOperationUtil.addTaskSubOprNode("LOG_FILTER_DIALOG_OPERATION_TYPE_8");
    }

    /**
     * Both arguments must be non-null. The task's device type is read right away, and the
     * file-node builders read the operation's parameters and device ID.
     */
    public LoadSoftwareSubOpr(LoadSoftwareOperation oOperation, ITask oParentTask)
    {
        this.m_oTaskObj = oParentTask;
        this.m_oTaskDevOp = oOperation;
        m_oSubOprCheckItemDetails = TaskSubOperationUtil.addTaskSubOprNode("LOG_FILTER_DIALOG_OPERATION_TYPE_8");
        DeviceType oDevType = this.m_oTaskObj.getDeviceType();

        // No file nodes are added for device domain 1
        if (1 != oDevType.getDeviceDomain())
        {
            addTaskSubOprNode();
        }
    }

    /**
     * This method creates the sub-operation nodes for the files to be loaded.
     */
    private void addTaskSubOprNode()
    {

        // The map and list are changed in place and then set back on the details object when the
        // loop ends.
        HashMap<String, SubOperationObject> oNodeList = this.m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = this.m_oSubOprCheckItemDetails.getOrderList();
        LoadFileInfoListParam oPara = (LoadFileInfoListParam) m_oTaskDevOp.getConfiguredPara();
        List<LoadFileInfo> oLoadFileList = oPara.getLoadFileInfoList();
        // An empty configured list falls back to the SIM package files for this device. That list
        // may also be empty, and then no children are added.
        if (0 == oLoadFileList.size())
        {
            oLoadFileList = getFileList();
        }

        SubOperationObject oSubOperationObject = null;
        LoadFileInfo oLoadFileInfo = null;
        int iLen = oLoadFileList.size();
        // Files without a device ID are handled per resource of the device type
        if (0 != iLen && 0 == oLoadFileList.get(0).getDeviceId())
        {
            // Only the first entry decides this path, so one list that mixes zero and non-zero
            // device IDs takes the per-file loop below.
            addSubOprNodesDuringcreateTask(oLoadFileList);
            return;
        }

        int iDevID = ((LoadSoftwareOperation) m_oTaskDevOp).getDevID();
        int j = 0;
        // i runs over the whole list, skipped entries included, so the sequence numbers set below
        // can have gaps.
        for (int i = 0; i < iLen; i++)
        {
            oSubOperationObject = new SubOperationObject();
            oLoadFileInfo = oLoadFileList.get(i);
            // Files at selection level 1 that belong to another device are skipped before any node
            // data is set.
            if (1 == oLoadFileInfo.getFileSelectionLevel()
                    && oLoadFileInfo.getDeviceId() != iDevID)
            {
                continue;
            }
            // The root text is both the parent ID and the start of each child's map key.
            String oRoot = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_8");

            String oNode = oLoadFileInfo.getFileName();

            // The node ID and name use just the file-name part of the stored path.
            oNode = TaskSubOperationUtil.extractFileName(oNode);

            oSubOperationObject.setParentID(oRoot);
            oSubOperationObject.setNodeID(oNode);
            oSubOperationObject.getOprNodeAttributes().setNodeName(oNode);
            // Entries with no content type, such as those built by getFileList, get no command or
            // description.
            if (null != oLoadFileInfo.getContentType())
            {
                oSubOperationObject.getOprNodeAttributes().setCommand(
                        oLoadFileInfo.getContentType().getStrContentType());
                oSubOperationObject.getOprNodeAttributes().setDescription(
                        oLoadFileInfo.getContentType().getStrContentType());
            }
            oSubOperationObject.getOprNodeAttributes().setStatus(0);
            oSubOperationObject.getOprNodeAttributes().setSequenceNo(i + 1);

            int iLoadFileDevID = oLoadFileInfo.getDeviceId();
            // Entries with a non-zero device ID are added only when it matches this operation's
            // device. An entry with another device ID at any selection level adds nothing.
            if (0 != iLoadFileDevID)
            {
                if (iDevID == iLoadFileDevID)
                {
                    j++;
                    // Key example: root "R", device 12, level 1, sequence 3 concatenate to
                    // "R1213". A repeated key replaces the earlier map entry.
                    oNodeList.put(oSubOperationObject.getParentID() + oLoadFileInfo.getDeviceId()
                            + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo(), oSubOperationObject);

                    // The contains check keeps a repeated key from appearing twice in the order
                    // list.
                    if (!oOrderList.contains(oSubOperationObject.getParentID() + oLoadFileInfo.getDeviceId()
                            + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo()))
                    {
                        oOrderList.add(oSubOperationObject.getParentID() + oLoadFileInfo.getDeviceId()
                                + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo());
                    }

                }
            }
            else
            {
                // Device-ID-0 entries are keyed with a 0 in place of the device ID and are added
                // to the order list with no duplicate check.
                oNodeList.put(oSubOperationObject.getParentID() + oLoadFileInfo.getDeviceId()
                        + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo(), oSubOperationObject);

                oOrderList.add(oSubOperationObject.getParentID() + oLoadFileInfo.getDeviceId()
                        + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo());
            }
        }

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);

    }

    /**
     * Used when the file list has no device ID. The device ID of the matching resource goes into
     * each key instead.
     */
    private void addSubOprNodesDuringcreateTask(List<LoadFileInfo> oLoadFileList)
    {
        int iLen = oLoadFileList.size();
        SubOperationObject oSubOperationObject = null;
        LoadFileInfo oLoadFileInfo = null;
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();
        THashSet<Resource> oResList = m_oTaskObj.getDeviceType().getResources();
        Iterator<Resource> oResItor = oResList.iterator();
        Resource oRes = null;
        int i = 0;
        boolean bIsConfigured = false;
        // Walks the device type's resources until the first one whose device ID matches the
        // operation. All files are added for that resource and the walk then stops.
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();
            if (bIsConfigured)
            {
                break;
            }

            if (oRes.getDeviceID() == ((LoadSoftwareOperation) m_oTaskDevOp).getDevID())
            {
                for (int j = 0; j < iLen; j++)
                {
                    oSubOperationObject = new SubOperationObject();
                    oLoadFileInfo = oLoadFileList.get(j);
                    // The skip test compares against the resource's device ID, which equals the
                    // operation's device ID here.
                    if (1 == oLoadFileInfo.getFileSelectionLevel()
                            && oLoadFileInfo.getDeviceId() != oRes.getDeviceID())
                    {
                        continue;
                    }
                    String oRoot = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_8");

                    String oNode = oLoadFileInfo.getFileName();

                    oNode = TaskSubOperationUtil.extractFileName(oNode);

                    oSubOperationObject.setParentID(oRoot);
                    oSubOperationObject.setNodeID(oNode);
                    oSubOperationObject.getOprNodeAttributes().setNodeName(oNode);
                    if (null != oLoadFileInfo.getContentType())
                    {
                        oSubOperationObject.getOprNodeAttributes().setCommand(
                                oLoadFileInfo.getContentType().getStrContentType());
                        oSubOperationObject.getOprNodeAttributes().setDescription(
                                oLoadFileInfo.getContentType().getStrContentType());
                    }
                    oSubOperationObject.getOprNodeAttributes().setStatus(0);
                    // The number is the file's position in the full list, as in the other path.
                    oSubOperationObject.getOprNodeAttributes().setSequenceNo(j + 1);
                    // Key example: root "R", resource device 7, level 0, sequence 2 give "R702".
                    // The list is appended without a duplicate check.
                    oNodeList.put(oSubOperationObject.getParentID() + oRes.getDeviceID()
                            + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo(), oSubOperationObject);
                    oOrderList.add(oSubOperationObject.getParentID() + oRes.getDeviceID()
                            + oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo());
                }
                // This flag makes the next pass of the loop break out, so nodes are added for at
                // most one resource.
                bIsConfigured = true;
            }

            i++;

        }

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    /**
     * This method return suboperation object
     * 
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#getSubOprObject()
     */
    @Override
    public SubOprCheckItemDetails getSubOprObject()
    {
        return this.m_oSubOprCheckItemDetails;
    }

    /**
     * This method updates sub-operation details.
     * 
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#updateSubOprDetails(java.lang.Object)
     * 
     *      The <code>Object</code> is either an <code>AsnTaskDevOpInfo</code>
     *      or an <code>AsnResourceProgressInfo</code>.
     */

    @Override
    public void updateSubOprDetails(final Object oObj)
    {
        // A null report changes neither the status nor the tree.
        if (null == oObj)
        {
            return;
        }
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
        if (oObj instanceof AsnTaskDevOpInfo)
        {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo) oObj;
            // A task report is passed on as it is, after its status is recorded.
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        }
        else if (oObj instanceof AsnResourceProgressInfo)
        {
            // A resource report is copied field by field into a new task report: start and end
            // time, status, error info, result and file list. This lets both kinds of report reach
            // the tree through the same update call.
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo) oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo) oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo) oObj).enStatus;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo) oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo) oObj).enResult;
            oAsnTaskDevOpInfo.oFileLst = ((AsnResourceProgressInfo) oObj).oFileLst;
        }

        // The domain is set before the update so the update sees the latest value from setDomain.
        this.m_oSubOprCheckItemDetails.setDomain(m_iResDomain);
        this.m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "",
                ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_8"),
                6);
    }

    /**
     * This method returns operation status.
     * 
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#getOprStatus()
     *
     */
    @Override
    public int getOprStatus()
    {
        return m_iOprStatus;
    }

    /**
     * This method Return true boolean value.
     * 
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#hasCheckItems()
     */

    @Override
    public boolean hasCheckItems()
    {
        return true;
    }

    /**
     * Return true boolean value
     * 
     * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#mustShowData()
     */

    @Override
    public boolean mustShowData()
    {
        return true;
    }

    /**
     * Builds a list of LoadFileInfo from the task's SIM package, one for each device entry that
     * matches this operation's device ID.
     */
    private List<LoadFileInfo> getFileList()
    {
        List<LoadFileInfo> oLoadFileList = new ArrayList<LoadFileInfo>();

        LoadSimPackageInfo oSimPackageInfo = m_oTaskObj.getLoadSimPackageInfo();

        // Without SIM package info the result is an empty list.
        if (null != oSimPackageInfo)
        {
            Vector<LoadSimPackageDevInfo> oDevList = oSimPackageInfo.getDevList();

            int iSize = oDevList.size();

            String strFilePath = "";
            LoadSimPackageDevInfo oDevInfo = null;

            for (int i = 0; i < iSize; i++)
            {
                oDevInfo = oDevList.get(i);
                if (oDevInfo.getDevId() == ((LoadSoftwareOperation) m_oTaskDevOp).getDevID())
                {
                    strFilePath = oDevInfo.getFileName();

                    // Each entry gets a file name but no content type, and it is then given the
                    // matching device ID. A non-zero ID sends these entries through the per-file
                    // loop rather than the per-resource path.
                    LoadFileInfo oLoadFileInfo = new LoadFileInfo(0, strFilePath, null);
                    oLoadFileInfo.setDeviceId(oDevInfo.getDevId());

                    oLoadFileList.add(oLoadFileInfo);

                }

            }
        }

        return oLoadFileList;
    }

    /**
     * The domain takes effect on the next call to updateSubOprDetails.
     */
    @Override
    public void setDomain(int iDomain)
    {
        this.m_iResDomain = iDomain;
    }
}
