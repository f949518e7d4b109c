/*
 * Builds the device and board rows of a task's tree table. A device row holds the name, IP, type,
 * package status, progress and optional group cells. Its board rows come from the task's group
 * activation info when that info is present, and otherwise from its preloaded package info, where
 * only boards with at least one file flagged for loading appear. Every board row is matched
 * against the resource set of the task's temporary device type. The matched Resource objects are
 * changed in place (reset type, versions) and stored as the rows' user objects.
 */
package com.huawei.dc.taskmgmt.view.tasktable;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.model.TreeTableCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableNodeCellData;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.controller.AbstractDeviceInfoManager;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationConfigPara;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ActiveBoardInfo;
import com.huawei.dc.taskmgmt.model.ActiveDevInfo;
import com.huawei.dc.taskmgmt.model.ActiveGroupInfo;
import com.huawei.dc.taskmgmt.model.ActiveInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.LoadSimPackageBoardInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageDevInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageFileInfo;
import com.huawei.dc.taskmgmt.model.LoadSimPackageInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/** 
 * <任务树操作类>
 * 该类主要实现构造任务树，更新任务树的核心方法
 */
public class TaskTablePanelUtil
{
    /**统一的设备信息管理器*/
    private IDeviceInfoManager m_oDevInfoManager = DCFrameWorkUtil.getDeviceInfoManager();
    
    /**设备列表中主表格列数*/
    public static final int TASK_TABLE_COLUMN_SIZE = 9;
    
    /**
     * Column indexes 0 to 8 of every row. Together they fill exactly the TASK_TABLE_COLUMN_SIZE
     * slots, and the row builders below write cells only through these constants.
     */
    public static final int TASK_NAME_COLUMN_INDEX = 0;
    
    public static final int DEVICE_IP_COLUMN_INDEX = 1;
    
    public static final int RESOURVE_TYPE_COLUMN_INDEX = 2;
    
    public static final int PACKAGE_STATUS_COLUMN_INDEX = 3;
    
    /**
     * Device rows fill this column only when a matching activation element is found. Board rows
     * fill it only on the group activation path.
     */
    public static final int GROUP_ID_COLUMN_INDEX = 4;
    
    /**
     * The two version columns are filled only on board rows. Device rows leave them empty.
     */
    public static final int ORIGINAL_VERSION_COLUMN_INDEX = 5;
    
    public static final int UPGRADE_VERSION_COLUMN_INDEX = 6;
    
    public static final int OPERATION_COLUMN_INDEX = 7;
    
