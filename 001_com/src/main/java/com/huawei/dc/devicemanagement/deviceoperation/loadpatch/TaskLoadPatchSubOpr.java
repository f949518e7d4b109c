package com.huawei.dc.devicemanagement.deviceoperation.loadpatch;

import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfoListParam;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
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

/**
 * This class is used to handle the sub-operation for load patch
 */
public class TaskLoadPatchSubOpr implements ITaskSubOperation, Serializable
{
    /*
        Member variables
     */
    private static final long serialVersionUID = 1L;
    private SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;      // member variable for holding the sub-operation details of load patch
    ITask m_oTaskObj = null;
    ITaskDeviceOperation m_oTaskDevOp = null;

    int m_iOprStatus = -1; // Operation status of the load patch operation
    int m_iResDomain = -1;

    public TaskLoadPatchSubOpr()
    {
        // Only the root sub-operation node is created here; the task and the device operation stay
        // null.
        m_oSubOprCheckItemDetails = TaskSubOperationUtil.addTaskSubOprNode("LOG_FILTER_DIALOG_OPERATION_TYPE_7");
    }

    /**
     * Constructor for TaskLoadPatchSubOpr class
     */
    public TaskLoadPatchSubOpr(LoadPatchOperation oOperation, ITask oParentTask)
    {
        m_oTaskObj = oParentTask;
        m_oTaskDevOp = oOperation;

        m_oSubOprCheckItemDetails = TaskSubOperationUtil.addTaskSubOprNode("LOG_FILTER_DIALOG_OPERATION_TYPE_7");

        DeviceType oDevType = m_oTaskObj.getDeviceType();

        // Per-file nodes are built only for device domain 1, the same test that makes
        // hasCheckItems return true.
        if (1 == oDevType.getDeviceDomain())
        {
            addTaskSubOprNode();
        }
    }

