package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DeviceInfoUtil;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ITaskDeviceOperation;
import com.huawei.dc.devicemanagement.deviceoperation.checkoperation.PrecheckOperation;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.isolation.IsolationCommonOperation;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.model.TaskProgressInfo;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import gnu.trove.THashSet;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.tree.TreePath;

/**
 * Holds no state of its own. Every method works on maps passed in by the caller that map string
 * IDs to JMenuItem or JSeparator objects, and changes them in place.
 */
public class TaskManagementPopupMenuManagerExt
{
	/**
     * Method to enable all the Menu items 
     * 
     * @param bFlag  boolean flag is added to enable disable menu items
     */
    public void enableAllMenuItems(boolean bFlag,Map m_oTaskMenuItemMap)
    {
        Iterator oMenuItemIterator = m_oTaskMenuItemMap.keySet().iterator();

        while(oMenuItemIterator.hasNext())
        {
            // Every key must be a String, or the cast throws ClassCastException.
            String strMenuItemID = (String)oMenuItemIterator.next();
            MenuUtil.enableMenuItem(getMenuItemForID(strMenuItemID,m_oTaskMenuItemMap), bFlag);
            // Items are made visible whatever bFlag is, so disabling everything also shows any
            // item hidden before.
            MenuUtil.visibleMenuItem(getMenuItemForID(strMenuItemID,m_oTaskMenuItemMap), true);
        }
    }
    
    /**
     * Method to get the Menu item for the ID
     * 
     * @param strMenuItemID  Menu ID
     * @param m_oTaskMenuItemMap
     * 
     * @return tempMenu
     */
    public JMenuItem getMenuItemForID(String strMenuItemID,Map m_oTaskMenuItemMap)
    {
        // A missing ID, or one mapped to null, yields a new JMenuItem that belongs to no menu.
        // Callers can then call setVisible or setEnabled on the result without a null check, but
        // those calls change nothing on screen. The miss is only logged.
        JMenuItem tempMenu = null;
        if(null != m_oTaskMenuItemMap.get(strMenuItemID))
        {
            tempMenu = (JMenuItem)m_oTaskMenuItemMap.get(strMenuItemID);
        }
        else
        {
            DCDebugTracer.traceError("[menu] get Menu Item  : " + strMenuItemID + " failed, please check taskmgmtpopupmenufortask.xml or taskmgmtpopupmenufordevice.xml file. ");
            tempMenu = new JMenuItem();
        }
        return tempMenu;
    }
    
    /**
     * Method to get the separator for the ID
     * 
     * @param strSeparatorID  separator ID
     * @param separatorList
     * 
     * @return JSeparator
     */
    public JSeparator getSeparatorForID(String strSeparatorID,Map separatorList)
    {
    	// Unlike getMenuItemForID, this has no fallback and returns null for an unknown ID.
    	return (JSeparator)separatorList.get(strSeparatorID);
    }

    /**
     * Method to enable only the create task menu items
     * 
     * @param m_oTaskMenuItemMap
     * @param m_oTaskPopupMenu
     * @param m_hasTaskMgrPrivilege
     * @param separatorList
     * 
     * @return Task menu after removing the not required items,separators if any
     */
    public JPopupMenu enableOnlyCreateTaskItem(Map m_oTaskMenuItemMap,JPopupMenu m_oTaskPopupMenu,boolean m_hasTaskMgrPrivilege,Map separatorList)    
    {	
        /*Disable all the items*/
        enableAllMenuItems(false,m_oTaskMenuItemMap);
        
        /*Enable Create Task Items*/
        enableTaskMenuItems(m_oTaskMenuItemMap);
        
        /*Hide the separator at index 5*/
        JSeparator oSeparator = TaskManagementPopupMenuUtil.getSeparator(m_oTaskPopupMenu, 5);
        // getSeparator can return null, for example if the menu has fewer separators, so the hide
        // is guarded.
        if(null != oSeparator )
        {
            oSeparator.setVisible(false);
        }
        //  Hide the device check reports item
        getMenuItemForID("CheckReportsForDevice",m_oTaskMenuItemMap).setVisible(false);
        
        if(!m_hasTaskMgrPrivilege)
        {
            // Without the privilege every item is disabled, and the items hidden above stay hidden.
            Iterator oItemIterator = m_oTaskMenuItemMap.keySet().iterator();
            while(oItemIterator.hasNext())
            {
                MenuUtil.enableMenuItem(getMenuItemForID((String)oItemIterator.next(),m_oTaskMenuItemMap), false);
            }
        }
        
        // This runs after the privilege check, so the SNMP compare item and its separator stay
        // hidden in both branches.
        disVisibleSNMPConfig(m_oTaskMenuItemMap,separatorList);
        // This runs after every visibility change above.
        MenuUtil.orgSeparator(m_oTaskPopupMenu);  
        return m_oTaskPopupMenu;
    }

