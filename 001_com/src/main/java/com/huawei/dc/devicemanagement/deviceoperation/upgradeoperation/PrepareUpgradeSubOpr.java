/*
 * Builds and keeps the progress tree for a task sub-operation that groups a list of upgrade
 * sub-operations on one device. The constructor adds a root node, then a child for each selected
 * sub-operation, then, for a selected "StartupConfig" sub-operation that needs configuration, one
 * grandchild per load file per device. Each node is stored in the shared details object's map
 * under a string key, and the key is also appended to its order list, which keeps insertion order.
 * Later, updateSubOprDetails turns a progress message into a device-operation record, keeps its
 * status as the current status, and passes it to the details object under the same root label and
 * device id.
 */
package com.huawei.dc.devicemanagement.deviceoperation.upgradeoperation;

import com.huawei.dc.common.asndatacenter.AsnDCNodeInfo;
import com.huawei.dc.common.asndatacenter.AsnResourceProgressInfo;
import com.huawei.dc.common.asndatacenter.AsnTaskDevOpInfo;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.LoadFileInfo;
import com.huawei.dc.taskmgmt.model.ITaskSubOperation;
import com.huawei.dc.taskmgmt.model.SubOperationObject;
import com.huawei.dc.taskmgmt.model.SubOprCheckItemDetails;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PrepareUpgradeSubOpr implements ITaskSubOperation, Serializable{
    private static final long serialVersionUID = 1731096730471154315L;
    /**
     * Holds the node map and order list built in the constructor; getSubOprObject hands out this
     * same object.
     */
    SubOprCheckItemDetails m_oSubOprCheckItemDetails = null;
    /**
     * Stays -1 until updateSubOprDetails receives a message of a recognised type.
     */
    int m_iOprStatus = -1;
    int m_iResDomain = -1;
    
    /**
     * Kept as given; only the constructor reads it to build nodes.
     */
    private List<IUpgradeSubOperation> m_oUpgradeSubOperationList = null;
    
    public PrepareUpgradeSubOpr(List<IUpgradeSubOperation> oUpgradeSubOperationList,
            int iDeviceID){
        // Field initializers, including the -1 at the later declaration of m_iDeviceID, run before
        // this body, so the id set here is the one the node keys use.
        m_iDeviceID = iDeviceID;
        m_oSubOprCheckItemDetails = new SubOprCheckItemDetails();
        m_oUpgradeSubOperationList = oUpgradeSubOperationList;
        //放入任务段操作
        addTaskOprNode();
        //放入任务操作段下面已选子操作
        addTaskSubOprNode();
    }
    
    private void addTaskOprNode()
    {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList =  m_oSubOprCheckItemDetails.getOrderList();
        SubOperationObject oSubOperationObject = new SubOperationObject();
        oSubOperationObject.setParentID("");
        oSubOperationObject.setNodeID(ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_39"));
        // The key is empty parent id + root label + device id, so a label "R" on device 7 gives
        // "R7", which keeps root nodes of different devices apart.
        oNodeList.put(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID()+m_iDeviceID, oSubOperationObject);
        oOrderList.add(oSubOperationObject.getParentID() + oSubOperationObject.getNodeID()+m_iDeviceID);
        // Writes the lists back so the details object holds them whether or not its getters return
        // copies.
        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }

    private void addTaskSubOprNode()
    {
        HashMap<String, SubOperationObject> oNodeList = m_oSubOprCheckItemDetails.getNodeList();
        ArrayList<String> oOrderList =  m_oSubOprCheckItemDetails.getOrderList();
        int iSubOprCount = 0;
        if(null !=  m_oUpgradeSubOperationList)
        {
            iSubOprCount = m_oUpgradeSubOperationList.size();
            SubOperationObject oSubOperationObject = null;
            String oRoot = ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_39");
            String oNode = "";
            IUpgradeSubOperation oSubOpr = null;
            // Unselected and null entries are skipped, so the tree holds only the sub-operations
            // that will run, in list order.
            for(int i=0; i<iSubOprCount; i++)
            {
                oSubOperationObject = new SubOperationObject();
                oSubOpr = m_oUpgradeSubOperationList.get(i);
                if(null != oSubOpr && oSubOpr.isSelected())
                {
                    oNode = oSubOpr.getOperationName();
                    oSubOperationObject.setParentID(oRoot);
                    oSubOperationObject.setNodeID(oNode);
                    oSubOperationObject.getOprNodeAttributes().setStatus(0);
                    // Child keys use the operation id, not the display name, so for label "R", id
                    // "StartupConfig" and device 7 the key is "RStartupConfig7", while the node
                    // shows the name.
                    oNodeList.put(oRoot + oSubOpr.getOperationIdString()+m_iDeviceID, oSubOperationObject);
                    oOrderList.add(oRoot + oSubOpr.getOperationIdString()+m_iDeviceID); 
                    // Only this one operation id gets a third level; the comparison uses the
                    // default locale's Collator.
                    if(oSubOpr.isConfigReq()&&Collator.getInstance().equals(oSubOpr.getOperationIdString(),"StartupConfig"))
                    {
                        // Marks the child as having sub items only when at least one load file
                        // node was added.
                        oSubOperationObject.setHasSubCheckItems(updateStartupConfigNode(oNodeList,oOrderList,oNode, oSubOpr));
                    }
                }
          
            }  

        }
        m_oSubOprCheckItemDetails.setNodeList(oNodeList);
        m_oSubOprCheckItemDetails.setOrderList(oOrderList);
    }
    
    private int m_iDeviceID = -1;
    /**
     * Nodes already built keep their keys; only later calls to updateSubOprDetails use the new id.
     */
    public void  setDevID(int iDevId){
        m_iDeviceID=iDevId;
    }
    //更新任务子操作下面二层节点
    private boolean updateStartupConfigNode(HashMap<String, SubOperationObject> oNodeList, ArrayList<String> oOrderList,
            String oNode, IUpgradeSubOperation oSubOpr)
    {
        boolean bHasSubItems = false;
        // The cast assumes a "StartupConfig" sub-operation always carries a StartupConfigParam.
        StartupConfigParam oStartupConfigParam = (StartupConfigParam)(oSubOpr.getUpgradeSubOperationConfig());
        //启动文件配置若是原始的配置方式，则不需要添加第三层的操作子项目
        if(1 == oStartupConfigParam.getStartupType())
        {
            // Startup type 1 adds no file nodes, so the caller's node is left without sub items.
            return bHasSubItems;
        }
        HashMap<Integer, List<LoadFileInfo>> oHashMap = oStartupConfigParam.getDeviceLoadFileInfoMap();
        Iterator<Integer> oDevIDItr = oHashMap.keySet().iterator();
        int iDevID = -1;
        // Devices are visited in the HashMap's key order, so grandchild order across devices
        // follows the map, not the order devices were added.
        while(oDevIDItr.hasNext())
        {
            iDevID = oDevIDItr.next();
            List<LoadFileInfo> oLoadFileList = oHashMap.get(iDevID);
            for(int j=0; j<oLoadFileList.size(); j++)
            {
                SubOperationObject oStartupSubOperationObject = new SubOperationObject();
                LoadFileInfo oLoadFileInfo = oLoadFileList.get(j);
                // Null file entries are skipped and do not set the flag.
                if(null != oLoadFileInfo)
                {
                    String oSubNode = oLoadFileInfo.getFileName();
                    oStartupSubOperationObject.setParentID(oNode);
                    oStartupSubOperationObject.setNodeID(oSubNode);
                    oStartupSubOperationObject.setDeviceID(iDevID);
                    oStartupSubOperationObject.getOprNodeAttributes().setStatus(0);
                    // The key is operation id + file name + device id, for example "StartupConfig"
                    // + "a.cc" + 3 gives "StartupConfiga.cc3"; a repeated key replaces the map
                    // entry but adds a second order-list entry.
                    oNodeList.put(oSubOpr.getOperationIdString() + oStartupSubOperationObject.getNodeID()+iDevID, oStartupSubOperationObject);
                    oOrderList.add(oSubOpr.getOperationIdString() + oStartupSubOperationObject.getNodeID()+iDevID); 
                    bHasSubItems = true;
                }
            }
            
        }
        return bHasSubItems;
    }

    /**
    * 功 能 : 获得当前任务子操作的操作状态。
    * 参 数 : 无
    * 返 回 值 : 当前任务子操作的操作状态。
    * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#getOprStatus()
    */
    @Override
    public int getOprStatus()
    {
        return m_iOprStatus;
    }
    
    /**
    * 功 能 : 获得当前任务子操作的操作进度信息。
    * 参 数 : 无
    * 返 回 值 : 当前任务子操作的操作进度信息。
    * 异 常 : 无
    * 备 注 : 无
    * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#getSubOprObject()
    */
    @Override
    public SubOprCheckItemDetails getSubOprObject()
    {
        return m_oSubOprCheckItemDetails;
    }

    /**
    * 功 能 : 本实现类模拟了有详细的操作进度信息。
    * 参 数 : 无
    * 返 回 值 : 本方法总是返回true。
    * 异 常 : 无
    * 备 注 : 无
    * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#hasCheckItems()
    */
    @Override
    public boolean hasCheckItems()
    {
        return true;
    }

    /**
    * 功 能 : 准备升级任务段的操作进度信息必须显示。
    * 参 数 : 无
    * 返 回 值 : 本方法总是返回true。
    * 异 常 : 无
    * 备 注 : 无
    * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#mustShowData()
    */
    @Override
    public boolean mustShowData()
    {
        return true;
    }

    /**
    * 功 能 : 设置操作域的唯一ID。
    * 参 数 : @param iDomain - 操作域唯一ID。
    * 返 回 值 : 无
    * 异 常 : 无
    * 备 注 : 无
    * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#setDomain(int)
    */
    @Override
    public void setDomain(int iDomain)
    {
        m_iResDomain = iDomain;
    }

    /**
    * 功 能 : 更新任务操作的详细操作进度。
    * 参 数 : @param oObj- 操作进度对象。
    * 返 回 值 : 无
    * 异 常 : 无
    * 备 注 : 无
    * @see com.huawei.dc.taskmgmt.model.ITaskSubOperation#updateSubOprDetails(java.lang.Object)
    */
    @Override
    public void updateSubOprDetails(Object oObj)
    {
        // A null message leaves both the status and the tree unchanged.
        if(null == oObj)
        {
            return;
        }
        AsnTaskDevOpInfo oAsnTaskDevOpInfo = null;
        if(oObj instanceof AsnTaskDevOpInfo)
        {
            oAsnTaskDevOpInfo = (AsnTaskDevOpInfo)oObj;
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
        }
        else if(oObj instanceof AsnResourceProgressInfo)
        {
            // A resource progress message is copied field by field into a new device-operation
            // record, so the details object always gets one record type.
            oAsnTaskDevOpInfo = new AsnTaskDevOpInfo();
            oAsnTaskDevOpInfo.oOprStartTime = (((AsnResourceProgressInfo)oObj).oOprStartTime);
            oAsnTaskDevOpInfo.oOprEndTime = (((AsnResourceProgressInfo)oObj).oOprEndTime);
            oAsnTaskDevOpInfo.enOpStatus = (((AsnResourceProgressInfo)oObj).enStatus);
            m_iOprStatus = oAsnTaskDevOpInfo.enOpStatus.value;
            oAsnTaskDevOpInfo.stErrorInfo = (((AsnResourceProgressInfo)oObj).oAsnDCErrorCodeInfo);
            oAsnTaskDevOpInfo.enOpResult = (((AsnResourceProgressInfo)oObj).enResult);
            if(null != ((AsnResourceProgressInfo)oObj).oAsnDCNodeInfo)
            {
                oAsnTaskDevOpInfo.oAsnDCNodeInfo = ((AsnResourceProgressInfo)oObj).oAsnDCNodeInfo;
            }
            else
            {
                // Without node info, empty parent and node ids are filled in so the record passed
                // on always has node info set.
                oAsnTaskDevOpInfo.oAsnDCNodeInfo = new AsnDCNodeInfo();
                oAsnTaskDevOpInfo.oAsnDCNodeInfo.strParentID = "".getBytes();
                oAsnTaskDevOpInfo.oAsnDCNodeInfo.strNodeID = "".getBytes();
            }
        }
        // The root label and device id here match those used for the root key in addTaskOprNode.
        m_oSubOprCheckItemDetails.updateSubOprDetails(oAsnTaskDevOpInfo, "",  ResourceManager.getInstance().getResString("LOG_FILTER_DIALOG_OPERATION_TYPE_39"), 32, m_iDeviceID);
    }
    public List<IUpgradeSubOperation> getUpgradeSubOperationList(){
        return m_oUpgradeSubOperationList;
    }

}
