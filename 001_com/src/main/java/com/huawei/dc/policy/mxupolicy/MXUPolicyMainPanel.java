/*
 * Shows MXU upgrade policies in a sortable table for the submap picked in a device tree, with a
 * device-type filter combo and buttons that pass work to MxuPolicyTableMenuItemHandler. A tree
 * selection or a combo change picks a policy list, either one submap's or all of them. initDate
 * then rebuilds the combo with its listener detached, fills the table through initTableData, and
 * reattaches the listener. Each row carries its MxuPolicyInfo in a hidden first column, which the
 * selection, popup and update code read back. The cached selection is restored after each reload,
 * and each settled selection change refreshes the count label and sets the buttons from the popup
 * manager's menu-item states.
 */
package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.DCConstants;
import com.huawei.dc.common.controller.DeviceInfoManagerImpl;
import com.huawei.dc.common.controller.IDeviceInfoManager;
import com.huawei.dc.common.framework.event.DCDeviceTreeNodeSelectionEventObject;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.tree.SubMapNodeInfo;
import com.huawei.dc.common.tree.TreeNodeInfo;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.model.deviceinfo.SubMapInfo;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.controller.PolicyUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;

/**
 * 
 * Function:策略管理主panel
 *
 */
public class MXUPolicyMainPanel extends JPanel implements DCTreeEventListener
{

    private static final long serialVersionUID = -5517696924899596219L;

    /**
     * Shared resource lookup used for the label, the column titles and the button texts.
     */
    ResourceManager m_oRes = ResourceManager.getInstance();

    /**
     * 选择网元类型面板
     */
    private JPanel m_oNETyePanel = null;

    /**
     * 网元类型
     */
    JLabel m_oNETypeLbl = null;

    /**
     * 网元类型下拉框
     */
    ComboBoxWithToolTip m_oNETypeCombox = null;

    /**
     * 网元类型监听器
     */
    private transient ItemListener m_ONETypeCombxoListener = null;

    /**
     * 策略列表
     */
    private DCExtendedTable m_oTable = null;

    /**
     * 策略列表model
     */
    private DCSortableTableModel m_oTableModel = null;

    /**
     * 滚动面板
     */
    private JScrollPane m_oScrollPane = null;

    /**
     * 策略数量
     */
    private JLabel m_oSelectCountLabel = null;

    /**
     * MessageFormat pattern read from resources and filled with the selected and total row counts
     * as strings; it is kept so the count label can be reformatted on each selection change.
     */
    private String m_oSelectCountTxt = null;

    /**
     * 属性按钮
     */
    private JButton m_oModifyBtn = null;

    /**
     * 启动按钮
     */
    private JButton m_oStartBtn = null;

    /**
     * 停用按钮
     */
    private JButton m_oSuspendBtn = null;

    /**
     * 另存按钮
     */
    private JButton m_oSaveBtn = null;

    /**
     * 关闭按钮
     */
    private JButton m_oCloseBtn = null;

    /**
     * 网元类型下拉框model
     */
    private DefaultComboBoxModel m_oNETypeModel;

    /**
     * 策略对象所在列
     */
    private static final int TABLE_COLUMN_INDEX_POLICY = 0;

    /**
     * Receives this panel so that both the buttons and the popup items act on its table and
     * selection through the same handler.
     */
    private MxuPolicyTableMenuItemHandler m_oPolicyTableMenuItemHandler = null;

    /**
     * Built around the handler; its loadMenu is called both to show the popup and, in
     * refreshBtnStatus, to work out which buttons are enabled.
     */
    private MxuPolicyTablePopupManager m_oPopupManager = null;

    /**
     * Rebuilt by loadMenu on every popup-triggering press, so it only holds the most recent menu.
     */
    private JPopupMenu m_oPolicyTablePopupMenu;

    /**
     * Empty means no submap node is selected, which makes reloads fall back to the full policy
     * list.
     */
    private String m_sSelectedSubmapID = "";

    /**
     * Empty means no device-type filter; the all-types combo entry is stored as empty.
     */
    private String m_sSelectedNEType = "";

    /**
     * Policies selected at the last popup or reload; refreshSelectedMxuPolicyLst uses it to
     * reselect matching rows after the table is refilled. Null or empty makes the first row the
     * selection.
     */
    private List<MxuPolicyInfo> m_oSelectedMxuPolicyLst = null;

    /**
     * Order matters: components must exist before the popup manager, and both before the
     * listeners, because a selection event calls refreshBtnStatus, which touches the buttons and
     * m_oPopupManager.
     */
    public MXUPolicyMainPanel()
    {
        initGUI();
        initPopupMenuManager();
        addActionListener();
    }