    public static final int OPERATION_STATUS_COLUMN_INDEX = 8;
    
    
    /**
     * 获取某个任务下的堆叠设备数据
     * 
     * @param oResource 设备的资源数据
     * @param oTask 任务数据
     * @param oTaskNode 该任务在表格树中所处的节点            
     */
    protected void createStackResourceNodeInTable(Resource oResource, ITask oTask, TreeTableNode oTaskNode)
    {
        //只处理堆叠号为-1的资源
        if( -1 == oResource.getStackId() )
        {
            //创建设备数据节点单元格
            TreeTableRowData oDevRow = new TreeTableRowData(TASK_TABLE_COLUMN_SIZE, 2);
            //将该设备对应的资源对象数据保存到这一行中
            oDevRow.setUserObject(oResource);
            
            //读取设备的信息
            DeviceInfo devInfo = m_oDevInfoManager.getDevice(oResource.getDeviceID());
            // An unknown device ID ends the method before anything is attached, so the task node
            // gets no row for this resource and the row built above is dropped.
            if (null == devInfo)
            {
                return;
            }
            DeviceTypeInfo devTypeInfo = devInfo.getDeviceTypeInfo();
            
            //设备名称数据
            TreeTableNodeCellData oDevNameCell = new TreeTableNodeCellData(oResource.getDeviceName());
            //设备IP数据
            TreeTableCellData oDevIpCell = new TreeTableCellData(StringUtils
                    .getShowIP(oResource.getDeviceIP()));
            //设备类型数据
            TreeTableCellData oSourceTypeCell = new TreeTableCellData(devTypeInfo.getDevTypeName());
            
            //设备基本信息
            ResourceProgressInfo oProgressInfo = oResource
                    .getProgressInfo();
            //操作状态中SWDL的状态
            TreeTableCellData swdlStatusCell = null;
            // Package status shows the SWDL status only for device types that pass the domain
            // check. Every other type shows a fixed "--".
            if (devTypeInfo.isT2000Domain())
            {
                swdlStatusCell = new TreeTableCellData(oProgressInfo.getSWDLStatus());
            }
            else
            {
                swdlStatusCell = new TreeTableCellData("--");
            }
            //设备操作数据
            TreeTableCellData oDevOperationCell = new TreeTableCellData(oProgressInfo);
            //设备操作状态数据
            TreeTableCellData oDevOperationStatusCell = new TreeTableCellData(oProgressInfo);
            
            //将上面算好的所有单元格数据放到设备的行数据中
            oDevRow.setColumnData(TASK_NAME_COLUMN_INDEX, oDevNameCell);
            oDevRow.setColumnData(DEVICE_IP_COLUMN_INDEX, oDevIpCell);
            oDevRow.setColumnData(RESOURVE_TYPE_COLUMN_INDEX, oSourceTypeCell);
            oDevRow.setColumnData(OPERATION_COLUMN_INDEX, oDevOperationCell);
            oDevRow.setColumnData(OPERATION_STATUS_COLUMN_INDEX, oDevOperationStatusCell);
            // The group and version columns are still unset at this point. Only the group column
            // may be filled by the loop below.
            oDevRow.setColumnData(PACKAGE_STATUS_COLUMN_INDEX, swdlStatusCell);
            
            //按组激活时才更新列信息
            List operationList = oTask.getSupportedOperation();
            // Scans the task's supported operations for the activation operation. For that
            // operation, the first element whose resource has this device's ID sets the group
            // column. Example: elements (device 5, group 2) and (device 7, group 1) with current
            // device 7 give the text looked up for the "GROUP" string plus "1".
            int count = operationList.size();
            for( int i = 0; i < count; i++ )
            {
                ITaskDeviceOperation operation = (ITaskDeviceOperation) operationList.get(i);
                //8为激活操作的ID
                if( operation.getOperationId() == 8 )
                {
                    //如果激活信息获取不为空，并且数目非0
                    ActivationConfigPara activateConf = (ActivationConfigPara) operation.getConfiguredPara();
                    List activateList = activateConf.getActivateGroupInfoLst();
                    if( null != activateList && activateList.size() > 0 )
                    {
                        List elementList = activateConf.getElementInfoLst();
                        int elementSize = elementList.size();
                        for( int j = 0; j < elementSize; j++ )
                        {
                            ActivationElementInfo elementInfo = (ActivationElementInfo) elementList
                                    .get(j);
                            //激活的单板信息
                            Resource e_oResource = elementInfo.getResource();
                            
                            //判断如果单板信息和当前的设备信息匹配,才创建组信息
                            if( e_oResource.getDeviceID() == oResource
                                    .getDeviceID() )
                            {
                                // The group text is a two-step lookup. The resource string for
                                // "GROUP" becomes a prefix, the group ID is appended, and that
                                // combined string is looked up again as a key.
                                TreeTableCellData oGroupId = new TreeTableCellData(ResourceManager
                                        .getInstance().getResString(
                                                ResourceManager.getInstance().getResString("GROUP")
                                                        + elementInfo.getGroupId()));
                                oDevRow.setColumnData(GROUP_ID_COLUMN_INDEX, oGroupId);
                                // This break leaves only the element loop, so any later operations
                                // in the list are still examined.
                                break;
                            }
                            
                        }
                    }
                    else
                    {
                        // If the activation operation has no groups (null or empty list), this
                        // break leaves the operation loop itself, so later operations are not
                        // checked and the group column stays empty.
                        break;
                    }
                }
            }
            
            //将上面的行数据放到该节点中，然后将该节点挂到父节点中
            TreeTableNode oDevNode = new TreeTableNode(oDevRow);
            
            // The name cell keeps a link back to its own node before the node is appended under
            // the task node.
            oDevNameCell.setAttachedTreeNode(oDevNode);
            oTaskNode.add(oDevNode);
        }       
        
    }   
    
    
   
    
    /**
     * 更新单板信息信息到表格中
     * 
     * @param oResource 设备的资源数据
     * @param oTask 任务数据
     * @param oNode 设备在表格树中所处的节点
     */
    protected void createBoardNodesInTable(Resource oResource, ITask oTask, TreeTableNode oNode)
    {
        //获取当前循环设备的设备ID
        int devId = oResource.getDeviceID();

        //获取激活信息，类型为按组激活
        ActiveInfo activeInfo = oTask.getActivationInfo();

        //如果激活信息为空
        if (null == activeInfo)
        {
            //不是按组激活
            LoadSimPackageInfo loadPackageInfo = oTask.getLoadSimPackageInfo();
            // With neither activation info nor package info, the device gets no board nodes.
            if (null == loadPackageInfo)
            {
                return;
            }
            //获取激活信息中的设备数据信息并且得到该设备信息中的板信息
            Vector devList = loadPackageInfo.getDevList();
            // Package path: every device entry whose ID equals devId contributes all its boards,
            // each built with group -1. Two entries with the same ID would therefore add their
            // boards twice.
            int devCount = devList.size();
            for( int i = 0; i < devCount; i++ )
            {               
                LoadSimPackageDevInfo devInfo = (LoadSimPackageDevInfo) devList.get(i);
                //如果当前循环的设备ID和激活设备的预置信息中的设备ID相同时才更新匹配设备的信息
                if (devId ==  devInfo.getDevId())
                {
                    Vector boardList = devInfo.getBoardList();
                    int boardCount = boardList.size();
                    for( int j = 0; j < boardCount; j++ )
                    {
                        LoadSimPackageBoardInfo boardInfo = (LoadSimPackageBoardInfo) boardList.get(j);
                        //在表格中创建单板的信息
                        TreeTableNode oBoardNode = createBoardNodeInTable(
                                oResource, oTask, boardInfo, -1);
                        // A null node means the board has no file to load or no matching resource,
                        // and it is skipped.
                        if (null != oBoardNode)
                        {
                            oNode.add(oBoardNode);

                        }
                    }

                }
            }            
            // The return keeps the package path from falling through into the group path below.
            return ;
        }

        //否则处理为按组激活信息
                
        //得到组的信息
        Vector groupList = activeInfo.getGroupList();
        // Group path: every group's device list is searched, so a board listed under this device
        // in two groups yields two nodes, each labelled with its own group.
        int groupCount = groupList.size();
        for( int i = 0; i < groupCount; i++ )
        {
            //获取激活中的设备和单板信息
            ActiveGroupInfo groupInfo = (ActiveGroupInfo) groupList.get(i);
            Vector devList = groupInfo.getActivationInfoLst();
            // The group ID is read once per group and passed to every board node built inside that
            // group.
            int group = groupInfo.getGroupId();
            int devCount = devList.size();
            for( int j = 0; j < devCount; j++ )
            {               
                ActiveDevInfo devInfo = (ActiveDevInfo) devList.get(j);
                //如果当前循环的设备ID和激活设备的预置信息中的设备ID相同时才更新匹配设备的信息
                if (devInfo.getDevId() == devId)
                {
                    Vector boardList = devInfo.getBoardList();
                    int boardCount = boardList.size();
                    for( int l = 0; l < boardCount; l++ )
                    {
                        ActiveBoardInfo boardInfo = (ActiveBoardInfo) boardList.get(l);
                        //在表格中创建单板的信息
                        TreeTableNode oBoardNode = createBoardNodeInTable(
                                oResource, oTask, boardInfo, group);
                        if (null != oBoardNode)
                        {
                            oNode.add(oBoardNode);
                        }
                        
                    }
                    
                }
            }
        }        
    }     
    