    /**
     * Method to enable PopupMenu items for creating tasks,
     * based on the added device types
     * @param m_oTaskMenuItemMap task menu item map
     */
    public void enableTaskMenuItems(Map m_oTaskMenuItemMap)
    {
        DeviceTypeInfo[] m_arrDeviceTypes = DCFrameWorkUtil.getDeviceInfoManager().getAddedDeviceTypes();
        int[] iDeviceIdLst = DCFrameWorkUtil.getDeviceInfoManager().getAddedDeviceIdLst();
        
        // A null or empty list of added device types disables NewTask, GenerateReport and the SNMP
        // compare item.
        if(null != m_arrDeviceTypes && 0 != m_arrDeviceTypes.length)
        {
            getMenuItemForID("NewTask",m_oTaskMenuItemMap).setEnabled(true);
        }
        else
        {
            getMenuItemForID("NewTask",m_oTaskMenuItemMap).setEnabled(false);
            getMenuItemForID("GenerateReport",m_oTaskMenuItemMap).setEnabled(false);
            getMenuItemForID("ViewSNMPConfigurationCompareResult",m_oTaskMenuItemMap).setEnabled(false);
        }
        
        // In each block a supported task type shows and enables its item. An unsupported type only
        // hides the item and leaves its enabled state as it was.
        if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(10, m_arrDeviceTypes ,iDeviceIdLst))
        {
            visibleEnableMenuItem("UpgradeDowngrade", m_oTaskMenuItemMap, true);
        }
        else
        {
            getMenuItemForID("UpgradeDowngrade",m_oTaskMenuItemMap).setVisible(false);
        }

