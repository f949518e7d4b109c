/*
 * Builds a Swing panel that shows and edits the details of the configuration-check tree node
 * picked in a companion tree, rebuilding its right-hand area for each kind of node. Selection
 * events come in through onTreeNodeSelection, which saves pending connectivity edits, stores the
 * node, and then calls a builder chosen by node and parent IDs: a read-only view, a user-defined
 * item editor, a connectivity-test editor or an extend-check file picker. setTreePanel must be
 * called before add, import, delete or apply-all are used, since these read m_tree and m_treePnl.
 * Each of them changes both the Swing tree model and the parent node's info list.
 */
package com.huawei.dc.devicemanagement.deviceoperation.checkoperation;

import com.huawei.dc.common.DCErrorCode;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheck;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckRspLst;
import com.huawei.dc.common.asndatacenter.AsnDCExtendCheckStruct;
import com.huawei.dc.common.configtree.ConfigNodeAttr;
import com.huawei.dc.common.configtree.ConfigTreeNodeInfo;
import com.huawei.dc.common.configtree.ConfigTreePanel;
import com.huawei.dc.common.framework.event.DCEventObject;
import com.huawei.dc.common.framework.interfaces.DCTreeEventListener;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.PrintSupportor;
import com.huawei.dc.common.util.DCCommonUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCFileChooser;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.StringUtils;
import com.huawei.dc.deviceinfo.DeviceInfo;
import com.huawei.dc.deviceinfo.DeviceTypeInfo;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestInfo;
import com.huawei.dc.devicemanagement.connectivity.view.ConnectTestPanel;
import com.huawei.dc.devicemanagement.controller.DeviceInfoSyncCtrller;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.taskmgmt.model.ITask;
import com.beldatra.iview.util.XYConstraints;
import com.beldatra.iview.util.XYLayout;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * <p>
 * ConfigDetailPanal
 * </p>
 *
 * <p>
 * Description: This class represents a ConfigDetailPanal.
 * </p>
 */
