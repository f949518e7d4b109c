/*
 * Device info panel for the add-device screen that loads its right-click menu from the
 * adddevicetablepopupmenu definition and enables menu items according to the table selection. The
 * constructor looks items up by localized text, hides the new-proxy-node item and the separator
 * keyed Seperator1, and records the highest device ID from the device info manager.
 * checkRightForPopupMenu enables delete only when some row is selected, and enables select-all
 * only when not every row is selected.
 */
package com.huawei.dc.standalone.view;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.standalone.model.AbstractDevInfoObj;

import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * 
 *  头文件说明: 新增设备 时 的右键菜单处理
 *  功能: 增加新节点 、删除行、全部行
 *  模块: 公共模块
 */
public class DevInfoPanelExtForAddingDev extends AbstractDeviceInfoPanel
{
	/**version ID*/
	private static final long serialVersionUID = 5102515057748633006L;
	/**
     * 新增设备表格的右键菜单
     */
	private JPopupMenu m_addDevTablePopupMenu;
	
	protected JMenuItem m_deleteRowMenuItem;

	private JMenuItem m_selectAllMenuItem;
	/**
	 * Hidden by the constructor; being protected, subclasses can make it visible again.
	 */
	protected JMenuItem m_addNewProxyNodeMenuItem;
	/**
	 * 分隔符列表
	 */
	protected HashMap<String, JSeparator> m_oSeperatorMap;
	/**
	 * 当前主机中最大设备ID
	 */
	protected int m_currentMaxDevID = 0;
    /**
     * 构造方法
     */
    public DevInfoPanelExtForAddingDev()
    {
        super();
        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        m_addDevTablePopupMenu = oPopupMenuManager.load(this, "adddevicetablepopupmenu");
        // Read right after load. The map must contain the key Seperator1, otherwise the get below
        // returns null and the setVisible call throws.
        m_oSeperatorMap = oPopupMenuManager.getSeparatorMap();
        
        registPopuMenu(m_addDevTablePopupMenu);
        //隐藏增加新节点菜单项及其分隔符
        m_addNewProxyNodeMenuItem =oPopupMenuManager.getMenuItem(
        		m_oResManager.getResString("ADD_DEVICE_EXPORT_NEW_PROXY_NODE_BUTTON_TEXT"),
        		m_addDevTablePopupMenu);
        m_addNewProxyNodeMenuItem.setVisible(false);
        m_oSeperatorMap.get("Seperator1").setVisible(false);
        // Items are looked up by the localized text that m_oResManager returns for each key.
        m_deleteRowMenuItem  = oPopupMenuManager.getMenuItem(
        		m_oResManager.getResString("ADD_DEVICE_EXPORT_DELETE_BUTTON_TEXT"), 
        		m_addDevTablePopupMenu);
        m_selectAllMenuItem = oPopupMenuManager.getMenuItem(
        		m_oResManager.getResString("ADD_DEVICE_EXPORT_SELECT_ALL_BUTTON_TEXT"),
        		m_addDevTablePopupMenu);
        //当前设备最大ID
        m_currentMaxDevID = DCFrameWorkUtil.getDeviceInfoManager().getMaxDevID();
    }


	/**
     * 检查右键菜单栏，增加右键菜单栏的有效性
     */
    @Override
	public void checkRightForPopupMenu()
    {
    	int iSelectedRowCount = getTreeTable().getSelectedRowCount();
    	int iRowCount = getTreeTable().getRowCount();
    	        	
	    if(0 < iSelectedRowCount)
	    {
	    	m_deleteRowMenuItem.setEnabled(true);
	    }
	    else
	    {
	    	m_deleteRowMenuItem.setEnabled(false);
	    }
	    // Example: 5 rows with 5 selected disables select-all. An empty table also matches, with 0
	    // rows and 0 selected, so select-all is disabled there too.
	    if(iRowCount == iSelectedRowCount)
	    {
	    	m_selectAllMenuItem.setEnabled(false);
	    }
	    else
	    {
	    	m_selectAllMenuItem.setEnabled(true);
	    }	
    }
	@Override
	protected List getSelectedDevInfoLst()
	{		
		return null;
	}
	@Override
	protected int getDomain() 
	{
		return 0;
	}
	@Override
	protected AbstractDevInfoObj getDefaultDevInfoObj() 
	{
		return null;
	}


	@Override
	protected List getAllDevInfoLst() 
	{
		return null;
	}


	@Override
	protected void updateCreateBtnStatus() 
	{
	}
	

}