    /**
     * Method to add sub-operation nodes
     */
    private void addTaskSubOprNode()
    {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();

        // The configured parameter must be a LoadFileInfoListParam, or this cast throws
        // ClassCastException.
        LoadFileInfoListParam oPara = (LoadFileInfoListParam)m_oTaskDevOp.getConfiguredPara();

        List<LoadFileInfo> oLoadFileList = oPara.getLoadFileInfoList();
        SubOperationObject oSubOperationObject = null;
        LoadFileInfo oLoadFileInfo = null;

        String oRoot = null;
        String oNode = null;
        int iLen = oLoadFileList.size();

        //If the first file in the list has no device ID, then sub opr list will be created during create task
        if (0 != iLen && 0 == oLoadFileList.get(0).getDeviceId())
        {
            // A device ID of 0 on the first file switches to building the nodes from the device
            // type's resources instead of from the operation's device ID.
            addSubOprNodesDuringcreateTask(oLoadFileList);
            return;
        }

        int iDevID = (((LoadPatchOperation)m_oTaskDevOp).getDevID());
        int j = 0;

        for (int i = 0; i < iLen; i++)
        {
            oSubOperationObject = new SubOperationObject();
            oLoadFileInfo = oLoadFileList.get(i);
            // Device level files are only taken for the operation's own device
            if (1 != oLoadFileInfo.getFileSelectionLevel() ||
                    oLoadFileInfo.getDeviceId() == iDevID)

            {
                // Every node hangs under the same root string, which also begins every key.
                oRoot = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_7");

                oNode = oLoadFileInfo.getFileName();
                //Extract File name from path
                oNode = TaskSubOperationUtil.extractFileName(oNode);
                oSubOperationObject.setParentID(oRoot);
                oSubOperationObject.setNodeID(oNode);
                oSubOperationObject.getOprNodeAttributes().setNodeName(oNode);

                if (null != oLoadFileInfo.getContentType())
                {
                    oSubOperationObject.getOprNodeAttributes().setCommand(oLoadFileInfo.getContentType().
                            getStrContentType());
                    oSubOperationObject.getOprNodeAttributes().setDescription(oLoadFileInfo.getContentType().
                            getStrContentType());
                }

                oSubOperationObject.getOprNodeAttributes().setStatus(0);
                // The number is the file's position in the full list, so skipped files leave gaps:
                // keeping indexes 0 and 2 gives 1 and 3.
                oSubOperationObject.getOprNodeAttributes().setSequenceNo(i + 1);

                int iLoadFileDevID = oLoadFileInfo.getDeviceId();

                // The parent ID is a String, so the numbers are appended as text rather than
                // added. For example, parent "R", device 5, level 1 and sequence 2 give "R512".
                String key = oSubOperationObject.getParentID() + oLoadFileInfo.getDeviceId() + oLoadFileInfo.
                    getFileSelectionLevel() + oLoadFileInfo.getSequenceNo();

                //If file level is not device level, then its device ID will be zero in load file list.
                if (0 != iLoadFileDevID)
                {
                    // A file that is not device level but carries another device's ID passes the
                    // filter above and is dropped here.
                    if (iDevID == iLoadFileDevID)
                    {

                        j++;

                        // A repeated key replaces the earlier node, and the order list keeps the
                        // key's first position.
                        oNodeList.put(key, oSubOperationObject);


                        if (!oOrderList.contains(key))
                        {
                            oOrderList.add(key);
                        }

                    }
                }
                else
                {
                    oNodeList.put(key, oSubOperationObject);
                    // Unlike the device branch, the key is appended without checking whether it is
                    // already in the order list.
                    oOrderList.add(key);
                }
            }

        }

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);

    }

    /**
     * Method to add sub-operation nodes for the operation's device from the resources of the device type
     * @param oLoadFileList  List of files to be loaded
     */
    private void addSubOprNodesDuringcreateTask(List<LoadFileInfo> oLoadFileList)
    {
        int iLen = oLoadFileList.size();
        SubOperationObject oSubOperationObject = null;
        LoadFileInfo oLoadFileInfo = null;

        String oRoot = null;
        String oNode = null;
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList = m_oSubOprCheckItemDetails.getOrderList();
        // Only resources whose device ID equals the operation's device ID are used. If none
        // matches, no file nodes are added.
        THashSet<Resource> oResList = m_oTaskObj.getDeviceType().getResources();
        Iterator<Resource> oResItor = oResList.iterator();
        Resource oRes = null;
        boolean bIsConfigured = false;
        int i = 0;

        //Iterate all resources from device type object
        while (oResItor.hasNext())
        {
            oRes = oResItor.next();

            // The flag is tested after next(), so the loop ends on the resource that follows the
            // first match. Later matching resources are never configured.
            if (bIsConfigured)
            {
                break;
            }

            //If device ID found
            if (oRes.getDeviceID() == ((LoadPatchOperation)m_oTaskDevOp).getDevID())
            {
                //For each resource, iterate the file list and configure
                for (int j = 0; j < iLen; j++)
                {
                    oSubOperationObject = new SubOperationObject();
                    oLoadFileInfo = oLoadFileList.get(j);

                    //If not device level, then no need to differentiate devices
                    if (1 != oLoadFileInfo.getFileSelectionLevel() ||
                            oLoadFileInfo.getDeviceId() == oRes.getDeviceID())
                    {
                        oRoot = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_7");

                        oNode = oLoadFileInfo.getFileName();
                        //Extract File name from path
                        oNode = TaskSubOperationUtil.extractFileName(oNode);
                        oSubOperationObject.setParentID(oRoot);
                        oSubOperationObject.setNodeID(oNode);
                        oSubOperationObject.getOprNodeAttributes().setNodeName(oNode);
                        if (null != oLoadFileInfo.getContentType())
                        {
                            oSubOperationObject.getOprNodeAttributes().setCommand(oLoadFileInfo.getContentType().
                                    getStrContentType());
                            oSubOperationObject.getOprNodeAttributes().setDescription(oLoadFileInfo.getContentType().
                                    getStrContentType());
                        }

                        oSubOperationObject.getOprNodeAttributes().setStatus(0);
                        // The number is the file's position in the full list, as in the other path.
                        oSubOperationObject.getOprNodeAttributes().setSequenceNo(j + 1);
                        // The key takes the resource's device ID, not the file's, because in this
                        // path the files carry device ID 0.
                        oNodeList.put(oSubOperationObject.getParentID() + oRes.getDeviceID() +
                                oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo(),
                                oSubOperationObject);

                        oOrderList.add(oSubOperationObject.getParentID() + oRes.getDeviceID() +
                                oLoadFileInfo.getFileSelectionLevel() + oLoadFileInfo.getSequenceNo());
                    }

                }

                bIsConfigured = true;
            }

            i++;
        }

        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    /**
     * Method to return the sub-operation details
     * @return oSubOprCheckItemDetails  Object containing sub-operation details to return
     */
    @Override
    public SubOprCheckItemDetails getSubOprObject()
    {
        return m_oSubOprCheckItemDetails;
    }

    /**
     * Method to set the sub-operation details
     * @param  oObj  Operation or resource progress information
     */
    @Override
    public void updateSubOprDetails(Object oObj)
    {
        // A null update is ignored and leaves the status unchanged.
        if (null == oObj)
        {
            return;
        }

        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;

        // Any other object type reaches the call below with a null info object and leaves the
        // status unchanged.
        if (oObj instanceof AsnTaskDevOpInfo)
        {
            //Set the operation status
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo)oObj;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        }
        else if (oObj instanceof AsnResourceProgressInfo)
        {
            // A progress report is copied field by field into a device operation info, so both
            // kinds of input share one update path.
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = ((AsnResourceProgressInfo)oObj).oOprStartTime;
            oAsnTaskDevOpInfo.oOprEndTime = ((AsnResourceProgressInfo)oObj).oOprEndTime;
            oAsnTaskDevOpInfo.enOpStatus = ((AsnResourceProgressInfo)oObj).enStatus;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = ((AsnResourceProgressInfo)oObj).oAsnDCErrorCodeInfo;
            oAsnTaskDevOpInfo.enOpResult = ((AsnResourceProgressInfo)oObj).enResult;
            oAsnTaskDevOpInfo.oFileLst = ((AsnResourceProgressInfo)oObj).oFileLst;

        }
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "", ResourceManager.getInstance().
                getResString("DEVICEINFOPAN_LOAD_PATCH_DIALOG_TITLE"), 9);

    }

    /**
     * Method for getting the load patch operation status
     * @return int      Status of the load patch operation
     */
    @Override
    public int getOprStatus()
    {
        // Stays -1 until the first update that carries a status.
        int iStatus = m_iOprStatus;

        return iStatus;
    }

    /**
     * Method to check whether to display the task sub-operation "Its attributes" details for the selected check item.
     * @return boolean
     */
    @Override
    public boolean mustShowData()
    {
        return true;
    }

    /**
     * Method to check the task sub-oprations for this task.
     * @return boolean
     */
    @Override
    public boolean hasCheckItems()
    {
        // Must agree with the constructor's domain test, which decides whether file nodes exist.
        int devDomain = m_oTaskObj.getDeviceType().getDeviceDomain();
        if (1 == devDomain)
        {
            return true;
        }
        return false;
    }

    /**
     * Method for setting the resource domain type (IP/RAC etc.)
     */
    @Override
    public void setDomain(int iDomain)
    {
        m_iResDomain = iDomain;
    }

}
