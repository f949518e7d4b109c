/*
 * Builds the right-click menus for a task tree table, enabling, disabling, showing and hiding
 * items to match what the user has selected. The constructor loads two menu definitions, one for
 * task rows and one for device rows, and merges their items and separators into one id map that
 * every later step reads and changes. load() inspects the current selection and picks one path:
 * task, resource, board or create-only. Each path first switches items on or off in bulk, then
 * narrows single items through predicate helpers, and finishes with MenuUtil.orgSeparator. The
 * items are shared objects that are never rebuilt, so any item a path leaves untouched keeps the
 * state set by the previous popup. m_taskKind and the privilege flag also carry over between
 * calls.
 */
package com.huawei.dc.taskmgmt.view.common;

import com.huawei.dc.common.components.treetable.model.TreeTableNode;
import com.huawei.dc.common.components.treetable.model.TreeTableRowData;
import com.huawei.dc.common.components.treetable.view.DCSortableTreeTable;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.PopupMenuManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.MenuUtil;
import com.huawei.dc.configuration.licence.LicenseMonitor;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceoperation.ICheckOperation;
import com.huawei.dc.standalone.StandAloneDomainInfo;
import com.huawei.dc.taskmgmt.model.ITask;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.model.ResourceProgressInfo;
import com.huawei.dc.taskmgmt.model.Task;
import com.huawei.dc.taskmgmt.model.TaskModelUtil;
import com.huawei.dc.taskmgmt.view.tasktable.TaskTableUtil;

import gnu.trove.THashSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.tree.TreePath;

/**
 * Helpers such as enableAllMenuItems, enableTaskMenuItems, visibleEnableMenuItem and the
 * two-argument getMenuItemForID are inherited from the superclass, and this class always passes
 * them its own maps.
 */
public class TaskManagementPopupMenuManager extends TaskManagementPopupMenuManagerExt {

    /**
     * Maps each menu item id string to its JMenuItem for both popup menus after loadTaskPopupMenus
     * merges them, so any id can be looked up without knowing which menu holds it.
     */
    private Map m_oTaskMenuItemMap = null;

    /**
     * Maps separator ids, such as "seperatorViewCheck" and "seperatorViewAlarm", to separators
     * from both menus, merged the same way as the item map.
     */
    private Map separatorList = null;

    private JPopupMenu m_oTaskPopupMenu = null;

    private JPopupMenu m_oResourcePopupMenu = null;

    private DCSortableTreeTable m_oTaskTreeTable = null;

    /**
     * Starts true and is only recomputed outside single-client mode, so a single client always
     * keeps full menu rights. When false, every path ends with all items disabled.
     */
    boolean m_hasTaskMgrPrivilege = true;

    /**
     * Task type id recorded by disableInapplicableMenuItemsForResource; -1 until then. It is not
     * reset, so later rollback and isolation checks may read a value from an earlier popup if the
     * current path did not refresh it.
     */
    private int m_taskKind = -1;

    public TaskManagementPopupMenuManager(DCSortableTreeTable oTaskTreeTable, TaskMenuItemHandler oTaskMenuItemHandler) {

        // The table must be stored before any popup is built, because every enable rule reads the
        // selection from it.
        m_oTaskTreeTable = oTaskTreeTable;
        // Loading happens before the privilege check; setMenuItemPrivilege touches only the flag,
        // not the items.
        loadTaskPopupMenus(oTaskMenuItemHandler);

        // set flag for user privileges.
        checkUserPrivileges();
    }

    public void checkUserPrivileges() {
        // In single-client mode no privilege lookup is made and m_hasTaskMgrPrivilege keeps its
        // current value, which is true on construction.
        if (!DCFrameWorkUtil.getIsSingleClient()) {
            setMenuItemPrivilege();
        }
    }

