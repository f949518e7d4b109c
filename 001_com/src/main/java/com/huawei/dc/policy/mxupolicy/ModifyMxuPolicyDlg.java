/*
 * Shows a modal dialog that edits one or more MXU upgrade policies at once. The user picks a run
 * or stop state, a target version taken from the SAM service, and an ordered, checked subset of
 * that version's files. Construction builds the widgets, then fills the state, the device type and
 * the version combo from the first policy and from SAM, and loads the file table for the selected
 * version. Only after that does it register for SAM change notifications and combo changes. Each
 * table row keeps its FileInfo in a hidden column 0, and the check state is kept both on FileInfo
 * and in the counter m_iNoOfFilesSelected, which getHeardStatus turns into the header checkbox
 * state. On OK the checked files are numbered in table order, validated, written into every policy
 * and sent to the server, and the dialog then unregisters its listeners; closing the dialog
 * unregisters them the same way.
 */
package com.huawei.dc.policy.mxupolicy;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfo;
import com.huawei.dc.common.asndatacenter.AsnDevTypeIdInfoList;
import com.huawei.dc.common.asndatacenter.AsnSAMFileInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo;
import com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfoLst;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionFileLstRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMGetVersionRsp;
import com.huawei.dc.common.asndatacenter.AsnSAMVersion;
import com.huawei.dc.common.asndatacenter.AsnSAMVersionLst;
import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.policy.controller.PolicyConstants;
import com.huawei.dc.policy.controller.PolicyManager;
import com.huawei.dc.policy.controller.PolicyUtil;
import com.huawei.dc.policy.view.advanced.CheckBoxHeader;
import com.huawei.dc.sam.controller.ISAMManager;
import com.huawei.dc.sam.controller.SAMManager;
import com.huawei.dc.sam.event.ISAMChangeEventListener;
import com.huawei.dc.sam.event.SAMChangeEventReceiver;
import com.huawei.dc.sam.model.SAMFileInfo;
import com.huawei.dc.taskmgmt.view.common.TargetVersionButton;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implementing ISAMChangeEventListener lets SAMChangeEventReceiver deliver SAM import, delete and
 * update notifications to the three handle*SAMFileNotification methods. The policy list must hold
 * at least one element, because initComponent reads element 0 while the widgets are being built,
 * before initData runs its null check.
 */
