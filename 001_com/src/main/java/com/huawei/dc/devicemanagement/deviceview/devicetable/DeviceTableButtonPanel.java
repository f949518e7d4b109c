/*
 * Builds the horizontal toolbar above a device tree table: a label summarising the selection, and
 * buttons for new task, get version, get patch, backup, recover and saving the device list. Clicks
 * on version, patch, backup and recover go to the AbstractDeviceTablePanel passed in; save goes to
 * DeviceTableUtil with the table. Three sources set which buttons are enabled, and each later call
 * overwrites the last: user privileges at construction, the device operation popup menu manager in
 * enableButtonForMultipleSelection, and caller flags in refreshNEManageButtonStatus. The new-task
 * button loads its popup menu on every click and shows only the task items the selected devices
 * support. The refresh methods recompute the label text and the standalone neManage menu states
 * from the table's current selection.
 */
package com.huawei.dc.devicemanagement.deviceview.devicetable;

import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.standalone.view.RouterDevInfoPanel;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.beldatra.iview.framework.menumanagement.MenuManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 设备表格按钮包The device table button panel contains the selected device count label, new task button,
 * get version button, get patch button, backup button, recovery button and save device list button
 *
 */
public class DeviceTableButtonPanel extends JPanel {
    private static final long serialVersionUID = -8812847116689725875L;

    // 设备表格
    private DCSortableTreeTable m_oDeviceTreeTable;

    // 日期
    private String strdate = "";

    /**
     * get dev operation popup menu manager
     *
     * @return device management popup menu manager
     */
    public DeviceManagementPopupMenuManager getDevOperationPopupMenuMgr() {
        // Returns the manager built in the constructor; getDevicePopupMgr returns the same object.
        return m_oDevOperationPopupMenuMgr;
    }

    /**
     * Built in the constructor from the same table and device table panel. Its menu items' enabled
     * states are copied onto the buttons in enableButtonForMultipleSelection, and its in-progress
     * flag gates the neManage menu items.
     */
    private DeviceManagementPopupMenuManager m_oDevOperationPopupMenuMgr;

    /**
     * 新任务按钮
     */
    private JButton m_oNewTaskButton;

    /*
     *  device table panel used for the button actions
     *  and as parameter of load(...)
     */
    private AbstractDeviceTablePanel oReference = null;

    /**
     * constructor
     *
     * @param oDeviceTreeTable
     *            device tree table
     * @param reference
     *            abstract device table panel
     */
    public DeviceTableButtonPanel(DCSortableTreeTable oDeviceTreeTable, AbstractDeviceTablePanel reference) {
        // Both references are stored before initButtonPanel runs because the label refresh and the
        // button listeners read them. The popup menu manager is created from the same pair, so its
        // item states describe the same selection.
        m_oDeviceTreeTable = oDeviceTreeTable;
        oReference = reference;
        m_oDevOperationPopupMenuMgr = new DeviceManagementPopupMenuManager(reference, oDeviceTreeTable);
        initButtonPanel();
    }

    /**
     * Each getter creates its component lazily, so every button exists before the visibility and
     * privilege passes at the end of this method run.
     */
    private void initButtonPanel() {

        // Only the label gets a horizontal weight of 1.0. Any width beyond the buttons' preferred
        // sizes therefore goes to the label, and the buttons stay packed to its right.
        setLayout(new GridBagLayout());
        setMaximumSize(new Dimension(1720, 45));
        setMinimumSize(new Dimension(1300, 45));
        setPreferredSize(new Dimension(1720, 45));

        // 选中设备数标签 Selected device count label
        add(getSelectedDevCountLabel(), new GridBagConstraints(0, 0, 1, 7, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(8, 0, 1, 0), 0, 0));
        // 新任务按钮  New task button
        add(getNewTaskButton(), new GridBagConstraints(1, 0, 1, 7, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(8, 3, 1, 0), 0, 0));
        // 获取版本按钮 Get version button
        add(getVersionButton(), new GridBagConstraints(2, 0, 1, 7, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(8, 3, 1, 0), 0, 0));

        // 获取补丁按钮 Get patch button
        add(getPatchButton(), new GridBagConstraints(3, 0, 1, 7, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(8, 3, 1, 0), 0, 0));
        //备份按钮
        add(getBackupButton(), new GridBagConstraints(4, 0, 1, 7, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(8, 3, 1, 0), 0, 0));
        // 恢复按钮
        add(getRecoverButton(), new GridBagConstraints(5, 0, 1, 7, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(8, 3, 1, 0), 0, 0));
        // 导出按钮 Export the button
        add(getSaveDevLstButton(), new GridBagConstraints(6, 0, 1, 7, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(8, 3, 1, 0), 0, 0));

        // 根据权限设置按钮状态 Set the button status according to the privileges
        handleBtnForiTec();
        // Runs after every getter, so all of its null checks pass. It replaces the disabled
        // defaults set by the backup, recover and version getters with privilege-based states.
        changeButtonsStatus();
	}

