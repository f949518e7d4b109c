/*
 * Computes the enabled and visible state of the device table's right-click menu, the matching
 * entries of the network element management menu, and the toolbar buttons, all from the current
 * selection in the sort tree table. After construction, initPopupMenu must run once to load the
 * popup and resolve each item field by its localized text. checkRightForPopupMenu then runs on
 * each evaluation. It first resets everything through initMenuItemStatus, then narrows the state
 * by row and selection count, passing single and multiple selections to separate handlers, and
 * finally tidies the separators. Each step overwrites flags set by earlier ones, so changing the
 * order of calls changes the final state.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.view.JSortTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.deviceoperation.IOperation;
import com.huawei.dc.devicemanagement.model.xmlconfig.DeviceXMLConfigModel;
import com.huawei.dc.devicemanagement.model.xmlconfig.IDeviceTypeConfigModel;
import com.huawei.dc.standalone.model.RouterDevInfoObj;
import com.beldatra.iview.commstyle.commini.Menu;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * 设备表格右键菜单及工具条按钮状态管理.
 */
public class RouterDevPopmenuManager
{
	/**
	 * m_sortTreeTable 展示表格
	 */
	private JSortTreeTable m_sortTreeTable;
	
    /**
     * 点击节点右键产生的菜单
     */
    private JPopupMenu m_routerDevTablePopupMenu;
	
    /**
     * 展示表格的工具条
     */
    private CommonManualOprButtonPanel m_oManualOperationButtonPanel;
    
    /**
     * 右键菜单管理器
     */
    private com.huawei.dc.common.framework.utility.PopupMenuManager m_oPopupMenuManager;
  
    /**
     * 新建代理节点
     */
    private JMenuItem m_createNewNodeMenuItem;
    
    /**
     * 设备管理右键产生的菜单
     */
    private JMenu m_devManagementMenu;
    
    /**
     * 新建设备
     */
    private JMenuItem m_createDevMenuItem;
    
    /**
     * 删除设备
     */
    private JMenuItem m_deleteDevMenuItem;
    
    /**
     * 导出设备
     */
    private JMenuItem m_exportDevMenuItem;

    /**
     * 导出设备模板
     */
    private JMenuItem m_exportTemplateMenuItem;
    
    /**
     * 导出巡检项模板
     */
    private JMenuItem m_exportCheckItemMenuItem;
    
    /**
     * 保存
     */
    private JMenuItem m_saveMenuItem;

    /**
     * 数据库操作
     */
    private JMenuItem m_databaseOperMenuItem;

    /**
     * 备份
     */
    private JMenuItem m_backupMenuItem;

    /**
     * 恢复
     */
    private JMenuItem m_recoverMenuItem;

    /**
     * 获取版本
     */
    private JMenuItem m_getVersionMenuItem;
    
    /**
     * 获取补丁信息
     */
    private JMenuItem m_getPatchMenuItem;
    
    /**
    * 新建任务
    */
   private JMenu m_newTaskMenuItem;
   /**
    * 删除指定设备内存
    */
   private JMenuItem m_deleteMemoryMenuItem;

   /**
    * telnet.
    */
   private JMenuItem m_telnetTerminelMenuItem;
   
   
   /**
    * 网元管理菜单
    */
   private Menu m_oNeMenu;
   
