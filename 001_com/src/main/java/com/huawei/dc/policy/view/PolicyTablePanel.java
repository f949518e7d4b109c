/*
 * Shows, in a Swing panel, one table row per device under a backup policy, and keeps that table in
 * step with a policy tree and a device-type combo box. Tree events arrive through
 * onTreeNodeSelection: a root node loads every policy from PolicyManager, while a policy or submap
 * node loads one policy limited to a submap, and the combo box then filters either view by device
 * type through handleNETypeChange. A reload clears the model's data vector; for each policy that
 * has devices, initTableData builds the rows, publishes the device IDs to PolicyUtil and restores
 * the remembered selection, and a repaint is queued on the event thread. Policy change
 * notifications from PolicyManager update rows in place through handleDeviceConfigNotification,
 * and the selection getters serve the popup-menu and button handlers. The constructor builds the
 * components, then the menu handler, then the listeners; disposePanel releases them and
 * unregisters the panel from PolicyManager.
 */
package com.huawei.dc.policy.view;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.DeviceModelAdapter;
import com.huawei.dc.devicemanagement.model.deviceinfo.VisualData;
import com.huawei.dc.policy.controller.BooleanColumnRederer;
import com.huawei.dc.policy.controller.IPolicyChangeListener;
import com.huawei.dc.policy.controller.PolicyConstants;
import com.huawei.dc.policy.controller.PolicyEventObject;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.controller.PolicyTableMenuItemHandler;
import com.huawei.dc.policy.controller.PolicyTablePopupManager;
import com.huawei.dc.policy.controller.PolicyTreeEventListener;
import com.huawei.dc.policy.controller.PolicyUtil;
import com.huawei.dc.policy.model.ConfigChangePolicyInfo;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.LinkColumnRender;
import com.huawei.dc.policy.model.PolicyDevTypeProperties;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.taskmgmt.model.Resource;
import com.huawei.dc.taskmgmt.view.createtask.ViewCommandResultDialog;
import com.huawei.u2000.component.table.customize.TableCustomizer;

import gnu.trove.THashMap;
import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Receives tree events as a PolicyTreeEventListener, through onTreeNodeSelection, and policy
 * changes as an IPolicyChangeListener, through handleDeviceConfigNotification; notifyEvent is left
 * empty.
 */
public class PolicyTablePanel extends JPanel implements PolicyTreeEventListener, IPolicyChangeListener
{
    private static final long serialVersionUID = -4860396331072181196L;

    private ResourceManager m_oRes = ResourceManager.getInstance();

    /**
     * Policy list handed in by the constructor or by initData(List); it is stored without copying
     * and is cleared by disposePanel.
     */
    private List<PolicyInfo> m_oPolicyLst = null;

    // North 网元类型选择下拉框及Label
    private JPanel m_oNETyePanel = null;

    private JLabel m_oNETypeLbl = null;

    private ComboBoxWithToolTip m_oNETypeCombox = null;

    private DCExtendedTable m_oPolicyTable = null;

    private DCSortableTableModel m_oPolicyTableModel = null;

    private JScrollPane m_oPolicyInfoScrollPane = null;

    private JLabel m_oSelectCountLabel = null;

    /**
     * Resource pattern for the status label, formatted with four arguments: current row, total
     * rows, selected rows and refresh time.
     */
    private String m_oSelectCountTxt = null;

    // South button
    private JButton m_oCreateBtn = null;

    private JButton m_oMoveToBtn = null;

    private JButton m_oSaveBtn = null;

    /**
     * Backing model of the device-type combo box; it holds DCConstants.ALL_TYPE followed by the
     * sorted type names.
     */
    private DefaultComboBoxModel m_oNETypeModel;

    // 菜单操作类
    private PolicyTableMenuItemHandler m_oPolicyTableMenuItemHandler = null;

    // 菜单管理类
    private PolicyTablePopupManager m_oPopupManager = null;

    // 菜单
    private JPopupMenu m_oPolicyTablePopupMenu;

    /**
     * Type of the last selected tree node; handleNETypeChange and handleDeviceConfigNotification
     * branch on it to decide what to reload.
     */
    private int m_iSelectTreeNodeType = 0;

    /**
     * Policy ID of the last selected policy or submap node; it is reused when the type filter
     * changes or when that policy is modified.
     */
    private int m_iCurrentPolicyID = 0;

    /**
     * Submap filter for initTableData; an empty string is used for the root node.
     */
    private String m_sCurrentSubmapID = "";

    /**
     * Kept in a field so that onTreeNodeSelection can detach and reattach this exact listener
     * while it repopulates the combo box.
     */
    private transient ItemListener m_ONETypeCombxoListener = null;

    /**
     * Type name currently filtering the rows; an empty string means no filter, which is how the
     * all-types entry is stored.
     */
    private String m_oSelectedNEType = "";

    /**
     * Device IDs whose rows should stay selected across reloads; TableSelectionListener replaces
     * it on each finished selection change, and refreshSelecDevice reapplies it after rows are
     * rebuilt.
     */
    private TIntArrayList m_oSelectDevIDLst = null;

    /**
     * Device IDs to select after the next reload; setMoveDeviceSelected consumes the list and then
     * empties it.
     */
    private List<Integer> moveDeviceIDList = new ArrayList<Integer>();

    /**
     * Stays true in single-client mode, because checkButtonPrivilege returns before querying; when
     * false, refreshData leaves the buttons untouched, so they stay disabled.
     */
    private boolean m_hasPolicyMgrPrivilege = true;

    /**
     * Text shown in the max-copies column when a device's backup copy count is 0; it is read from
     * the same resource key as the fallback in initTableData.
     */
    private final String MANUAL_DELETE_BACKUP_FILE = ResourceManager.getInstance().getResString(
        "POOICY_MAX_COPIES_NUM_NO_LIMIT");

    private static final int POLICY_ID_COL = 0;

    private static final int RESOURCE_NAME_COL = 1;

    /**
     * Refresh timestamp shown as the fourth argument of the status label; setRefreshDateTime
     * updates it.
     */
    private String strdate = "";

    /**
     * Localized texts for the save-before-backup column, chosen by initSaveBeforeBackup.
     */
    private final String STRING_FALSE = ResourceManager.getInstance().getResString("FALSE");

    private final String STRING_TRUE = ResourceManager.getInstance().getResString("TRUE");

    /**
     * The components must exist before the listeners are attached. The button actions only reach
     * m_oPolicyTableMenuItemHandler when clicked, so creating it after initGUI is enough.
     */
    public PolicyTablePanel(List<PolicyInfo> oPolicyLst)
    {
        this.m_oPolicyLst = oPolicyLst;
        initGUI();
        initPopupMenuManager();
        // Also registers the panel with PolicyManager, so change notifications can arrive as soon
        // as construction ends.
        addActionListener();
    }

    /**
     * <p>
     * 第一次显示初始化时进行更新表格视图
     * </p>
     * 
     * @param oPolicyInfoLst
     *            策略列表
     */
    public void initData(List<PolicyInfo> oPolicyInfoLst)
    {
        // Replaces the stored list, then shows only the policy whose ID is 0, with no type or
        // submap filter; if no such policy exists, the table is emptied and the combo box is
        // disabled.
        this.m_oPolicyLst = oPolicyInfoLst;
        initData(getPolicy(m_oPolicyLst, 0), "", "");
    }

    /**
     * 初始化表格视图中的数据
     * 
     * @param oPolicyInfo oPolicyInfo
     * @param sDevTypeName sDevTypeName
     * @param sSubmapID sSubmapID 子地图ID
     */
    private synchronized void initData(PolicyInfo oPolicyInfo, String sDevTypeName, String sSubmapID)
    {
        // Clears the rows through the model's data vector, without a model call; the view is
        // brought up to date later by updateGUI.
        m_oPolicyTableModel.getDataVector().clear();
        // Wraps the single policy in a list so the shared type-list builder can be reused; a null
        // policy yields an empty type list, which disables the combo box.
        List<PolicyInfo> oPolicyLst = new ArrayList<PolicyInfo>();
        oPolicyLst.add(oPolicyInfo);
        List<String> oNETypeLst = generateNETypeLst(oPolicyLst);
        // Runs before the rows are built, because it may reset m_oSelectedNEType to empty when the
        // requested type is not among this policy's types; initTableData then filters by the
        // corrected value.
        initDevTypeCombox(oNETypeLst, sDevTypeName);
        initTableData(oPolicyInfo, m_oSelectedNEType, sSubmapID);
        updateGUI();
    }