    /**
     * Created once by getSelectedDevCountLabel. While it is null, both refresh methods return
     * early, which covers calls made before initialisation or after disposePanel.
     */
    private JLabel m_oDevCountLabel;
    /**
     * MessageFormat pattern read from resources. The refresh methods fill argument 0 with the
     * first selected row (1-based), 1 with the row count, 2 with the selected count and 3 with
     * strdate.
     */
    private String m_sdevCountText = "";
    private JLabel getSelectedDevCountLabel() {
        if (null == m_oDevCountLabel) {
            m_oDevCountLabel = new JLabel();
            m_oDevCountLabel.setPreferredSize(new Dimension(580, 45));
            m_oDevCountLabel.setMinimumSize(new Dimension(580, 45));
            m_sdevCountText = ResourceManager.getInstance().getResString("LBL_SELECT_DEVICE_COUNT_DATE");
            // The field is already assigned at this point, so the refresh passes its null check
            // and queues the first text update on the event dispatch thread.
            refreshSelectedDevCountLabel();
        }
        m_oDevCountLabel.setBackground(Color.BLUE);
        return m_oDevCountLabel;
    }

    // 新任务按钮
    private JButton getNewTaskButton() {

        if (null == m_oNewTaskButton) {
            ImageIcon oIcon = ResourceManager.getInstance().getImage("Down.gif");
            m_oNewTaskButton = new JButton(ResourceManager.getInstance().getResString("TASK_NEW_TASK"), oIcon);
            m_oNewTaskButton.setToolTipText(ResourceManager.getInstance().getResString("TASK_NEW_TASK"));
            m_oNewTaskButton.setMnemonic('N');
            m_oNewTaskButton.setMinimumSize(new Dimension(120, 23));
            m_oNewTaskButton.setPreferredSize(new Dimension(120, 23));
            m_oNewTaskButton.setHorizontalTextPosition(SwingConstants.LEFT);

            // The listener only opens the popup. The menu itself is rebuilt on every click in
            // showPopupMenuForNewTask, so it reflects the selection at that moment.
            m_oNewTaskButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    showPopupMenuForNewTask();
                }
            });
        }
        return m_oNewTaskButton;
    }

    private void showPopupMenuForNewTask() {
        // An empty selection, or one that DeviceTableUtil.isConstainUnsupportNEs rejects, shows a
        // message and returns before any menu is loaded.
        if (0 >= m_oDeviceTreeTable.getSelectedRowCount()) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString(
                            "NO_DEVICES_SELECTED"));
            return;
        }
        if(DeviceTableUtil.isConstainUnsupportNEs(m_oDeviceTreeTable)){
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),ResourceManager.getInstance().getResString("NO_DEVICES_SUPPORT_PATCH_MANAGEMENT"));
            return;
        }

        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();

        // Loading replaces both the menu and the ID map on every click. getMenuItemForID reads
        // this map, so enableTaskMenuItems must run after these two assignments.
        m_oNewTaskPopupMenu = oPopupMenuManager.load(oReference, "taskmgmtpopupmenufornewtaskbutton");
        m_oTaskMenuItemMap = oPopupMenuManager.getMenuItemMap();
        enableTaskMenuItems();

        // check if any menuItem is visible
        boolean isShowMenu = false;
        // Any visible child counts. The menu is shown as soon as enableTaskMenuItems left one item
        // visible, even if that item is disabled for lack of privilege.
        int iCount = m_oNewTaskPopupMenu.getComponentCount();
        for (int i = 0; i < iCount; i++) {
            if (m_oNewTaskPopupMenu.getComponent(i).isVisible()) {
                isShowMenu = true;
                break;
            }
        }
        if (!isShowMenu) {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance().getResString(
                            "NO_SUPPORTED_TASK_FOR_SELECTED_DEV"));
            return;
        }
        // Anchors the menu at the button's bottom-left corner so it drops down below the button.
        m_oNewTaskPopupMenu.show(m_oNewTaskButton, 0, m_oNewTaskButton.getHeight());
    }

    // 弹出式菜单 Popup menu
    private JPopupMenu m_oNewTaskPopupMenu;
    private HashMap m_oTaskMenuItemMap;

	/**
     * 根据菜单ID获取弹出式菜单项
     *
     * @param strMenuItemID
     *            String
     * @return JMenuItem
     */
    public JMenuItem getMenuItemForID(String strMenuItemID) {
    	JMenuItem tempMenu = null;
    	// An ID missing from the map is logged and yields a fresh, detached JMenuItem, so callers
    	// such as the MenuUtil calls in enableTaskMenuItems need no null check. Changes made to
    	// that item affect no visible menu.
    	if( null != m_oTaskMenuItemMap.get(strMenuItemID)){
    	    tempMenu = (JMenuItem) m_oTaskMenuItemMap.get(strMenuItemID);
    	}else{
    	    DCDebugTracer.traceError("[menu] get Menu Item  : "
                    + strMenuItemID + " failed, please check taskmgmtpopupmenufortask.xml or taskmgmtpopupmenufordevice.xml file. ");
    	    tempMenu = new JMenuItem();
    	}
    	return tempMenu;
    }

    /**
     * change add task menu item status
     * @param b boolean
     */
    public void changeNewTaskButtonStatus(boolean b) {
    	 // Returns quietly until the button has been created.
    	 if(null == m_oNewTaskButton){
             return;
    	 }
        int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
        List<DeviceTypeInfo> oDeviceTypeList = new ArrayList<DeviceTypeInfo>(0);

        for (int i = 0; i < arrSelectedRows.length; i++) {
            DeviceInfo oDevice = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTreeTable, arrSelectedRows[i]);
            // Collects the distinct device types of the selected rows; rows that map to no
            // DeviceInfo are skipped.
            if ((null != oDevice) && (!oDeviceTypeList.contains(oDevice.getDeviceTypeInfo()))) {
                oDeviceTypeList.add(oDevice.getDeviceTypeInfo());
            }
        }

        DeviceTypeInfo[] arrDeviceTypes = oDeviceTypeList.toArray(new DeviceTypeInfo[0]);

        // With no usable devices the button is disabled whatever b says; otherwise b decides.
        // Example: two selected rows that both map to null give an empty array and a disabled
        // button.
        if ((null == arrDeviceTypes) || (0 == arrDeviceTypes.length)) {
        	m_oNewTaskButton.setEnabled(false);
        } else {
        	m_oNewTaskButton.setEnabled(b);
        }
    }

    // 备份按钮 backup button
    private JButton backupButton;

    private JButton getBackupButton() {
        if (null == backupButton) {
            backupButton = new JButton(ResourceManager.getInstance().getResString(
                        "DEVICE_NODE_POPUP_MENU_ITEM_BACKUP"));
            backupButton.setToolTipText(ResourceManager.getInstance().getResString(
                    "DEVICE_NODE_POPUP_MENU_ITEM_BACKUP_TOOLTIP"));
            backupButton.setMnemonic('b');
            backupButton.setMinimumSize(new Dimension(100, 23));
            backupButton.setPreferredSize(new Dimension(100, 23));
            // Starts disabled; changeButtonsStatus enables it during construction according to the
            // backup privileges.
            backupButton.setEnabled(false);
            backupButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // The click goes straight to the device table panel given to the constructor;
                    // no selection check is made here.
                    oReference.backup();
                }
            });
        }
        return backupButton;
    }

    // 恢复按钮
    private JButton recoverButton;

    private JButton getRecoverButton() {
        if (null == recoverButton) {
            recoverButton = new JButton(ResourceManager.getInstance().getResString(
                        "DEVICE_NODE_POPUP_MENU_ITEM_RECOVER"));
            recoverButton.setToolTipText(ResourceManager.getInstance().getResString(
                    "DEVICE_NODE_POPUP_MENU_ITEM_RECOVER_TOOLTIP"));
            recoverButton.setMnemonic('r');
            recoverButton.setMinimumSize(new Dimension(100, 23));
            recoverButton.setPreferredSize(new Dimension(100, 23));
            // Disabled until changeButtonsStatus applies the recover privilege.
            recoverButton.setEnabled(false);
            recoverButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                   oReference.recover();
                }
            });
        }
        return recoverButton;
    }
    // 获取 补丁
    private JButton getPatchButton;
    private JButton getPatchButton() {
    	if(null == getPatchButton){
    		getPatchButton = new JButton(ResourceManager.getInstance()
                    .getResString("DEVICETABLE_POPUP_MENU_ITEM_GET_PATCH"));
    		getPatchButton.setToolTipText(ResourceManager.getInstance()
                    .getResString("DEVICETABLE_POPUP_MENU_ITEM_GET_PATCH_TOOLTIP"));
    		getPatchButton.setMnemonic('G');

            getPatchButton.setMinimumSize(new Dimension(120, 23));
            getPatchButton.setPreferredSize(new Dimension(120, 23));
            // Unlike the other action buttons, this one is not disabled here; its initial state
            // comes only from changeButtonsStatus.
            getPatchButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    oReference.getPatch();
                }
            });
    	}
    	return getPatchButton;
    }