    /**
     * 初始化菜单对象
     */
    public void initPopupMenu()
    {
        // Every menu lookup below goes through this shared manager. Until this method has run, the
        // item fields are null, so the state methods that call setEnabled on them directly would
        // throw NullPointerException.
        m_oPopupMenuManager = PopupMenuManager.getInstance();

        // 点击节点右键产生的菜单
        m_routerDevTablePopupMenu = m_oPopupMenuManager.load(oRouterDevInfoPanel,
                                                             "devicetablepopupmenu_ip");

        // 设备管理
        m_devManagementMenu = m_oPopupMenuManager.getMenu(ResourceManager.getInstance()
                                                                          .getResString("DEVICE_MANAGEMENT"),
                                                          m_routerDevTablePopupMenu);

        // 新建代理节点
        m_createNewNodeMenuItem = m_oPopupMenuManager.getMenuItemFromJMenu(ResourceManager.getInstance()
                                                                                           .getResString("ADD_DEVICE_EXPORT_NEW_PROXY_NODE_BUTTON_TEXT"),
                                                                           m_devManagementMenu);
        
        // This item is only ever enabled, in initMenuItemStatus. No selection case disables it.
        m_createDevMenuItem = m_oPopupMenuManager.getMenuItemFromJMenu(ResourceManager.getInstance()
                .getResString("ADD_DEVICE_INSERT_NEW_MENU_TEXT"), m_devManagementMenu);
        
        // Enabled by the reset and by checkRightForPopupMenu when something is selected. It is
        // disabled again when the table is empty, nothing is selected, or a selected device has an
        // operation in progress.
        m_deleteDevMenuItem = m_oPopupMenuManager.getMenuItemFromJMenu(ResourceManager.getInstance().getResString("ADD_DEVICE_DELETE_MENU_TEXT"), m_devManagementMenu);
       

        // Several cases turn this item off after the reset: agent nodes, devices with a parent,
        // devices in progress, and an empty selection.
        m_exportDevMenuItem = m_oPopupMenuManager.getMenuItemFromJMenu(ResourceManager.getInstance()
                .getResString("DEVICETABLE_POPUP_MENU_ITEM_EXPORT_DEVICES"), m_devManagementMenu);

        //导出设备模板
        m_exportTemplateMenuItem = m_oPopupMenuManager.getMenuItemFromJMenu(ResourceManager.getInstance()
                .getResString("DEVICETABLE_POPUP_MENU_ITEM_EXPORT_DEVICES_TEMPLATE"), m_devManagementMenu);
        
        //导出巡检项模板
        m_exportCheckItemMenuItem= m_oPopupMenuManager.getMenuItemFromJMenu(ResourceManager.getInstance()
                .getResString("EXPORT_CHECK_ITEM_MODEL_MENU"), m_devManagementMenu);

        // 保存
        m_saveMenuItem = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                                                                          .getResString("DEVICETABLE_POPUP_MENU_ITEM_SAVE"),
                                                          m_routerDevTablePopupMenu);