    /**
     * 获取操作预置的设备信息中的单板信息
     * 
     * @param oTask 任务信息
     * @param iDevID 设备ID
     * @param iSlotID 槽位ID
     * @return 预置信息中匹配的设备ID和槽位ID的单板信息，如果预置信息中不存在，返回的是new获得的对象
     */
    public LoadSimPackageBoardInfo getBoardInfo(ITask oTask, int iDevID, int iSlotID)
    {
        //预置的单板信息
        LoadSimPackageBoardInfo oLoadSimPackageBoardInfo = new LoadSimPackageBoardInfo();
        
        //任务非法返回空单板信息
        if(null == oTask)
        {
            // A fresh default object is returned instead of null, so callers can read version
            // fields without a null check.
            return oLoadSimPackageBoardInfo;
        }
        //获取预制设备
        LoadSimPackageInfo oLoadSimPackageInfo = oTask.getLoadSimPackageInfo();
        if(null == oLoadSimPackageInfo)
        {
            return oLoadSimPackageBoardInfo;
        }
        
        //遍历获取的设备匹配的信息
        //获取全部设备的信息集合
        Vector<LoadSimPackageDevInfo> devVector = oLoadSimPackageInfo.getDevList();
        // Only the first entry with the matching slot is returned. A device entry that matches but
        // has no such slot lets the search go on to later entries with the same device ID.
        for(LoadSimPackageDevInfo devInfo : devVector)
        {            
            if((null != devInfo) 
                    &&(devInfo.getDevId() == iDevID))
            {
                //遍历该设备下的所有单板信息
                Vector<LoadSimPackageBoardInfo> boardVector = devInfo.getBoardList();
                for(LoadSimPackageBoardInfo boardInfo : boardVector)
                {
                    if((null != boardInfo)
                            &&(boardInfo.getSlotId() == iSlotID))
                    {
                        //槽位存在
                        return boardInfo;
                    }
                }
            }
        }       
        
        // Reached when no device and slot pair matches. The caller then reads the versions of this
        // freshly built object.
        return oLoadSimPackageBoardInfo;
        
    }    
    /**
     * 通过激活的单板信息找到设备对应的单板信息
     * @param oResource 资源信息（主表中的）
     * @param m_oResources 任务中全部的资源分布集合（子表中的）
     * @param oBoardInfo 激活的单板信息
     * @return 如果找到，就返回设备对应的资源信息（稍微修改过的），如果找不到，返回null
     */
    private Resource getSimPackageBoard(Resource oResource, THashSet<Resource> m_oResources,   LoadSimPackageBoardInfo oBoardInfo)
    {
        // Stays null when no resource matches. The caller treats null as a board to skip.
        Resource m_oResource = null;
        //遍历资源中所有的数据
        Iterator<Resource> oResItor = m_oResources.iterator();
        Resource resource = null;
        while (oResItor.hasNext())
        {
            resource = oResItor.next();
            // A match needs both the device ID of the main-table resource and the slot ID of the
            // package board. The hash set has no defined order, so if several resources match,
            // which one wins is not fixed.
            if ((null != resource)
                    && (resource.getDeviceID() == oResource.getDeviceID())
                    && (resource.getSlotId() == oBoardInfo.getSlotId()))
            {
                m_oResource = resource;
                // 修改源信息中的版本信息为预制的版本信息
                m_oResource.setOriginalVersion(oBoardInfo.getBoardOriginalVersion());
                m_oResource.setUpgradeVersion(oBoardInfo.getBoardUpgradeVersion());
                break;
            }
        }
        return m_oResource;
        
    }