//    获取版本
    private JButton m_oNewVersionButton;

    private JButton getVersionButton() {
        if (null == m_oNewVersionButton) {
            m_oNewVersionButton = new JButton(ResourceManager.getInstance().getResString(
            "DEVICETABLE_POPUP_MENU_ITEM_VERSION"));
            m_oNewVersionButton.setToolTipText(ResourceManager.getInstance()
                    .getResString("DEVICETABLE_POPUP_MENU_ITEM_VERSION_TOOLTIP"));
            m_oNewVersionButton.setMnemonic('V');

            m_oNewVersionButton.setMinimumSize(new Dimension(130, 23));
            m_oNewVersionButton.setPreferredSize(new Dimension(130, 23));
            // Disabled until changeButtonsStatus applies the get-version privilege.
            m_oNewVersionButton.setEnabled(false);
            m_oNewVersionButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    oReference.getVersion();
                }
            });
        }
        return m_oNewVersionButton;
    }

    // 导出按钮 Export the button
    private JButton saveDevLstButton;

    public void setSaveDevLstBtnStatus(boolean bStatus) {
        // Does nothing before the button is created, so a state requested that early is not
        // applied.
        if (null != saveDevLstButton) {
            saveDevLstButton.setEnabled(bStatus);
        }
    }

    /**
     * 功能描述：保存设备列表按钮
     * Function functional description: Save device list button
     *
     * @return JButton
     */
    private JButton getSaveDevLstButton() {
        if (null == saveDevLstButton) {
            saveDevLstButton = new JButton(ResourceManager.getInstance()
                    .getResString("DEVICETABLE_BUTTON_SAVEDEVLST"));
            saveDevLstButton.setToolTipText(ResourceManager.getInstance()
                    .getResString("DEVICETABLE_BUTTON_SAVEDEVLST_TOOLTIP"));
            saveDevLstButton.setMnemonic('S');

            saveDevLstButton.setMinimumSize(new Dimension(130, 23));
            saveDevLstButton.setPreferredSize(new Dimension(130, 23));
            // In the shown code, every path that sets this button's state enables it, except
            // setSaveDevLstBtnStatus; no privilege is checked.
            saveDevLstButton.setEnabled(true);
            saveDevLstButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // The save action receives the table itself rather than the device table
                    // panel.
                    DeviceTableUtil.saveButtonActionPerformed(m_oDeviceTreeTable);
                }
            });
        }
        return saveDevLstButton;
    }

    private void handleBtnForiTec() {
        // Only hides backup and recover and never disables them, so changeButtonsStatus still sets
        // their enabled state while they stay invisible. This relies on the getters having run
        // first; otherwise the null checks skip the hiding.
        if (DCFrameWorkUtil.isForiTec()) {

            if (null != backupButton) {
                backupButton.setVisible(false);
            }
            if (null != recoverButton) {
                recoverButton.setVisible(false);
            }
        }
    }

    void enableButtonForMultipleSelection() {

        try {
                // If loading the device operation menu throws, the exception is traced and every
                // button keeps its current state.
                m_oDevOperationPopupMenuMgr.loadMenu();
        } catch (Exception e) {
            DCDebugTracer.trace(e);
            return;
        }

        // Each button copies the enabled state of the popup item with the matching ID, so the
        // button and the context menu agree for the same selection. All five button fields must
        // already exist, which construction ensures.
        boolean isEnabledNewTask = m_oDevOperationPopupMenuMgr.getMenuItemForID("NewTask").isEnabled();
        m_oNewTaskButton.setEnabled(isEnabledNewTask);

        boolean isEnabledBackup = m_oDevOperationPopupMenuMgr.getMenuItemForID("Backup").isEnabled();
        backupButton.setEnabled(isEnabledBackup);

        boolean isEnabledRecover = m_oDevOperationPopupMenuMgr.getMenuItemForID("Recover").isEnabled();
        recoverButton.setEnabled(isEnabledRecover);

        boolean isEnabledGetPatch = m_oDevOperationPopupMenuMgr.getMenuItemForID("GetPatch").isEnabled();
        getPatchButton.setEnabled(isEnabledGetPatch);

        boolean isEnabledGetVersion = m_oDevOperationPopupMenuMgr.getMenuItemForID("GetVersion").isEnabled();
        m_oNewVersionButton.setEnabled(isEnabledGetVersion);

        saveDevLstButton.setEnabled(true);
    }

    private void changeButtonsStatus(){
        // A fresh PrivilegeInfo is filled by checkUserPrivileges before any query, so each call
        // reflects the user's privileges at that moment.
        PrivilegeInfo  oPrivilegeInfo = new PrivilegeInfo();
        oPrivilegeInfo.checkUserPrivileges();
        if (null != backupButton) {
            // Backup is enabled when any one of the server, client or third backup privileges is
            // present.
            backupButton.setEnabled((oPrivilegeInfo.isbBackupServerPrivilege()
                    || oPrivilegeInfo.isbBackupClientPrivilege() || oPrivilegeInfo.isbBackupThirdPrivilege()));
        }
        if (null != recoverButton) {
            recoverButton.setEnabled( oPrivilegeInfo.isRecoverPrivilege());
        }
        if (null != getPatchButton) {
            getPatchButton.setEnabled(oPrivilegeInfo.isGetPatchPrivilege());
        }
        if (null != m_oNewVersionButton) {
            m_oNewVersionButton.setEnabled(oPrivilegeInfo.isGetVerPrivilege());
        }
        if (null != saveDevLstButton) {
            saveDevLstButton.setEnabled(true);
        }

        if (null != m_oNewTaskButton) {
            // New task uses isHasTaskMgrPrivilege here, while refreshNEManageButtonStatus checks
            // isNewTaskPrivilege.
            m_oNewTaskButton.setEnabled(oPrivilegeInfo.isHasTaskMgrPrivilege());
        }
    }

	  // Refresh the label with the first selected row, the total number of rows,
    // the number of selected devices and the refresh date
	public void refreshSelectedDevCountLabel() {
		// Until the label exists there is nothing to update and no text pattern has been loaded.
		if (null == m_oDevCountLabel) {
			return;
		}

		// The text is computed inside the queued runnable so that it reads the selection at run
		// time. The fields are checked again because disposePanel may null them before the
		// runnable runs.
		SwingUtilities.invokeLater(new Runnable() {
					public void run() {
    					if (null == m_oDeviceTreeTable || null == m_oDevCountLabel) {
    						return;
    					}

    					int iSelectedDevCount = 0;
    					int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();

    					if (null != arrSelectedRows) {
    						iSelectedDevCount = arrSelectedRows.length;
    					}

    					int iSelectCurRow = 0;        // First selected row

    					if (iSelectedDevCount > 0) {
    						// Converts the 0-based index to a 1-based row number; with no
    						// selection it stays 0. Example: rows 4, 7 and 9 selected in a 20-row
    						// table give the arguments "5", "20", "3" and strdate.
    						iSelectCurRow = arrSelectedRows[0] + 1;
    					}

    					int iDevCount = m_oDeviceTreeTable.getRowCount();

    					// The numbers are passed as strings, so MessageFormat inserts them without
    					// locale digit grouping: 1200 appears as 1200, not 1,200.
    					String strDeviceCountMsg = MessageFormat.format(m_sdevCountText,
    					"" + iSelectCurRow, "" + iDevCount, "" + iSelectedDevCount,
    					"" + strdate);

    					m_oDevCountLabel.setText(StringUtils.getHtmlString(strDeviceCountMsg));
                    }
                });
	}



	// Show and enable the task menu items that are supported by the selected devices,
	// hide the unsupported ones
    private void enableTaskMenuItems() {
        boolean bNewTaskPrivilege = true;

        // Single-client mode grants the new-task right outright; otherwise operation privilege
        // 43871 is queried.
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            bNewTaskPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43871);
        }

        int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
        List<DeviceTypeInfo> oDeviceTypeList = new ArrayList<DeviceTypeInfo>(0);
        // Runs parallel to arrSelectedRows. A row without DeviceInfo leaves its slot at 0 and adds
        // nothing to the type list.
        int[] iDeviceIdLst = new int[arrSelectedRows.length];

        for (int i = 0; i < arrSelectedRows.length; i++) {
            DeviceInfo oDevice = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTreeTable, arrSelectedRows[i]);
            if (null != oDevice) {
                iDeviceIdLst[i] = oDevice.getDevId();
            }
            if ((null != oDevice) && (!oDeviceTypeList.contains(oDevice.getDeviceTypeInfo()))) {
                oDeviceTypeList.add(oDevice.getDeviceTypeInfo());
            }
        }
        DeviceTypeInfo[] arrDeviceTypes = oDeviceTypeList.toArray(new DeviceTypeInfo[0]);
        //  Base package for t2000 diffusion upgrade and downgrade
        if (DeviceTableUtil.isDevDomain(m_oDeviceTreeTable, 4)
                && TaskModelUtil.isTaskTypeSupportedForT2000DeviceTypes(5,
                                                                  arrDeviceTypes, iDeviceIdLst)) {
            // When the licence monitor controls this feature, the diffusion item is offered only
            // while the licence status is valid. An invalid status hides the item and leaves
            // NewTask untouched.
            if (LicenseMonitor.getInstance().isControlTran()) {
                if (LicenseMonitor.getInstance().isCurrStatusValid()) {
                    MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), bNewTaskPrivilege);
                    MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);
                    MenuUtil.enableMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"),
                                             bNewTaskPrivilege);
                } else {
                    MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), false);
                }
            } else {
                MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), bNewTaskPrivilege);
                MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), true);
                MenuUtil.enableMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), bNewTaskPrivilege);
            }
        } else {
            MenuUtil.visibleMenuItem(getMenuItemForID("packageDiffusionUpgradeDowngrade"), false);
        }


        // The remaining blocks follow one rule: when the domain check and the TaskModelUtil
        // support check pass, the item is shown and both NewTask and the item are enabled by
        // privilege; otherwise the item is hidden. NewTask is never disabled in this method, so it
        // keeps its earlier state when no block passes.
        if (DeviceTableUtil.isDevDomain(m_oDeviceTreeTable, 4)
                    && TaskModelUtil.isSupportedForDeviceTypes(4,
                                                            arrDeviceTypes, iDeviceIdLst)) {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), bNewTaskPrivilege);
            MenuUtil.visibleMenuItem(getMenuItemForID("packageUpgradedowngradetask"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("packageUpgradedowngradetask"), bNewTaskPrivilege);
        } else {
            MenuUtil.visibleMenuItem(getMenuItemForID("packageUpgradedowngradetask"), false);
        }

        // Diffusion upgrade for mimc
        if (DeviceTableUtil.isDevDomain(m_oDeviceTreeTable, 4)
                && TaskModelUtil.isSupportedForDeviceTypes(3,
                        arrDeviceTypes, iDeviceIdLst)) {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), bNewTaskPrivilege);
            MenuUtil.visibleMenuItem(getMenuItemForID("MimcPackageUpgrade"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("MimcPackageUpgrade"), bNewTaskPrivilege);
        } else {
            MenuUtil.visibleMenuItem(getMenuItemForID("MimcPackageUpgrade"), false);
        }

        //  Upgrade and downgrade for the devices of domain 1 and 2
        Vector<Integer> oDomainListVector = new Vector<Integer>();
        // Passes when DeviceTableUtil.isMultipleDevDomain accepts the table for domains 1 and 2
        // together, and type code 0 is supported.
        oDomainListVector.add(Integer.valueOf(1));
        oDomainListVector.add(Integer.valueOf(2));
        if (DeviceTableUtil.isMultipleDevDomain(m_oDeviceTreeTable, oDomainListVector)
                && TaskModelUtil.isTaskTypeSupportedForT2000DeviceTypes(0,
                                                                      arrDeviceTypes, iDeviceIdLst)) {
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), bNewTaskPrivilege);
            MenuUtil.visibleMenuItem(getMenuItemForID("UpgradeDowngrade"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("UpgradeDowngrade"), bNewTaskPrivilege);
        } else {
            MenuUtil.visibleMenuItem(getMenuItemForID("UpgradeDowngrade"), false);
        }

        //补丁更新
        if (TaskModelUtil.isSupportedForDeviceTypes(2, arrDeviceTypes, iDeviceIdLst)) {
            // Unlike the blocks above, patch update has no domain check; device-type support alone
            // decides.
            MenuUtil.enableMenuItem(getMenuItemForID("NewTask"), bNewTaskPrivilege);
            MenuUtil.visibleMenuItem(getMenuItemForID("PatchUpdate"), true);
            MenuUtil.enableMenuItem(getMenuItemForID("PatchUpdate"), bNewTaskPrivilege);
        } else {
            MenuUtil.visibleMenuItem(getMenuItemForID("PatchUpdate"), false);
        }

        // 设置在线升级隐藏不用
        MenuUtil.visibleMenuItem(getMenuItemForID("oltUpdate"), false);
    }
	/**
	 * @param iDevSelectCount number of selected devices
	 * @param iTotalCount total number of devices
	 */
	public void refreshDevCountLabel(final int iDevSelectCount, final int iTotalCount) {
		if (null == m_oDevCountLabel) {
			return;
		}

		// The caller-supplied counts are checked first. A selected count above the total, such as
		// 5 of 3, is only traced, and the label keeps its old text.
		if (iDevSelectCount > iTotalCount) {
			DCDebugTracer.trace("dc error dev count "  + iDevSelectCount + " " + iTotalCount);
			return;
		}

		// Unlike refreshSelectedDevCountLabel, this reads only the first selected row from the
		// table. The counts come from the final arguments captured by the runnable.
		SwingUtilities.invokeLater(new Runnable() {
					public void run() {

	    					if (null == m_oDeviceTreeTable || null == m_oDevCountLabel) {
	    						return;
	    					}
	    					int iSelectCurRow = 0;
	    					int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();
	    					if ((null != arrSelectedRows) && (arrSelectedRows.length > 0)) {
	    						iSelectCurRow = arrSelectedRows[0] + 1;
	    					}
	    					String strDeviceCountMsg = MessageFormat.format(m_sdevCountText,
	    					"" + iSelectCurRow, "" + iTotalCount, "" + iDevSelectCount,
	    					"" + strdate);

	    					m_oDevCountLabel.setText(StringUtils.getHtmlString(strDeviceCountMsg));
                    }
                });

	}

	/**
	 * refresh NE manager button status
	 * @param enable boolean
	 */
	public void refreshNEManageButtonStatus(boolean enable) {

		// Only buttons the user is privileged for follow enable; the rest keep their earlier
		// state. A button that changeButtonsStatus disabled for lack of privilege therefore stays
		// disabled.
		PrivilegeInfo oPrivilegeInfo = new PrivilegeInfo();
	    oPrivilegeInfo.checkUserPrivileges();
	      if (oPrivilegeInfo.isRecoverPrivilege()) {
	          recoverButton.setEnabled( enable);
	      }
	      if (oPrivilegeInfo.isbBackupServerPrivilege()
	              || oPrivilegeInfo.isbBackupClientPrivilege()
	              || oPrivilegeInfo.isbBackupThirdPrivilege()) {
	          backupButton.setEnabled(enable);
	      }
	      if (oPrivilegeInfo.isGetPatchPrivilege()) {
	          getPatchButton.setEnabled(enable);
	      }
	      if (oPrivilegeInfo.isGetVerPrivilege()) {
	          m_oNewVersionButton.setEnabled(enable);
	      }

	      if (oPrivilegeInfo.isNewTaskPrivilege()) {
	          m_oNewTaskButton.setEnabled(enable);
	      }

		// The standalone neManage menu is refreshed after the buttons on every call.
		refreshNEManageMenuStatus();
	}

	/**
	 * refresh NE manager menu status
	 */
	public void refreshNEManageMenuStatus(){
        // 如果不是单机模式
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            return;
        }

        MenuManager oMenuManager = DCFrameWorkUtil.getDCMenuManager();

        // When the StandaloneForWebLCT property is Boolean.TRUE, the DeviceManagement item and its
        // separator are hidden and the neManage menu items keep their previous states.
        Object isForWebLCT = DCFrameWorkUtil.getSystemProperty("StandaloneForWebLCT");

        if (Boolean.TRUE.equals(isForWebLCT)) {
            m_oDevOperationPopupMenuMgr.getMenuItemForID("DeviceManagement").setVisible(false);
            m_oDevOperationPopupMenuMgr.getSeparatorForID("Seperator0").setVisible(false);
            return;
        }

        // 默认禁用菜单项
        MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportDevices"), false);
        MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ModifyDevice"), false);
        MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "DeleteDevices"), false);

        // Export, modify and delete have just been disabled, and each is re-enabled below only
        // when its conditions hold, so an old enabled state never survives a refresh. Modify and
        // delete are considered only while no device operation is in progress.
        if (!m_oDevOperationPopupMenuMgr.isOperationInProgressForAnyDevice()) {
            int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();

            if (null != arrSelectedRows) {
                boolean m_DevInT2000 = false;
                boolean m_DevInSameType = true;

                // 选中的设备中是否存在t2000设备
                for (int index = 0; index < arrSelectedRows.length; index++) {
                    // Any selected device whose type reports domain 4 sets the flag; rows without
                    // DeviceInfo are skipped.
                    DeviceInfo oDeviceInfoBenchMark = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTreeTable,
                                arrSelectedRows[index]);

                    if (null != oDeviceInfoBenchMark
                            && oDeviceInfoBenchMark.getDeviceTypeInfo().getDevDomain() == 4) {
                        m_DevInT2000 = true;

                        break;
                    }
                }

                // 选中的设备协议是否相同 Do the selected devices use the same protocol?
                for (int index = 1; index < arrSelectedRows.length; index++) {
                    // Every selected device is compared with the first one. Pairs where either
                    // side has no DeviceInfo are ignored, and with a single selected row the loop
                    // does not run, so the flag stays true.
                    DeviceInfo oDeviceInfoBenchMark1 = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTreeTable,
                                arrSelectedRows[0]);
                    DeviceInfo oDeviceInfoBenchMark = DeviceTableUtil.getDeviceInfoForTableRow(m_oDeviceTreeTable,
                                arrSelectedRows[index]);

                    if ((null != oDeviceInfoBenchMark) && (null != oDeviceInfoBenchMark1)) {
                        if (oDeviceInfoBenchMark1.getProtocol() != oDeviceInfoBenchMark.getProtocol()) {
                            m_DevInSameType = false;

                            break;
                        }
                    }
                }

                // Selections that include a domain-4 device allow modify for several devices that
                // share a protocol; other selections allow it only for exactly one device.
                if (m_DevInT2000) {
                	// t2000 设备只有在协议相同时才能修改
                    if (m_DevInSameType
                            && !m_oDevOperationPopupMenuMgr.isOperationInProgressForAnyDevice()) {
                        MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ModifyDevice"),
                                                     true);
                    }
                } else if ((arrSelectedRows.length == 1)
                                    && !m_oDevOperationPopupMenuMgr.isOperationInProgressForAnyDevice()) {
                    MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ModifyDevice"), true);
                }

                if (1 <= arrSelectedRows.length) {
                    MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "DeleteDevices"),
                                                 true);
                    // A selected standalone domain of 2 enables modify for any non-empty
                    // selection, overriding the two rules above. Example: three devices with
                    // different protocols in that domain still get modify enabled.
                    if(2 == StandAloneDomainInfo
                            .getInstance().getSelectedDomain()) {
                        MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ModifyDevice"), true);
                    }
                }
            }
        }

        // Export depends only on the table's device domain and a non-empty selection, not on
        // whether an operation is in progress.
        if (!(DeviceTableUtil.isDevDomain(m_oDeviceTreeTable, 2) 
            || DeviceTableUtil.isDevDomain(m_oDeviceTreeTable, 4)
            || DeviceTableUtil.isDevDomain(m_oDeviceTreeTable, 1))) {
            MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportDevices"), false);
        } else {
            int[] arrSelectedRows = m_oDeviceTreeTable.getSelectedRows();

            if ((null != arrSelectedRows) && (0 < arrSelectedRows.length)) {
                MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportDevices"),
                                             true);
            }
        }

        boolean bRouteDomain = StandAloneDomainInfo.getInstance().getSelectedDomain() == 2;
        RouterDevInfoPanel oRouteDevPanel = DCFrameWorkUtil.getRouterDevInfoPanel();
        boolean isRouteCurrentPanel = (null != oRouteDevPanel) ? oRouteDevPanel
                .isCurrentPanel() : false;
        // Both template export items are shown and enabled only when the standalone domain is 2
        // and the router device panel exists and is current; a null panel counts as not current.
        boolean bShowExportTmplate = bRouteDomain && isRouteCurrentPanel;

        MenuUtil.visibleMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportDevicesTemplate"),
                bShowExportTmplate);
        MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportDevicesTemplate"),
                bShowExportTmplate);

        MenuUtil.visibleMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportCheckItemTemp"),
                bShowExportTmplate);
        MenuUtil.enableMenuItem(oMenuManager.getMenuItem("neManageMenu", "neManage", "ExportCheckItemTemp"),
                bShowExportTmplate);
	}
	/**
	 * get device popup menu manager
	 * @return device popup manager
	 */
	public DeviceManagementPopupMenuManager getDevicePopupMgr() {
		// Returns the same manager as getDevOperationPopupMenuMgr.
		return m_oDevOperationPopupMenuMgr;
	}

    /**
     * dispose panel
     */
    public void disposePanel() {
        // Drops the panel's references to the table, menus and components. Label refreshes that
        // are still queued then return early through their null checks.
        m_oDeviceTreeTable = null;
        m_oDevOperationPopupMenuMgr = null;
        oReference = null;
        backupButton = null;
        recoverButton = null;
        getPatchButton = null;
        m_oNewVersionButton = null;
        m_oNewTaskButton = null;
        m_oNewTaskPopupMenu = null;

        m_oDevCountLabel = null;

        // The map is cleared before being dropped, so any other holder of the same map instance
        // sees it empty.
        if (null != m_oTaskMenuItemMap) {
            m_oTaskMenuItemMap.clear();
            m_oTaskMenuItemMap = null;
        }
    }

    /**
     * 设置刷新时间 set refresh date time
     *
     */
	public void setRefreshDateTime() {
	   // The stored string fills argument 3 of the count label pattern; until the first call it is
	   // empty.
	   strdate = DeviceTableUtil.getCurDateTimeStr();
	   // Refreshes at once so the label shows the new time together with the current selection.
	   refreshSelectedDevCountLabel();
	}
}