    public void setMenuItemPrivilege() {
        // Operation privilege code 43871 decides whether any task-management item may be enabled.
        // The method is public so the flag can be refreshed without rebuilding the menus.
        m_hasTaskMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43871);
    }

    private void loadTaskPopupMenus(TaskMenuItemHandler oTaskMenuItemHandler) {
        PopupMenuManager oPopupMenuManager = PopupMenuManager.getInstance();
        // The task-row menu is loaded first and its item and separator maps are kept as this
        // manager's maps.
        m_oTaskPopupMenu = oPopupMenuManager.load(oTaskMenuItemHandler, "taskmgmtpopupmenufortask");
        m_oTaskMenuItemMap = oPopupMenuManager.getMenuItemMap();
        separatorList = oPopupMenuManager.getSeparatorMap();

        // The device-row menu is loaded second and its entries are added with putAll. If the same
        // id appears in both definitions, the entry from the device menu is the one kept.
        m_oResourcePopupMenu = oPopupMenuManager.load(oTaskMenuItemHandler, "taskmgmtpopupmenufordevice");
        m_oTaskMenuItemMap.putAll(oPopupMenuManager.getMenuItemMap());
        separatorList.putAll(oPopupMenuManager.getSeparatorMap());
        // reset fields
        oPopupMenuManager.resetFields();
    }

    /**
     * Never returns null. An unknown id is traced as an error and a new detached JMenuItem is
     * returned, so callers can chain setEnabled or setVisible safely, but those changes show
     * nowhere. For example, a misspelled "PauseTsk" logs an error and yields a throwaway item.
     */
    public JMenuItem getMenuItemForID(String strMenuItemID) {

        JMenuItem tempMenu = null;
        if (null != m_oTaskMenuItemMap.get(strMenuItemID)) {
            tempMenu = (JMenuItem)m_oTaskMenuItemMap.get(strMenuItemID);
        } else {
            DCDebugTracer.traceError("[menu] get Menu Item  : " + strMenuItemID
                    + " failed, please check taskmgmtpopupmenufortask.xml or taskmgmtpopupmenufordevice.xml file. ");
            tempMenu = new JMenuItem();
        }

        return tempMenu;
    }

    /**
     * Dispatches on the selection, and the first test that matches wins. An empty table or empty
     * selection gives create-only (or everything disabled without privilege). Otherwise the order
     * is resource-only, then board-only, then task-only. Any selection none of these predicates
     * accept falls back to create-only.
     */
    public JPopupMenu load() {

        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length) || (0 == m_oTaskTreeTable.getRowCount())) {
            // Without privilege the task menu is returned with every item disabled and the
            // separators rearranged, rather than the create-only menu.
            if (!m_hasTaskMgrPrivilege) {
                enableAllMenuItems(false, m_oTaskMenuItemMap);
                MenuUtil.orgSeparator(m_oTaskPopupMenu);
                return m_oTaskPopupMenu;
            } else {
                // Calls the inherited four-argument overload, not the public no-argument method of
                // this class.
                return enableOnlyCreateTaskItem(m_oTaskMenuItemMap, m_oTaskPopupMenu, m_hasTaskMgrPrivilege,
                        separatorList);
            }
        } else if (TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable)) {

            return enableMenuForResource();
        } else if (TaskTableUtil.isABoardResourceOnlySelection(m_oTaskTreeTable)) {

            return enableMenuForBoard();
        } else if (TaskTableUtil.isATaskOnlySelection(m_oTaskTreeTable)) {

            return enableMenuForTask();
        } else {

            return enableOnlyCreateTaskItem(m_oTaskMenuItemMap, m_oTaskPopupMenu, m_hasTaskMgrPrivilege, separatorList);
        }
    }

    /**
     * Builds the menu for a task-only selection: everything is opened up, then cut back by the
     * task rules. Without privilege it returns with all items disabled.
     */
    private JPopupMenu enableMenuForTask() {
        if (!m_hasTaskMgrPrivilege) {
            enableAllMenuItems(false, m_oTaskMenuItemMap);
            MenuUtil.orgSeparator(m_oTaskPopupMenu);
            return m_oTaskPopupMenu;
        }
        enableApplicableMenuItemsForTask();

        // This step can only switch ContinueTask on; if the helper says no, the item keeps
        // whatever disableInapplicableMenuItemsForTask decided.
        disableContinueTaskMenuForUFC();
        // Runs after all other task rules, so selecting two or more rows always disables PauseTask
        // whatever those rules chose.
        if (m_oTaskTreeTable.getSelectedRowCount() > 1) {
            getMenuItemForID("PauseTask", m_oTaskMenuItemMap).setEnabled(false);// multi-select
        }
        // Runs after every item change so the separator layout matches the final visibility.
        MenuUtil.orgSeparator(m_oTaskPopupMenu);
        return m_oTaskPopupMenu;
    }

    private JPopupMenu enableMenuForResource() {
        // Separators are switched on before the privilege check, so an unprivileged user still
        // sees the full layout, only disabled.
        TaskManagementPopupMenuUtil.enableAllSeparators(m_oResourcePopupMenu, true);
        if (!m_hasTaskMgrPrivilege) {
            enableAllMenuItems(false, m_oTaskMenuItemMap);
            return m_oResourcePopupMenu;
        }

        displayDomainSpecificMenuItems(m_oResourcePopupMenu);
        // The device-node code is evaluated up to three times. Code 2 takes the package-task
        // rules, 0 the mimic package-task rules and 4 the generic resource rules. Any other code
        // skips the bulk enable, leaving items as the previous popup left them.
        if (TaskTableUtil.isADeviceNodeOnlySelection(m_oTaskTreeTable) == 2) {
            enableApplicableMenuItensForDevNodeOfPackageTask();
        } else if (TaskTableUtil.isADeviceNodeOnlySelection(m_oTaskTreeTable) == 0) {
            enableApplicableMenuItensForDevNodeOfMimicPackageTask();
        } else if (TaskTableUtil.isADeviceNodeOnlySelection(m_oTaskTreeTable) == 4) {
            enableApplicableMenuItemsForResource();
        }
        // These shared steps run for every resource selection after the code-specific rules, so
        // they override those rules for refresh, export-alarm and cancel.
        setStatusforRefreshMenuItem();
        setStatusforExportAlarmDevicesMenuItem();
        handleCancelOperationMenuDisplay();
        if (!m_hasTaskMgrPrivilege) {
            enableAllMenuItems(false, m_oTaskMenuItemMap);
        }

        // ActivateManually is always hidden in the device menu; it is shown only through the board
        // path.
        MenuUtil.visibleMenuItem(getMenuItemForID("AtivateManually", m_oTaskMenuItemMap), false);
        disableModifySingleNEActiveGroupMenu();
        disableQueryMenuItem();
        // Visibility is settled before enablement. disableRollbackMenu only narrows an item that
        // is still enabled at that point.
        visableRollbackMenu();
        disableRollbackMenu();
        disableDeleteMenuItem();
        disableNENextMenu();
        disableTelnetMenuItem();
        disableViewAlarmMenu();
        disableFreeIsolationDevice();
        MenuUtil.orgSeparator(m_oResourcePopupMenu);
        return m_oResourcePopupMenu;
    }

    /**
     * Overrides the rollback visibility set earlier by displayDomainSpecificMenuItems. The helper
     * decides first, then task kind 2 combined with isT2000PatchTask forces the item hidden.
     */
    private void visableRollbackMenu() {
        getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap)
                .setVisible(TaskManagementPopupMenuManagerHelper.isVisibleRollbackMenu(m_oTaskTreeTable));
        if (m_taskKind == 2 && isT2000PatchTask(m_oTaskTreeTable)) {
            getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap).setVisible(false);
        }
    }

    /**
     * Can only keep or remove enablement: an item already disabled by an earlier step stays
     * disabled even if the helper would allow it.
     */
    private void disableRollbackMenu() {
        if (getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap).isEnabled()) {
            getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap)
                    .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableRollbackMenu(m_oTaskTreeTable));
        }
    }

    /**
     * freeIsolationDevice is shown and enabled together only when at least one selected row's task
     * has a name containing "AutoUpgradeSWPKG", task type id 4 and device domain 4. A row whose
     * task cannot be resolved stops the scan and leaves the item's previous state unchanged.
     */
    private void disableFreeIsolationDevice() {
        boolean bVisibleFreeIsolationDev = false;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();

        for (int i = 0; i < arrSelectedRows.length; i++) {
            ITask oTask = getTaskInfoByTableNode(arrSelectedRows, i);
            if (null == oTask) {
                return;
            }

            if (oTask.getTaskName().contains("AutoUpgradeSWPKG") && oTask.getTaskTypeId() == 4
                    && oTask.getDeviceType().getDeviceDomain() == 4) {
                bVisibleFreeIsolationDev = true;
            }
        }
        MenuUtil.visibleMenuItem(getMenuItemForID("freeIsolationDevice", m_oTaskMenuItemMap), bVisibleFreeIsolationDev);
        MenuUtil.enableMenuItem(getMenuItemForID("freeIsolationDevice", m_oTaskMenuItemMap), bVisibleFreeIsolationDev);
    }

    /**
     * Only the first resource produced by the set's iterator decides, through its device domain.
     * Domain 2 applies the IP next-step rule. Domain 4 applies the rule for all codes except mimic
     * code 0. Any other domain hides NextStepOperation. An empty selection set changes nothing.
     */
    private void disableNENextMenu() {
        THashSet<Resource> resList = TaskTableUtil.getSelectedResources(m_oTaskTreeTable);
        Iterator<Resource> oResItor = resList.iterator();
        Resource res = null;
        if (oResItor.hasNext()) {
            res = oResItor.next();
        }
        if (null != res) {
            // The device is looked up by the resource's device id, and its type info supplies the
            // domain.
            DeviceInfo devInfo = DeviceInfoManagerImpl.getInstance().getDevice(res.getDeviceID());
            int iDevDomain = devInfo.getDeviceTypeInfo().getDevDomain();
            if (2 == iDevDomain) {
                disableNENextMenuForIP();
            } else if (4 == iDevDomain) {
                if (TaskTableUtil.isADeviceNodeOnlySelection(m_oTaskTreeTable) != 0) {
                    disableNENextMenuForT2000ExceptMimic();
                }
            } else {
                getMenuItemForID("NextStepOperation", m_oTaskMenuItemMap).setVisible(false);
            }
        }
    }

    private void disableNENextMenuForT2000ExceptMimic() {
        getMenuItemForID("NextStepOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableNENextMenuForT2000ExceptMimic(m_oTaskTreeTable));
    }

    /**
     * Board selections start from nothing: every item in the merged map, from both menus, is
     * hidden and disabled and all separators are turned off. Only the manual-activation item may
     * then be brought back, and only with privilege.
     */
    private JPopupMenu enableMenuForBoard() {
        Iterator oMenuItemIterator = m_oTaskMenuItemMap.keySet().iterator();
        while (oMenuItemIterator.hasNext()) {
            String strMenuItemID = (String)oMenuItemIterator.next();
            MenuUtil.visibleMenuItem(getMenuItemForID(strMenuItemID, m_oTaskMenuItemMap), false);
            MenuUtil.enableMenuItem(getMenuItemForID(strMenuItemID, m_oTaskMenuItemMap), false);
        }

        TaskManagementPopupMenuUtil.enableAllSeparators(m_oResourcePopupMenu, false);

        if (!m_hasTaskMgrPrivilege) {
            return m_oResourcePopupMenu;
        }
        enableActivateManuallyMenuItemForBoard(m_oTaskTreeTable, m_oTaskMenuItemMap);
        MenuUtil.orgSeparator(m_oResourcePopupMenu);
        return m_oResourcePopupMenu;
    }

    /**
     * DeleteFailDevOperation is enabled from its helper only when the helper also says it is
     * visible; otherwise it is hidden and disabled together. With no selection it is left
     * unchanged.
     */
    private void disableDeleteMenuItem() {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return;
        }
        if (TaskManagementPopupMenuUtil.isVisibleDeleteMenuItem(m_oTaskTreeTable)) {
            getMenuItemForID("DeleteFailDevOperation", m_oTaskMenuItemMap)
                    .setEnabled(TaskManagementPopupMenuUtil.isEnbaleDeleteMenuItem(m_oTaskTreeTable));
        } else {
            visibleEnableMenuItem("DeleteFailDevOperation", m_oTaskMenuItemMap, false);
        }
    }

    /**
     * For zero or several rows in single-client mode, selected domain 2 only disables
     * telnetTerminal while other domains hide it; multi-client hides and disables it. For exactly
     * one row it is enabled by the helper only in single-client mode with no resource outside
     * domain 2; every other case hides and disables it.
     */
    private void disableTelnetMenuItem() {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length) || (arrSelectedRows.length > 1)) {
            if (DCFrameWorkUtil.getIsSingleClient()) {
                if (2 == StandAloneDomainInfo.getInstance().getSelectedDomain()) {
                    MenuUtil.enableMenuItem(getMenuItemForID("telnetTerminal", m_oTaskMenuItemMap), false);
                } else {
                    MenuUtil.visibleMenuItem(getMenuItemForID("telnetTerminal", m_oTaskMenuItemMap), false);
                }
            } else {
                visibleEnableMenuItem("telnetTerminal", m_oTaskMenuItemMap, false);
            }
        } else {
            if (!TaskTableUtil.isAnyOtherResPresentExceptDomain(m_oTaskTreeTable, 2)
                    && DCFrameWorkUtil.getIsSingleClient()) {
                getMenuItemForID("telnetTerminal", m_oTaskMenuItemMap)
                        .setEnabled(TaskManagementPopupMenuUtil.isEnableTelnetMenuItem(m_oTaskTreeTable));
            } else {
                visibleEnableMenuItem("telnetTerminal", m_oTaskMenuItemMap, false);
            }
        }

    }

    /**
     * CancelOperation follows the same visible-then-enabled pattern as delete, except that when it
     * is not visible only its visibility is changed.
     */
    private void handleCancelOperationMenuDisplay() {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return;
        }
        if (TaskManagementPopupMenuUtil.isVisibleCancelMenu(m_oTaskTreeTable)) {
            getMenuItemForID("CancelOperation", m_oTaskMenuItemMap)
                    .setEnabled(TaskManagementPopupMenuUtil.isEnbaleCancelMenu(m_oTaskTreeTable));
        } else {
            getMenuItemForID("CancelOperation", m_oTaskMenuItemMap).setVisible(false);
        }

    }

    /**
     * Despite the name, this can only enable ContinueTask, for selections the UFC helper accepts.
     */
    private void disableContinueTaskMenuForUFC() {
        if (TaskManagementPopupMenuManagerHelper.isEnableContinueTaskMenuForUFC(m_oTaskTreeTable)) {
            getMenuItemForID("ContinueTask", m_oTaskMenuItemMap).setEnabled(true);
        }
    }

    /**
     * this method enables only "Create" in the taskmgmt popup menu.
     * 
     * @return the task popup menu
     */
    public JPopupMenu enableOnlyCreateTaskItem() {
        // Closes everything, then reopens the task-level items, so nothing resource-specific stays
        // enabled from an earlier popup.
        enableAllMenuItems(false, m_oTaskMenuItemMap);
        enableTaskMenuItems(m_oTaskMenuItemMap);

        // The separator at index 5 of the task menu is hidden if present; a missing index is
        // skipped.
        JSeparator oSeparator = TaskManagementPopupMenuUtil.getSeparator(m_oTaskPopupMenu, 5);

        if (null != oSeparator) {
            oSeparator.setVisible(false);
        }

        getMenuItemForID("CheckReportsForDevice", m_oTaskMenuItemMap).setVisible(false);
        // Privilege is applied after the re-enable so that an unprivileged user ends up with
        // everything disabled, including the task items just reopened.
        if (!m_hasTaskMgrPrivilege) {
            enableAllMenuItems(false, m_oTaskMenuItemMap);
        }
        disVisibleSNMPConfig(m_oTaskMenuItemMap, separatorList);
        MenuUtil.orgSeparator(m_oTaskPopupMenu);
        return m_oTaskPopupMenu;
    }

    /**
     * The following method enables the applicable menu items for the resources selected.
     * 
     */
    private void enableApplicableMenuItemsForResource() {
        // Generic resource rules (device-node code 4): everything is enabled, then the resource,
        // check-report, recheck and non-board retry rules narrow it in that order.
        enableAllMenuItems(true, m_oTaskMenuItemMap);
        TaskManagementPopupMenuUtil.enableAllSeparators(m_oResourcePopupMenu, true);
        disableInapplicableMenuItemsForResource();
        disableInapplicableCheckReportItems();
        disableRecheckMenuItem();
        disableRetryMenuItem(false);
    }

    /**
     * Scans the selected rows and stops at the first task that either has device domain 4 with a
     * task type other than 2 (sets bAnyT200DevicePresent) or reports a stack device for argument
     * 3. A row with no task returns before RollbackOperation is touched.
     */
    private void displayDomainSpecificMenuItems(JPopupMenu oPopupMenu) {
        boolean bAnyT200DevicePresent = false;
        boolean bAnyStackDevicePresent = false;
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        for (int i = 0; i < arrSelectedRows.length; i++) {
            ITask oTask = getTaskInfoByTableNode(arrSelectedRows, i);

            if (null == oTask) {
                return;
            }

            // The domain test comes before the stack test, so a task matching both counts as
            // bAnyT200DevicePresent and rollback is shown.
            if ((4 == oTask.getSelectedDeviceType().getDeviceDomain())
                    && (2 != oTask.getTaskTypeId())) {
                bAnyT200DevicePresent = true;
                break;
            }

            if (oTask.isStackDevicePresent(3)) {
                bAnyStackDevicePresent = true;
                break;
            }
        }

        // Rollback visibility changes only when the resource menu was passed; this class never
        // calls the method with any other menu.
        if (m_oResourcePopupMenu == oPopupMenu) {
            // Yes user has selected a resource by performing a right-click.

            if (bAnyT200DevicePresent) {
                getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap).setVisible(true);

            } else if (bAnyStackDevicePresent) {
                getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap).setVisible(false);
            } else if (TaskManagementPopupMenuManagerHelper.isRollbackSupportedForSelectedDevices(m_oTaskTreeTable)
                    && TaskManagementPopupMenuManagerHelper.isRollbackSupportedByState(m_oTaskTreeTable)) {
                getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap).setVisible(true);

            } else {
                getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap).setVisible(false);
            }
        }
    }

    /**
     * Converts the i-th selected row into its task through the tree path's last node. Returns null
     * when the row has no path or node, and callers treat null as a reason to stop.
     */
    private ITask getTaskInfoByTableNode(int[] arrSelectedRows, int i) {
        TreePath oPath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
        if (null == oPath) {
            return null;
        }
        TreeTableNode oNode = (TreeTableNode)oPath.getLastPathComponent();
        if (null == oNode) {
            return null;
        }

        return TaskTableUtil.getTaskForTableNode(oNode);
    }
    
    
    /**
     * This method enables the applicable menu items for a device node selection of a package task.
     */
    private void enableApplicableMenuItensForDevNodeOfPackageTask() {
        // Rules for device-node code 2: everything is enabled, then resource rules run first
        // because they also record m_taskKind, which the isolation step read later depends on.
        enableAllMenuItems(true, m_oTaskMenuItemMap);
        disableInapplicableMenuItemsForResource();
        disableInapplicableContinueItems();
        disableInapplicableCheckReportItems();
        disableRetryMenuItem(false);
        handleSelectedIsolationResource();
        controlNERECheckMenuForT2000Task();
    }

    private void enableApplicableMenuItensForDevNodeOfMimicPackageTask() {
        // Rules for mimic device-node code 0: continue, retry, next step and rollback are each set
        // from their own mimic helper instead of the generic resource rules, and PauseOperation is
        // hidden last.
        enableAllMenuItems(true, m_oTaskMenuItemMap);
        controlNEContinueMenuForMimic();
        controlNERetryMenuForMimic();
        controlNENextMenuForMimic();
        controlNERollbackMenuForMimic();
        controlNERECheckMenuForT2000Task();
        disableInapplicableCheckReportItems();
        handleSelectedIsolationResource();
        MenuUtil.visibleMenuItem(getMenuItemForID("PauseOperation", m_oTaskMenuItemMap), false);
    }

    private void controlNERECheckMenuForT2000Task() {
        // RecheckOperation enablement comes entirely from the helper and overwrites the value set
        // by the bulk enable.
        getMenuItemForID("RecheckOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableNERECheckMenuItemForT2000(m_oTaskTreeTable));
    }

    private void controlNEContinueMenuForMimic() {
        getMenuItemForID("ContinueOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableNEContinueMenuForMimic(m_oTaskTreeTable));
    }

    private void controlNERetryMenuForMimic() {
        getMenuItemForID("RetryOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableNERetryMenuForMimic(m_oTaskTreeTable));
    }

    private void controlNERollbackMenuForMimic() {
        // Rollback is hidden and disabled here, but enableMenuForResource later resets its
        // visibility through visableRollbackMenu; it stays disabled because disableRollbackMenu
        // never re-enables.
        visibleEnableMenuItem("RollbackOperation", m_oTaskMenuItemMap, false);
    }

    private void disableNENextMenuForIP() {
        getMenuItemForID("NextStepOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableNENextMenuForIP(m_oTaskTreeTable));
    }

    private void controlNENextMenuForMimic() {
        getMenuItemForID("NextStepOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableNENextMenuForMimic(m_oTaskTreeTable));
    }

    private void disableInapplicableContinueItems() {
        // Whenever the table has rows and something is selected, ContinueOperation and
        // PauseOperation are disabled for package-task device nodes.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((0 == m_oTaskTreeTable.getRowCount()) || (null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return;
        }

        getMenuItemForID("ContinueOperation", m_oTaskMenuItemMap).setEnabled(false);
        getMenuItemForID("PauseOperation", m_oTaskMenuItemMap).setEnabled(false);
    }

    private void disableInapplicableCheckReportItems() {// NOSONAR
        // These resets always run first, so check-report items stay hidden or disabled whenever a
        // later guard returns early, for example when several tasks are selected.
        visibleMenuItem(false, "CheckReportsForDevice");
        displaySeparatorForCheckItems(false);
        enableMenuItem(false, "GenerateCheckReports");
        // If more than one task is selected, return:
        if ((0 == m_oTaskTreeTable.getRowCount()) || !(TaskTableUtil.isASingleTaskSelection(m_oTaskTreeTable))) {
            return;
        }

        // Only the first selected row is used to find the task; the single-task check above
        // guarantees that the other rows belong to the same task.
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if (null == arrSelectedRows) {
            return;
        }
        TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[0]);
        if (null == oTreePath) {
            return;
        }
        TreeTableNode oNode = (TreeTableNode)oTreePath.getLastPathComponent();
        if (null == oNode) {
            return;
        }
        ITask oTask = TaskTableUtil.getTaskForTableNode(oNode);
        boolean bEnablePrecheck = false;
        boolean bEnablePostcheck = false;
        // Each check flag starts true only if the task holds that operation and it is selected. It
        // is then narrowed to whether the operation has completed on the relevant resources.
        ICheckOperation oPrecheckOp = (ICheckOperation)TaskModelUtil.getOperationFromTask(oTask.getTaskId(),
                "PreCheck");
        ICheckOperation oPostcheckOp = (ICheckOperation)TaskModelUtil.getOperationFromTask(oTask.getTaskId(),
                "PostCheck");

        if (null != oPrecheckOp && oPrecheckOp.isSelected()) {
            bEnablePrecheck = true;
        }
        if (null != oPostcheckOp && oPostcheckOp.isSelected()) {
            bEnablePostcheck = true;
        }

        if (bEnablePrecheck || bEnablePostcheck) {
            THashSet<Resource> oResourceList = null;
            // The resources checked depend on the selection: all resources of the task's device
            // type for a task row, the selected devices, or the selected boards. Any other mix
            // leaves both flags as found and stops.
            if (TaskTableUtil.isATaskOnlySelection(m_oTaskTreeTable)) {
                oResourceList = oTask.getDeviceType().getResources();
            } else if (TaskTableUtil.isAResourceOnlySelection(m_oTaskTreeTable)) {
                oResourceList = TaskTableUtil.getSelectedResources(m_oTaskTreeTable);
            } else if (TaskTableUtil.isABoardResourceOnlySelection(m_oTaskTreeTable)) {
                oResourceList = TaskTableUtil.getSelectedBoardResources(m_oTaskTreeTable, new Vector(0));
            } else {
                return;
            }

            if (bEnablePrecheck) {
                bEnablePrecheck = TaskModelUtil.isOperationCompletedForResourceList(oTask,
                        "PreCheck", oResourceList);
            }

            if (bEnablePostcheck) {
                bEnablePostcheck = TaskModelUtil.isOperationCompletedForResourceList(oTask,
                        "PostCheck", oResourceList);
            }
        }
        // no completed check operation
        if (!bEnablePrecheck && !bEnablePostcheck) {
            // With no completed check, GenerateCheckReports is shown only for tasks where
            // isBMSDomain is true, and the device report items stay hidden.
            if (oTask.isBMSDomain()) {
                visibleMenuItem(true, "GenerateCheckReports");
            } else {
                visibleMenuItem(false, "GenerateCheckReports");
            }
            return;
        } else if (bEnablePrecheck || bEnablePostcheck) {// when user check device, show recheck menu
            // A completed check on the selection makes RecheckOperation visible.
            getMenuItemForID("RecheckOperation", m_oTaskMenuItemMap).setVisible(true);
        }

        visibleMenuItem(true, "CheckReportsForDevice");
        displaySeparatorForCheckItems(true);

        // For an isDMSDomain task with one selected row, the report submenu is enabled by
        // privilege unless a task row contains a telnet device. Each view item follows its own
        // flag. Example: pre-check completed and post-check not shows ViewPreCheckReportForDevice
        // and hides the post-check and compare items. With several rows the submenu is disabled.
        if (oTask.isDMSDomain()) {
            visibleMenuItem(false, "GenerateCheckReports");
            if (1 == arrSelectedRows.length) {
                if ((TaskTableUtil.isATaskOnlySelection(m_oTaskTreeTable))
                        && (TaskTableUtil.isTaskContainsTelnetDevice(m_oTaskTreeTable))) {// NOSONAR
                    enableMenuItem(false, "CheckReportsForDevice");
                } else {
                    enableMenuItem(m_hasTaskMgrPrivilege, "CheckReportsForDevice");
                    if (bEnablePrecheck) {
                        visibleMenuItem(true, "ViewPreCheckReportForDevice");
                    } else {
                        visibleMenuItem(false, "ViewPreCheckReportForDevice");
                    }

                    if (bEnablePostcheck) {
                        visibleMenuItem(true, "ViewPostCheckReportForDevice");
                    } else {
                        visibleMenuItem(false, "ViewPostCheckReportForDevice");
                    }

                    if (bEnablePrecheck && bEnablePostcheck) {
                        visibleMenuItem(true, "CompareCheckReportsForDevice");
                    } else {
                        visibleMenuItem(false, "CompareCheckReportsForDevice");
                    }
                }
            } else {
                enableMenuItem(false, "CheckReportsForDevice");
            }
        } else {
            // Any task outside the DMS domain hides the device report submenu again. A BMS-domain
            // task shows GenerateCheckReports, enabled only when a check completed and the task is
            // not in progress.
            visibleMenuItem(false, "CheckReportsForDevice");
            displaySeparatorForCheckItems(false);
            visibleMenuItem(false, "GenerateCheckReports");
            if (oTask.isBMSDomain()) {
                visibleMenuItem(true, "GenerateCheckReports");
                enableMenuItem(((bEnablePrecheck || bEnablePostcheck) && !oTask.isInProgress()),
                        "GenerateCheckReports");
            }
        }
    }

    private void displaySeparatorForCheckItems(boolean bFlag) {

        // The "seperatorViewCheck" separator is shown or hidden together with the device
        // check-report items.
        MenuUtil.visibleMenuItem(getSeparatorForID("seperatorViewCheck", separatorList), bFlag);

    }

    private void disableInapplicableMenuItemsForResource() {
        // The helper returns the task whose rules were applied. Its type id is kept in m_taskKind
        // for the rollback and isolation rules; a null result keeps the previous value.
        ITask oTaskInfo = disableInapplicableMenuItemsForRes(m_oTaskTreeTable, m_oTaskMenuItemMap);
        if (null != oTaskInfo) {
            m_taskKind = oTaskInfo.getTaskTypeId();
        }
    }

    private void enableApplicableMenuItemsForTask() {
        // Order matters here: bulk enable, separators, task items, state-based narrowing, then the
        // retry-diff, report, extended-report and SNMP rules. The last four run after the state
        // rules, so their settings win for their items.
        enableAllMenuItems(true, m_oTaskMenuItemMap);
        TaskManagementPopupMenuUtil.enableAllSeparators(m_oTaskPopupMenu, true);
        enableTaskMenuItems(m_oTaskMenuItemMap);
        disableInapplicableMenuItemsForTask();
        setRetryDiffTaskMenuStatus(m_oTaskTreeTable, m_oTaskMenuItemMap);
        setGenerateReportMenuStatus(m_oTaskTreeTable, m_oTaskMenuItemMap);
        setGenerateExtendedReportMenuStatus(m_oTaskTreeTable, m_oTaskMenuItemMap);
        setSNMPConfigComMenuStatus(m_oTaskTreeTable, m_oTaskMenuItemMap, separatorList);
    }

    /**
     * This method disables menu items that should not be enabled.
     * 
     */
    private void disableInapplicableMenuItemsForTask() {// NOSONAR
        // Without privilege or rows nothing is narrowed; enableMenuForTask already returns earlier
        // when privilege is missing.
        if ((0 == m_oTaskTreeTable.getRowCount()) || (!m_hasTaskMgrPrivilege)) {
            return;
        }
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return;
        }
        // whether the last evaluated task is an automatic task.
        boolean bIsAutoTask = false;
        // whether the last evaluated task is an OLT task.
        boolean bIsOLTTask = true;
        // whether the last evaluated task is a package diff task.
        boolean bIsPkgDIffTask = true;

        // Holds the type id of the last row that had progress info; -1 if no row qualified.
        int iTasktype = -1;
        boolean bIsAnyTaskInProgress = false;
        boolean bIsAnyTaskCompleted = false;
        boolean bIsAnyTaskSuspended = false;
        boolean bIsAnyTaskNotRun = false;
        boolean bIsAnyTaskRunning = false;
        boolean bIsAnyTaskFailed = false;
        int iNumberOfTasksSelected = 0;
        HashMap taskMap = new HashMap(0);
        TreeTableNode oNode = null;
        // Will hold the type of tasks.
        Vector oTaskTypes = new Vector(0);
        // will hold the start time of tasks.
        Vector startTimeVec = new Vector(0);
        ITask oTask = null;
        for (int i = 0; i < arrSelectedRows.length; i++) {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            TreeTableRowData oRowData = (TreeTableRowData)oNode.getUserObject();
            oTask = (ITask)oRowData.getUserObject();

            if (!(oNode.getUserObject() instanceof TreeTableRowData)) {
                continue;
            }
            if (null == oTask.getTaskProgressInfo()) {
                continue;
            }

            // Overwritten for every qualifying row: type id 6 sets bIsAutoTask, 7 bIsOLTTask and 5
            // bIsPkgDIffTask. A selection whose last task is type 5 therefore runs the diff
            // license rule even if earlier rows were type 7.
            bIsAutoTask = ((oTask.getTaskTypeId() == 6) ? true : false);
            bIsOLTTask = (oTask.getTaskTypeId() == 7 ? true : false);
            bIsPkgDIffTask = (oTask.getTaskTypeId() == 5 ? true : false);
            iTasktype = (oTask.getTaskTypeId());
            int iCurrentTaskState = oTask.getTaskProgressInfo().getState();
            int iCurrentTaskResult = oTask.getTaskProgressInfo().getResult();
            iNumberOfTasksSelected++;
            if (null != oTask.getStartTime()) {
                startTimeVec.add(oTask.getStartTime());
            }
            // Task types are collected only when more than one row is selected, which later
            // decides whether the -1 type guard can apply.
            if (arrSelectedRows.length > 1) {
                // add to vector for later use
                oTaskTypes.add(iTasktype);
                Integer oTaskID = oTask.getTaskId();
                if (!taskMap.containsKey(oTaskID)) {
                    taskMap.put(oTaskID, null);
                }
            }
            // record which states occur among the selected tasks
            if (0 == iCurrentTaskState) {
                // The state codes are 0 not run, 1 in progress, 2 running (counted as failed when
                // the result is 1), 4 suspended and 3 completed. Several flags can be true at
                // once. Example: rows in states 0 and 3 set both flags, so the completed and
                // not-run rules both disable their items.
                bIsAnyTaskNotRun = true;
            } else if (1 == iCurrentTaskState) {
                bIsAnyTaskInProgress = true;
            } else if (2 == iCurrentTaskState) {
                bIsAnyTaskRunning = true;
                if (1 == iCurrentTaskResult) {
                    bIsAnyTaskFailed = true;
                }
            } else if (4 == iCurrentTaskState) {
                bIsAnyTaskSuspended = true;
            } else if (3 == iCurrentTaskState) {
                bIsAnyTaskCompleted = true;
            }
        }

        // ////////////////////////////////For auto task/////////////////////////
        changeStartCopyModifyContinueMenuStatusForAutoTask(bIsAutoTask);
        // ////////////////////////////////for olt task or diff task//////////////////
        changeCopyModifyMenuStatusForLicense(bIsOLTTask, bIsPkgDIffTask);

        // /////////////If number of task than more than 1,disable modify,view and copy menu//////////////////
        changeModifyViewCopyMenuStatusForMutiTask(iNumberOfTasksSelected);

        // //////////////Modify,Start,MoveToCompeleted,Pause,Continue,Report for any completed
        // task/////////////
        changeStartCopyModifyContinueCompleteRreportMenuStatusForCompleteTask(bIsAnyTaskCompleted);
        // //////////////////////for task not run////////////////////////////
        changeMenuStatusForAnyTaskNotRun(bIsAnyTaskNotRun);
        // //////////////////////for task suspend status//////////////////////
        changeMenuStatusForAnyTaskSuspend(iTasktype, bIsAnyTaskSuspended, iNumberOfTasksSelected, oTask);
        // //////////////////////for task in progress status//////////////////
        changeMenuStatusForAnyTaskInProgress(bIsAnyTaskInProgress);
        // //////////////////////for task running////////////////////////////////
        if (bIsAnyTaskRunning || bIsAnyTaskFailed) {
            // Runs after the suspend rule, so a running or failed row disables Modify even if a
            // suspended single task had just enabled it. The earlier steps only disable, except
            // the license rule (Modify, Copy) and the suspend rule (Modify, GenerateReport). A
            // suspended row can therefore re-enable GenerateReport after a completed row disabled
            // it.
            enableMenuItem(false, "StartTask", "Modify", "PauseTask", "ContinueTask");
        }
        // When several rows were evaluated but the last task reported type id -1, view, modify,
        // pause and continue are disabled and the resource-progress check below is skipped.
        if ((!oTaskTypes.isEmpty()) && (-1 == iTasktype)) {
            enableMenuItem(false, "ViewTask", "Modify", "PauseTask", "ContinueTask");
            return;
        }
        // If multiple tasks are selected and only one task out of them
        // is running resource,then Delete,Continue,MovedToComplete
        // manu is disabled.
        boolean bIsNotAnyResourceInRunning = TaskTableUtil.isNoResourceInProgressInTask(m_oTaskTreeTable);
        // Delete, Continue and MoveToCompleted are disabled whenever the helper returns false.
        if (!bIsNotAnyResourceInRunning) {
            // The helper is asked about the table as a whole, so one resource still running in any
            // selected task blocks these items for the entire selection.
            enableMenuItem(false, "DeleteTask", "ContinueTask", "MoveToCompleted");
        }

    }

    private void changeMenuStatusForAnyTaskInProgress(boolean bIsAnyTaskInProgress) {
        if (bIsAnyTaskInProgress) {
            // Any task in progress (state 1) blocks starting, deleting, modifying, continuing and
            // moving to completed.
            enableMenuItem(false, "StartTask", "DeleteTask", "Modify", "ContinueTask", "MoveToCompleted");
        }
    }

    private void changeMenuStatusForAnyTaskSuspend(int iTasktype, boolean bIsAnyTaskSuspended,
            int iNumberOfTasksSelected, ITask oTask) {
        // A suspended row disables Modify, Pause, MoveToCompleted and Start. Modify can return
        // only when exactly one task is selected and its type qualifies. Types 5 and 12 qualify
        // subject to the license check; 3, 4, 11, 13 and 14 always qualify, with type 3 deferring
        // to the mimic helper. Example: one suspended type-5 task while license control is on and
        // status invalid keeps Modify disabled.
        if (bIsAnyTaskSuspended) {
            enableMenuItem(false, "Modify", "PauseTask", "MoveToCompleted", "StartTask");
            boolean diffTask = (5 == iTasktype) || (12 == iTasktype);
            if (LicenseMonitor.getInstance().isControlTran()) {
                diffTask = diffTask && LicenseMonitor.getInstance().isCurrStatusValid();
            }
            if ((1 == iNumberOfTasksSelected)
                    && (diffTask || (11 == iTasktype) || (3 == iTasktype) || (13 == iTasktype)
                            || (4 == iTasktype) || (14 == iTasktype))) {
                if (3 == iTasktype) {
                    getMenuItemForID("Modify", m_oTaskMenuItemMap).setEnabled(
                            TaskManagementPopupMenuManagerHelper.controlModifyMenuForMimicPackageTask(oTask));
                } else {
                    getMenuItemForID("Modify", m_oTaskMenuItemMap).setEnabled(true);
                }
            }
            // GenerateReport is re-enabled for any suspended row, overriding the completed-task
            // rule that ran earlier.
            getMenuItemForID("GenerateReport", m_oTaskMenuItemMap).setEnabled(true);
        }
    }

    private void changeMenuStatusForAnyTaskNotRun(boolean bIsAnyTaskNotRun) {
        if (bIsAnyTaskNotRun) {
            // A not-run task cannot be moved to completed, paused or continued.
            enableMenuItem(false, "MoveToCompleted", "PauseTask", "ContinueTask");
        }
    }

    private void changeModifyViewCopyMenuStatusForMutiTask(int iNumberOfTasksSelected) {
        // Counts only rows that had progress info, so extra rows without it do not trigger this
        // rule.
        if (iNumberOfTasksSelected > 1) {
            enableMenuItem(false, "Modify", "ViewTask", "Copy");
        }
    }

    private void changeStartCopyModifyContinueCompleteRreportMenuStatusForCompleteTask(boolean bIsAnyTaskCompleted) {
        if (bIsAnyTaskCompleted) {
            // A completed row disables six items, GenerateReport included; a later suspended row
            // can re-enable that one.
            enableMenuItem(false, "Modify", "StartTask", "MoveToCompleted", "PauseTask", "ContinueTask",
                    "GenerateReport");
        }
    }

    private void changeStartCopyModifyContinueMenuStatusForAutoTask(boolean bIsAutoTask) {
        if (bIsAutoTask) {
            // Type id 6 tasks cannot be started, modified, copied or continued from the menu.
            enableMenuItem(false, "StartTask", "Modify", "Copy", "ContinueTask");
        }
    }

    private void changeCopyModifyMenuStatusForLicense(boolean bIsOLTTask, boolean bIsPkgDIffTask) {
        // For type 7, Modify and Copy follow the license status; for type 5 they follow it only
        // while license control is on, and are otherwise enabled. Because this can enable, it runs
        // before the multi-task rule so that rule still disables them for several tasks.
        if (bIsOLTTask) {
            if (LicenseMonitor.getInstance().isCurrStatusValid()) {
                enableMenuItem(true, "Modify", "Copy");
            } else {
                enableMenuItem(false, "Modify", "Copy");
            }
        }

        if (bIsPkgDIffTask) {
            if (LicenseMonitor.getInstance().isControlTran()) {
                if (LicenseMonitor.getInstance().isCurrStatusValid()) {
                    enableMenuItem(true, "Modify", "Copy");
                } else {
                    enableMenuItem(false, "Modify", "Copy");
                }
            } else {
                enableMenuItem(true, "Modify", "Copy");
            }
        }
    }

    private void disableRecheckMenuItem() {
        // RecheckOperation is always made visible here and enabled only when the helper accepts
        // the selection; the helper's name excludes one domain.
        getMenuItemForID("RecheckOperation", m_oTaskMenuItemMap).setVisible(true);
        getMenuItemForID("RecheckOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuUtil.isEnableNERECheckMenuItemExceptT2000(m_oTaskTreeTable));
    }

    private void disableRetryMenuItem(boolean isBoardLevel) {
        // Both callers in this class pass false, so retry is always judged at device level here.
        getMenuItemForID("RetryOperation", m_oTaskMenuItemMap)
                .setEnabled(TaskManagementPopupMenuManagerHelper.isEnableRetryMenuItem(m_oTaskTreeTable, isBoardLevel));
    }

    private void handleSelectedIsolationResource() {
        // For an isolated resource selection, pause, continue, retry and rollback are all
        // disabled; m_taskKind 13 then re-enables rollback alone.
        if (TaskManagementPopupMenuManagerHelper.isSelectedIsolationResource(m_oTaskTreeTable)) {
            enableMenuItem(false, "PauseOperation", "ContinueOperation", "RetryOperation", "RollbackOperation");
            if (m_taskKind == 13) {
                getMenuItemForID("RollbackOperation", m_oTaskMenuItemMap).setEnabled(true);
            }
        }
    }

    private void disableQueryMenuItem() {
        // Any selected resource outside domain 4 hides and disables QueryOperation; otherwise it
        // stays visible and its enablement comes from the helper.
        if (TaskTableUtil.isAnyOtherResPresentExceptDomain(m_oTaskTreeTable, 4)) {

            visibleEnableMenuItem("QueryOperation", m_oTaskMenuItemMap, false);
        } else {
            // to disable query operation based on the status of the software package for selected devices.
            getMenuItemForID("QueryOperation", m_oTaskMenuItemMap)
                    .setEnabled(TaskManagementPopupMenuUtil.isEnbaleQueryMenuItem(m_oTaskTreeTable));
        }
    }

    private void setStatusforExportAlarmDevicesMenuItem() {

        // ExportAlarmDevices is shown and enabled only in single-client mode with selected domain
        // 4; everywhere else it is hidden and disabled.
        if (DCFrameWorkUtil.getIsSingleClient()
                && 4 == StandAloneDomainInfo.getInstance().getSelectedDomain()) {
            visibleEnableMenuItem("ExportAlarmDevices", m_oTaskMenuItemMap, true);
        } else {
            visibleEnableMenuItem("ExportAlarmDevices", m_oTaskMenuItemMap, false);
        }
    }

    private void setStatusforRefreshMenuItem() {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return;
        }
        if (0 == m_oTaskTreeTable.getRowCount()) {
            return;
        }
        // if only resources in single task is selected.
        boolean isSelResInSingleTask = TaskTableUtil.isOnlySelResInSingleTask(m_oTaskTreeTable);
        // Resources spread over several tasks always disable RefreshSWDLStatusOperation.
        if (!isSelResInSingleTask) {
            // Disabled for resources of multiple SW tasks
            getMenuItemForID("RefreshSWDLStatusOperation", m_oTaskMenuItemMap).setEnabled(false);
            return;
        }
        TreeTableNode oNode = null;
        Task taskInfo = null;
        // Stays true only while every selected Resource row has progress info in state 2 or 4 with
        // result 1; rows whose user object is not a Resource leave it unchanged. Once false it is
        // never re-evaluated.
        boolean bAllDeviceFailed = true;
        TreeTableRowData oDeviceNode = null;
        ResourceProgressInfo oResourceProgressInfo = null;
        for (int i = 0; i < arrSelectedRows.length; i++) {
            TreePath oTreePath = m_oTaskTreeTable.getTree().getPathForRow(arrSelectedRows[i]);
            if (null == oTreePath) {
                continue;
            }

            oNode = (TreeTableNode)oTreePath.getLastPathComponent();
            Object parentNode;
            Object parentUserObj;

            if (oNode.getUserObject() instanceof TreeTableRowData) {
                oDeviceNode = (TreeTableRowData)oNode.getUserObject();
                if (oDeviceNode.getUserObject() instanceof Resource) {
                    oResourceProgressInfo = ((Resource)oDeviceNode.getUserObject()).getProgressInfo();
                    if (bAllDeviceFailed) {
                        bAllDeviceFailed = (null != oResourceProgressInfo)
                                && ((oResourceProgressInfo.getState() == 2)
                                || (oResourceProgressInfo.getState() == 4))
                                && (oResourceProgressInfo.getResult() == 1);
                    }
                }

                // The task is taken from the parent of the first qualifying row; later rows do not
                // replace it.
                parentNode = oNode.getParent();
                parentUserObj = ((TreeTableNode)parentNode).getUserObject();
                if (null == taskInfo && (null != parentUserObj)
                        && (parentUserObj instanceof TreeTableRowData)) {
                    TreeTableRowData pTreeTableRowData = (TreeTableRowData)parentUserObj;
                    taskInfo = (Task)pTreeTableRowData.getUserObject();
                }
            }
        }

        // With no task found the item keeps whatever state the earlier steps gave it.
        if (null == taskInfo) {
            return;
        }
        // check here if the task is in T2000 domain.
        if (!taskInfo.isT2000Domain()) {
            visibleEnableMenuItem("RefreshSWDLStatusOperation", m_oTaskMenuItemMap, false);
            return;
        }
        // here if we are in T2000 domain then put the variables below as we use for for checking below
        int taskTypeID = taskInfo.getTaskTypeId();
        int taskState = taskInfo.getTaskProgressInfo().getState();
        int taskResult = taskInfo.getTaskProgressInfo().getResult();
        // Only single-client domain 4 can enable refresh, and only for task types 4, 13, 5, 12 and
        // 2. It is enabled for a not-run task, for state 2 or 3 with result 1, or for state 2 when
        // every selected device failed. Example: type 4, state 2, result 0 and all devices failed
        // enables it through the second branch; any other case leaves the item unchanged.
        if (4 == StandAloneDomainInfo.getInstance().getSelectedDomain()) {
            if ((taskTypeID != 4)
                    && (taskTypeID != 13)
                    && (taskTypeID != 5) 
                    && (taskTypeID != 12) 
                    && (taskTypeID != 2)) {
                // Disabled for other task types
                if (getMenuItemForID("RefreshSWDLStatusOperation", m_oTaskMenuItemMap) != null) {
                    getMenuItemForID("RefreshSWDLStatusOperation", m_oTaskMenuItemMap).setEnabled(false);
                }
            } else {
                if ((taskState == 0)
                        || (((taskState == 3) || (taskState == 2)) && (taskResult == 1))) {
                    // enabled for not run tasks and for running or completed tasks with error result
                    getMenuItemForID("RefreshSWDLStatusOperation", m_oTaskMenuItemMap).setEnabled(true);

                } else if ((taskState == 2) && (bAllDeviceFailed)) {
                    // enabled when all selected devices have failed
                    getMenuItemForID("RefreshSWDLStatusOperation", m_oTaskMenuItemMap).setEnabled(true);
                }
            }
        } else {
            // disable it in other client
            getMenuItemForID("RefreshSWDLStatusOperation", m_oTaskMenuItemMap).setEnabled(false);
        }

    }

    /**
     * This method will cleanup any hashtables/global members ID.
     */
    public void doCleanUp() {
        // Clears the map and empties both menus before dropping the references. After this the
        // manager holds no table or menus, so load must not be called again.
        if (null != m_oTaskMenuItemMap) {
            m_oTaskMenuItemMap.clear();
            m_oTaskMenuItemMap = null;
        }
        if (null != m_oTaskPopupMenu) {
            m_oTaskPopupMenu.removeAll();
            m_oTaskPopupMenu = null;
        }
        if (null != m_oResourcePopupMenu) {
            m_oResourcePopupMenu.removeAll();
            m_oResourcePopupMenu = null;
        }
        m_oTaskTreeTable = null;
    }

    private void disableViewAlarmMenu() {
        // In single-client or plugin mode the alarm item and its separator are hidden and nothing
        // else is checked. Otherwise the item is shown and enabled only for a non-empty selection
        // from a single task.
        if (DCFrameWorkUtil.getIsSingleClient() || DCFrameWorkUtil.isPluginMode()) {
            MenuUtil.visibleMenuItem(getSeparatorForID("seperatorViewAlarm", separatorList), false);
            MenuUtil.visibleMenuItem(getMenuItemForID("ViewAlarmInfo", m_oTaskMenuItemMap), false);
            return;
        } else {
            MenuUtil.visibleMenuItem(getMenuItemForID("ViewAlarmInfo", m_oTaskMenuItemMap), true);
        }
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();

        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            MenuUtil.enableMenuItem(getMenuItemForID("ViewAlarmInfo", m_oTaskMenuItemMap), false);
            return;
        }
        if (TaskManagementPopupMenuUtil.isSelecDiffTask(m_oTaskTreeTable)) {
            MenuUtil.enableMenuItem(getMenuItemForID("ViewAlarmInfo", m_oTaskMenuItemMap), false);
        } else {
            MenuUtil.enableMenuItem(getMenuItemForID("ViewAlarmInfo", m_oTaskMenuItemMap), true);
        }
    }

    /**
     * Applies one enable flag to each id in turn through the lookup that never returns null, so an
     * unknown id only logs a trace.
     */
    private void enableMenuItem(boolean enable, String... menuIds) {
        if (null == menuIds) {
            return;
        }
        for (String menu : menuIds) {
            MenuUtil.enableMenuItem(getMenuItemForID(menu, m_oTaskMenuItemMap), enable);
        }
    }

    /**
     * The flag is named enable but sets visibility; it works the same way as enableMenuItem.
     */
    private void visibleMenuItem(boolean enable, String... menuIds) {
        if (null == menuIds) {
            return;
        }
        for (String menu : menuIds) {
            MenuUtil.visibleMenuItem(getMenuItemForID(menu, m_oTaskMenuItemMap), enable);
        }
    }

    /**
     * With no selection the item is unchanged. Any resource outside domain 4 hides and disables
     * it; otherwise it is made visible and enabled from the helper.
     */
    private void disableModifySingleNEActiveGroupMenu() {
        int[] arrSelectedRows = m_oTaskTreeTable.getSelectedRows();
        if ((null == arrSelectedRows) || (0 == arrSelectedRows.length)) {
            return;
        }

        if (TaskTableUtil.isAnyOtherResPresentExceptDomain(m_oTaskTreeTable, 4)) {
            visibleEnableMenuItem("ModifySingleNEActiveGroup", m_oTaskMenuItemMap, false);
        } else {
            getMenuItemForID("ModifySingleNEActiveGroup", m_oTaskMenuItemMap).setVisible(true);
            getMenuItemForID("ModifySingleNEActiveGroup", m_oTaskMenuItemMap)
                    .setEnabled(TaskManagementPopupMenuUtil.isEnableModifySingleNEActiveGroupMenu(m_oTaskTreeTable));
        }
    }

}