        if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(2, m_arrDeviceTypes ,iDeviceIdLst))
        {
            visibleEnableMenuItem("PatchUpdate", m_oTaskMenuItemMap, true);
        }
        else
        {
            getMenuItemForID("PatchUpdate",m_oTaskMenuItemMap).setVisible(false);
        }

        if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(3, m_arrDeviceTypes ,iDeviceIdLst))
        {
            visibleEnableMenuItem("MimcPackageUpgrade", m_oTaskMenuItemMap, true);
        }
        else
        {
            getMenuItemForID("MimcPackageUpgrade",m_oTaskMenuItemMap).setVisible(false);
        }

        if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(14, m_arrDeviceTypes ,iDeviceIdLst))
        {
            visibleEnableMenuItem("packageUpgradedowngradetask", m_oTaskMenuItemMap, true);
        }
        else
        {
            getMenuItemForID("packageUpgradedowngradetask",m_oTaskMenuItemMap).setVisible(false);
        }

        if(TaskModelUtil.isTaskTypeSupportedForDeviceTypes(11, m_arrDeviceTypes ,iDeviceIdLst))
        {
            // Under license control the item stays visible and its enabled state follows license
            // validity. Without control it is always enabled.
            if(LicenseMonitor.getInstance().isControlTran())
            {
                if(LicenseMonitor.getInstance().isCurrStatusValid())
                {
                    visibleEnableMenuItem("packageDiffusionUpgradeDowngrade", m_oTaskMenuItemMap, true);
                }
                else
                {
                    visibleEnableMenuItem("packageDiffusionUpgradeDowngrade", m_oTaskMenuItemMap, false);
                }
            }
            else
            {
                visibleEnableMenuItem("packageDiffusionUpgradeDowngrade", m_oTaskMenuItemMap, true);
            }
        }
        else
        {
            getMenuItemForID("packageDiffusionUpgradeDowngrade",m_oTaskMenuItemMap).setVisible(false);
        }

        // oltUpdate needs type 7 support, a client that is not single, and a valid license. If any
        // of these is missing, the item is hidden.
        if (TaskModelUtil.isTaskTypeSupportedForDeviceTypes(7, m_arrDeviceTypes ,iDeviceIdLst) 
                && !DCFrameWorkUtil.getIsSingleClient() 
                &&  LicenseMonitor.getInstance().isCurrStatusValid())
        {
            visibleEnableMenuItem("oltUpdate", m_oTaskMenuItemMap, true);
        }
        else
        {
            getMenuItemForID("oltUpdate",m_oTaskMenuItemMap).setVisible(false);
        }
    }

    /**
     * Method to set Menu item enable status of Generate Report
     * 
     * @param m_oTaskTreeTable
     * @param m_oTaskMenuItemMap
     */
    public void setGenerateReportMenuStatus(DCSortableTreeTable m_oTaskTreeTable, Map m_oTaskMenuItemMap)
    {
        getMenuItemForID("GenerateReport",m_oTaskMenuItemMap).setEnabled(TaskManagementPopupMenuManagerHelper.isEnableGenerateReport(m_oTaskTreeTable));
    }
    
    /**
     * Method to set the enable status Generate extended Report:
     *         if the flow is configed extended check, need to create ExtendedReport.
     * 
     * @param m_oTaskTreeTable
     * @param m_oTaskMenuItemMap
     */
    public void setGenerateExtendedReportMenuStatus(DCSortableTreeTable m_oTaskTreeTable,Map m_oTaskMenuItemMap)
    {
        boolean bIsGenerateReportEnable = true;
        TreeTableNode oNode = null;

        /* get Selected row Indices from tree */
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // Any selection other than exactly one row disables the item but leaves its visibility as
        // it was.
        if((0 != m_oTaskTreeTable.getRowCount())
           && (null != arrSelectedRows)
           && (1 == arrSelectedRows.length))
        {  
           TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
           oNode = (TreeTableNode)oTreePath.getLastPathComponent();
           ITask iTask = TaskTableUtil.getTaskForTableNode(oNode);
           
           // A null task, or a task type other than 4 or 13, hides the item and returns without
           // changing its enabled state.
           if((null == iTask) || 
               (iTask.getTaskTypeId() != 4
                && iTask.getTaskTypeId() != 13 ))
           {
               getMenuItemForID("GenerateExtendReport", m_oTaskMenuItemMap).setVisible(false);
               return;
           }
           getMenuItemForID("GenerateExtendReport", m_oTaskMenuItemMap).setVisible(true);
           
           TaskProgressInfo taskProgressInfo = iTask.getTaskProgressInfo();
           int iTaskOpState = taskProgressInfo.getState();
           // In state 0 or 1 the item stays visible but disabled.
           if(1 == iTaskOpState
                           || 0 == iTaskOpState)
           {
               bIsGenerateReportEnable = false;
               getMenuItemForID("GenerateExtendReport", m_oTaskMenuItemMap).setEnabled(bIsGenerateReportEnable);
               return;
           }
           
           /*if extendedReport not configed, cannot generate extended Report*/
           ITaskDeviceOperation preCheckOpr = iTask.getTaskDeviceOperation(4);
            if( null != preCheckOpr && preCheckOpr.isSelected())
            {
                // The operation's text is searched for the localized EXTENDCHECK string. Enabling
                // depends on that text and on the current resource language.
                String oprStrBuf = ((PrecheckOperation)preCheckOpr).toString();
                if(-1 == oprStrBuf.indexOf(ResourceManager.getInstance().getResString("EXTENDCHECK")) )
                {
                    bIsGenerateReportEnable = false;
                }
            }
            else
            {
                bIsGenerateReportEnable = false;
            }
        }
        else
        {
            //for multi-select, disable the menu item
            bIsGenerateReportEnable = false;
        }
        getMenuItemForID("GenerateExtendReport", m_oTaskMenuItemMap).setEnabled(bIsGenerateReportEnable);
        
    }
    
    /**
     * Method is to set the enable status of view snmp config comparison result.
     * 
     * @param m_oTaskTreeTable
     * @param m_oTaskMenuItemMap
     * @param separatorList
     */
    public void setSNMPConfigComMenuStatus(DCSortableTreeTable m_oTaskTreeTable,Map m_oTaskMenuItemMap,Map separatorList)
    {
        TreeTableNode oNode = null;
        /* get Selected row Indices from tree */
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        ITask oTask=null;
        if(arrSelectedRows!=null&&arrSelectedRows.length==1){
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
            oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            oTask = TaskTableUtil.getTaskForTableNode(oNode);
            DeviceType devType = oTask.getDeviceType();
            DeviceInfo deviceInfo = null;
            THashSet<Resource> deviceInfos = devType.getResources();
            if(null != deviceInfos && deviceInfos.size() != 0)
            {
                // THashSet has no defined iteration order, so the device is looked up from an
                // arbitrary resource. With no resources, deviceInfo stays null when passed to
                // isClusterNE.
                int deviceId = deviceInfos.iterator().next().getDeviceID();
                deviceInfo = DCFrameWorkUtil.getDeviceInfoManager().getDevice(deviceId);
            }
            //only non-cluster devices of domain 2 whose type supports SNMP compare can view the compare result
            List<Integer> sSeriesDeviceTypeIDLst = DeviceInfoUtil.getDeviceTypeIDLst("DEVICE_TYPE_ID_SUPPORT_SNMP_COMPARE", "config");
            // Every path other than the visible one hides both the item and its separator, so they
            // never remain visible from an earlier selection.
            if(2 == devType.getDeviceDomain() && !DeviceInfoUtil.isClusterNE(deviceInfo) && sSeriesDeviceTypeIDLst.contains(devType.getDeviceTypeID()))
            {
                //check the precheckjob is selected or not. if selected, return true
                boolean bSelPrecheck =  TaskModelUtil.isChckOpeSel(oTask, "PreCheck");
                // get ResourceList from taskDeviceTypeInfo
                THashSet<Resource> oResourceList = oTask.getDeviceType().getResources();
                // check for CheckOperation completion, if complete return true
                boolean bCompletePrecheck = TaskModelUtil.isChckOpeComplete(oTask, "PreCheck", bSelPrecheck, oResourceList);
                
                //check the postcheckjob is selected or not. if selected, return true
                boolean bSelPostcheck =TaskModelUtil.isChckOpeSel(oTask, "PostCheck");
                // check for CheckOperation completion, if complete return true
                boolean bCompletePostcheck = TaskModelUtil.isChckOpeComplete(oTask, "PostCheck", bSelPostcheck, oResourceList);
                boolean isHaveCurrentConfig = TaskManagementPopupMenuUtil.isSelectCurrentConfig(oTask);
                // The item is shown only when current config is selected. It is enabled only when
                // both PreCheck and PostCheck are complete, so a finished PreCheck alone leaves it
                // disabled.
                if(isHaveCurrentConfig)
                {
                    MenuUtil.visibleMenuItem(getMenuItemForID("ViewSNMPConfigurationCompareResult",m_oTaskMenuItemMap), true);
                    MenuUtil.visibleMenuItem(getSeparatorForID("seperatorSnmp",separatorList), true);
                    
                    if (bCompletePrecheck && bCompletePostcheck)
                    {
                        MenuUtil.enableMenuItem(getMenuItemForID("ViewSNMPConfigurationCompareResult",m_oTaskMenuItemMap), true);
                    }
                    else
                    {
                        MenuUtil.enableMenuItem(getMenuItemForID("ViewSNMPConfigurationCompareResult",m_oTaskMenuItemMap), false);
                    }

                }
                else
                {
                    disVisibleSNMPConfig(m_oTaskMenuItemMap,separatorList);
                }
            }
            else
            {
                disVisibleSNMPConfig(m_oTaskMenuItemMap,separatorList);
            }
        }
        else
        {
            disVisibleSNMPConfig(m_oTaskMenuItemMap,separatorList);
        }
        }
    
    /**
     * Method is to hide the menu item snmp config comparison and its separator.
     * 
     * @param m_oTaskMenuItemMap
     * @param separatorList
     */
    public void disVisibleSNMPConfig(Map m_oTaskMenuItemMap,Map separatorList)
    {
        MenuUtil.visibleMenuItem(getMenuItemForID("ViewSNMPConfigurationCompareResult",m_oTaskMenuItemMap), false);
        MenuUtil.visibleMenuItem(getSeparatorForID("seperatorSnmp",separatorList), false);
    }
    
    /**
     * Method to disable the inapplicable menu items
     * based on the status of all the selected resources
     * 
     * @param m_oTaskTreeTable 
     * @param m_oTaskMenuItemMap
     * 
     * return oTaskInfo
     */
    public ITask disableInapplicableMenuItemsForRes(DCSortableTreeTable m_oTaskTreeTable,Map m_oTaskMenuItemMap)
    {
        /* get Selected row Indices from tree */
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        
        // An empty selection or an empty table returns null and leaves every menu item untouched.
        if(null == arrSelectedRows || 0 == arrSelectedRows.length
           || 0 == m_oTaskTreeTable.getRowCount())
        {
            return null;
        }
        
        /* Store the resource state */
        boolean bIsAnyOperationInProgress = false;
        boolean bIsAnyOperationRunning = false;
        boolean bIsAnyOperationSuccessful = false;
        boolean bIsAnyOperationFailed = false;
        boolean bIsAnyOperationCompleted = false;
        boolean bIsAnyOperationNotRun = false;
        boolean bIsAnyOperationSuspended = false;
        boolean bIsLastOperation = false;
        boolean bIsHaveRollbackingResource = false;
        boolean bIsOltTask = false;
        boolean bHasGetTaskInfo = false;
        
        ITask oTaskInfo = null;
        TreeTableNode oNode = null;
        
        /* Loop all selected row Indices from tree */
        for(int i=0;i<arrSelectedRows.length;i++)
        {
        	TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
			if(null != oTreePath)
			{
			    oNode = (TreeTableNode)oTreePath.getLastPathComponent();
			    
			    // Only rows carrying TreeTableRowData with a Resource that has progress info feed
			    // the flags. Other rows, such as task rows, are ignored. If none qualify,
			    // oTaskInfo stays null and every flag stays false.
			    if(oNode.getUserObject() instanceof TreeTableRowData)
			    {
				    TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
				    Resource oResource = (Resource) oRowData.getUserObject();
				    if(null != oResource.getProgressInfo())
				    {
				        // set oTaskInfo first time
				        if(!bHasGetTaskInfo)
	                    {
	                        oTaskInfo = TaskTableUtil.getTaskForTableNode(oNode);
	                        bHasGetTaskInfo = true;
	                    }
				        int iResourceOpState = oResource.getProgressInfo().getState();
	                    int iResourceOpResult = oResource.getProgressInfo().getResult();
						String strCurrentOperation = oResource.getProgressInfo().getCurrentOperationId();
						List<ResourceProgressInfo> oProgressInfoList = oResource.getOperationResultList();
						int count = 0;
						if (oProgressInfoList != null)
						{
						    count = oProgressInfoList.size();
						    // A resource counts as on its last operation when it is rolling back,
						    // or when its current operation ID equals that of the last entry in
						    // its operation result list.
						    if((count > 0) && ("Rollback".equals(strCurrentOperation) || 
                                    (strCurrentOperation.equals(oProgressInfoList.get(count-1).getCurrentOperationId()))))
                            {
                                bIsLastOperation = true;
                            }
                        }
						
						if("Rollback".equals(strCurrentOperation))
						{
						    bIsHaveRollbackingResource = true;
						}
						
						if(0 == iResourceOpState)
	                    {
	                        bIsAnyOperationNotRun = true;
	                    }
	                    else if(1 == iResourceOpState)
	                    {
	                        bIsAnyOperationInProgress = true;
	                    }
	                    else if(2 == iResourceOpState)
	                    {
	                        bIsAnyOperationRunning = true;
	                        // Result 1 in state 2 marks a failure. Failure is not recorded for any
	                        // other state.
	                        if(1 == iResourceOpResult)
	                        {
	                            // Only one resource is failed in running state, 
	                            //the resource has failed
	                            bIsAnyOperationFailed = true;
	                        }
	                    }
	                    // suspended
	                    else if(4 == iResourceOpState)
	                    {
	                        bIsAnyOperationSuspended = true;
	                    }
	                    else if(3 == iResourceOpState)
	                    {
	                        bIsAnyOperationCompleted = true;
	                        // Success is only recorded for completed resources with result 0. A
	                        // completed resource with another result sets only
	                        // bIsAnyOperationCompleted.
	                        if(0 == iResourceOpResult)
	                        {
	                            bIsAnyOperationSuccessful = true;
	                        }
	                    }
				    }
			    }
			}
        }
        
        // Disabled "Next Operation" under Operation menu.
        getMenuItemForID("NextStepOperation",m_oTaskMenuItemMap).setEnabled(false);
        
        // Do not enable continue menu for oltUpdate task
        bIsOltTask = isOltTask(oTaskInfo);
       
        // If task is oltUpdate, disable Continue menu
        setContinueMenuStatus(bIsAnyOperationInProgress, bIsAnyOperationRunning,
                               bIsAnyOperationSuccessful, bIsAnyOperationFailed,
                               bIsAnyOperationCompleted,bIsAnyOperationNotRun,bIsOltTask,m_oTaskMenuItemMap);

        // The Pause, Retry and Continue setters below only ever disable their items and never
        // enable them. Their final state depends on what the caller set before this method ran.
        setRetryMenuStatus(bIsAnyOperationInProgress,bIsAnyOperationSuccessful,
                bIsAnyOperationFailed, bIsAnyOperationCompleted, bIsAnyOperationNotRun, bIsAnyOperationSuspended,m_oTaskMenuItemMap);
        
        // Pause should be disabled if the selected resources include at least one Suspended and others.
        setPauseMenuStatus(bIsAnyOperationRunning, bIsAnyOperationSuccessful,
                bIsAnyOperationFailed, bIsAnyOperationCompleted, bIsAnyOperationNotRun, bIsAnyOperationSuspended,
                bIsLastOperation, bIsHaveRollbackingResource,bIsOltTask,m_oTaskMenuItemMap);
        
        setRollbackOpeStatus(bIsAnyOperationInProgress, oTaskInfo, m_oTaskTreeTable, m_oTaskMenuItemMap);
        return oTaskInfo;
    }

   
    
    /** if task is OltUpdate Task or the operation after rollback(Contains rollback), disable button of Pause
     * if the selected resources include at least one Suspended and others, disable button of Pause.
     * @param bIsAnyOperationRunning running state
     * @param bIsAnyOperationSuccessful successful state
     * @param bIsAnyOperationFailed failed state
     * @param bIsAnyOperationCompleted complete state
     * @param bIsAnyOperationNotRun not run state
     * @param bIsAnyOperationSuspended suspended state
     * @param bIsLastOperation if the last operation
     * @param bIsHaveRollbackingResource ishavarollbackingResource
     * @param bIsOltTask boolean for isoltTask
     * @param m_oTaskMenuItemMap taskMenu item map
     */
    private void setPauseMenuStatus(boolean bIsAnyOperationRunning, boolean bIsAnyOperationSuccessful,
            boolean bIsAnyOperationFailed, boolean bIsAnyOperationCompleted, boolean bIsAnyOperationNotRun,
            boolean bIsAnyOperationSuspended, boolean bIsLastOperation, boolean bIsHaveRollbackingResource,
            boolean bIsOltTask,Map m_oTaskMenuItemMap)
    {
        // In-progress is absent from this list. Pause therefore keeps its previous state only when
        // every counted resource is in state 1, none is on its last operation or rolling back, and
        // the task is not type 7.
        if(bIsAnyOperationRunning
                ||bIsAnyOperationFailed
                || (bIsAnyOperationSuspended)
                || (bIsAnyOperationNotRun)
                || bIsAnyOperationCompleted
                || bIsAnyOperationSuccessful
                || (bIsLastOperation)
                || bIsHaveRollbackingResource
                || bIsOltTask)
        {
            getMenuItemForID("PauseOperation", m_oTaskMenuItemMap).setEnabled(false);
        }
        
    }

    /** disable button of retry if any resource does not run failed operation or if in progress.
     * if the selected resources include at least one Suspended and others, disable button of Retry.
     * @param bIsAnyOperationInProgress in progress
     * @param bIsAnyOperationSuccessful successful state
     * @param bIsAnyOperationFailed failed state
     * @param bIsAnyOperationCompleted complete state
     * @param bIsAnyOperationNotRun not run state 
     * @param bIsAnyOperationSuspended suspended state
     * @param m_oTaskMenuItemMap taskMenu item map
     */
    private void setRetryMenuStatus(boolean bIsAnyOperationInProgress,boolean bIsAnyOperationSuccessful,
            boolean bIsAnyOperationFailed, boolean bIsAnyOperationCompleted, boolean bIsAnyOperationNotRun,
            boolean bIsAnyOperationSuspended,Map m_oTaskMenuItemMap)
    {
        // Retry survives only when at least one resource failed and no resource is in progress,
        // suspended, not run or completed. Failure is only recorded for state 2, so two running
        // resources, one with result 1, keep Retry as it was.
        if(bIsAnyOperationInProgress ||
           !bIsAnyOperationFailed
                || (bIsAnyOperationSuspended)
                || (bIsAnyOperationNotRun)
                || bIsAnyOperationCompleted
                || bIsAnyOperationSuccessful)
        {
            getMenuItemForID("RetryOperation", m_oTaskMenuItemMap).setEnabled(false);
        }
    }

    /**Disable continue menu if <br>
     * 1). Any one of the selected resources is ongoing operation <br>
     * 2). Any one of the selected resources is success <br>
     * 3). Selected both failed and success resources <br>
     * 4). Selected any one not running resource ,same condition with Pause <br>
     * 5). OR If task is oltUpdate
     * 
     * @param bIsAnyOperationInProgress
     * @param bIsAnyOperationRunning
     * @param bIsAnyOperationSuccessful
     * @param bIsAnyOperationFailed
     * @param bIsAnyOperationCompleted
     * @param bIsAnyOperationNotRun
     * @param bIsOltTask olt Task
     * @param m_oTaskMenuItemMap taskMenu item map
     */
    private void setContinueMenuStatus(boolean bIsAnyOperationInProgress, boolean bIsAnyOperationRunning,
            boolean bIsAnyOperationSuccessful, boolean bIsAnyOperationFailed, boolean bIsAnyOperationCompleted,
            boolean bIsAnyOperationNotRun, boolean bIsOltTask,Map m_oTaskMenuItemMap)
    {
        // Suspended is absent from this list. Continue therefore keeps its previous state only
        // when every counted resource is in state 4 and the task is not type 7, or when no
        // resource was counted at all.
        if(bIsAnyOperationInProgress
                || (bIsAnyOperationRunning)
                || bIsAnyOperationFailed
                || (bIsAnyOperationNotRun)
                || (bIsAnyOperationCompleted)
                || bIsAnyOperationSuccessful
                || (bIsOltTask))
        {
            getMenuItemForID("ContinueOperation", m_oTaskMenuItemMap).setEnabled(false);
        }
    }

    /**
     * set the rollback option menu status.
     * <br>
     * If the selected resource contains a stack device, disable rollback button
     * 
     * @param bIsAnyOperationInProgress
     * @param oTaskInfo
     * @param m_oTaskTreeTable
     * @param m_oTaskMenuItemMap task menu item
     */
    private void setRollbackOpeStatus(boolean bIsAnyOperationInProgress, ITask oTaskInfo , DCSortableTreeTable m_oTaskTreeTable,Map m_oTaskMenuItemMap)
    {
        boolean bRollbackEnable = TaskManagementPopupMenuManagerHelper.isRollbackMenuEnabled(m_oTaskTreeTable);
        // A null task is only traced, so Rollback is not disabled in this branch.
        if(null == oTaskInfo)
        {
            DCDebugTracer.traceDetail("oTask is null in " + this.getClass().getName());
        }
        else if (4 == oTaskInfo.getDeviceType().getDeviceDomain())
        {
            if(!bRollbackEnable)
            {
                getMenuItemForID("RollbackOperation",m_oTaskMenuItemMap).setEnabled(false);
            }
        }
        else if(!bRollbackEnable
                || bIsAnyOperationInProgress)
        {
            getMenuItemForID("RollbackOperation",m_oTaskMenuItemMap).setEnabled(false);
        }
        
        //Disable rollback menu if stack device present in selected resources
        if(bRollbackEnable && !bIsAnyOperationInProgress)
        {
            if(DeviceInfoUtil.isStackDevicePresent(TaskTableUtil.getSelectedResources(m_oTaskTreeTable), 3))
            {
                getMenuItemForID("RollbackOperation",m_oTaskMenuItemMap).setEnabled(false);
                return;
            }
            getMenuItemForID("RollbackOperation",m_oTaskMenuItemMap).setEnabled(true);
        }
    }

    /**
     * Check if the task is oltUpdate task
     * 
     * @param oTaskInfo
     * @return true if the task is an oltUpdate task
     */
    private boolean isOltTask(ITask oTaskInfo)
    {
        boolean bIsOltTask = false;
        if(null != oTaskInfo)
        {
            int taskTypeId = oTaskInfo.getTaskTypeId();
            // A null task counts as not type 7.
            if(7 == taskTypeId)
            {
                bIsOltTask = true;
            }
        }
        return bIsOltTask;
    }

    /**
     * Enable or disable the menu item 
     * 
     * @param m_oTaskTreeTable
     * @param m_oTaskMenuItemMap
     */
    public void enableActivateManuallyMenuItemForBoard(DCSortableTreeTable m_oTaskTreeTable,Map m_oTaskMenuItemMap)
    {
        boolean isVisible = true;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        TreeTableNode oNode = null;    
        ITask oTask = null;
        /*hide the Activate Manually menu item when task type is not mcardPackageUpgTask
         * load the enable strategy
         */
        for(int i=0;i<arrSelectedRows.length;i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if(null != oTreePath)
            {
                oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                if(oNode.getUserObject() instanceof TreeTableRowData)
                {
                    oTask = TaskTableUtil.getTaskForTableNode(oNode);
                    if(3 != oTask.getTaskTypeId())
                    {
                        isVisible = false;
                        break;
                    }
                }
            }
        }
        //visible or enable need be set
        MenuUtil.visibleMenuItem(getMenuItemForID("AtivateManually",m_oTaskMenuItemMap),isVisible);
        // The helper decides the enabled state only while the item is visible. A hidden item keeps
        // its previous enabled state.
        if(isVisible)
        {
            MenuUtil.enableMenuItem(getMenuItemForID("AtivateManually",m_oTaskMenuItemMap), TaskManagementPopupMenuManagerHelper.isEnableActivateManuallyMenuItemForBoard(m_oTaskTreeTable));
        }
        
    }
	
	
    /**
     * set the visible and enable status of the retry diffusion task menu item.
     * 
     * @param m_oTaskTreeTable
     * @param m_oTaskMenuItemMap
     */
    public void setRetryDiffTaskMenuStatus(DCSortableTreeTable m_oTaskTreeTable,Map m_oTaskMenuItemMap)
    {
        DCDebugTracer.trace("TaskManagementPopupMenuManager#setRetryTaskMenuStatus start");
        
        boolean bIsReTryEnable = true;
        boolean bIsReTryVisible = true;
        TreeTableNode oNode = null;
        
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // An empty table or empty selection returns early and leaves the item's current state in
        // place.
        if((0 == m_oTaskTreeTable.getRowCount())
                || (null == arrSelectedRows
                || 0 == arrSelectedRows.length))
        {  
            return;
        }
        
        // iterates through all selected tasks
        for(int i=0;i<arrSelectedRows.length;i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
            boolean isolationTask = IsolationCommonOperation.isIsolationTask(oTask.getTaskTypeId());            
            // If every selected task is an isolation task, the item stays visible and enabled.
            if(!isolationTask)//isolation tasks are skipped
            {
                // Retry is visible only if every non-isolation task is type 5, 11 or 12. At the
                // first task that is not, the loop stops with Retry hidden and the enable flag
                // still true.
                bIsReTryVisible = 5 == oTask.getTaskTypeId()||
                                  11 == oTask.getTaskTypeId()||
                                  12 == oTask.getTaskTypeId();
                if (!bIsReTryVisible) // no need to check further if any task is not of a retryable type
                    break;
                // Enable requires a retryable type, the task not in progress, complete or
                // successful, at least one failed resource, and the rollback check to pass. The
                // first task that fails this stops the loop.
                bIsReTryEnable = bIsReTryVisible && 
                                 !oTask.isInProgress() && 
                                 !oTask.isComplete() && 
                                 !oTask.isSucc() &&
                                 TaskManagementPopupMenuUtil.isHaveFailedRes(oTask) && 
                                 TaskManagementPopupMenuUtil.checkRetryDiffTaskBaseOnRollback(oTask);
                
                if (!bIsReTryEnable) // no need to check further if any task cannot be retried
                break;
            }
        }
        
        getMenuItemForID("RetryDiffusionTask",m_oTaskMenuItemMap).setVisible(bIsReTryVisible);
        getMenuItemForID("RetryDiffusionTask",m_oTaskMenuItemMap).setEnabled(bIsReTryEnable);
    }
    
    /**
     * set menu item visible and enable.
     * 
     * @param menuItem
     * @param m_oTaskMenuItemMap
     * @param status
     */
    public void visibleEnableMenuItem(String menuItem,Map m_oTaskMenuItemMap,boolean status)
    {
        // Visible and enabled are always set to the same value, so a hidden item is also disabled.
        getMenuItemForID(menuItem,m_oTaskMenuItemMap).setVisible(status);
        getMenuItemForID(menuItem,m_oTaskMenuItemMap).setEnabled(status);
    }

    /** check whether all selected resources are devices of domain 4
     *  
     * @param m_oTaskTreeTable
     * @return boolean status of t2000 patchTask
     */
    public boolean isT2000PatchTask(DCSortableTreeTable m_oTaskTreeTable)
    {
        boolean isT2000PatchTask = true;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        // An empty or null selection counts as true.
        if(null == arrSelectedRows || 0== arrSelectedRows.length)
        {
            return isT2000PatchTask; // if length = 0
        }
        
        for(int i=0;i<arrSelectedRows.length;i++)
        {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if(null != oTreePath)
            {
                TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
                if(oNode.getUserObject() instanceof TreeTableRowData)
                {
                    TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
                    if(oRowData.getUserObject() instanceof Resource)
                    {
                        Resource resource = (Resource) oRowData.getUserObject();                             
                        // The first selected resource outside domain 4 returns false. Rows that
                        // are not resources are skipped and do not affect the result.
                        if(!DeviceInfoUtil.isDomainDevice(resource.getDeviceID(), 4))
                        {
                            isT2000PatchTask = false;
                            return isT2000PatchTask;
                        }                                         
                    }
                }
            }
        }
        return isT2000PatchTask;
    }

}