public class ModifyMxuPolicyDlg extends DCModalDialog implements
        ISAMChangeEventListener
{
    /**
     * 修改Mxu升级策略对话框，用于修改Mxu升级策略
     */
    private static final long serialVersionUID = 1257131526114938497L;

    /**
     * 使用ResourceManager Instance初始化资源文件
     */
    private ResourceManager m_oRes = ResourceManager.getInstance();

    /**
     * 顶部Panel
     */
    private JPanel m_oTopPanel = null;

    /**
     * Label for the run/stop radio pair. It sits in grid column 0 of the top panel, and
     * alignComponent fixes it at 100 by 20 pixels.
     */
    private JLabel m_oPolicyStatusLbl = null;

    /**
     * 运行Btn
     */
    private JRadioButton oRunPolicyStatusRadioBtn = null;

    /**
     * stop Btn
     */
    private JRadioButton oStopPolicyStatusRadioBtn = null;

    /**
     * RadioBtnGroup
     */
    private ButtonGroup m_oRadioBtnGroup = null;

    /**
     * 设备类型
     */
    private JLabel m_oNETypeLbl = null;

    /**
     * 显示设备类型
     */
    private JTextField m_oNETypeTextField = null;

    /**
     * 显示Panel
     */
    private JPanel m_oTablePanel = null;

    /**
     * 目标版本
     */
    private JLabel m_oTargetVerLbl = null;

    /**
     * 目标版本
     */
    private ComboBoxWithToolTip m_oTargetVerComboBox = null;

    /**
     * Built in initComponent as a TargetVersionButton that receives a one-element list holding the
     * first policy's device type. It sits beside the version combo.
     */
    private JButton m_oTargetVerBtn = null;

    /**
     * The policies being edited. The device type is always read from element 0. On OK, every
     * element gets the same state, target version and file list before the whole list is sent to
     * the server.
     */
    private List<MxuPolicyInfo> m_oMxuPoilcyInfoLst = null;

    /**
     * 文件显示表格
     */
    private DCExtendedTable m_oFileTable = null;

    /**
     * 表格模型对象
     */
    private DCSortableTableModel m_oFileTableModel = null;

    /**
     * 表格的滚动面板
     */
    private JScrollPane m_oTableScrollPane = null;

    /**
     * 表格标题
     */
    private CheckBoxHeader m_oCheckBoxHeader = null;

    /**
     * 上移按键
     */
    private JButton m_oMoveUpButton = null;

    /**
     * 下移按键
     */
    private JButton m_oMoveDownButton = null;

    /**
     * 移动到底部
     */
    private JButton m_oMoveToBottomButton = null;

    /**
     * 移动到顶部
     */
    private JButton m_oMoveToTopButton = null;

    /**
     * buttonPanel Combination
     */
    private JPanel m_oButtonPnl = null;

    /**
     * 全选中
     */
    private static final int ALL_SELECTED = 0;

    /**
     * 部分选中
     */
    private static final int PART_SELECTED = 1;

    /**
     * 全未选中
     */
    private static final int NONE_SELECTED = 2;

    /**
     * 表头CheckBox的选择状态
     */
    private int m_iSelectionType = NONE_SELECTED;

    /**
     * 点击表头CheckBox时文件的选择状态
     */
    private boolean m_bFileSelOption = false;

    /**
     * 已经选择的文件个数
     */
    private int m_iNoOfFilesSelected = 0;

    /**
     * Model column that holds each row's FileInfo object. Its widths are forced to 0 so it is
     * never seen, and the renderer, the editor, the header logic and OK all read row data from it.
     */
    private static final int TABLE_COLUMN_INDEX_OBJ = 0;

    /**
     * Column showing a checkbox with the 1-based row position. The model's isCellEditable returns
     * true only for this column.
     */
    private static final int TABLE_COLOMN_INDEX_SERIAL_NO = 1;

    /**
     * Main policy panel. After a successful save it receives modifyPolicy for each edited policy
     * and then one updateGUI call.
     */
    private MXUPolicyMainPanel m_oPolicyTablePanel = null;

    /**
     * Static, so a single listener object is shared by every instance of this dialog. It is
     * created lazily in addVersionChangeListener and set back to null on OK and in closeDialog.
     */
    private static ActionListener m_oTargetVersioChangeListenr = null;

    /**
     * 构造函数
     * 
     * @param oPolicyTablePanel 策略主面板
     * @param oMxuPolicyInfoLst MXU升级策略列表
     */
    public ModifyMxuPolicyDlg(MXUPolicyMainPanel oPolicyTablePanel,
            List<MxuPolicyInfo> oMxuPolicyInfoLst)
    {
        // Both fields are assigned before initGUI, because initComponent reads
        // m_oMxuPoilcyInfoLst.get(0) to build the target version button.
        m_oPolicyTablePanel = oPolicyTablePanel;
        /** 升级策略信息 **/
        m_oMxuPoilcyInfoLst = oMxuPolicyInfoLst;
        // Widgets must exist before initData writes into them.
        initGUI();
        initData(oMxuPolicyInfoLst);
        // Listeners are attached after initData, so filling and selecting combo items during
        // initialisation never reaches handleVersionChange, and the table keeps the file list
        // saved in the policy rather than a fresh SAM list.
        addmsgListener();

    }

    /**
     * 初始化界面
     */
    private void initGUI()
    {

        // initComponent must run first: alignComponent and the three panel builders use the
        // widgets it creates, and addComponent runs last to place the finished panels into the
        // dialog.
        initComponent();

        // GUI 位置对齐
        alignComponent();

        // 顶部包含 策略状态 设备类型
        initTopPanel();

        // 目标版本及文件表格Panel
        initTablePanel();

        // 取消,保存Btn
        initButtonPanel();
        addComponent();

    }

    /**
     * add msg listener
     */
    private void addmsgListener()
    {
        // This registration is undone in both oKButton_ActionPerformed and closeDialog.
        SAMChangeEventReceiver.getInstance()
                .resigterForConfigChangeEvent(this);

        // Selecting a different version in the combo after this point rebuilds the file table from
        // SAM.
        addVersionChangeListener();

    }

    /** 添加选择版本改变监听 **/
    private void addVersionChangeListener()
    {
        // Because the field is static, a dialog opened while another instance still holds a
        // listener reuses that same object instead of creating a new one.
        if (null == m_oTargetVersioChangeListenr)
        {
            m_oTargetVersioChangeListenr = new ActionListener()
            {

                @Override
                public void actionPerformed(ActionEvent e)
                {
                    handleVersionChange();
                }

            };
        }
        // Each call adds the listener again. handleSamAdd removes it before its own combo changes
        // and re-adds it afterwards, so the combo ends with one registration.
        m_oTargetVerComboBox.addActionListener(m_oTargetVersioChangeListenr);
    }

    /** 移除选择版本改变监听 **/
    private void removeVersionChangeListener()
    {
        // After OK or closeDialog the field is null, so a later call does nothing.
        if (null != m_oTargetVersioChangeListenr)
        {
            m_oTargetVerComboBox
                    .removeActionListener(m_oTargetVersioChangeListenr);
        }
    }

    /**
     * Lays out one row: status label, run button, stop button, then the device type label and
     * field in grid columns 4 and 5. The 100 pixel right inset on the stop button separates the
     * two groups, and grid column 3 is left empty.
     */
    private void initTopPanel()
    {
        m_oTopPanel = new JPanel();

        m_oTopPanel.setLayout(new GridBagLayout());

        m_oTopPanel.add(m_oPolicyStatusLbl, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 0, 12), 0, 0));

        m_oTopPanel.add(oRunPolicyStatusRadioBtn, new GridBagConstraints(1, 0,
                1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));

        m_oTopPanel.add(oStopPolicyStatusRadioBtn, new GridBagConstraints(2, 0,
                1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 100), 0, 0));

        m_oTopPanel.add(m_oNETypeLbl, new GridBagConstraints(4, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 0, 12), 0, 0));

        m_oTopPanel.add(m_oNETypeTextField, new GridBagConstraints(5, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 0, 12), 0, 0));

    }

    /**
     * 组件初始化
     */
    private void initComponent()
    {
        // 初始化策略状态Label
        m_oPolicyStatusLbl = new JLabel(
                m_oRes.getResString("NXU_MODIFY_POLICY_STATE_LBL"));

        // 初始化运行button
        oRunPolicyStatusRadioBtn = new JRadioButton();

        oRunPolicyStatusRadioBtn
                .setName("policy_BasicPolicyPanel_oRunPolicyStatusRadioBtn");

        oRunPolicyStatusRadioBtn.setText(m_oRes
                .getResString("POLICY_STATUS_RUN"));

        // 初始化停止Button
        oStopPolicyStatusRadioBtn = new JRadioButton();

        oStopPolicyStatusRadioBtn
                .setName("policy_BasicPolicyPanel_oStopPolicyStatusRadioBtn");

        oStopPolicyStatusRadioBtn.setText(m_oRes
                .getResString("POLICY_STATUS_STOP"));

        // 初始化RadioBUTTONGROUP
        m_oRadioBtnGroup = new ButtonGroup();

        // Grouping makes run and stop mutually exclusive; initPolicyState selects exactly one of
        // them.
        m_oRadioBtnGroup.add(oRunPolicyStatusRadioBtn);

        m_oRadioBtnGroup.add(oStopPolicyStatusRadioBtn);

        m_oNETypeLbl = new JLabel(m_oRes
                .getResString("POLICYINFOPAN_DEVICETYPE_LBL"));

        m_oNETypeTextField = new JTextField();

        // Disabled so the device type name is only displayed and cannot be edited.
        m_oNETypeTextField.setEnabled(false);

        m_oNETypeTextField
                .setName("ModifyMxuPolicyDlg_m_oNETypeTextField");

        // 初始化labelTargetVersion
        m_oTargetVerLbl = new JLabel();

        m_oTargetVerLbl.setText(m_oRes.getResString("TARGET_VERSION_LABEL"));

        // 初始化targetversion ComberBox
        m_oTargetVerComboBox = new ComboBoxWithToolTip();

        m_oTargetVerComboBox.setName("ModifyMxuPolicyDlg_m_oTargetVerComboBox");

        // This throws if the list is empty, and it runs before initData's null check, so a null
        // list also fails here.
        DeviceTypeInfo oDevTypeInfo = m_oMxuPoilcyInfoLst.get(0)
                .getDevTypeInfo();

        List<DeviceTypeInfo> oDevTypeLst = new ArrayList<DeviceTypeInfo>();

        oDevTypeLst.add(oDevTypeInfo);

        m_oTargetVerBtn = new TargetVersionButton(oDevTypeLst);

        // 初始化FileTableModel
        m_oFileTableModel = new DCSortableTableModel(getColumn(), 0)
        {
            private static final long serialVersionUID = 7061642463497010985L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                // Only the checkbox column can be edited; file name, content type and the hidden
                // object column stay read-only.
                return column == 1;
            }
        };

        // 初始化fileTable
        m_oFileTable = new DCExtendedTable(m_oFileTableModel);

        m_oFileTable.setSortableClickCount(1);

        JTableHeader header = m_oFileTable.getTableHeader();

        // Column reordering is disabled so the view indices 0 and 1, used by OK and by the
        // renderer and editor, always match the model columns.
        header.setReorderingAllowed(false);

        m_oFileTable.setScrolls(false);

        /*
         * 设置表格的选中模式为update
         */
        m_oFileTable.setUpDateSelectedRow(true);

        m_oFileTable.setInvalidedForeground(Color.BLACK);

        addListenersToTable();

        // Setting preferred, minimum and maximum widths to 0 hides the FileInfo column while
        // keeping it in the model for lookups.
        m_oFileTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_OBJ)
                .setPreferredWidth(0);

        m_oFileTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_OBJ)
                .setMinWidth(0);

        m_oFileTable.getColumnModel().getColumn(TABLE_COLUMN_INDEX_OBJ)
                .setMaxWidth(0);

        // table checkbox 绑定
        ChckBoxHeaderItemLstner oChckItemListener = new ChckBoxHeaderItemLstner();

        // Column 1 gets the header checkbox, the row checkbox renderer and the row checkbox
        // editor.
        TableColumn oSaveCoulmn = m_oFileTable.getColumnModel()
                .getColumn(TABLE_COLOMN_INDEX_SERIAL_NO);

        // 初始化CheckBoxHeader
        m_oCheckBoxHeader = new CheckBoxHeader(oChckItemListener, true, this,
                m_oFileTable.getTableHeader().getBackground(), 1);

        oSaveCoulmn.setHeaderRenderer(m_oCheckBoxHeader);

        // The renderer reads check state from the FileInfo in column 0, not from the value stored
        // in column 1.
        m_oFileTable.getColumnModel()
                .getColumn(TABLE_COLOMN_INDEX_SERIAL_NO)
                .setCellRenderer(new FileSeclectionCheckBoxRenderer());

        // The editor toggles FileInfo.setFileSelected and keeps m_iNoOfFilesSelected in step with
        // it.
        m_oFileTable.getColumnModel()
                .getColumn(TABLE_COLOMN_INDEX_SERIAL_NO)
                .setCellEditor(new FileSeclectionCheckBoxEditor());

        // 设置表头高度
        m_oFileTable.getTableHeader().setPreferredSize(
                new Dimension(m_oFileTable.getSize().width, 28));

        // 滚动条
        m_oTableScrollPane = new JScrollPane();

        // Both scroll bars are always visible, whatever the number of rows.
        m_oTableScrollPane
                .setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        m_oTableScrollPane
                .setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        m_oTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);

        m_oTableScrollPane.getViewport().setView(m_oFileTable);

        // 初始化移动按钮
        initMoveButtons();

    }

    /**
     * 组件对齐
     */
    private void alignComponent()
    {
        // Fixed preferred and minimum sizes matter because every GridBagConstraints for these
        // widgets uses fill NONE, so the layout keeps them at these sizes instead of shrinking
        // them.
        m_oPolicyStatusLbl.setPreferredSize(new Dimension(100, 20));

        m_oPolicyStatusLbl.setMinimumSize(new Dimension(100, 20));

        m_oNETypeLbl.setPreferredSize(new Dimension(100, 20));

        m_oNETypeLbl.setMinimumSize(new Dimension(100, 20));

        m_oNETypeTextField.setPreferredSize(new Dimension(200, 20));

        m_oNETypeTextField.setMinimumSize(new Dimension(200, 20));

        m_oTargetVerLbl.setPreferredSize(new Dimension(97, 20));

        m_oTargetVerLbl.setMinimumSize(new Dimension(97, 20));

        m_oTargetVerComboBox.setPreferredSize(new Dimension(180, 20));

        m_oTargetVerComboBox.setMinimumSize(new Dimension(180, 20));

        m_oTargetVerBtn.setPreferredSize(new Dimension(20, 20));

        m_oTargetVerBtn.setMinimumSize(new Dimension(20, 20));

        m_oMoveUpButton.setPreferredSize(new Dimension(23, 23));

        m_oMoveUpButton.setMinimumSize(new Dimension(23, 23));

        m_oMoveDownButton.setPreferredSize(new Dimension(23, 23));

        m_oMoveDownButton.setMinimumSize(new Dimension(23, 23));

        m_oMoveToBottomButton.setPreferredSize(new Dimension(23, 23));

        m_oMoveToBottomButton.setMinimumSize(new Dimension(23, 23));

        m_oMoveToTopButton.setPreferredSize(new Dimension(23, 23));

        m_oMoveToTopButton.setMinimumSize(new Dimension(23, 23));

    }

    /**
     * 初始化buttonPanel并添加布局
     */
    private void initButtonPanel()
    {
        // m_oOKBtn and m_oCancelBtn come from DCModalDialog; only their size, text, enabled state
        // and placement are set here.
        m_oButtonPnl = new JPanel();

        m_oOKBtn.setMinimumSize(new Dimension(85, 21));

        m_oOKBtn.setPreferredSize(new Dimension(85, 21));

        m_oOKBtn.setText(ResourceManager.getInstance().getResString("OK_BTN"));

        m_oOKBtn.setEnabled(true);

        m_oCancelBtn.setMinimumSize(new Dimension(85, 21));

        m_oCancelBtn.setPreferredSize(new Dimension(85, 21));

        m_oCancelBtn.setText(ResourceManager.getInstance().getResString(
                "CANCEL_BTN"));

        m_oCancelBtn.setEnabled(true);

        m_oButtonPnl.setPreferredSize(new Dimension(300, 21));

        m_oButtonPnl.setMinimumSize(new Dimension(300, 21));

        // Right-aligned flow with vertical gap set to 0, so the 21 pixel buttons fit inside the 21
        // pixel high panel.
        FlowLayout flowLayout = new FlowLayout(FlowLayout.RIGHT);

        m_oButtonPnl.setLayout(flowLayout);

        flowLayout.setVgap(0);

        m_oButtonPnl.add(m_oOKBtn);

        m_oButtonPnl.add(m_oCancelBtn);

    }

    /**
     * 初始化移动按钮
     */
    private void initMoveButtons()
    {
        // 添加向上移动一行的按键
        createMoveUpButton();

        // 添加向下移动一行的按键
        createMoveDownButton();

        // 添加移动到最上面的按键
        createMoveToTopButton();

        // 添加移动到最下面的按键
        createMoveToBottomButton();

    }

    /**
     * 创建上移按钮
     */
    private void createMoveUpButton()
    {
        // Each move button starts disabled, and updateStatusOfButtons enables it according to the
        // current row selection.
        m_oMoveUpButton = new JButton();

        m_oMoveUpButton
                .setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveUpButton");

        ImageIcon moveUpIcon = m_oRes
                .getImage("autoupgrade_moveup.gif");

        m_oMoveUpButton.setIcon(moveUpIcon);

        // Delegates to moveUpButton_ActionPerformed, which shifts the selected span up by one row.
        m_oMoveUpButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveUpButton_ActionPerformed();
            }
        });

        m_oMoveUpButton.setToolTipText(m_oRes
                .getResString("PROGRAM_SELECTION_MOVE_UP_BTN_TOOL_TIP"));

        m_oMoveUpButton.setEnabled(false);

    }

    /**
     * 创建下移按钮
     */
    private void createMoveDownButton()
    {
        m_oMoveDownButton = new JButton();

        m_oMoveDownButton
                .setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveDownButton");

        ImageIcon moveDownIcon = m_oRes
                .getImage("autoupgrade_movedown.gif");

        m_oMoveDownButton.setIcon(moveDownIcon);

        // Delegates to moveDownButton_ActionPerformed, which shifts the selected span down by one
        // row.
        m_oMoveDownButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveDownButton_ActionPerformed();
            }
        });

        m_oMoveDownButton.setToolTipText(m_oRes
                .getResString("PROGRAM_SELECTION_MOVE_DOWN_BTN_TOOL_TIP"));

        m_oMoveDownButton.setEnabled(false);

    }

    /**
     * add button to move the selected item into top row
     */
    private void createMoveToTopButton()
    {
        m_oMoveToTopButton = new JButton();

        m_oMoveToTopButton
                .setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveToTopButton");

        m_oMoveToTopButton.setToolTipText(m_oRes
                .getResString("AUTO_UPGRADE_MOVE_UPMOST_BUTTON"));

        m_oMoveToTopButton.setVerifyInputWhenFocusTarget(true);

        // Alt+F triggers the move-to-top action.
        m_oMoveToTopButton.setMnemonic('F');

        m_oMoveToTopButton.setEnabled(false);

        ImageIcon upMostIcon = m_oRes.getImage("movetofirst.gif");

        m_oMoveToTopButton.setIcon(upMostIcon);

        // Delegates to moveToTopButton_ActionPerformed, which moves the selected span to row 0.
        m_oMoveToTopButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveToTopButton_ActionPerformed();
            }
        });
    }

    /**
     * add button to move the selected item into bottom row
     */
    private void createMoveToBottomButton()
    {
        m_oMoveToBottomButton = new JButton();

        m_oMoveToBottomButton
                .setName("Policy_MxuTargetVersionAndFileSelectionDlg_m_oMoveToBottomButton");

        m_oMoveToBottomButton.setToolTipText(m_oRes
                .getResString("AUTO_UPGRADE_MOVE_DOWNMOST_BUTTON"));

        // Alt+L triggers the move-to-bottom action.
        m_oMoveToBottomButton.setMnemonic('L');

        m_oMoveToBottomButton.setEnabled(false);

        ImageIcon downMostIcon = m_oRes.getImage("movetolast.gif");

        m_oMoveToBottomButton.setIcon(downMostIcon);

        m_oMoveToBottomButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                moveToBottomButton_ActionPerformed();
            }
        });

    }

    /**
     * Grid layout of the table panel: row 0 holds the version label, combo and button; the table
     * spans columns 0 to 4 and rows 1 to 10 with weight 1.0 so it takes the extra space; the four
     * move buttons stack in column 5, rows 1 to 4, from top to bottom.
     */
    private void initTablePanel()
    {

        m_oTablePanel = new JPanel();

        m_oTablePanel.setLayout(new GridBagLayout());

        Border m_oBorder = new TitledBorder(BorderFactory.createEtchedBorder(
                Color.white, PolicyConstants.PANEL_BORDER_COLOR),
                m_oRes.getResString("MXU_MODIFY_SELECT_FILE_BORDER_TLE"));

        m_oTablePanel.setBorder(m_oBorder);

        m_oTablePanel.add(m_oTargetVerLbl, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 0, 0), 0, 0));

        m_oTablePanel.add(m_oTargetVerComboBox, new GridBagConstraints(1, 0, 1,
                1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 0, 0), 0, 0));

        m_oTablePanel.add(m_oTargetVerBtn, new GridBagConstraints(2, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 12, 0, 0), 0, 0));

        // Weights of 1.0 with fill BOTH make the table grow when the dialog is resized.
        m_oTablePanel.add(m_oTableScrollPane, new GridBagConstraints(0, 1, 5,
                10, 1.0, 1.0, 17, GridBagConstraints.BOTH,
                new Insets(12, 12, 0, 0), 0, 0));

        m_oTablePanel.add(m_oMoveToTopButton, new GridBagConstraints(5, 1, 1,
                1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));

        m_oTablePanel.add(m_oMoveUpButton, new GridBagConstraints(5, 2, 1, 1,
                0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));

        m_oTablePanel.add(m_oMoveDownButton, new GridBagConstraints(5, 3, 1, 1,
                0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));

        m_oTablePanel.add(m_oMoveToBottomButton,
                new GridBagConstraints(5, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(12, 12, 0, 12), 0, 0));

    }

    /**
     * 添加组件到dialog
     */
    private void addComponent()
    {
        // The dialog has three grid rows: the top panel, the table panel with weights 1.0 so it
        // absorbs resizing, and the button panel anchored south-east.
        setLayout(new GridBagLayout());

        setTitle(m_oRes.getResString("POLICY_MODIFY_DLG_TLE"));

        setLocationRelativeTo(DCFrameWorkUtil.getMainFrame());

        // Fixed starting size of 800 by 600; setResizable lets the user enlarge it, and the table
        // panel then grows.
        setSize(800, 600);

        setResizable(true);

        add(m_oTopPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
                        12, 12, 0, 12), 0, 0));

        add(m_oTablePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(12, 12, 0, 12), 0, 0));

        add(m_oButtonPnl, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(12, 12, 12, 12), 0, 0));

    }

    /**
     * A null list returns at once and leaves the widgets unfilled. Otherwise the steps run in this
     * order: run/stop state, device type name from the first policy, combo contents, then the file
     * table for whatever version the combo ended up selecting.
     */
    private void initData(List<MxuPolicyInfo> oMxuPolicyInfoLst)
    {
        if (null == oMxuPolicyInfoLst)
        {
            return;
        }
        m_oMxuPoilcyInfoLst = oMxuPolicyInfoLst;

        // 初始化策略状态
        initPolicyState(oMxuPolicyInfoLst);

        // 初始化设备类型
        String sDevTypeName = oMxuPolicyInfoLst.get(0).getDevTypeName();

        // The name is taken from the first policy only.
        m_oNETypeTextField.setText(sDevTypeName);

        // 初始化目标版本信息
        initTargerVersion(oMxuPolicyInfoLst);

        // After initTargerVersion the selection is either the version shared by the policies, the
        // "" placeholder when their versions differ or are all empty, or null when SAM returned no
        // usable versions.
        String sTargetVersion = (String) m_oTargetVerComboBox.getSelectedItem();

        // No table is built for a null or "" selection, so when the policies disagree the user
        // must choose a version before any files appear.
        if (null != sTargetVersion
                && !Collator.getInstance().equals("", sTargetVersion))
        {
            // 获取目标版本对应的策略信息
            MxuPolicyInfo oPolicyInfo = PolicyUtil.getMxuPolicyInfo(
                    sTargetVersion, oMxuPolicyInfoLst);

            // PolicyUtil.getMxuPolicyInfo picks the policy for this version from the list; when it
            // returns null the table stays empty.
            if (null == oPolicyInfo)
            {
                return;
            }
            // The table then shows that policy's saved files with their saved check state and
            // order.
            List<FileInfo> oUpgradeFileInfoLst = oPolicyInfo
                    .getUpgradeFileInfoLst();

            // 初始化文件信息列表数据
            initTableData(oUpgradeFileInfoLst);
        }

    }

    /**
     * 初始化文件表格数据
     * 
     * @param oUpgradeFileInfoLst
     */
    private void initTableData(List<FileInfo> oUpgradeFileInfoLst)
    {
        // The old rows are dropped and the counter is reset before rebuilding, so the counter
        // always matches the rows currently in the table.
        m_oFileTableModel.getDataVector().clear();

        m_iNoOfFilesSelected = 0;

        // 如果升级文件信息列表不为空，构造表格数据
        if (null != oUpgradeFileInfoLst && oUpgradeFileInfoLst.size() > 0)
        {
            // Each row vector has four entries, in the same order as the headers from getColumn:
            // the FileInfo itself, its sequence number, file name and content type.
            Vector oDataVct = new Vector();

            Vector oRowVct = null;

            for (FileInfo oFile : oUpgradeFileInfoLst)
            {
                // Null entries are skipped, so the row count can be smaller than the list size.
                if (null == oFile)
                {
                    continue;
                }

                oRowVct = new Vector();

                // The counter counts files already flagged as selected. For example, three files
                // with two flagged give 2, and getHeardStatus then reports PART_SELECTED for the
                // header.
                if (oFile.isFileSelected())
                {
                    m_iNoOfFilesSelected++;
                }

                oRowVct.add(oFile);

                oRowVct.add(oFile.getSeqNumber());

                oRowVct.add(oFile.getFileName());

                oRowVct.add(oFile.getContentType());

                oDataVct.add(oRowVct);
            }

            // addRows is called only when at least one non-null file produced a row.
            if (!oDataVct.isEmpty())
            {
                m_oFileTableModel.addRows(oDataVct);
            }
        }

        // The refresh is deferred to the event queue, so the table, its header checkbox and the
        // scroll pane are redrawn after the model has been rebuilt.
        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                m_oFileTable.updateUI();

                m_oFileTable.getTableHeader().repaint();

                m_oTableScrollPane.updateUI();
            }

        });
    }

    /**
     * 初始化目标版本
     */
    private void initTargerVersion(List<MxuPolicyInfo> oMxuPolicyInfoLst)
    {

        // 从第一个升级策略中获取设备类型信息
        DeviceTypeInfo oDevTypeInfo = oMxuPolicyInfoLst.get(0)
                .getDevTypeInfo();

        // 从ISAMMANAGER中得到版本列表
        ISAMManager oManager = SAMManager.getInstance();

        // The SAM query is keyed by the first policy's device type only.
        SAMFileInfo oFileInfo = new SAMFileInfo();

        // 添加device type information
        oFileInfo.setDeviceTypeInfo(oDevTypeInfo);

        AsnSAMGetVersionRsp oRsp = oManager.getAsnSAMGetVersionReq(oFileInfo,
                0);

        // Versions that have no files in SAM are removed from the response before they are used.
        oRsp = validateTargetVersions(oRsp, oDevTypeInfo);

        // Version strings keep the order in which SAM returned them, and that order becomes the
        // combo order.
        List<String> oSamVerLst = decodeSAMVersionLst(oRsp.oAsnSAMVersionLst);

        // 通过MXU策略中版本信息，确定是否需要删除升级策略的显示
        List<MxuPolicyInfo> oDeleteMxuLst = new ArrayList<MxuPolicyInfo>();

        // sFirstVersion ends as the one version shared by every policy that has a non-empty
        // version, or "" otherwise. For example, versions "V1", "", "V1" give "V1"; versions "V1",
        // "V2" give "".
        String sFirstVersion = "";
        String sVer = "";
        boolean bSameVersion = true; // 是否所有的版本都相同
        // i counts only policies with a non-empty version, so the first such policy sets
        // sFirstVersion and the later ones are compared against it.
        int i = 0;
        for (MxuPolicyInfo oMxuPolicy : oMxuPolicyInfoLst)
        {
            sVer = oMxuPolicy.getUpgradeDevVersion();

            // Policies with an empty version are neither compared nor collected for the
            // deleted-version list.
            if (Collator.getInstance().equals("", sVer))
            {
                continue;
            }

            if (i == 0)
            {
                sFirstVersion = sVer;
            }
            else if (bSameVersion
                    && !Collator.getInstance().equals(sFirstVersion, sVer))
            {
                bSameVersion = false;
                // Once cleared to "", the value stays "", because bSameVersion is now false and
                // this branch does not run again.
                sFirstVersion = ""; // 一旦版本不相同，则没有唯一的目标版本
            }

            // 如果版本不在sam版本列表里，则需要删除该策略
            if (!oSamVerLst.contains(sVer))
            {
                // A policy whose version is missing from the filtered SAM list is collected for
                // ShowDeletedSoftwareLstDlg. It stays in m_oMxuPoilcyInfoLst and is still
                // overwritten on OK.
                oDeleteMxuLst.add(oMxuPolicy);
            }
            i++;
        }

        // 判断有几条版本的
        int iTargetVersionNum = oSamVerLst.size();

        // 如果没有版本信息，提示导入文件或显示被删除的策略
        if (0 == iTargetVersionNum)
        {
            // With no SAM versions and nothing to report, the user gets an information message
            // about importing files to SAM.
            if (oDeleteMxuLst.size() == 0)
            {
                DCOptionPane.showMessageDialog(this,
                        m_oRes.getResString("IMPORT_FILES_TO_SAM"),
                        m_oRes.getResString("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);
            }
            else
            {
                // 将删除显示的版本及其文件显示出来
                showDeleteFileInfoLst(oDeleteMxuLst);
            }
            // Returning here leaves the combo empty, so initData finds a null selection and builds
            // no table, and OK then closes the dialog without saving.
            return;
        }

        // Even when some SAM versions remain, policies whose versions have gone from SAM are
        // listed for the user.
        if (oDeleteMxuLst.size() > 0)
        {
            // 将删除显示的版本及其文件显示出来
            showDeleteFileInfoLst(oDeleteMxuLst);
        }

        // When there is no single shared version, a blank entry is added first, so the combo can
        // show no particular version.
        if ("".equals(sFirstVersion))
        {
            m_oTargetVerComboBox.addItem("");
        }

        String strItem = "";

        // 将版本添加到m_oTargetVerComboBox
        for (int j = 0; j < oSamVerLst.size(); j++)
        {
            strItem = oSamVerLst.get(j);

            m_oTargetVerComboBox.addItem(strItem);

            // The shared version is selected only when it is present in the filtered SAM list.
            // Otherwise no explicit selection is made here, and the combo keeps whatever selection
            // its model holds after the items were added.
            if (Collator.getInstance().equals(strItem, sFirstVersion))
            {
                m_oTargetVerComboBox.setSelectedItem(strItem);
            }
        }

    }

    /**
     * 将删除掉的版本信息及其文件信息显示出来
     * 
     * @param oMxuPolicyLst
     */
    private void showDeleteFileInfoLst(List<MxuPolicyInfo> oMxuPolicyLst)
    {
        // The dialog is created now but shown through invokeLater, so it opens once the current
        // event has finished rather than in the middle of building this dialog.
        final ShowDeletedSoftwareLstDlg oDeleteFileDlg = new ShowDeletedSoftwareLstDlg(
                oMxuPolicyLst);

        SwingUtilities.invokeLater(new Runnable()
        {

            @Override
            public void run()
            {
                oDeleteFileDlg.setVisible(true);
            }
        });
    }

    /**
     * Builds one String from each entry's stringSWVersion, in list order. An empty version list
     * gives an empty result.
     */
    public List<String> decodeSAMVersionLst(AsnSAMVersionLst oAsnSAMVersionLst)
    {
        List<String> oRtnVerLst = new ArrayList<String>();
        for (int i = 0; i < oAsnSAMVersionLst.size(); i++)
        {
            AsnSAMVersion oAsnSAMVersion = (AsnSAMVersion) oAsnSAMVersionLst
                    .get(i);

            oRtnVerLst.add(new String(oAsnSAMVersion.stringSWVersion));
        }
        return oRtnVerLst;
    }

    /**
     * 过滤掉在SAM中没有文件的目标版本
     * 
     * @param oasnSAMGetVersionRsp
     * @param oDevTypeInfo
     * @return 过滤后的版本信息
     */
    private AsnSAMGetVersionRsp validateTargetVersions(
            AsnSAMGetVersionRsp oasnSAMGetVersionRsp, DeviceTypeInfo oDevTypeInfo)
    {
        // The response passed in is modified in place and returned, so the caller's object loses
        // the filtered versions as well.
        AsnSAMGetVersionRsp oFilterRsp = oasnSAMGetVersionRsp;

        int iNoOfTargetVersions = oFilterRsp.oAsnSAMVersionLst.size();

        AsnSAMVersion oAsnSAMVersion = null;

        // j counts the original entries, while i is the current index into the shrinking list.
        // After a removal i is decremented, so the next i++ reads the element that moved into the
        // freed slot. For example, with A, B and C where B has no files: i=0 keeps A, i=1 removes
        // B and resets i to 0, then i=1 reads C.
        for (int i = 0, j = 0; j < iNoOfTargetVersions; j++, i++)
        {
            oAsnSAMVersion = (AsnSAMVersion) oFilterRsp.oAsnSAMVersionLst
                    .get(i);

            String oTargetVersion = new String(oAsnSAMVersion.stringSWVersion);

            // 从ISAMMANAGER中得所有文件信息
            ISAMManager oManager = SAMManager.getInstance();

            SAMFileInfo oFileInfo = new SAMFileInfo();

            // 添加创建原来SAM文件需要的arguments
            oFileInfo.setDeviceTypeInfo(oDevTypeInfo);

            // 添加创建原来SAM文件需要的arguments
            oFileInfo.setVersion(oTargetVersion);

            // One SAM file-list request is made for every version, keyed by the device type and
            // that version.
            AsnSAMGetVersionFileLstRsp oFileListRsp = oManager.getAsnSAMDeviceVersionFileReq(oFileInfo);

            // 如果版本信息在SAM中文件数为0，则不显示该版本
            if (0 == oFileListRsp.oAsnSAMFileInfoLst.size())
            {
                oFilterRsp.oAsnSAMVersionLst.remove(i);
                i = i - 1;
            }
        }
        return oFilterRsp;
    }

    /**
     * The order of these four headers must match the row vectors built in initTableData and the
     * constants TABLE_COLUMN_INDEX_OBJ (0) and TABLE_COLOMN_INDEX_SERIAL_NO (1).
     */
    private String[] getColumn()
    {
        // 定义列
        String[] sColunms = {
                m_oRes.getResString("hideColumn"),
                m_oRes.getResString("SERIAL_NO"),
                m_oRes.getResString("LOAD_FILE"),
                m_oRes.getResString("LOAD_DATA_CONTENT_TYPE") };

        return sColunms;
    }

    @Override
    protected void oKButton_ActionPerformed()
    {
        // 获取 策略状态
        // 0 表示运行，1 表示停止
        int iPolicyState = oRunPolicyStatusRadioBtn.isSelected() ? 0 : 1;

        // 获取目标版本
        Object oTarVersion = m_oTargetVerComboBox.getSelectedItem();

        // A null selection happens when the combo is empty because SAM offered no versions. The
        // dialog then unregisters its listeners and closes without saving.
        if (null == oTarVersion)
        {
            removeVersionChangeListener();
            m_oTargetVersioChangeListenr = null;
            SAMChangeEventReceiver.getInstance().unResigterForConfigChangeEvent(
                    this);
            dispose();
            return;
        }
        // The "" placeholder is not rejected here; with no checked rows, the empty-list check
        // below stops the save instead.
        String sTargetVersion = m_oTargetVerComboBox.getSelectedItem()
                .toString();

        // 获取选中的文件列表
        int iRowCount = m_oFileTable.getRowCount();

        List<FileInfo> oFileLst = new ArrayList<FileInfo>();

        FileInfo oFile = null;

        // Rows are read in their current display order, which the move buttons change. Checked
        // files are renumbered 1, 2, 3 and so on; unchecked files keep their old number and are
        // left out. For example, rows A (checked), B (unchecked), C (checked) give A=1 and C=2.
        int iStartSeq = 0;

        for (int i = 0; i < iRowCount; i++)
        {
            // View column 0 is the hidden FileInfo column, because column reordering is disabled.
            oFile = (FileInfo) m_oFileTable.getValueAt(i, 0);

            if (oFile.isFileSelected())
            {
                iStartSeq = iStartSeq + 1;

                oFile.setSeqNumber(iStartSeq);

                oFileLst.add(oFile);
            }
        }

        // 文件为空
        if (oFileLst.size() == 0)
        {
            // When no file is checked, the dialog shows a message and stays open.
            DCOptionPane.showMessageDialog(
                    this,
                    DCFrameWorkUtil
                            .getLocalizedString("SELECT_ALTEAST_ONE_FILE"),
                    DCFrameWorkUtil.getLocalizedString("INFO"),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // 验证文件列表
        boolean isValidFiles = PolicyUtil.validateFileList(oFileLst);

        if (!isValidFiles)
        {
            // When PolicyUtil.validateFileList rejects the list, the dialog shows a message and
            // stays open with nothing changed.
            DCOptionPane.showMessageDialog(
                    this,
                    DCFrameWorkUtil
                            .getLocalizedString("FILE_SELECTION_NOT_CORRECT"),
                            DCFrameWorkUtil.getLocalizedString("INFO"),
                            JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // File types are validated against the first policy's device type.
        DeviceTypeInfo oCurDevTypeInfo = m_oMxuPoilcyInfoLst.get(0)
                .getDevTypeInfo();

        // 验证文件类型
        boolean isValidFileTypes = PolicyUtil.validateFileTypes(
                oCurDevTypeInfo, oFileLst);

        if (!isValidFileTypes)
        {
            // A failed type check returns without closing or changing the policies.
            return;
        }

        // 更新升级策略信息
        for (MxuPolicyInfo oPolicy : m_oMxuPoilcyInfoLst)
        {
            // Every policy receives the same state, version and oFileLst instance, so the file
            // list object is shared by all of them.
            oPolicy.setPolicyState(iPolicyState);

            oPolicy.setUpgradeDevVersion(sTargetVersion);

            oPolicy.setUpgradeFileInfoLst(oFileLst);
        }

        // All policies are sent in one call. On failure the dialog stays open, but the policy
        // objects already carry the new values from the loop above.
        boolean bResult = PolicyManager.getInstance().setMxuInfoToServer(
                m_oMxuPoilcyInfoLst);

        if (!bResult)
        {
            return;
        }

        // 修改policy table中策略

        for (MxuPolicyInfo oPolicy : m_oMxuPoilcyInfoLst)
        {
            // 更新表格数据
            m_oPolicyTablePanel.modifyPolicy(oPolicy);
        }

        // 更新界面
        m_oPolicyTablePanel.updateGUI();

        // 关闭Dialog
        removeVersionChangeListener();
        // Same teardown as closeDialog: the shared static listener is cleared and SAM
        // notifications stop before dispose.
        m_oTargetVersioChangeListenr = null;
        SAMChangeEventReceiver.getInstance().unResigterForConfigChangeEvent(
                this);
        dispose();

    }

    /**
     * 文件选择列的CheckBox渲染器
     */
    private class FileSeclectionCheckBoxRenderer extends JCheckBox implements
            TableCellRenderer
    {
        private static final long serialVersionUID = 1L;

        /**
         * 当状态发生变化,就重新绘制表格中的数据
         */
        @Override
        public Component getTableCellRendererComponent(JTable oOpTable,
                Object value, boolean bIsSelected, boolean bhasFocus,
                int iRow, int iColumn)
        {
            // Check state comes from the FileInfo in the hidden column, not from the cell value.
            // The row is looked up in the model by the index the table passes in.
            FileInfo oFileInfo = (FileInfo) m_oFileTableModel
                    .getValueAt(iRow, TABLE_COLUMN_INDEX_OBJ);

            // 设置背景颜色
            if (bIsSelected)
            {
                // Background follows the table's own selection colours, so a checkbox cell matches
                // the rest of a highlighted row.
                setBackground(oOpTable.getSelectionBackground());
            }
            else
            {
                setBackground(oOpTable.getBackground());
            }

            // 设置是否被选中效果
            setSelected(oFileInfo.isFileSelected());

            // 设置序号
            setText((iRow + 1) + "");
            // 设置工具提示
            setToolTipText(getText());

            // A single JCheckBox instance is reconfigured and returned for every cell in the
            // column.
            return this;
        }
    }

    /**
     * 定义checkboxEidtor使其可以编辑
     */
    private class FileSeclectionCheckBoxEditor extends AbstractCellEditor
            implements TableCellEditor, ActionListener
    {
        private static final long serialVersionUID = 1L;

        /**
         * 文件选择按钮
         */
        private JCheckBox m_oSelectionCheckBox = new JCheckBox();

        /**
         * Copied from FileInfo when editing starts, then inverted on each click.
         */
        private boolean m_bIsSelected = false;

        /**
         * Row being edited, used to redraw the 1-based row number after a click.
         */
        private int iSerialNo = -1;

        /**
         * FileInfo of the row being edited; actionPerformed writes the new check state into it.
         */
        private FileInfo oFileInfo = null;

        /**
         * 构造函数
         */
        FileSeclectionCheckBoxEditor()
        {
            // Clicking the editor's checkbox runs actionPerformed, which commits the toggle.
            m_oSelectionCheckBox.addActionListener(this);
        }

        @Override
        public Component getTableCellEditorComponent(JTable oTable,
                Object oValue, boolean bSelected, int iRowNo, int iCcolNo)
        {
            // The editor reads the same hidden column as the renderer, so both start from
            // FileInfo.isFileSelected.
            oFileInfo = (FileInfo) m_oFileTableModel.getValueAt(iRowNo, 0);

            m_bIsSelected = oFileInfo.isFileSelected();

            iSerialNo = iRowNo;

            // 更改选择按钮的颜色
            m_oSelectionCheckBox.setBackground(m_oFileTable.getBackground());

            // Text is the 1-based row position, matching the renderer.
            m_oSelectionCheckBox.setText((iRowNo + 1) + "");

            m_oSelectionCheckBox.setSelected(m_bIsSelected);

            return m_oSelectionCheckBox;
        }

        /**
         * 获取选择按钮的数据
         */
        @Override
        public Object getCellEditorValue()
        {
            // 返回CheckBox组件
            return m_oSelectionCheckBox;
        }

        @Override
        public void actionPerformed(ActionEvent oActionEvent)
        {
            // The counter goes up when a box becomes checked and down when it becomes unchecked,
            // but it is never decremented below 0. For example, with 2 checked, unchecking one
            // leaves 1, and getHeardStatus then reports PART_SELECTED or NONE_SELECTED depending
            // on the row count.
            m_bIsSelected = !m_bIsSelected;
            if (m_bIsSelected)
            {
                m_iNoOfFilesSelected++;
            }
            /*
             * 将已经选中的文件类型个数减一
             */

            if (m_iNoOfFilesSelected > 0)
            {
                if (m_bIsSelected == false)
                {
                    // This decrement is reached only when the toggle cleared the box and the count
                    // is positive.
                    m_iNoOfFilesSelected--;
                }
            }
            // 用于使在表格表头的上的Checkbox更新：
            m_oCheckBoxHeader.handleHeaderChckBxChanges(1);
            // 更新FileInfo
            oFileInfo.setFileSelected(m_bIsSelected);

            // 设置颜色更新
            m_oSelectionCheckBox.setBackground(m_oFileTable.getBackground());

            m_oSelectionCheckBox.setText((iSerialNo + 1) + "");

            // The checkbox is synchronised with the new state before editing ends, so it does not
            // show the old value.
            m_oSelectionCheckBox.setSelected(m_bIsSelected);

            // Ending the edit makes JTable store getCellEditorValue, the checkbox itself, into
            // column 1; display is unaffected because the renderer reads FileInfo instead.
            fireEditingStopped();

            // The repaint is deferred so the header checkbox redraws with the updated count once
            // this event completes.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    m_oFileTable.repaint();

                    m_oFileTable.getTableHeader().repaint();
                }
            });
        }

    }

    /**
     * 设置checkBox click时table中checkbox状态
     */
    private void setCheckBoxonClick()
    {
        // 在模型结构中set 所有checkbox value
        int iRowCount = m_oFileTable.getRowCount();

        // m_bFileSelOption, set by ChckBoxHeaderItemLstner, decides the direction: the counter
        // becomes 0 for uncheck-all or the row count for check-all. For example, 5 rows with
        // check-all set the counter to 5, which getHeardStatus reports as ALL_SELECTED.
        if (!m_bFileSelOption)
        {
            m_iNoOfFilesSelected = 0;
        }
        else
        {
            m_iNoOfFilesSelected = iRowCount;
        }

        // Every row's FileInfo gets the same flag, so the counter and the files stay in step.
        for (int i = 0; i < iRowCount; i++)
        {
            FileInfo oFile = (FileInfo) m_oFileTableModel.getValueAt(
                    i, TABLE_COLUMN_INDEX_OBJ);

            oFile.setFileSelected(m_bFileSelOption);
        }

    }

    /**
     * 获取表头CheckBox的选择状态
     */
    public int getHeardStatus()
    {
        // State is derived from the counter and the model row count. With 4 rows, 0 gives
        // NONE_SELECTED, 2 gives PART_SELECTED and 4 gives ALL_SELECTED; an empty table is always
        // NONE_SELECTED, and a count above the row count also falls through to NONE_SELECTED.
        int iRowCount = m_oFileTableModel.getRowCount();

        if (0 == iRowCount)
        {
            m_iSelectionType = NONE_SELECTED;
        }
        else if (m_iNoOfFilesSelected == iRowCount)
        {
            m_iSelectionType = ALL_SELECTED;
        }
        else if (m_iNoOfFilesSelected < iRowCount && m_iNoOfFilesSelected != 0)
        {
            m_iSelectionType = PART_SELECTED;
        }
        else
        {
            m_iSelectionType = NONE_SELECTED;
        }

        // m_iSelectionType is assigned only here after construction, so the header listener acts
        // on the state computed by the most recent call.
        return m_iSelectionType;
    }

    /**
     * 将监听事件添加到表格
     */
    private void addListenersToTable()
    {
        // 添加键盘和鼠标事件监听
        m_oFileTable.addKeyListener(new KeyAdapter()
        {

            public void keyReleased(KeyEvent e)
            {
                // Key releases update the move buttons only while the table has focus, which
                // covers selection changes made with the arrow keys.
                if (true == m_oFileTable.hasFocus())
                {
                    updateStatusOfButtons();

                }
            }
        });
        // 鼠标事件
        m_oFileTable.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                // A mouse click can change the row selection, so the move buttons are
                // re-evaluated.
                updateStatusOfButtons();
            }
        });

        // 添加提示
        m_oFileTable.addMouseMotionListener(new MouseMotionListener()
        {

            @Override
            public void mouseDragged(MouseEvent event)
            {
                // Dragging selects a range of rows, so the buttons are re-evaluated while the drag
                // goes on.
                updateStatusOfButtons();
            }

            @Override
            public void mouseMoved(MouseEvent event)
            {

                Object str = null;

                Point p = event.getPoint();

                int hitColumnIndex = m_oFileTable.columnAtPoint(p);

                int hitRowIndex = m_oFileTable.rowAtPoint(p);

                // The tooltip shows the toString of the value under the pointer; in column 1 that
                // value can be the editor's checkbox after an edit.
                str = m_oFileTable.getValueAt(hitRowIndex, hitColumnIndex);

                m_oFileTable.setToolTipText(str.toString());
            }

        });

    }

    /**
     * 移动按钮enable或不可用
     */
    private void updateStatusOfButtons()
    {
        // getSelectedRows returns ascending indices, so the first and last entries give the span
        // of the selection even when it is not contiguous.
        int[] updatedrows = m_oFileTable.getSelectedRows();
        // 获取当前行count
        int iRowCount = m_oFileTable.getRowCount();

        /*
         * 如果有选中的行，则所有按钮动作可以使用
         */
        if (updatedrows.length >= 1)
        {
            // 下移，移动到最下面 选择行enable
            m_oMoveDownButton.setEnabled(true);

            m_oMoveToBottomButton.setEnabled(true);

            // 移动和移动到最上面 选择行enable
            m_oMoveUpButton.setEnabled(true);

            m_oMoveToTopButton.setEnabled(true);

            if (iRowCount >= 1)
            {
                // 获取选在的最大的行index
                int iLastSelectedRowIndex = updatedrows[updatedrows.length - 1];

                /*
                 * 如果选中的最后一个行是表格的最后一行，则disable 下移键或移动到最下面
                 */

                // 判断是否属于最后一行
                if (iRowCount - 1 == iLastSelectedRowIndex)
                {
                    // 下移键不可用
                    m_oMoveDownButton.setEnabled(false);

                    m_oMoveToBottomButton.setEnabled(false);
                }

                // 如果选中的最小的行数为第一行，则移动到第一行和移动的按键不可用
                if (0 == updatedrows[0])
                {
                    // disable upMostButton and moveUp btn
                    m_oMoveUpButton.setEnabled(false);

                    m_oMoveToTopButton.setEnabled(false);
                }
            }

        }
        else
        {
            // With nothing selected, all four buttons are disabled.
            m_oMoveUpButton.setEnabled(false);

            m_oMoveToTopButton.setEnabled(false);

            m_oMoveDownButton.setEnabled(false);

            m_oMoveToBottomButton.setEnabled(false);
        }
        m_oFileTable.repaint();
    }

    /**
     * move up button actionPerformed
     */
    private void moveUpButton_ActionPerformed()
    {
        // 获取表格中选择的rows
        int[] arrRows = m_oFileTable.getSelectedRows();

        // 如果没有选中，直接返回
        if (0 == arrRows.length)
        {
            return;
        }

        // With no selection, or when the span already starts at row 0, nothing moves.
        int iCount = arrRows[0];

        // 最小行数为0
        if (0 == iCount)
        {
            return;
        }
        // 获取选中的最后一个行数
        int iLastCount = arrRows[arrRows.length - 1];

        // 向上移动一行
        m_oFileTableModel.moveRow(arrRows[0], arrRows[arrRows.length - 1],
                iCount - 1);

        // Setcolumn count of column selection to false
        // 使被选择行高亮显示
        m_oFileTable.setColumnSelectionAllowed(false);

        // Sets the row selection allowed property of the table to true.
        m_oFileTable.setRowSelectionAllowed(true);

        // 设置选择的高亮的行
        m_oFileTable.setRowSelectionInterval(iCount - 1, iLastCount - 1);

        // 添加高亮到面板
        Rectangle oRect = m_oFileTable
                .getCellRect(iCount - 1, 0, true);

        // Scrolls so that the new first row of the moved block is visible.
        m_oFileTable.scrollRectToVisible(oRect);

        m_oFileTable.repaint();
        // 更新按键的enable or disable
        updateStatusOfButtons();
    }

    /**
     * move down button actionPerformed
     */
    private void moveDownButton_ActionPerformed()
    {
        // 获取所有选中的行
        int[] arrRows = m_oFileTable.getSelectedRows();

        // 记录数组长度
        int iCount = arrRows.length;

        // 最小为0
        if (0 == iCount)
        {
            return;
        }

        // Nothing moves when the span already ends at the table's last row.
        int iFirstRow = arrRows[0];

        // 如果最后一行为最下面一行，则直接return
        if (arrRows[arrRows.length - 1] == m_oFileTable.getRowCount() - 1)
        {
            return;
        }
        // 下移
        m_oFileTableModel.moveRow(arrRows[0],

        arrRows[arrRows.length - 1], iFirstRow + 1);

        /*
         * Setcolumn count of column selection to false
         */
        // 使被选择行高亮显示
        m_oFileTable.setColumnSelectionAllowed(false);

        /*
         * Sets the row selection allowed property of the table to true.
         */
        m_oFileTable.setRowSelectionAllowed(true);

        // The new interval is the old first row plus one up to the old last row plus one.
        // Example: rows 2..4 (3 rows) become 3..5.
        m_oFileTable.setRowSelectionInterval(iFirstRow + 1,
                arrRows[arrRows.length - 1] + 1);

        // 添加高亮到面板
        Rectangle oRect = m_oFileTable
                .getCellRect(iCount + iFirstRow, 0, true);

        m_oFileTable.scrollRectToVisible(oRect);

        m_oFileTable.repaint();

        updateStatusOfButtons();
    }

    /**
     * Works only when the last selected row is not already the table's last row. With 6 rows and
     * rows 1 to 2 selected, the target start is 6 - 2 = 4, so moveRow(1, 2, 4) puts the block at
     * rows 4 to 5.
     */
    protected void moveToBottomButton_ActionPerformed()
    {
        // 获取选中行
        int[] arrRows = m_oFileTable.getSelectedRows();

        // 判断是否選中
        if (0 == arrRows.length)
        {
            return;
        }

        // 获取选中的最后一行和第一行
        int iLastRow = arrRows[arrRows.length - 1];

        int iFirstRow = arrRows[0];

        // 如果表格中的最后一行行数不等于选择的最后一行 则执行下面的代码
        if ((m_oFileTable.getRowCount() - 1) != arrRows[arrRows.length - 1])
        {
            // 选择的行数只有一行
            if (arrRows[0] == arrRows[arrRows.length - 1])
            {
                // With one selected row the target is the table's last index, which is the same
                // value the multi-row formula gives for a single row.
                m_oFileTableModel.moveRow(arrRows[0],
                        arrRows[arrRows.length - 1], m_oFileTable.getRowCount() - 1);
            }
            else
            {
                m_oFileTableModel.moveRow(arrRows[0],
                        arrRows[arrRows.length - 1], m_oFileTable.getRowCount()
                                - arrRows.length);
            }
            // 列选择属性为false
            m_oFileTable.setColumnSelectionAllowed(false);

            // 行选择属性为true
            m_oFileTable.setRowSelectionAllowed(true);

            // 设置选择的行
            m_oFileTable.setRowSelectionInterval(m_oFileTable.getRowCount() - 1,
                    iFirstRow
                            + ((m_oFileTable.getRowCount() - 1) - iLastRow));

            // 自动垂直滚动到底部
            JScrollBar oVertScrollBar = m_oTableScrollPane
                    .getVerticalScrollBar();

            // Setting the vertical scroll bar to its maximum shows the moved rows at the bottom.
            oVertScrollBar.setValue(oVertScrollBar.getMaximum());

            m_oFileTable.repaint();

            updateStatusOfButtons();

        }
    }

    /**
     * Works only when the selection does not already start at row 0. The span is moved to row 0
     * and reselected as 0 to (last - first); for example, rows 3 to 4 become rows 0 to 1.
     */
    protected void moveToTopButton_ActionPerformed()
    {
        // 获取所有选择的rows
        int[] arrRows = m_oFileTable.getSelectedRows();

        // 判断是否为空
        if (0 == arrRows.length)
        {
            return;
        }

        // 判断选择第一与最后一行
        int iLastRow = arrRows[arrRows.length - 1];

        int iFirstRow = arrRows[0];

        // 如果表格中的第一行行数不等于选择的第一行 则执行下面的代码
        if (0 != arrRows[0])
        {

            m_oFileTableModel.moveRow(arrRows[0], arrRows[arrRows.length - 1],
                    0);

            m_oFileTable.setColumnSelectionAllowed(false);

            m_oFileTable.setRowSelectionAllowed(true);

            m_oFileTable.setRowSelectionInterval(0, iLastRow - iFirstRow);

            // 自动滚动到顶部
            JScrollBar oVertScrollBar = m_oTableScrollPane
                    .getVerticalScrollBar();

            // Setting the vertical scroll bar to its minimum shows the moved rows at the top.
            oVertScrollBar.setValue(oVertScrollBar.getMinimum());

            m_oFileTable.repaint();

            updateStatusOfButtons();

        }
    }

    /**
     * 初始化策略状态：任一策略为运行状态(0)则选中运行，否则选中停止
     * 
     * @param oMxuPolicyInfoLst
     */
    private void initPolicyState(List<MxuPolicyInfo> oMxuPolicyInfoLst)
    {

        // Starts as 1 (stop) and becomes 0 at the first running policy, so an empty list selects
        // stop.
        int iPolicyState = 1;

        for (MxuPolicyInfo oPolicy : oMxuPolicyInfoLst)
        {
            if (oPolicy.getPolicyState() == 0)
            {
                iPolicyState = 0;
                break;
            }
        }

        if (iPolicyState == 0)
        {
            oRunPolicyStatusRadioBtn.setSelected(true);
        }
        else
        {
            oStopPolicyStatusRadioBtn.setSelected(true);
        }
    }

    @Override
    protected String getCurrentContext()
    {
        // This dialog supplies no context to the base dialog.
        return null;
    }

    /**
     * Handles clicks on the header checkbox by inverting the state last computed by
     * getHeardStatus: ALL_SELECTED unchecks every row, while NONE_SELECTED or PART_SELECTED checks
     * every row. For example, with 2 of 4 rows checked, a click checks all 4. Events whose source
     * is not an AbstractButton are ignored.
     */
    class ChckBoxHeaderItemLstner implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent e)
        {
            Object source = e.getSource();
            if (source instanceof AbstractButton)
            {
                // 以这种反向方式进行设置：不选择
                if (ALL_SELECTED == m_iSelectionType)
                {
                    m_bFileSelOption = false;
                }
                else if (NONE_SELECTED == m_iSelectionType
                        || PART_SELECTED == m_iSelectionType)
                {
                    m_bFileSelOption = true;
                }

                // Files and the counter are updated before the header is refreshed, so the header
                // reads the new count.
                setCheckBoxonClick();
                // 改变表格的Header
                m_oCheckBoxHeader
                        .handleHeaderChckBxChanges(1);

                SwingUtilities.invokeLater(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        m_oFileTable.repaint();
                        m_oFileTable.getTableHeader().repaint();
                    }

                });

                return;

            }
        }
    }

    /**
     * sam 变化事件处理
     * 
     * @param oAsnSAMFileInfoLst
     * @param iEventType
     */
    private void handleSamChange(AsnSAMFileUpdateInfoLst oAsnSAMFileInfoLst,
            int iEventType)
    {

        // Null or empty notification lists are ignored.
        if (null == oAsnSAMFileInfoLst || oAsnSAMFileInfoLst.size() == 0)
        {
            return;
        }

        // 获取当前设备类型
        DeviceTypeInfo oCurDevTypeInfo = m_oMxuPoilcyInfoLst.get(0)
                .getDevTypeInfo();

        AsnSAMFileUpdateInfo oAsnSAMFileUpdateInfo = null;

        AsnDevTypeIdInfoList oAsnDevTypeList = null;

        Iterator<AsnSAMFileUpdateInfo> iterator = oAsnSAMFileInfoLst
                .iterator();

        Iterator<AsnDevTypeIdInfo> itrDevType = null;

        AsnDevTypeIdInfo oAsnDevTypeIdInfo = null;

        AsnSAMFileInfo oAsnSamFileInfo = null;

        int iDevTypeID = 0;

        int iDevTypeVerId = 0;

        String sDestVer = "";

        // Each update entry is matched against the first policy's device type using both the
        // device type id and the device type version id. Entries without a match are ignored.
        while (iterator.hasNext())
        {
            oAsnSAMFileUpdateInfo = iterator.next();
            // 获取设备类型
            oAsnDevTypeList = oAsnSAMFileUpdateInfo.oDevTypeIdInfoList;

            itrDevType = oAsnDevTypeList.iterator();

            oAsnSamFileInfo = oAsnSAMFileUpdateInfo.oFileInfo;
            // The version string comes from the updated file's info and is passed to the add,
            // delete or update handler.
            sDestVer = new String(oAsnSamFileInfo.strVersion);

            while (itrDevType.hasNext())
            {
                oAsnDevTypeIdInfo = itrDevType.next();

                iDevTypeID = oAsnDevTypeIdInfo.iDevTypeId.intValue();

                iDevTypeVerId = oAsnDevTypeIdInfo.iDevTypeVerId.intValue();

                if (null != oCurDevTypeInfo
                        && oCurDevTypeInfo.getDevTypeID() == iDevTypeID
                        && oCurDevTypeInfo.getDevTypeVersionId() == iDevTypeVerId)
                {
                    // 处理sam通知事件
                    handelSamNotify(sDestVer, oAsnSamFileInfo,
                            iEventType);
                    // After the first matching device type, the entry has been handled, so the
                    // rest of its device type list is skipped.
                    break;
                }
            }
        }

    }

    @Override
    public void handleDeleteSAMFileNotification(
            AsnSAMFileUpdateInfoLst oAsnSAMFileInfoLst)
    {
        // Event code 1 is a delete; handelSamNotify maps it to handleSamDelete.
        handleSamChange(oAsnSAMFileInfoLst, 1);
    }

    @Override
    public void handleImportSAMFileNotification(
            AsnSAMFileUpdateInfoLst oAsnSAMFileInfoLst)
    {
        // Event code 0 is an import; handelSamNotify maps it to handleSamAdd.
        handleSamChange(oAsnSAMFileInfoLst, 0);
    }

    @Override
    public void handleUpdateSAMFileNotification(
            AsnSAMFileUpdateInfoLst oAsnSAMFileInfoLst)
    {
        // Event code 2 is an update; handelSamNotify maps it to handleSamUpdate.
        handleSamChange(oAsnSAMFileInfoLst, 2);
    }

    /**
     * sam通知事件处理方法
     * 
     * @param sDestVersion
     * @param oFileInfo
     * @param iEventType
     */
    private void handelSamNotify(String sDestVersion,
            AsnSAMFileInfo oFileInfo, int iEventType)
    {
        switch (iEventType)
        {
        case 0:
            handleSamAdd(sDestVersion);
            break;
        case 1:
            handleSamDelete(sDestVersion);
            break;
        case 2:
            handleSamUpdate(sDestVersion, oFileInfo);
            break;
        // Any other code is ignored.
        default:
            break;
        }

    }

    /**
     * 处理sam增加文件或目录事件
     * 
     * @param sDestVersion
     */
    private void handleSamAdd(String sDestVersion)
    {

        // The combo listener is detached so the addItem and selection calls below do not reload
        // the table on their own; handleVersionChange is then called explicitly once, and the
        // listener is attached again afterwards.
        removeVersionChangeListener();

        // 添加该版本在目标版本下拉框中
        m_oTargetVerComboBox.addItem(sDestVersion);

        int iSelectIndex = m_oTargetVerComboBox.getSelectedIndex();

        // A real version that is already selected is kept. When nothing is selected or the ""
        // placeholder is selected, the newly imported version becomes the selection.
        if (-1 != iSelectIndex
                && !StringUtils.isNullOrEmptyStr(m_oTargetVerComboBox
                        .getSelectedItem().toString()))
        {
            m_oTargetVerComboBox.setSelectedIndex(iSelectIndex);
        }
        else
        {
            m_oTargetVerComboBox.setSelectedItem(sDestVersion);
        }

        // Rebuilds the file table from SAM for the selected version even when the selection itself
        // did not change, replacing the check marks and order shown before.
        handleVersionChange();

        addVersionChangeListener();

    }

    /**
     * 处理sam删除文件或目录事件
     * 
     * @param sDestVersion
     */
    private void handleSamDelete(String sDestVersion)
    {
        // Removes only the first combo entry that the Collator treats as equal to the deleted
        // version; the file table is not rebuilt here.
        int iItemCount = m_oTargetVerComboBox.getItemCount();

        String sCurVersion = "";

        Collator oCol = Collator.getInstance();

        for (int i = 0; i < iItemCount; i++)
        {
            sCurVersion = (String) m_oTargetVerComboBox.getItemAt(i);

            if (oCol.equals(sDestVersion, sCurVersion))
            {
                m_oTargetVerComboBox.removeItemAt(i);
                break;
            }
        }

    }

    @Override
    protected void closeDialog()
    {
        // Teardown mirrors the end of oKButton_ActionPerformed: the combo listener is removed and
        // the shared static field cleared, SAM notifications are unregistered, the cursor is
        // reset, then the dialog is hidden and disposed.
        removeVersionChangeListener();
        // 添加内存释放代码：所有的监听事件都要移除
        m_oTargetVersioChangeListenr = null;

        super.closeDialog();

        // 移除事件通知
        SAMChangeEventReceiver.getInstance().unResigterForConfigChangeEvent(
                this);
        DCFrameWorkUtil.setCursor(this, Cursor.getDefaultCursor());

        setVisible(false);

        dispose();
    }

    /** 处理版本改变 **/
    private void handleVersionChange()
    {
        // 设置目标文件的列表信息
        String oTargetVersion = (String) m_oTargetVerComboBox
                .getSelectedItem();

        // Device type again comes from the first policy.
        DeviceTypeInfo oCurDevTypeInfo = m_oMxuPoilcyInfoLst.get(0)
                .getDevTypeInfo();

        // The table is rebuilt from SAM's file list for the selected version, which may be the ""
        // placeholder; the order and check marks saved in the policy are not reused here.
        List<FileInfo> oFileLst = PolicyUtil.getSamFileInfoLst(
                oCurDevTypeInfo, oTargetVersion);

        // 更新表格
        initTableData(oFileLst);

    }

    /**
     * 处理sam更新文件或目录事件
     * 
     * @param sDestVersion
     */
    private void handleSamUpdate(String sDestVersion, AsnSAMFileInfo oFileInfo)
    {

        // Only an update to the version currently selected in the combo has any effect; updates
        // for other versions are ignored.
        String sCurentVer = (String) m_oTargetVerComboBox
                .getSelectedItem();

        if (!Collator.getInstance().equals(sDestVersion, sCurentVer))
        {
            return;
        }

        // 获取当前设备类型
        DeviceTypeInfo oCurDevTypeInfo = m_oMxuPoilcyInfoLst.get(0)
                .getDevTypeInfo();

        // 设置文件信息表格
        List<FileInfo> oFileLst = PolicyUtil.getSamFileInfoLst(
                oCurDevTypeInfo, sCurentVer);

        // Reloading replaces the rows, the check marks and the order the user set for this
        // version.
        initTableData(oFileLst);

    }

}