    /**
     * <p>
     * 初始化表格中的数据
     * </p>
     * 
     * @param oPolicyInfo
     *            策略信息
     * @param sDevTypeName
     *            网元类型
     * @param sSubmapID
     *            子图ID
     */
    private void initTableData(PolicyInfo oPolicyInfo, String sDevTypeName, String sSubmapID)
    {
        // Appends one row per matching device to the model and does not clear it first.
        // handleRootNodeSelection relies on this to stack the rows of several policies after a
        // single clear.
        if (null == oPolicyInfo)
        {
            return;
        }
        THashMap<Integer, DevicePolicyState> oDevPolicyStateHm = null;
        HashSet<Integer> iDevIdLst = new HashSet<Integer>();
        String sRunState = ResourceManager.getInstance().getResString("POLICY_STATUS_RUN");
        String sStopState = ResourceManager.getInstance().getResString("POLICY_STATUS_STOP");
        String sNEName = "";
        String sNEIP = "";
        String sNEType = "";
        String sSavePeriod = "";
        int iSaveStatus = -1;
        String sBackupPeriod = "";
        int iBackupStatus = -1;
        String sBackupType = "--";
        String sDestination = "";
        Object oSaveBeforeBackup = Boolean.FALSE;
        boolean bConfigChange = false;

        // 根据子图过滤设备
        oDevPolicyStateHm = oPolicyInfo.getDevicePolicyStateHm(sSubmapID);
        // A policy with no devices in the submap adds nothing and returns before refreshData, so
        // the PolicyUtil device list and the selection are not touched either.
        if (null == oDevPolicyStateHm || oDevPolicyStateHm.size() == 0)
        {
            return;
        }
        // The period texts are fetched once per policy, because every device row of the policy
        // shows the same save and backup periods.
        int iPolicyID = oPolicyInfo.getPolicyID();
        // 1: 保存周期, 0: 备份周期
        sSavePeriod = oPolicyInfo.getPolicyPeriodInfo(1);
        sBackupPeriod = oPolicyInfo.getPolicyPeriodInfo(0);
        int iDevTypeID = 0;
        int iDevId = 0;
        PolicyDevTypeProperties oDevPro = null;
        DevicePolicyState oDevPolicyState = null;
        Vector oDataVct = new Vector();
        Vector oRowVct = null;
        THashMap<Integer, DevicePolicyState> tmp = oDevPolicyStateHm;
        Set<Map.Entry<Integer, DevicePolicyState>> oDevSet = tmp.entrySet();
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = oDevSet.iterator();
        Map.Entry<Integer, DevicePolicyState> element = null;
        // Each row holds 14 cells: policy ID, name, IP, type, save period, save state, backup
        // period, backup state, backup type, destination, max copies, save-before-backup,
        // config-change flag and, last, the DevicePolicyState itself.
        while (oDevItor.hasNext())
        {
            // Reset for each device, so a value from the previous row cannot leak into this one.
            String sMaxBackupNumber = MANUAL_DELETE_BACKUP_FILE;
            element = oDevItor.next();
            oDevPolicyState = element.getValue();
            iSaveStatus = oDevPolicyState.getSavePolicyState();
            iBackupStatus = oDevPolicyState.getBakcupPolicyState();
            sNEName = oDevPolicyState.getNEName();
            sNEIP = oDevPolicyState.getIPAdress();
            sNEType = oDevPolicyState.getNETypeName();
            // An empty filter accepts every device. Otherwise the type name must match exactly:
            // with the filter set to a given type name, devices of every other type are skipped.
            if ("".equals(sDevTypeName) || sNEType.equals(sDevTypeName))
            {
                oRowVct = new Vector();
                iDevTypeID = oDevPolicyState.getDevTypeID();
                iDevId = oDevPolicyState.getDevID();
                // Per-type settings come from the policy by device type ID; a device whose type
                // has no settings gets no row at all.
                oDevPro = oPolicyInfo.getDevPropreties(iDevTypeID);
                DCDebugTracer.trace("PolicyTablePanel#initTableData:iDevId = " + iDevId + " and iDevTypeID = "
                    + iDevTypeID);
                if (null == oDevPro)
                {
                    DCDebugTracer.trace("PolicyTablePanel#initTableData:oDevPro is null! ");
                    continue;
                }
                // A copy count of 0 is shown as the no-limit text; for example, 5 shows "5" and 0
                // shows the resource text.
                if (null != oDevPro && oDevPro.getNumOfBackupCopies() != 0)
                {
                    sMaxBackupNumber = String.valueOf(oDevPro.getNumOfBackupCopies());
                }
                else
                {
                    sMaxBackupNumber = m_oRes.getResString("POOICY_MAX_COPIES_NUM_NO_LIMIT");
                }
                List<ConfigChangePolicyInfo> oSpecLst = null;

                if (null != oDevPro)
                {
                    sBackupType = oDevPro.getBackupContentTypeName();
                    oSaveBeforeBackup = oDevPro.isSaveBeforeBackup();
                    oSpecLst = oDevPro.getSpecialPolicyLst();
                    sDestination = oDevPro.getStrDestination();
                }

                // Only the first non-null special policy of type 1 counts. Status 0 gives true,
                // status 1 gives false, and any other status only traces. If none exists, the cell
                // shows "--" instead of a Boolean.
                boolean bSupportConfigChange = false;
                if (null != oSpecLst)
                {
                    for (ConfigChangePolicyInfo oSpecInfo : oSpecLst)
                    {
                        if (null == oSpecInfo || oSpecInfo.getSpecificPolicyType() != 1)
                        {
                            continue;
                        }
                        bSupportConfigChange = true;
                        // 0: 启用, 1: 停用
                        if (oSpecInfo.getBackupPolicyStatus() == 0)
                        {
                            bConfigChange = true;
                            break;
                        }
                        else if (oSpecInfo.getBackupPolicyStatus() == 1)
                        {
                            bConfigChange = false;
                            break;
                        }
                        else
                        {
                            DCDebugTracer.trace("PolicyTablePanel#initTableData");
                            break;
                        }
                    }
                }

                // The policy ID goes into hidden column 0; getSelectedPolicyIDs and
                // refreshDevPolicyState read it back from there.
                oRowVct.add(Integer.valueOf(iPolicyID));
                oRowVct.add(sNEName);
                // Stored as VisualData, which pairs the text with a numeric value derived from the
                // address, used for sorting.
                oRowVct.add(getShowIP(sNEIP));
                oRowVct.add(sNEType);

                // Only devices that pass the type filter are collected and published to
                // PolicyUtil.
                iDevIdLst.add(Integer.valueOf(iDevId));
                // A null save-before-backup value puts "--" in both save cells, ignoring the save
                // period and save state.
                if (null == oSaveBeforeBackup)
                {
                    oRowVct.add("--");
                    oRowVct.add("--");
                }
                else
                {
                    oRowVct.add(sSavePeriod);
                    if (iSaveStatus == 0)
                    {
                        oRowVct.add(sRunState);
                    }
                    else if (iSaveStatus == 1)
                    {
                        oRowVct.add(sStopState);
                    }
                    else
                    {
                        oRowVct.add("--");
                    }
                }
                oRowVct.add(sBackupPeriod);
                if (iBackupStatus == 0)
                {
                    oRowVct.add(sRunState);
                }
                else if (iBackupStatus == 1)
                {
                    oRowVct.add(sStopState);
                }
                else
                {
                    oRowVct.add("--");
                }
                oRowVct.add(sBackupType);
                oRowVct.add(sDestination);
                oRowVct.add(sMaxBackupNumber);
                // Adds the save-before-backup cell, whose null case matches the "--" save cells
                // above.
                initSaveBeforeBackup(oSaveBeforeBackup, oRowVct);
                if (bSupportConfigChange)
                {
                    oRowVct.add(Boolean.valueOf(bConfigChange));
                }
                else
                {
                    oRowVct.add("--");
                }
                // The state object must stay the last cell; refreshDevPolicyState finds it at
                // size()-1, and the other readers use column 13 or MAIN_TABLE_COLUMN_TIMER_BACKUP.
                oRowVct.add(oDevPolicyState);
                oDataVct.add(oRowVct);
            }
        }
        // Hands the whole batch to the model at once, and only after the loop.
        refreshData(iDevIdLst, oDataVct);
    }

    /**
     * @param oSaveBeforeBackup oSaveBeforeBackup
     * @param oRowVct oRowVct
     */
    private void initSaveBeforeBackup(Object oSaveBeforeBackup, Vector oRowVct)
    {
        // Appends exactly one cell: "--" for null, otherwise the localized true or false text. Any
        // non-Boolean value would fail the cast.
        if (null == oSaveBeforeBackup)
        {
            oRowVct.add("--");
        }
        else
        {
            boolean bValue = ((Boolean) oSaveBeforeBackup).booleanValue();
            if (bValue)
            {
                oRowVct.add(STRING_TRUE);
            }
            else
            {
                oRowVct.add(STRING_FALSE);
            }
        }
    }

    /**
     * @param iDevIdLst iDevIdLst
     * @param oDataVct oDataVct
     */
    private void refreshData(HashSet<Integer> iDevIdLst, Vector oDataVct)
    {
        // Publishes the device IDs of this batch only; on the root view setAllDevIDList later
        // replaces this with the union over all policies.
        PolicyUtil.setSelDevLst(iDevIdLst);
        if (!oDataVct.isEmpty())
        {
            // A failure while adding rows is only traced, and the selection and buttons are still
            // refreshed against whatever rows the table then holds.
            try
            {
                m_oPolicyTableModel.addRows(oDataVct);
            }
            catch (Exception ex)
            {
                DCDebugTracer.trace("ignore it." + ex);
            }
        }
        // Restores the selection after the rows exist, because it looks devices up by row.
        refreshSelecDevice();

        // Move and export stay enabled only while the table has rows; without the privilege the
        // buttons keep the disabled state that checkButtonPrivilege set.
        if (m_hasPolicyMgrPrivilege)
        {
            refreshBtnStatus((m_oPolicyTable.getRowCount() > 0));
        }
    }