        // 设备备份
        m_backupMenuItem = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                                                                            .getResString("DEVICETABLE_POPUP_MENU_ITEM_BACKUP"),
                                                            m_routerDevTablePopupMenu);

        // 备份恢复
        m_recoverMenuItem = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                                                                              .getResString("DEVICETABLE_POPUP_MENU_ITEM_RECOVER"),
                                                             m_routerDevTablePopupMenu);

        // 获取版本
        m_getVersionMenuItem = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                                                                                .getResString("DEVICETABLE_POPUP_MENU_ITEM_VERSION"),
                                                                m_routerDevTablePopupMenu);

        // 获取补丁信息.
        m_getPatchMenuItem = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                .getResString("DEVICETABLE_POPUP_MENU_ITEM_GET_PATCH"), m_routerDevTablePopupMenu);
       
        // 新建任务.
        m_newTaskMenuItem = m_oPopupMenuManager.getMenu(ResourceManager.getInstance().getResString("TASK_NEW_TASK"),
                 m_routerDevTablePopupMenu);
        
        // 删除指定设备内存记录
        m_deleteMemoryMenuItem = m_oPopupMenuManager.getMenuItem(
        		ResourceManager.getInstance().getResString("DEVICETABLE_POPUP_MENU_DELETE_MEMORY"),
        		m_routerDevTablePopupMenu);
        
        // telnet.
        m_telnetTerminelMenuItem = m_oPopupMenuManager.getMenuItem(
                ResourceManager.getInstance().getResString("DEVICETABLE_POPUP_MENU_ITEM_TELNET_TERMINEL"), m_routerDevTablePopupMenu);

        // 新建任务菜单中的升级类任务不可见
        JPopupMenu m_oNewTaskPopupMenu = PopupMenuManager.getInstance().load(oRouterDevInfoPanel,
                "taskmgmtpopupmenufornewtaskbutton");

        // These upgrade entries live in the separate new-task popup loaded just above. They are
        // hidden once here, and none of the state methods below touches them again.
        JMenuItem tempmi = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                .getResString("OLT_UPGRADE_TASK_MENU_ITEM"), m_oNewTaskPopupMenu);
        tempmi.setVisible(false);
        
        JMenuItem tempmi2 = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                .getResString("PACKAGE_UPGRADE_DOWNGRADE_TASK_MENU_ITEM"), m_oNewTaskPopupMenu);
        tempmi2.setVisible(false);

        JMenuItem tempmi3 = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                .getResString("MIMIC_PACKAGE_UPDATE_TASK_MENU_ITEM"), m_oNewTaskPopupMenu);
        tempmi3.setVisible(false);

        JMenuItem tempmi4 = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance()
                .getResString("PACKAGE_DIFFUSION_UPGRADE_DOWNGRADE_TASK_MENU_ITEM"), m_oNewTaskPopupMenu);
        tempmi4.setVisible(false);

        // The trimmed new-task popup is passed to the toolbar panel, so the hidden entries stay
        // hidden there as well.
        m_oManualOperationButtonPanel.setPopupMenu(m_oNewTaskPopupMenu);
        //数据库操作菜单
        m_databaseOperMenuItem = m_oPopupMenuManager.getMenuItem(ResourceManager.getInstance().
        		getResString("DATABASE_OPERATION"),
        		m_routerDevTablePopupMenu);
		// This menu comes from the framework menu manager, not from the popup definition. Its
		// entries are switched by command key ("ExportDevices", "DeleteDevices", "AddNewProxyNode"
		// and others) through MenuUtil, in step with the popup items.
		MenuManager oMenuManager = DCFrameWorkUtil.getDCMenuManager();
		m_oNeMenu = oMenuManager.getMenu("neManageMenu", "neManage");

    }

    /**
     * 获取右键菜单.
     * @return JPopupMenu 右键对象.
     */
    public JPopupMenu getPopupMenu()
    {
        // Returns null until initPopupMenu has run.
        return m_routerDevTablePopupMenu;
    }

    
    /**
     * 如果选中设备列表，则解析菜单的状态.
     */
    public void checkRightForPopupMenu()
    {
        // 初始化菜单状态
        initMenuItemStatus();

        // 获取选中行数
        int iSelectedRowCount = m_sortTreeTable.getSelectedRowCount();

        // 获取展示节点的总数量.
        int iRowCount = m_sortTreeTable.getRowCount();

        // 展示表格中设备数量不为空，则激活工具条上保存按钮
        if (0 < iRowCount)
        {
            // The save-list button depends only on the table having rows, not on the selection.
            // initMenuItemStatus has just disabled it, so an empty table leaves it off.
            m_oManualOperationButtonPanel.getSaveDevLstButton().setEnabled(true);
        }

        // 选中的数量都是大于0的情况
        if ((0 < iRowCount) && (0 < iSelectedRowCount))
        {
            // 可以删除节点
            MenuUtil.enableMenuItem(m_deleteDevMenuItem, true);
            // 可以导出设备
            MenuUtil.enableMenuItem(m_exportDevMenuItem, true);
            // This is the only place the "ExportDevices" entry of the element menu is turned on,
            // because the reset switches it off. The handlers below may switch it off again.
            MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", true);
            // 处理只有选中一个设备的情况
            if (1 == iSelectedRowCount)
            {
                // The single-selection handler reads the tree's selection path instead of the
                // selected table rows.
                handleSelectOnlyOneDev();
            }
            // 处理选中多个设备的情况
            else
            {
                // The multiple-selection handler walks every selected row and decides from the
                // combination of devices.
                handleSelMultiDev();
            }
        }
        // 展示表格中没有对象或没有选中对象
        else
        {
            // Reached with zero rows or zero selected rows. For example, 3 rows and none selected
            // leave the save-list button enabled while delete, export and all manual operations
            // are off.
            disableAllOprMenu();
        }
        // 整理分割线
        MenuUtil.orgSeparator(m_routerDevTablePopupMenu);

    }

    /**
     * 设备信息面板.
     */
    RouterDevInfoPanel oRouterDevInfoPanel = null;
    
    
    /**
     * 构造函数.
     * @param routerDevInfoPanel 设备信息面板.
     * @param oDevTreeTable 展示表格.
     * @param oManualOperationButtonPanel 工具条.
     */
    public RouterDevPopmenuManager(RouterDevInfoPanel routerDevInfoPanel, JSortTreeTable oDevTreeTable,
            CommonManualOprButtonPanel oManualOperationButtonPanel)
    {
        // Only stores the collaborators. No menu exists until initPopupMenu runs, and that method
        // uses the stored panel as the owner of the popups it loads.
        oRouterDevInfoPanel = routerDevInfoPanel;
        m_sortTreeTable = oDevTreeTable;
        m_oManualOperationButtonPanel = oManualOperationButtonPanel;
    }


    /**
     * checkisSupportDeleteNEFileOpr:(判断设备是否支持deleteFile操作).
     * 
     * @param iSelectDevIds
     *            使用telnet的deviceLst.
     * @return true/false 可以删除内存/不可以删除内存.
     */
    private boolean checkIsSupportDeleteNEFileOpr(List<Integer> iSelectDevIds)
    {
    	// Returns true as soon as any one listed device supports the operation looked up below. An
    	// empty list, or a list whose devices are all missing, lack type info, or lack that
    	// operation, gives false.
    	IDeviceInfoManager devInfoMgr = DeviceInfoManagerImpl.getInstance();
    	// 判断此nelst操作是否支持protocolId==5操作ID==41的files操作
    	IDeviceTypeConfigModel oDeviceTypeConfigModel = null;
        for (int i = 0; i < iSelectDevIds.size(); i++)
        {	
        	DeviceInfo oDevice = devInfoMgr.getDevice(iSelectDevIds.get(i));
        	// A device id with no device is logged and skipped, so it neither allows nor blocks
        	// the result.
        	if (null == oDevice)
        	{
        		DCDebugTracer.traceError("[HGMP]checkisSupportDeleteNEFileOpr"
        				+ " oDevice is null.devId=" + iSelectDevIds.get(i));
        		continue;
        	}
        	
        	// The lookup uses the object returned by CloneUtil.getClone with "_telnet" appended to
        	// its version name. For example, version name "X" becomes "X_telnet" before the
        	// configuration is requested.
        	DeviceTypeInfo oTypeInfo = (DeviceTypeInfo) CloneUtil.getClone(oDevice.getDeviceTypeInfo());
        	if(null != oTypeInfo){
        		String strDevTypeVer = oTypeInfo.getDevTypeVersionName() + "_telnet";
        		oTypeInfo.setDevTypeVersionName(strDevTypeVer);
        	}
        	if(null == oTypeInfo){
        		DCDebugTracer.traceError("[HGMP]checkisSupportDeleteNEFileOpr"
        				+ " oTypeInfo is null.devId=" + iSelectDevIds.get(i));
        	}else{
	        	// The configuration lookup takes an id array, so a one-element array holding this
	        	// device's id is built.
	        	int[] iDeviceIdLst = new int[1];
	        	iDeviceIdLst[0] = oDevice.getDevId();
	        	oDeviceTypeConfigModel = DeviceXMLConfigModel.
	        							getInstance().getDeviceTypeConfigModel(
	        							oTypeInfo, iDeviceIdLst);
	        	if(null != oDeviceTypeConfigModel)
	        	{
	            	// A non-null operation ends the whole loop with true.
	            	IOperation oOperation = oDeviceTypeConfigModel
	            							.getOperationObj(5, 41);
	            	if(null != oOperation){
	            		return true;
	            	}
	        	}
	        	// Reached when this device has no type configuration or no such operation. The
	        	// loop then moves on to the next id.
	        	DCDebugTracer.traceError("[HGMP]isVisibleDeleteMemory:3."
	        			+ "device=" + oDevice);
        	}
        	
       	}
        
        // The loop found no supporting device.
        DCDebugTracer.traceError("[HGMP]checkisSupportDeleteNEFileOpr end");
    	return false;
    }
    
    
	/**
     * 处理选中多个设备的情况.
     */
    public void handleSelMultiDev()
    {

        // The delete-memory item is disabled at the start and never re-enabled in this method, so
        // for a multiple selection the support check decides only whether the item is visible.
        // Telnet is shown but stays disabled.
        List<Integer> iSelectDevIds = new ArrayList<Integer>();
        boolean bIsVisibleDeleteMemory = false;
        m_deleteMemoryMenuItem.setEnabled(false);
        m_telnetTerminelMenuItem.setVisible(true);
        m_telnetTerminelMenuItem.setEnabled(false);
		
        // Selected table rows are mapped to tree paths through the table's tree. A row whose path
        // is null is skipped.
        JTree tree = m_sortTreeTable.getTree();
        int[] iSelectedRows = m_sortTreeTable.getSelectedRows();
        int iSelectedNodeCount = iSelectedRows.length;

        // 是否是相同类型
        boolean isAllSameDevType = true;

        // 设备类型
        String strDevType = "";

        // 是否有正在进行中的设备
        boolean isContainInProgressDev = false;

        // 确定设备能否有直接代理设备作为父节点
        boolean isContainAgentDev = false;

        // 遍历每个节点
        for (int i = 0; i < iSelectedNodeCount; i++)
        {
            TreePath oTreePath = tree.getPathForRow(iSelectedRows[i]);
            if (null != oTreePath)
            {
                // The casts expect every node to be a TreeTableNode holding a RouterDevInfoObj.
                // Nodes whose user object is null are skipped.
                TreeTableNode tmpNode = (TreeTableNode) oTreePath.getLastPathComponent();
                RouterDevInfoObj devInfoObj = (RouterDevInfoObj) tmpNode.getUserObject();
                if (null != devInfoObj)
                {
                	// The id is collected before the usability test. If the early return below
                	// fires, the list is never checked.
                	iSelectDevIds.add(devInfoObj.getDevID());
                    // 代理节点或者地址为空节点不可操作
                    if (devInfoObj.getIsAgent() || "".equals(devInfoObj.getDevAddress()) || DCConstants.UNKNOW_TYPE.equals(devInfoObj.getDevType()))
                    {                      
                        // A single unusable node, meaning an agent, an empty address or an unknown
                        // type, decides the result for the whole selection. Manual operations are
                        // disabled and the method returns without evaluating later nodes, the
                        // in-progress state or type equality. For example, a normal device
                        // selected together with an agent leaves backup disabled.
                        if (devInfoObj.getIsAgent())
                        {
                            // 导出设备不可用
                            m_exportDevMenuItem.setEnabled(false);
                            MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", false);

                        }
                        // 禁用手动操作(含获取版本)
                        disableAllManulOprMenu(true);
                        
                        // 地址不为空但设备类型未知时允许获取版本
                        if (!"".equals((devInfoObj.getDevAddress())) && DCConstants.UNKNOW_TYPE.equals(devInfoObj.getDevType()))
                        {
                            // An unknown-type device with a known address can still be asked for
                            // its version, both from the menu and from the toolbar.
                            MenuUtil.enableMenuItem(m_getVersionMenuItem, true);
                            m_oManualOperationButtonPanel.getGetVersionButton().setEnabled(true);
                        }

                        // Returning here skips the delete-memory support check. That item
                        // therefore keeps the visibility the reset gave it, disabled as set at the
                        // top.
                        return;
                    }
                    if (null != devInfoObj.getParentDevInfoObj())
                    {
                        // Any selected device with a parent marks the selection. This flag is used
                        // later only to block export.
                        isContainAgentDev = true;
                    }

                    // 操作状态列中有设备在操作中
                    if (devInfoObj.getOperationStatus().getIsProgress())
                    {
                        // One in-progress device is enough to block the batch operations below.
                        isContainInProgressDev = true;
                    }

                    // 不包容不同的设备类型
                    if ("".equals(strDevType))
                    {
                        // The first non-empty type becomes the reference, and any later differing
                        // type clears the flag. A device whose type is "" leaves the reference
                        // unset, so the next device's type becomes the reference.
                        strDevType = devInfoObj.getDevType();
                    }
                    else if (!strDevType.equals(devInfoObj.getDevType()))
                    {
                        isAllSameDevType = false;
                    }
                }
            }
        }
        // 存在正在设备操作设备
        if (isContainInProgressDev)
        {
            // Passing false keeps get-version enabled from the reset while every other manual
            // operation is turned off. Delete is also blocked in both the popup and the element
            // menu.
            disableAllManulOprMenu(false);
            m_deleteDevMenuItem.setEnabled(false);
			m_exportDevMenuItem.setEnabled(false);
            MenuUtil.enableMenuItem(m_oNeMenu, "DeleteDevices", false);
        }
        // 不存在正在设备操作设备
        else
        {
            // 保存
            if (null != m_saveMenuItem)
            {
                // Save and get-patch require all selected devices to share one type, while backup
                // and recover do not. For example, with types A and B selected, save and patch are
                // disabled and backup and recover are enabled.
                m_saveMenuItem.setEnabled(isAllSameDevType);
            }
            // 设备备份
            if (null != m_backupMenuItem)
            {
                m_backupMenuItem.setEnabled(true);
                m_oManualOperationButtonPanel.getBackupButton().setEnabled(true);
            }
            // 设备恢复
            if (null != m_recoverMenuItem)
            {
                m_recoverMenuItem.setEnabled(true);
                m_oManualOperationButtonPanel.getRecoverButton().setEnabled(true);
            }
         
            
            // 获取补丁信息
            m_getPatchMenuItem.setEnabled(isAllSameDevType);
            
            // 工具条
            m_oManualOperationButtonPanel.getGetPatchButton().setEnabled(isAllSameDevType);

            // 包含代理设备
            if (isContainAgentDev)
            {
                // A device with a parent in the selection blocks export from both menus.
                m_exportDevMenuItem.setEnabled(false);
                MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", false);
            }

			// Only visibility depends on the support check here, because the item was already
			// disabled at the top of this method.
			bIsVisibleDeleteMemory = checkIsSupportDeleteNEFileOpr(iSelectDevIds);
        	if(!bIsVisibleDeleteMemory){
				m_deleteMemoryMenuItem.setVisible(false);
				
			}
        }
    }

    /**
     * 只选中一个设备的情况.
     */
    public void handleSelectOnlyOneDev()
    {
        // The list will hold at most the one selected device's id and feeds the delete-memory
        // support check.
        List<Integer> iSelectDevIds = new ArrayList<Integer>();
        boolean bIsVisibleDeleteMemory = false;
        TreePath treePath = null;
        // The tree's selection path is used, not the table's selected row. With no path, every
        // manual operation is turned off, along with delete and export.
        treePath = m_sortTreeTable.getTree().getSelectionPath();
        if (null == treePath)
        {
            disableAllManulOprMenu(true);
            MenuUtil.enableMenuItem(m_deleteDevMenuItem, false);
            MenuUtil.enableMenuItem(m_exportDevMenuItem, false);
            MenuUtil.enableMenuItem(m_oNeMenu, "DeleteDevices", false);

            return;
        }

        TreeTableNode selectedNode = (TreeTableNode) treePath.getLastPathComponent();
        RouterDevInfoObj selectedDevInfoObj = (RouterDevInfoObj) selectedNode.getUserObject();
        if (null == selectedDevInfoObj)
        {
            // With no user object the method returns and leaves the state produced by the reset
            // and by checkRightForPopupMenu, for example save and backup still enabled.
            return;
        }
        
        // 非代理节点、地址不为空且设备类型已知的节点可操作
        if (!selectedDevInfoObj.getIsAgent() && !"".equals(selectedDevInfoObj.getDevAddress()) && !DCConstants.UNKNOW_TYPE.equals(selectedDevInfoObj.getDevType()))
        {
        	// In this branch the device is known to be usable. The next branch is taken when the
        	// proxy type equals the localized "ADD_ROUTER_DEV_DIRECT" text. Any other proxy type
        	// goes to the else branch, which allows adding a proxy node and disables all manual
        	// operations, including get-version.
        	iSelectDevIds.add(selectedDevInfoObj.getDevID());
            // 非直接代理设备的情况
            if (ResourceManager.getInstance().getResString("ADD_ROUTER_DEV_DIRECT").equals(selectedDevInfoObj.getProxyType()))
            {               
                // 地址不为空且设备不在操作中
                if (!"".equals(selectedDevInfoObj.getDevAddress()) && !selectedDevInfoObj.getOperationStatus().getIsProgress())
                {
                    // 工具条
                    m_oManualOperationButtonPanel.getNewTaskButton().setEnabled(true);
                }
				//如果设备正在进行操作
                else if (selectedDevInfoObj.getOperationStatus().getIsProgress())
                {
                    // With an operation in progress, get-version stays enabled because false is
                    // passed. Delete and export are blocked.
                    disableAllManulOprMenu(false);

                    m_deleteDevMenuItem.setEnabled(false);
                    m_exportDevMenuItem.setEnabled(false);
                    MenuUtil.enableMenuItem(m_oNeMenu, "DeleteDevices", false);
                }
                else
                {
                    disableAllManulOprMenu(true);
                }
            }
            // 直接代理设备的情况
            else
            {
                // 新建代理设备
                MenuUtil.enableMenuItem(m_createNewNodeMenuItem, true);
                // 网元管理菜单
                MenuUtil.enableMenuItem(m_oNeMenu, "AddNewProxyNode", true);
                // Passing true here also disables get-version and telnet.
                disableAllManulOprMenu(true);
            }

            // 代理节点或者挂载代理节点下的设备不可以导出
            if (selectedDevInfoObj.getIsAgent() || null != selectedDevInfoObj.getParentDevInfoObj())
            {
               // Because of the outer condition the device is never an agent here, so only a
               // parent device triggers this block.
               m_exportDevMenuItem.setEnabled(false);
               MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", false);
            }
			// The delete-memory item stays enabled from the reset. The support check only hides it
			// when the device's configuration lacks the operation.
			bIsVisibleDeleteMemory = checkIsSupportDeleteNEFileOpr(iSelectDevIds);
        	if(!bIsVisibleDeleteMemory){
				m_deleteMemoryMenuItem.setVisible(false);
				
			}

    		// 有父设备时不显示telnet菜单.
        	RouterDevInfoObj oParentDevObj = selectedDevInfoObj.getParentDevInfoObj();
        	if(null != oParentDevObj){
        		// Both branches set visibility explicitly. The reset restores only telnet's
        		// enabled flag, so a hidden state left from an earlier selection would otherwise
        		// persist.
        		m_telnetTerminelMenuItem.setVisible(false);
        	}else{
        		m_telnetTerminelMenuItem.setVisible(true);
        	}

        }
        // 地址为空，设备类型未知，代理节点
        else
        {

            // An agent node still allows adding a proxy node beneath it, but it cannot be
            // exported.
            if (selectedDevInfoObj.getIsAgent())
            {
                // 新建代理设备
                MenuUtil.enableMenuItem(m_createNewNodeMenuItem, true);
                // 网元管理菜单
                MenuUtil.enableMenuItem(m_oNeMenu, "AddNewProxyNode", true);
                // 导出设备不可用
                m_exportDevMenuItem.setEnabled(false);
                MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", false);
            }

            // 禁用手动操作(含获取版本)
            disableAllManulOprMenu(true);

            // 地址不为空但设备类型未知时允许获取版本
            if (!"".equals((selectedDevInfoObj.getDevAddress())) && DCConstants.UNKNOW_TYPE.equals(selectedDevInfoObj.getDevType()))
            {
                // An unknown-type device with a known address may have its version fetched. Telnet
                // and the other manual operations stay disabled.
                MenuUtil.enableMenuItem(m_getVersionMenuItem, true);
                m_oManualOperationButtonPanel.getGetVersionButton().setEnabled(true);

            }

        }
    }
    /**
     * 禁用所有操作选项.
     */
    public void disableAllOprMenu()
    {
        // 设备删除
        MenuUtil.enableMenuItem(m_deleteDevMenuItem, false);
        // 设备导出
        MenuUtil.enableMenuItem(m_exportDevMenuItem, false);
        // Delete and export are switched off in the element menu as well as in the popup.
        MenuUtil.enableMenuItem(m_oNeMenu, "DeleteDevices", false);
        MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", false);
        m_exportDevMenuItem.setEnabled(false);
        // Passing true also turns off get-version and telnet, so nothing operational stays
        // enabled.
        disableAllManulOprMenu(true);
    }
    /**
     * 初始化菜单及工具条按钮状态.
     */
    public void initMenuItemStatus()
    {
        // 新建设备
        MenuUtil.enableMenuItem(m_createDevMenuItem, true);
        // 新建设备
        MenuUtil.enableMenuItem(m_oNeMenu, "AddDevices", true);
        // 新建代理设备
        m_createNewNodeMenuItem.setEnabled(false);
        // 工具条
        m_oManualOperationButtonPanel.getNewTaskButton().setEnabled(false);
        // 新建代理设备
        MenuUtil.enableMenuItem(m_oNeMenu, "AddNewProxyNode", false);
        // 删除设备
        MenuUtil.enableMenuItem(m_deleteDevMenuItem, true);
        // Delete starts enabled in both menus. checkRightForPopupMenu disables it again when the
        // table is empty or nothing is selected.
        MenuUtil.enableMenuItem(m_oNeMenu, "DeleteDevices", true);
        // 导出设备
        m_exportDevMenuItem.setEnabled(true);
        // The element menu's export entry starts disabled while the popup's export item starts
        // enabled. Only a non-empty selection in checkRightForPopupMenu turns the element menu
        // entry on.
        MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", false);
        
        // 导出设备模板
        m_exportTemplateMenuItem.setEnabled(true);
        // The template exports are enabled here and never disabled by the selection handlers.
        MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevicesTemplate", true);

        // 导出巡检项
        m_exportCheckItemMenuItem.setEnabled(true);
        MenuUtil.enableMenuItem(m_oNeMenu, "ExportCheckItemTemp", true);

        // 保存
        if (null != m_saveMenuItem)
        {
            // Missing items are tolerated. If the menu definition lacks save or database
            // operation, their null checks simply skip them.
            m_saveMenuItem.setEnabled(true);
        }
        //数据库操作
        if (null != m_databaseOperMenuItem)
        {
        	m_databaseOperMenuItem.setEnabled(true);
        }

        // 备份
        if (null != m_backupMenuItem)
        {
            m_backupMenuItem.setEnabled(true);
            m_oManualOperationButtonPanel.getBackupButton().setEnabled(true);
        }
        else
        {
            // A missing backup item hides its toolbar button instead of leaving a button with no
            // matching menu item. The disabling paths check for null before touching the item.
            m_oManualOperationButtonPanel.getBackupButton().setVisible(false);
        }
        if (null != m_recoverMenuItem)
        {
            m_recoverMenuItem.setEnabled(true);
            m_oManualOperationButtonPanel.getRecoverButton().setEnabled(true);
        }
        else
        {
            m_oManualOperationButtonPanel.getRecoverButton().setVisible(false);
        }
        // 获取版本
        m_getVersionMenuItem.setEnabled(true);
        // 工具条
        m_oManualOperationButtonPanel.getGetVersionButton().setEnabled(true);

        // 获取补丁信息
        m_getPatchMenuItem.setEnabled(true);
        
        // 工具条
        m_oManualOperationButtonPanel.getGetPatchButton().setEnabled(true);
        
        // 新建任务
        m_newTaskMenuItem.setEnabled(true);
        // 工具条
        m_oManualOperationButtonPanel.getNewTaskButton().setEnabled(true);
        
        // 删除指定设备对应的内存
		m_deleteMemoryMenuItem.setEnabled(true);
		// Visibility is restored on every evaluation because both selection handlers may hide this
		// item.
		m_deleteMemoryMenuItem.setVisible(true);
		//可以telnet
		m_telnetTerminelMenuItem.setEnabled(true);

        // 保存
        m_oManualOperationButtonPanel.getSaveDevLstButton().setEnabled(false);

    }
    
    /**
     * 禁用所有手动操作选项, isDisableGetVersion 为 true 时同时禁用获取版本和telnet
     */
    private void disableAllManulOprMenu(boolean isDisableGetVersion)
    {
        // 保存
        if (null != m_saveMenuItem)
        {
            // Create-device, delete-device and proxy-node entries are left untouched here. Callers
            // set those themselves.
            m_saveMenuItem.setEnabled(false);
        }
        // 设备批量备份
        if (null != m_backupMenuItem)
        {
            m_backupMenuItem.setEnabled(false);
            m_oManualOperationButtonPanel.getBackupButton().setEnabled(false);
        }
        // 设备批量恢复
        if (null != m_recoverMenuItem)
        {
            m_recoverMenuItem.setEnabled(false);
            m_oManualOperationButtonPanel.getRecoverButton().setEnabled(false);
        }
        //数据库操作
        if (null != m_databaseOperMenuItem)
        {
        	m_databaseOperMenuItem.setEnabled(false);
        }
        //导出设备
        if (null != m_exportDevMenuItem)
        {
        	// Export is switched off in both menus here, so callers passing through this method
        	// need not repeat it.
        	m_exportDevMenuItem.setEnabled(false);
        }
        
        //导出设备
        if (null != m_oNeMenu)
        {
        	MenuUtil.enableMenuItem(m_oNeMenu, "ExportDevices", false);
        }
 
        // 获取版本
        if (isDisableGetVersion)
        {
            // With false, get-version, telnet and their toolbar button keep whatever state earlier
            // steps gave them, which is how a device in progress can still be asked for its
            // version.
            m_getVersionMenuItem.setEnabled(false);
            m_telnetTerminelMenuItem.setEnabled(false);
            // 工具条
            m_oManualOperationButtonPanel.getGetVersionButton().setEnabled(false);
        }
        // 获取补丁信息.
        m_getPatchMenuItem.setEnabled(false);

        // 工具条
        m_oManualOperationButtonPanel.getGetPatchButton().setEnabled(false);
        
        // 删除内存
        m_deleteMemoryMenuItem.setEnabled(false);

        // 新建任务
        m_newTaskMenuItem.setEnabled(false);
        // 工具条
        m_oManualOperationButtonPanel.getNewTaskButton().setEnabled(false);
    }
}