    /**
     * alignComponents runs after initComponent and replaces the 150-wide label sizes set there
     * with 100-wide ones, so the label ends up 100 by 20.
     */
    private void initGUI()
    {
        initComponent();
        alignComponents();
        addComponent();
    }

    private void initPopupMenuManager()
    {
        m_oPolicyTableMenuItemHandler = new MxuPolicyTableMenuItemHandler(this);
        m_oPopupManager = new MxuPolicyTablePopupManager(m_oPolicyTableMenuItemHandler);

    }

    /**
     * The combo listener is held in a field so initDate can detach it while it rebuilds the combo
     * and reattach it afterwards.
     */
    private void addActionListener()
    {
        m_oTable.addMouseListener(generateMouseAdapterForTable());
        m_oTable.getSelectionModel().addListSelectionListener(new TableSelectionListener(this));
        //网元类型下拉框监听
        m_ONETypeCombxoListener = new ItemListener()
        {
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // Both selected and deselected item events reach here; each reads the combo's
                // current selection rather than the event's item.
                Object oSelectObj = ((ComboBoxWithToolTip)e.getSource()).getSelectedItem();
                if (null != oSelectObj)
                {
                    handleNETypeChange(oSelectObj.toString());
                }
            }

        };
        m_oNETypeCombox.addItemListener(m_ONETypeCombxoListener);
    }

    /**
     * Maps the all-types entry to an empty filter, stores the choice, and reloads from the same
     * source onTreeNodeSelection uses for the current submap. A submap with a non-empty parent ID
     * and a non-empty ID gives that submap's policies, and anything else gives all policies.
     * Example: with no submap selected (ID "") all policies load, filtered to the chosen type.
     */
    private void handleNETypeChange(String sNETypeName)
    {
        boolean bSelectAllType = Collator.getInstance().equals(sNETypeName, DCConstants.ALL_TYPE);
        if(bSelectAllType)
        {
        	sNETypeName = "";
        }
        m_sSelectedNEType = sNETypeName;
        List<MxuPolicyInfo> oPolicyLst = null;
        // The submap is looked up inside the OLT submap info; a null result leaves the parent ID
        // empty, which selects the full list below.
        SubMapInfo oSubmapInfo = DeviceInfoManagerImpl.getInstance().getSubmapForID(m_sSelectedSubmapID, DeviceInfoManagerImpl.getInstance().getOLTSubmapInfo());
        String sParentSubmapID = "";
        if(null != oSubmapInfo)
        	sParentSubmapID = oSubmapInfo.m_strParentSubMapID;
        if(!Collator.getInstance().equals("",sParentSubmapID)  && !Collator.getInstance().equals("", m_sSelectedSubmapID))
        {
			oPolicyLst = PolicyUtil.generateMxuPolicyLst(m_sSelectedSubmapID);
			initDate(oPolicyLst, sNETypeName);
        }
        else
        {
			oPolicyLst = PolicyManager.getInstance().generateAllMxuPolicyLst();
			initDate(oPolicyLst, sNETypeName);
        }
    }

    /**
     * 功能描述: 点击策略列表的鼠标事件.
     * 
     * @return MouseListener
     */
    private MouseListener generateMouseAdapterForTable()
    {
        return new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent oMouseEvent)
            {
                policyTable_MousePressed(oMouseEvent);
            }

        };
    }

    /**
     * 
     * 功能描述: 策略列表中MousePressed事件.
     * 
     * @param oMouseEvent 点击事件
     */
    protected void policyTable_MousePressed(MouseEvent oMouseEvent)
    {
        // Left-button presses that are not popup triggers leave selection to the table; a popup
        // trigger, or any press without the left-button mask, goes on to show the menu.
        if (!oMouseEvent.isPopupTrigger())
        {
            if (0 != (InputEvent.BUTTON1_MASK & oMouseEvent.getModifiers()))
            {
                return;
            }
        }

        int iClickedRow = m_oTable.rowAtPoint(oMouseEvent.getPoint());
        boolean bIsClickedRowSelected = false;

        // 根据鼠标右击的位置，确定当前选中的行
        int[] nRows = m_oTable.getSelectedRows();
        // A multi-selection is kept only when the press lands on one of its rows, so the menu acts
        // on all of them; otherwise just the pressed row is selected. Example: rows 2, 3 and 5
        // selected, a press on 3 keeps all three, a press on 4 selects only 4.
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
            ListSelectionModel selectionModel = m_oTable.getSelectionModel();
            selectionModel.setSelectionInterval(iClickedRow, iClickedRow);
        }

        // Selection is cached before the menu is built, so the menu and later reloads see the rows
        // the menu acts on.
        m_oSelectedMxuPolicyLst = getSelecteDMxuPolicyLst();
        m_oPolicyTablePopupMenu = m_oPopupManager.loadMenu();
        m_oPolicyTablePopupMenu.setName("Policy_PolicytablePanel_m_oPolicyTablePopupMenu");
        m_oPolicyTablePopupMenu.show(m_oTable, oMouseEvent.getX(), oMouseEvent.getY());

    }

    /**
     * 更新策略列表行内数据.
     * 
     * @param oMxuPolicyInfo MxuPolicyInfo
     */
    public void modifyPolicy(MxuPolicyInfo oMxuPolicyInfo)
    {
        // Only selected rows are checked, matching on submap ID (compared with Collator), device
        // type ID and device type version ID together. A matching row's object is updated in
        // place, and its upgrade-version and state cells (columns 3 and 4) are rewritten. Example:
        // selected rows 1 and 4, where only row 4 has the same three keys, so only row 4 changes.
        Collator oCol = Collator.getInstance();
        int[] arrRows = m_oTable.getSelectedRows();
        int iLength = arrRows.length;
        Object oo;
        MxuPolicyInfo oMxuPolicy = null;
        for (int index = 0; index < iLength; index++)
        {
            oo = m_oTable.getValueAt(arrRows[index], TABLE_COLUMN_INDEX_POLICY);
            if(oo instanceof MxuPolicyInfo)
            {
            	oMxuPolicy = (MxuPolicyInfo)oo;
                // Rows whose column 0 does not hold a policy object are skipped.
                if (((oCol.equals(oMxuPolicy.getSubmapId(), oMxuPolicyInfo.getSubmapId()))
                        && ((oMxuPolicy.getDevTypeID() == oMxuPolicyInfo.getDevTypeID())
                                && (oMxuPolicy.getDevTypeVerID() == oMxuPolicyInfo.getDevTypeVerID()))))
                {
                    oMxuPolicy.setPolicyState(oMxuPolicyInfo.getPolicyState());
                    oMxuPolicy.setUpgradeDevVersion(oMxuPolicyInfo.getUpgradeDevVersion());
                    oMxuPolicy.setUpgradeFileInfoLst(oMxuPolicyInfo.getUpgradeFileInfoLst());
                    m_oTable.setValueAt(oMxuPolicyInfo.getShowUpgradeVersion(), arrRows[index], 3);
                    m_oTable.setValueAt(oMxuPolicyInfo.getShowPolicyState(), arrRows[index], 4);
                }
            }
        }
    }

    /**
     * 获取选中的策略列表.
     * 
     * @return 所有被选择的策略oMxuPolicyInfo
     */
    public List<MxuPolicyInfo> getSelecteDMxuPolicyLst()
    {
        // Returns null when the table has no rows, but an empty list when rows exist and none is
        // selected, so callers must handle both. Row indexes are view indexes and getValueAt reads
        // through the view, so the objects match what is shown after sorting.
        int iRowCount = m_oTable.getRowCount();
        if (iRowCount < 1)
        {
            return null;
        }
        List<MxuPolicyInfo> oSelectedMxuPolicyLst = new ArrayList<MxuPolicyInfo>();
        int[] arrRows = m_oTable.getSelectedRows();
        int iLength = arrRows.length;
        Object oo;
        MxuPolicyInfo oMxuPolicy = null;
        for (int index = 0; index < iLength; index++)
        {
            oo = m_oTable.getValueAt(arrRows[index], TABLE_COLUMN_INDEX_POLICY);
            if(oo instanceof MxuPolicyInfo)
            {
            	oMxuPolicy = (MxuPolicyInfo)m_oTable.getValueAt(arrRows[index], TABLE_COLUMN_INDEX_POLICY);
            	oSelectedMxuPolicyLst.add(oMxuPolicy);
            }
        }
        return oSelectedMxuPolicyLst;
    }

    private void initComponent()
    {
        // The label and combo sit on their own GridBag panel, label in column 0 and combo in
        // column 1, both 12 pixels below the top.
        m_oNETypeLbl = new JLabel(
                m_oRes.getResString("POLICYINFOPAN_DEVICETYPE_LBL"));
        m_oNETypeModel = new DefaultComboBoxModel();
        m_oNETypeCombox = new ComboBoxWithToolTip(m_oNETypeModel);
        m_oNETypeCombox.setName("PolicyTablePanel_m_oNETypeCombox");
        m_oNETypeLbl.setPreferredSize(new Dimension(150, 20));
        m_oNETypeLbl.setMinimumSize(new Dimension(150, 20));
        m_oNETyePanel = new JPanel();
        m_oNETyePanel.setLayout(new GridBagLayout());
        m_oNETyePanel.setName("PolicyTablePanel_m_oNETypePanel");

        int row = 0;

        m_oNETyePanel.add(m_oNETypeLbl, new GridBagConstraints(0, row, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0), 0, 0));
        m_oNETyePanel.add(m_oNETypeCombox, new GridBagConstraints(1, row, 1, 1,
                0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 0), 0, 0));

        // Every cell is read-only; the table serves only for display and selection.
        m_oTableModel = new DCSortableTableModel(getColumn(), 0)
        {

            private static final long serialVersionUID = 6591890669198709074L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        m_oTable = new DCExtendedTable(m_oTableModel);
        // All five columns, including the hidden one, are marked sortable, and a single header
        // click sorts.
        m_oTableModel
                .setColumnSortable(new int[]
        { 0, 1, 2, 3, 4 }, true);
        m_oTable.setSortableClickCount(1);
        JTableHeader header = m_oTable.getTableHeader();
        header.setReorderingAllowed(false);
        m_oTable.setScrolls(false);
        m_oTable.setUpDateSelectedRow(true);
        m_oTable.setInvalidedForeground(Color.BLACK);
        // 隐藏第一列
        m_oTable.getColumnModel().getColumn(0).setPreferredWidth(0);
        m_oTable.getColumnModel().getColumn(0).setMinWidth(0);
        m_oTable.getColumnModel().getColumn(0).setMaxWidth(0);
        

        m_oScrollPane = new JScrollPane(m_oTable);
        m_oScrollPane.setName("PolicyTablePanel_m_oPolicyInfoScrollPane");
        m_oScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        
        m_oScrollPane.getVerticalScrollBar().setAutoscrolls(true);

        m_oSelectCountLabel = new JLabel();
        m_oSelectCountTxt = m_oRes
                .getResString("LBL_SELECT_DEVICE_COUNT");
        // The initial text is formatted with "0" selected of "0" total, without the HTML wrapper
        // that later updates add.
        String sInitText = MessageFormat.format(m_oSelectCountTxt,
                "0", "0");
        m_oSelectCountLabel.setText(sInitText);

        // Each action button forwards to a private method that calls the matching
        // MxuPolicyTableMenuItemHandler action; mnemonics M, E, D and L go to the modify, start,
        // stop and export buttons.
        m_oModifyBtn = new JButton();
      
        m_oModifyBtn.setMinimumSize(new Dimension(120, 21));
        m_oModifyBtn.setPreferredSize(new Dimension(120, 21));
        m_oModifyBtn.setText(m_oRes.getResString("POLICY_MODIFY_BTN"));
        m_oModifyBtn.setToolTipText(m_oRes.getResString("POLICY_MODIFY_BTN_TOOLTIP"));
        m_oModifyBtn.setMnemonic('M');
        m_oModifyBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                modifyBtnActinPerformed();
            }           
        });

        m_oStartBtn = new JButton();
     
        m_oStartBtn.setMinimumSize(new Dimension(120, 21));
        m_oStartBtn.setPreferredSize(new Dimension(120, 21));
        m_oStartBtn.setText(m_oRes.getResString("POLICY_RUN_BTN"));
        m_oStartBtn.setToolTipText(m_oRes.getResString("POLICY_RUN_BTN_TOOLTIP"));
        m_oStartBtn.setMnemonic('E');
        m_oStartBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                startBtnActinPerformed();
            }           
        });


        m_oSuspendBtn = new JButton();
       
        m_oSuspendBtn.setMinimumSize(new Dimension(125, 21));
        m_oSuspendBtn.setPreferredSize(new Dimension(125, 21));
        m_oSuspendBtn.setText(m_oRes.getResString("POLICY_STOP_BTN"));
        m_oSuspendBtn.setToolTipText(m_oRes.getResString("POLICY_STOP_BTN_TOOLTIP"));
        m_oSuspendBtn.setMnemonic('D');
        m_oSuspendBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                suspendBtnActinPerformed();
            }           
        });
        

        m_oSaveBtn = new JButton();
        
        m_oSaveBtn.setMinimumSize(new Dimension(120, 21));
        m_oSaveBtn.setPreferredSize(new Dimension(120, 21));
        m_oSaveBtn.setText(m_oRes.getResString("EXPORT_LIST_BTN"));
        m_oSaveBtn.setToolTipText(m_oRes.getResString("EXPORT_LIST_BTN_TOOLTIP"));
        m_oSaveBtn.setMnemonic('L');
        m_oSaveBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                saveBtnActinPerformed();
            }           
        });


        // Close is the only button given a maximum size, and it is enabled once here;
        // refreshBtnStatus never changes it.
        m_oCloseBtn = new JButton();       
        m_oCloseBtn.setMaximumSize(new Dimension(85, 21));
        m_oCloseBtn.setMinimumSize(new Dimension(85, 21));
        m_oCloseBtn.setPreferredSize(new Dimension(85, 21));
        m_oCloseBtn.setText(ResourceManager.getInstance().getResString("CLOSE"));
        m_oCloseBtn.setEnabled(true);
        m_oCloseBtn.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                closeBtnActionPerformed();
            }
        });
    }

    /**
     * Null or empty input clears the rows and still runs the selection and button refresh, so the
     * buttons follow the empty table. Otherwise rows are rebuilt from scratch in list order,
     * skipping null entries.
     */
    public void initTableData(List<MxuPolicyInfo> oMxuPolicyInfoLst, String sDevTypeName)
    {
        if (null == oMxuPolicyInfoLst || oMxuPolicyInfoLst.size() == 0)
        {
            m_oTableModel.getDataVector().clear();
            refreshSelectedMxuPolicyLst();
            refreshBtnStatus();
            return;
        }
        m_oTableModel.getDataVector().clear();
        // One cell per column title, so the row array length follows getColumn, which gives five.
        int iColumnCount = getColumnSize();
        Object[] oCellData = null;
        IDeviceInfoManager odevMgr = DeviceInfoManagerImpl.getInstance();
        // Localised run and stop labels are looked up once per fill rather than once per row.
        String sRunState = DCFrameWorkUtil
                .getLocalizedString("POLICY_STATUS_RUN");
        String sSuspendState = DCFrameWorkUtil
                .getLocalizedString("POLICY_STATUS_STOP");
        for (MxuPolicyInfo oPolicyInfo : oMxuPolicyInfoLst)
        {
            if (null == oPolicyInfo)
            {
                continue;
            }
            oCellData = new Object[iColumnCount];
            oCellData[0] = oPolicyInfo;
            oCellData[1] = oPolicyInfo.getFullSubmapName();

            // 将网元类型根据id转换为name
            int iDevTypeID = oPolicyInfo.getDevTypeID();
            int iDevTypeVerId = oPolicyInfo.getDevTypeVerID();
            // The type name is resolved through the device info manager by type ID and version ID;
            // an unknown pair gives "", which passes only when no filter is set. Example: filter
            // "" keeps every row, while filter "T" keeps only rows whose resolved name equals "T"
            // under Collator.
            DeviceTypeInfo oDevType = odevMgr.getDeviceTypeInfo(iDevTypeID,
                    iDevTypeVerId);
            String sDeviceTypeName = (null != oDevType) ? oDevType.getDevTypeName() : "";
            if(!( "".equals(sDevTypeName) || (Collator.getInstance().equals(sDeviceTypeName, sDevTypeName))))
            {
            	continue;
            }
            oCellData[2] = sDeviceTypeName;

            oCellData[3] = oPolicyInfo.getShowUpgradeVersion();

            int iPolicyState = oPolicyInfo.getPolicyState();
            // State 0 shows the run label; any other value, such as 1, shows the stop label.
            String sPolicyStete = (iPolicyState == 0) ? sRunState : sSuspendState;
            oCellData[4] = sPolicyStete;
            m_oTableModel.addRow(oCellData);
        }
        // Selection is restored after the rows are in, then the buttons are set from the new
        // selection.
        refreshSelectedMxuPolicyLst();
        refreshBtnStatus();
    }

    /**
     * The combo holds the all-types entry first, then each distinct device type name from the
     * policies in first-seen order. With no policies it is left empty and disabled. Names are read
     * from the policy objects, not resolved by ID as in initTableData.
     */
    private void initDevTypeCombox(List<MxuPolicyInfo> oMxuPolicyInfoLst, String sDevTypeName)
    {
        if (null == m_oNETypeCombox)
        {
            return;
        }

        m_oNETypeCombox.setEnabled(true);
        m_oNETypeCombox.removeAllItems();
        if (null == oMxuPolicyInfoLst || oMxuPolicyInfoLst.size() == 0)
        {
            m_oNETypeCombox.setEnabled(false);
            return;
        }

        m_oNETypeCombox.setEnabled(true);
        // Adding the first item to the emptied model makes it the selected item, so all-types
        // stays selected unless a later name matches sDevTypeName.
        m_oNETypeCombox.addItem(DCConstants.ALL_TYPE);
        List<String> oDevTypeNameLst = new ArrayList<String>();
        String sDestDevTypeName = "";
        for (MxuPolicyInfo oMxuPolicy : oMxuPolicyInfoLst)
        {
            if (null == oMxuPolicy)
            {
                continue;
            }
            sDestDevTypeName = oMxuPolicy.getDevTypeName();
            // Duplicates are detected with equals, while the default selection below compares
            // names with Collator.
            if (oDevTypeNameLst.contains(sDestDevTypeName))
            {
                continue;
            }
            m_oNETypeCombox.addItem(sDestDevTypeName);
            oDevTypeNameLst.add(sDestDevTypeName);

            //默认选中当前设备类型
            if (Collator.getInstance().equals(sDevTypeName, sDestDevTypeName))
            {
                m_oNETypeCombox.setSelectedItem(sDestDevTypeName);
            }
        }
    }

    public void cleardata()
    {
        // Only the row data is removed; the cached selection, the combo and the labels keep their
        // contents.
        m_oTableModel.getDataVector().clear();
    }

    /**
     * 策略按钮使能.
     */
    private void refreshBtnStatus()
    {
        // Export needs at least one selected row. Modify, start and stop follow the enabled state
        // of the popup items keyed "ModifyMxuPolicy", "StartMxuPolicy" and "StopMxuPolicy", so
        // loadMenu must run first to compute those states for the current selection.
        int iSelectCount = m_oTable.getSelectedRowCount();
        boolean bEanble = (iSelectCount > 0);

        m_oSaveBtn.setEnabled(bEanble);
        m_oPopupManager.loadMenu();
        m_oModifyBtn.setEnabled(m_oPopupManager
                .isMenuItemEnable("ModifyMxuPolicy"));
        m_oStartBtn.setEnabled(m_oPopupManager.isMenuItemEnable("StartMxuPolicy"));
        m_oSuspendBtn.setEnabled(m_oPopupManager.isMenuItemEnable("StopMxuPolicy"));
    }

    private void alignComponents()
    {
        setLayout(new GridBagLayout());
        m_oNETypeLbl.setPreferredSize(new Dimension(100, 20));
        m_oNETypeLbl.setMinimumSize(new Dimension(100, 20));
        m_oNETypeCombox.setPreferredSize(new Dimension(200, 20));
        m_oNETypeCombox.setMinimumSize(new Dimension(200, 20));
    }

    private void addComponent()
    {
        // The type panel spans columns 0 to 2 of row 0, and the scroll pane spans all six columns
        // from row 1 and takes all spare space. Row 7 holds the count label in column 0, whose
        // horizontal weight of 1 pushes the five buttons in columns 1 to 5 to the right.
        add(m_oNETyePanel,new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        add(m_oScrollPane, new GridBagConstraints(0, 1, 6, 4, 1.0,
                1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
                new Insets(12, 12, 0, 12), 0, 0));
       

        add(m_oSelectCountLabel, new GridBagConstraints(0, 7, 1, 4,
                1, 0.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(12, 12, 12, 0), 0, 0));

        add(m_oModifyBtn, new GridBagConstraints(1, 7, 1, 4, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 12, 0), 0, 0));

        add(m_oStartBtn, new GridBagConstraints(2, 7, 1, 4, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(12, 4, 12, 0), 0, 0));

        add(m_oSuspendBtn, new GridBagConstraints(3, 7, 1, 4, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        12, 4, 12, 0), 0, 0));

        add(m_oSaveBtn, new GridBagConstraints(4, 7, 1, 4, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        12, 4, 12, 0), 0, 0));

        add(m_oCloseBtn, new GridBagConstraints(5, 7, 1, 4, 0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(
                        12, 4, 12, 12), 0, 0));

    }

    private String[] getColumn()
    {
        // Column order is fixed: 0 is the hidden policy object, 1 the submap path, 2 the device
        // type, 3 the upgrade version and 4 the state. initTableData and modifyPolicy write cells
        // by these indexes.
        String[] sColunms =
        { m_oRes.getResString("hidenColumn"), 
        		m_oRes.getResString("MXU_TABLE_COLUMN_PHYSICAL_PATH"),
        		m_oRes.getResString("DEVICE_TYPE"),
                m_oRes.getResString("TASK_TABLE_COLUMN_UPGRADE_VERSION"),
                m_oRes.getResString("POLICY_STATE") };
        return sColunms;
    }

    private int getColumnSize()
    {
        // Builds the title array again just to read its length, which is five.
        return getColumn().length;
    }

    public DCExtendedTable getTable()
    {
        return m_oTable;
    }

    public DCSortableTableModel getTableModel()
    {
        return m_oTableModel;
    }

    /**
     * The stored panel reference is used only for a null check; the refresh calls go to the
     * enclosing panel.
     */
    class TableSelectionListener implements ListSelectionListener
    {

        private MXUPolicyMainPanel m_oPalicyTablePanelRef;

        public TableSelectionListener(MXUPolicyMainPanel parent)
        {
            m_oPalicyTablePanelRef = parent;
        }

        @Override
        public void valueChanged(ListSelectionEvent arg0)
        {
            // Intermediate events during a drag are ignored, so the label and buttons update once,
            // when the selection settles.
            if (arg0.getValueIsAdjusting())
            {
                return;
            }
            if (null == m_oPalicyTablePanelRef)
            {
                return;
            }
            refreshSelectedDevCountLabel();
            refreshBtnStatus();
        }
    }

    /**
     * Refresh status bar label information
     */
    private void refreshSelectedDevCountLabel()
    {
        // Runs later on the event thread, so the counts are read after pending changes. Example: 3
        // of 10 rows selected gives format(pattern, "3", "10") wrapped in HTML; with 0 rows the
        // selected count is forced to 0, whatever the selection model holds.
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                int iSelectCount = m_oTable.getSelectedRowCount();
                int iTotolCount = m_oTable.getRowCount();
                if (iTotolCount == 0)
                {
                    iSelectCount = 0;
                }
                String strDeviceCountMsg = MessageFormat.format(m_oSelectCountTxt, iSelectCount
                        + "", iTotolCount + "");

                m_oSelectCountLabel.setText("<HTML>" + strDeviceCountMsg
                        + "</HTML>");
            }
        });

    }

    /**
     * Tree initialisation needs no action in this panel.
     */
    @Override
    public void onTreeInit(DCEventObject oEventObject)
    {

    }

    @Override
    public void onTreeNodeSelection(DCEventObject oEventObject)
    {
        // A wait cursor shows while policies load, and each return path sets the default cursor
        // again.
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (null == oEventObject
                || !(oEventObject instanceof DCDeviceTreeNodeSelectionEventObject))
        {
            DCFrameWorkUtil.defaultCursor();
            DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));            
            return;
        }

        // Once the event is a device-tree selection, its source is taken to be a TreeNodeInfo.
        TreeNodeInfo oNodeInfo = (TreeNodeInfo)oEventObject.getSource();
        SubMapNodeInfo oSubmapNode = oNodeInfo.m_oSubMapNodeInfo;
        // A node without submap info clears the stored submap and shows all policies, keeping the
        // current type filter.
        if(null == oSubmapNode)
        {
            m_sSelectedSubmapID = "";
			List<MxuPolicyInfo> oPolicyLst = PolicyManager.getInstance().generateAllMxuPolicyLst();
			initDate(oPolicyLst, m_sSelectedNEType);
			DCFrameWorkUtil.defaultCursor();
			DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));            
            return;
        }
        m_sSelectedSubmapID = oSubmapNode.m_submapId;
        List<MxuPolicyInfo> oPolicyLst = null;
        SubMapInfo oSubmapInfo = DeviceInfoManagerImpl.getInstance().getSubmapForID(m_sSelectedSubmapID, DeviceInfoManagerImpl.getInstance().getOLTSubmapInfo());
        String sParentSubmapID = (null != oSubmapInfo) ? oSubmapInfo.m_strParentSubMapID : "";
        // Same source choice as handleNETypeChange: a known parent submap ID with a non-empty
        // submap ID means a child submap, whose own policies are shown; otherwise all policies
        // load.
        if(!Collator.getInstance().equals("",sParentSubmapID)  && !Collator.getInstance().equals("", m_sSelectedSubmapID))
        {
			oPolicyLst = PolicyUtil.generateMxuPolicyLst(m_sSelectedSubmapID);
			initDate(oPolicyLst, m_sSelectedNEType);
        }
        else
        {
			oPolicyLst = PolicyManager.getInstance().generateAllMxuPolicyLst();
			initDate(oPolicyLst, m_sSelectedNEType);
	        
        }
        DCFrameWorkUtil.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }



	/**
	 * Detaching the listener first stops the item events fired by removeAllItems, addItem and
	 * setSelectedItem from calling handleNETypeChange and reloading again. The listener is
	 * reattached only after the table is filled.
	 */
	private void initDate(List<MxuPolicyInfo> oPolicyLst, String sDevTypeName) 
	{
		m_oNETypeCombox.removeItemListener(m_ONETypeCombxoListener);
		// The combo box is rebuilt before the table is filled. When the type is not offered for
		// this list the combo falls back to the all-types entry, and the table filter follows it.
		initDevTypeCombox(oPolicyLst, sDevTypeName);
		Object oSelectedType = m_oNETypeCombox.getSelectedItem();
		if (null != oSelectedType && Collator.getInstance().equals(oSelectedType.toString(), DCConstants.ALL_TYPE))
		{
			sDevTypeName = "";
			// The stored type is reset too, so later tree selections also load without a filter.
			m_sSelectedNEType = "";
		}
		initTableData(oPolicyLst, sDevTypeName);
		m_oNETypeCombox.addItemListener(m_ONETypeCombxoListener);
		updateGUI();
	}

	   public void updateGUI()
	    {
	        // Queued on the event thread, so the refresh runs after the current handler has
	        // finished changing rows and selection.
	        SwingUtilities.invokeLater(new Runnable()
	        {
	            @Override
	            public void run()
	            {
	                m_oTable.updateUI();
	                m_oScrollPane.updateUI();
	            }
	        });      
	    }
	   
	   private void refreshSelectedMxuPolicyLst()
	   {
	       // With no cached selection the first row is selected and becomes the cache; an empty
	       // table leaves the cache as it is.
	       if(null == m_oSelectedMxuPolicyLst || m_oSelectedMxuPolicyLst.size() == 0)
	       {
	           if(m_oTable.getRowCount() > 0)
	           {
	               m_oTable.setRowSelectionInterval(0, 0);
	               MxuPolicyInfo oMxuPolicy = (MxuPolicyInfo)m_oTable.getValueAt(0, TABLE_COLUMN_INDEX_POLICY);
	               m_oSelectedMxuPolicyLst = new ArrayList<MxuPolicyInfo>();
	               m_oSelectedMxuPolicyLst.add(oMxuPolicy);
	           }
	           return;
	       }
	       
	       // 删除在列表中没有的元素
	       for(int i = m_oSelectedMxuPolicyLst.size() - 1; i >= 0; i--)
	       {
	           // The loop walks backwards so that remove(i) does not shift entries not yet
	           // visited. Each cached policy is reselected by key, and any no longer in the table
	           // is dropped. Example: cache [A, B] with only B still listed selects B's row and
	           // removes A.
	           MxuPolicyInfo oPolicyInfo = m_oSelectedMxuPolicyLst.get(i);
	           boolean bSetResult = setPolicySelected(oPolicyInfo);
	           if(bSetResult == false)
	           {
	               m_oSelectedMxuPolicyLst.remove(i);
	           }
	       }
	       // If none of the cached policies survived, the first row is selected and the cache
	       // restarts with it.
	       int iSelectRowCount = m_oTable.getSelectedRowCount();
	       if(iSelectRowCount < 1 && m_oTable.getRowCount() > 0)
	       {
	           //默认选中第一行
	           m_oTable.setRowSelectionInterval(0, 0);
	           MxuPolicyInfo oMxuPolicy = (MxuPolicyInfo)m_oTable.getValueAt(0, TABLE_COLUMN_INDEX_POLICY);
	           m_oSelectedMxuPolicyLst = new ArrayList<MxuPolicyInfo>();
	           m_oSelectedMxuPolicyLst.add(oMxuPolicy);
	       }
	       
	       
	   }
   
    /**
     * Rows match on submap ID, device type ID and version ID together. The first match is added to
     * the current selection rather than replacing it. Returns false for an empty table or when no
     * row matches.
     */
    private boolean setPolicySelected(MxuPolicyInfo oPolicyInfo)
    {
        boolean bFound = false;
        int iRowCount = m_oTable.getRowCount();
        if (iRowCount < 1)
        {
            return bFound;
        }
        
        MxuPolicyInfo oPolicy = null;
        for(int i = 0; i < iRowCount; i++)
        {
            oPolicy = (MxuPolicyInfo)m_oTable.getValueAt(i, TABLE_COLUMN_INDEX_POLICY);
            if( (oPolicy.getSubmapId().equals(oPolicyInfo.getSubmapId()))
                    && ( oPolicy.getDevTypeID() == oPolicyInfo.getDevTypeID() )
                    && (oPolicy.getDevTypeVerID() == oPolicyInfo.getDevTypeVerID()))
            {
                m_oTable.addRowSelectionInterval(i, i);
                bFound = true;
                break;
            }
        }

        return bFound;

    
    }   
   
    private void modifyBtnActinPerformed()
    {
        m_oPolicyTableMenuItemHandler.modifyMxuPolicy();
    }
   
    private void startBtnActinPerformed()
    {
    	m_oPolicyTableMenuItemHandler.startMxuPolicy();
       
    }
   
    private void suspendBtnActinPerformed()
    {
        m_oPolicyTableMenuItemHandler.stopMxuPolicy();
    }
   
    private void saveBtnActinPerformed()
    {
        m_oPolicyTableMenuItemHandler.saveAsMxuPolicy();
    }
    
   
    private void closeBtnActionPerformed()
    {
        // Disposes the dialog registered in DCFrameWorkUtil, then clears the registration so it no
        // longer points at a disposed dialog; with no dialog registered, only the clearing
        // happens.
        MXUPolicyDlg oMainDlg = DCFrameWorkUtil.getMXUPolicyDlg();
        if (null != oMainDlg)
        {
            oMainDlg.dispose();
        }
        DCFrameWorkUtil.setMXUPolicyDlg(null);

    }
}