    /**
     * 通过策略ID获取所需策略
     * 
     * @param oPolicyInfoLst oPolicyInfoLst
     * @param iPolicyID iPolicyID
     * @return PolicyInfo 策略信息
     */
    private PolicyInfo getPolicy(List<PolicyInfo> oPolicyInfoLst, int iPolicyID)
    {
        // Linear search that returns the first non-null policy with the ID, or null for a null or
        // empty list or when nothing matches.
        if (null == oPolicyInfoLst || oPolicyInfoLst.isEmpty())
        {
            return null;
        }
        PolicyInfo oPolicy = null;
        for (int i = 0; i < oPolicyInfoLst.size(); i++)
        {
            oPolicy = oPolicyInfoLst.get(i);
            if (null != oPolicy && oPolicy.getPolicyID() == iPolicyID)
            {
                return oPolicy;
            }
        }
        return null;
    }

    // 总体布局
    private void initGUI()
    {
        // Components must be created before they are sized and then placed, because
        // alignComponents and addComponent use the fields that initComponent fills.
        initComponent();
        alignComponents();
        addComponent();
    }

    // 初始化组件对象
    private void initComponent()
    {
        // 设备类型选择下拉框
        m_oNETypeLbl = new JLabel(m_oRes.getResString("POLICYINFOPAN_DEVICETYPE_LBL"));// 添加网元类型
        // The label and the combo box sit in their own GridBag panel, which addComponent places at
        // the top left.
        m_oNETypeModel = new DefaultComboBoxModel();
        m_oNETypeCombox = new ComboBoxWithToolTip(m_oNETypeModel);
        m_oNETypeCombox.setName("PolicyTablePanel_m_oNETypeCombox");
        m_oNETyePanel = new JPanel();
        m_oNETyePanel.setLayout(new GridBagLayout());
        m_oNETyePanel.setName("PolicyTablePanel_m_oNETypePanel");
        m_oNETyePanel.add(m_oNETypeLbl, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));
        m_oNETyePanel.add(m_oNETypeCombox, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));
        m_oNETyePanel.setSize(300, 20);

        // 表格及表格模型
        m_oPolicyTableModel = new DCSortableTableModel(getColumn(), 0)
        {
            // Cells are read-only, so the table serves only for display, selection and clicks.
            private static final long serialVersionUID = 6157199232774907727L;

            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        this.m_oPolicyTable = new DCExtendedTable(m_oPolicyTableModel);
        // Columns 0 to 12 sort on a single click; column 13, which holds the state object, is left
        // out.
        m_oPolicyTable.setColumnSortable(new int[]
        {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12
        }, true);
        this.m_oPolicyTable.setSortableClickCount(1);
        JTableHeader header = this.m_oPolicyTable.getTableHeader();
        // Column reordering is off, so view column positions stay aligned with the model indices
        // used in customerColumn.
        header.setReorderingAllowed(false);
        this.m_oPolicyTable.setScrolls(false);
        this.m_oPolicyTable.setUpDateSelectedRow(true);
        this.m_oPolicyTable.setInvalidedForeground(Color.BLACK);
        this.m_oPolicyTable.setColAutoResizeMode(2);
        // Columns that hold texts or Booleans get custom renderers, and the state-object column
        // gets a link-style renderer.
        this.m_oPolicyTable.getColumnModel().getColumn(PolicyConstants.MAIN_TABLE_COLUMN_SAVE_BEFORE_BACKUP).setCellRenderer(new BooleanColumnRederer(false));
        this.m_oPolicyTable.getColumnModel().getColumn(PolicyConstants.MAIN_TABLE_COLUMN_CONFIG_CHANGE).setCellRenderer(new BooleanColumnRederer(false));
        this.m_oPolicyTable.getColumnModel().getColumn(PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP).setCellRenderer(new LinkColumnRender());
        // Width 0 for preferred, minimum and maximum hides the policy ID column while its value
        // stays readable from the model.
        this.m_oPolicyTable.getColumnModel().getColumn(PolicyConstants.MAIN_TABLE_COLUMN_POLICY_ID).setPreferredWidth(0);
        this.m_oPolicyTable.getColumnModel().getColumn(PolicyConstants.MAIN_TABLE_COLUMN_POLICY_ID).setMinWidth(0);
        this.m_oPolicyTable.getColumnModel().getColumn(PolicyConstants.MAIN_TABLE_COLUMN_POLICY_ID).setMaxWidth(0);
        // 第一列 PolicyID列不显示

        // 带滚动条策略视图
        m_oPolicyInfoScrollPane = new JScrollPane(this.m_oPolicyTable);
        // The scroll pane wraps the table, so the table itself is set not to scroll.
        m_oPolicyInfoScrollPane.setName("PolicyTablePanel_m_oPolicyInfoScrollPane");
        m_oPolicyInfoScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        m_oPolicyInfoScrollPane.getVerticalScrollBar().setAutoscrolls(true);

        // 已经选择设备个数显示标签
        m_oSelectCountLabel = new JLabel();
        // Starts the label with every argument at "0" until refreshSelectedDevCountLabel formats
        // real counts.
        m_oSelectCountTxt = m_oRes.getResString("LBL_SELECT_POLICY_COUNT");
        // 默认为0个设备
        String sInitCount = MessageFormat.format(m_oSelectCountTxt, "0", "0", "0", "0");
        m_oSelectCountLabel.setText(sInitCount);

        // 新建策略按钮
        m_oCreateBtn = new JButton();
        m_oCreateBtn.setText(m_oRes.getResString("POLICY_TREE_POPUP_MENU_ITEM_NEW_POLICY"));
        m_oCreateBtn.setToolTipText(m_oRes.getResString("POLICY_CREATE_BTN_TOOLTIP"));
        // Each button forwards to the menu handler; the handler field is read only when the action
        // fires, after the constructor has created it.
        m_oCreateBtn.setMnemonic('N');
        m_oCreateBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                m_oPolicyTableMenuItemHandler.newPolicy();
            }
        });

        // 移动策略按钮
        m_oMoveToBtn = new JButton();
        m_oMoveToBtn.setText(m_oRes.getResString("POLICY_MOVE_BTN"));
        m_oMoveToBtn.setToolTipText(m_oRes.getResString("POLICY_MOVE_BTN_TOOLTIP"));
        m_oMoveToBtn.setMnemonic('T');
        m_oMoveToBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                m_oPolicyTableMenuItemHandler.movePolicy();
            }
        });

        // 导出按钮
        m_oSaveBtn = new JButton();
        m_oSaveBtn.setText(m_oRes.getResString("EXPORT_LIST_BTN"));
        m_oSaveBtn.setToolTipText(m_oRes.getResString("EXPORT_LIST_BTN_TOOLTIP"));
        m_oSaveBtn.setMnemonic('L');
        m_oSaveBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                m_oPolicyTableMenuItemHandler.saveAsPolicy();
            }

        });
        // Runs after the buttons and columns exist, because both methods reconfigure them.
        customerColumn();
        checkButtonPrivilege();

        // support customized table
        TableCustomizer oTableCustomizer =
            new TableCustomizer(m_oPolicyTable, "conf/dc/policy_table.xml");
        // Columns 0 and 1 cannot be customized, and column 0 is also kept out of the customizer's
        // menu and settings dialog, so the hidden ID column cannot be shown.
        TableColumn[] oTableColumns =
        {
            m_oPolicyTable.getColumnModel().getColumn(0), m_oPolicyTable.getColumnModel().getColumn(1)
        };
        oTableCustomizer.setNotAllowCustomizedColumns(Arrays.asList(oTableColumns));
        oTableCustomizer.setColumnNotVisibleInMenuAndSettingDlg(oTableColumns[0]);
    }

    // 根据服务器部署域隐藏不适用的列
    private void customerColumn()
    {
        // Each bit of the deploy-domain mask keeps some columns visible. For a mask of 1, route
        // and trans are off, so columns 13 and 12 are hidden and 11, 5 and 4 stay. A mask that
        // includes 2 hides nothing.
        int iServerDeployDomian = DCFrameWorkUtil.getServerDeployDomain();
        boolean bAccess = ((iServerDeployDomian & 1) != 0);
        boolean bRoute = ((iServerDeployDomian & 2) != 0);
        boolean bTtrans = ((iServerDeployDomian & 4) != 0);
        // The trans and access checks apply only when route is off, so route alone keeps every
        // column visible.
        if (!bRoute)
        {
            setColumnDefultWidth(13);
            if (!bTtrans)
            {
                setColumnDefultWidth(12);
            }
            if (!bAccess)
            {
                setColumnDefultWidth(11);
                setColumnDefultWidth(5);
                setColumnDefultWidth(4);
            }
        }
        
    }

    /**
     * Hides a column by pinning all three widths to 0, the same way as the policy ID column.
     */
    private void setColumnDefultWidth(int iColID)
    {
        m_oPolicyTable.getColumnModel().getColumn(iColID).setPreferredWidth(0);
        m_oPolicyTable.getColumnModel().getColumn(iColID).setMinWidth(0);
        m_oPolicyTable.getColumnModel().getColumn(iColID).setMaxWidth(0);
    }
    /**
     * Single-client mode skips the check and leaves the privilege flag true.
     */
    private void checkButtonPrivilege()
    {
        if (DCFrameWorkUtil.getIsSingleClient())
        {
            return;
        }
        // Without the privilege, all three buttons are disabled here, and refreshData will not
        // re-enable them.
        m_hasPolicyMgrPrivilege = DCFrameWorkUtil.hasUserOperationPrivilege(43976);
        m_oCreateBtn.setEnabled(m_hasPolicyMgrPrivilege);
        m_oMoveToBtn.setEnabled(m_hasPolicyMgrPrivilege);
        m_oSaveBtn.setEnabled(m_hasPolicyMgrPrivilege);
    }

    /**
     * The popup manager builds its menus around the same handler that serves the buttons.
     */
    private void initPopupMenuManager()
    {
        m_oPolicyTableMenuItemHandler = new PolicyTableMenuItemHandler(this);
        m_oPopupManager = new PolicyTablePopupManager(m_oPolicyTableMenuItemHandler);
    }

    /**
     * 提供表格列名
     * 
     * @return String[] String[]
     */
    private String[] getColumn()
    {
        // Gives 14 headers in model order, matching the 14 cells of each row built in
        // initTableData.
        String sColunms[] =
            {
                m_oRes.getResString("POLICY_ID"), m_oRes.getResString("DEVICE_TABLE_HEADER_RESOURCE_NAME"),
                m_oRes.getResString("DEVICE_TABLE_HEADER_RESOURCE_IP"),
                m_oRes.getResString("DEVICE_TABLE_HEADER_RESOURCE_TYPE"),
                m_oRes.getResString("POLICY_INFO_SAVE_PERIOD"),
                m_oRes.getResString("SAVEINFOPAN_TABLE_SAVE_STATUS"),
                m_oRes.getResString("POLICY_INFO_BACKUP_PERIOD"),
                m_oRes.getResString("POLICYINFOPAN_TABLE_BACKUP_POLICY_STATUS"),
                m_oRes.getResString("POLICY_BACKUP_TYPE"), m_oRes.getResString("PATHHEADER"),
                m_oRes.getResString("POLICY_BACKUP_MAX_NUM"), m_oRes.getResString("SAVE_BEFORE_BACKUP"),
                m_oRes.getResString("POLICY_CONFIG_CHANGE_BAKCUP"), m_oRes.getResString("POLICY_TIMER_BAKCUP")
            };
        return sColunms;
    }

    // 调整组件的大小
    private void alignComponents()
    {
        // Sets minimum sizes equal to or below the preferred sizes, so GridBagLayout can shrink
        // the label and combo box without hiding the buttons.
        this.setLayout(new GridBagLayout());
        m_oNETypeLbl.setPreferredSize(new Dimension(100, 20));
        m_oNETypeLbl.setMinimumSize(new Dimension(100, 20));
        m_oNETypeCombox.setPreferredSize(new Dimension(150, 20));
        m_oNETypeCombox.setMinimumSize(new Dimension(100, 20));
        m_oCreateBtn.setPreferredSize(new Dimension(150, 21));
        m_oCreateBtn.setMinimumSize(new Dimension(150, 21));
        m_oMoveToBtn.setPreferredSize(new Dimension(160, 21));
        m_oMoveToBtn.setMinimumSize(new Dimension(160, 21));
        m_oSaveBtn.setPreferredSize(new Dimension(150, 21));
        m_oSaveBtn.setMinimumSize(new Dimension(150, 21));
    }

    // 添加组件
    private void addComponent()
    {
        // The table spans five columns and absorbs all extra space; the label and the three
        // buttons share a row below it.
        this.add(m_oNETyePanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        // 添加策略信息列表
        this.add(m_oPolicyInfoScrollPane, new GridBagConstraints(0, 1, 5, 4, 1.0, 1.0, GridBagConstraints.NORTH,
            GridBagConstraints.BOTH, new Insets(12, 2, 0, 0), 0, 0));
        // 设备选择信息标签
        this.add(m_oSelectCountLabel, new GridBagConstraints(0, 7, 1, 4, 1.0, 0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, new Insets(12, 12, 12, 0), 0, 0));
        // 新建按钮
        this.add(m_oCreateBtn,
            new GridBagConstraints(1, 7, 1, 4, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12,
                12, 12, 0), 0, 0));
        // 移动按钮
        this.add(m_oMoveToBtn,
            new GridBagConstraints(2, 7, 1, 4, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12,
                4, 12, 0), 0, 0));
        // 导出按钮
        this.add(m_oSaveBtn,
            new GridBagConstraints(3, 7, 1, 4, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12,
                4, 12, 12), 0, 0));
    }

    // 增加监听/适配器对象
    private void addActionListener()
    {
        // 策略视图列表
        this.m_oPolicyTable.addMouseListener(generateMouseAdapterForTable());
        // Selection changes keep the count label and the remembered device IDs current.
        this.m_oPolicyTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        this.m_oPolicyTable.addMouseListener(new OperationTableMouseListener());
        this.m_oPolicyTable.addMouseMotionListener(new OperationTableMouseMotionListener());

        // 设备类型选择下拉框
        m_ONETypeCombxoListener = new ItemListener()
        {
            // Runs on any combo item change, including the deselection events of repopulation;
            // onTreeNodeSelection detaches it to avoid reloading during that.
            public void itemStateChanged(ItemEvent e)
            {
                // A null selection, as after removeAllItems, is ignored.
                Object oSelectObj = ((ComboBoxWithToolTip) e.getSource()).getSelectedItem();
                if (null != oSelectObj)
                {
                    handleNETypeChange(oSelectObj.toString());
                }
            }
        };
        this.m_oNETypeCombox.addItemListener(m_ONETypeCombxoListener);
        // Registration is undone only by disposePanel.
        PolicyManager.getInstance().registerPolicyChangeListener(this);
    }

    // 为策略视图列表生成鼠标适配器
    private MouseListener generateMouseAdapterForTable()
    {
        // Only presses are handled, so the popup shows on press.
        return new MouseAdapter()
        {
            // 鼠标按下时触发
            public void mousePressed(MouseEvent oMouseEvent)
            {
                policyTableMousePressed(oMouseEvent);
            }
        };
    }

    /**
     * <p>
     * 策略表格鼠标事件响应
     * </p>
     * 
     * @param oMouseEvent
     *            触发事件
     */
    protected void policyTableMousePressed(MouseEvent oMouseEvent)
    {
        // 0x10: 鼠标左键
        if (oMouseEvent.getClickCount() == 2 && (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()) != 0)
        {
            // A left double-click opens the details of the row under the pointer.
            int iClickedRow = this.m_oPolicyTable.rowAtPoint(oMouseEvent.getPoint());
            PolicyUtil.viewDetailsPolicy(iClickedRow, this.m_oPolicyTable);
            return;
        }
        // 如果不是弹出菜单触发事件且为左键点击事件, 则退出不处理
        if (!oMouseEvent.isPopupTrigger()
            && (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()) != 0)
        {
            return;
        }
        // Reached for non-left presses or popup triggers. A click inside a multi-row selection
        // keeps that selection; otherwise only the clicked row is selected before the menu opens.
        int iClickedRow = this.m_oPolicyTable.rowAtPoint(oMouseEvent.getPoint());
        boolean bIsClickedRowSelected = false;
        int[] nRows = this.m_oPolicyTable.getSelectedRows();
        // A single selected row is always replaced, so the check runs only when more than one row
        // is selected.
        if (nRows.length > 1)
        {
            for (int i = 0; i < nRows.length; i++)
            {
                if (nRows[i] == iClickedRow)
                {
                    bIsClickedRowSelected = true;
                    break;
                }
            }
        }
        if (!bIsClickedRowSelected)
        {
            ListSelectionModel selectionModel = this.m_oPolicyTable.getSelectionModel();
            selectionModel.setSelectionInterval(iClickedRow, iClickedRow);
        }

        // 加载菜单
        m_oPolicyTablePopupMenu = m_oPopupManager.loadMenu();
        // The menu is rebuilt by the popup manager on every press and shown at the pointer
        // position inside the table.
        m_oPolicyTablePopupMenu.setName("Policy_PolicytablePanel_m_oPolicyTablePopupMenu");
        m_oPolicyTablePopupMenu.show(this.m_oPolicyTable, oMouseEvent.getX(), oMouseEvent.getY());
    }

    /**
     * 为网元类型下拉框赋值
     * 
     * @param oNETypeLst
     *            oNETypeLst
     * @param sSeleNETypeName
     *            sSeleNETypeName
     */
    private void initDevTypeCombox(List<String> oNETypeLst, String sSeleNETypeName)
    {
        // Rebuilds the items from scratch; an empty or null type list leaves the box disabled and
        // m_oSelectedNEType unchanged.
        if (null != this.m_oNETypeCombox)
        {
            m_oNETypeCombox.setEnabled(true);
            m_oNETypeCombox.removeAllItems();
            if (null == oNETypeLst || oNETypeLst.isEmpty())
            {
                m_oNETypeCombox.setEnabled(false);
                return;
            }
            m_oNETypeCombox.setEnabled(true);
            // The all-types entry is placed first, ahead of the sorted names, so index 0 always
            // means no filter.
            this.m_oNETypeCombox.addItem(DCConstants.ALL_TYPE);

            // 对网元类型列表进行排序
            Collections.sort(oNETypeLst);

            // 为下拉框赋值
            for (String sNEType : oNETypeLst)
            {
                this.m_oNETypeCombox.addItem(sNEType);
            }
            // Keeps the previous type when it still exists; otherwise it falls back to index 0 and
            // clears the filter, so a type missing from the new data shows all rows.
            if (oNETypeLst.contains(sSeleNETypeName))
            {
                // 设置选择的值
                this.m_oNETypeCombox.setSelectedItem(sSeleNETypeName);
                m_oSelectedNEType = sSeleNETypeName;
            }
            else
            {
                // Sorts the caller's list in place before adding its names.
                this.m_oNETypeCombox.setSelectedIndex(0);
                m_oSelectedNEType = "";
            }
        }
    }

    /**
     * Queued on the event thread so the counts are read after pending selection and row changes
     * have been applied.
     */
    private void refreshSelectedDevCountLabel()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // An empty table forces the selected count to 0, so the label cannot report a
                // stale selection.
                int iSelectCount = m_oPolicyTable.getSelectedRowCount();
                int iTotolCount = m_oPolicyTable.getRowCount();
                if (iTotolCount == 0)
                {
                    iSelectCount = 0;
                }
                int iSelectCurRow = 0;
                int[] arrSelectedRows = m_oPolicyTable.getSelectedRows();
                // The first entry of getSelectedRows is shown one-based; with rows 3 and 5
                // selected out of 20, the arguments are "4", "20", "2" and the refresh time.
                if (iSelectCount > 0)
                {
                    iSelectCurRow = arrSelectedRows[0] + 1;
                }
                String strDeviceCountMsg =
                    MessageFormat.format(m_oSelectCountTxt, iSelectCurRow + "", iTotolCount + "", iSelectCount + "",
                        strdate + "");
                m_oSelectCountLabel.setText(StringUtils.getHtmlString(strDeviceCountMsg));
            }
        });
    }

    /**
     * 选择新策略后,选择原来已选设备
     */
    private void refreshSelecDevice()
    {
        // With nothing remembered, the first row is selected and its device ID becomes the new
        // remembered list.
        if (null == m_oSelectDevIDLst || m_oSelectDevIDLst.size() == 0)
        {
            if (m_oPolicyTable.getRowCount() > 0)
            {
                // 选择第一行
                m_oPolicyTable.setRowSelectionInterval(0, 0);
                // Reads the state object from cell 13 of the first model row.
                DevicePolicyState oDevicePolicyState =
                    (DevicePolicyState) m_oPolicyTableModel.getDataVector().get(0).get(13);
                int iDevID = oDevicePolicyState.getDevID();
                m_oSelectDevIDLst = new TIntArrayList();
                m_oSelectDevIDLst.add(iDevID);
            }
        }
        else
        {
            int iDevID = 0;
            // Walks the remembered IDs from the end, so removing the IDs that no longer have a row
            // does not shift the ones still to be checked.
            for (int i = m_oSelectDevIDLst.size() - 1; i >= 0; i--)
            {
                iDevID = m_oSelectDevIDLst.get(i);
                boolean bSetResult = setDevSelected(iDevID);
                if (!bSetResult)
                {
                    m_oSelectDevIDLst.remove(i);
                }
            }
            // If none of the remembered devices remain, it falls back to the first row.
            int iSelectRowCount = m_oPolicyTable.getSelectedRowCount();
            if (iSelectRowCount < 1 && m_oPolicyTable.getRowCount() > 0)
            {
                // 选择第一行
                m_oPolicyTable.setRowSelectionInterval(0, 0);
                DevicePolicyState oDevicePolicyState =
                    (DevicePolicyState) m_oPolicyTable.getValueAt(0, PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
                iDevID = oDevicePolicyState.getDevID();
                m_oSelectDevIDLst = new TIntArrayList();
                m_oSelectDevIDLst.add(iDevID);
            }
        }
        // Pending move targets override the restored selection, because setMoveDeviceSelected
        // clears the selection first.
        setMoveDeviceSelected();
    }

    /**
     * @param iDevID iDevID
     * @return true/false
     */
    private boolean setDevSelected(int iDevID)
    {
        // Adds, and does not replace, the selection for the first row whose state object has the
        // given device ID; it returns false when no row matches or the table is empty.
        int iRowCount = m_oPolicyTable.getRowCount();
        if (iRowCount < 1)
        {
            return false;
        }
        DevicePolicyState oDevicePolicyState = null;
        int iDestDevID = 0;
        for (int i = 0; i < iRowCount; i++)
        {
            oDevicePolicyState = (DevicePolicyState) m_oPolicyTableModel.getValueAt(i, PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
            iDestDevID = oDevicePolicyState.getDevID();
            if (iDevID == iDestDevID)
            {
                // Makes sure the remembered list contains the ID without creating a duplicate.
                if (!m_oSelectDevIDLst.contains(iDevID))
                {
                    m_oSelectDevIDLst.add(iDevID);
                }
                this.m_oPolicyTable.addRowSelectionInterval(i, i);
                return true;
            }
        }
        return false;
    }

    // 表格选择变化时刷新已选设备计数及已选设备列表
    class TableSelectionListener implements ListSelectionListener
    {
        /**
         * Holds the owning panel, which is checked for null before each update.
         */
        private PolicyTablePanel m_oPalicyTablePanelRef;

        public TableSelectionListener(PolicyTablePanel parent)
        {
            this.m_oPalicyTablePanelRef = parent;
        }

        /**
         * Acts only once the selection stops adjusting, so a drag across rows causes one update.
         */
        public void valueChanged(ListSelectionEvent oListSelectionEvent)
        {
            if (!oListSelectionEvent.getValueIsAdjusting() && null != this.m_oPalicyTablePanelRef)
            {
                refreshSelectedDevCountLabel();
                // A table with no rows sets the remembered list to null, which makes
                // refreshSelecDevice select the first row on the next reload.
                m_oSelectDevIDLst = getSelectedDevIDLst();
            }
        }

    }

    /*
     * @see com.huawei.dc.policy.controller.PolicyTreeEventListener#onTreeNodeSelection(com.huawei.dc.policy.controller.
     * PolicyEventObject)
     */
    public void onTreeNodeSelection(PolicyEventObject oEventObject)
    {
        // Detached so that repopulating the combo box during the reload does not trigger
        // handleNETypeChange and reload the rows a second time.
        this.m_oNETypeCombox.removeItemListener(m_ONETypeCombxoListener);

        // The event source must be a PolicyTreeNodeInfo; the cast fails for anything else.
        PolicyTreeNodeInfo oPolicyNode = (PolicyTreeNodeInfo) oEventObject.getSource();
        int iNodeType = oPolicyNode.getNodeType();

        // Recorded before the switch, so later type changes reload the view of this node even for
        // node types that the switch ignores.
        m_iSelectTreeNodeType = iNodeType;
        switch (iNodeType)
        {
            // 根节点
            case PolicyTreeNodeInfo.NODE_TYPE_ROOT:
            {
                handleRootNodeSelection(m_oSelectedNEType);
                break;
            }
            // 策略节点及子图节点
            case PolicyTreeNodeInfo.NODE_TYPE_POLICY:
            case PolicyTreeNodeInfo.NODE_TYPE_SUBMAP:
            {
                int iPolicyID = oPolicyNode.getPolicyID();
                String sSubmapID = oPolicyNode.getSubmapID();
                handlePolicyNodeSelection(iPolicyID, sSubmapID);
                break;
            }
            default:
                break;
        }
        // Reattached after the reload, once the combo box holds its final selection.
        this.m_oNETypeCombox.addItemListener(m_ONETypeCombxoListener);
    }

    /**
     * 按照子图来显示
     * 
     * @param iPolcyNode
     *            iPolcyNode
     * @param sSubmapID
     *            子图id
     */
    private void handlePolicyNodeSelection(int iPolcyNode, String sSubmapID)
    {
        // The policy ID and submap are remembered so that a type change or a modification event
        // can rebuild the same view.
        this.m_iCurrentPolicyID = iPolcyNode;
        m_sCurrentSubmapID = sSubmapID;
        // The current type filter is carried over; initDevTypeCombox clears it if this policy has
        // no devices of that type.
        PolicyInfo oPolicy = PolicyManager.getInstance().getPolicyInfo(iPolcyNode);
        initData(oPolicy, m_oSelectedNEType, sSubmapID);
    }

    /**
     * <p>
     * 根节点事件响应函数
     * </p>
     * 
     * @param sNETypeName
     *            旧网元类型
     */
    private void handleRootNodeSelection(String sNETypeName)
    {
        // The root view ignores submaps, so the empty submap ID selects every device of each
        // policy.
        m_sCurrentSubmapID = "";
        // One clear before the loop; initTableData then appends the rows of each policy in turn.
        m_oPolicyTableModel.getDataVector().clear();
        List<PolicyInfo> oPolicyInfoLst = PolicyManager.getInstance().getPolicyInfoLst();
        List<String> oNETypeLst = generateNETypeLst(oPolicyInfoLst);
        initDevTypeCombox(oNETypeLst, sNETypeName);
        // The type filter comes from m_oSelectedNEType after initDevTypeCombox may have reset it.
        for (PolicyInfo oPolicyInfo : oPolicyInfoLst)
        {
            initTableData(oPolicyInfo, m_oSelectedNEType, m_sCurrentSubmapID);
        }
        // Publishes the union of all devices shown, overriding the per-policy lists that each
        // initTableData call sent to PolicyUtil.
        setAllDevIDList();
        updateGUI();
    }

    
    /**
     * Collects the distinct device type names of all given policies in order of first appearance;
     * the check uses contains on a list, so each type appears once.
     */
    private List<String> generateNETypeLst(List<PolicyInfo> oPolicyInfoLst)
    {
        List<String> oNETypeLst = new ArrayList<String>();
        // Null or empty input yields an empty list, which disables the combo box.
        if (null == oPolicyInfoLst || oPolicyInfoLst.isEmpty())
        {
            return oNETypeLst;
        }

        THashMap<Integer, DevicePolicyState> oDevHm = null;
        THashMap<Integer, DevicePolicyState> tmp = null;
        String sDevTypeName = "";
        Set<Map.Entry<Integer, DevicePolicyState>> oDevSet = null;
        Iterator<Map.Entry<Integer, DevicePolicyState>> oDevItor = null;
        Map.Entry<Integer, DevicePolicyState> element = null;
        for (PolicyInfo oPolicy : oPolicyInfoLst)
        {
            if (null == oPolicy)
            {
                continue;
            }
            // Reads the full device map with no submap filter, so the types offered can include
            // devices that a submap view does not show.
            oDevHm = oPolicy.getDevicePolicyStateHm();
            if (null == oDevHm || oDevHm.size() == 0)
            {
                continue;
            }
            else
            {
                tmp = oDevHm;
                oDevSet = tmp.entrySet();
                oDevItor = oDevSet.iterator();
                element = null;
                while (oDevItor.hasNext())
                {
                    element = oDevItor.next();
                    sDevTypeName = element.getValue().getNETypeName();
                    if (!oNETypeLst.contains(sDevTypeName))
                    {
                        oNETypeLst.add(sDevTypeName);
                    }
                }
            }
        }
        return oNETypeLst;
    }

    /**
     * 网元类型改变时触发，过滤该网元类型设备，更新已选设备数据
     * 
     * @param sNETypeName
     *            sNETypeName
     */
    private void handleNETypeChange(String sNETypeName)
    {
        // Rebuilds the current view with the new type filter; the all-types entry is turned into
        // the empty filter.
        String sDestNeTypeName = sNETypeName;
        // Compares with the locale Collator, so an entry equal to DCConstants.ALL_TYPE maps to ""
        // and shows every device.
        boolean bSelectAllType = Collator.getInstance().equals(sDestNeTypeName, DCConstants.ALL_TYPE);
        if (bSelectAllType)
        {
            sDestNeTypeName = "";
        }
        // Stored before the reload so that later tree selections keep this filter.
        m_oSelectedNEType = sDestNeTypeName;
        // Clears once; the root case then appends the rows of all policies, and the policy case
        // those of one policy.
        m_oPolicyTableModel.getDataVector().clear();
        DCDebugTracer.trace("[POLICY] handleNETypeChange " + m_iSelectTreeNodeType + " " + sNETypeName + " "
            + m_iCurrentPolicyID + " " + m_sCurrentSubmapID);
        // The branch follows the last tree node type; other node types leave the table empty.
        switch (m_iSelectTreeNodeType)
        {
            case PolicyTreeNodeInfo.NODE_TYPE_ROOT:
            {
                List<PolicyInfo> oPolicyInfoLst = PolicyManager.getInstance().getPolicyInfoLst();
                for (PolicyInfo oPolicyInfo : oPolicyInfoLst)
                {
                    initTableData(oPolicyInfo, sDestNeTypeName, m_sCurrentSubmapID);
                }
                // Only the root view republishes the union of device IDs; a single policy
                // publishes its own IDs inside initTableData.
                setAllDevIDList();
                updateGUI();
                break;
            }
            case PolicyTreeNodeInfo.NODE_TYPE_POLICY:
            case PolicyTreeNodeInfo.NODE_TYPE_SUBMAP:
            {
                // Fetches a fresh copy of the policy from PolicyManager instead of using the one
                // stored when the node was selected.
                PolicyInfo oPolicy = PolicyManager.getInstance().getPolicyInfo(m_iCurrentPolicyID);
                initTableData(oPolicy, sDestNeTypeName, m_sCurrentSubmapID);
                updateGUI();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Defers the repaint and the timestamp update to the event thread, where the table, the scroll
     * pane and the count label are refreshed together.
     */
    private void updateGUI()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oPolicyTable.updateUI();
                m_oPolicyInfoScrollPane.updateUI();
                setRefreshDateTime();
            }
        });
    }

    /**
     * 返回策略table列表
     * 
     * @return DCExtendedTable
     */
    public DCExtendedTable getPolicyTable()
    {
        return m_oPolicyTable;
    }

    /**
     * 返回已选择设备
     * 
     * @return THashMap<Integer,DevicePolicyState>
     */
    public THashMap<Integer, DevicePolicyState> getSelectedDeviceHm()
    {
        // Keyed by device ID, so two selected rows for the same device collapse into one entry
        // holding the later row's state.
        THashMap<Integer, DevicePolicyState> oDevHm = new THashMap<Integer, DevicePolicyState>();
        int[] arrRows = m_oPolicyTable.getSelectedRows();
        int iLength = arrRows.length;
        DevicePolicyState oDev = null;
        for (int index = 0; index < iLength; index++)
        {
            oDev = (DevicePolicyState) m_oPolicyTableModel.getValueAt(arrRows[index], PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
            // Reads the state object from model rows using view row indices from getSelectedRows.
            oDevHm.put(Integer.valueOf(oDev.getDevID()), oDev);
        }
        return oDevHm;
    }

    /**
     * 返回当前table列表中设备
     * 
     * @return THashMap<Integer,DevicePolicyState>
     */
    public THashMap<Integer, DevicePolicyState> getCurTableDeviceHm()
    {
        // Covers every row reported by getActualRowCount, not only the selected ones, keyed by
        // device ID.
        THashMap<Integer, DevicePolicyState> oDevHm = new THashMap<Integer, DevicePolicyState>();
        int iLength = this.m_oPolicyTable.getActualRowCount();
        DevicePolicyState oDev = null;
        for (int index = 0; index < iLength; index++)
        {
            oDev = (DevicePolicyState) m_oPolicyTableModel.getValueAt(index, PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
            oDevHm.put(Integer.valueOf(oDev.getDevID()), oDev);
        }
        return oDevHm;
    }

    /**
     * 返回已选设备Resource对象
     * 
     * @return THashSet<Resource>
     */
    public THashSet<Resource> getSelectedDeviceHs()
    {
        // Returns null for an empty table, unlike getSelectedResources, which returns an empty
        // list.
        int iRowCOunt = this.m_oPolicyTable.getRowCount();
        if (iRowCOunt == 0)
        {
            return null;
        }
        THashSet<Resource> oResHs = new THashSet<Resource>();
        int[] arrRows = this.m_oPolicyTable.getSelectedRows();
        int iLength = arrRows.length;
        Resource oResource = null;
        int iDevID = 0;
        DevicePolicyState oDevicePolicyState = null;
        for (int index = 0; index < iLength; index++)
        {
            oDevicePolicyState =
                (DevicePolicyState) m_oPolicyTableModel.getValueAt(arrRows[index], PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
            iDevID = oDevicePolicyState.getDevID();
            // Devices that DeviceModelAdapter cannot resolve to a Resource are skipped, so the set
            // may be smaller than the selection.
            oResource = DeviceModelAdapter.populateResourceFromDeviceID(iDevID);
            if (null != oResource)
            {
                oResHs.add(oResource);
            }
        }
        return oResHs;
    }

    /**
     * 返回已选择设备Id
     * 
     * @return TIntArrayList
     */
    public TIntArrayList getSelectedDevIDLst()
    {
        // Returns null for an empty table; TableSelectionListener stores that null as the
        // remembered selection.
        int iRowCount = this.m_oPolicyTable.getRowCount();
        if (iRowCount < 1)
        {
            return null;
        }
        TIntArrayList oDevIDLst = new TIntArrayList();
        int[] arrRows = m_oPolicyTable.getSelectedRows();
        int iLength = arrRows.length;
        DevicePolicyState oDev = null;
        int iDevID = 0;
        Object obj = null;
        for (int index = 0; index < iLength; index++)
        {
            obj = m_oPolicyTableModel.getValueAt(arrRows[index], PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
            // Cells that do not hold a DevicePolicyState are skipped instead of failing the cast.
            if (obj instanceof DevicePolicyState)
            {
                oDev = (DevicePolicyState) obj;
                iDevID = oDev.getDevID();
                oDevIDLst.add(iDevID);
            }
        }
        return oDevIDLst;
    }

    /**
     * 返回选择的设备的Resource对象
     * 
     * @return List<Resource>
     */
    public List<Resource> getSelectedResources()
    {
        // Same lookup as getSelectedDeviceHs, but returns a list and gives an empty list rather
        // than null for an empty table.
        List<Resource> oResourcelist = new ArrayList<Resource>(0);
        int iRowCOunt = this.m_oPolicyTable.getRowCount();
        if (iRowCOunt == 0)
        {
            return oResourcelist;
        }
        int[] arrRows = this.m_oPolicyTable.getSelectedRows();
        int iLength = arrRows.length;
        Resource oResource = null;
        int iDevID = 0;
        DevicePolicyState oDevicePolicyState = null;
        for (int index = 0; index < iLength; index++)
        {
            oDevicePolicyState =
                (DevicePolicyState) m_oPolicyTableModel.getValueAt(arrRows[index], PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
            iDevID = oDevicePolicyState.getDevID();
            oResource = DeviceModelAdapter.populateResourceFromDeviceID(iDevID);
            if (null != oResource)
            {
                oResourcelist.add(oResource);
            }
        }
        return oResourcelist;
    }

    /**
     * 返回所选策略Id
     * 
     * @return TIntArrayList
     */
    public TIntArrayList getSelectedPolicyIDs()
    {
        // Reads hidden column 0 of each selected row, keeping each policy ID once; three selected
        // devices from policies 4, 4 and 7 give [4, 7].
        TIntArrayList oPolicyIDLst = new TIntArrayList();
        int[] arrRows = this.m_oPolicyTable.getSelectedRows();
        int iLength = arrRows.length;
        int iPolicyID = 0;
        for (int index = 0; index < iLength; index++)
        {
            iPolicyID = ((Integer) m_oPolicyTableModel.getValueAt(arrRows[index], POLICY_ID_COL)).intValue();
            if (!oPolicyIDLst.contains(iPolicyID))
            {
                oPolicyIDLst.add(iPolicyID);
            }
        }
        return oPolicyIDLst;
    }

    /**
     * @param iDevID iDevID
     */
    public void refreshDevProgress(int iDevID)
    {
        // Replaces the state object of the first row showing the device with a fresh one from
        // PolicyManager; the other cells are left unchanged.
        int iRowCount = this.m_oPolicyTable.getRowCount();
        int iDestDevID = -1;
        DevicePolicyState oDevicePolicyState = null;
        for (int i = 0; i < iRowCount; i++)
        {
            oDevicePolicyState = (DevicePolicyState) m_oPolicyTableModel.getValueAt(i, PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
            iDestDevID = oDevicePolicyState.getDevID();
            if (iDestDevID == iDevID)
            {
                // If the device has no policy any more or its state is missing, the row is left as
                // it is.
                PolicyInfo oPolicyInfo = PolicyManager.getInstance().getPolicyInfoByDevID(iDevID);
                DevicePolicyState oDev = null == oPolicyInfo ? null : oPolicyInfo.getDevicePolicyState(iDevID);
                if (null != oDev)
                {
                    m_oPolicyTableModel.setValueAt(oDev, i, PolicyConstants.MAIN_TABLE_COLUMN_TIMER_BACKUP);
                }
                break;
            }
        }
        // The repaint is queued even when no row matched.
        updateGUI();
    }

    /**
     * 设置按钮状态
     * 
     * @param bEnable
     *            bEnable
     */
    private void refreshBtnStatus(boolean bEnable)
    {
        // Create depends only on whether any device is known, not on the table contents.
        DeviceInfo[] oDevInfos = DeviceInfoManagerImpl.getInstance().getDevices();
        if (null != oDevInfos && oDevInfos.length != 0)
        {
            m_oCreateBtn.setEnabled(true);
        }
        else
        {
            m_oCreateBtn.setEnabled(false);
        }

        // Move and export follow the row count passed in by refreshData.
        m_oMoveToBtn.setEnabled(bEnable);
        m_oSaveBtn.setEnabled(bEnable);
    }

    /*
     * @see com.huawei.dc.policy.controller.PolicyTreeEventListener#notifyEvent(com.huawei.dc.policy.controller.
     * PolicyEventObject)
     */
    public void notifyEvent(PolicyEventObject oEventObject)
    {
    }

    /**
     * 将点分IP转换为整数值，用于排序
     * 
     * @param ip ip
     * @return VisualData
     */
    private static VisualData getShowIP(String ip)
    {
        if (StringUtils.isNullOrEmptyStr(ip))
        {
            return new VisualData(0, ip);
        }
        String[] ipSegs = ip.split("\\.");
        int value = 0;
        int bit_in_byte = 8;
        int byte_in_int = 4;
        try
        {
            for (int i = 0; i < ipSegs.length; i++)
            {
                int seg = Integer.parseInt(ipSegs[i]);
                int byteIndex = i + 1;
                // Segment i is shifted by (4 - (i + 1)) * 8 bits, that is 24, 16, 8 and 0 for the
                // four segments.
                int shift = (byte_in_int - byteIndex) * bit_in_byte;
                value |= seg << shift;
            }
        }
        catch (Exception e)
        {
            DCDebugTracer.trace(e);
            return new VisualData(0, ip);
        }
        return new VisualData(value, ip);
    }

    /**
     * 鼠标查看错误，设置鼠标移动到列值不为空或空字符串时为手形状态(点击可显示错误信息)
     * 
     */
    private class OperationTableMouseListener extends MouseAdapter
    {
        /**
         * Restores the default cursor on the parent once the pointer leaves the table, undoing the
         * hand cursor set by the motion listener.
         */
        public void mouseExited(MouseEvent oMouseEvent)
        {
            DCFrameWorkUtil.setCursor(PolicyTablePanel.this.getParent(), Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        /**
         * Opens the error text of a device when its state column, model index 13 or above, is
         * clicked and the progress info carries a non-empty message.
         */
        public void mouseClicked(MouseEvent oMouseEvent)
        {
            JTable tableView = (JTable) oMouseEvent.getSource();
            TableColumnModel columnModel = tableView.getColumnModel();
            // The x position is mapped to a view column and then to a model index, so the check
            // holds even when columns are hidden or moved.
            int viewColumn = columnModel.getColumnIndexAtX(oMouseEvent.getX());
            int column = tableView.convertColumnIndexToModel(viewColumn);
            if (column < 13)
            {
                return;
            }
            // The row comes from the current selection, not from the click position.
            int iRowNum = m_oPolicyTable.getSelectedRow();
            Object oCellObj = m_oPolicyTableModel.getValueAt(iRowNum, column);
            if (oCellObj instanceof DevicePolicyState)
            {
                DevicePolicyState oDev = (DevicePolicyState) oCellObj;
                // A null progress info or an empty message means there is nothing to show, so no
                // dialog opens.
                if (null != oDev.getPropressInfo() && !"".equals(oDev.getPropressInfo().getErrorMsg()))
                {
                    String strMessage = oDev.getPropressInfo().getErrorMsg();
                    ViewCommandResultDialog dialog = new ViewCommandResultDialog(strMessage);
                    dialog.setTitle(DCFrameWorkUtil.getLocalizedString("OPERATION_RESULT"));
                    dialog.getContentTextArea().setLineWrap(true);
                    dialog.setVisible(true);
                }
            }
        }
    }

    /**
     * 鼠标查看错误，设置鼠标移动到列值不为空或空字符串时为手形状态(点击可显示错误信息)
     * 
     */
    private class OperationTableMouseMotionListener extends MouseMotionAdapter
    {
        /**
         * Shows a hand cursor over state cells whose progress info carries a non-empty error
         * message, which mouseClicked would open; everywhere else the cursor is reset to default.
         */
        public void mouseMoved(MouseEvent oMouseEvent)
        {
            Point oPoint = oMouseEvent.getPoint();
            JTable tableView = (JTable) oMouseEvent.getSource();
            TableColumnModel columnModel = tableView.getColumnModel();
            int viewColumn = columnModel.getColumnIndexAtX(oMouseEvent.getX());
            int column = tableView.convertColumnIndexToModel(viewColumn);
            Cursor oCur;
            if (column == 13)
            {
                // Emptiness is tested with the locale Collator against "", not with String.equals
                // as in mouseClicked.
                Collator oCol = Collator.getInstance();
                int iRowNum = tableView.rowAtPoint(oPoint);
                Object oCellObj = m_oPolicyTableModel.getValueAt(iRowNum, column);
                if (oCellObj instanceof DevicePolicyState)
                {
                    DevicePolicyState oDev = (DevicePolicyState) oCellObj;
                    if (null != oDev.getPropressInfo()
                        && !oCol.equals("", oDev.getPropressInfo().getErrorMsg()))
                    {
                        oCur = new Cursor(Cursor.HAND_CURSOR);
                        DCFrameWorkUtil.setCursor(PolicyTablePanel.this.getParent(), oCur);
                        return;
                    }

                }
            }
            // Reached for every other column or cell, so moving off an error cell resets the
            // cursor.
            oCur = new Cursor(Cursor.DEFAULT_CURSOR);
            DCFrameWorkUtil.setCursor(PolicyTablePanel.this.getParent(), oCur);
        }
    }

    /**
     * 刷新设备的策略状态
     * 
     * @param oEventObj
     *            oEventObj
     */
    private void refreshDevPolicyState(Object oEventObj)
    {
        // The event payload must be a list of policies; anything else or an empty list changes
        // nothing.
        if (!(oEventObj instanceof List<?>))
        {
            return;
        }
        @SuppressWarnings("unchecked")
        List<PolicyInfo> oPolicyLst = (List<PolicyInfo>) oEventObj;
        if (oPolicyLst.isEmpty())
        {
            return;
        }
        // Edits the model's data vector in place and fires one data-changed event after all rows
        // are updated.
        Vector oDataVct = m_oPolicyTableModel.getDataVector();
        Vector oRowVct = null;
        int iPolicyID = 0;
        DevicePolicyState oSourceDev = null;
        DevicePolicyState oDestDev = null;
        int iDevID = 0;
        String sSaveState = "";
        String sBackupState = "";
        for (int i = 0; i < oDataVct.size(); i++)
        {
            oRowVct = (Vector) oDataVct.get(i);
            // Row cell 0 holds the policy ID as an Integer and is parsed back through its text.
            iPolicyID = Integer.parseInt(oRowVct.get(POLICY_ID_COL).toString());
            // The last cell of the row is the state object placed there by initTableData.
            oSourceDev = (DevicePolicyState) oRowVct.get(oRowVct.size() - 1);
            iDevID = oSourceDev.getDevID();
            // Rows whose policy or device is not in the payload are left untouched.
            oDestDev = getDevicePolicyState(oPolicyLst, iPolicyID, iDevID);
            if (null == oDestDev)
            {
                continue;
            }
            sSaveState = getStateString(oDestDev.getSavePolicyState());
            sBackupState = getStateString(oDestDev.getBakcupPolicyState());
            // 5: 保存状态列, 7: 备份状态列
            oRowVct.setElementAt(sSaveState, 5);
            oRowVct.setElementAt(sBackupState, 7);
            // Only the save and backup state texts and the state object are replaced; the periods
            // and other settings keep their earlier values.
            oRowVct.setElementAt(oDestDev, oRowVct.size() - 1);
        }
        // The repaint follows the event, because the vector was changed without model calls.
        m_oPolicyTableModel.fireTableDataChanged();
        DCFrameWorkUtil.repaint(this);
    }

    /**
     * @param oPolicyLst oPolicyLst
     * @param iPolicyID iPolicyID
     * @param iDevID iDevID
     * @return DevicePolicyState
     */
    private DevicePolicyState getDevicePolicyState(List<PolicyInfo> oPolicyLst, int iPolicyID, int iDevID)
    {
        // Finds the policy with the ID in the payload and returns its state for the device, or
        // null if either is missing.
        PolicyInfo oPolicy = null;
        for (int i = 0; i < oPolicyLst.size(); i++)
        {
            oPolicy = oPolicyLst.get(i);
            if (null == oPolicy)
            {
                continue;
            }
            if (oPolicy.getPolicyID() == iPolicyID)
            {
                // Resets the policy's device-change flag as a side effect of the lookup.
                oPolicy.setIsDevChange(false);
                return oPolicy.getDevicePolicyState(iDevID);
            }
        }
        return null;
    }

    /**
     * @param iState iState
     * @return String
     */
    private String getStateString(int iState)
    {
        // 0 gives the run text, 1 gives the stop text, and any other value gives "--", the same
        // mapping initTableData uses.
        String sState = "--";
        switch (iState)
        {
            case 0:
            {
                sState = ResourceManager.getInstance().getResString("POLICY_STATUS_RUN");
                break;
            }
            case 1:
            {
                sState = ResourceManager.getInstance().getResString("POLICY_STATUS_STOP");
                break;
            }
            default:
                break;
        }
        return sState;
    }

    /**
     * 设备配置改变或策略改变通知<tt>PolicyTablePanel</tt>更新视图.
     * 
     * @param oPolicyEvent
     *            oPolicyEvent
     */
    public void handleDeviceConfigNotification(PolicyEventObject oPolicyEvent)
    {
        // Event types 2 and 5 rebuild the current policy view, type 6 updates states in place, and
        // all others are ignored.
        int iEventType = oPolicyEvent.getEventType();
        Object oEventObj = oPolicyEvent.getSource();
        switch (iEventType)
        {
            // 新建策略及修改策略时刷新策略
            case 2:
            case 5:
            {
                // 更新设备列表中特定的设备
                PolicyInfo oPolicyInfo = (PolicyInfo) oEventObj;
                // Rebuilds only when a policy or submap node is shown and it is the changed
                // policy; the root view is left as it is.
                if (m_iSelectTreeNodeType != PolicyTreeNodeInfo.NODE_TYPE_ROOT && m_iCurrentPolicyID == oPolicyInfo.getPolicyID())
                {
                    // The type filter is dropped in the rebuild, because initTableData receives
                    // "", while the combo box keeps its selection.
                    m_oPolicyTableModel.getDataVector().clear();
                    if (iEventType == 5)
                    {
                        THashMap<Integer, DevicePolicyState> oDevicePolicyStateLst = oPolicyInfo.getDevicePolicyStateHm();
                        // For type 5, the first changed device ID is removed from the policy's
                        // device map before the rebuild, so that device gets no row; this requires
                        // a non-empty changed-device list.
                        oDevicePolicyStateLst.remove(oPolicyInfo.getChangedDevIdLst().get(0));
                        oPolicyInfo.setDevicePolicyStateHm(oDevicePolicyStateLst);
                    }
                    initTableData(oPolicyInfo, "", m_sCurrentSubmapID);
                }
                // The device-change flag is reset whether or not the view was rebuilt.
                oPolicyInfo.setIsDevChange(false);
                break;
            }
            // 设备策略状态改变
            case 6:
            {
                // The payload here is a list of policies, checked inside refreshDevPolicyState.
                refreshDevPolicyState(oEventObj);
                break;
            }
            default:
                break;
        }
    }

    /**
     * <p>
     * 释放本池相关变量以及组件
     * </p>
     */
    public void disposePanel()
    {
        // Clears the very list given to the constructor or initData, so its owner sees it empty as
        // well.
        if (null != m_oPolicyLst)
        {
            m_oPolicyLst.clear();
            m_oPolicyLst = null;
        }

        if (null != m_oNETypeModel)
        {
            m_oNETypeModel.removeAllElements();
            m_oNETypeModel = null;
        }
        if (null != m_oNETyePanel)
        {
            m_oNETyePanel.removeAll();
            m_oNETyePanel = null;
        }
        if (null != m_oNETypeCombox)
        {
            m_oNETypeCombox.removeAll();
            m_oNETypeCombox = null;
        }
        if (null != m_oPolicyTable)
        {
            m_oPolicyTable.removeAll();
            m_oPolicyTable = null;
        }
        if (null != m_oPolicyTableModel)
        {
            m_oPolicyTableModel.getDataVector().clear();
            m_oPolicyTableModel = null;
        }
        if (null != m_oPolicyTableMenuItemHandler)
        {
            m_oPolicyTableMenuItemHandler.clearUpObject();
            m_oPolicyTableMenuItemHandler = null;
        }
        if (null != m_oPolicyInfoScrollPane)
        {
            m_oPolicyInfoScrollPane.removeAll();
            m_oPolicyInfoScrollPane = null;
        }
        if (null != m_oPopupManager)
        {
            m_oPopupManager.cleanUp();
            m_oPopupManager = null;
        }
        if (null != m_oPolicyTablePopupMenu)
        {
            m_oPolicyTablePopupMenu.removeAll();
            m_oPolicyTablePopupMenu = null;
        }
        if (null != m_oSelectDevIDLst)
        {
            m_oSelectDevIDLst.clear();
            m_oSelectDevIDLst = null;
        }

        // After this the table, model and combo fields are null, so no other method of the panel
        // may be called on the panel afterwards.
        PolicyManager.getInstance().unRegisterPolicyChangeListener(this);

        removeAll();
    }

    /**
     * @return String
     */
    public String getCurSubMap()
    {
        // Empty on the root view; otherwise it is the submap of the selected node.
        return m_sCurrentSubmapID;
    }

    /**
     * Stores the current time text and then queues a label update, so the label shows the time of
     * the last repaint.
     */
    public void setRefreshDateTime()
    {
        this.strdate = DeviceTableUtil.getCurDateTimeStr();
        refreshSelectedDevCountLabel();
    }

    /*
     * @return List<Integer> List<Integer>
     */
    public List<Integer> getMoveDeviceIDList()
    {
        // Returns the live list, which the caller can fill before the next reload;
        // setMoveDeviceSelected empties it.
        return moveDeviceIDList;
    }

    /*
     * @param moveDeviceIDList moveDeviceIDList void
     */
    public void setMoveDeviceIDList(List<Integer> moveDeviceIDList)
    {
        // Replaces the list; setMoveDeviceSelected later calls clear on whatever list is set here.
        this.moveDeviceIDList = moveDeviceIDList;
    }

    /**
     * Selects the pending moved devices and then empties the list; with a non-empty list, the
     * earlier selection is cleared first, so only moved devices that still have rows stay
     * selected.
     */
    public void setMoveDeviceSelected()
    {
        if (null != m_oPolicyTable && this.getMoveDeviceIDList().size() > 0)
        {
            this.m_oPolicyTable.clearSelection();
        }

        for (Integer deviceID : this.getMoveDeviceIDList())
        {
            setDevSelected(deviceID);
        }
        // Emptied even when some devices had no row, so the request applies to one reload only.
        this.getMoveDeviceIDList().clear();
    }

    /**
     * Publishes the IDs of all devices now in the table to PolicyUtil, using a set so a device
     * shown under two policies counts once.
     */
    private void setAllDevIDList()
    {
        HashSet<Integer> allDevIDList = new HashSet<Integer>();
        int size = m_oPolicyTableModel.getDataVector().size();
        DevicePolicyState oDevicePolicyState = null;
        for (int i = 0; i < size; i++)
        {
            // Reads cell 13 of each row, where initTableData stores the state object; null cells
            // are skipped.
            oDevicePolicyState =
                (DevicePolicyState) m_oPolicyTableModel.getDataVector().get(i).get(13);
            if (null == oDevicePolicyState)
            {
                continue;
            }
            allDevIDList.add(Integer.valueOf(oDevicePolicyState.getDevID()));
        }
        PolicyUtil.setSelDevLst(allDevIDList);
    }

    /**
     * 获取策略表格模型
     * 
     * @return DCSortableTableModel
     */
    public DCSortableTableModel getPolicyTableModel()
    {
        // Exposes the live model, so callers see the same rows the panel edits in place.
        return m_oPolicyTableModel;
    }
}