public class ConfigDetailPanel extends JPanel
        implements DCTreeEventListener
{
    /**
     * UID.
     */
    private static final long serialVersionUID = -7988050987588235813L;

    // 用户自定义检查项目名称、命令、说明长度
    private static final int MAXSIZE = 255;

    /**
     * Cap on user-defined check items, read from configuration with 100 as the fallback. It limits
     * both the size of one batch and the total of existing plus new children under the UserDefined
     * node. For example, with a cap of 100 and 95 existing items, importing 6 more gives 101 and
     * is rejected.
     */
    private final int USER_DEFINE_MAX_NUM = DCCommonUtil.getConfigMaxNum("USER_DEFINE_CHECK_ITEM_MAX_NUM", 100);

    /**
     * Right Main Panal.
     */
    private Container m_rightPnl;

    /**
     * Tree Node.
     */
    private ConfigTreeNodeInfo m_treeNodeInfo = null;

    /**
     * Swing tree taken from the tree panel in setTreePanel; it stays null until then, and the add
     * and apply-all paths return early while it is null.
     */
    private JTree m_tree;

    /**
     * JButton.
     */
    private JButton m_applyCheckButton;

    /**
     * Tree panel that owns m_tree; used to look up the UserDefined node by ID, to push selection
     * states through a subtree and to notify tree listeners after structural changes.
     */
    private ConfigTreePanel m_treePnl = null;

    /**
     * Created lazily the first time a connectivity node is shown and reused for every later
     * connectivity node, so its key listener is attached only once.
     */
    private ConnectTestPanel m_connectPanel = null;

    /**
     * The user-item editor fields are rebuilt each time showUserDetailInfo runs; add, apply and
     * the duplicate checks read their current text.
     */
    private JTextField m_nameField = null;

    private JTextField m_cmdField = null;

    private JTextArea m_desArea = null;

    /**
     * DCResource Manager instance.
     */
    private ResourceManager m_resMgr = ResourceManager.getInstance();

    /**
     * Add Button.
     */
    private JButton m_addButton;

    /**
     * Import Button.
     */
    private JButton m_importButton;

    /**
     * Delete Button.
     */
    private JButton m_delButton;

    /**
     * Apply Button.
     */
    private JButton m_applyButton;

    /**
     * Is Editable.
     */
    private boolean m_bIsEditable = false;

    /**
     * Task Info.
     */
    private ITask m_oTaskInfo = null;

    /**
     * Computed once in the constructor from the task's device types; when false the simple view
     * leaves out the command row.
     */
    private boolean m_bShowCmd = true;

    /**
     * The extend-check widgets are replaced each time the EXTENDCHECK node is shown; the button
     * listener and selectExetendCheckFile write to whichever instance is current.
     */
    private JTextField o_fileField = null;

    private JPanel o_filePnl = null;

    private JLabel o_filepath = null;

    private JButton o_selectButton = null;

    private JButton o_clearButton = null;

    /**
     * 调用页面的类型，决定扩展检查面板的布局和按钮状态
     */
    private int iContextType = -1;

    /**
     * ConfigDetailPanal Constructor.
     *
     * @param oTaskInfo
     *            Task Info
     * @param bIsEditable
     *            Is Editable
     */
    public ConfigDetailPanel(ITask oTaskInfo, boolean bIsEditable)
    {
        // The task must be stored before isShowCmd runs, because isShowCmd reads its device type
        // list.
        m_oTaskInfo = oTaskInfo;
        /*
         * Initialize UI.
         */
        initGUI();
        // initGUI runs before m_bIsEditable is assigned, which is harmless because it only builds
        // the empty container; editability is read later, when a node is shown.
        m_bShowCmd = isShowCmd();
        m_bIsEditable = bIsEditable;
    }

    /**
     * ConfigDetailPanal Constructor with context type.
     * @param oTaskInfo
     * @param bIsEditable
     * @param contextType
     */
    public ConfigDetailPanel(ITask oTaskInfo, boolean bIsEditable, int contextType)
    {
        m_oTaskInfo = oTaskInfo;
        /*
         * Initialize UI.
         */
        initGUI();
        m_bShowCmd = isShowCmd();
        m_bIsEditable = bIsEditable;
        // The context type only changes the layout and the enabled state of the extend-check file
        // picker.
        iContextType = contextType;
    }

    /**
     * Method to initial GUI.
     */
    private void initGUI()
    {
        DCDebugTracer.trace("Entering ConfigDetailPanal.initGUI");
        /*
         * Set the properties of this panel.
         */

        setLayout(new GridBagLayout());
        // The panel gets a titled border whose text comes from the resource manager.
        Border oDetailBorder =
                BorderFactory.createTitledBorder(m_resMgr.getResString("DETAILCONFIGINFO"));
        setBorder(oDetailBorder);
        // Preferred and minimum size are both fixed at 570x420, so the layout never shrinks the
        // panel below that.
        setPreferredSize(new Dimension(570, 420));
        setMinimumSize(new Dimension(570, 420));
        m_rightPnl = new JPanel();
        m_rightPnl.setName("ConfigDetailPanel_m_rightPnl");
        m_rightPnl.setLayout(new BorderLayout());
        // The right panel fills the single grid cell with weights 1 and 1, so it grows with this
        // panel; every show method clears and refills it.
        add(m_rightPnl, new GridBagConstraints(0, 0, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        DCDebugTracer.trace("Exiting ConfigDetailPanal.initGUI");
    }

    /**
     * showDetailInfo.
     */
    private void showDetailInfo()
    {
        DCDebugTracer.trace("Entering showDetailInfo");

        // Both IDs are dereferenced without a null check, so each node passed in must carry
        // non-null node and parent IDs.
        String l_nodeId = m_treeNodeInfo.getNodeID();
        String l_parentNodeId = m_treeNodeInfo.getParentID();
        // 自定义节点详细信息
        if (l_nodeId.equals("UserDefined") || l_parentNodeId.equals("UserDefined"))
        {
            // The UserDefined test comes first and matches both the group node and its children,
            // so a user item never falls into the later branches.
            showUserDetailInfo();
        }
        // 显示连通检测详细信息
        else if (l_parentNodeId.equals("Connectivity"))
        {
            // Children of the Connectivity group get the editable connectivity-test view; the
            // group node itself goes to the last branch.
            showConnectDetailInfo();
        }
        else if ("EXTENDCHECK".equals(l_nodeId))
        {
            // Only the node whose own ID is EXTENDCHECK shows the file picker.
            showExendCheckDtailInfo();
        }
        // 其他节点详细信息显示
        else
        {
            // Nodes with no child info list get the read-only view; nodes that have children only
            // clear the area.
            if (null == m_treeNodeInfo.getNodeInfoLst()
                    || m_treeNodeInfo.getNodeInfoLst().isEmpty())
            {
                showSimpleDetailInfo();
            }
            else
            {
                // Group nodes with children show an empty area; removeAll is enough because
                // onTreeNodeSelection refreshes the UI afterwards.
                m_rightPnl.removeAll();
            }
        }

        DCDebugTracer.trace("Exiting showDetailInfo");
    }

    /**
     * 若为简单页面，则显示详细信息
     *
     */
    private void showSimpleDetailInfo()
    {
        DCDebugTracer.trace("Entering showSimpleDetailInfo");

        // Old content is removed first so repeated selections do not stack panels.
        m_rightPnl.removeAll();

        JLabel l_nameLabel =
                new JLabel(m_resMgr.getResString("CONFIGNAME"));
        JLabel l_commandLabel =
                new JLabel(m_resMgr.getResString("CONFIGCOMMAND"));
        JLabel l_descLabel =
                new JLabel(m_resMgr.getResString("CONFIGDESC"));
        JLabel l_checkName = new JLabel();
        JLabel l_checkCommand = new JLabel();
        // A read-only, word-wrapping text area, given the label font and panel background, so
        // multi-line descriptions look like label text.
        JTextArea l_checkDesc = new JTextArea();
        l_checkDesc.setEditable(false);
        l_checkDesc.setLineWrap(true);
        l_checkDesc.setWrapStyleWord(true);
        l_checkDesc.setFont(l_checkName.getFont());
        l_checkDesc.setBackground(getBackground());
        l_commandLabel.setName("showSimpleDetailInfo_l_checkDesc");

        l_nameLabel.setPreferredSize(new Dimension(80, 21));
        l_nameLabel.setMinimumSize(new Dimension(80, 21));
        l_nameLabel.setName("showSimpleDetailInfo_l_nameLabel");
        l_commandLabel.setPreferredSize(new Dimension(80, 21));
        l_commandLabel.setMinimumSize(new Dimension(80, 21));
        l_commandLabel.setName("showSimpleDetailInfo_l_commandLabel");

        // When the node has no attribute object, the value labels stay empty and only the captions
        // are shown.
        ConfigNodeAttr l_nodeAttr = m_treeNodeInfo.getConfigNodeAttr();
        // The task's device type name is passed to each resource lookup so the shown text can
        // differ per device type.
        String devTypeStr = m_oTaskInfo.getDeviceType().getDeviceTypeName();
        if (null != l_nodeAttr)
        {
            // A blank node name falls back to the node ID as the lookup key; getNodeName must not
            // return null, since trim is called on it.
            if (l_nodeAttr.getNodeName().trim().isEmpty())
            {
                l_checkName.setText(m_resMgr.getSpecialResForDMS(
                        devTypeStr, m_treeNodeInfo.getNodeID()));
                l_checkName.setToolTipText(m_resMgr.getSpecialResForDMS(
                        devTypeStr, m_treeNodeInfo.getNodeID()));
            }
            else
            {
                l_checkName.setText(m_resMgr.getSpecialResForDMS(devTypeStr, l_nodeAttr.getNodeName()));
                l_checkName.setToolTipText(m_resMgr.getSpecialResForDMS(devTypeStr, l_nodeAttr.getNodeName()));
            }
            l_checkCommand.setText(m_resMgr.getSpecialResForDMS(devTypeStr, l_nodeAttr.getCmd()));
            l_checkCommand.setToolTipText(m_resMgr.getSpecialResForDMS(devTypeStr, l_nodeAttr.getCmd()));
            l_checkDesc.setText(m_resMgr.getSpecialResForDMS(devTypeStr, l_nodeAttr.getDesc()));
            l_checkDesc.setToolTipText(m_resMgr.getSpecialResForDMS(devTypeStr, l_nodeAttr.getDesc()));
        }
        JPanel l_panel = new JPanel();
        // XYLayout places components at absolute coordinates; rows start at y 12 and are 33 pixels
        // apart, with values at x 100.
        l_panel.setLayout(new XYLayout());

        l_panel.add(l_nameLabel, new XYConstraints(12, 12, 100, 21));
        l_panel.add(l_checkName, new XYConstraints(100, 12, 200, 21));

        if (m_bShowCmd)
        {
            l_panel.add(l_commandLabel, new XYConstraints(12, 45, 100, 21));
            l_panel.add(l_checkCommand, new XYConstraints(100, 45, 200, 21));
            l_panel.add(l_descLabel, new XYConstraints(12, 78, 100, 21));
            l_panel.add(l_checkDesc, new XYConstraints(100, 78, 250, 200));
        }

        else
        {
            l_panel.add(l_descLabel, new XYConstraints(12, 45, 100, 21));
            l_panel.add(l_checkDesc, new XYConstraints(100, 45, 200, 21));
        }

        // Added at NORTH so the form keeps its preferred height instead of stretching.
        m_rightPnl.add(l_panel, BorderLayout.NORTH);

        DCDebugTracer.trace("Entering showSimpleDetailInfo");

    }

    /**
     * If a node is user defined, show the node detail info.
     */
    private void showUserDetailInfo()
    {
        DCDebugTracer.trace("Entering showUserDetailInfo");
        // The area is cleared and every editor component is created anew for the selected user
        // node.
        m_rightPnl.removeAll();

        JLabel l_nameLabel =
                new JLabel(m_resMgr.getResString("CONFIGNAME"));
        l_nameLabel.setPreferredSize(new Dimension(80, 21));
        l_nameLabel.setMinimumSize(new Dimension(80, 21));
        JLabel l_commandLabel =
                new JLabel(m_resMgr.getResString("CONFIGCOMMAND"));
        l_commandLabel.setPreferredSize(new Dimension(80, 21));
        l_commandLabel.setMinimumSize(new Dimension(80, 21));
        JLabel l_descLabel =
                new JLabel(m_resMgr.getResString("CONFIGDESC"));
        l_descLabel.setPreferredSize(new Dimension(120, 21));
        l_descLabel.setMinimumSize(new Dimension(120, 21));

        // New field instances replace the previous ones, so text typed for a previous node is
        // discarded unless Apply saved it.
        m_nameField = new JTextField();
        m_nameField.setPreferredSize(new Dimension(350, 21));
        m_nameField.setMinimumSize(new Dimension(350, 21));
        m_nameField.setEditable(true);
        m_nameField.setName("ConfigDetailPanel_m_nameField");

        m_cmdField = new JTextField();
        m_cmdField.setPreferredSize(new Dimension(350, 21));
        m_cmdField.setMinimumSize(new Dimension(350, 21));
        m_cmdField.setName("ConfigDetailPanel_m_cmdField");

        m_desArea = new JTextArea();
        m_desArea.setName("ConfigDetailPanel_m_desArea");
        m_desArea.setEditable(true);
        m_desArea.setLineWrap(true);
        m_desArea.setWrapStyleWord(true);
        // The description area scrolls inside a 400x200 viewport rather than growing the form.
        JScrollPane l_scrollPnl = new JScrollPane(m_desArea);
        l_scrollPnl.setPreferredSize(new Dimension(400, 200));
        l_scrollPnl.setMinimumSize(new Dimension(400, 200));

        JPanel l_panel = new JPanel();
        l_panel.setLayout(new GridBagLayout());


        // Labels take column 0 with weight 0.1 and fields span columns 1 to 3 with weight 1.0 and
        // a 50-pixel right inset. The description label sits on its own row, and its scroll pane
        // spans all four columns with weighty 1, so it takes any extra height.
        l_panel.add(l_nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.1,
                0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(12, 12, 12, 0), 0, 0));

        l_panel.add(m_nameField, new GridBagConstraints(1, 0, 3, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(12, 0, 12, 50), 0, 0));

        l_panel.add(l_commandLabel, new GridBagConstraints(0, 1, 1, 1, 0.1,
                0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 12, 12, 0), 0, 0));

        l_panel.add(m_cmdField, new GridBagConstraints(1, 1, 3, 1, 1.0, 0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 12, 50), 0, 0));

        l_panel.add(l_descLabel, new GridBagConstraints(0, 2, 1, 1, 0.1,
                0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 12, 12, 12), 0, 0));

        l_panel.add(l_scrollPnl, new GridBagConstraints(0, 3, 4, 1, 1.0,
                1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 12, 12, 12), 0, 0));

        // The button panel must be built after the fields exist, because setComponentStatus inside
        // it sets m_nameField.
        JPanel l_buttonPnl = initButtonPanel();

        // Form in the center and buttons at the bottom, so the description area absorbs resizing.
        m_rightPnl.add(l_panel, BorderLayout.CENTER);
        m_rightPnl.add(l_buttonPnl, BorderLayout.SOUTH);

        // Values are filled before changeComponentStatus, so the editability set there has the
        // final say over command and description.
        setValueForUserDefineComponent();

        changeComponentStatus();

        DCDebugTracer.trace("Exiting showUserDetailInfo");
    }

    /**
     * 给用户自定义组件赋值
     *
     */
    private void setValueForUserDefineComponent()
    {
        ConfigNodeAttr l_nodeAttr = m_treeNodeInfo.getConfigNodeAttr();

        // Only children of UserDefined with attributes are filled; for the group node the fields
        // stay empty so a new item can be typed.
        if (m_treeNodeInfo.getParentID().equals("UserDefined")
                && (null != l_nodeAttr))
        {
        	 m_nameField.setText(l_nodeAttr.getNodeName());
             // An existing item's name is locked; the name also serves as the node ID, as
             // constructTreeNode shows.
             m_nameField.setEditable(false);
            m_cmdField.setText(l_nodeAttr.getCmd());
            m_desArea.setText(l_nodeAttr.getDesc());
        }
    }

    /**
     * 设置组件状态
     *
     */
    private void changeComponentStatus()
    {
        // The name field is only ever turned off here. When the panel is editable it keeps what
        // earlier steps set: locked for a child, open for the group node.
        if (!m_bIsEditable)
        {
            m_nameField.setEditable(m_bIsEditable);
        }
        // Command and description always follow the panel's editability.
        m_cmdField.setEditable(m_bIsEditable);
        m_desArea.setEditable(m_bIsEditable);
    }

    /**
     * 扩展检查选择时调用此方法
     */
    private void showExendCheckDtailInfo()
    {
        DCDebugTracer.trace("Entering showExendCheckDtailInfo");
        // A fresh file panel is built on every selection of the extend-check node.
        o_filePnl = new JPanel();
        // 首先移除右侧面板所有的组件
        m_rightPnl.removeAll();
        // 重新绘制面板
        o_filePnl.setLayout(new XYLayout());
        o_filePnl.setPreferredSize(new Dimension(420, 41));
        o_filePnl.setMinimumSize(new Dimension(420, 41));
        o_filepath = new JLabel(m_resMgr.getResString("FILEPATH"));
        o_fileField = new JTextField();
        o_fileField.setEditable(false);
        // Shows the path already stored on the node, so a previously chosen file reappears when
        // the node is reselected.
        o_fileField.setText(m_treeNodeInfo.getExetendCheckFile());
        o_fileField.setToolTipText(m_treeNodeInfo.getExetendCheckFile());
        o_fileField.setName("Extend_Check_Dtail_File_Field");
        o_selectButton = new JButton("...");
        o_selectButton.setName("Extend_Check_Dtail_Select_Buttion");
        o_clearButton = new JButton(m_resMgr.getResString("CLEARBUTTON"));
        o_clearButton.setMnemonic('C');
        o_clearButton.setName("Extend_Check_Dtail_Clear_Button");
        o_selectButton.setActionCommand("SelectExetendCheckFile");
        o_clearButton.setActionCommand("ClearExetendCheckContent");
        // One listener serves both buttons and branches on the action command. Clear resets the
        // text, the tooltip and the node's stored path together, so a cleared file is no longer
        // carried by the node.
        ActionListener o_listener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                if (e.getActionCommand().equalsIgnoreCase("SelectExetendCheckFile"))
                {
                    selectExetendCheckFile();
                }
                if (e.getActionCommand().equalsIgnoreCase("ClearExetendCheckContent"))
                {
                    o_fileField.setText("");
                    o_fileField.setToolTipText("");
                    m_treeNodeInfo.setExetendCheckFile("");
                }
            }
        };
        // Both buttons share the same listener instance.
        o_selectButton.addActionListener(o_listener);
        o_clearButton.addActionListener(o_listener);
        o_selectButton.setName("Exend_check_m_selectButton");
        o_clearButton.setName("Exend_check_m_clearButton");
        // 根据调用页面类型决定布局，类型为2时按钮状态随可编辑状态变化
        if (iContextType == 2)
        {
            // In context 2 the buttons and the field follow the panel's editability. Context 1
            // uses the same wide layout but leaves them enabled, and any other value, including
            // the default -1, uses a narrower layout with a 200-pixel field.
            o_selectButton.setEnabled(m_bIsEditable);
            o_clearButton.setEnabled(m_bIsEditable);
            o_fileField.setEnabled(m_bIsEditable);
            // Wide layout: field from x 130, 361 wide, then the select button at 492 and clear at
            // 520.
            o_filePnl.add(o_filepath, new XYConstraints(12, 12, 120, 21));
            o_filePnl.add(o_fileField, new XYConstraints(130, 12, 361, 21));
            o_filePnl.add(o_selectButton, new XYConstraints(492, 12, 20, 21));
            o_filePnl.add(o_clearButton, new XYConstraints(520, 12, 75, 21));
        }
        else if (iContextType == 1)
        {
            // The same coordinates as context 2, without touching enabled states.
            o_filePnl.add(o_filepath, new XYConstraints(12, 12, 120, 21));
            o_filePnl.add(o_fileField, new XYConstraints(130, 12, 361, 21));
            o_filePnl.add(o_selectButton, new XYConstraints(492, 12, 20, 21));
            o_filePnl.add(o_clearButton, new XYConstraints(520, 12, 75, 21));
        }
        else
        {
            // Narrow layout: field at x 120, 200 wide, buttons at 321 and 347.
            o_filePnl.add(o_filepath, new XYConstraints(12, 12, 120, 21));
            o_filePnl.add(o_fileField, new XYConstraints(120, 12, 200, 21));
            o_filePnl.add(o_selectButton, new XYConstraints(321, 12, 20, 21));
            o_filePnl.add(o_clearButton, new XYConstraints(347, 12, 75, 21));
        }

        // Placed at NORTH so the one-row picker keeps its 41-pixel height.
        m_rightPnl.add(o_filePnl, BorderLayout.NORTH);
        DCDebugTracer.trace("Ending showExendCheckDtailInfo");

    }

    /**
     * 选择扩展检查命令文件
     */
    private void selectExetendCheckFile()
    {
        DCDebugTracer.trace("Entering selectExetendCheckFile");
        // The approve button text and its tooltip use the same resource string.
        String strOKButton = m_resMgr.getResString("OPENFILE");
        String strOKToolTip = m_resMgr.getResString("OPENFILE");
        String strTitle = m_resMgr.getResString("SELECT_EXTEDN_CHECK_FILE");
        DCFileChooser oExetendCheckFileChooser = new DCFileChooser();
        oExetendCheckFileChooser.setFileFilter(32);
        // Turning off the accept-all filter leaves only the chooser's own filter offered.
        oExetendCheckFileChooser.setAcceptAllFileFilterUsed(false);
        oExetendCheckFileChooser.setTitle(strTitle);
        oExetendCheckFileChooser.setApproveButtonText(strOKButton);
        oExetendCheckFileChooser.setApproveButtonToolTipText(strOKToolTip);
        PrintSupportor.setIsFileSelection(false);
        oExetendCheckFileChooser.setApproveButtonMnemonic('I');
        int iReturnVal = -1;
        // The dialog is parented to this panel; only a return of 0 goes on to validation and
        // upload, and any other value leaves the field and node unchanged.
        iReturnVal = oExetendCheckFileChooser.showOpenDialog(ConfigDetailPanel.this);
        if (0 == iReturnVal)
        {
            if (null == oExetendCheckFileChooser.getSelectedFile())
            {
                // A chooser that returns no file gets a warning and nothing is stored.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        m_resMgr.getResString("PRINT_FILENAME_ERROR"),
                        m_resMgr.getResString("WARNING"),
                        2);
                return;
            }
            File file = oExetendCheckFileChooser.getSelectedFile();
            if (file == null)
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        m_resMgr.getResString("FILE_EMPTY"),
                        m_resMgr.getResString("WARNING"),
                        2);
                return;
            }
            // 文件大小上限 4MB
            if (4194304L < file.length())
            {
                // The limit is inclusive: a file of exactly 4194304 bytes passes, while 4194305
                // bytes is rejected here.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        m_resMgr.getResString("EXTENDCHECKFILETOOBIGINFO"),
                        m_resMgr.getResString("WARNING"),
                        2);
                return;
            }
            if (0 == file.length())
            {
                // An empty file is rejected after the size check, before anything is sent.
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        m_resMgr.getResString("FILE_EMPTY"),
                        m_resMgr.getResString("WARNING"),
                        2);
                return;
            }
            // The task's device type and target version go to the server with the file.
            DeviceType oDeviceType = m_oTaskInfo.getDeviceType();
            String oDevTargetVersion = m_oTaskInfo.getTargetVersion();
            AsnDCExtendCheckRspLst oAsnDCExtendCheckRspLst = new AsnDCExtendCheckRspLst();
            try
            {
                // The server reply is a list of structures, each carrying error info and a device
                // ID; the empty list created above is only kept if the call returns without
                // replacing it.
                oAsnDCExtendCheckRspLst =
                        DeviceInfoSyncCtrller.getInstance().sendExtendCheckFileToServer(
                                oDeviceType,
                                file,
                                oDevTargetVersion);
            }
            catch (DCException e)
            {
                // On an exception the stored path is cleared so the node does not keep a file that
                // failed, and the exception's error code is shown as the message.
                o_fileField.setText("");
                o_fileField.setToolTipText("");
                m_treeNodeInfo.setExetendCheckFile("");
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        e.getErrorCode(),
                        m_resMgr.getResString("WARNING"),
                        2);
                DCDebugTracer.trace(e.getMessage());
                return;
            }
            // Entries whose error number is non-zero are collected; zero counts as success.
            List<AsnDCExtendCheckStruct> oFailExtendCheckList = new ArrayList<AsnDCExtendCheckStruct>(0);
            AsnDCExtendCheckStruct oAsnDCExtendCheckStruct = null;
            int iSize = oAsnDCExtendCheckRspLst.size();
            for (int i = 0; i < iSize; i++)
            {
                oAsnDCExtendCheckStruct = (AsnDCExtendCheckStruct) oAsnDCExtendCheckRspLst.get(i);
                int iErrorCode = oAsnDCExtendCheckStruct.oErrorInfo.iErrorNo.intValue();
                if (0 != iErrorCode)
                {
                    oFailExtendCheckList.add(oAsnDCExtendCheckStruct);
                }
            }
            // Any single failure rejects the whole file. The message lists each failing device as
            // name(IP) after a leading newline, separated by a comma and newline; two failures
            // give "\ndevA(ipA),\ndevB(ipB)" appended to the base text.
            if (oFailExtendCheckList.size() > 0)
            {
                StringBuffer strText = new StringBuffer();
                int i_Size = oFailExtendCheckList.size();
                strText.append("\n");
                for (int i = 0; i < i_Size; i++)
                {
                    if (i > 0)
                    {
                        strText.append(",\n");
                    }
                    oAsnDCExtendCheckStruct = oFailExtendCheckList.get(i);
                    AsnDCExtendCheck oAsnDCExtendCheck = oAsnDCExtendCheckStruct.oAsnDCExtendCheck;
                    DeviceInfo oDeviceInfo =
                            DCFrameWorkUtil.getDeviceInfoManager().getDevice(oAsnDCExtendCheck.iDevID.intValue());
                    strText.append(oDeviceInfo.getDevName() + "(" + oDeviceInfo.getDevIPAddress() + ")");
                }
                // The path is cleared on the field, the tooltip and the node, exactly as in the
                // exception branch.
                o_fileField.setText("");
                o_fileField.setToolTipText("");
                m_treeNodeInfo.setExetendCheckFile("");
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
                        m_resMgr.getResString("EXTENDCHECKFAILED")
                                + strText.toString(),
                        m_resMgr.getResString("WARNING"),
                        2);

            }
            else
            {
                // 正常成功执行之后，获取文件路径，设置到页面显示。并赋值到数据模型。
                String strFileName = oExetendCheckFileChooser.getFullFileName();
                // Only when no device reported an error is the chooser's full file name shown and
                // stored on the node.
                o_fileField.setText(strFileName);
                o_fileField.setToolTipText(strFileName);
                m_treeNodeInfo.setExetendCheckFile(strFileName);
            }

        }
        else
        {
            // Cancel or any other dialog result leaves everything as it was.
            return;
        }
        DCDebugTracer.trace("Ending selectExetendCheckFile");
    }

    /**
     * 如果节点为连通检测，则显示连通检测详细信息
     *
     */
    private void showConnectDetailInfo()
    {
        DCDebugTracer.trace("Entering showConnectDetailInfo");

        // The check is taken before initConnectComponent, which creates the panel, so the key
        // listener is attached only on the first display.
        boolean bFirstConnDisplay = (null == m_connectPanel);
        initConnectComponent();

        if (bFirstConnDisplay)
        {
            addConnComponentListener();
        }

        // A new wrapper is built on each display, but it reuses the single connectivity panel and
        // apply-all button.
        JPanel l_conPnl = new JPanel();
        l_conPnl.setLayout(new GridBagLayout());
        l_conPnl.setName("ConfigDetailPanel_l_conPnl");

        // The connectivity panel fills the top cell; the button sits below it at the east edge
        // without stretching.
        l_conPnl.add(m_connectPanel, new GridBagConstraints(0, 0, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        l_conPnl.add(m_applyCheckButton, new GridBagConstraints(0, 1, 1, 1,
                1.0, 0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(7, 0, 7, 12), 0, 0));

        // Old content is removed just before the wrapper is added, after the components are ready.
        m_rightPnl.removeAll();
        m_rightPnl.add(l_conPnl, BorderLayout.CENTER);

        // Editability is reapplied on every display, since the same components serve every
        // connectivity node.
        m_applyCheckButton.setEnabled(m_bIsEditable);
        m_connectPanel.setContentEditable(m_bIsEditable);

        DCDebugTracer.trace("Exiting showConnectDetailInfo");
    }

    /**
     * init connect components.
     */
    private void initConnectComponent()
    {
        // The node must carry connectivity info. Its device ID is only used when the panel is
        // first created; later nodes reuse that panel and just load their own info into it.
        ConnectTestInfo l_conInfo = m_treeNodeInfo.getConfigNodeConnInfo();
        int l_devId = l_conInfo.getDeviceId();
        if (null == m_connectPanel)
        {
            m_connectPanel =
                    new ConnectTestPanel(l_devId);
        }
        if (null == m_applyCheckButton)
        {
            // The apply-all button is created once and cannot take focus; its handler copies the
            // current settings to all sibling nodes.
            m_applyCheckButton = new JButton();
            m_applyCheckButton.setFocusable(false);
            m_applyCheckButton.setName("ConfigDetailPanel_m_applyCheckButton");
            m_applyCheckButton.setMinimumSize(new Dimension(160, 23));
            m_applyCheckButton.setPreferredSize(new Dimension(160, 23));
            m_applyCheckButton.setText(m_resMgr.getResString("APPLYALL"));
            m_applyCheckButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    checkboxActionPerform();
                }
            });

        }
        // Loads the selected node's check content and mode into the shared panel on every display.
        m_connectPanel.initConnInfo(l_conInfo);

    }

    /**
     * add Connenect components listener.
     */
    private void addConnComponentListener()
    {
        // Releasing any key in the command area clears the apply-all button's selected state.
        JTextArea l_cmdArea = m_connectPanel.getCmdTextArea();
        l_cmdArea.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent event)
            {
                m_applyCheckButton.setSelected(false);
            }
        });

    }

    /**
     * apply to all button press method.
     */
    private void checkboxActionPerform()
    {
        DCDebugTracer.trace("Entering checkboxActionPerform");
        // Without a tree, apply-all does nothing.
        if (null == m_tree)
        {
            return;
        }
        // The last selected tree node is assumed to exist, and its parent is the connectivity
        // group whose children receive the settings.
        DefaultMutableTreeNode NodeObj =
                (DefaultMutableTreeNode) m_tree.getLastSelectedPathComponent();
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) NodeObj.getParent();

        // Both enumerations are taken before any change: the breadth-first one, which starts with
        // the parent itself, for the tree panel, and the direct children for copying.
        Enumeration<DefaultMutableTreeNode> l_children = (Enumeration) parentNode.breadthFirstEnumeration();
        ConfigTreeNodeInfo nodeInfo = (ConfigTreeNodeInfo) parentNode.getUserObject();
        Enumeration<DefaultMutableTreeNode> child = (Enumeration) parentNode.children();
        ConnectTestInfo l_conStruct = m_connectPanel.getConnectTestInfo();
        // Invalid panel input stops the action before any node or selection state changes.
        boolean isValid = m_connectPanel.testIsValid();
        if (!isValid)
        {
            return;
        }
        // The tree panel applies selection state 2 to the parent and its subtree.
        m_treePnl.handleSelection(parentNode, nodeInfo, 2, l_children);
        ConfigTreeNodeInfo oTreeNode = null;
        ConnectTestInfo oConnInfo = null;
        // Check content and mode from the panel are copied into every child's connectivity info,
        // including the current node's.
        while (child.hasMoreElements())
        {
            oTreeNode = (ConfigTreeNodeInfo) child.nextElement().getUserObject();
            oConnInfo = oTreeNode.getConfigNodeConnInfo();
            oConnInfo.setCheckContent(l_conStruct.getCheckContent());
            oConnInfo.setCheckMode(l_conStruct.getCheckMode());
        }
        // The tree is told it changed so the node renderers repaint.
        m_tree.treeDidChange();
        DCDebugTracer.trace("Exiting checkboxActionPerform");
    }

    /**
     * initButtonPanel.
     *
     * @return The result
     */
    private JPanel initButtonPanel()
    {
        DCDebugTracer.trace("Entering initButtonPanel");
        // All four buttons are rebuilt each time; the fields are replaced, so buttons from earlier
        // displays are no longer referenced.
        JPanel m_buttonPanel = new JPanel();

        m_importButton = new JButton();
        m_importButton.setMaximumSize(new Dimension(81, 21));
        m_importButton.setMinimumSize(new Dimension(81, 21));
        m_importButton.setPreferredSize(new Dimension(81, 21));
        m_importButton.setMnemonic('I');
        m_importButton.setText(m_resMgr.getResString("IMPORTBUTTON"));
        m_importButton.setName("ConfigDetailPanel_m_importButton");

        m_addButton = new JButton();
        m_addButton.setMaximumSize(new Dimension(81, 21));
        m_addButton.setMinimumSize(new Dimension(81, 21));
        m_addButton.setPreferredSize(new Dimension(81, 21));
        m_addButton.setMnemonic('A');
        m_addButton.setText(m_resMgr.getResString("ADDBUTTON"));
        m_addButton.setName("ConfigDetailPanel_m_addButton");

        m_delButton = new JButton();
        m_delButton.setMaximumSize(new Dimension(81, 21));
        m_delButton.setMinimumSize(new Dimension(81, 21));
        m_delButton.setPreferredSize(new Dimension(81, 21));
        m_delButton.setMnemonic('D');
        m_delButton.setText(m_resMgr.getResString("DELETEBUTTON"));
        m_delButton.setName("ConfigDetailPanel_m_delButton");

        m_applyButton = new JButton();
        m_applyButton.setMaximumSize(new Dimension(81, 21));
        m_applyButton.setMinimumSize(new Dimension(81, 21));
        m_applyButton.setPreferredSize(new Dimension(81, 21));
        m_applyButton.setMnemonic('P');
        m_applyButton.setText(m_resMgr.getResString("APPLYBUTTON"));
        m_applyButton.setName("ConfigDetailPanel_m_applyButton");

        m_buttonPanel.setLayout(new GridBagLayout());
        m_buttonPanel.setName("ConfigDetailPanel_m_buttonPanel");
        // A strut in column 1 with weightx 1 takes any spare width, pushing the four buttons in
        // columns 2 to 5 to the right, 4 pixels apart with a 12-pixel right margin.
        m_buttonPanel.add(Box.createVerticalStrut(1), new GridBagConstraints(1, 0,
                1, 1, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 5, 12, 0), 0, 0));
        m_buttonPanel.add(m_importButton, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 4, 12, 0), 0, 0));
        m_buttonPanel.add(m_addButton, new GridBagConstraints(3, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 4, 12, 0), 0, 0));
        m_buttonPanel.add(m_delButton, new GridBagConstraints(4, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 4, 12, 0), 0, 0));
        m_buttonPanel.add(m_applyButton, new GridBagConstraints(5, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 4, 12, 12), 0, 0));

        // Listeners are attached before the status is set; both work on the freshly created
        // buttons.
        addButtonListener();

        // Applies the enabled states for the current node and editability.
        setComponentStatus();

        DCDebugTracer.trace("Exiting initButtonPanel");

        return m_buttonPanel;
    }

    /**
     * Component status.
     */
    private void setComponentStatus()
    {
        // A child item can only be deleted or applied and the group node can only import or add. A
        // read-only panel then disables all four whatever the node type.
        if (m_treeNodeInfo.getParentID().equals("UserDefined"))
        {
            m_nameField.setEditable(false);
            m_importButton.setEnabled(false);
            m_addButton.setEnabled(false);
            m_delButton.setEnabled(true);
            m_applyButton.setEnabled(true);
        }
        else if (m_treeNodeInfo.getNodeID().equals("UserDefined"))
        {

            m_importButton.setEnabled(true);
            m_addButton.setEnabled(true);
            m_delButton.setEnabled(false);
            m_applyButton.setEnabled(false);
        }
        if (!m_bIsEditable)
        {
            m_importButton.setEnabled(false);
            m_addButton.setEnabled(false);
            m_delButton.setEnabled(false);
            m_applyButton.setEnabled(false);
        }
    }

    /**
     * addButtonListener.
     */
    private void addButtonListener()
    {
        // Action commands are matched case-insensitively; anything else is only traced.
        final String ADD_CMD_STR = "AddAction";
        final String DEL_CMD_STR = "DeleteAction";
        final String APP_CMD_STR = "ApplyButton";
        ActionListener olistener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                String strCmd = e.getActionCommand();
                if (ADD_CMD_STR.equalsIgnoreCase(strCmd))
                {
                    addTreeNode();
                }
                else if (DEL_CMD_STR.equalsIgnoreCase(strCmd))
                {
                    deleteTreeNode();
                }
                else if (APP_CMD_STR.equalsIgnoreCase(strCmd))
                {
                    saveUserDetailInfo();
                }
                else
                {
                    DCDebugTracer.trace("invaild Cmd : " + strCmd);
                }
            }
        };
        m_addButton.setActionCommand(ADD_CMD_STR);
        m_addButton.addActionListener(olistener);
        m_delButton.setActionCommand(DEL_CMD_STR);
        m_delButton.addActionListener(olistener);
        // Apply shares the listener; its command is set right after, before any click can arrive.
        m_applyButton.addActionListener(olistener);
        m_applyButton.setActionCommand(APP_CMD_STR);

        // Import has its own action object, built with this panel, instead of the shared listener.
        m_importButton.addActionListener(new CheckItemListImportAction(this));
    }

    /**
     * addTreeNode.
     */
    private void addTreeNode()
    {
        DCDebugTracer.trace("Entering addTreeNode");
        // Shows its own warning on blank or overlong input, and returns false without a message
        // when the tree is not set.
        boolean bIsValid = validUserDefineCheckItemFormat();
        if (!bIsValid)
        {
            return;
        }
        // 检查自定义检查项总数是否超过上限，以及名称、命令是否与已存在的检查项重复
        List<CheckItem> checkItemLst = new ArrayList<CheckItem>(1);
        // The single new item is wrapped in a list so the same size and duplicate checks as import
        // apply; its text is trimmed.
        CheckItem oCheckItem = new CheckItem();
        oCheckItem.setDisplayName(m_nameField.getText().trim());
        oCheckItem.setCmd(m_cmdField.getText().trim());
        oCheckItem.setDescription(m_desArea.getText().trim());
        checkItemLst.add(oCheckItem);
        // The cap value is substituted into the warning message.
        String[] args = { String.valueOf(USER_DEFINE_MAX_NUM) };
        DCErrorCode oDCErrorCode =
                checkUserDefineCheckItemSize(checkItemLst,
                        m_resMgr.getResString("ADD_CHECK_EXTEND_MAX_NUMBER", args));
        // With one new item this fails once the group already has as many children as the cap.
        if (oDCErrorCode.getErrorCode() != 0)
        {
            DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
                    oDCErrorCode.getErrorMsg());
            return;
        }

        // Duplicates are decided by CheckItem's equality in a HashSet, built from name and
        // command, against the existing children.
        CheckItem checkItem = getFirstRepeatCheckItem(checkItemLst);
        if (null != checkItem)
        {
            args = new String[1];
            args[0] = checkItem.getDisplayName() + "-" + checkItem.getCmd();
            DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
                    m_resMgr.getResString("ADD_CHECK_ITEM_REPEAT_ERROR", args));

            // The existing items are written to the debug trace to help explain the rejection.
            traceUseDefineCheckItem();
            return;
        }
        // A separate pass rejects a name that matches an existing one ignoring case, even when the
        // command differs.
        DefaultMutableTreeNode parentNode = m_treePnl.getNode("UserDefined");
        Enumeration child = parentNode.children();
        ConfigTreeNodeInfo l_childInfo = null;
        String l_name = m_nameField.getText().trim();
        while (child.hasMoreElements())
        {
            l_childInfo =
                    (ConfigTreeNodeInfo) ((DefaultMutableTreeNode) child.nextElement()).getUserObject();
            // Existing children must all have attributes, since getConfigNodeAttr is used without
            // a null check.
            if (l_childInfo.getConfigNodeAttr().getNodeName().equalsIgnoreCase(l_name))
            {
                DCOptionPane.showMessageDialog(this, m_resMgr.getResString("SAME_NODE_NAME"),
                        m_resMgr.getResString("WARNING"),
                        2);
                return;
            }
        }

        ConfigTreeNodeInfo l_oParentNode = (ConfigTreeNodeInfo) (parentNode.getUserObject());
        // The new node info is built from the field text; its sequence number is computed from the
        // parent list before the add below.
        ConfigTreeNodeInfo oConfigInfo = constructTreeNode(l_oParentNode);
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(oConfigInfo);
        DefaultTreeModel treeModel = (DefaultTreeModel) m_tree.getModel();
        // The node is appended both to the Swing model and to the parent's info list, keeping the
        // two in the same order.
        treeModel.insertNodeInto(treeNode, parentNode, parentNode.getChildCount());
        l_oParentNode.getNodeInfoLst().add(oConfigInfo);
        // The new node is scrolled to and selected so the user sees it.
        m_tree.scrollPathToVisible(new TreePath(treeNode.getPath()));
        m_tree.setSelectionPath(new TreePath(treeNode.getPath()));

        m_tree.treeDidChange();
        // Tree listeners are notified with the new node after the structure change.
        m_treePnl.sendNotificationToTreeListeners(treeNode);
        // The buttons switch to the child-item state: delete and apply on, add and import off.
        updateBtnStatus();

        DCDebugTracer.trace("Exiting addTreeNode");
    }

    /**
     * import check item list to tree Node
     * @param checkItemList  list of check item
     */
    public void importCheckItemLstToTree(List<CheckItem> checkItemList)
    {
        DCDebugTracer.trace("ConfigDetailPanel#importCheckItemLstTreeNode start ");

        // Validation is all or nothing: any failed rule rejects the whole list before anything is
        // inserted.
        DCErrorCode oDCErrorCode = verifyUserDefineInfo(checkItemList);
        if (0 != oDCErrorCode.getErrorCode())
        {
            DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(), oDCErrorCode.getErrorMsg());
            DCDebugTracer.traceError("ConfigDetailPanel#importCheckItemLstTreeNode Have Error"
                    + oDCErrorCode.getErrorMsg());
            return;
        }
        // 构造数据模型
        DefaultMutableTreeNode treeNode = insertCheckItemLst(checkItemList);
        // Listeners are notified with the last inserted node.
        m_treePnl.sendNotificationToTreeListeners(treeNode);
        updateBtnStatus();
        DCDebugTracer.trace("ConfigDetailPanel#importCheckItemLstTreeNode end.. ");

    }

    /**
     * update button status
     */
    private void updateBtnStatus()
    {
        // Same enabled states as setComponentStatus gives a user item child.
        m_addButton.setEnabled(false);
        m_importButton.setEnabled(false);
        m_delButton.setEnabled(true);
        m_applyButton.setEnabled(true);
    }

    /**
     * insert check item list Node to tree node
     * @param checkItemList list of check item
     * @return defaultMutableTreeNode
     */
    private DefaultMutableTreeNode insertCheckItemLst(List<CheckItem> checkItemList)
    {
        DCDebugTracer.trace("ConfigDetailPanel#inseartCheckItemLst start ");
        DefaultMutableTreeNode parentNode = m_treePnl.getNode("UserDefined");
        ConfigTreeNodeInfo oParentNode = (ConfigTreeNodeInfo) (parentNode.getUserObject());
        ConfigTreeNodeInfo oConfigInfo = null;
        DefaultMutableTreeNode treeNode = null;
        DefaultTreeModel treeModel = null;
        // Items are appended in list order. Since the parent list grows each pass, sequence
        // numbers rise by one: with 3 existing items, two imports get 4 and 5.
        for (CheckItem oCheckItem : checkItemList)
        {
            oConfigInfo = constructTreeNodeByCheckItem(oParentNode, oCheckItem);
            treeNode = new DefaultMutableTreeNode(oConfigInfo);

            treeModel = (DefaultTreeModel) m_tree.getModel();
            treeModel.insertNodeInto(treeNode, parentNode, parentNode.getChildCount());
            oParentNode.getNodeInfoLst().add(oConfigInfo);
        }

        // treeNode is null only for an empty list; the last inserted node is selected and scrolled
        // to.
        if (null != treeNode)
        {
            m_tree.scrollPathToVisible(new TreePath(treeNode.getPath()));
            m_tree.setSelectionPath(new TreePath(treeNode.getPath()));
            m_tree.treeDidChange();
        }

        DCDebugTracer.trace("ConfigDetailPanel#inseartCheckItemLst end.. ");
        return treeNode;
    }

    /**
     * verify check item list,that will be  imported.
     * @param checkItemList  list of check item
     * @return  errorcode of verify
     */
    private DCErrorCode verifyUserDefineInfo(List<CheckItem> checkItemList)
    {
        DCDebugTracer.trace("ConfigDetailPanel#validUserDefineListInfo start ");
        DCErrorCode oDCErrorCode = new DCErrorCode(0);

        // An empty list is rejected first with its own message.
        if (checkItemList.isEmpty())
        {
            oDCErrorCode.setErrorCode(-1);
            oDCErrorCode.setErrorMsg(m_resMgr.getResString("CHECK_ITEM_EMPTY"));
            DCDebugTracer.traceError("ConfigDetailPanel#validUserDefineListInfo : " + oDCErrorCode.getErrorMsg());
            return oDCErrorCode;
        }

        // 文件中的用户检查项加上已存在的检查项的总和不能超过上限
        String[] args = { String.valueOf(USER_DEFINE_MAX_NUM) };
        // Checks run in this order: count, then format, then duplicates; the first failure decides
        // which message the user sees.
        oDCErrorCode =
                checkUserDefineCheckItemSize(checkItemList,
                        m_resMgr.getResString("CHECK_EXTEND_MAX_NUMBER", args));
        if (0 != oDCErrorCode.getErrorCode())
        {
            DCDebugTracer.traceError("ConfigDetailPanel#validUserDefineListInfo : " + oDCErrorCode.getErrorMsg());
            return oDCErrorCode;
        }

        // 检查文件中的用户检查名称、检查命令和检查说明是否符合格式要求
        oDCErrorCode = verifyCheckItemFormat(checkItemList);
        if (0 != oDCErrorCode.getErrorCode())
        {
            DCDebugTracer.traceError("ConfigDetailPanel#validUserDefineListInfo : " + oDCErrorCode.getErrorMsg());
            return oDCErrorCode;
        }

        // 文件中的用户自定义检查名称、检查命令是否与已存在的相同
        CheckItem checkItem = getFirstRepeatCheckItem(checkItemList);
        // The message names the repeated item as name-command.
        if (null != checkItem)
        {
            args = new String[1];
            args[0] = checkItem.getDisplayName() + "-" + checkItem.getCmd();
            oDCErrorCode.setErrorCode(-1);
            oDCErrorCode.setErrorMsg(m_resMgr.getResString("CHECK_ITEM_REPEAT_ERROR", args));
            DCDebugTracer.traceError("ConfigDetailPanel#validUserDefineListInfo : " + oDCErrorCode.getErrorMsg());
            // Existing user items are traced to the debug log for diagnosis.
            traceUseDefineCheckItem();
            return oDCErrorCode;
        }

        DCDebugTracer.trace("ConfigDetailPanel#verifyUserDefineListInfo end.. ");
        return oDCErrorCode;
    }

    /**
     * check check item list size
     * @param checkItemList list of check item
     * @param errMsg  error message
     * @return  errorcode of check
     */
    private DCErrorCode checkUserDefineCheckItemSize(List<CheckItem> checkItemList,
            String errMsg)
    {
        DCErrorCode oDCErrorCode = new DCErrorCode(0);
        // 文件中的用户检查项总和不能超过上限
        int iCheckItemSize = checkItemList.size();
        // A batch larger than the cap fails without looking at the tree.
        if (iCheckItemSize > USER_DEFINE_MAX_NUM)
        {
            oDCErrorCode.setErrorCode(-1);
            oDCErrorCode.setErrorMsg(errMsg);
            return oDCErrorCode;
        }

        // 文件中的用户检查项加上已存在的用户检查项的总和不能超过上限
        DefaultMutableTreeNode parentNode = m_treePnl.getNode("UserDefined");
        // Counts the direct children of the UserDefined node.
        Enumeration child = parentNode.children();
        int currentSize = 0;
        while (child.hasMoreElements())
        {
            ((DefaultMutableTreeNode) child.nextElement()).getUserObject();
            ++currentSize;
        }
        // 当前的检查项加上新增的检查项总和超过上限时返回错误
        if (currentSize + iCheckItemSize > USER_DEFINE_MAX_NUM)
        {
            // With a cap of 100 and 99 existing items, adding 1 gives 100 and passes, while adding
            // 2 gives 101 and fails.
            oDCErrorCode.setErrorCode(-1);
            oDCErrorCode.setErrorMsg(errMsg);
            return oDCErrorCode;
        }
        return oDCErrorCode;
    }

    /**
     * check check item list  for repeat check name and command
     * @param checkItemList
     * @return first repeat check item if no repeat will return null
     */
    private CheckItem getFirstRepeatCheckItem(List<CheckItem> checkItemList)
    {

        // The first pass finds repeats inside the batch. The second adds each existing child,
        // built from name and command only, and returns the copy that collides.
        HashSet<CheckItem> checkItemSet = new HashSet<CheckItem>();
        for (CheckItem checkItem : checkItemList)
        {
            if (!checkItemSet.add(checkItem))
            {
                return checkItem;
            }
        }
        DefaultMutableTreeNode parentNode = m_treePnl.getNode("UserDefined");
        Enumeration child = parentNode.children();
        ConfigTreeNodeInfo childInfo = null;
        CheckItem tempCheckItem = null;
        while (child.hasMoreElements())
        {
            childInfo =
                    (ConfigTreeNodeInfo) ((DefaultMutableTreeNode) child.nextElement()).getUserObject();
            // A description is not set on these copies, so only name and command take part in the
            // comparison.
            tempCheckItem = new CheckItem();
            tempCheckItem.setCmd(childInfo.getConfigNodeAttr().getCmd());
            tempCheckItem.setDisplayName(childInfo.getConfigNodeAttr().getNodeName());

            if (!checkItemSet.add(tempCheckItem))
            {
                return tempCheckItem;
            }
        }

        return null;
    }

    /**
     *get current repeat check item if no repeat will return null
     * @return current repeat check item
     */
    private CheckItem getCurrFirstRepeatCheckItem()
    {
        // A selection is assumed; its node is compared against each child of UserDefined.
        TreePath curSelTreepath = m_tree.getSelectionPath();
        DefaultMutableTreeNode selectionNode =
                (DefaultMutableTreeNode) curSelTreepath.getLastPathComponent();
        DefaultMutableTreeNode parentNode = m_treePnl.getNode("UserDefined");
        Enumeration child = parentNode.children();
        ConfigTreeNodeInfo childInfo = null;
        CheckItem tempCheckItem = null;
        HashSet<CheckItem> checkItemSet = new HashSet<CheckItem>();
        while (child.hasMoreElements())
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) child.nextElement();

            tempCheckItem = new CheckItem();
            // For the selected node the edited field text replaces the stored values, so the check
            // compares the pending edit against all other items.
            if (null != selectionNode && selectionNode.equals(node))
            {
                tempCheckItem.setCmd(m_cmdField.getText().trim());
                tempCheckItem.setDisplayName(m_nameField.getText().trim());
            }
            else
            {
                childInfo = (ConfigTreeNodeInfo) node.getUserObject();
                tempCheckItem.setCmd(childInfo.getConfigNodeAttr().getCmd());
                tempCheckItem.setDisplayName(childInfo.getConfigNodeAttr().getNodeName());
            }
            // The first item whose name and command repeat an earlier one is returned.
            if (!checkItemSet.add(tempCheckItem))
            {
                return tempCheckItem;
            }
        }

        return null;
    }

    /**
     *  print user defined check item list
     */
    public void traceUseDefineCheckItem()
    {
        // Writes each user item's name and command to the debug trace, skipping descriptions.
        DefaultMutableTreeNode parentNode = m_treePnl.getNode("UserDefined");
        Enumeration child = parentNode.children();
        ConfigTreeNodeInfo childInfo = null;
        CheckItem tempCheckItem = null;
        while (child.hasMoreElements())
        {
            childInfo =
                    (ConfigTreeNodeInfo) ((DefaultMutableTreeNode) child.nextElement()).getUserObject();
            tempCheckItem = new CheckItem();
            tempCheckItem.setCmd(childInfo.getConfigNodeAttr().getCmd());
            tempCheckItem.setDisplayName(childInfo.getConfigNodeAttr().getNodeName());
            DCDebugTracer.trace(tempCheckItem.toString());
        }
    }

    /**
     *  validate check item list info
     * @param checkItemList list of check item
     * @return  errorcode
     */
    private DCErrorCode verifyCheckItemFormat(List<CheckItem> checkItemList)
    {
        DCErrorCode oDCErrorCode = new DCErrorCode(0);
        String oDisplayName = null;
        String oCheckCmd = null;
        String oCheckDesc = null;
        for (CheckItem oCheckItem : checkItemList)
        {
            oDisplayName = oCheckItem.getDisplayName();
            // Null or empty names fail first, then length is checked, then the command the same
            // way.
            if (StringUtils.isNullOrEmptyStr(oDisplayName))
            {
                oDCErrorCode.setErrorCode(-1);
                oDCErrorCode.setErrorMsg(m_resMgr.getResString("CHECK_ITEM_NAME_EMPTY"));
                return oDCErrorCode;
            }
            // Length is counted in bytes in the platform default charset, not characters. With
            // UTF-8, 85 three-byte characters make 255 bytes and pass, while 86 make 258 and fail.
            if (oDisplayName.getBytes().length > MAXSIZE)
            {
                String[] args = new String[1];
                args[0] = m_resMgr.getResString("CHECK_ITEM_NAME");
                oDCErrorCode.setErrorCode(-1);
                oDCErrorCode.setErrorMsg(m_resMgr.getResString("ERROR_MORE_THAN_MAX", args));
                return oDCErrorCode;
            }
            oCheckCmd = oCheckItem.getCmd();
            if (StringUtils.isNullOrEmptyStr(oCheckCmd))
            {
                oDCErrorCode.setErrorCode(-1);
                oDCErrorCode.setErrorMsg(m_resMgr.getResString("CHECK_ITEM_CMD_EMPTY"));
                return oDCErrorCode;
            }
            if (oCheckCmd.getBytes().length > MAXSIZE)
            {
                String[] args = new String[1];
                args[0] = m_resMgr.getResString("CHECK_ITEM_CMD");
                oDCErrorCode.setErrorCode(-1);
                oDCErrorCode.setErrorMsg(m_resMgr.getResString("ERROR_MORE_THAN_MAX", args));
                return oDCErrorCode;
            }

            oCheckDesc = oCheckItem.getDescription();
            // The description is optional; only a non-null one is length checked.
            if (null != oCheckDesc && oCheckDesc.getBytes().length > MAXSIZE)
            {
                String[] args = new String[1];
                args[0] = m_resMgr.getResString("CHECK_ITEM_DESC");
                oDCErrorCode.setErrorCode(-1);
                oDCErrorCode.setErrorMsg(m_resMgr.getResString("ERROR_MORE_THAN_MAX", args));
                return oDCErrorCode;
            }
        }
        return oDCErrorCode;
    }

    /**
     * construct config tree node info by check item
     * @param oParentNode tree node
     * @param oCheckItem  check item info
     * @return config tree node info
     */
    private ConfigTreeNodeInfo constructTreeNodeByCheckItem(ConfigTreeNodeInfo oParentNode,
            CheckItem oCheckItem)
    {
        DCDebugTracer.trace("ConfigDetailPanel#constructTreeNodeByCheckItem start ");
        ConfigTreeNodeInfo oConfigInfo = new ConfigTreeNodeInfo();
        ConfigNodeAttr oNodeAttr = new ConfigNodeAttr();
        oNodeAttr.setNodeName(oCheckItem.getDisplayName());
        oNodeAttr.setCmd(oCheckItem.getCmd());
        oNodeAttr.setDesc(oCheckItem.getDescription());
        oConfigInfo.setConfigNodeAttr(oNodeAttr);
        // The node ID is the display name, so name uniqueness also keeps IDs distinct.
        oConfigInfo.setNodeID(oCheckItem.getDisplayName());
        oConfigInfo.setParentID("UserDefined");
        // The new node's state is set to 0 unless the parent's state is 2, in which case it keeps
        // the default of ConfigTreeNodeInfo.
        if (2 != oParentNode.getNodeSelectedState())
        {
            oConfigInfo.setNodeSelectedState(0);
        }
        // 序列号
        List<ConfigTreeNodeInfo> oNodeList = oParentNode.getNodeInfoLst();
        if (null != oNodeList)
        {
            // The sequence number is one past the current list size, so it must be computed before
            // the node is added.
            oConfigInfo.setSeqNumber(oNodeList.size() + 1);
        }
        DCDebugTracer.trace("ConfigDetailPanel#constructTreeNodeByCheckItem end.. ");
        return oConfigInfo;
    }

    /**
     * construct tree node
     * @param l_oParentNode   tree node info
     * @return tree Node
     */
    private ConfigTreeNodeInfo constructTreeNode(
            ConfigTreeNodeInfo l_oParentNode)
    {
        ConfigTreeNodeInfo oConfigInfo = new ConfigTreeNodeInfo();
        ConfigNodeAttr l_nodeAttr = new ConfigNodeAttr();
        l_nodeAttr.setNodeName(m_nameField.getText().trim());
        l_nodeAttr.setCmd(m_cmdField.getText().trim());
        // Name and command are trimmed, but the description is stored exactly as typed.
        l_nodeAttr.setDesc(m_desArea.getText());
        oConfigInfo.setConfigNodeAttr(l_nodeAttr);
        oConfigInfo.setNodeID(m_nameField.getText().trim());
        oConfigInfo.setParentID("UserDefined");
        if (2 != l_oParentNode.getNodeSelectedState())
        {
            oConfigInfo.setNodeSelectedState(0);
        }
        // 序列号
        List<ConfigTreeNodeInfo> l_nodeList = l_oParentNode.getNodeInfoLst();
        if (null != l_nodeList)
        {
            oConfigInfo.setSeqNumber(l_nodeList.size() + 1);
        }
        return oConfigInfo;
    }

    /**
     * 用户自定义参数校验
     *
     */
    private boolean validUserDefineCheckItemFormat()
    {
        String name = m_nameField.getText().trim();
        String command = m_cmdField.getText().trim();
        String description = m_desArea.getText().trim();

        // A missing tree fails quietly, before any warning dialog.
        if (null == m_tree)
        {
            return false;
        }
        // After trimming, whitespace-only name or command counts as empty.
        if (name.isEmpty() || command.isEmpty())
        {
            DCOptionPane.showMessageDialog(this, m_resMgr.getResString("NAME_CMD_EMPTY"),
                    m_resMgr.getResString("WARNING"),
                    2);
            return false;
        }
        // Each of the three values is limited to MAXSIZE bytes in the default charset; one
        // combined message covers all three.
        if (MAXSIZE < name.getBytes().length
                || MAXSIZE < command.getBytes().length
                || MAXSIZE < description.getBytes().length)
        {
            DCOptionPane.showMessageDialog(this, m_resMgr.getResString("MORE_THAN_MAX"),
                    m_resMgr.getResString("WARNING"),
                    2);
            return false;
        }
        return true;

    }

    /**
     * delete selected TreeNode.
     */
    private void deleteTreeNode()
    {
        DCDebugTracer.trace("Entering deleteTreeNode");
        // The user must confirm first; any answer other than 0 cancels with nothing changed.
        int l_confirm = DCOptionPane.showConfirmDialog(ConfigDetailPanel.this,
                m_resMgr.getResString("DELETE_NODE_CONFIRM"),
                m_resMgr.getResString("CONFIRM"),
                0);
        if (l_confirm != 0)
        {
            return;
        }
        TreePath treepath = m_tree.getSelectionPath();
        if (null == treepath)
        {
            return;
        }
        DefaultMutableTreeNode selectionNode =
                (DefaultMutableTreeNode) treepath.getLastPathComponent();
        DefaultMutableTreeNode l_parentNode =
                (DefaultMutableTreeNode) selectionNode.getParent();
        // Deleting a node with no parent does nothing.
        if (null == l_parentNode)
        {
            return;
        }

        DefaultTreeModel treeModel = (DefaultTreeModel) m_tree.getModel();

        // The node is removed from the model, selection moves to its parent, and the buttons
        // switch to the group-node state.
        treeModel.removeNodeFromParent(selectionNode);
        m_tree.setSelectionPath(new TreePath(l_parentNode.getPath()));
        m_addButton.setEnabled(true);
        m_delButton.setEnabled(false);
        m_applyButton.setEnabled(false);

        List<ConfigTreeNodeInfo> l_nodeList =
                ((ConfigTreeNodeInfo) l_parentNode.getUserObject()).getNodeInfoLst();
        // The node's info is also removed from the parent's list, keeping it in step with the
        // tree.
        l_nodeList.remove(selectionNode.getUserObject());

        // Once the last child is gone, the parent is given selection state 0 with no enumeration
        // of children.
        if (l_nodeList.isEmpty())
        {
            m_treePnl.handleSelection(l_parentNode,
                    (ConfigTreeNodeInfo) l_parentNode.getUserObject(),
                    0, null);
        }
        // Listeners are notified with the parent, whose children changed.
        m_treePnl.sendNotificationToTreeListeners(l_parentNode);


        DCDebugTracer.trace("Exiting deleteTreeNode");
    }

    /**
     * For TreeEvent Initial Action.
     *
     * @param eventObject
     *            the on Selection action originated to call the function
     */
    @Override
    public void onTreeInit(DCEventObject eventObject)
    {

    }

    /**
     * For TreeNode Selection Action.
     *
     * @param eventObject
     *            the onSelection action originated to call the function
     */
    @Override
    public void onTreeNodeSelection(DCEventObject eventObject)
    {
        DCDebugTracer.trace("Entering onTreeNodeSelection");

        Object nodeObject = eventObject.getSource();
        // Events whose source is not node info are ignored.
        if (!(nodeObject instanceof ConfigTreeNodeInfo))
        {
            DCDebugTracer.trace("if (!(nodeObject instanceof ConfigTreeNodeInfo)):Exiting onTreeNodeSelection");
            return;
        }
        ConfigTreeNodeInfo l_currentNode = (ConfigTreeNodeInfo) nodeObject;
        // Reselecting a node with the same ID does nothing, so no save and no redraw happen.
        if ((null != m_treeNodeInfo)
                && l_currentNode.getNodeID().equals(m_treeNodeInfo.getNodeID()))
        {
            DCDebugTracer.trace("if(null != m_treeNodeInfo && l_currentNode.getNodeID().equals(m_treeNodeInfo.getNodeID())):Exiting onTreeNodeSelection");
            return;
        }
        // Pending connectivity edits of the previous node are saved first; the result is ignored,
        // so invalid input does not block the switch.
        saveNodeChangeInfo();
        m_treeNodeInfo = (ConfigTreeNodeInfo) nodeObject;
        showDetailInfo();
        // The framework refreshes the panel so the rebuilt components appear.
        DCFrameWorkUtil.updateUI(this);

        DCDebugTracer.trace("Exiting onTreeNodeSelection");
    }

    /**
     * init set Panel.
     *
     * @param treePnl
     *            config tree panel
     */
    public void setTreePanel(ConfigTreePanel treePnl)
    {
        DCDebugTracer.trace("Entering setTreePanel");
        // Both the tree and its panel are stored together; the add, import, delete and apply-all
        // actions need them.
        m_tree = treePnl.getConfigTree();
        m_treePnl = treePnl;
        DCDebugTracer.trace("Exiting setTreePanel");
    }

    /**
     * save node Info.
     *
     * @return is save success
     */
    public boolean saveNodeChangeInfo()
    {
        DCDebugTracer.trace("Entering saveNodeChangeInfo");
        // With no node shown yet there is nothing to save.
        if (null == m_treeNodeInfo)
        {
            return true;
        }
        String l_parentNodeId = m_treeNodeInfo.getParentID();
        // Only connectivity nodes are saved on switch; user items are saved only by Apply.
        if (l_parentNodeId.equals("Connectivity"))
        {
            if (!saveConnectDetailInfo())
            {
                return false;
            }
        }

        DCDebugTracer.trace("Exiting saveNodeChangeInfo");
        return true;
    }

    /**
     * 保存自定义节点的核对信息
     *
     */
    private void saveUserDetailInfo()
    {
        DCDebugTracer.trace("Entering saveUserDetailInfo");
        boolean bIsValid = validUserDefineCheckItemFormat();
        if (!bIsValid)
        {
            return;
        }
        // 检查修改的检查名称是否与列表中存在的检查项的名称相同。
        CheckItem checkItem = getCurrFirstRepeatCheckItem();
        if (null != checkItem)
        {
            String[] args = new String[1];
            args[0] = checkItem.getDisplayName() + "-" + checkItem.getCmd();
            DCOptionPane.showWarningDialog(DCFrameWorkUtil.getMainFrame(),
                    m_resMgr.getResString("MODIFY_CHECK_ITEM_REPEAT_ERROR", args));
            traceUseDefineCheckItem();
            return;
        }

        ConfigNodeAttr l_nodeAttr = new ConfigNodeAttr();
        l_nodeAttr.setNodeName(m_nameField.getText().trim());
        l_nodeAttr.setCmd(m_cmdField.getText().trim());
        l_nodeAttr.setDesc(m_desArea.getText());
        m_treeNodeInfo.setConfigNodeAttr(l_nodeAttr);
        DCOptionPane.showMessageDialog(this, m_resMgr.getResString("SAVE_SUCCESS"),
                m_resMgr.getResString("INFO"),
                1);

        DCDebugTracer.trace("Exiting saveUserDetailInfo");
    }

    /**
     * sava connect Setting detail info.
     *
     * @return is save success
     */
    public boolean saveConnectDetailInfo()
    {
        DCDebugTracer.trace("Entering saveConnectDetailInfo");
        // Before the first connectivity display there is no panel, and this counts as success.
        if (null != m_connectPanel)
        {
            boolean isValid = m_connectPanel.testIsValid();
            if (!isValid)
            {
                return false;
            }
            ConnectTestInfo l_conStruct = m_connectPanel.getConnectTestInfo();
            // Content and mode are copied into the node's own info only when it has one.
            ConnectTestInfo oNodeConnInfo = m_treeNodeInfo.getConfigNodeConnInfo();
            if (null != oNodeConnInfo)
            {
                oNodeConnInfo.setCheckContent(l_conStruct.getCheckContent());
                oNodeConnInfo.setCheckMode(l_conStruct.getCheckMode());
            }
        }
        DCDebugTracer.trace("Exiting saveConnectDetailInfo");
        return true;
    }

    /**
     * Whether to show check commands; false if any device type of the task is in the BMS domain.
     *
     * @return true if commands are shown
     */
    private boolean isShowCmd()
    {
        // With no task, commands are shown.
        boolean bShowCmd = true;

        if (null == m_oTaskInfo)
        {
            return bShowCmd;
        }

        List<DeviceTypeInfo> oDevTypeLst = m_oTaskInfo.getDeviceTypeLst();
        // The device type list must not be null; null entries and types outside the BMS domain are
        // skipped.
        for (DeviceTypeInfo oDevType : oDevTypeLst)
        {
            if (null == oDevType || !oDevType.isBMSDomain())
            {
                continue;
            }
            // The first BMS-domain type found hides commands.
            return false;
        }

        return bShowCmd;
    }
}