    /**
     * 通过槽位ID找到设备对应的单板信息
     * @param oResource 资源信息（主表中的）
     * @param m_oResources 任务中全部的资源分布集合（子表中的）
     * @param iSlotID 槽位ID
     * @return 如果找到，就返回设备对应的资源信息，如果找不到，返回null
     */
    private Resource getBoard(Resource oResource, THashSet<Resource> m_oResources, int iSlotID)
    {
        //遍历资源中所有的数据
        Resource m_oResource = null;
        // Same search as getSimPackageBoard, keyed on a plain slot ID, and it leaves the resource
        // unchanged.
        Iterator<Resource> oResItor = m_oResources.iterator();
        Resource resource = null;
        while (oResItor.hasNext())
        {
            resource = oResItor.next();
            if ((null != resource)
                    && (resource.getDeviceID() == oResource.getDeviceID())
                    && (resource.getSlotId() == iSlotID))
            {
                // The first match in the set's iteration order is kept.
                m_oResource = resource;
                break;
            }
        }
        return m_oResource;
        
    }
    
    /**
     * 在表格中创建单板的信息
     * @param oResource 资源信息
     * @param oTask 任务数据
     * @param boardInfo 激活的单板信息或者完整的单板信息
     * @param group 激活的单板组ID，如果不是组激活，该值为-1(int型解析的时候注意类型为boardInfo)
     * @return boardNode 创建好的表格树节点
     */
    private TreeTableNode createBoardNodeInTable(Resource oResource, ITask oTask, Object boardInfo, int group)
    {
        // The shared device info manager is used here only to turn slot IDs into board names.
        AbstractDeviceInfoManager oDeviceInfoMgr = (AbstractDeviceInfoManager) DeviceInfoManagerImpl.getInstance();
      
        
        //找到设备对应的单板对象
        TreeTableRowData oBoardRow = new TreeTableRowData(TASK_TABLE_COLUMN_SIZE, 3);


        //资源信息
        DeviceType oTemDeviceType = oTask.getTemporaryDevType();
        
        // Every board row must match a resource in this set, or no node is built for it.
        THashSet<Resource> m_oResources = oTemDeviceType.getResources();
        
        //修改过的资源信息
        Resource m_oResource = null;
        TreeTableNodeCellData oDevNameCell = null;
        
        // Rows are chosen by runtime type. Any object that is not an ActiveBoardInfo is cast to
        // LoadSimPackageBoardInfo in the else branch, so only these two types are expected.
        if (boardInfo instanceof ActiveBoardInfo)
        {
            //获取激活的单板信息
            ActiveBoardInfo oBoardInfo = (ActiveBoardInfo) boardInfo;
            // No resource for this device and slot means no row, and the caller skips the null.
            m_oResource = getBoard(oResource, m_oResources, oBoardInfo.getSlotId());
            if (null == m_oResource)
            {
                //如果没有找到对应的单板，退出
                return null;
            }
            
            //编辑是否支持反转
            List oSupportedOperationLst = oTask.getSupportedOperation();
            int iSizeOfLst = oSupportedOperationLst.size();
            // Starts true and turns false if any ActivationOperation in the list is unselected. If
            // the list holds no activation operation at all, it stays true.
            boolean isSelectActivation = true;
           
            ITaskDeviceOperation oTaskDevOp; 
            for( int i = 0; i < iSizeOfLst; i++ )
            {
                // 获取操作对象
                oTaskDevOp = (ITaskDeviceOperation) oSupportedOperationLst
                        .get(i);
                if (!oTaskDevOp.isSelected() && (oTaskDevOp instanceof ActivationOperation))
                {
                    isSelectActivation = false;
                }
            }
            
            // The reset type is written onto the shared resource itself, not only onto this row.
            if (isSelectActivation)
            {
                //设置反转情况
                m_oResource.setBoardResetType(oBoardInfo.getActiveDeviceMode());
            }
            else
            {
                //否则复位状态为不复位
                m_oResource.setBoardResetType(0);
            }

            //将资源信息和当前的节点进行绑定
            oBoardRow.setUserObject(m_oResource);
            
            //S9_SRTB 名称拼接
            oDevNameCell = new TreeTableNodeCellData(oBoardInfo.getSlotLabel() + '_'
                    + oDeviceInfoMgr.getBoardNameForT2000(oBoardInfo.getSlotId()));
            //类型
            TreeTableCellData oSourceTypeCell = new TreeTableCellData(oBoardInfo
                    .getResourceType());
            //分组ID，32767表示手动激活组
            String sGroup = "";
            // The manual-activation group gets its own display name. Every other group uses the
            // same two-step "GROUP" plus ID lookup as device rows.
            if (DCConstants.MANUAL_ACTIVATE_GROUP_ID == group)
            {
                sGroup = ResourceManager.getInstance().getResString("MANUAL_ACTIVATE_GROUP_NAME");
            }
            else
            {
                sGroup = ResourceManager.getInstance().getResString(
                        ResourceManager.getInstance().getResString("GROUP") + group);
            }
            TreeTableCellData oGroupId = new TreeTableCellData(sGroup);
            //原始版本
            LoadSimPackageBoardInfo oBoardInfoContainsVersrion = getBoardInfo(oTask, oResource
                    .getDeviceID(),oBoardInfo.getSlotId());

            TreeTableCellData oOriginalVerCell = new TreeTableCellData(oBoardInfoContainsVersrion
                    .getBoardOriginalVersion());
            //升级的版本
            TreeTableCellData oUpgradeVerCell = new TreeTableCellData(oBoardInfoContainsVersrion
                    .getBoardUpgradeVersion());
            //单板激活、SWDL的操作状态数据
            ResourceProgressInfo oProgressInfo = m_oResource
                    .getProgressInfo();
            //设备操作数据
            TreeTableCellData oDevOperationCell = new TreeTableCellData(oProgressInfo);
            //设备的操作状态
            TreeTableCellData oDevOperationStatusCell = new TreeTableCellData(oProgressInfo);
            //SWDL的操作状态Content
            TreeTableCellData swdlStatusCell = new TreeTableCellData(oProgressInfo
                    .getSWDLStatus());
            
            //将上面准备好的数据放到行数据中
            oBoardRow.setColumnData(TASK_NAME_COLUMN_INDEX, oDevNameCell);
            oBoardRow.setColumnData(RESOURVE_TYPE_COLUMN_INDEX, oSourceTypeCell);
            oBoardRow.setColumnData(OPERATION_COLUMN_INDEX, oDevOperationCell);
            oBoardRow.setColumnData(OPERATION_STATUS_COLUMN_INDEX, oDevOperationStatusCell);
            oBoardRow.setColumnData(PACKAGE_STATUS_COLUMN_INDEX, swdlStatusCell);
            oBoardRow.setColumnData(ORIGINAL_VERSION_COLUMN_INDEX, oOriginalVerCell);
            oBoardRow.setColumnData(UPGRADE_VERSION_COLUMN_INDEX, oUpgradeVerCell);
            // The IP column is never set on board rows.
            oBoardRow.setColumnData(GROUP_ID_COLUMN_INDEX, oGroupId);
            
        }
        else
        {
            //获取所需的单板信息
            LoadSimPackageBoardInfo oBoardInfo = (LoadSimPackageBoardInfo) boardInfo;
            
            //获取预加载的列表中需要的单板信息
            //遍历board中的file信息，如果有任意一个文件需要加载，那么加载的标识为true，可以继续生成设备表格
            boolean ifToBeLoad = false;
            // A board with no file flagged for loading gets no row.
            ifToBeLoad = isFileToBeLoaded(oBoardInfo);
            if (!ifToBeLoad)
            {
                return null;
            }
            
            //找到安装包设备对应的单板（防止得到不存在的板）或者是确定该板是需要使用的
            m_oResource = getSimPackageBoard(oResource, m_oResources, oBoardInfo);
            if (null == m_oResource)
            {
                //如果没有找到对应的单板，退出
                return null;
            }
            
            //将资源信息和当前的节点进行绑定
            oBoardRow.setUserObject(m_oResource);
            
            //S9_SRTB 名称拼接
            oDevNameCell = new TreeTableNodeCellData(oBoardInfo.getSlotLabel() + '_'
                    + oDeviceInfoMgr.getBoardNameForT2000(oBoardInfo.getSlotId()));
            //类型
            TreeTableCellData oSourceTypeCell = new TreeTableCellData(oBoardInfo
                    .getResourceType());
            //单板激活、SWDL的操作状态数据
            ResourceProgressInfo oProgressInfo = m_oResource
                    .getProgressInfo();
            //设备操作数据
            TreeTableCellData oDevOperationCell = new TreeTableCellData(oProgressInfo);
            //设备的操作状态
            TreeTableCellData oDevOperationStatusCell = new TreeTableCellData(oProgressInfo);
            //SWDL的操作状态
            TreeTableCellData swdlStatusCell = new TreeTableCellData(oProgressInfo
                    .getSWDLStatus());
            //当前信息
            TreeTableCellData oOriginalVerCell = new TreeTableCellData(m_oResource
                    .getOriginalVersion());
            // The group column is left empty on this path, because package-loaded boards carry no
            // group.
            TreeTableCellData oUpgradeVerCell = new TreeTableCellData(m_oResource
                    .getUpgradeVersion());
            //将上面准备好的数据放到行数据中
            oBoardRow.setColumnData(TASK_NAME_COLUMN_INDEX, oDevNameCell);
            oBoardRow.setColumnData(RESOURVE_TYPE_COLUMN_INDEX, oSourceTypeCell);
            oBoardRow.setColumnData(ORIGINAL_VERSION_COLUMN_INDEX, oOriginalVerCell);
            oBoardRow.setColumnData(PACKAGE_STATUS_COLUMN_INDEX, swdlStatusCell);
            oBoardRow.setColumnData(UPGRADE_VERSION_COLUMN_INDEX, oUpgradeVerCell);
            oBoardRow.setColumnData(OPERATION_COLUMN_INDEX, oDevOperationCell);
            oBoardRow.setColumnData(OPERATION_STATUS_COLUMN_INDEX, oDevOperationStatusCell);
            
        } 
        //将上面的行数据放到该节点中并返回该节点
        TreeTableNode oBoardNode = new TreeTableNode(oBoardRow);
        
        // Both branches either set oDevNameCell or return null earlier, so it is not null here.
        oDevNameCell.setAttachedTreeNode(oBoardNode);
        return oBoardNode;
    }
    
    /**
     * 判断预加载的信息中是否设置为加载
     * 
     * @param oBoardInfo 预加载的单板信息
     * @return true 有一个文件可加载，就可以加载
     */
    private boolean isFileToBeLoaded(LoadSimPackageBoardInfo oBoardInfo)
    {
        // Stays false for an empty file list, so a board with no files is never loaded.
        boolean ifToBeLoad = false;
        Vector fileList = oBoardInfo.getFileList();
        int filesCount = fileList.size();
        for( int n = 0; n < filesCount; n++ )
        {
            LoadSimPackageFileInfo fileInfo = (LoadSimPackageFileInfo) fileList.get(n);
            // Any nonzero flag counts as to-be-loaded. Example: flags 0, 0, 1 return true at the
            // third file.
            if (0 != fileInfo.getToBeLoad())
            {
                ifToBeLoad = true;
                break;
            }
        }
        return ifToBeLoad;
    }
}
